/*
 * Gives the contained TypeDef list; its TypeDefs can be the targets of the parameters' typedef
 * references.
 */
package param.impl;

import org.eclipse.emf.common.util.EList;
import param.TypeDef;
import param.TypeDefCategorie;

public class TypeDefCategorieImpl extends ParamObjectImpl implements TypeDefCategorie {
	public EList<TypeDef> getTypedef() {
		return list("typedef");
	}
}
