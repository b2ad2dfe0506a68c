/*
 * An EMF object that gives an Accessoire and an int through getNombreFix.
 */
package param;

import org.eclipse.emf.ecore.EObject;

public interface AccessoireInstance extends EObject {
	Accessoire getAccessoire();
	int getNombreFix();
}
