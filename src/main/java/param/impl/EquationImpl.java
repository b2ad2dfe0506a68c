/*
 * Answers Equation by reading the features key, expression and condtionalequation of EClass
 * Equation; the list comes back through an unchecked cast.
 */
package param.impl;

import org.eclipse.emf.common.util.EList;
import param.CondtionalEquation;
import param.Equation;

public class EquationImpl extends ParamObjectImpl implements Equation {
	public String getKey() {
		return (String) get("key");
	}

	public String getExpression() {
		return (String) get("expression");
	}

	public EList<CondtionalEquation> getCondtionalequation() {
		return list("condtionalequation");
	}
}
