/*
 * Root object reaching the design classes, the TypeDef category and the material types.
 */
package param;

import org.eclipse.emf.ecore.EObject;

public interface ModelRoot extends EObject {
	DesignClasses getClasses();
	TypeDefCategorie getCategorie();
	MaterialTypes getMaterialType();
}
