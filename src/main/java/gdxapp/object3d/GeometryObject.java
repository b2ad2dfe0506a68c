package gdxapp.object3d;

/** A generated geometry of the scene (a floor, a marble top): a box of its real-world size covered by its material. */
public class GeometryObject extends WorldObject {

	public GeometryObject() {
		super(ObjectType.MODELED);
	}
}
