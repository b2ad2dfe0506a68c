/*
 * EMF model object read through three getters: a model id, a name and its Quincailleries.
 */
package param;

import java.util.UUID;
import org.eclipse.emf.ecore.EObject;

public interface Accessoire extends EObject {
	UUID getModelId();
	String getName();
	Quincailleries getQuincailleries();
}
