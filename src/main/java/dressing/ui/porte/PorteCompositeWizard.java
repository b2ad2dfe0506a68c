/*
 * Shows one read-only combo of door types taken from ModelProvider and binds its selection, both
 * ways, to the "porttype" bean property of a PorteCreator. The composite starts with a
 * PorteCreator of its own. setPorte swaps the bound object by disposing the old binding context
 * and building a new one, so the combo edits whichever creator was set last.
 */
package dressing.ui.porte;

import dressing.controller.PorteCreator;
import dressing.model.ModelProvider;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PorteCompositeWizard extends Composite {

	private DataBindingContext m_bindingContext;

	/**
	 * Default creator, so the bindings built in the constructor have a bean to observe before
	 * setPorte is called.
	 */
	private PorteCreator porte = new PorteCreator();
	private ModelProvider modelprovider = new ModelProvider();
	private Label lblTypeDePorte;
	private Combo comboporte;
	private ComboViewer comboViewer_porte;

	/**
	 * Builds the widgets and binds them to the default creator first, then rebinds them to the
	 * given one.
	 */
	public PorteCompositeWizard(Composite parent, int style, PorteCreator newPorte) {
		this(parent, style);
		setPorte(newPorte);
	}

	public PorteCompositeWizard(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(2, false));

		lblTypeDePorte = new Label(this, SWT.NONE);
		lblTypeDePorte.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblTypeDePorte.setText("Type de porte");

		comboViewer_porte = new ComboViewer(this, SWT.READ_ONLY);
		comboporte = comboViewer_porte.getCombo();
		comboporte.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_porte.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer_porte.setInput(modelprovider.getTypePortelist());

		m_bindingContext = initDataBindings();
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public PorteCreator getPorte() {
		return porte;
	}

	/**
	 * Disposing the old context detaches the combo from the previous creator. With null, no new
	 * context is made and the combo edits nothing.
	 */
	public void setPorte(PorteCreator newPorte) {
		this.porte = newPorte;
		if (m_bindingContext != null) {
			m_bindingContext.dispose();
			m_bindingContext = null;
		}
		if (porte != null)
			m_bindingContext = initDataBindings();
	}

	/**
	 * Observes the viewer's single selection, so the bean receives the selected element of the
	 * input list itself, not its index or label.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue observeSingleSelectionComboViewer_porte = ViewerProperties.singleSelection().observe(comboViewer_porte);
		IObservableValue porttypePorteObserveValue = BeanProperties.value("porttype").observe(porte);
		bindingContext.bindValue(observeSingleSelectionComboViewer_porte, porttypePorteObserveValue, null, null);
		return bindingContext;
	}
}
