/*
 * EMF model object whose only content is a list of Equation entries.
 */
package param;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Rainure extends EObject {
	EList<Equation> getEquation();
}
