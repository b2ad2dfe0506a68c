/*
 * Every value but the Equation list is a String, including x, y, z, diameter and profondeur and
 * their opposite counterparts.
 */
package param;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface UsinageTrou extends EObject {
	String getDirection();
	String getX();
	String getY();
	String getZ();
	String getDiameter();
	String getProfondeur();
	String getOppositeProfondeur();
	String getOppositeDiameter();
	EList<Equation> getEquation();
}
