/*
 * An EMF object with two strings: an expression and a whenexpression.
 */
package param;

import org.eclipse.emf.ecore.EObject;

public interface CondtionalEquation extends EObject {
	String getWhenexpression();
	String getExpression();
}
