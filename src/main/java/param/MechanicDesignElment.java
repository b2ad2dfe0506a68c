/*
 * One element of a MechanicDesign: name, piece type, equations and UsinageTrou list, with a
 * settable facade type and facade-free flag.
 */
package param;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MechanicDesignElment extends EObject {
	String getName();
	String getPiecetype();
	EList<Equation> getEquation();
	TypeDefElement getFacadeType();
	void setFacadeType(TypeDefElement value);
	boolean isFacadeTypeFree();
	void setFacadeTypeFree(boolean value);
	EList<UsinageTrou> getUsinagetrou();
}
