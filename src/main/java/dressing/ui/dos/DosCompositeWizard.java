/*
 * Form that edits a panel creator for a back panel: a combo for the back type and a combo for the
 * material, each bound to one bean property of the creator. The widgets are built once, and the
 * bindings are rebuilt whenever the creator is replaced. The material list is fetched when the
 * form is built, so the combo offers the materials known at that moment.
 */
package dressing.ui.dos;

import dressing.controller.Piece2DCreator;
import dressing.model.ModelProvider;
import dressing.model.types.DosType;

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

public class DosCompositeWizard extends Composite {

	private DataBindingContext m_bindingContext;

	/**
	 * A default panel creator, so the constructor's bindings always have a bean to observe.
	 */
	private Piece2DCreator piece = new Piece2DCreator();
	private Label lblTypeDeDos;
	private Combo combodostype;
	private ComboViewer comboViewer_dostype;
	private Label lblMateriau;
	private Combo combomateriau;
	private ComboViewer comboViewer_materiau;

	/**
	 * The two-argument constructor builds the widgets and binds them to the default creator;
	 * setPiece then rebinds them to the given one.
	 */
	public DosCompositeWizard(Composite parent, int style, Piece2DCreator newPiece) {
		this(parent, style);
		setPiece(newPiece);
	}

	public DosCompositeWizard(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(2, false));

		lblTypeDeDos = new Label(this, SWT.NONE);
		lblTypeDeDos.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblTypeDeDos.setText("Type de dos");

		// READ_ONLY allows only one of the listed back types to be selected.
		comboViewer_dostype = new ComboViewer(this, SWT.READ_ONLY);
		combodostype = comboViewer_dostype.getCombo();
		combodostype.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_dostype.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer_dostype.setInput(DosType.values());

		lblMateriau = new Label(this, SWT.NONE);
		lblMateriau.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblMateriau.setText("Mat\u00E9riau");

		comboViewer_materiau = new ComboViewer(this, SWT.READ_ONLY);
		combomateriau = comboViewer_materiau.getCombo();
		combomateriau.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_materiau.setContentProvider(ArrayContentProvider.getInstance());
		// Each material in the list becomes one combo entry, shown through its toString because no
		// label provider is set.
		comboViewer_materiau.setInput(ModelProvider.getMateriallist());

		// Must follow the creation of both combos, because each binding observes one of them.
		m_bindingContext = initDataBindings();
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public Piece2DCreator getPiece() {
		return piece;
	}

	/**
	 * Disposes the old bindings before binding the new creator, so the replaced creator is no
	 * longer changed by the combos. A null creator leaves both combos unbound.
	 */
	public void setPiece(Piece2DCreator newPiece) {
		this.piece = newPiece;
		if (m_bindingContext != null) {
			m_bindingContext.dispose();
			m_bindingContext = null;
		}
		if (piece != null)
			m_bindingContext = initDataBindings();
	}

	/**
	 * Binds each combo's single selection to one creator property; with default strategies, the
	 * combos first show the creator's values, and later choices are written back.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue observeSingleSelectionComboViewer_dostype = ViewerProperties.singleSelection().observe(comboViewer_dostype);
		// The selected DosType is written to the creator's "dostype" property.
		IObservableValue dostypePieceObserveValue = BeanProperties.value("dostype").observe(piece);
		bindingContext.bindValue(observeSingleSelectionComboViewer_dostype, dostypePieceObserveValue, null, null);
		IObservableValue observeSingleSelectionComboViewer_materiau = ViewerProperties.singleSelection().observe(comboViewer_materiau);
		// The selected material object itself, not its text, is written to the creator's
		// "material" property.
		IObservableValue materialPieceObserveValue = BeanProperties.value("material").observe(piece);
		bindingContext.bindValue(observeSingleSelectionComboViewer_materiau, materialPieceObserveValue, null, null);
		return bindingContext;
	}
}
