/*
 * An EMF object that gives a key, an expression string and its CondtionalEquation list.
 */
package param;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Equation extends EObject {
	String getKey();
	String getExpression();
	EList<CondtionalEquation> getCondtionalequation();
}
