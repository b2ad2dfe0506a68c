/*
 * A keyed EMF object that lists TypeDefElement entries, and whose getElement takes a key string.
 */
package param;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TypeDef extends EObject {
	String getKey();
	EList<TypeDefElement> getElements();
	TypeDefElement getElement(String key);
}
