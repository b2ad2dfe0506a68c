/*
 * Reads a TypeDef's key and contained elements, and looks up an element by key.
 */
package param.impl;

import org.eclipse.emf.common.util.EList;
import param.TypeDef;
import param.TypeDefElement;

public class TypeDefImpl extends ParamObjectImpl implements TypeDef {
	public String getKey() {
		return (String) get("key");
	}

	public EList<TypeDefElement> getElements() {
		return list("elements");
	}

	/**
	 * Searches in list order and returns the first element whose key equals the argument. It
	 * returns null when none matches, and a null key throws NullPointerException.
	 */
	public TypeDefElement getElement(String key) {
		for (TypeDefElement element : getElements())
			if (key.equals(element.getKey()))
				return element;
		return null;
	}
}
