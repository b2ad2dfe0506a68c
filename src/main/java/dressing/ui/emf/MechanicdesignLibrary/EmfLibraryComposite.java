/*
 * Shows the library as a tree read from ModelProvider's model root: design classes, then their
 * groups, then the MechanicDesigns of each group, fully expanded once built. A picked element is
 * forwarded to the selection service only after setSelectionService has been called, so the owner
 * must supply the service before other parts can see the pick.
 */
package dressing.ui.emf.MechanicdesignLibrary;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import dressing.model.ModelProvider;
import param.DesignClasse;
import param.MechanicDesignGroup;
import param.ModelRoot;

/**
 * The design library: the definitions of ModelProvider's library by class and group; the selected definition
 * (a MechanicDesign, or a class or group) is published through the part's selection service.
 */
public class EmfLibraryComposite extends Composite {
	private final IEventBroker eventBroker;
	private ESelectionService selectionService;
	private final TreeViewer treeViewer;

	public EmfLibraryComposite(Composite parent, IEventBroker eventBroker, int style) {
		super(parent, style);
		this.eventBroker = eventBroker;
		setLayout(new GridLayout(1, false));

		Label lblBibliotheque = new Label(this, SWT.NONE);
		lblBibliotheque.setText("Bibliothèque des conceptions");

		treeViewer = new TreeViewer(this, SWT.BORDER | SWT.SINGLE);
		treeViewer.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		treeViewer.setContentProvider(new ITreeContentProvider() {
			@Override
			public Object[] getElements(Object input) {
				// The roots are the design classes, so the input must be a ModelRoot.
				return ((ModelRoot) input).getClasses().getDesignClasse().toArray();
			}

			@Override
			public Object[] getChildren(Object element) {
				// Classes list their categories and groups list their designs; any other element,
				// a MechanicDesign included, has no children.
				if (element instanceof DesignClasse)
					return ((DesignClasse) element).getCategorie().toArray();
				if (element instanceof MechanicDesignGroup)
					return ((MechanicDesignGroup) element).getMechanicdesign().toArray();
				return new Object[0];
			}

			@Override
			public Object getParent(Object element) {
				// The parent comes from EMF containment, which lets the viewer find the path down
				// to an element.
				return ((EObject) element).eContainer();
			}

			@Override
			public boolean hasChildren(Object element) {
				// The full child array is built just to test for emptiness.
				return getChildren(element).length > 0;
			}
		});
		treeViewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Labels read the "name" feature reflectively, so one provider serves classes,
				// groups and designs alike; String.valueOf shows "null" for an unset name.
				EObject definition = (EObject) element;
				return String.valueOf(definition.eGet(definition.eClass().getEStructuralFeature("name")));
			}
		});
		treeViewer.addSelectionChangedListener(event -> {
			// A pick made before a service is set is not published, and a later
			// setSelectionService does not resend it.
			if (selectionService != null)
				selectionService.setSelection(treeViewer.getStructuredSelection().getFirstElement());
		});
		// Expanding right after setting the input shows every design at once.
		treeViewer.setInput(ModelProvider.getModelroot());
		treeViewer.expandAll();
	}

	public void setSelectionService(ESelectionService selectionService) {
		this.selectionService = selectionService;
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}
}
