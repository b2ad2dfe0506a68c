/*
 * An EMF object that gives one UUID through getModelId, which QuincaillerieImpl reads from its
 * modelId feature.
 */
package param;

import java.util.UUID;
import org.eclipse.emf.ecore.EObject;

public interface Quincaillerie extends EObject {
	UUID getModelId();
}
