/*
 * Provides a single shared dialog for editing one arrow (Fleche): its length, its offset, its
 * colour and which end or ends carry the arrowhead. setFleche copies the arrow's values into the
 * widgets, and terminer writes the widget values back onto the same arrow. Lengths and offsets are
 * stored in the spinners as integers at 1000 times their value, so three decimals survive. The
 * widget fields and the colour field are created in createClientArea, so setFleche and terminer
 * expect that to have run already, which getInstance ensures.
 */
package dressing.ui.util;

import dressing.ui.parts.GdxPart;

import gdxapp.Commun.Fleche;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.RGBA;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.wb.swt.SWTResourceManager;

public class FlecheEditorWindow extends EditorWindow {
	/**
	 * Lazily built shared window, parented to GdxPart.parentShell.
	 */
	private static FlecheEditorWindow instance;
	private Spinner spnOffset;
	private Label lblRetrait;
	private Spinner spnLength;
	private Fleche selectedFleche;
	private Button ddouble;
	private Button end;
	private Button start;
	private Color color;
	private Label colorLabel;

	/**
	 * Locks on the class so that concurrent first calls build only one window; create() and
	 * constrainShellSize() run once, on that first call, and later calls return the same instance.
	 */
	public static FlecheEditorWindow getInstance() {
		synchronized (FlecheEditorWindow.class) {
			if (instance == null) {
				instance = new FlecheEditorWindow(GdxPart.parentShell);
				instance.create();
				instance.constrainShellSize();
			}
			return instance;
		}
	}

	/**
	 * Create the dialog.
	 * 
	 * @param parentShell
	 */
	public FlecheEditorWindow(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Create contents of the dialog.
	 * 
	 * @param parent
	 */
	@Override
	protected Composite createClientArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NO_BACKGROUND);
		composite.setTouchEnabled(true);
		composite.setLayout(new GridLayout(3, false));

		Label lblLongeur = new Label(composite, SWT.NONE);
		lblLongeur.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblLongeur.setText("Longeur");

		// Holds the length times 1000, so 1500 stands for 1.5.
		spnLength = new Spinner(composite, SWT.BORDER);
		spnLength.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		spnLength.setMaximum(100000000);
		spnLength.setMinimum(-1000000);

		lblRetrait = new Label(composite, SWT.NONE);
		lblRetrait.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblRetrait.setText("Retrait");

		// Holds the offset times 1000, so the range 10 to 1000 covers 0.01 to 1.0 before scaling;
		// values loaded outside this range are clamped by the spinner.
		spnOffset = new Spinner(composite, SWT.BORDER);
		spnOffset.setMaximum(1000);
		spnOffset.setMinimum(10);
		spnOffset.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		{
			Label lblCoulour = new Label(composite, SWT.NONE);
			lblCoulour.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
			lblCoulour.setText("Coulour");
		}
		{
			// The blank text gives the label width, and its background acts as the colour swatch
			// that the chooser button reads and updates.
			colorLabel = new Label(composite, SWT.NONE);
			colorLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			colorLabel.setText("                                                              ");
			colorLabel.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_FOREGROUND));
		}
		{
			final Button btncolorChooser = new Button(composite, SWT.NONE);
			btncolorChooser.setText("...");
			btncolorChooser.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {

					// Starts from the swatch's current background, not from the colour field, so
					// both must stay in step.
					ColorDialog dlg = new ColorDialog(shell);

					// Set the selected color in the dialog from
					// user's selected color
					dlg.setRGB(colorLabel.getBackground().getRGB());

					// Change the title bar text
					dlg.setText("Choose a Color");

					// Open the dialog and retrieve the selected color
					RGB rgb = dlg.open();
					// open() returns null when the user cancels, which leaves both the swatch and
					// the colour field unchanged.
					if (rgb != null) {
						// Dispose the old color.
						color.dispose();
						// Create the new color from the new RGB
						color = new Color(shell.getDisplay(), rgb);
						colorLabel.setBackground(color);
					}
				}
			});
		}

		{
			Group dir = new Group(composite, SWT.NONE);
			dir.setText("Direction");
			dir.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 3, 1));
			dir.setLayout(new GridLayout(3, false));

			// The three radio buttons share one parent group, so SWT keeps at most one of them
			// selected.
			this.start = new Button(dir, SWT.RADIO);
			start.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, true, true, 1, 1));
			start.setText("Debut");

			this.end = new Button(dir, SWT.RADIO);
			end.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, true, true, 1, 1));
			end.setText("Fin");

			this.ddouble = new Button(dir, SWT.RADIO);
			ddouble.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, true, true, 1, 1));
			ddouble.setText("Double");
		}

		// Default green, owned by this window and disposed whenever setFleche or the chooser
		// replaces it.
		color = new Color(shell.getDisplay(), new RGB(0, 255, 0));

		return composite;
	}

	@Override
	public void terminer() {
		// Requires a non-null arrow from setFleche. Each spinner value is divided by 1000 and
		// multiplied by the segment scale: with a length spinner at 1500 and a scale of 2,
		// setLength receives 3.0.
		float scale = selectedFleche.getFlecheSegment().getScale();
		float l = spnLength.getSelection();
		l /= 1000f;
		l *= scale;
		selectedFleche.getFlecheSegment().setLength(l, 1);
		float offset = spnOffset.getSelection();
		offset /= 1000f;
		offset *= scale;
		selectedFleche.getLine().setOffset(offset);

		// direction: 0 = start, 1 = end, 2 = both
		if (start.getSelection())
			selectedFleche.setDirection(0);
		else if (end.getSelection())
			selectedFleche.setDirection(1);
		else if (ddouble.getSelection())
			selectedFleche.setDirection(2);

		// Converts SWT's 0 to 255 channels to libGDX's 0 to 1 floats, so 255 becomes 1.0.
		selectedFleche.getLine().setColor(new com.badlogic.gdx.graphics.Color(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, color.getAlpha() / 255f));

	}

	/**
	 * A null arrow is stored but leaves every widget as it was, so a later terminer call would
	 * fail on it.
	 */
	public void setFleche(Fleche selectedFleche, boolean makeVisible) {
		this.selectedFleche = selectedFleche;

		if (selectedFleche != null) {
			float l = this.selectedFleche.getFlecheSegment().getMeasurement();
			spnLength.setSelection(Math.round(l * 1000f));

			// Divides the stored offset by the scale, reversing the multiplication in terminer; an
			// offset of 0.6 at scale 2 shows as 300.
			float offset = this.selectedFleche.getLine().getOffset() / this.selectedFleche.getFlecheSegment().getScale();
			spnOffset.setSelection(Math.round(offset * 1000f));

			// A direction other than 0, 1 or 2 leaves the radio buttons as they were.
			if (selectedFleche.getDirection() == 0) {
				start.setSelection(true);
				end.setSelection(false);
				ddouble.setSelection(false);
			} else if (selectedFleche.getDirection() == 1) {
				end.setSelection(true);
				start.setSelection(false);
				ddouble.setSelection(false);
			} else if (selectedFleche.getDirection() == 2) {
				ddouble.setSelection(true);
				end.setSelection(false);
				start.setSelection(false);
			}
			color.dispose();
			// Each channel is truncated, not rounded, so 0.5 becomes 127, and terminer then writes
			// back about 0.498.
			color = new Color(shell.getDisplay(), new RGBA((int) (255f * this.selectedFleche.getLine().getColor().r), (int) (255f * this.selectedFleche.getLine().getColor().g),
					(int) (255f * this.selectedFleche.getLine().getColor().b), (int) (255f * this.selectedFleche.getLine().getColor().a)));
			colorLabel.setBackground(color);
		}
	}

}
