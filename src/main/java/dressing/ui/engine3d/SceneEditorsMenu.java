package dressing.ui.engine3d;

import com.badlogic.gdx.math.Vector3;

import dressing.Application;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Kitchen;
import dressing.model.ModelProvider;
import dressing.model.Piece2D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.PieceType;
import dressing.ui.caisson.FacadeConfigComposite;
import dressing.ui.composite.WoodCoveringCreatorComposite;
import dressing.ui.engine3d.sceneconfig.HandlerConfigComposite;
import dressing.ui.parts.GdxPart;
import dressing.ui.util.FlecheEditorWindow;
import dressing.ui.util.GeometricObjectConfigWindow;

import gdxapp.Commun.Fleche;
import gdxapp.fabs3d.WoodCovering;
import gdxapp.object3d.DoorHandle;
import gdxapp.object3d.GeometryObject;
import gdxapp.object3d.Profile;
import gdxapp.object3d.WorldObject;
import gdxapp.scenes.Scene;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import param.impl.MaterialImpl;
import param.impl.MechanicDesignElmentImpl;

import zaldalix.provider.FacadeHandleProvider;

/**
 * Joins the scene editors to the start, as the 3D editor part offered them: the facade and handle settings of the
 * selected door or drawer front (a door has a handle, a drawer front a profile), the dimension arrow of the selected element, the floor of the open scene (the
 * selected kitchen's, else the part's own) and a new wood covering for it.
 */
public class SceneEditorsMenu {

	private final Application application;
	/**
	 * Scene used when the selection leads to no kitchen.
	 */
	private final Scene partScene = new Scene();
	/**
	 * Handles and arrows live only in these maps, one per facade or element for the life of the
	 * menu, so reopening an editor shows the same object.
	 */
	private final Map<Piece2D, DoorHandle> handles = new HashMap<>();
	private final Map<DesignObject3D, Fleche> fleches = new HashMap<>();

	public SceneEditorsMenu(Application application) {
		this.application = application;
		new GdxPart().createPartControl(application.getShell());
		application.addMenuItem("Scène", "Façade et poignée...", () -> editFacade(false));
		application.addMenuItem("Scène", "Poignée...", () -> editFacade(true));
		application.addMenuItem("Scène", "Cote...", this::editFleche);
		application.addMenuItem("Scène", "Sol...", this::editFloor);
		application.addMenuItem("Scène", "Revêtement bois...", this::createWoodCovering);
	}

	private Object selection() {
		return application.getSelectionService().getSelection(Application.PART_TREE);
	}

	private void editFacade(boolean handleOnly) {
		Object selected = selection();
		// Accepts every facade type and the drawer's outer front; anything else only gets the
		// message.
		if (!(selected instanceof Piece2D) || !(((Piece2D) selected).getPiecetype().isFacade()
				|| ((Piece2D) selected).getPiecetype() == PieceType.FACADE_EXTERIEUR_TIROIR)) {
			MessageDialog.openInformation(application.getShell(), "Façade", "Sélectionnez une porte ou une façade de tiroir.");
			return;
		}
		Piece2D facade = (Piece2D) selected;
		FacadeHandleProvider catalogue = FacadeHandleProvider.getInstance();
		// Made once per facade from the first catalogue entry: a Profile for a drawer front, a
		// plain DoorHandle otherwise. The kind never changes afterwards.
		DoorHandle handle = handles.computeIfAbsent(facade, f -> f.getPiecetype() == PieceType.FACADE_EXTERIEUR_TIROIR
				? newHandle(new Profile(), catalogue.getProfiles().get(0))
				: newHandle(new DoorHandle(), catalogue.getHandlers().get(0)));
		// Profile extends DoorHandle, so this test alone tells a drawer front's profile from a
		// door's handle.
		if (handleOnly && handle instanceof Profile) {
			MessageDialog.openInformation(application.getShell(), "Poignée", "Cette façade a un profilé: voir \"Façade et poignée\".");
		} else if (handleOnly) {
			openDialog("Poignée", parent -> {
				HandlerConfigComposite composite = new HandlerConfigComposite(parent, SWT.NONE) {
					@Override
					public Point computeSize(int wHint, int hHint, boolean changed) {
						// its banner leaves the 300 pixels of the preview on its right out of the size it asks
						Point size = super.computeSize(wHint, hHint, changed);
						return new Point(size.x + 300, size.y);
					}
				};
				composite.bind(handle);
				return composite;
			}, control -> ((HandlerConfigComposite) control).updateDoorHandle());
		} else {
			// Must come before the composite is built, because the composite writes into the
			// finish and definition this fills.
			prepareFacade(facade);
			openDialog("Façade", parent -> new FacadeConfigComposite(parent, facade, handle), control -> {
				((FacadeConfigComposite) control).updateFacade();
				try { // a library door takes the thickness of its new type (porte_type in its equations)
					facade.recalculate();
				} catch (DesignException | GeometricEngineException e) {
					MessageDialog.openError(application.getShell(), facade.getName(), e.getMessage());
				}
			});
		}
	}

	/** The handle (a door's) or profile (a drawer front's) of a facade: a catalogue model with the first knob material. */
	private static DoorHandle newHandle(DoorHandle handle, DoorHandle model) {
		// Copies the model's fields into the new handle, the size by value, so setting them later
		// leaves the catalogue entry as it was.
		handle.setModelId(model.getModelId());
		handle.setModel(model.getModel());
		handle.setName(model.getName());
		handle.setPrice(model.getPrice());
		handle.setPreviewPath(model.getPreviewPath());
		handle.setDimension(model.getDimension().x, model.getDimension().y, model.getDimension().z);
		handle.setMaterial(ModelProvider.getMaterialsByCategory(SceneTexture.CATEGORY.KNOBS).get(0));
		return handle;
	}

	/** A facade built without the library gets the finish and definition the facade settings write into. */
	private static void prepareFacade(Piece2D facade) {
		// Only what is missing is filled; an existing finish or definition is kept.
		if (facade.getMaterialType() == null) {
			MaterialImpl finish = new MaterialImpl();
			finish.setMaterial(ModelProvider.getModelroot().getMaterialType().getMaterialTypes().get(0));
			finish.setTexture(ModelProvider.getTextures(SceneTexture.CATEGORY.ELEMENT).get(0).getPath());
			facade.setMaterialType(finish);
		}
		if (facade.getMechanicDesignElementDefinition() == null)
			facade.setMechanicDesignElementDefinition(new MechanicDesignElmentImpl());
	}

	private void editFleche() {
		Object selected = selection();
		if (!(selected instanceof DesignObject3D)) {
			MessageDialog.openInformation(application.getShell(), "Cote", "Sélectionnez un élément.");
			return;
		}
		DesignObject3D design = (DesignObject3D) selected;
		// Default arrow: it starts at the origin and runs along x for the element's outer length
		// in metres. For example, 600 mm gives 0.6.
		Fleche fleche = fleches.computeIfAbsent(design, d -> new Fleche(new Vector3(),
				new Vector3((float) d.getLongeurext() / 1000f, 0, 0), 1f));
		FlecheEditorWindow window = FlecheEditorWindow.getInstance();
		window.setFleche(fleche, true);
		window.show();
	}

	/** The selected kitchen's scene (or the scene of the selected element's kitchen), else the part's own. */
	private Scene openScene() {
		Object selected = selection();
		if (selected instanceof Kitchen)
			return ((Kitchen) selected).getOrCreateNewScene();
		if (selected instanceof DesignObject3D && ((DesignObject3D) selected).getKitchen() != null)
			return ((DesignObject3D) selected).getKitchen().getOrCreateNewScene();
		return partScene;
	}

	private void editFloor() {
		Scene scene = openScene();
		GeometryObject floor = null;
		// The last GeometryObject in the scene is taken as the floor.
		for (WorldObject object : scene.getSceneObjects())
			if (object instanceof GeometryObject)
				floor = (GeometryObject) object;
		if (floor == null) {
			floor = new GeometryObject();
			// Default floor of 4 by 3 with a height of 0.02, in the scene's real-world units.
			floor.getRealWorldDimension().set(4f, 0.02f, 3f);
			floor.setMaterial(ModelProvider.getMaterialsByCategory(SceneTexture.CATEGORY.FLOOR).get(0));
			scene.addActor(floor, true);
		}
		new GeometricObjectConfigWindow(application.getShell(), floor).open();
	}

	private void createWoodCovering() {
		Scene scene = openScene();
		WoodCovering covering = new WoodCovering();
		// The scene is chosen before the dialog opens, and the covering joins it only on OK.
		openDialog("Revêtement bois", parent -> new WoodCoveringCreatorComposite(parent, SWT.NONE, covering),
				control -> scene.addActor(covering, true));
	}

	/** A dialog over the main window holding the editor; OK applies it. */
	private void openDialog(String title, Function<Composite, Control> editor, java.util.function.Consumer<Control> apply) {
		new Dialog(application.getShell()) {
			private Control control;

			@Override
			protected void configureShell(Shell shell) {
				super.configureShell(shell);
				shell.setText(title);
			}

			@Override
			protected Control createDialogArea(Composite parent) {
				Composite area = (Composite) super.createDialogArea(parent);
				area.setLayout(new FillLayout());
				// Kept so okPressed can hand the same control to apply.
				control = editor.apply(area);
				return area;
			}

			@Override
			protected void okPressed() {
				// Runs before super.okPressed, which closes the dialog and disposes its widgets,
				// so the editor is read while it still exists.
				apply.accept(control);
				super.okPressed();
			}
		}.open();
	}
}
