/*
 * An EMF object that pairs a key and a string value with a TypeDef and a TypeDefElement.
 */
package param;

import org.eclipse.emf.ecore.EObject;

public interface MechanicPrivateParam extends EObject {
	String getKey();
	String getValue();
	TypeDef getTypedef();
	TypeDefElement getTypedefelement();
}
