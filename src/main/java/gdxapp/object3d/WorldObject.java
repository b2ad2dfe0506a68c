package gdxapp.object3d;

import com.badlogic.gdx.math.Vector3;

import gdxapp.shaders.PbrMaterial;

import java.util.Properties;
import java.util.UUID;

/**
 * An object of a 3D scene: where it stands and how big it is in the real world (metres), its rotation around the
 * vertical axis (degrees), its material and its properties ("category", "class", textures...). The renderer
 * rebuilds its mesh when it is flagged with {@link #setRequireRefrech(boolean)}.
 */
public abstract class WorldObject implements Cloneable {

	/**
	 * DEFINED: built from a parametric definition (a {@link KitchenElement}); MODELED: anything else (a 3D model,
	 * a generated geometry), copied as it is.
	 */
	public enum ObjectType {
		DEFINED, MODELED
	}

	private ObjectType type;
	private UUID uuid;
	private Vector3 realWorldPosition = new Vector3();
	private Vector3 realWorldDimension = new Vector3();
	private float rotation;
	private PbrMaterial material;
	private Properties properties = new Properties();
	private boolean requireRefrech = true;

	protected WorldObject(ObjectType type) {
		this.type = type;
	}

	public ObjectType getType() {
		return type;
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public Vector3 getRealWorldPosition() {
		return realWorldPosition;
	}

	public void setRealWorldPosition(Vector3 realWorldPosition) {
		this.realWorldPosition = realWorldPosition;
		requireRefrech = true;
	}

	/** The size in metres: x = longueur, y = hauteur, z = profondeur (the live vector). */
	public Vector3 getRealWorldDimension() {
		return realWorldDimension;
	}

	public void setRealWorldDimension(Vector3 realWorldDimension) {
		this.realWorldDimension = realWorldDimension;
		requireRefrech = true;
	}

	/** Rotation around the vertical axis, in degrees. */
	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
		requireRefrech = true;
	}

	public PbrMaterial getMaterial() {
		return material;
	}

	public void setMaterial(PbrMaterial material) {
		this.material = material;
		requireRefrech = true;
	}

	public Properties getProperties() {
		return properties;
	}

	public boolean isRequireRefrech() {
		return requireRefrech;
	}

	public void setRequireRefrech(boolean requireRefrech) {
		this.requireRefrech = requireRefrech;
	}

	/** An independent copy: same uuid, type and material, its own position, size and properties. */
	@Override
	public WorldObject clone() {
		try {
			WorldObject copy = (WorldObject) super.clone();
			copy.realWorldPosition = realWorldPosition.cpy();
			copy.realWorldDimension = realWorldDimension.cpy();
			copy.properties = new Properties();
			copy.properties.putAll(properties);
			copy.requireRefrech = true;
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
