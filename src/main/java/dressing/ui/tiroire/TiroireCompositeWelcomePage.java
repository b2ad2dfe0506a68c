/*
 * Edits a TiroireCreator's drawer count, drawer type and per-drawer heights. Count and type are
 * bound both ways to the creator's "nombre" and "tirroirType" properties. The heights table is
 * rebuilt from getHauteurs() whenever the creator fires a "hauteurs" property change, and each
 * cell edit sends the full list of heights back through setHauteurs. The listener moves with the
 * creator when it is swapped and is removed when the composite is disposed.
 */
package dressing.ui.tiroire;

import dressing.controller.TiroireCreator;
import dressing.model.types.TirroirType;
import dressing.ui.etagere.DistancesTable;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * Les tiroirs d'une zone : leur nombre, leur type et la table de leurs hauteurs (mm), du bas vers le haut ; la
 * table suit les hauteurs du createur.
 */
public class TiroireCompositeWelcomePage extends Composite {

	private DataBindingContext m_bindingContext;

	private TiroireCreator tCreator = new TiroireCreator();
	/**
	 * Rows shown in the table. They are replaced, not edited in place, on each rebuild, and are
	 * read back in row order when a height is edited.
	 */
	private List<TirroirListDistances> listDistances = new ArrayList<>();
	/**
	 * Only "hauteurs" events rebuild the table; other property changes leave it as it is.
	 */
	private PropertyChangeListener pcl = evt -> {
		if (evt.getPropertyName().equals("hauteurs"))
			remplirTable();
	};
	private Label lblNombre;
	private Spinner spinner_nombre;
	private Label lblType;
	private Combo combotype;
	private ComboViewer comboViewer_type;
	private TableViewer tableViewer;

	public TiroireCompositeWelcomePage(Composite parent, int style, TiroireCreator newTCreator) {
		this(parent, style);
		settCreator(newTCreator);
	}

	public TiroireCompositeWelcomePage(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(2, false));

		lblNombre = new Label(this, SWT.NONE);
		lblNombre.setText("Nombre de tiroirs");

		spinner_nombre = new Spinner(this, SWT.BORDER);
		spinner_nombre.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		lblType = new Label(this, SWT.NONE);
		lblType.setText("Type de tiroir");

		comboViewer_type = new ComboViewer(this, SWT.READ_ONLY);
		combotype = comboViewer_type.getCombo();
		combotype.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_type.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer_type.setInput(TirroirType.values());

		// The editor writes the new height into its row, then sends every row's height in table
		// order, so the creator always gets a complete list. For rows 300, 250 and 250, changing
		// the second row to 200 sends [300, 200, 250].
		tableViewer = DistancesTable.create(this, 2, "Tiroir", "Hauteur (mm)", TirroirListDistances::getTirroirNom,
				TirroirListDistances::getTirroirDistance, (tiroir, hauteur) -> {
					tiroir.setTirroirDistance(hauteur);
					List<Double> hauteurs = new ArrayList<>();
					for (TirroirListDistances ligne : listDistances)
						hauteurs.add(ligne.getTirroirDistance());
					// If the creator fires "hauteurs" from this setter, the table is rebuilt from
					// the creator's list during the edit.
					tCreator.setHauteurs(hauteurs);
				});
		tableViewer.setContentProvider(new TirroirlistContentProvider());
		// Stops the creator from keeping a listener that would refresh a disposed table.
		addListener(SWT.Dispose, e -> tCreator.removePropertyChangeListener(pcl));

		m_bindingContext = initDataBindings();
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	/** une ligne par tiroir, a sa hauteur dans le createur */
	private void remplirTable() {
		listDistances = new ArrayList<>();
		// Row names are the creator's name plus a 1-based index: a creator named "Bas" with two
		// heights gives "Bas 1" and "Bas 2".
		for (Double hauteur : tCreator.getHauteurs())
			listDistances.add(new TirroirListDistances(tCreator.getName() + " " + (listDistances.size() + 1), hauteur));
		tableViewer.setInput(listDistances);
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public TiroireCreator gettCreator() {
		return tCreator;
	}

	public void settCreator(TiroireCreator newTCreator) {
		// The order matters: the listener leaves the old creator before the field changes, then
		// joins the new one, and the table is filled from the new creator before the bindings are
		// rebuilt.
		tCreator.removePropertyChangeListener(pcl);
		this.tCreator = newTCreator;
		tCreator.addPropertyChangeListener(pcl);
		remplirTable();
		if (m_bindingContext != null) {
			m_bindingContext.dispose();
			m_bindingContext = null;
		}
		if (tCreator != null)
			m_bindingContext = initDataBindings();
	}

	/**
	 * Null strategies mean the spinner and combo first take the creator's values, then stay in
	 * sync both ways.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue observeSelectionSpinner_nombreObserveWidget = WidgetProperties.widgetSelection().observe(spinner_nombre);
		IObservableValue nombreTCreatorObserveValue = BeanProperties.value("nombre").observe(tCreator);
		bindingContext.bindValue(observeSelectionSpinner_nombreObserveWidget, nombreTCreatorObserveValue, null, null);
		IObservableValue observeSingleSelectionComboViewer_type = ViewerProperties.singleSelection().observe(comboViewer_type);
		IObservableValue tirroirTypeTCreatorObserveValue = BeanProperties.value("tirroirType").observe(tCreator);
		bindingContext.bindValue(observeSingleSelectionComboViewer_type, tirroirTypeTCreatorObserveValue, null, null);
		return bindingContext;
	}
}
