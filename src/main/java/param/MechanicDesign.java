/*
 * Read-only EMF model object: model id, name, caisson type, and lists of public and private
 * params, equations and elements.
 */
package param;

import java.util.UUID;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MechanicDesign extends EObject {
	UUID getModelId();
	String getName();
	String getDesignCaissonType();
	EList<MechanicPublicParam> getPublicparam();
	EList<MechanicPrivateParam> getPrivateparam();
	EList<Equation> getEquation();
	EList<MechanicDesignElment> getElement();
}
