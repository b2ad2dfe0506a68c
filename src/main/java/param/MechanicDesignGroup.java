/*
 * A named EMF object whose getMechanicdesign list holds MechanicDesign objects.
 */
package param;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MechanicDesignGroup extends EObject {
	String getName();
	EList<MechanicDesign> getMechanicdesign();
}
