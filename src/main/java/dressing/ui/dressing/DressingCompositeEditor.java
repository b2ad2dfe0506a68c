/*
 * A scrollable SWT editor for one Dressing. It has a header label, a read-only yellow StyledText
 * for the dressing's error message, and a tab folder with name, floor, apartment, materials and
 * door type on "Acceuil" and three size spinners on "Mesure". initDataBindings ties each widget to
 * a bean property of the current Dressing, and setDressing rebuilds those bindings whenever the
 * dressing changes. run() pushes widget values into the model and recalculates the dressing,
 * showing any failure on an error decoration beside the header, while cancel() copies model values
 * back into the widgets. Every control also marks the injected MDirtyable as dirty when it is
 * edited.
 */
package dressing.ui.dressing;

import dressing.model.DesignException;
import dressing.model.Dressing;
import dressing.model.IUpdateStructure;
import dressing.model.Materiaux;
import dressing.model.ModelProvider;
import dressing.model.types.PortType;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.e4.ui.model.application.ui.MDirtyable;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.nebula.jface.tablecomboviewer.TableComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class DressingCompositeEditor extends Composite implements IUpdateStructure {

	/**
	 * Holds the bindings for the current dressing; setDressing disposes it and creates a new one,
	 * and run() and cancel() work through it.
	 */
	private DataBindingContext m_bindingContext;
	private Dressing dressing = null;

	private ModelProvider modelprovider = new ModelProvider();
	Text nameText;
	private Text etagetxt;
	private Text apptxt;
	private Label lblMatrieauxPrincipale;
	private Label lblMatrieauxDos;
	private Label lblTypeDePorte;
	private Combo combomatprincipale;
	private TableComboViewer tableComboViewermatprincipale;
	private ComboViewer comboViewermatprincipale;
	private Combo combomatdos;
	private ComboViewer comboViewer_matdos;
	private TableComboViewer tableComboViewer_matdos;
	private Combo combotypeporte;
	private ComboViewer comboViewer_2;
	private Label label;
	private Spinner spinnerlongeur;
	private Label label_1;
	private Spinner spinner_hauteur;
	private Label label_2;
	private Spinner spinner_profondeur;
	private Label lblNewLabel_1;
	private MDirtyable dirty;
	ControlDecoration deco;
	private StyledText styledText;
	/**
	 * Update policy for every editable binding; the default POLICY_UPDATE copies widget changes to
	 * the model immediately, while a policy passed to the four-argument constructor can defer them
	 * until run() calls updateModels.
	 */
	private int updatestragey = UpdateValueStrategy.POLICY_UPDATE;
	private TabFolder tabFolder;
	private TabItem tbtmAcceuil;
	private Composite composite;
	private Composite composite1;
	private TableComboViewer tcv;
	private TabItem tbtmMesure;
	private Label lblNewLabel_2;
	private Text text;

	/**
	 * The strategy is stored before setDressing runs, so the first bindings already use the
	 * requested policy; swapping these two lines would bind with the default.
	 */
	public DressingCompositeEditor(Composite parent, int style, Dressing newDressing, int updatestrategy) {
		this(parent, style | SWT.V_SCROLL);
		this.updatestragey = updatestrategy;
		setDressing(newDressing);

	}

	/**
	 * Create the composite.
	 * 
	 * @param parent
	 * @param style
	 */
	public DressingCompositeEditor(Composite parent, int style) {
		super(parent, style);
		setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
		// Three columns: the header label takes one cell, the error text spans the other two, and
		// the tab folder spans all three on the next row.
		GridLayout gl_this = new GridLayout(3, false);
		setLayout(gl_this);

		lblNewLabel_1 = new Label(this, SWT.NONE);
		lblNewLabel_1.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
		lblNewLabel_1.setForeground(SWTResourceManager.getColor(SWT.COLOR_DARK_GREEN));
		lblNewLabel_1.setFont(SWTResourceManager.getFont("Segoe UI", 16, SWT.BOLD));
		lblNewLabel_1.setText("Dressing");

		styledText = new StyledText(this, SWT.BORDER);
		styledText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
		styledText.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
		styledText.setEditable(false);
		styledText.setDoubleClickEnabled(false);
		styledText.setBackground(SWTResourceManager.getColor(SWT.COLOR_YELLOW));
		styledText.setAlwaysShowScrollBars(false);

		tabFolder = new TabFolder(this, SWT.NONE);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 3, 1));

		tbtmAcceuil = new TabItem(tabFolder, SWT.NONE);
		tbtmAcceuil.setText("Acceuil");

		composite = new Composite(tabFolder, SWT.NONE);
		tbtmAcceuil.setControl(composite);
		GridLayout gl_composite = new GridLayout(2, false);
		composite.setLayout(gl_composite);

		Label label_4 = new Label(composite, SWT.NONE);
		label_4.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
		label_4.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		label_4.setText("Nom");

		nameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		nameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		nameText.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));

		Label lblEtage = new Label(composite, SWT.NONE);
		lblEtage.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
		lblEtage.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));

		lblEtage.setText("Etage");

		etagetxt = new Text(composite, SWT.BORDER);
		etagetxt.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		etagetxt.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));

		Label lblapp = new Label(composite, SWT.NONE);
		lblapp.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
		lblapp.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		lblapp.setText("Appartement");

		apptxt = new Text(composite, SWT.BORDER);
		apptxt.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		apptxt.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));

		lblMatrieauxPrincipale = new Label(composite, SWT.NONE);
		lblMatrieauxPrincipale.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
		lblMatrieauxPrincipale.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		lblMatrieauxPrincipale.setText("Matérieaux principale");

		// Both material combos take their list from the static ModelProvider.getMateriallist(),
		// not from the modelprovider field, so setModelprovider does not change what they offer.
		comboViewermatprincipale = new ComboViewer(composite, SWT.READ_ONLY);

		combomatprincipale = comboViewermatprincipale.getCombo();
		combomatprincipale.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewermatprincipale.setContentProvider(ArrayContentProvider.getInstance());
		// Materiaux entries show their name; any other element falls back to LabelProvider's
		// default text, which is toString() or an empty string for null.
		comboViewermatprincipale.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof Materiaux) {
					final Materiaux mat = (Materiaux) element;
					return mat.getName();
				}

				return super.getText(element);
			}
		});
		comboViewermatprincipale.setInput(ModelProvider.getMateriallist());

		lblMatrieauxDos = new Label(composite, SWT.NONE);
		lblMatrieauxDos.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
		lblMatrieauxDos.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		lblMatrieauxDos.setText("Matérieaux Dos");

		comboViewer_matdos = new ComboViewer(composite, SWT.READ_ONLY);

		combomatdos = comboViewer_matdos.getCombo();
		combomatdos.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_matdos.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer_matdos.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof Materiaux) {
					final Materiaux mat = (Materiaux) element;
					return mat.getName();
				}

				return super.getText(element);
			}
		});
		comboViewer_matdos.setInput(ModelProvider.getMateriallist());

		lblTypeDePorte = new Label(composite, SWT.NONE);
		lblTypeDePorte.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
		lblTypeDePorte.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		lblTypeDePorte.setText("Type de porte");

		// Lists every PortType value but stays disabled, so it only displays the bound porttype
		// and the user cannot pick a different one.
		comboViewer_2 = new ComboViewer(composite, SWT.NONE);

		combotypeporte = comboViewer_2.getCombo();

		combotypeporte.setEnabled(false);
		combotypeporte.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		combotypeporte.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		comboViewer_2.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer_2.setInput(PortType.values());

		tbtmMesure = new TabItem(tabFolder, SWT.NONE);
		tbtmMesure.setText("Mesure");

		lblNewLabel_2 = new Label(tabFolder, SWT.NONE);
		tbtmMesure.setControl(lblNewLabel_2);
		
		text = new Text(tabFolder, SWT.BORDER);
		tbtmMesure.setControl(text);
		lblNewLabel_2.setText("New Label");

		composite1 = new Composite(tabFolder, SWT.NONE);
		// Each setControl replaces the previous control for the tab, so composite1 is what the
		// "Mesure" tab shows.
		tbtmMesure.setControl(composite1);

		label = new Label(composite1, SWT.NONE);
		label.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
		label.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		label.setText("Longeur (mm)");

		spinnerlongeur = new Spinner(composite1, SWT.BORDER);
		spinnerlongeur.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		spinnerlongeur.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		// Spinners keep SWT's default minimum of 0, so length ranges from 0 to 1,000,000 mm and
		// height uses the same upper limit.
		spinnerlongeur.setMaximum(1000000);

		label_1 = new Label(composite1, SWT.NONE);
		label_1.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
		label_1.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		label_1.setText("Hauteur (mm)");

		spinner_hauteur = new Spinner(composite1, SWT.BORDER);
		spinner_hauteur.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		spinner_hauteur.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		spinner_hauteur.setMaximum(1000000);

		label_2 = new Label(composite1, SWT.NONE);
		label_2.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
		label_2.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		label_2.setText("Profondeur (mm)");

		spinner_profondeur = new Spinner(composite1, SWT.BORDER);
		spinner_profondeur.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		spinner_profondeur.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		// Depth allows up to 10,000,000 mm.
		spinner_profondeur.setMaximum(10000000);
		// Two columns pair each label with the spinner that follows it.
		composite1.setLayout(new GridLayout(2, false));

		if (dressing != null)
			m_bindingContext = initDataBindings();
		// The dirty listeners are attached in one walk over the children that exist at this point,
		// so controls added later get none; the error decoration is created afterwards on the
		// header label.
		makedirtycontroller(this);
		makeerrorhandler(lblNewLabel_1);
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public Dressing getDressing() {
		return dressing;
	}

	/**
	 * Always rebinds; use the two-argument form with false to swap the reference without touching
	 * the bindings.
	 */
	public void setDressing(Dressing newDressing) {
		setDressing(newDressing, true);
	}

	public ModelProvider getModelprovider() {
		return modelprovider;
	}

	public void setModelprovider(ModelProvider modelprovider) {
		this.modelprovider = modelprovider;
	}

	/**
	 * With update false only the field changes, and any existing context keeps observing the
	 * previous dressing. With true, the old context is disposed first so that it stops writing
	 * widget values into the previous dressing, and a null dressing leaves the editor with no
	 * bindings at all.
	 */
	public void setDressing(Dressing newDressing, boolean update) {
		dressing = newDressing;
		if (update) {
			if (m_bindingContext != null) {
				m_bindingContext.dispose();
				m_bindingContext = null;
			}
			if (dressing != null) {
				m_bindingContext = initDataBindings();
			}
		}
	}

	private DataBindingContext custominitDataBindings() {
		return null;
	}

	public void setDirty(MDirtyable dirty) {
		this.dirty = dirty;
	}

	public MDirtyable getDirty() {
		return this.dirty;
	}

	/**
	 * Does nothing until setDirty has supplied an MDirtyable.
	 */
	public void updateDirty() {
		if (dirty != null)
			dirty.setDirty(true);

	}

	// Posts a right-arrow key press to the display so the caret moves after a change
	private void updateCaretposition(Control ctr) {
		final Event ke = new Event();
		ke.type = SWT.KeyDown;
		ke.keyCode = SWT.ARROW_RIGHT;
		ctr.getDisplay().post(ke);
	}

	/**
	 * A recursive walk over the widget tree. Text controls mark the editor dirty on key release,
	 * and every other control marks it dirty on SWT.Selection. Spinners also post a right-arrow
	 * key after each selection, and any Composite, including the tab folder and inner composites,
	 * is descended into. For example, nameText gets only the key listener, while spinnerlongeur
	 * gets two selection listeners, one for dirty and one for the caret.
	 */
	protected void makedirtycontroller(Composite comp) {

		comp.getChildren();
		for (final Control ctr : comp.getChildren()) {
			if (ctr instanceof Text) {
				((Text) ctr).addKeyListener(new KeyListener() {
					@Override
					public void keyReleased(KeyEvent e) {
						updateDirty();
					}

					@Override
					public void keyPressed(KeyEvent e) {
					}
				});
			} else {
				ctr.addListener(SWT.Selection, e -> updateDirty());
			}
			if (ctr instanceof Spinner)
				ctr.addListener(SWT.Selection, e -> updateCaretposition(ctr));
			if (ctr instanceof Composite)
				makedirtycontroller((Composite) ctr);

		}
	}

	/**
	 * updateModels copies every widget value into the dressing regardless of the binding policy,
	 * then dressing.update() recalculates it. Any exception, including a DesignException from
	 * update, is caught here and shown on the decoration rather than thrown to the caller. With no
	 * dressing bound, the null context fails inside the try and also ends up on the decoration.
	 */
	@Override
	public void run() throws DesignException {

		try {
			m_bindingContext.updateModels();
			dressing.update();
			// On success, the description is cleared and the icon hidden, so an error from an
			// earlier run disappears.
			deco.setDescriptionText("");
			deco.hide();

		} catch (Exception e) {
			deco.setDescriptionText(e.getMessage());
			deco.show();

		}

	}

	/**
	 * Overwrites every widget with the dressing's current values, discarding unsaved edits. It
	 * needs a bound dressing: without a context this call throws NullPointerException, because
	 * there is no try here.
	 */
	@Override
	public void cancel() {
		m_bindingContext.updateTargets();

	}

	/**
	 * The decoration sits at the top-right of the given control and uses the platform's standard
	 * error icon. It shows whether or not the control has focus and starts hidden until run()
	 * reports a failure.
	 */
	protected void makeerrorhandler(Control control) {
		deco = new ControlDecoration(control, SWT.TOP | SWT.RIGHT);
		FieldDecoration fd = FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);
		Image image = fd.getImage();
		deco.setImage(image);
		deco.setShowOnlyOnFocus(false);
		deco.hide();
	}

	/**
	 * Each binding pairs a widget observable with a Dressing bean property by name, so the strings
	 * must match the getters and setters on Dressing. Text fields are observed on SWT.FocusOut,
	 * combos through their single selection, and spinners through their selection value.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		//
		IObservableValue nameObserveWidget = WidgetProperties.text(SWT.FocusOut).observe(nameText);
		IObservableValue nameObserveValue = BeanProperties.value("name").observe(dressing);
		bindingContext.bindValue(nameObserveWidget, nameObserveValue,
				new UpdateValueStrategy(updatestragey), null);
		//
		IObservableValue observeSingleSelectionComboViewermatprincipale = ViewerProperties.singleSelection()
				.observe(comboViewermatprincipale);
		IObservableValue basematerialDressingObserveValue = BeanProperties.value("basematerial").observe(dressing);
		bindingContext.bindValue(observeSingleSelectionComboViewermatprincipale, basematerialDressingObserveValue,
				new UpdateValueStrategy(updatestragey), null);
		//
		IObservableValue observeSingleSelectionComboViewer_matdos = ViewerProperties.singleSelection()
				.observe(comboViewer_matdos);
		IObservableValue backmaterialDressingObserveValue = BeanProperties.value("backmaterial").observe(dressing);
		bindingContext.bindValue(observeSingleSelectionComboViewer_matdos, backmaterialDressingObserveValue,
				new UpdateValueStrategy(updatestragey), null);
		//
		IObservableValue observeSingleSelectionComboViewer_2 = ViewerProperties.singleSelection()
				.observe(comboViewer_2);
		IObservableValue porttypeDressingObserveValue = BeanProperties.value("porttype").observe(dressing);
		bindingContext.bindValue(observeSingleSelectionComboViewer_2, porttypeDressingObserveValue,
				new UpdateValueStrategy(updatestragey), null);
		//
		IObservableValue observeSelectionSpinnerObserveWidget = WidgetProperties.widgetSelection()
				.observe(spinnerlongeur);
		IObservableValue longeurextDressingObserveValue = BeanProperties.value("longeurext").observe(dressing);
		bindingContext.bindValue(observeSelectionSpinnerObserveWidget, longeurextDressingObserveValue,
				new UpdateValueStrategy(updatestragey), null);
		//
		IObservableValue observeSelectionSpinner_1ObserveWidget = WidgetProperties.widgetSelection()
				.observe(spinner_hauteur);
		IObservableValue hauteurextDressingObserveValue = BeanProperties.value("hauteurext").observe(dressing);
		bindingContext.bindValue(observeSelectionSpinner_1ObserveWidget, hauteurextDressingObserveValue,
				new UpdateValueStrategy(updatestragey), null);
		//
		IObservableValue observeSelectionSpinner_2ObserveWidget = WidgetProperties.widgetSelection()
				.observe(spinner_profondeur);
		IObservableValue profondeurextDressingObserveValue = BeanProperties.value("profondeurext").observe(dressing);
		bindingContext.bindValue(observeSelectionSpinner_2ObserveWidget, profondeurextDressingObserveValue,
				new UpdateValueStrategy(updatestragey), null);
		//
		IObservableValue observeTextStyledTextObserveWidget = WidgetProperties.text(SWT.Modify).observe(styledText);
		IObservableValue errormsgDressingObserveValue = BeanProperties.value("errormsg").observe(dressing);
		bindingContext.bindValue(observeTextStyledTextObserveWidget, errormsgDressingObserveValue, null, null);
		//
		IObservableValue observeVisibleStyledTextObserveWidget = WidgetProperties.visible().observe(styledText);
		IObservableValue errorexistDressingObserveValue = BeanProperties.value("errorexist").observe(dressing);
		bindingContext.bindValue(observeVisibleStyledTextObserveWidget, errorexistDressingObserveValue, null, null);
		//
		IObservableValue observeTextEtagetxtObserveWidget = WidgetProperties.text(SWT.FocusOut).observe(etagetxt);
		IObservableValue etageDressingObserveValue = BeanProperties.value("etage").observe(dressing);
		bindingContext.bindValue(observeTextEtagetxtObserveWidget, etageDressingObserveValue,
				new UpdateValueStrategy(updatestragey), null);
		//
		IObservableValue observeTextApptxtObserveWidget = WidgetProperties.text(SWT.FocusOut).observe(apptxt);
		IObservableValue appartementDressingObserveValue = BeanProperties.value("appartement").observe(dressing);
		bindingContext.bindValue(observeTextApptxtObserveWidget, appartementDressingObserveValue,
				new UpdateValueStrategy(updatestragey), null);
		//
		return bindingContext;
	}
}
