/*
 * Gives the live containment list of this Rainure's equations.
 */
package param.impl;

import org.eclipse.emf.common.util.EList;
import param.Equation;
import param.Rainure;

public class RainureImpl extends ParamObjectImpl implements Rainure {
	public EList<Equation> getEquation() {
		return list("equation");
	}
}
