/*
 * Reads a hole machining: its direction, x, y, z, diameter, depth and opposite-side diameter and
 * depth. All are plain strings, because ParamPackageImpl gives them no type; it also gives a
 * contained list of equations.
 */
package param.impl;

import org.eclipse.emf.common.util.EList;
import param.Equation;
import param.UsinageTrou;

public class UsinageTrouImpl extends ParamObjectImpl implements UsinageTrou {
	public String getDirection() {
		return (String) get("direction");
	}

	public String getX() {
		return (String) get("x");
	}

	public String getY() {
		return (String) get("y");
	}

	public String getZ() {
		return (String) get("z");
	}

	public String getDiameter() {
		return (String) get("diameter");
	}

	public String getProfondeur() {
		return (String) get("profondeur");
	}

	public String getOppositeProfondeur() {
		return (String) get("oppositeProfondeur");
	}

	public String getOppositeDiameter() {
		return (String) get("oppositeDiameter");
	}

	public EList<Equation> getEquation() {
		return list("equation");
	}
}
