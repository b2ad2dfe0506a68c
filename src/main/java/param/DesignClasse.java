/*
 * An EMF object that gives a name and its MechanicDesignGroup list through getCategorie.
 */
package param;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DesignClasse extends EObject {
	String getName();
	EList<MechanicDesignGroup> getCategorie();
}
