/*
 * Edits a CaissonCreator's name, length, height and depth through JFace data binding, each binding
 * using the policy given to the four-argument constructor. run pushes widget values into the
 * creator and builds it, turning geometry failures into DesignException, while cancel reloads the
 * widgets from the creator. Any edit marks an optional MDirtyable dirty, and spinner selections
 * also post a synthetic right-arrow key. run and cancel need the bindings, so a creator must be
 * set first.
 */
package dressing.ui.caisson;

import dressing.controller.CaissonCreator;
import dressing.model.DesignException;
import dressing.model.IUpdateStructure;
import dressing.model.evalutor.GeometricEngineException;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.e4.ui.model.application.ui.MDirtyable;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class CaissonCompositeWizard extends Composite implements
		IUpdateStructure {
	/**
	 * Null until a creator is bound; disposed and rebuilt whenever setCuisson rebinds.
	 */
	private DataBindingContext m_bindingContext;

	private CaissonCreator caisson = null;
	private Label lblNewLabel;
	private Label lblCaisson;
	private org.eclipse.swt.widgets.Spinner spinner_longeur;
	private org.eclipse.swt.widgets.Spinner spinner_hauteur;
	private org.eclipse.swt.widgets.Spinner spinner_profondeur;
	private Text text_nom;
	private MDirtyable dirty;
	private StyledText styledText;

	/**
	 * Used for the widget-to-model side of every binding; the model-to-widget side gets the
	 * default strategy because null is passed there.
	 */
	private int updatestragey = UpdateValueStrategy.POLICY_UPDATE;

	/**
	 * Create the composite.
	 * 
	 * @param parent
	 * @param style
	 * @wbp.parser.constructor
	 */
	public CaissonCompositeWizard(Composite parent, int style,
			CaissonCreator newCuisson, int updatestrategy) {
		this(parent, style);

		updatestragey = updatestrategy;
		// With update false, setCuisson only stores the creator, leaving the single binding step
		// to the lines below.
		setCuisson(newCuisson, false);
		if (caisson != null) {
			m_bindingContext = initDataBindings();
		}
	}

	/**
	 * Builds a three-column grid: first the header label and a two-column warning text, then one
	 * row per field made of a label, an input and a spacer label.
	 */
	public CaissonCompositeWizard(Composite parent, int style) {
		super(parent, style);
		setFont(SWTResourceManager.getFont("Segoe UI", 12, SWT.NORMAL));
		setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND));
		GridLayout gridLayout = new GridLayout(3, false);
		this.setLayout(gridLayout);

		lblCaisson = new Label(this, SWT.NONE);
		lblCaisson.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND));
		lblCaisson.setForeground(SWTResourceManager.getColor(SWT.COLOR_DARK_GREEN));
		lblCaisson.setFont(SWTResourceManager.getFont("Segoe UI", 16, SWT.BOLD));
		lblCaisson.setText("Caisson");

		styledText = new StyledText(this, SWT.BORDER);
		styledText.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
		styledText.setBackground(SWTResourceManager.getColor(SWT.COLOR_YELLOW));
		styledText.setDoubleClickEnabled(false);
		styledText.setEditable(false);
		styledText.setAlwaysShowScrollBars(false);
		styledText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false, 2, 1));

		Label labelNom = new Label(this, SWT.NONE);
		labelNom.setFont(SWTResourceManager.getFont("Segoe UI", 12, SWT.NORMAL));
		labelNom.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND));
		labelNom.setText("Nom");

		text_nom = new Text(this, SWT.BORDER);

		text_nom.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,
				1, 1));

		lblNewLabel = new Label(this, SWT.NONE);
		lblNewLabel.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND));
		lblNewLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true,
				false, 1, 1));
		lblNewLabel.setText("   ");

		Label labelLongeur = new Label(this, SWT.NONE);
		labelLongeur.setFont(SWTResourceManager.getFont("Segoe UI", 12,
				SWT.NORMAL));
		labelLongeur.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND));
		labelLongeur.setText("Longeur (mm)");

		spinner_longeur = new Spinner(this, SWT.BORDER);
		spinner_longeur.setFont(SWTResourceManager.getFont("Segoe UI", 12,
				SWT.NORMAL));
		// An SWT Spinner defaults to a maximum of 100, so each dimension spinner raises it to
		// 100000 mm.
		spinner_longeur.setMaximum(100000);

		spinner_longeur.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
				false, 1, 1));

		new Label(this, SWT.NONE);

		Label labelHauteur = new Label(this, SWT.NONE);
		labelHauteur.setFont(SWTResourceManager.getFont("Segoe UI", 12,
				SWT.NORMAL));
		labelHauteur.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND));
		labelHauteur.setText("Hauteur (mm)");

		spinner_hauteur = new Spinner(this, SWT.BORDER);
		// Height and depth are disabled: they still show the bound values but cannot be edited
		// here.
		spinner_hauteur.setEnabled(false);
		spinner_hauteur.setFont(SWTResourceManager.getFont("Segoe UI", 12,
				SWT.NORMAL));
		spinner_hauteur.setMaximum(100000);

		spinner_hauteur.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
				false, 1, 1));

		new Label(this, SWT.NONE);

		Label labelProfondeur = new Label(this, SWT.NONE);
		labelProfondeur.setFont(SWTResourceManager.getFont("Segoe UI", 12,
				SWT.NORMAL));
		labelProfondeur.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND));
		labelProfondeur.setText("Profondeur (mm)");

		spinner_profondeur = new Spinner(this, SWT.BORDER);
		spinner_profondeur.setEnabled(false);
		spinner_profondeur.setFont(SWTResourceManager.getFont("Segoe UI", 12,
				SWT.NORMAL));
		spinner_profondeur.setMaximum(100000);

		spinner_profondeur.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
				false, false, 1, 1));

		new Label(this, SWT.NONE);
		// caisson is still null in a plain construction, so binding happens in the four-argument
		// constructor or in setCuisson.
		if (caisson != null) {
			m_bindingContext = initDataBindings();
		}

		// Must follow widget creation because listeners go only to children that already exist.
		makedirtycontroller();

	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public CaissonCreator getCuisson() {
		return caisson;
	}

	public void setCuisson(CaissonCreator newCuisson) {
		setCuisson(newCuisson, true);
	}

	/**
	 * With update true the old bindings are disposed before new ones are made, so the widgets are
	 * never bound to two creators; a null creator leaves them unbound.
	 */
	public void setCuisson(CaissonCreator newCuisson, boolean update) {
		this.caisson = newCuisson;
		if (update) {
			if (m_bindingContext != null) {
				m_bindingContext.dispose();
				m_bindingContext = null;
			}
			if (caisson != null) {
				m_bindingContext = initDataBindings();
			}
		}
	}

	/**
	 * updateModels pushes every widget value first, including a name still being typed, whose
	 * binding otherwise fires only on focus out, so create sees the latest edits.
	 */
	public void run() throws DesignException {
		m_bindingContext.updateModels();

		try {
			caisson.create();
			caisson.getCaissonInstance();
		} catch (GeometricEngineException e) {
			// Only the message survives, so callers handle one exception type.
			throw new DesignException(e.getMessage());
		}
	}

	public void cancel() {

		// Overwrites the widgets with the creator's values, discarding edits not yet pushed.
		m_bindingContext.updateTargets();

	}

	public void setDirty(MDirtyable dirty) {
		this.dirty = dirty;

	}

	public MDirtyable getDirty() {
		return dirty;
	}

	/**
	 * Called from each listener added by makedirtycontroller; does nothing until setDirty supplies
	 * a target.
	 */
	public void updateDirty() {
		if (dirty != null) {
			dirty.setDirty(true);
		}
	}

	/**
	 * Display.post queues the key-down as real input, so it reaches whichever control has focus.
	 */
	private void updateCaretposition(Control ctr) {

		Event ke = new Event();
		ke.type = SWT.KeyDown;
		ke.keyCode = SWT.ARROW_RIGHT;
		ctr.getDisplay().post(ke);

	}

	/**
	 * Text children mark dirty on key release; every other child, labels and StyledText included,
	 * marks dirty on SWT.Selection, and spinners also get the caret listener.
	 */
	protected void makedirtycontroller() {

		Control[] children = this.getChildren();

		for (Control ctr : children) {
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
				ctr.addListener(SWT.Selection, event -> {
					updateDirty();
				});
			}

			if (ctr instanceof Spinner) {
				ctr.addListener(SWT.Selection, event -> {
					updateCaretposition(ctr);
				});

			}

		}
	}

	/**
	 * Attaches an error icon from the shared registry at the control's top right, starting hidden;
	 * setShowOnlyOnFocus(false) keeps it visible without focus once it is shown.
	 */
	protected void makeerrorhandler(Control control) {
		ControlDecoration deco = new ControlDecoration(control, SWT.TOP
				| SWT.RIGHT);
		Image image = FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_ERROR)
				.getImage();
		deco.setImage(image);
		deco.setShowOnlyOnFocus(false);
		deco.hide();
	}

	/**
	 * The strings name, profondeur, longeur and hauteur must match the creator's bean property
	 * names for the bindings to read and write them.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		// Observed on focus out, so typing alone does not reach the model until the field loses
		// focus or run calls updateModels.
		IObservableValue observeTextText_nomObserveWidget = WidgetProperties
				.text(SWT.FocusOut).observe(text_nom);
		IObservableValue nameCuissonObserveValue = BeanProperties.value("name")
				.observe(caisson);
		bindingContext.bindValue(observeTextText_nomObserveWidget,
				nameCuissonObserveValue, new UpdateValueStrategy(
						updatestragey), null);
		// Spinners are observed by selection, so every step or typed value counts as a change.
		IObservableValue observeSelectionSpinner_profondeurObserveWidget_1 = WidgetProperties
				.widgetSelection().observe(spinner_profondeur);
		IObservableValue profondeurCaissonObserveValue = BeanProperties.value(
				"profondeur").observe(caisson);
		bindingContext.bindValue(observeSelectionSpinner_profondeurObserveWidget_1,
				profondeurCaissonObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeSelectionSpinner_longeurObserveWidget_1 = WidgetProperties
				.widgetSelection().observe(spinner_longeur);
		IObservableValue longeurCaissonObserveValue = BeanProperties.value(
				"longeur").observe(caisson);
		bindingContext.bindValue(observeSelectionSpinner_longeurObserveWidget_1,
				longeurCaissonObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeSelectionSpinner_hauteurObserveWidget_1 = WidgetProperties
				.widgetSelection().observe(spinner_hauteur);
		IObservableValue hauteurCaissonObserveValue = BeanProperties.value(
				"hauteur").observe(caisson);
		bindingContext.bindValue(observeSelectionSpinner_hauteurObserveWidget_1,
				hauteurCaissonObserveValue, new UpdateValueStrategy(updatestragey), null);
		return bindingContext;
	}
}
