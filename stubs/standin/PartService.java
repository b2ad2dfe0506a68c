// Stand-in for the e4 part service (EPartService), which needs the running workbench: the parts are those of the
// window's model; hiding a part stops rendering it and hides its widget. The other part operations are not used by
// the program's parts and throw UnsupportedOperationException.
package standin;

import java.lang.reflect.Proxy;

import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.swt.widgets.Control;

public class PartService {

	public static EPartService create(MWindow window) {
		return (EPartService) Proxy.newProxyInstance(PartService.class.getClassLoader(),
				new Class<?>[] { EPartService.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getParts":
						return ModelService.elements(window, null, MPart.class);
					case "findPart":
						return ModelService.elements(window, (String) args[0], MPart.class).stream().findFirst()
								.orElse(null);
					case "hidePart":
						MPart part = (MPart) args[0];
						part.setToBeRendered(false);
						if (part.getWidget() instanceof Control)
							((Control) part.getWidget()).setVisible(false);
						return null;
					case "isPartVisible":
						return ((MPart) args[0]).isToBeRendered();
					default:
						return ModelService.objectMethod(proxy, method, args);
					}
				});
	}
}
