package dressing;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.e4.core.commands.ECommandService;
import org.eclipse.e4.core.commands.EHandlerService;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StyledString;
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

import dramelin.AccessoiresMenu;
import dressing.handlers.CustomiseParameters;
import dressing.handlers.ReinitialiserParameters;
import dressing.cam.model.Tool;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Kitchen;
import dressing.model.Dressing;
import dressing.model.ModelProvider;
import dressing.model.ModelTest;
import dressing.model.Project3D;
import dressing.model.TreeElement;
import dressing.model.ZaldaLixProject;
import dressing.model.evalutor.GeometricEngineException;
import dressing.ui.configuration.ParametersDialog;
import dressing.ui.emf.MechanicdesignLibrary.AjouterConceptionHandler;
import dressing.ui.emf.MechanicdesignLibrary.EmfLibraryPart;
import dressing.ui.emf.MechanicdesignLibrary.KitchenMenu;
import dressing.ui.engine3d.SceneEditorsMenu;
import dressing.ui.etagere.CaissonElementsMenu;
import dressing.ui.dressing.DesignWizardsMenu;
import dressing.ui.exemples.tableaux.TableViewControls;
import dressing.ui.modelprovders.NameLabelProvider;
import dressing.ui.update.UpdateProductWizard;
import dressing.ui.usinage.UsinageOperationsMenu;
import standin.CommandService;
import standin.EventBroker;
import standin.HandlerService;
import standin.ModelService;
import standin.PartService;
import standin.SelectionService;
import standin.Workbench;
import tech.dranevik.shapes2D.CamMenu;
import utils.ParametersProvider;
import utils.TestModelProvider;

/**
 * The start of the program: does the host's part of the e4 workbench that cannot run here (see README). Opens the
 * main window "Dressing" with its menu bar, the project explorer and the design library, holds a real e4 context
 * with the window's services, and publishes the explorer's selection under the part ids the handlers read.
 */
public class Application {
	/**
	 * Handlers read the selection under these ids. The explorer publishes under both PART_TREE and
	 * PART_EXPLORER, and the library publishes under its own.
	 */
	public static final String PART_TREE = "dressing.part.tree";
	public static final String PART_EXPLORER = "dressing.part.projectexplorer";
	public static final String PART_LIBRARY = "dressing.part.bibliothque";

	private final Display display;
	private final Shell shell;
	private final IEclipseContext context;
	/**
	 * One selection service for the window. forPart hands out the per-part views that the explorer
	 * writes to and that the library part receives.
	 */
	private final SelectionService selectionService = new SelectionService();
	private final Map<String, Menu> menus = new HashMap<>();
	private final TreeViewer explorer;
	private final Composite libraryArea;
	private final ZaldaLixProject kitchens = new ZaldaLixProject();
	private Project3D project;

	public Application(Display display) {
		this.display = display;
		shell = new Shell(display);
		shell.setText("Dressing");
		shell.setSize(1100, 750);
		shell.setLayout(new FillLayout());
		// The menu bar must exist before any addMenuItem call, because the menus are hung on it.
		shell.setMenuBar(new Menu(shell, SWT.BAR));

		// The context is filled before the explorer and the project, so that setProject can
		// publish the project into it.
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
			// Both ids get the same first element, or null on an empty selection; SWT.SINGLE keeps
			// the selection to one element.
			selectionService.forPart(PART_TREE).setSelection(selected);
			selectionService.forPart(PART_EXPLORER).setSelection(selected);
		});
		explorer.setContentProvider(new ExplorerContentProvider());
		// the explorer labels its elements with NameLabelProvider, and its kitchens with their names
		explorer.setLabelProvider(new DelegatingStyledCellLabelProvider(new NameLabelProvider(display) {
			@Override
			public StyledString getStyledText(Object element) {
				return element instanceof Kitchen kitchen ? new StyledString(kitchen.getNodeName())
						: super.getStyledText(element);
			}
		}));
		// Filled only when empty, so the parameters are not added twice.
		if (ModelProvider.getListParam().isEmpty())
			new ParametersProvider().fillparamList();
		ModelProvider.setTools(Tool.loadTools()); // the machine's tools, from the shipped tools.properties
		// This local shadows the field; setProject is what stores it.
		Project3D project = new Project3D();
		project.setName("Projet");
		// Needs the explorer and the context set above. It also sets the explorer's input, which
		// needs the content provider installed first.
		setProject(project);
		libraryArea = new Composite(sash, SWT.NONE);
		libraryArea.setLayout(new FillLayout());
		sash.setWeights(1, 1);

		// Fichier is the first menu named, so it is the leftmost one on the bar.
		addMenuItem("Fichier", "Quitter", shell::close);
		// the jobs of the program, one menu item each, are added below
		new DesignWizardsMenu(this);
		new CaissonElementsMenu(this); // shelves, drawers, drawer block, door, back, separator, hinges
		new SceneEditorsMenu(this); // the scene editors
		new CamMenu(this); // G-code, DXF and drawings of the selected piece or wardrobe
		new UsinageOperationsMenu(this); // the operations of the selected hole, groove or pocket
		new AccessoiresMenu(this); // create an accessory, apply one to the selected design's pieces
		new KitchenMenu(this); // kitchens of the library's designs
		addMenuItem("Paramètres", "Personnaliser les paramètres", () -> executeHandler(CustomiseParameters.class));
		addMenuItem("Paramètres", "Réinitialiser les paramètres", () -> {
			// the element's formulas take the program's values again
			if (executeHandler(ReinitialiserParameters.class)
					&& selectionService.getSelection(PART_TREE) instanceof DesignObject3D design) {
				ParametersDialog.reconstruire(shell, design);
				explorer.refresh();
			}
		});
		addMenuItem("Paramètres", "Paramètres de l'élément...", () -> {
			// The dialog needs parameters already customised on the element; a design with null or
			// empty params gets the hint instead.
			if (selectionService.getSelection(PART_TREE) instanceof DesignObject3D design
					&& design.getParams() != null && !design.getParams().isEmpty()) {
				new ParametersDialog(shell, design).open();
				explorer.refresh();
			} else
				MessageDialog.openInformation(shell, "Paramètres de l'élément", "Personnalisez d'abord les paramètres"
						+ " de l'élément (Paramètres > Personnaliser les paramètres).");
		});
		addMenuItem("Aide", "Mise à jour", () -> {
			UpdateProductWizard wizard = new UpdateProductWizard();
			wizard.setWorkbench(new Workbench(shell, context));
			new WizardDialog(shell, wizard).open();
		});
		addMenuItem("Aide", "Exemple: personnes et matériaux", () -> TableViewControls.main(new String[0]));
		// the wardrobe of dressing.model.ModelTest, built into the explorer's project
		addMenuItem("Projet", "Exemple: dressing", () -> {
			try {
				Dressing exemple = ModelTest.exemple();
				exemple.setUpdatechildsPositions();
				getProject().addElement(exemple);
				explorer.expandToLevel(exemple, 1);
			} catch (DesignException | GeometricEngineException e) {
				MessageDialog.openError(shell, "Exemple: dressing", e.getMessage());
			}
		});
		// the design library part, made as the e4 renderer would, with stand-ins of the window's services
		MPart libraryPart = MBasicFactory.INSTANCE.createPart();
		libraryPart.setElementId(PART_LIBRARY);
		libraryPart.setLabel("Bibliothèque");
		window.getChildren().add(libraryPart);
		// A child context, so the library's own services and selection stay local to it and
		// everything else falls back to the window's.
		IEclipseContext libraryContext = context.createChild(PART_LIBRARY);
		libraryContext.set(IEventBroker.class, new EventBroker());
		libraryContext.set(EPartService.class, PartService.create(window));
		libraryContext.set(EModelService.class, ModelService.create());
		libraryContext.set(EHandlerService.class, new HandlerService(libraryContext));
		libraryContext.set(ECommandService.class, new CommandService());
		// The library publishes and reads its own selection under PART_LIBRARY, apart from the
		// explorer's.
		libraryContext.set(ESelectionService.class, selectionService.forPart(PART_LIBRARY));
		// Set before make, so injection into EmfLibraryPart can hand it this composite.
		libraryContext.set(Composite.class, libraryArea);
		libraryPart.setObject(ContextInjectionFactory.make(EmfLibraryPart.class, libraryContext));
		libraryPart.setWidget(libraryArea);
		if (ModelProvider.getMateriallist().isEmpty()) // the panels' materials the library's designs are built with
			ModelProvider.getMateriallist().addAll(new TestModelProvider().getMateriallist());
		addMenuItem("Bibliothèque", "Ajouter la conception choisie", () -> {
			if (executeHandler(AjouterConceptionHandler.class))
				explorer.refresh();
		});
	}

	/** Adds an item to the named menu of the menu bar (made on first use). */
	public MenuItem addMenuItem(String menuName, String label, Runnable action) {
		// computeIfAbsent makes the cascade header and drop-down once per menu name. Menus appear
		// on the bar in the order their names are first used, and items in the order they are
		// added.
		Menu menu = menus.computeIfAbsent(menuName, name -> {
			MenuItem header = new MenuItem(shell.getMenuBar(), SWT.CASCADE);
			header.setText(name);
			Menu dropDown = new Menu(shell, SWT.DROP_DOWN);
			header.setMenu(dropDown);
			return dropDown;
		});
		MenuItem item = new MenuItem(menu, SWT.PUSH);
		item.setText(label);
		// the job runs in the display's realm, the default realm the e4 workbench gives its windows' bindings
		item.addListener(SWT.Selection, e -> Realm.runWithDefault(DisplayRealm.getRealm(display), action));
		return item;
	}

	/**
	 * Does what the e4 command service would: makes the handler in the window's context and invokes its
	 * {@code @Execute} method when its {@code @CanExecute} method (if any) allows it. Returns whether it ran.
	 */
	public boolean executeHandler(Class<?> handlerClass) {
		// The handler is made fresh for each run, with its fields injected from the window
		// context.
		Object handler = ContextInjectionFactory.make(handlerClass, context);
		// A handler with no @CanExecute method gets the default TRUE and runs. Any other result,
		// null included, stops it.
		Object enabled = ContextInjectionFactory.invoke(handler, CanExecute.class, context, Boolean.TRUE);
		if (!Boolean.TRUE.equals(enabled)) {
			return false;
		}
		// The return value of @Execute is ignored.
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

	/** the current project, root of the explorer (a new project replaces it) */
	public Project3D getProject() {
		return project;
	}

	public TreeViewer getExplorer() {
		return explorer;
	}

	/** makes the project the current one: the explorer shows it and its changes, the handlers get it */
	public void setProject(Project3D project) {
		this.project = project;
		// syncExec runs the refresh on the UI thread, whatever thread fires the change, and waits
		// for it. The disposed check covers changes that arrive after the window is closed.
		PropertyChangeListener refresh = e -> display.syncExec(() -> {
			if (!explorer.getControl().isDisposed())
				explorer.refresh();
		});
		// Listeners go on the given project only; nothing is removed from a project it replaces.
		project.addPropertyChangeListener(refresh);
		// a design shows its error state: the explorer is redrawn when a design of the project fails or is rebuilt
		project.addPropertyChangeListener("project.child.added", e -> {
			((DesignObject3D) e.getNewValue()).addPropertyChangeListener("project.error", refresh);
			((DesignObject3D) e.getNewValue()).addPropertyChangeListener("project.recalculate", refresh);
		});
		// Handlers made after this get the new project injected.
		context.set(Project3D.class, project);
		explorer.setInput(this); // its roots: the project, then the kitchens
	}

	/** the kitchens (scenes 3D) the explorer shows after the project */
	public ZaldaLixProject getKitchens() {
		return kitchens;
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
		// The context is disposed only once the shell is gone and the loop has stopped
		// dispatching.
		context.dispose();
	}

	public static void main(String[] args) {
		Display display = Display.getDefault();
		new Application(display).run();
		display.dispose();
	}

	/**
	 * the explorer's tree: the project with its designs, then the kitchens, the children of design objects (getChilds) and of
	 * tree elements (getChildren)
	 */
	class ExplorerContentProvider implements ITreeContentProvider {
		@Override
		public Object[] getElements(Object input) {
			// The viewer input is not used; the roots come from the fields. The project must be
			// set before setInput, because List.of refuses null.
			List<Object> roots = new ArrayList<>(List.of(project));
			roots.addAll(kitchens.getKitchens());
			return roots.toArray();
		}

		@Override
		public Object[] getChildren(Object element) {
			// A design is tested first, so an element that is also a TreeElement shows its
			// getChilds.
			if (element instanceof DesignObject3D design)
				return design.getChilds().toArray();
			if (element instanceof TreeElement node)
				return node.getChildren();
			return new Object[0];
		}

		@Override
		public Object getParent(Object element) {
			// Kitchens are roots, so their parent is the viewer input itself.
			if (element instanceof Kitchen)
				return explorer.getInput();
			if (element instanceof DesignObject3D design)
				return design.getKitchen() != null ? design.getKitchen() : design.getParentdesign();
			if (element instanceof TreeElement node)
				return node.getDirectParent();
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			if (element instanceof DesignObject3D design)
				return !design.getChilds().isEmpty();
			if (element instanceof TreeElement node)
				return node.hasChildren();
			return false;
		}
	}
}
