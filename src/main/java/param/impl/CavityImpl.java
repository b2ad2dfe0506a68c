/*
 * Implements Cavity by exposing the "equation" list kept in ParamObjectImpl storage.
 */
package param.impl;

import org.eclipse.emf.common.util.EList;
import param.Cavity;
import param.Equation;

public class CavityImpl extends ParamObjectImpl implements Cavity {
	public EList<Equation> getEquation() {
		return list("equation");
	}
}
