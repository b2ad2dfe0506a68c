/*
 * EMF model object pairing a MaterialType with a texture string, both writable.
 */
package param;

import org.eclipse.emf.ecore.EObject;

public interface Material extends EObject {
	MaterialType getMaterial();
	void setMaterial(MaterialType value);
	String getTexture();
	void setTexture(String value);
}
