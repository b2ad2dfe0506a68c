/*
 * Reads the key and name strings of one TypeDef element, each null until set.
 */
package param.impl;

import param.TypeDefElement;

public class TypeDefElementImpl extends ParamObjectImpl implements TypeDefElement {
	public String getKey() {
		return (String) get("key");
	}

	public String getName() {
		return (String) get("name");
	}
}
