/*
 * Kitchen wizard form: it reuses the dressing form for the shared fields and adds a group with a
 * door-type combo bound to the kitchen creator's "porttype" property. The combo lists every
 * PortType through its French label. This class keeps the creator and its own binding context, and
 * it binds only once, in the constructor.
 */
package dressing.ui.cuisine;

import dressing.controller.CuisineCreator;
import dressing.model.types.PortType;
import dressing.ui.dressing.DressingCompositeWizard;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Le composite de l'assistant cuisine : celui du dressing (nom, adresse, materiaux, dimensions ; la hauteur et la
 * profondeur sont celles des caissons de la cuisine) et le type de porte.
 */
public class CuisineWizardComposite extends DressingCompositeWizard {
	/**
	 * Holds only the door-type binding made here; the fields of the dressing form are bound by
	 * that form.
	 */
	private DataBindingContext m_bindingContext;
	private CuisineCreator cuisine;
	private ComboViewer comboViewer_porte;

	public CuisineWizardComposite(Composite parent, int style, CuisineCreator newCuisine) {
		// The kitchen creator and the update policy are handed to the dressing form, which builds
		// its own widgets before the door group is added, so the group comes after them.
		super(parent, style, newCuisine, UpdateValueStrategy.POLICY_UPDATE);
		// Set after super returns, so the creator is available before initPorteDataBindings
		// observes it.
		cuisine = newCuisine;

		Group grpPortes = new Group(this, SWT.NONE);
		grpPortes.setLayout(new GridLayout(2, false));
		GridData gd_grpPortes = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		// Fixed preferred width of 439 pixels for the door group.
		gd_grpPortes.widthHint = 439;
		grpPortes.setLayoutData(gd_grpPortes);
		grpPortes.setText("Portes");

		Label lblTypeDePorte = new Label(grpPortes, SWT.NONE);
		lblTypeDePorte.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblTypeDePorte.setText("Type de porte");

		comboViewer_porte = new ComboViewer(grpPortes, SWT.READ_ONLY);
		comboViewer_porte.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_porte.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer_porte.setInput(PortType.values());
		// Bound once; there is no setter, so the form keeps editing the creator it was built with.
		m_bindingContext = initPorteDataBindings();
	}

	public CuisineCreator getCuisine() {
		return cuisine;
	}

	/**
	 * Ties the selected door type to the creator's "porttype"; with default strategies the combo
	 * first shows the creator's current type.
	 */
	protected DataBindingContext initPorteDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue observeSingleSelectionComboViewer_porte = ViewerProperties.singleSelection().observe(comboViewer_porte);
		IObservableValue porttypeCuisineObserveValue = BeanProperties.value("porttype").observe(cuisine);
		bindingContext.bindValue(observeSingleSelectionComboViewer_porte, porttypeCuisineObserveValue, null, null);
		return bindingContext;
	}
}
