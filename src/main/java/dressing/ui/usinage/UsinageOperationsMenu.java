package dressing.ui.usinage;

import dressing.Application;
import dressing.model.usinage.Usinage;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Joins the machining operations editor to the start: on the hole, groove or pocket selected in the project
 * explorer, a dialog holding UsinageCamEditorComposite; its edits go straight to the operations, which the G-code
 * generators of the "Usinage" menu then use.
 */
public class UsinageOperationsMenu {

	private final Application application;

	public UsinageOperationsMenu(Application application) {
		this.application = application;
		application.addMenuItem("Usinage", "Opérations de l'usinage...", this::open);
	}

	private void open() {
		Object selection = application.getSelectionService().getSelection(Application.PART_TREE);
		if (!(selection instanceof Usinage)) {
			MessageDialog.openInformation(application.getShell(), "Usinage",
					"Choisissez un trou, une rainure ou une cavité dans le projet.");
			return;
		}
		Usinage usin = (Usinage) selection;
		new Dialog(application.getShell()) {
			@Override
			protected void configureShell(Shell shell) {
				super.configureShell(shell);
				shell.setText("Opérations de " + usin.getName());
			}

			@Override
			protected Control createDialogArea(Composite parent) {
				Composite area = (Composite) super.createDialogArea(parent);
				new UsinageCamEditorComposite(area, SWT.NONE, usin)
						.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
				return area;
			}

			@Override
			protected void createButtonsForButtonBar(Composite parent) {
				createButton(parent, IDialogConstants.OK_ID, IDialogConstants.CLOSE_LABEL, true);
			}

			@Override
			protected boolean isResizable() {
				return true;
			}
		}.open();
	}
}
