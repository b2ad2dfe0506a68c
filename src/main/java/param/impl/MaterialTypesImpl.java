/*
 * Implements MaterialTypes by returning the list stored under "materialTypes" in ParamObjectImpl.
 */
package param.impl;

import org.eclipse.emf.common.util.EList;
import param.MaterialType;
import param.MaterialTypes;

public class MaterialTypesImpl extends ParamObjectImpl implements MaterialTypes {
	public EList<MaterialType> getMaterialTypes() {
		return list("materialTypes");
	}
}
