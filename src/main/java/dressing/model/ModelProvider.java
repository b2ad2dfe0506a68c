/*
 * Holds the program's shared catalog data in static fields. The data covers the parametric model
 * root, material definitions and their maps to CAD materials, edge strips, tools, parameters, 3D
 * design objects, textures, PBR materials grouped by category, object models and library articles.
 * The getters return the stored collections themselves, so anything a caller adds or removes is
 * seen by every other caller. Lookups over the model root walk its design classes, then each
 * class's categories, then their mechanic designs, and need setModelroot to have run first. The
 * other lookups scan linearly and return null when nothing matches.
 */
package dressing.model;

import dressing.cam.model.Tool;
import dressing.model.types.EtagereReferenceType;
import dressing.model.types.PortType;
import dressing.model.types.TiroireFacadeType;
import dressing.ui.engine3d.SceneTexture;

import gdxapp.object3d.ObjectModel;
import gdxapp.object3d.WorldObject;
import gdxapp.shaders.PbrMaterial;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.EList;

import param.DesignClasse;
import param.Material;
import param.MaterialType;
import param.MechanicDesign;
import param.MechanicDesignGroup;
import param.ModelRoot;
import param.TypeDef;

public class ModelProvider {

	private static ModelRoot modelroot;

	private static List<Materiaux> materiallist = new ArrayList<>();
	private static ProjectParent pparent = new ProjectParent();
	/**
	 * Recreates the ProjectParent only if the field has become null, so every call returns a
	 * non-null instance and the same one until it is replaced.
	 */
	public static ProjectParent RootInstance(){
		if (pparent!=null) {
			return pparent;
		}else {
			pparent = new ProjectParent();
			return pparent;			
		}		
	}

	/**
	 * These three lists belong to each ModelProvider instance, unlike the static catalog fields
	 * around them.
	 */
	List<EtagereReferenceType> getTypeReferencelist = new ArrayList<>();
	List<EtagereDistances> listDistance = new ArrayList<>();
	List<TiroireFacadeType> listFacadeType = new ArrayList<>();
	private static ArrayList<Parameters> listParam = new ArrayList<>();
	private static ArrayList<Tool> tools = new ArrayList<>();
	private static ArrayList<Chant> listChant = new ArrayList<>();
	private static List<WorldObject> designObjects = new ArrayList<>();
	/**
	 * The two material maps are separate objects, each filled and replaced on its own through its
	 * setter.
	 */
	private static Map<Material,Materiaux> defintionmaterialMap = new HashMap<>();
	private static Map<Materiaux,Material> cadMaterialMap = new HashMap<>();

	public static List<Materiaux> getMateriallist() {
		return materiallist;
	}

	/**
	 * Although this is an instance method, it replaces the static list, so the change applies to
	 * every caller of getMateriallist.
	 */
	public void setMateriallist(List<Materiaux> materiallist) {
		ModelProvider.materiallist = materiallist;
	}

	public static Map<Material, Materiaux> getDefintionmaterialMap() {
		return defintionmaterialMap;
	}

	public static void setDefintionmaterialMap(Map<Material, Materiaux> defintionmaterialMap) {
		ModelProvider.defintionmaterialMap = defintionmaterialMap;
	}
	
	

	public static Map<Materiaux, Material> getCadMaterialMap() {
		return cadMaterialMap;
	}

	public static void setCadMaterialMap(Map<Materiaux, Material> cadMaterialMap) {
		ModelProvider.cadMaterialMap = cadMaterialMap;
	}

	/**
	 * Builds a new raw list of every PortType constant in declaration order on each call, so
	 * callers may modify it without side effects.
	 */
	public List getTypePortelist() {
		List l = new ArrayList<>();
		for (PortType val: PortType.values()) {
			l.add(val);
		}
		return l;

	}

	public List getTypeEtagereReferencelist() {
		List l = new ArrayList<>();
		for (EtagereReferenceType val: EtagereReferenceType.values()) {
			l.add(val);
		}
		return l;

	}

	public List getlistFacadeType() {
		List l = new ArrayList<>();
		for (TiroireFacadeType val: TiroireFacadeType.values()) {
			l.add(val);
		}
		return l;

	}

	public List<EtagereDistances> getListDistance() {
		return listDistance;
	}

	public void setListDistance(List<EtagereDistances> listDistance) {
		this.listDistance = listDistance;
	}

	public static ArrayList<Parameters> getListParam() {
		return listParam;
	}

	public void setListParam(ArrayList<Parameters> listParam) {
		ModelProvider.listParam = listParam;
	}

	public static ArrayList<Chant> getListChant() {
		return listChant;
	}

	public static void setListChant(ArrayList<Chant> listChant) {
		ModelProvider.listChant = listChant;
	}

	public static ModelRoot getModelroot() {
		return modelroot;
	}

	public static void setModelroot(ModelRoot modelroot) {
		ModelProvider.modelroot = modelroot;
	}

	public static ArrayList<Tool> getTools() {
		return tools;
	}

	public static void setTools(ArrayList<Tool> tools) {
		ModelProvider.tools = tools;
	}

	public static List<WorldObject> getDesignObjects() {
		return designObjects;
	}

	public static void setDesignObjects(List<WorldObject> designObjects) {
		ModelProvider.designObjects = designObjects;
	}

	/**
	 * When designObjects is null or empty, the field itself is returned, so the result can be
	 * null. An object matches only if both its "category" and "class" properties equal the
	 * arguments exactly. Objects missing either property are skipped.
	 */
	public static List<WorldObject> getDesignObjects(String categorie, String classe) {
		List<WorldObject> designs = new ArrayList<>();
		if (designObjects == null || designObjects.isEmpty())
			return designObjects;

		for (WorldObject object : designObjects) {
			String cat = object.getProperties().getProperty("category");
			String clss = object.getProperties().getProperty("class");
			if (cat != null && cat.contentEquals(categorie)) {
				if (clss != null && clss.contentEquals(classe)) {
					designs.add(object);
				}
			}
		}
		return designs;
	}

	/**
	 * Same rules as the two-argument overload, but only the "class" property is compared.
	 */
	public static List<WorldObject> getDesignObjects(String classe) {
		List<WorldObject> designs = new ArrayList<>();

		if (designObjects == null || designObjects.isEmpty())
			return designObjects;

		for (WorldObject object : designObjects) {
			String clss = object.getProperties().getProperty("class");
			if (clss != null && clss.contentEquals(classe)) {
				designs.add(object);
			}
		}
		return designs;
	}

	/**
	 * Same rules as the class filter, but applied to the "category" property.
	 */
	public static List<WorldObject> getDesignObjectsByCategory(String category) {
		List<WorldObject> designs = new ArrayList<>();

		if (designObjects == null || designObjects.isEmpty())
			return designObjects;

		for (WorldObject object : designObjects) {
			String clss = object.getProperties().getProperty("category");
			if (clss != null && clss.contentEquals(category)) {
				designs.add(object);
			}
		}
		return designs;
	}

	/**
	 * Returns a clone of the first object whose UUID equals the argument, not the stored entry, or
	 * null if none matches. Unlike the filters above, this needs designObjects to be non-null.
	 */
	public static WorldObject getWorldObjectById(UUID uuid) {

		for (WorldObject object : designObjects) {

			if (object.getUuid() != null && object.getUuid().equals(uuid)) {
				return object.clone();
			}
		}
		return null;
	}

	private static final HashMap<String, BufferedImage> bufferedImagesHashMap = new HashMap<>();

	/**
	 * HashMap.get yields null for a name that was never put into the cache.
	 */
	public static BufferedImage getBufferedImage(String name) {
		return getBufferedImagesHashMap().get(name);
	}

	public static HashMap<String, BufferedImage> getBufferedImagesHashMap() {
		return bufferedImagesHashMap;
	}

	/**
	 * Flattens every mechanic design into a new list, ordered by class, then category, then
	 * design.
	 */
	public static List<MechanicDesign> getMechanicDesigns() {
		List<MechanicDesign> designs = new ArrayList<>();

		for (DesignClasse designClass : modelroot.getClasses().getDesignClasse()) {
			for (MechanicDesignGroup mdGroup : designClass.getCategorie()) {
				for (MechanicDesign mechanicDesignX : mdGroup.getMechanicdesign()) {
					designs.add(mechanicDesignX);
				}
			}
		}
		return designs;
	}

	/**
	 * The two break checks stop scanning once a match is set, so the first design in class,
	 * category, design order wins. Every visited design must have a non-null model id, or equals
	 * throws.
	 */
	public static MechanicDesign getMechanicDesignById(UUID uuid) {
		MechanicDesign mechanicDesign = null;
		for (DesignClasse designClass : modelroot.getClasses().getDesignClasse()) {
			for (MechanicDesignGroup mdGroup : designClass.getCategorie()) {
				if (mechanicDesign != null)
					break;
				for (MechanicDesign mechanicDesignX : mdGroup.getMechanicdesign()) {
					if (mechanicDesign != null)
						break;
					if (mechanicDesignX.getModelId().equals(uuid)) {
						mechanicDesign = mechanicDesignX;
					}
				}
			}
		}
		return mechanicDesign;
	}

	//-------------Materials-------------
	public static final HashMap<SceneTexture.CATEGORY, List<PbrMaterial>> materials = new HashMap<>();

	/**
	 * For an unknown category, a fresh empty list is returned without being stored. Adding to it
	 * does not register anything, so use addPbrMaterial instead.
	 */
	public static List<PbrMaterial> getMaterialsByCategory(SceneTexture.CATEGORY cat) {
		List<PbrMaterial> result = materials.get(cat);
		if (result == null) {
			result = new ArrayList<>();
		}
		return result;
	}


	
    public final static ArrayList<ObjectModel> objectModels = new ArrayList<>();
	public static ArrayList<SceneTexture> textures = new ArrayList<>();
	public static final ArrayList<PbrMaterial> tiles = new ArrayList<PbrMaterial>();
	
	
	

	/**
	 * The break leaves only the innermost loop, so scanning continues through later categories and
	 * classes. When names repeat, the last match in traversal order is returned.
	 */
	public static MechanicDesign getMechanicDesignByName(String name) {
		MechanicDesign mechanicDesign = null;
		for (DesignClasse designClass : modelroot.getClasses().getDesignClasse()) {
			for (MechanicDesignGroup mdGroup : designClass.getCategorie()) {
				for (MechanicDesign mechanicDesignX : mdGroup.getMechanicdesign()) {
					if (mechanicDesignX.getName().equals(name)) {
						mechanicDesign = mechanicDesignX;
						break;
					}
				}
			}
		}
		return mechanicDesign;
	}

	/**
	 * Returns the first material type whose name equals the argument exactly, or null.
	 */
	public static MaterialType getMaterialTypeByName(String name) {
		MaterialType mtl = null;
		for (MaterialType material : getModelroot().getMaterialType().getMaterialTypes()) {
			if (material.getName().contentEquals(name)) {
				mtl = material;
				break;
			}
		}
		return mtl;
	}

	/**
	 * Returns the first tile whose name equals the argument, or null.
	 */
	public PbrMaterial getTile(String name) {
		PbrMaterial tile = null;
		for (PbrMaterial mtl : tiles) {
			if (mtl.getName().contentEquals(name)) {
				tile = mtl;
				break;
			}
		}
		return tile;
	}

	public static ArrayList<PbrMaterial> getTiles() {
		return tiles;
	}

	/**
	 * Creates and stores the category's list on first use. After any add, that category therefore
	 * never maps to null.
	 */
	public static void addPbrMaterial(PbrMaterial mtl, SceneTexture.CATEGORY category) {
		List<PbrMaterial> collection = materials.get(category);
		if (collection == null) {
			collection = new ArrayList<PbrMaterial>();
			materials.put(category, collection);
		}
		collection.add(mtl);
	}

	public static synchronized ArrayList<SceneTexture> getTextures() {
		return textures;
	}

	/**
	 * Synchronized on the class like the getter above. Categories are compared with ==, which
	 * suits enum constants, and the filter builds a new list rather than a view.
	 */
	public static synchronized ArrayList<SceneTexture> getTextures(SceneTexture.CATEGORY category) {
		
		return (ArrayList<SceneTexture>) textures.stream().filter(s->s.getCategory()==category).collect(Collectors.toList());
	}

	/**
	 * An exception from one texture, such as a null path, is printed, and the scan moves on to the
	 * next texture.
	 */
	public static SceneTexture getTexture(String path) {
		SceneTexture result = null;
		if (textures != null) {
			for (SceneTexture sceneTexture : textures) {
				try {
					if (sceneTexture.getPath().equals(path)) {
						result = sceneTexture;
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		return result;
	}

	
	/**
	 * Returns the first model whose info UUID equals the argument, or null. Each model must have
	 * info with a non-null UUID, or the comparison throws.
	 */
	public static ObjectModel get3DObjectModel(UUID uuid) {
		ObjectModel model = null;
		for (ObjectModel modelX : objectModels) {
			if (modelX.getInfo().getUuid().equals(uuid)) {
				model = modelX;
				break;
			}

		}
		return model;
	}

	public static void addModelObject(ObjectModel model) {
		objectModels.add(model);
	}
	
	/**
	 * Returns the first type definition whose key equals the argument, or null. Needs modelroot to
	 * be set.
	 */
	public static TypeDef getTypeDef(String key) {
		
		EList<TypeDef> types = modelroot.getCategorie().getTypedef();
		for (TypeDef type : types) {
			if (type.getKey().contentEquals(key)) {
				return type;
			}
		}
		
		return null;
	}

	/**
	 * Concatenates every category's list into a new list. The order between categories follows
	 * HashMap iteration and is not fixed.
	 */
	public static List<PbrMaterial> getMaterials() {
		ArrayList<PbrMaterial> mtls = new ArrayList<>();
		for (List<PbrMaterial> list : materials.values()) {
			mtls.addAll(list);
		}
		return mtls;
	}

	
	public static HashMap<UUID, DesignObject3D> libraryArticles = new HashMap<>();
	
    /**
     * A null category searches every category's list. Otherwise only that category is searched,
     * and an unknown category yields null. Materials with a null name are skipped, and the first
     * exact match is returned.
     */
    public static PbrMaterial findMaterial(SceneTexture.CATEGORY mcategorie, String name) {

        if (mcategorie == null) {
            for (Map.Entry<SceneTexture.CATEGORY, List<PbrMaterial>> entry : materials.entrySet()) {
                for (PbrMaterial mtl : entry.getValue()) {
                    if (mtl.getName() != null && mtl.getName().equals(name)) {
                        return mtl;
                    }
                }
            }
        } else {
            List<PbrMaterial> list = materials.get(mcategorie);
            if (list != null) {
                for (PbrMaterial mtl : list) {
                    if (mtl.getName() != null && mtl.getName().equals(name)) {
                        return mtl;
                    }
                }
            }
        }
        return null;

    }

}
