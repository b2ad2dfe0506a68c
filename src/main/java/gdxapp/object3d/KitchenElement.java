package gdxapp.object3d;

import dressing.model.DesignObject3D;

import param.MechanicDesign;

/**
 * The scene side of a parametric element of a kitchen: the DesignObject3D built from a MechanicDesign, placed in
 * the scene. Copying a kitchen rebuilds it from a copy of that definition.
 */
public class KitchenElement extends WorldObject {

	private transient DesignObject3D design;
	private MechanicDesign mechanicDesign;

	public KitchenElement(DesignObject3D design, MechanicDesign mechanicDesign) {
		super(ObjectType.DEFINED);
		this.design = design;
		this.mechanicDesign = mechanicDesign;
	}

	public DesignObject3D getDesign() {
		return design;
	}

	public MechanicDesign getMechanicDesign() {
		return mechanicDesign;
	}
}
