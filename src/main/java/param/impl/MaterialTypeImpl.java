/*
 * Implements MaterialType by reading and casting the "name" key from ParamObjectImpl.
 */
package param.impl;

import param.MaterialType;

public class MaterialTypeImpl extends ParamObjectImpl implements MaterialType {
	public String getName() {
		return (String) get("name");
	}
}
