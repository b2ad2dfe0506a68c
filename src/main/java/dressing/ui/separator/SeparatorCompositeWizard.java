/*
 * Form for a fixed separator held in a Piece2DCreator. It has two check boxes, combos for
 * separation axis, position reference, position type and material, and spinners for the position
 * and the front and back setbacks. Each widget is bound to a bean property of the creator through
 * one DataBindingContext, and setPiece rebuilds that context when the creator is swapped. The
 * enabled state of the position spinner and the position-type combo follows the creator's
 * "sepnotisometrique" property.
 */
package dressing.ui.separator;

import dressing.controller.Piece2DCreator;
import dressing.model.ModelProvider;
import dressing.model.types.PositionCalculationType;
import dressing.model.types.PositionReferenceType;
import dressing.model.types.SeprationAxe;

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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

public class SeparatorCompositeWizard extends Composite {

	private DataBindingContext m_bindingContext;

	/**
	 * Default creator, so the constructor's bindings have a target before setPiece runs.
	 */
	private Piece2DCreator piece = new Piece2DCreator();
	private Group grpSparateurFixe;
	private Button checktraversantseperator;
	private Button btnSparateurIsomtrique;
	private Label lblAxeDeSparation;
	private Combo combosperationaxe;
	private ComboViewer comboViewer;
	private Label lblRfrenceDePosition;
	private Combo comboSepPosRefType;
	private ComboViewer comboViewer_sepPosRefType;
	private Label lblPositionDeSparation;
	private Spinner spinner_separationposition;
	private Label lblTypeDePosition;
	private Combo combo_positiontype;
	private ComboViewer comboViewer_1;
	private Label lblRetraitDepuisFacade;
	private Spinner spnRetraitFacade;
	private Label lblRetraitDeriere;
	private Spinner spnRetraitDeriere;
	private Label lblMateriau;
	private Combo combomateriau;
	private ComboViewer comboViewer_materiau;

	/**
	 * Widgets are bound to the default creator first, then rebound to newPiece.
	 */
	public SeparatorCompositeWizard(Composite parent, int style, Piece2DCreator newPiece) {
		this(parent, style);
		setPiece(newPiece);
	}

	public SeparatorCompositeWizard(Composite parent, int style) {
		super(parent, style);
		// A single column holds one group. The group's own two-column grid pairs each label with
		// its control, and the two check boxes share its first row, one cell each.
		setLayout(new GridLayout(1, false));

		grpSparateurFixe = new Group(this, SWT.NONE);
		grpSparateurFixe.setLayout(new GridLayout(2, false));
		grpSparateurFixe.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		grpSparateurFixe.setText("S\u00E9parateur Fixe");

		checktraversantseperator = new Button(grpSparateurFixe, SWT.CHECK);
		checktraversantseperator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		checktraversantseperator.setText("S\u00E9parateur traversant le dos");

		btnSparateurIsomtrique = new Button(grpSparateurFixe, SWT.CHECK);
		btnSparateurIsomtrique.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		btnSparateurIsomtrique.setText("S\u00E9parateur 50%");

		lblAxeDeSparation = new Label(grpSparateurFixe, SWT.NONE);
		lblAxeDeSparation.setText("Axe de s\u00E9paration");

		comboViewer = new ComboViewer(grpSparateurFixe, SWT.READ_ONLY);
		combosperationaxe = comboViewer.getCombo();
		combosperationaxe.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer.setContentProvider(ArrayContentProvider.getInstance());
		// The combo inputs are the enum constants themselves, so the bound property receives an
		// enum value.
		comboViewer.setInput(SeprationAxe.values());

		lblRfrenceDePosition = new Label(grpSparateurFixe, SWT.NONE);
		lblRfrenceDePosition.setText("R\u00E9f\u00E9rence du position");

		comboViewer_sepPosRefType = new ComboViewer(grpSparateurFixe, SWT.READ_ONLY);
		comboSepPosRefType = comboViewer_sepPosRefType.getCombo();
		comboSepPosRefType.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_sepPosRefType.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer_sepPosRefType.setInput(PositionReferenceType.values());

		lblPositionDeSparation = new Label(grpSparateurFixe, SWT.NONE);
		lblPositionDeSparation.setText("Position de s\u00E9paration");

		spinner_separationposition = new Spinner(grpSparateurFixe, SWT.BORDER);
		// Spinners default to the range 0 to 100 with no decimals. The position and both setbacks
		// go up to 50000, stay non-negative and are whole numbers.
		spinner_separationposition.setMaximum(50000);
		spinner_separationposition.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		lblTypeDePosition = new Label(grpSparateurFixe, SWT.NONE);
		lblTypeDePosition.setText("Type de position");

		comboViewer_1 = new ComboViewer(grpSparateurFixe, SWT.READ_ONLY);
		combo_positiontype = comboViewer_1.getCombo();
		combo_positiontype.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_1.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer_1.setInput(PositionCalculationType.values());

		lblRetraitDepuisFacade = new Label(grpSparateurFixe, SWT.NONE);
		lblRetraitDepuisFacade.setText("Retrait Depuis Facade");

		spnRetraitFacade = new Spinner(grpSparateurFixe, SWT.BORDER);
		spnRetraitFacade.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		spnRetraitFacade.setMaximum(50000);

		lblRetraitDeriere = new Label(grpSparateurFixe, SWT.NONE);
		lblRetraitDeriere.setText("Retrait Deriere");

		spnRetraitDeriere = new Spinner(grpSparateurFixe, SWT.BORDER);
		spnRetraitDeriere.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		spnRetraitDeriere.setMaximum(50000);

		lblMateriau = new Label(grpSparateurFixe, SWT.NONE);
		lblMateriau.setText("Mat\u00E9riau");

		comboViewer_materiau = new ComboViewer(grpSparateurFixe, SWT.READ_ONLY);
		combomateriau = comboViewer_materiau.getCombo();
		combomateriau.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_materiau.setContentProvider(ArrayContentProvider.getInstance());
		// The material list is set as input once here; setPiece does not set it again.
		comboViewer_materiau.setInput(ModelProvider.getMateriallist());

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
	 * Disposing the old context unbinds every widget from the previous creator. With a null
	 * creator the widgets stay unbound.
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
	 * Bindings use null strategies, so each widget first takes the creator's current value and is
	 * then kept in sync with it both ways.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue observeSelectionChecktraversantseperatorObserveWidget = WidgetProperties.widgetSelection().observe(checktraversantseperator);
		// Property names are plain strings matched against the creator's bean accessors at run
		// time, so the compiler does not catch a renamed accessor.
		IObservableValue sepratortransversalPieceObserveValue = BeanProperties.value("sepratortransversal").observe(piece);
		bindingContext.bindValue(observeSelectionChecktraversantseperatorObserveWidget, sepratortransversalPieceObserveValue, null, null);
		IObservableValue observeSelectionBtnSparateurIsomtriqueObserveWidget = WidgetProperties.widgetSelection().observe(btnSparateurIsomtrique);
		IObservableValue sepIsometriquePieceObserveValue = BeanProperties.value("sepIsometrique").observe(piece);
		bindingContext.bindValue(observeSelectionBtnSparateurIsomtriqueObserveWidget, sepIsometriquePieceObserveValue, null, null);
		IObservableValue observeSingleSelectionComboViewer = ViewerProperties.singleSelection().observe(comboViewer);
		IObservableValue seprationaxePieceObserveValue = BeanProperties.value("seprationaxe").observe(piece);
		bindingContext.bindValue(observeSingleSelectionComboViewer, seprationaxePieceObserveValue, null, null);
		IObservableValue observeSingleSelectionComboViewer_sepPosRefType = ViewerProperties.singleSelection().observe(comboViewer_sepPosRefType);
		IObservableValue sepPosRefTypePieceObserveValue = BeanProperties.value("sepPosRefType").observe(piece);
		bindingContext.bindValue(observeSingleSelectionComboViewer_sepPosRefType, sepPosRefTypePieceObserveValue, null, null);
		IObservableValue observeSelectionSpinner_separationpositionObserveWidget = WidgetProperties.widgetSelection().observe(spinner_separationposition);
		IObservableValue separationpositionPieceObserveValue = BeanProperties.value("separationposition").observe(piece);
		bindingContext.bindValue(observeSelectionSpinner_separationpositionObserveWidget, separationpositionPieceObserveValue, null, null);
		IObservableValue observeSingleSelectionComboViewer_1 = ViewerProperties.singleSelection().observe(comboViewer_1);
		IObservableValue positionCalculationTypePieceObserveValue = BeanProperties.value("positionCalculationType").observe(piece);
		bindingContext.bindValue(observeSingleSelectionComboViewer_1, positionCalculationTypePieceObserveValue, null, null);
		// One observable of "sepnotisometrique" feeds two bindings, so the position spinner and
		// the position-type combo are enabled and disabled together.
		IObservableValue sepnotisometriquePieceObserveValue = BeanProperties.value("sepnotisometrique").observe(piece);
		IObservableValue observeEnabledSpinner_separationpositionObserveWidget = WidgetProperties.enabled().observe(spinner_separationposition);
		// The user cannot change a widget's enabled state, so in practice this value flows only
		// from the creator to the widget.
		bindingContext.bindValue(observeEnabledSpinner_separationpositionObserveWidget, sepnotisometriquePieceObserveValue, null, null);
		IObservableValue observeEnabledCombo_positiontypeObserveWidget = WidgetProperties.enabled().observe(combo_positiontype);
		bindingContext.bindValue(observeEnabledCombo_positiontypeObserveWidget, sepnotisometriquePieceObserveValue, null, null);
		IObservableValue observeSelectionSpnRetraitFacadeObserveWidget = WidgetProperties.widgetSelection().observe(spnRetraitFacade);
		IObservableValue sepRetraitPieceObserveValue = BeanProperties.value("sepRetrait").observe(piece);
		// The "Retrait Depuis Facade" spinner maps to "sepRetrait", and the "Retrait Deriere"
		// spinner maps to "sepretraitderiere".
		bindingContext.bindValue(observeSelectionSpnRetraitFacadeObserveWidget, sepRetraitPieceObserveValue, null, null);
		IObservableValue observeSelectionSpnRetraitDeriereObserveWidget = WidgetProperties.widgetSelection().observe(spnRetraitDeriere);
		IObservableValue sepretraitderierePieceObserveValue = BeanProperties.value("sepretraitderiere").observe(piece);
		bindingContext.bindValue(observeSelectionSpnRetraitDeriereObserveWidget, sepretraitderierePieceObserveValue, null, null);
		IObservableValue observeSingleSelectionComboViewer_materiau = ViewerProperties.singleSelection().observe(comboViewer_materiau);
		// The combo writes the selected list element into "material". A creator value that is not
		// in the list shows no selection.
		IObservableValue materialPieceObserveValue = BeanProperties.value("material").observe(piece);
		bindingContext.bindValue(observeSingleSelectionComboViewer_materiau, materialPieceObserveValue, null, null);
		return bindingContext;
	}
}
