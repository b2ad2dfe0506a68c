/*
 * Form with three check boxes choosing which hinges, top, middle and bottom, a door gets, each
 * bound to the boolean property of the same name on a hinge creator. Bindings are created in the
 * constructor against a default creator and are rebuilt whenever the creator is replaced. With
 * default binding strategies, the boxes first show the creator's flags, and each later click is
 * written back to it.
 */
package dressing.ui.charniere;

import dressing.controller.CharniereCreator;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class CharniereWizardComposite extends Composite {

	private DataBindingContext m_bindingContext;

	private CharniereCreator creator = new CharniereCreator();
	private Group grpCharnieres;
	private Button checkhaut;
	private Button checkmilieu;
	private Button checkbas;

	/**
	 * Builds the widgets and binds them to the default creator, then swaps in the given creator
	 * through setCreator.
	 */
	public CharniereWizardComposite(Composite parent, int style, CharniereCreator newCreator) {
		this(parent, style);
		setCreator(newCreator);
	}

	public CharniereWizardComposite(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(1, false));

		grpCharnieres = new Group(this, SWT.NONE);
		grpCharnieres.setLayout(new GridLayout(1, false));
		grpCharnieres.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		grpCharnieres.setText("Charni\u00E8res de la porte");

		// Checked or unchecked, this box drives the creator's "haut" flag.
		checkhaut = new Button(grpCharnieres, SWT.CHECK);
		checkhaut.setText("Charni\u00E8re haut");

		checkmilieu = new Button(grpCharnieres, SWT.CHECK);
		checkmilieu.setText("Charni\u00E8re milieu");

		checkbas = new Button(grpCharnieres, SWT.CHECK);
		checkbas.setText("Charni\u00E8re bas");

		// Called only after the three boxes exist, since each binding observes one of them.
		m_bindingContext = initDataBindings();
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public CharniereCreator getCreator() {
		return creator;
	}

	/**
	 * Disposes the previous bindings first, so clicks no longer change the replaced creator. A
	 * null creator leaves the boxes unbound.
	 */
	public void setCreator(CharniereCreator newCreator) {
		this.creator = newCreator;
		if (m_bindingContext != null) {
			m_bindingContext.dispose();
			m_bindingContext = null;
		}
		if (creator != null)
			m_bindingContext = initDataBindings();
	}

	/**
	 * Each box's selection state is bound to one creator flag; the three bindings are independent
	 * of each other.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue observeSelectionCheckhautObserveWidget = WidgetProperties.widgetSelection().observe(checkhaut);
		IObservableValue hautCreatorObserveValue = BeanProperties.value("haut").observe(creator);
		bindingContext.bindValue(observeSelectionCheckhautObserveWidget, hautCreatorObserveValue, null, null);
		IObservableValue observeSelectionCheckmilieuObserveWidget = WidgetProperties.widgetSelection().observe(checkmilieu);
		IObservableValue milieuCreatorObserveValue = BeanProperties.value("milieu").observe(creator);
		bindingContext.bindValue(observeSelectionCheckmilieuObserveWidget, milieuCreatorObserveValue, null, null);
		IObservableValue observeSelectionCheckbasObserveWidget = WidgetProperties.widgetSelection().observe(checkbas);
		IObservableValue basCreatorObserveValue = BeanProperties.value("bas").observe(creator);
		bindingContext.bindValue(observeSelectionCheckbasObserveWidget, basCreatorObserveValue, null, null);
		return bindingContext;
	}
}
