package dressing.ui.util;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A tool window of the 3D editor, made once and shown or hidden over the scene: its editor area and an
 * "Appliquer" button (terminer) and a "Fermer" button that hides it; closing the shell hides it too.
 */
public abstract class EditorWindow extends Window {

	public Shell shell;

	public EditorWindow(Shell parentShell) {
		super(parentShell);
		setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.RESIZE | SWT.MODELESS);
		setBlockOnOpen(false);
	}

	@Override
	protected Control createContents(Composite parent) {
		shell = parent.getShell();
		shell.setText("Editeur");

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));

		createClientArea(composite).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		Composite buttonArea = new Composite(composite, SWT.NONE);
		buttonArea.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, false, false, 1, 1));
		buttonArea.setLayout(new GridLayout(2, true));

		Button btnRun = new Button(buttonArea, SWT.NONE);
		btnRun.setLayoutData(new GridData(SWT.FILL, SWT.BOTTOM, true, true, 1, 1));
		btnRun.setText("Appliquer");
		btnRun.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				terminer();
			}
		});

		Button btnCancel = new Button(buttonArea, SWT.NONE);
		btnCancel.setLayoutData(new GridData(SWT.FILL, SWT.BOTTOM, true, true, 1, 1));
		btnCancel.setText("Fermer");
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				hide();
			}
		});
		return composite;
	}

	/** Creates the editor area. */
	protected abstract Composite createClientArea(Composite parent);

	/** Applies the editor to the edited object; here it only hides the window. */
	public void terminer() {
		hide();
	}

	public synchronized void show() {
		if (!shell.isDisposed()) {
			shell.setVisible(true);
			shell.setActive();
		}
	}

	public synchronized void hide() {
		if (!shell.isDisposed()) {
			shell.setVisible(false);
		}
	}

	@Override
	protected void handleShellCloseEvent() {
		hide();
	}
}
