/*
 * An EMF object with a key and a name; labels show the key when the name is null.
 */
package param;

import org.eclipse.emf.ecore.EObject;

public interface TypeDefElement extends EObject {
	String getKey();
	String getName();
}
