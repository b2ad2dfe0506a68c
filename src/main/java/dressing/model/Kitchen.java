/*
 * Holds one kitchen of a project: its size, materials, the mechanic design definitions it is built
 * from, the 3D design objects built from them, the accessories and hardware derived from accessory
 * definitions, and its scene. After the no-argument constructor, init must run to create the
 * derived lists and a fresh change support. buildElements then turns each definition into a design
 * object through addElement and ends with buildAccessoires. Changes to the kitchen and to any
 * child go to listeners and up to the owning project through propagatePropertyChangeEvent. copy
 * builds a new kitchen from the objects in this kitchen's scene.
 */
package dressing.model;

import dressing.model.evalutor.GeometricEngineException;
import dressing.model.stock.ModelAccessoire;
import dressing.model.stock.ModelQuincaillerie;

import gdxapp.object3d.KitchenElement;
import gdxapp.object3d.WorldObject;
import gdxapp.object3d.WorldObjectFactory;
import gdxapp.scenes.Scene;
import gdxapp.scenes.SceneManager;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

import param.AccessoireInstance;
import param.MechanicDesign;
import param.QuincaillerieInstance;

@XmlRootElement(name = "Kitchen")
public class Kitchen extends ObservableEntity implements TreeElement {

	private UUID uuid;
	private String name;
	private float width;
	private float height;
	private Materiaux primaryMaterial = null;
	private Materiaux backMaterial = null;
	private Materiaux faceMaterial =null;
	/**
	 * The transient fields hold derived or runtime state that init, buildElements and
	 * buildAccessoires rebuild. The other fields are the stored inputs: uuid, name, size,
	 * materials, screenshot path and accessoiresDefinition.
	 */
	private transient ZaldaLixProject project = null;
	private transient List<MechanicDesign> elementDefinitions;
	private transient List<DesignObject3D> elements;
	private transient Scene scene = new Scene();
	private String screenshotPath;

	/**
	 * buildAccessoires fills these models from accessoiresDefinition, and clears and refills them
	 * on each rebuild that has at least one definition.
	 */
	private transient ArrayList<ModelAccessoire> accessoires = new ArrayList<ModelAccessoire>();;
	private transient ArrayList<ModelQuincaillerie> quincailleries = new ArrayList<ModelQuincaillerie>();
	private ArrayList<AccessoireInstance> accessoiresDefinition = new ArrayList<AccessoireInstance>();


	/**
	 * Leaves elements and elementDefinitions null, so init or the setters must run before
	 * buildElements, addElement, getChildren or the piece listings, which use these lists without
	 * a null check.
	 */
	public Kitchen() {	
	}
	
	/**
	 * Both lists are created here. The project is only assigned, so this kitchen is not added to
	 * the project's kitchen list the way setProject adds it.
	 */
	public Kitchen(ZaldaLixProject project) {
		if (elementDefinitions == null)
			this.elementDefinitions = new ArrayList<MechanicDesign>();
		if (elements == null)
			this.elements = new ArrayList<DesignObject3D>();
		this.project = project;
	}

	/**
	 * Resets every derived list to empty and replaces the change support, so listeners registered
	 * on the previous support stop receiving events. An existing accessoiresDefinition is kept.
	 */
	public void init(){
		this.elementDefinitions = new ArrayList<MechanicDesign>();
		this.elements = new ArrayList<DesignObject3D>();
		this.accessoires = new ArrayList<ModelAccessoire>();
		this.quincailleries = new ArrayList<ModelQuincaillerie>();
		if (accessoiresDefinition == null)
			this.accessoiresDefinition = new ArrayList<AccessoireInstance>();
		this.propertyChangeSupport = new PropertyChangeSupport(this);

	}
	
	/**
	 * Each element is cast to Space3DFree and refreshed before generateElementsGcode runs on it.
	 * The first exception stops the loop, so later elements are left untouched, and its message is
	 * shown in an error dialog on the default display.
	 */
	public void generateElementsGcode() {
		try {
			for (DesignObject3D designObject : elements) {
				((Space3DFree) designObject).refresh();
				designObject.generateElementsGcode();
			}
		} catch (Exception e) {
			Shell shell = new Shell(Display.getDefault());
			MessageBox dialog = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK | SWT.CANCEL);
			dialog.setText("Error");
			dialog.setMessage("un erreur est servenue lors de mise à jour du model à cause de :" + e.getMessage());
			dialog.open();
			shell.dispose();
			e.printStackTrace();
		}
	}
	
	/**
	 * Only refreshes, with the same cast and the same stop-on-first-error dialog as
	 * generateElementsGcode.
	 */
	public void generateElementsUsinage() {
		try {
			for (DesignObject3D designObject : elements) {
				((Space3DFree) designObject).refresh();
			}
		} catch (Exception e) {
			Shell shell = new Shell(Display.getDefault());
			MessageBox dialog = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK | SWT.CANCEL);
			dialog.setText("Error");
			dialog.setMessage("un erreur est servenue lors de mise à jour du model à cause de :" + e.getMessage());
			dialog.open();
			shell.dispose();
			e.printStackTrace();
		}
	}
	
	/**
	 * The loop does not stop at a match, so when two elements share an ID the last one is
	 * returned. Null is returned when none matches.
	 */
	public DesignObject3D getElement(UUID id){
		DesignObject3D element =null;
		for (DesignObject3D designObject : elements) {
			if (designObject.getID().equals(id))
				element=designObject; 
		}
		return element;
	}
	
	/**
	 * Does nothing unless the space is one of the elements. Its definition is dropped too when
	 * present, and listeners up to the project receive an elements event whose new value is null.
	 */
	public void removeElement(Space3D space) {
		if (elements.contains(space)) {
			if (elementDefinitions.contains(space.getMechanicDesignDefinition())) {
				this.elementDefinitions.remove(space.getMechanicDesignDefinition());
			
			}
			elements.remove(space);
			this.propagatePropertyChangeEvent("elements", elements, null);
			System.gc();
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// The event fires before the field is assigned, so a listener that reads getName still
		// sees the previous name. The other firing setters use the same order.
		this.firePropertyChangeEvent("name", this.name, name);
		this.name = name;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.firePropertyChangeEvent("width", this.width, width);
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.firePropertyChangeEvent("height", this.height, height);
		this.height = height;
	}

	public Materiaux getPrimaryMaterial() {
		if (primaryMaterial != null)
			return primaryMaterial;
		else
			return null;
	}

	public void setPrimaryMaterial(Materiaux primaryMaterial) {
		this.firePropertyChangeEvent("primaryMaterial", this.primaryMaterial, primaryMaterial);
		this.primaryMaterial = primaryMaterial;
	}

	
	public Materiaux getFaceMaterial() {
		return faceMaterial;
	}

	public void setFaceMaterial(Materiaux faceMaterial) {
		this.firePropertyChangeEvent("faceMaterial", this.faceMaterial, faceMaterial);
		this.faceMaterial = faceMaterial;
	}

	public Materiaux getBackMaterial() {
		if (backMaterial != null)
			return backMaterial;
		else
			return null;
	}

	public void setBackMaterial(Materiaux backMaterial) {
		this.firePropertyChangeEvent("backMaterial", this.backMaterial, backMaterial);
		this.backMaterial = backMaterial;
	}
	
	

	public String getScreenshotPath() {
		return screenshotPath;
	}

	public void setScreenshotPath(String screenshotPath) {
		this.screenshotPath = screenshotPath;
	}

	public ZaldaLixProject getProject() {
		return project;
	}

	/**
	 * Precondition: project is non-null, since its kitchen list is read right away. The contains
	 * check keeps this kitchen from being listed twice.
	 */
	public void setProject(ZaldaLixProject project) {
		this.firePropertyChangeEvent("project", this.project, project);
		this.project = project;
		if (!this.project.getKitchens().contains(this))
			this.project.getKitchens().add(this);
	}

	public List<MechanicDesign> getElementDefinitions() {
		return elementDefinitions;
	}

	public void setElementDefinitions(List<MechanicDesign> elementDefinitions) {
		this.firePropertyChangeEvent("elementDefinitions", this.elementDefinitions, elementDefinitions);
		this.elementDefinitions = elementDefinitions;
	}

	/**
	 * Elements are cleared first, then one object is built per definition in open mode. A
	 * definition that fails to build is logged and skipped, so the element list can end up shorter
	 * than the definition list. Accessories are rebuilt at the end either way.
	 */
	public void buildElements() {
		elements.clear();
		if (elementDefinitions != null)
			for (MechanicDesign md : elementDefinitions) {

				try {
					DesignObject3D designobject = MechanicDesignCreator.getInstance().constructObject(ModelProvider.getModelroot(), null, null, md,
							MechanicDesignCreator.open, false);
					addElement(designobject);
				} catch (DesignException | GeometricEngineException e) {
					e.printStackTrace();
				}
			}
		buildAccessoires();
	}

	/**
	 * With a null or empty definition list, the existing accessory and hardware lists are kept as
	 * they are.
	 */
	public void buildAccessoires() {
		if (accessoiresDefinition != null && accessoiresDefinition.size() > 0) {
			this.getAccessoires().clear();
			this.getQuincailleries().clear();
			for (AccessoireInstance accessoire : accessoiresDefinition) {
				if (accessoire != null && accessoire.getAccessoire() != null) {
					ModelAccessoire model = new ModelAccessoire(accessoire);
					model.setId(accessoire.getAccessoire().getModelId());
					model.setName(accessoire.getAccessoire().getName());
					model.setNumber(accessoire.getNombreFix());
					this.addAccessoire(model);
					if (accessoire.getAccessoire().getQuincailleries() != null 
							&& accessoire.getAccessoire().getQuincailleries().getQuincailleries() != null
									&& accessoire.getAccessoire().getQuincailleries().getQuincailleries().size() > 0) {
						EList<QuincaillerieInstance> quincailleries = accessoire.getAccessoire().getQuincailleries().getQuincailleries();
						for (QuincaillerieInstance quincaillerie : quincailleries) {
							if (quincaillerie != null && quincaillerie.getQuincaillerie() != null) {
								// Each hardware model keeps a link to the accessory model it
								// belongs to.
								ModelQuincaillerie modelquincaillerie = new ModelQuincaillerie(quincaillerie ,model);
								modelquincaillerie.setId(quincaillerie.getQuincaillerie().getModelId());
								modelquincaillerie.setName(quincaillerie.getName());
								// The hardware count scales with the accessory count: 2 fixed per
								// accessory and 3 accessories give 6.
								modelquincaillerie.setNumber(quincaillerie.getNombreFix() * model.getNumber());
								this.addQuincaillerie(modelquincaillerie);
							}
						}
					}
				}
			}
		}
		
	}

	/**
	 * Creates the list on demand. buildAccessoires calls this before adding, so addAccessoire then
	 * finds a non-null list.
	 */
	public ArrayList<ModelAccessoire> getAccessoires() {
		if (accessoires == null)
			accessoires = new ArrayList<ModelAccessoire>();
		return accessoires;
	}

	public void setAccessoires(ArrayList<ModelAccessoire> accessoires) {
		this.accessoires = accessoires;
	}

	public ArrayList<ModelQuincaillerie> getQuincailleries() {
		if (quincailleries == null)
			quincailleries = new ArrayList<ModelQuincaillerie>();

		return quincailleries;
	}

	public void setQuincailleries(ArrayList<ModelQuincaillerie> quincailleries) {
		this.quincailleries = quincailleries;
	}
	
	/**
	 * Reads the field directly, so the item is silently dropped when the list or the argument is
	 * null.
	 */
	public void addAccessoire(ModelAccessoire accessoire) {
		if (accessoires != null && accessoire != null)
			accessoires.add(accessoire);
	}
	public void addQuincaillerie(ModelQuincaillerie quincaillerie) {
		if (quincailleries != null && quincaillerie != null)
			quincailleries.add(quincaillerie);
	}
	
	@Override
	public Object getDirectParent() {
		return project;
	}

	@Override
	public boolean hasChildren() {
		if (elements == null)
			return false;
		else if (elements.size() > 0)
			return true;
		return false;
	}

	/**
	 * Precondition: elements is non-null.
	 */
	@Override
	public Object[] getChildren() {
		return elements.toArray();
	}

	@Override
	public String getNodeName() {
		if (name != null)
			return name;
		else
			return "unnamed kitchen";
	}

	@Override
	public String getLabelIconPath() {
		return "icons/icon-cuisine.png";
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public List<DesignObject3D> getElements() {
		return elements;
	}

	
	/**
	 * Elements are split on the caisson type string FAUSSE_FACADE. This method and
	 * getElementsFausseFacades return complementary subsets in element order, and each element's
	 * type must be non-null.
	 */
	public List<DesignObject3D> getElementsWithoutFausseFacades() {
		List<DesignObject3D> objects = new ArrayList<>();
		for (DesignObject3D object : elements) {
			if(!object.getDesignCaissonType().contentEquals("FAUSSE_FACADE"))
				objects.add(object);
		}
		return objects;
	}
	
	public List<DesignObject3D> getElementsFausseFacades() {
		List<DesignObject3D> objects = new ArrayList<>();
		for (DesignObject3D object : elements) {
			if(object.getDesignCaissonType().contentEquals("FAUSSE_FACADE"))
				objects.add(object);
		}
		return objects;
	}
	
	
	/**
	 * A null child raises DesignException. The listener forwards every change of the child except
	 * selected (in any case) as project.modify, so a selection change alone does not mark the
	 * project modified. The child gets its back-reference to this kitchen before
	 * project.child.added is propagated.
	 */
	public void addElement(DesignObject3D child) throws DesignException {
		if (child == null)
			throw new DesignException("Impossible d'ajouter un child null");
		

		child.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (!evt.getPropertyName().equalsIgnoreCase("selected"))
					Kitchen.this.propagatePropertyChangeEvent("project.modify", null, child);
			}
		});
		elements.add(child);
		child.setKitchen(this);
		this.propagatePropertyChangeEvent("project.child.added", null, child);
	}

	public void setElements(List<DesignObject3D> elements) {
		this.elements = elements;
	}


	/**
	 * Fires the event on this kitchen. When the parent project is an ObservableEntity, it then
	 * both fires the event there and calls the parent's own propagation, so the event keeps moving
	 * up the chain.
	 */
	@Override
	public void propagatePropertyChangeEvent(String propertyName, Object oldValue, Object newValue) {
		firePropertyChangeEvent(propertyName, oldValue, newValue);
		Object parent = this.getDirectParent();
		if (parent != null && parent instanceof ObservableEntity) {
			((ObservableEntity) parent).firePropertyChangeEvent(propertyName, oldValue, newValue);
			((ObservableEntity) parent).propagatePropertyChangeEvent(propertyName, oldValue, newValue);
		}

	}
	
	public boolean containsElement(Space3DFree o){
		if (elements != null)
			return elements.contains(o);
		return false;
	}

	/**
	 * Delegates to the shared SceneManager. The scene field of this kitchen is not changed here.
	 */
	public void loadScene(String path){
		SceneManager.instance.loadScene(path);
	}
	public Scene getScene() {
		return scene;
	}
	
	/**
	 * Replaces a null scene, which setScene can leave behind, with a new empty one.
	 */
	public Scene getOrCreateNewScene(){
		if(scene == null){
			scene = new Scene();
		}
		return scene;		
	}
	
	// file URL of this kitchen's folder inside the current project directory
	public String getKitchenpath() {

		// The folder is named after the kitchen, so renaming changes the path. A null name gives a
		// folder called null.
		String projectPath = ProjectManager.getManager().getCurrentProjectDirectory();
		String kitchenPath = projectPath + "/" + getName();
		File file = new File(kitchenPath);
		String path = "";
		try {
			path = "file://" + file.toURL().getPath();
		} catch (MalformedURLException e) {
			// On a malformed URL, the method returns this fixed text instead of a URL.
			path = "Not Foud";
			e.printStackTrace(); 
		}
		return path;
	}
	
	/**
	 * Pieces from all elements are concatenated in element order, and duplicates are not removed.
	 * getListCotes does the same with each element's getListCotes.
	 */
	public List<Piece2D> getListPieces() {
		List<Piece2D> pieces = new ArrayList<>();
		for (DesignObject3D design : getElements()) {
			pieces.addAll(design.getListPieces());
		}
		return pieces;
	}

	public List<Piece2D> getListPiecesWithoutFausseFacades() {
		List<Piece2D> pieces = new ArrayList<>();
		List<DesignObject3D> elts = this.getElementsWithoutFausseFacades();
		for (DesignObject3D design : elts)
			pieces.addAll(design.getListPieces());
		return pieces;
	}
	
	public List<Piece2D> getListCotes() {
		List<Piece2D> pieces = new ArrayList<>();
		for (DesignObject3D design : getElements()) {
			pieces.addAll(design.getListCotes());
		}
		return pieces;
	}
	/**
	 * The copy gets a new UUID and the name with 1 appended, so Base becomes Base1. The materials
	 * are shared references, not copies.
	 */
	public Kitchen copy() {
		Kitchen kitchen = new Kitchen(this.getProject());
		kitchen.setUuid(UUID.randomUUID());
		kitchen.setName(this.getName()+"1");
		kitchen.setWidth(this.getWidth());
		kitchen.setHeight(this.getHeight());
		kitchen.setBackMaterial(this.getBackMaterial());
		kitchen.setPrimaryMaterial(this.getPrimaryMaterial());
		kitchen.setFaceMaterial(this.getFaceMaterial());

		// The copy is rebuilt from this scene's objects, not from the element list. MODELED
		// objects are cloned as they are. Every other object is handled as a KitchenElement whose
		// mechanic design is deep-copied with EcoreUtil and built in create mode, so the copy owns
		// its own definitions.
		for (WorldObject object : this.scene.getSceneObjects()) {

			KitchenElement element = null;
			if(object instanceof KitchenElement)
				element =(KitchenElement)object;
			if (object.getType().equals(WorldObject.ObjectType.MODELED)){
				WorldObject copy = object.clone();
				kitchen.scene.addActor(copy, false);
			} else {
				MechanicDesign mDesign = element.getMechanicDesign();
				MechanicDesign copy = EcoreUtil.copy(mDesign);
				try {
					DesignObject3D designobject = MechanicDesignCreator.getInstance().constructObject(ModelProvider.getModelroot(), null, null, copy,
							MechanicDesignCreator.create, false);
					kitchen.addElement(designobject);
					kitchen.elementDefinitions.add(copy);
					// The new world object gets a copied position vector, the same rotation and a
					// refresh flag, so the scene redraws it at the same place.
					WorldObject wobject = WorldObjectFactory.getFactory().createObjectFromDefinition(designobject);
					wobject.setRealWorldPosition(object.getRealWorldPosition().cpy());
					wobject.setRotation(object.getRotation());
					wobject.setRequireRefrech(true);
					kitchen.scene.addActor(wobject, false);
				
				} catch (DesignException | GeometricEngineException e) {
					

					// A failed build is logged, and that object is left out of the copy.
					e.printStackTrace();
				}
			}
		}

		// The quotation mode and cloned preferences carry over, and the whole scene is flagged for
		// refresh.
		kitchen.scene.setQuotationMode(this.scene.getQuotationMode());
		kitchen.scene.setPreferences(this.scene.getPreferences().clone());
		kitchen.scene.requireRefresh = true;
		return kitchen;
	}

	public void setScene(Scene other) {
		this.scene = other;
	}

}
