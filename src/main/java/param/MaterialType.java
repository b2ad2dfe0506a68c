/*
 * EMF model object that exposes only a name, read-only.
 */
package param;

import org.eclipse.emf.ecore.EObject;

public interface MaterialType extends EObject {
	String getName();
}
