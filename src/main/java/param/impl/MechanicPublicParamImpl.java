/*
 * Reads a public parameter: its key and default value strings, plus the TypeDef and TypeDefElement
 * it refers to by non-containment references, each null until set.
 */
package param.impl;

import param.MechanicPublicParam;
import param.TypeDef;
import param.TypeDefElement;

public class MechanicPublicParamImpl extends ParamObjectImpl implements MechanicPublicParam {
	public String getKey() {
		return (String) get("key");
	}

	public String getDefaultvalue() {
		return (String) get("defaultvalue");
	}

	public TypeDef getTypedef() {
		return (TypeDef) get("typedef");
	}

	public TypeDefElement getTypedefelement() {
		return (TypeDefElement) get("typedefelement");
	}
}
