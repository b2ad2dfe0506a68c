/*
 * Edits the machinings of one part of the accessory. A form picks a type, a position and a size;
 * Ajouter turns them into a Rainure or Cavity added to the part at index, and Supprimer removes
 * the rows selected in the table. Every change goes through Accessoirdefinition, which fires
 * property events. update() then rebuilds the title, the enabled state and the table from the
 * definition, both after each button and, as a listener, after changes made elsewhere such as a
 * new name or part count.
 */
package dramelin;

import com.badlogic.gdx.math.Vector3;

import dressing.model.Cavity;
import dressing.model.usinage.Rainure;
import dressing.model.usinage.Usinage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Les usinages (rainures, cavités) d'une partie de l'accessoire en cours (Accessoirdefinition.getInstance()) :
 * leur liste, l'ajout d'un usinage de la position et des dimensions choisies, la suppression des usinages
 * sélectionnés. Il écoute la définition : son titre suit le nom de l'accessoire, et il n'est actif que si
 * l'accessoire a cette partie.
 */
public class Partwizardcomposite extends Composite implements PropertyChangeListener {

	/**
	 * The combo's item order sets the type: index 0 builds a Rainure and any other index a Cavity.
	 * The label provider maps them back the same way.
	 */
	public static final String[] TYPES = { "Rainure", "Cavité" };
	public static final String[] COLUMNS = { "Type", "X", "Y", "Z", "Longeur", "Hauteur", "Profondeur" };

	/**
	 * This is the part's position in the definition's list, from 0 to 2. If the part count is
	 * index or less, the whole form is disabled.
	 */
	private final int index;
	private final String partie;
	private Accessoirdefinition accessoire;
	private Label lblPartie;
	private Combo combo_type;
	private Spinner spinner_x;
	private Spinner spinner_y;
	private Spinner spinner_z;
	private Spinner spinner_longeur;
	private Spinner spinner_hauteur;
	private Spinner spinner_profondeur;
	private TableViewer tableViewer;

	/**
	 * Create the composite.
	 * 
	 * @param parent
	 * @param style
	 * @param index  l'index de la partie dans l'accessoire
	 * @param partie le nom de la partie ("Première partie" ...)
	 */
	public Partwizardcomposite(Composite parent, int style, int index, String partie) {
		super(parent, style);
		this.index = index;
		this.partie = partie;
		// The definition is read once, so the wizard's definition must already exist. If a later
		// Accessoirdefinition replaces the instance, this composite keeps the old one.
		this.accessoire = Accessoirdefinition.getInstance();
		setLayout(new GridLayout(4, false));

		lblPartie = new Label(this, SWT.NONE);
		lblPartie.setFont(SWTResourceManager.getFont("Segoe UI", 16, SWT.BOLD));
		lblPartie.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1));

		new Label(this, SWT.NONE).setText("Type");
		combo_type = new Combo(this, SWT.READ_ONLY);
		combo_type.setItems(TYPES);
		combo_type.select(0);
		combo_type.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 3, 1));

		// Each helper call fills two of the four grid cells, so these pair up in rows: X with
		// Longeur, Y with Hauteur, Z with Profondeur.
		spinner_x = spinner("X (mm)", 0);
		spinner_longeur = spinner("Longeur (mm)", 10);
		spinner_y = spinner("Y (mm)", 0);
		spinner_hauteur = spinner("Hauteur (mm)", 10);
		spinner_z = spinner("Z (mm)", 0);
		spinner_profondeur = spinner("Profondeur (mm)", 5);

		Button btnAjouter = new Button(this, SWT.PUSH);
		btnAjouter.setText("Ajouter");
		btnAjouter.addListener(SWT.Selection, e -> ajouter());
		Button btnSupprimer = new Button(this, SWT.PUSH);
		btnSupprimer.setText("Supprimer");
		btnSupprimer.addListener(SWT.Selection, e -> {
			accessoire.removeExtrusions(index, tableViewer.getStructuredSelection().toList());
			update();
		});
		// Two empty labels fill the last two cells of the button row.
		new Label(this, SWT.NONE);
		new Label(this, SWT.NONE);

		// SWT.MULTI lets Supprimer remove several selected machinings at once.
		tableViewer = new TableViewer(this, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
		Table table = tableViewer.getTable();
		GridData gd_table = new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1);
		gd_table.heightHint = 92;
		table.setLayoutData(gd_table);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		for (String column : COLUMNS) {
			TableColumn tblClmn = new TableColumn(table, SWT.LEFT);
			tblClmn.setText(column);
			tblClmn.setWidth(70);
		}
		tableViewer.setContentProvider(ArrayContentProvider.getInstance());
		tableViewer.setLabelProvider(new ExtrusionLabelProvider());
		update();
	}

	private Spinner spinner(String label, int value) {
		new Label(this, SWT.NONE).setText(label);
		Spinner spinner = new Spinner(this, SWT.BORDER);
		// Values are whole millimetres from the default minimum of 0 up to 100000.
		spinner.setMaximum(100000);
		spinner.setSelection(value);
		spinner.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		return spinner;
	}

	/** ajoute à la partie un usinage du type, de la position et des dimensions choisis */
	private void ajouter() {
		Usinage usinage = combo_type.getSelectionIndex() == 0 ? new Rainure() : new Cavity();
		// The number is the part's current machining count plus one, so with two already listed
		// the new one is named "Rainure 3".
		usinage.setName(combo_type.getText() + " " + (accessoire.getPartList().get(index).getListExtrusion().size() + 1));
		usinage.setPosition(new Vector3(spinner_x.getSelection(), spinner_y.getSelection(), spinner_z.getSelection()));
		usinage.setSize(new Vector3(spinner_longeur.getSelection(), spinner_hauteur.getSelection(),
				spinner_profondeur.getSelection()));
		// addExtrusion fires "partList", so the page recomputes its completeness. The direct
		// update() refreshes this table even when this composite is not registered as a listener.
		accessoire.addExtrusion(index, usinage);
		update();
	}

	/** le titre, l'état actif et la liste des usinages suivent la définition */
	public void update() {
		// With two parts, the composite at index 2 is disabled and shows an empty array, while its
		// page counts as complete.
		boolean used = index < accessoire.getPartList().size();
		lblPartie.setText(partie + " de l'accessoire " + accessoire.getName());
		// getChildren() includes the buttons and the table, so nothing can be added to or removed
		// from a part the accessory does not have.
		for (Control control : getChildren()) {
			control.setEnabled(used);
		}
		// The input is the part's own list, so the table rows are the stored Usinage objects and a
		// selection removes exactly those.
		tableViewer.setInput(used ? accessoire.getPartList().get(index).getListExtrusion() : new Object[0]);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The definition can still fire after this composite's widgets are disposed, and update()
		// on disposed widgets would throw.
		if (!isDisposed()) {
			update();
		}
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	/** les colonnes d'un usinage : type, position et dimensions */
	static class ExtrusionLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			Usinage u = (Usinage) element;
			// Column indexes follow COLUMNS. Index 6 and any higher index fall to default and show
			// the depth.
			switch (columnIndex) {
			case 0:
				return u instanceof Rainure ? TYPES[0] : TYPES[1];
			case 1:
				return String.valueOf(u.getXpos());
			case 2:
				return String.valueOf(u.getYpos());
			case 3:
				return String.valueOf(u.getZpos());
			case 4:
				return String.valueOf(u.getLongeurext());
			case 5:
				return String.valueOf(u.getHauteurext());
			default:
				return String.valueOf(u.getProfondeurext());
			}
		}
	}
}
