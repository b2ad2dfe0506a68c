/*
 * An EMF object that groups DesignClasse objects in one EList through getDesignClasse.
 */
package param;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DesignClasses extends EObject {
	EList<DesignClasse> getDesignClasse();
}
