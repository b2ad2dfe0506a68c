/*
 * An EMF object that gives a Quincaillerie, a name and an int through getNombreFix.
 */
package param;

import org.eclipse.emf.ecore.EObject;

public interface QuincaillerieInstance extends EObject {
	Quincaillerie getQuincaillerie();
	String getName();
	int getNombreFix();
}
