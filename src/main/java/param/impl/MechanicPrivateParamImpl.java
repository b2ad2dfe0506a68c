/*
 * Reads a private parameter: its key and value strings, plus the TypeDef and TypeDefElement it
 * refers to by non-containment references, each null until set.
 */
package param.impl;

import param.MechanicPrivateParam;
import param.TypeDef;
import param.TypeDefElement;

public class MechanicPrivateParamImpl extends ParamObjectImpl implements MechanicPrivateParam {
	public String getKey() {
		return (String) get("key");
	}

	public String getValue() {
		return (String) get("value");
	}

	public TypeDef getTypedef() {
		return (TypeDef) get("typedef");
	}

	public TypeDefElement getTypedefelement() {
		return (TypeDefElement) get("typedefelement");
	}
}
