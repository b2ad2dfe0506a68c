/*
 * A public parameter's key and default value, with a TypeDef and a TypeDefElement.
 */
package param;

import org.eclipse.emf.ecore.EObject;

public interface MechanicPublicParam extends EObject {
	String getKey();
	String getDefaultvalue();
	TypeDef getTypedef();
	TypeDefElement getTypedefelement();
}
