/*
 * Reads and writes the features material and texture of EClass Material through ParamObjectImpl;
 * each getter casts the stored value, and each setter calls eSet.
 */
package param.impl;

import param.Material;
import param.MaterialType;

public class MaterialImpl extends ParamObjectImpl implements Material {
	public MaterialType getMaterial() {
		return (MaterialType) get("material");
	}

	public void setMaterial(MaterialType value) {
		set("material", value);
	}

	public String getTexture() {
		return (String) get("texture");
	}

	public void setTexture(String value) {
		set("texture", value);
	}
}
