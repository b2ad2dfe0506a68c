/*
 * Form that edits a drawer block creator: a name field, length, height, depth and drawer-count
 * spinners, and a drawer-type combo, each bound to one bean property of the creator. The widgets
 * are built once, and the bindings are rebuilt whenever the creator is replaced, so the form
 * always edits the current creator. Height and depth are shown but disabled, so they only reflect
 * what the creator holds. Every binding uses default strategies, so on binding the widgets first
 * take the creator's values, and later edits flow back to it.
 */
package dressing.ui.bloctiroir;

import dressing.controller.BlocTirroirCreator;
import dressing.model.types.TirroirType;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Le bloc tiroir : son nom, sa longueur, le nombre et le type de ses tiroirs ; sa hauteur et sa profondeur sont
 * celles de la cuisine.
 */
public class BlocTiroirWizardComposite extends Composite {

	/**
	 * Holds the bindings to the current creator so that setCreator can dispose of them before
	 * binding another one.
	 */
	private DataBindingContext m_bindingContext;

	/**
	 * A default creator, so the bindings made in the constructor always have a bean to observe,
	 * even before setCreator is called.
	 */
	private BlocTirroirCreator creator = new BlocTirroirCreator();
	private Label lblNom;
	private Text text_nom;
	private Label lblLongeur;
	private Spinner spinner_longeur;
	private Label lblHauteur;
	private Spinner spinner_hauteur;
	private Label lblProfondeur;
	private Spinner spinner_profondeur;
	private Label lblNombre;
	private Spinner spinner_nombre;
	private Label lblType;
	private Combo combotype;
	private ComboViewer comboViewer_type;

	/**
	 * Calls the two-argument constructor first, which builds the widgets and binds them to the
	 * default creator; setCreator then drops those bindings and binds the given creator instead.
	 */
	public BlocTiroirWizardComposite(Composite parent, int style, BlocTirroirCreator newCreator) {
		this(parent, style);
		setCreator(newCreator);
	}

	public BlocTiroirWizardComposite(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(2, false));

		lblNom = new Label(this, SWT.NONE);
		lblNom.setText("Nom");

		text_nom = new Text(this, SWT.BORDER);
		text_nom.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		lblLongeur = new Label(this, SWT.NONE);
		lblLongeur.setText("Longeur (mm)");

		spinner_longeur = new Spinner(this, SWT.BORDER);
		// Lengths up to 100000 mm can be entered; the spinner has no digits, so only whole
		// millimetres are kept.
		spinner_longeur.setMaximum(100000);
		spinner_longeur.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		lblHauteur = new Label(this, SWT.NONE);
		lblHauteur.setText("Hauteur (mm)");

		spinner_hauteur = new Spinner(this, SWT.BORDER);
		// Disabled: the spinner still shows the creator's height through its binding, but the user
		// cannot change it here.
		spinner_hauteur.setEnabled(false);
		spinner_hauteur.setMaximum(100000);
		spinner_hauteur.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		lblProfondeur = new Label(this, SWT.NONE);
		lblProfondeur.setText("Profondeur (mm)");

		spinner_profondeur = new Spinner(this, SWT.BORDER);
		spinner_profondeur.setEnabled(false);
		spinner_profondeur.setMaximum(100000);
		spinner_profondeur.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		lblNombre = new Label(this, SWT.NONE);
		lblNombre.setText("Nombre de tiroirs");

		// No maximum is set, so this spinner keeps SWT's default range of 0 to 100 drawers.
		spinner_nombre = new Spinner(this, SWT.BORDER);
		spinner_nombre.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		lblType = new Label(this, SWT.NONE);
		lblType.setText("Type de tiroir");

		// READ_ONLY stops free text, so only one of the listed drawer types can be chosen.
		comboViewer_type = new ComboViewer(this, SWT.READ_ONLY);
		combotype = comboViewer_type.getCombo();
		combotype.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_type.setContentProvider(ArrayContentProvider.getInstance());
		// Without a label provider, the combo shows each type through its toString.
		comboViewer_type.setInput(TirroirType.values());

		// Must run after every widget exists, because initDataBindings observes each of them.
		m_bindingContext = initDataBindings();
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public BlocTirroirCreator getCreator() {
		return creator;
	}

	/**
	 * Old bindings are disposed before new ones are made, so the replaced creator is no longer
	 * updated by the form. A null creator leaves the form with no bindings at all, and getCreator
	 * then returns null.
	 */
	public void setCreator(BlocTirroirCreator newCreator) {
		this.creator = newCreator;
		if (m_bindingContext != null) {
			m_bindingContext.dispose();
			m_bindingContext = null;
		}
		if (creator != null)
			m_bindingContext = initDataBindings();
	}

	/**
	 * Binds each widget to the creator's property of the same meaning. The order of the six
	 * bindings does not matter, since each pair is independent.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		// Observed on FocusOut, so the name reaches the creator only when the field loses focus,
		// not on each keystroke; a value typed without leaving the field is not yet in the
		// creator.
		IObservableValue observeTextText_nomObserveWidget = WidgetProperties.text(SWT.FocusOut).observe(text_nom);
		IObservableValue nameCreatorObserveValue = BeanProperties.value("name").observe(creator);
		bindingContext.bindValue(observeTextText_nomObserveWidget, nameCreatorObserveValue, null, null);
		// widgetSelection is the spinner's integer value; it is tied to the creator's length
		// property.
		IObservableValue observeSelectionSpinner_longeurObserveWidget = WidgetProperties.widgetSelection().observe(spinner_longeur);
		IObservableValue longeurCreatorObserveValue = BeanProperties.value("longeur").observe(creator);
		bindingContext.bindValue(observeSelectionSpinner_longeurObserveWidget, longeurCreatorObserveValue, null, null);
		IObservableValue observeSelectionSpinner_hauteurObserveWidget = WidgetProperties.widgetSelection().observe(spinner_hauteur);
		IObservableValue hauteurCreatorObserveValue = BeanProperties.value("hauteur").observe(creator);
		bindingContext.bindValue(observeSelectionSpinner_hauteurObserveWidget, hauteurCreatorObserveValue, null, null);
		IObservableValue observeSelectionSpinner_profondeurObserveWidget = WidgetProperties.widgetSelection().observe(spinner_profondeur);
		IObservableValue profondeurCreatorObserveValue = BeanProperties.value("profondeur").observe(creator);
		bindingContext.bindValue(observeSelectionSpinner_profondeurObserveWidget, profondeurCreatorObserveValue, null, null);
		IObservableValue observeSelectionSpinner_nombreObserveWidget = WidgetProperties.widgetSelection().observe(spinner_nombre);
		IObservableValue nombreCreatorObserveValue = BeanProperties.value("nombre").observe(creator);
		bindingContext.bindValue(observeSelectionSpinner_nombreObserveWidget, nombreCreatorObserveValue, null, null);
		// The single selected TirroirType in the combo is tied to the creator's drawer type; on
		// binding, the combo selects the creator's current type.
		IObservableValue observeSingleSelectionComboViewer_type = ViewerProperties.singleSelection().observe(comboViewer_type);
		IObservableValue tirroirTypeCreatorObserveValue = BeanProperties.value("tirroirType").observe(creator);
		bindingContext.bindValue(observeSingleSelectionComboViewer_type, tirroirTypeCreatorObserveValue, null, null);
		return bindingContext;
	}
}
