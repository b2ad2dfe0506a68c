/*
 * Frames an editor area, supplied by a subclass, above a two-button bar in a modal window, and
 * sets up the buttons for one of four modes. createContents builds the editor area first and the
 * button bar second, because the mode switch in createButtonArea enables or disables the editor
 * area. The run button calls terminer, which runs the subclass check. The close button and the
 * window's close box both go through fermer, which sets CANCEL, calls the subclass cancel, closes
 * the window and disposes the editor area. finish is the success exit: it disposes the editor area
 * and closes with OK. The shell is cached in createContents, and getShell, show and hide all
 * depend on that field.
 */
package dressing.ui.editorWindows;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wb.swt.ResourceManager;

public abstract class EditorWindow extends Window {

	private Button btnRun;
	private Button btnCancel;
	private Composite buttonAreaComposite;
	/**
	 * Mode values kept in updateMode. They pick the run button's label and whether the editor area
	 * accepts input.
	 */
	public static final int create = 1;
	public static final int executeAction = 2;
	public static final int update = 3;
	public static final int View = 4;

	/**
	 * APPLICATION_MODAL blocks input to other windows, and setBlockOnOpen makes open() return only
	 * after this window closes.
	 */
	public EditorWindow(Shell parentShell, int mode) {
		super(parentShell);
		setShellStyle(SWT.TITLE | SWT.RESIZE | SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.APPLICATION_MODAL);
		setBlockOnOpen(true);
		updateMode = mode;
	}

	/**
	 * The constructor body runs after this initializer and overwrites it, so the field holds the
	 * mode passed in. Changing it after createContents does not relabel the buttons.
	 */
	protected int updateMode = create;

	public Shell shell;

	public List<Action> actions;

	public List<Action> getActions() {
		return actions;
	}

	public void setActions(List<Action> actions) {
		this.actions = actions;
	}

	/**
	 * terminer shows this text when check returns false, so check is the place to fill it in.
	 */
	protected String errorMessage = "";
	protected boolean errorExist;

	protected boolean canHandleShellCloseEvent() {
		return true;
	}

	@Override
	public void create() {
		super.create();
		// Runs after super.create has built and sized the shell, so the size computed in
		// createContents is trimmed to fit the display.
		constrainShellSize();
		getShell().setImage(ResourceManager.getPluginImage("Dressing", "icons/zaldalixICon32.jpg"));
	}

	private Composite clientAreaComposite;

	protected Control createContents(Composite parent) {

		parent.setTouchEnabled(true);
		// Cached because getShell is overridden to return this field. Before this line getShell
		// returns null.
		shell = parent.getShell();
		shell.setText("Editeur");
		// JFace's shell listener sends the close box to handleShellCloseEvent, which is overridden
		// below to call fermer.
		shell.addShellListener(getShellListener());

		Composite composite = new Composite(parent, SWT.FILL);
		composite.setTouchEnabled(true);
		GridLayout gridLayout = new GridLayout(1, false);
		composite.setLayout(gridLayout);

		// Must come before createButtonArea, whose mode switch calls setEnabled on
		// clientAreaComposite. In the other order that call would hit a null field.
		clientAreaComposite = createClientArea(composite);

		GridData gd_composite_1 = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		clientAreaComposite.setLayoutData(gd_composite_1);

		buttonAreaComposite = createButtonArea(composite);
		// The bar stays at the bottom right and does not grow, so all extra space goes to the
		// editor area.
		GridData gd_composite_2 = new GridData(SWT.RIGHT, SWT.BOTTOM, false, false, 1, 1);
		gd_composite_2.heightHint = 39;
		buttonAreaComposite.setLayoutData(gd_composite_2);

		composite.setTabList(new Control[] { clientAreaComposite, buttonAreaComposite });

		// When the parent, the composite or the shell is resized, the composite is stretched to
		// the shell's full client area.
		ControlAdapter adaptor = new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				Rectangle area = getShell().getClientArea();
				composite.setBounds(area);
			}
		};
		parent.addControlListener(adaptor);
		composite.addControlListener(adaptor);
		getShell().addControlListener(adaptor);

		if (getUpdateMode() == View) {
			clientAreaComposite.setEnabled(false);
		}

		// Sizes the shell to the preferred size of its contents.
		getShell().setSize(getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT));
		return composite;

	}

	/**
	 * This creates UI controls for the editor area
	 * 
	 * @param parent
	 * 
	 * @return Control should return editor composite
	 */

	protected abstract Composite createClientArea(Composite parent);

	/**
	 * This creates UI controls for the button area where the run and cancel
	 * buttons are located
	 * 
	 * @param parent
	 * @return Composite should return button composite area
	 */

	protected Composite createButtonArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout gl_composite_2 = new GridLayout(2, true);
		gl_composite_2.horizontalSpacing = 0;
		composite.setLayout(gl_composite_2);

		btnRun = new Button(composite, SWT.NONE);
		btnRun.setImage(ResourceManager.getPluginImage("Dressing", "icons/Calculer.png"));
		GridData gd_btnRun = new GridData(SWT.FILL, SWT.BOTTOM, true, true, 1, 1);
		gd_btnRun.heightHint = 31;
		btnRun.setLayoutData(gd_btnRun);
		btnRun.setText("Appliquer");

		btnCancel = new Button(composite, SWT.NONE);
		btnCancel.setImage(ResourceManager.getPluginImage("Dressing", "icons/cancel_22X22.png"));
		GridData gd_btnFermer = new GridData(SWT.FILL, SWT.BOTTOM, true, true, 1, 1);
		gd_btnFermer.heightHint = 31;
		btnCancel.setLayoutData(gd_btnFermer);
		btnCancel.setText("Fermer");

		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				fermer();
			}
		});

		btnRun.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				terminer();
			}
		});

		// For example, update relabels the run button "Modifier", and View hides it so only
		// "Fermer" remains. Any other value leaves the "Appliquer" label set above.
		switch (updateMode) {
		case create:
			getBtnRun().setText("Ajouter");
			getBtnRun().setEnabled(true);
			getBtnRun().setVisible(true);
			clientAreaComposite.setEnabled(true);

			break;
		case executeAction:
			getBtnRun().setText("Appliquer");
			getBtnRun().setEnabled(true);
			getBtnRun().setVisible(true);
			clientAreaComposite.setEnabled(true);
			break;
		case update:
			getBtnRun().setText("Modifier");
			getBtnRun().setEnabled(true);
			getBtnRun().setVisible(true);
			clientAreaComposite.setEnabled(true);
			break;
		case View:
			getBtnRun().setEnabled(false);
			getBtnRun().setVisible(false);
			clientAreaComposite.setEnabled(false);
			break;

		default:
			break;
		}

		return composite;
	}

	/**
	 * Both show and hide do nothing once the shell is disposed. show also maximizes the window.
	 */
	public synchronized void show() {
		if (!shell.isDisposed()) {
			shell.setVisible(true); // ajout de l'éditeur
			shell.setActive();
			shell.setMaximized(true);
		}
	}

	public synchronized void hide() {
		if (!shell.isDisposed()) {
			shell.setVisible(false); // enlevement de l'éditeur
		}
	}

	public void displayMessage(Shell shell, String message) {
		// A borderless, on-top shell centred over the given shell. pack replaces the 600x400 size
		// with the label's preferred size. For example, a shell at x=100 and 800 wide with a
		// 200-wide message gives x = 100 + 400 - 100 = 400.
		final Shell hoverShell = new Shell(shell, SWT.ON_TOP);
		hoverShell.setLayout(new FillLayout());

		Label messageLabel = new Label(hoverShell, SWT.NONE);
		messageLabel.setText(message);

		Point shellLocation = shell.getLocation();

		hoverShell.setSize(600, 400);
		hoverShell.pack();
		hoverShell.setLocation(shellLocation.x + (shell.getSize().x / 2) - (hoverShell.getSize().x / 2),
				shellLocation.y + (shell.getSize().y / 2) - (hoverShell.getSize().y / 2));
		hoverShell.open();

		// close the message after two seconds
		Display.getDefault().timerExec(2000, new Runnable() {
			@Override
			public void run() {
				hoverShell.dispose();
			}
		});
	}

	@Override
	public Shell getShell() {
		return shell;
	}

	public void setShell(Shell shell) {
		this.shell = shell;
	}

	public Button getBtnRun() {
		return btnRun;
	}

	public void setBtnRun(Button btnRun) {
		this.btnRun = btnRun;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}

	public void setBtnCancel(Button btnFermer) {
		this.btnCancel = btnFermer;
	}

	public int getUpdateMode() {
		return updateMode;
	}

	public void setUpdateMode(int updateMode) {
		this.updateMode = updateMode;
	}

	/**
	 * Only failure is handled here. Success just returns true, and closing with OK is left to
	 * finish.
	 */
	public boolean terminer() {
		if (!check()) {
			MessageDialog.openError(getShell(), "Erreur", errorMessage);
			return false;
		}
		return true;
	}

	/**
	 * Disposes the editor area before closing and sets OK so that open() returns OK.
	 */
	public void finish() {

		if (!clientAreaComposite.isDisposed()) {
			clientAreaComposite.dispose();
		}

		System.gc();
		setReturnCode(OK);
		close();
	}

	public abstract boolean check();

	/**
	 * Sets CANCEL first and lets the subclass cancel while its controls still exist. close
	 * disposes the shell and its children, so the isDisposed check keeps the editor area from
	 * being disposed twice.
	 */
	protected void fermer() {
		setReturnCode(CANCEL);
		cancel();
		close();

		if (!clientAreaComposite.isDisposed()) {
			clientAreaComposite.dispose();
		}

	}

	/**
	 * Makes the close box run the same cleanup as the Fermer button.
	 */
	@Override
	protected void handleShellCloseEvent() {
		fermer();
	}

	protected abstract void cancel();

	public void createController() {
	}

}
