/*
 * EMF model object whose only content is a list of MaterialType entries.
 */
package param;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MaterialTypes extends EObject {
	EList<MaterialType> getMaterialTypes();
}
