/*
 * Implements CondtionalEquation by reading the "whenexpression" and "expression" strings from
 * ParamObjectImpl storage.
 */
package param.impl;

import param.CondtionalEquation;

public class CondtionalEquationImpl extends ParamObjectImpl implements CondtionalEquation {
	public String getWhenexpression() {
		return (String) get("whenexpression");
	}

	public String getExpression() {
		return (String) get("expression");
	}
}
