/*
 * Root of the definitions model: it gives its three contained single objects (design classes,
 * TypeDef category, material types), each null until set.
 */
package param.impl;

import param.DesignClasses;
import param.MaterialType;
import param.MaterialTypes;
import param.ModelRoot;
import param.TypeDefCategorie;

public class ModelRootImpl extends ParamObjectImpl implements ModelRoot {
	public DesignClasses getClasses() {
		return (DesignClasses) get("classes");
	}

	public TypeDefCategorie getCategorie() {
		return (TypeDefCategorie) get("categorie");
	}

	public MaterialTypes getMaterialType() {
		return (MaterialTypes) get("materialType");
	}
}
