package dressing.model;

import dressing.model.debitage.Debitage;
import dressing.model.debitage.GenericDebitage;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.PieceType;
import dressing.model.usinage.Direction;
import dressing.model.usinage.Trou;

import param.MechanicDesign;
import param.MechanicDesignElment;
import param.ModelRoot;
import param.UsinageTrou;

/**
 * Builds design objects from the definitions of the library (MechanicDesign): a Space3DFree sized by the
 * definition's equations, holding one Piece2D per element of the definition, sized and placed by the element's
 * equations, with its holes (Trou) placed by theirs. The equations come from GenericDebitage: the definition's
 * private and public parameters, then its equations, each taking the expression of its first conditional equation
 * whose "when" holds.
 */
public class MechanicDesignCreator {
	/** mode: rebuild an element from a definition kept by a kitchen or a project */
	public static final int open = 0;
	/** mode: build a new element from a fresh copy of a library definition; it gets the machining parameters */
	public static final int create = 1;

	private static final MechanicDesignCreator instance = new MechanicDesignCreator();

	public static MechanicDesignCreator getInstance() {
		return instance;
	}

	/**
	 * @param root       the library the definition comes from
	 * @param parent     the design the object goes in (its sizes are the object's @Parent.*@), or null
	 * @param material   the panels' material, or null for the parent's materials (failing those: the first of
	 *                   ModelProvider's materials)
	 * @param definition the definition to build
	 * @param mode       {@link #open} or {@link #create}
	 * @param preview    true to build the object without adding it to the parent
	 * @return the object built, a Space3DFree
	 * @throws DesignException          no material, or a "when" expression that cannot be evaluated
	 * @throws GeometricEngineException an equation that cannot be resolved
	 */
	public DesignObject3D constructObject(ModelRoot root, DesignObject3D parent, Materiaux material,
			MechanicDesign definition, int mode, boolean preview) throws DesignException, GeometricEngineException {
		Space3DFree object = new Space3DFree();
		object.setName(definition.getName());
		object.setDesignCaissonType(definition.getDesignCaissonType());
		object.setMechanicDesignDefinition(definition);
		Materiaux base = material, back = material;
		if (base == null && parent != null) {
			base = parent.getBasematerial();
			back = parent.getBackmaterial();
		}
		if (base == null) {
			if (ModelProvider.getMateriallist().isEmpty())
				throw new DesignException("Aucun materiau pour construire " + definition.getName());
			base = ModelProvider.getMateriallist().get(0);
		}
		if (back == null)
			back = base;
		object.setBasematerial(base);
		object.setBackmaterial(back);
		if (mode == create)
			object.fillParams();
		object.setDebitage(new GenericDebitage(definition.getPrivateparam(), definition.getPublicparam(), definition));
		for (MechanicDesignElment element : definition.getElement()) {
			Piece2D piece = new Piece2D();
			piece.setName(element.getName());
			piece.setPiecetype(PieceType.valueOf(element.getPiecetype()));
			piece.setMaterial(element.getPiecetype().startsWith("DOS") ? back : base);
			piece.setMechanicDesignElementDefinition(element);
			piece.setDebitage(new GenericDebitage(definition.getPrivateparam(), definition.getPublicparam(), element));
			for (UsinageTrou usinage : element.getUsinagetrou()) {
				Trou trou = new Trou(Direction.valueOf(usinage.getDirection()));
				trou.setName("Trou " + element.getName()); // the definition's holes have no name of their own
				trou.setDebitage(new GenericDebitage(definition.getPrivateparam(), definition.getPublicparam(), usinage));
				piece.addElement(trou);
			}
			object.addElement(piece);
		}
		if (parent != null && !preview)
			parent.addElement(object);
		else
			object.setParentdesign(parent);
		if (parent == null) {
			// without parent, recalculate() keeps the object's sizes: they come from its own equations here
			Debitage debitage = object.getDebitage();
			debitage.createupdateDebitage();
			debitage.evaluate();
			object.updateproperties();
		}
		object.recalculate();
		return object;
	}
}
