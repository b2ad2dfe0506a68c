package gdxapp.object3d;

import com.badlogic.gdx.math.Vector3;

import dressing.model.DesignObject3D;
import dressing.model.Space3D;

/** Makes the scene objects of the program's designs. */
public class WorldObjectFactory {

	private static final WorldObjectFactory factory = new WorldObjectFactory();

	public static WorldObjectFactory getFactory() {
		return factory;
	}

	/**
	 * The scene object of a constructed design: a KitchenElement holding the design and the definition it was
	 * built from, sized in metres from the design's exterior sizes in millimetres.
	 */
	public WorldObject createObjectFromDefinition(DesignObject3D design) {
		KitchenElement element = new KitchenElement(design, ((Space3D) design).getMechanicDesignDefinition());
		element.setUuid(design.getID());
		element.setRealWorldDimension(new Vector3((float) design.getLongeurext() / 1000f,
				(float) design.getHauteurext() / 1000f, (float) design.getProfondeurext() / 1000f));
		return element;
	}
}
