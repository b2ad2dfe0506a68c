// Stand-in for the e4 workbench (org.eclipse.e4.ui.workbench.IWorkbench), which the e4 runtime would create and
// inject: here the workbench is the program's main Shell; close() closes it (after the event being handled), which
// ends the program's event loop.
package standin;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.e4.ui.workbench.IWorkbench;
import org.eclipse.swt.widgets.Shell;

public class Workbench implements IWorkbench {
	private final Shell shell;
	private final MApplication application;

	public Workbench(Shell shell, IEclipseContext context) {
		this.shell = shell;
		application = MApplicationFactory.INSTANCE.createApplication();
		application.setElementId("dressing");
		application.setContext(context);
	}

	/** As the e4 workbench's, the shutdown happens once the event being handled is done: the main shell closes then. */
	@Override
	public boolean close() {
		shell.getDisplay().asyncExec(() -> {
			if (!shell.isDisposed()) {
				shell.close();
			}
		});
		return true;
	}

	@Override
	public MApplication getApplication() {
		return application;
	}

	@Override
	public String getId() {
		return application.getElementId();
	}

	/** No launcher here to start the program again: the workbench only closes. */
	@Override
	public boolean restart() {
		return close();
	}
}
