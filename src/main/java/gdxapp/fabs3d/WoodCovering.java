package gdxapp.fabs3d;

import gdxapp.object3d.WorldObject;
import gdxapp.shaders.PbrMaterial;

/**
 * A wood covering (cladding of bands): over its real-world size, bands of bandWidth separated by grooves of
 * extrusionWidth cut extrusionDepth deep (metres), all covered by its own material.
 */
public class WoodCovering extends WorldObject {

	private float bandWidth;
	private float extrusionWidth;
	private float extrusionDepth;

	public WoodCovering() {
		super(ObjectType.MODELED);
		setMaterial(new PbrMaterial("bois", null));
	}

	public float getBandWidth() {
		return bandWidth;
	}

	public void setBandWidth(float bandWidth) {
		this.bandWidth = bandWidth;
		setRequireRefrech(true);
	}

	public float getExtrusionWidth() {
		return extrusionWidth;
	}

	public void setExtrusionWidth(float extrusionWidth) {
		this.extrusionWidth = extrusionWidth;
		setRequireRefrech(true);
	}

	public float getExtrusionDepth() {
		return extrusionDepth;
	}

	public void setExtrusionDepth(float extrusionDepth) {
		this.extrusionDepth = extrusionDepth;
		setRequireRefrech(true);
	}

	/** Copies its material too: the covering's textures are its own. */
	@Override
	public WoodCovering clone() {
		WoodCovering copy = (WoodCovering) super.clone();
		copy.setMaterial(getMaterial().clone());
		return copy;
	}
}
