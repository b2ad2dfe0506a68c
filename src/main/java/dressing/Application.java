package dressing;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

import dressing.ui.exemples.tableaux.TableViewControls;
import dressing.ui.update.UpdateProductWizard;
import standin.SelectionService;
import standin.Workbench;

/**
 * The start of the program: does the host's part of the e4 workbench that cannot run here (see README). Opens the
 * main window "Dressing" with its menu bar, the project explorer and the design library, holds a real e4 context
 * with the window's services, and publishes the explorer's selection under the part ids the handlers read.
 */
public class Application {
	public static final String PART_TREE = "dressing.part.tree";
	public static final String PART_EXPLORER = "dressing.part.projectexplorer";
	public static final String PART_LIBRARY = "dressing.part.bibliothque";

	private final Display display;
	private final Shell shell;
	private final IEclipseContext context;
	private final SelectionService selectionService = new SelectionService();
	private final Map<String, Menu> menus = new HashMap<>();
	private final TreeViewer explorer;
	private final Composite libraryArea;

	public Application(Display display) {
		this.display = display;
		shell = new Shell(display);
		shell.setText("Dressing");
		shell.setSize(1100, 750);
		shell.setLayout(new FillLayout());
		shell.setMenuBar(new Menu(shell, SWT.BAR));

		context = EclipseContextFactory.create("dressing");
		context.set(Display.class, display);
		context.set(Shell.class, shell);
		context.set(ESelectionService.class, selectionService);
		MWindow window = MBasicFactory.INSTANCE.createTrimmedWindow();
		window.setLabel("Dressing");
		window.setContext(context);
		context.set(MWindow.class, window);

		SashForm sash = new SashForm(shell, SWT.HORIZONTAL);
		explorer = new TreeViewer(sash, SWT.BORDER | SWT.SINGLE);
		explorer.addSelectionChangedListener(e -> {
			Object selected = explorer.getStructuredSelection().getFirstElement();
			selectionService.forPart(PART_TREE).setSelection(selected);
			selectionService.forPart(PART_EXPLORER).setSelection(selected);
		});
		libraryArea = new Composite(sash, SWT.NONE);
		libraryArea.setLayout(new FillLayout());
		sash.setWeights(1, 1);

		addMenuItem("Fichier", "Quitter", shell::close);
		// the jobs of the program, one menu item each, are added below
		addMenuItem("Aide", "Mise à jour", () -> {
			UpdateProductWizard wizard = new UpdateProductWizard();
			wizard.setWorkbench(new Workbench(shell, context));
			new WizardDialog(shell, wizard).open();
		});
		addMenuItem("Aide", "Exemple: personnes et matériaux", () -> TableViewControls.main(new String[0]));
	}

	/** Adds an item to the named menu of the menu bar (made on first use). */
	public MenuItem addMenuItem(String menuName, String label, Runnable action) {
		Menu menu = menus.computeIfAbsent(menuName, name -> {
			MenuItem header = new MenuItem(shell.getMenuBar(), SWT.CASCADE);
			header.setText(name);
			Menu dropDown = new Menu(shell, SWT.DROP_DOWN);
			header.setMenu(dropDown);
			return dropDown;
		});
		MenuItem item = new MenuItem(menu, SWT.PUSH);
		item.setText(label);
		item.addListener(SWT.Selection, e -> action.run());
		return item;
	}

	/**
	 * Does what the e4 command service would: makes the handler in the window's context and invokes its
	 * {@code @Execute} method when its {@code @CanExecute} method (if any) allows it. Returns whether it ran.
	 */
	public boolean executeHandler(Class<?> handlerClass) {
		Object handler = ContextInjectionFactory.make(handlerClass, context);
		Object enabled = ContextInjectionFactory.invoke(handler, CanExecute.class, context, Boolean.TRUE);
		if (!Boolean.TRUE.equals(enabled)) {
			return false;
		}
		ContextInjectionFactory.invoke(handler, Execute.class, context);
		return true;
	}

	public Shell getShell() {
		return shell;
	}

	public IEclipseContext getContext() {
		return context;
	}

	public SelectionService getSelectionService() {
		return selectionService;
	}

	public TreeViewer getExplorer() {
		return explorer;
	}

	public Composite getLibraryArea() {
		return libraryArea;
	}

	/** Opens the main window and runs the event loop until it is closed. */
	public void run() {
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		context.dispose();
	}

	public static void main(String[] args) {
		Display display = Display.getDefault();
		new Application(display).run();
		display.dispose();
	}
}
