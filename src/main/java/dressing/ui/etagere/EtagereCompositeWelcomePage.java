/*
 * Edits the shelf settings of an EtagereCreator through JFace data binding. A read-only combo of
 * EtagereType values, a count spinner, a read-only combo of reference choices and a check box are
 * each bound both ways to one of the creator's bean properties, so edits reach the creator with no
 * save step. The constructor without a creator binds to the field's own EtagereCreator. The other
 * constructor hands its creator to setEtgCreator, which rebuilds the bindings against it.
 */
package dressing.ui.etagere;

import dressing.controller.EtagereCreator;
import dressing.model.ModelProvider;
import dressing.model.types.EtagereType;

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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

public class EtagereCompositeWelcomePage extends Composite {

	/**
	 * Holds every binding of the form; it must be disposed before new bindings are made, or the
	 * old creator would still be written to.
	 */
	private DataBindingContext m_bindingContext;

	/**
	 * The bean all bindings observe; initDataBindings reads this field, so it has to hold the
	 * target creator before bindings are built.
	 */
	private EtagereCreator etgCreator = new EtagereCreator();
	/**
	 * Used only to fill the reference combo's choices.
	 */
	private ModelProvider modelprovider = new ModelProvider();
	private Label lblTypeEtagere;
	private Combo combotype;
	private ComboViewer comboViewer_type;
	private Label lblNombre;
	private Spinner spinner_nombre;
	private Label lblReference;
	private Combo comboreference;
	private ComboViewer comboViewer_reference;
	private Button checktabledistance;

	public EtagereCompositeWelcomePage(Composite parent, int style, EtagereCreator newEtgCreator) {
		this(parent, style);
		setEtgCreator(newEtgCreator);
	}

	public EtagereCompositeWelcomePage(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(2, false));

		lblTypeEtagere = new Label(this, SWT.NONE);
		lblTypeEtagere.setText("Type d'\u00E9tag\u00E8re");

		comboViewer_type = new ComboViewer(this, SWT.READ_ONLY);
		combotype = comboViewer_type.getCombo();
		combotype.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_type.setContentProvider(ArrayContentProvider.getInstance());
		// Lists every EtagereType; the binding then selects the creator's current value among
		// them.
		comboViewer_type.setInput(EtagereType.values());

		lblNombre = new Label(this, SWT.NONE);
		lblNombre.setText("Nombre d'\u00E9tag\u00E8res");

		// With no limits set, the spinner keeps SWT's default range of 0 to 100, so a count
		// entered here stays inside it.
		spinner_nombre = new Spinner(this, SWT.BORDER);
		spinner_nombre.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		lblReference = new Label(this, SWT.NONE);
		lblReference.setText("Distances depuis le");

		comboViewer_reference = new ComboViewer(this, SWT.READ_ONLY);
		comboreference = comboViewer_reference.getCombo();
		comboreference.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_reference.setContentProvider(ArrayContentProvider.getInstance());
		// The creator's referenceType is shown only if it equals one of these choices.
		comboViewer_reference.setInput(modelprovider.getTypeEtagereReferencelist());

		checktabledistance = new Button(this, SWT.CHECK);
		checktabledistance.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1));
		checktabledistance.setText("Saisir la distance de chaque \u00E9tag\u00E8re (page suivante)");

		// Bindings are made once every widget exists, at first against the field's own creator.
		m_bindingContext = initDataBindings();
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public EtagereCreator getEtgCreator() {
		return etgCreator;
	}

	public void setEtgCreator(EtagereCreator newEtgCreator) {
		this.etgCreator = newEtgCreator;
		// The field is replaced first because initDataBindings reads it. Disposing the old context
		// detaches the widgets from the previous creator, so they no longer write to it.
		if (m_bindingContext != null) {
			m_bindingContext.dispose();
			m_bindingContext = null;
		}
		// A null creator leaves the widgets unbound.
		if (etgCreator != null)
			m_bindingContext = initDataBindings();
	}

	/**
	 * Null strategies give the default two-way update: at bind time each widget takes the
	 * creator's current value, widget edits go into the creator, and the creator's property
	 * changes come back to the widgets.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue observeSingleSelectionComboViewer_type = ViewerProperties.singleSelection().observe(comboViewer_type);
		IObservableValue etagereTypeEtgCreatorObserveValue = BeanProperties.value("etagereType").observe(etgCreator);
		bindingContext.bindValue(observeSingleSelectionComboViewer_type, etagereTypeEtgCreatorObserveValue, null, null);
		IObservableValue observeSelectionSpinner_nombreObserveWidget = WidgetProperties.widgetSelection().observe(spinner_nombre);
		IObservableValue nombreEtgCreatorObserveValue = BeanProperties.value("nombre").observe(etgCreator);
		bindingContext.bindValue(observeSelectionSpinner_nombreObserveWidget, nombreEtgCreatorObserveValue, null, null);
		IObservableValue observeSingleSelectionComboViewer_reference = ViewerProperties.singleSelection().observe(comboViewer_reference);
		IObservableValue referenceTypeEtgCreatorObserveValue = BeanProperties.value("referenceType").observe(etgCreator);
		bindingContext.bindValue(observeSingleSelectionComboViewer_reference, referenceTypeEtgCreatorObserveValue, null, null);
		// The check box's label asks for per-shelf distances on the next page; here it only sets
		// tableDesDistance.
		IObservableValue observeSelectionChecktabledistanceObserveWidget = WidgetProperties.widgetSelection().observe(checktabledistance);
		IObservableValue tableDesDistanceEtgCreatorObserveValue = BeanProperties.value("tableDesDistance").observe(etgCreator);
		bindingContext.bindValue(observeSelectionChecktabledistanceObserveWidget, tableDesDistanceEtgCreatorObserveValue, null, null);
		return bindingContext;
	}
}
