// Stand-in for the e4 model service (EModelService), which needs the running workbench: finds elements of the window's
// model (MWindow, MPart, MPerspective are real model objects) and gives the active perspective; the other model
// operations are not used by the program's parts and throw UnsupportedOperationException.
package standin;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.e4.ui.model.application.ui.MElementContainer;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspectiveStack;
import org.eclipse.e4.ui.workbench.modeling.EModelService;

public class ModelService {

	public static EModelService create() {
		return (EModelService) Proxy.newProxyInstance(ModelService.class.getClassLoader(),
				new Class<?>[] { EModelService.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "find":
						return elements((MUIElement) args[1], (String) args[0], MUIElement.class).stream().findFirst()
								.orElse(null);
					case "findElements":
						return elements((MUIElement) args[0], (String) args[1], (Class<?>) args[2]);
					case "getActivePerspective":
						return elements((MUIElement) args[0], null, MPerspectiveStack.class).stream().findFirst()
								.map(MPerspectiveStack::getSelectedElement).orElse(null);
					default:
						return objectMethod(proxy, method, args);
					}
				});
	}

	/** toString/equals/hashCode of a stand-in proxy; any other method is not used here. */
	static Object objectMethod(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "toString":
			return proxy.getClass().getInterfaces()[0].getSimpleName() + " stand-in";
		case "hashCode":
			return System.identityHashCode(proxy);
		case "equals":
			return proxy == args[0];
		default:
			throw new UnsupportedOperationException(
					method.getDeclaringClass().getSimpleName() + "." + method.getName());
		}
	}

	/** The elements of the model under root (root included) with that id (any id if null) and of that class. */
	public static <T> List<T> elements(MUIElement root, String id, Class<T> type) {
		List<T> found = new ArrayList<>();
		if ((id == null || id.equals(root.getElementId())) && type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof MElementContainer)
			for (Object child : ((MElementContainer<?>) root).getChildren())
				found.addAll(elements((MUIElement) child, id, type));
		return found;
	}
}
