/*
 * Lets the user pick the kitchen cabinet's type, below the cabinet fields that the inherited
 * wizard composite builds. The type label and the read-only combo are added after the inherited
 * fields, and the combo's selection is bound to the creator's "caissoncuisinetype" property.
 * Picking a type writes it into the creator, and the combo opens on the creator's current type.
 */
package dressing.ui.caissonciosine;

import dressing.controller.CaissonCuisineCreator;
import dressing.model.types.CuisineCaissonType;
import dressing.ui.caisson.CaissonCompositeWizard;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Le composite d'un caisson de cuisine : celui du caisson (nom, longueur ; hauteur et profondeur affichees, qui
 * suivent la cuisine ou le type) et le type du caisson (bas, haut, colonne, ...).
 */
public class CaissonCuisineDialogComposite extends CaissonCompositeWizard {
	private DataBindingContext m_bindingContext;
	private CaissonCuisineCreator caisson;
	private ComboViewer comboViewer_type;

	public CaissonCuisineDialogComposite(Composite parent, int style, CaissonCuisineCreator newCaisson) {
		super(parent, style, newCaisson, UpdateValueStrategy.POLICY_UPDATE);
		// The field is set only after super returns, so the bindings, which read it, must be built
		// at the end of the constructor.
		caisson = newCaisson;

		Label labelType = new Label(this, SWT.NONE);
		labelType.setFont(SWTResourceManager.getFont("Segoe UI", 12, SWT.NORMAL));
		labelType.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND));
		labelType.setText("Type de caisson");

		comboViewer_type = new ComboViewer(this, SWT.READ_ONLY);
		comboViewer_type.getCombo().setFont(SWTResourceManager.getFont("Segoe UI", 12, SWT.NORMAL));
		comboViewer_type.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		comboViewer_type.setContentProvider(ArrayContentProvider.getInstance());
		// The combo lists every CuisineCaissonType constant as its elements; with no label
		// provider set, each one shows its toString text.
		comboViewer_type.setInput(CuisineCaissonType.values());

		new Label(this, SWT.NONE);
		m_bindingContext = initTypeDataBindings();
	}

	public CaissonCuisineCreator getCaisson() {
		return caisson;
	}

	protected DataBindingContext initTypeDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue observeSingleSelectionComboViewer_type = ViewerProperties.singleSelection().observe(comboViewer_type);
		// The name must match a getter and setter pair on the creator's class, or the observable
		// cannot read or write the type.
		IObservableValue caissoncuisinetypeCaissonObserveValue = BeanProperties.value("caissoncuisinetype").observe(caisson);
		// Null strategies take the defaults: the model's value is copied to the combo when
		// binding, and each later selection is copied back to the creator.
		bindingContext.bindValue(observeSingleSelectionComboViewer_type, caissoncuisinetypeCaissonObserveValue, null, null);
		return bindingContext;
	}
}
