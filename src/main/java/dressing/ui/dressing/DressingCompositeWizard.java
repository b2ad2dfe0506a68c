/*
 * Builds an SWT form for one dressing: three text fields, two read-only material combos filled
 * from ModelProvider.getMateriallist(), and three dimension spinners. initDataBindings ties each
 * widget to a bean property of the DressingCreator held in the dressing field, and setDressing
 * disposes and rebuilds that binding context whenever it is called with update true.
 * makedirtycontroller walks the finished widget tree and makes user edits call updateDirty, which
 * marks the MDirtyable given through setDirty. Edits mark it dirty only after setDirty has
 * supplied one.
 */
package dressing.ui.dressing;

import dressing.controller.DressingCreator;
import dressing.model.Materiaux;
import dressing.model.ModelProvider;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.e4.ui.model.application.ui.MDirtyable;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.nebula.jface.tablecomboviewer.TableComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class DressingCompositeWizard extends Composite {
	private DataBindingContext m_bindingContext;
	/**
	 * Default bean so that the two-argument constructor has something to bind to before a caller
	 * supplies a real one.
	 */
	private DressingCreator dressing = new DressingCreator();
	private ModelProvider modelprovider = new ModelProvider();
	/**
	 * Stays null until setDirty is called; updateDirty checks for null, so edits made before then
	 * are not recorded.
	 */
	private MDirtyable dirty;
	/**
	 * Passed as the widget-to-bean strategy of every binding; the bean-to-widget direction is
	 * given null and so uses the default strategy.
	 */
	private int updatestragey = UpdateValueStrategy.POLICY_UPDATE;
	
	/**
	 * Runs the full two-argument constructor first, which binds to the default bean with
	 * POLICY_UPDATE, then rebinds to the given bean with the given policy.
	 */
	public DressingCompositeWizard(Composite parent, int style,DressingCreator newDressing,int updatestrategy) {
		this(parent, style);
		// Must be assigned before setDressing, because setDressing rebuilds the bindings and
		// initDataBindings reads this field at that moment.
		this.updatestragey = updatestrategy;
		setDressing(newDressing);
	}

	private Group grpMatrieaux;
	private Text nomtxt;
	private Text etagetxt;
	private Text apptxt;
	private ComboViewer comboViewer;
	private ComboViewer comboViewer_1;
	private Spinner spinnerlongeur;
	private Spinner spinnerhauteur;
	private Spinner spinnerprofondeur;
	private TableComboViewer tableComboViewermatprincipale;
	private TableComboViewer tableComboViewer_matdos;
	
	/**
	 * Create the composite.
	 * @wbp.parser.constructor
	 */
	public DressingCompositeWizard(Composite parent, int style) {
		super(parent, style);
		setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		setLayout(gridLayout);
		
		Group grpInformations = new Group(this, SWT.NONE);
		GridData gd_grpInformations = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		gd_grpInformations.widthHint = 443;
		grpInformations.setLayoutData(gd_grpInformations);
		grpInformations.setText("Informations");
		grpInformations.setLayout(new GridLayout(2, false));
		
		Label lblNom = new Label(grpInformations, SWT.NONE);
		lblNom.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblNom.setText("Nom");
		
		nomtxt = new Text(grpInformations, SWT.BORDER);
		nomtxt.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label lblEtage = new Label(grpInformations, SWT.NONE);
		lblEtage.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblEtage.setText("Etage");
		
		etagetxt = new Text(grpInformations, SWT.BORDER);
		etagetxt.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label lblapp = new Label(grpInformations, SWT.NONE);
		lblapp.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblapp.setText("Appartement");
		
		apptxt = new Text(grpInformations, SWT.BORDER);
		apptxt.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		grpMatrieaux = new Group(this, SWT.NONE);
		grpMatrieaux.setForeground(SWTResourceManager.getColor(SWT.COLOR_LINK_FOREGROUND));
		grpMatrieaux.setLayout(new GridLayout(2, false));
		GridData gd_grpMatrieaux = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		gd_grpMatrieaux.widthHint = 437;
		grpMatrieaux.setLayoutData(gd_grpMatrieaux);
		grpMatrieaux.setText("Matérieaux");
		grpMatrieaux.setEnabled(true);
		grpMatrieaux.setVisible(true);
		
		Label lblNewLabel_1 = new Label(grpMatrieaux, SWT.NONE);
		lblNewLabel_1.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblNewLabel_1.setText("Matériaux principale");
		
		// Read-only, so the user can only pick an existing Materiaux, and the bound basematerial
		// value is always an element of the input list or nothing.
		comboViewer = new ComboViewer(grpMatrieaux, SWT.READ_ONLY);
		Combo combomatprinipale = comboViewer.getCombo();
		combomatprinipale.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer.setContentProvider(ArrayContentProvider.getInstance());
		// Shows a material by its name; any other element falls back to LabelProvider's toString
		// text.
		comboViewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof Materiaux mat)
					return mat.getName();
				return super.getText(element);
			}
		});
		comboViewer.setInput(ModelProvider.getMateriallist());
		
		Label lblNewLabel_2 = new Label(grpMatrieaux, SWT.NONE);
		lblNewLabel_2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblNewLabel_2.setText("Matérieaux dos");
		
		// Uses the same material list as the main combo, but its selection is bound to a separate
		// bean property, backmaterial.
		comboViewer_1 = new ComboViewer(grpMatrieaux, SWT.READ_ONLY);
		Combo combomatdos = comboViewer_1.getCombo();
		combomatdos.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_1.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer_1.setLabelProvider(new LabelProvider() {
					@Override
					public String getText(Object element) {
						if (element instanceof Materiaux mat)
						return mat.getName();
						return super.getText(element);
					}
					});
		comboViewer_1.setInput(ModelProvider.getMateriallist());
		
		Group grpDimensions = new Group(this, SWT.NONE);
		grpDimensions.setLayout(new GridLayout(2, false));
		GridData gd_grpDimensions = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		gd_grpDimensions.widthHint = 439;
		grpDimensions.setLayoutData(gd_grpDimensions);
		grpDimensions.setText("Dimensions");
		
		Label lblNewLabel_3 = new Label(grpDimensions, SWT.NONE);
		lblNewLabel_3.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblNewLabel_3.setText("Longeur");
		
		spinnerlongeur = new Spinner(grpDimensions, SWT.BORDER);
		// Spinners keep SWT's default minimum of zero, so the bound dimensions cannot be made
		// negative from this form; each spinner has its own maximum.
		spinnerlongeur.setMaximum(10000000);
		
		GridData gd_spinnerlongeur = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_spinnerlongeur.widthHint = 320;
		spinnerlongeur.setLayoutData(gd_spinnerlongeur);
		
		Label lblNewLabel_4 = new Label(grpDimensions, SWT.NONE);
		lblNewLabel_4.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblNewLabel_4.setText("Hauteur");
		
		spinnerhauteur = new Spinner(grpDimensions, SWT.BORDER);
		spinnerhauteur.setMaximum(100000000);
		
		GridData gd_spinnerhauteur = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_spinnerhauteur.widthHint = 190;
		spinnerhauteur.setLayoutData(gd_spinnerhauteur);
		
		Label lblNewLabel_5 = new Label(grpDimensions, SWT.NONE);
		lblNewLabel_5.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblNewLabel_5.setText("Profondeur");
		
		spinnerprofondeur = new Spinner(grpDimensions, SWT.BORDER);
		spinnerprofondeur.setMaximum(1000000000);
		GridData gd_spinnerprofondeur = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_spinnerprofondeur.widthHint = 210;
		spinnerprofondeur.setLayoutData(gd_spinnerprofondeur);
		// Bindings are created only after every widget field is assigned, since initDataBindings
		// observes those fields directly.
		m_bindingContext = initDataBindings();
		// Dirty tracking is attached once here; later setDressing calls replace only the bindings,
		// so the listeners stay in place.
		makedirtycontroller(this);
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	
	public DressingCreator getDressing() {
		return dressing;
	}
	public void setDressing(DressingCreator newDressing) {
		setDressing(newDressing,true);
		
	}

	public ModelProvider getModelprovider() {
		return modelprovider;
	}

	public void setModelprovider(ModelProvider modelprovider) {
		this.modelprovider = modelprovider;
	}

	/**
	 * With update false only the field is replaced, and the existing context keeps the widgets
	 * bound to the previous bean. With a null bean and update true, the old context is disposed
	 * and no new one is made, so the widgets are left unbound.
	 */
	public void setDressing(DressingCreator newDressing, boolean update) {
		dressing = newDressing;
		if (update) {
		if (m_bindingContext != null) {
			// Disposing removes the old bindings, so edits stop flowing into the previous bean
			// before the new one is bound.
			m_bindingContext.dispose();
			m_bindingContext = null;
		}
		if (dressing != null)
			m_bindingContext = initDataBindings();
		}
	}

	private DataBindingContext custominitDataBindings() {
		return null;
	}
	
	 public void setDirty(MDirtyable dirty) {

    	this.dirty = dirty;
    }

    public MDirtyable getDirty() {
    	return dirty;
    }

    /**
     * Called from every widget listener; it only ever sets the flag to true and never clears it.
     */
    public void updateDirty() {
    	if(dirty!=null) {
    	dirty.setDirty(true);}
    }

    /**
     * Recursive walk over the tree of controls. A Text gets a key-release listener, so typing
     * marks dirty even though its binding commits only on focus out. Every other control,
     * including groups and labels, gets a Selection listener, which fires for combo choices and
     * spinner changes.
     */
    protected void makedirtycontroller(Composite comp) {
    	
    	for(Control ctr:comp.getChildren()) {
			if(ctr instanceof Text)
			{((Text) ctr).addKeyListener(new KeyListener(){

				public void keyReleased(KeyEvent e) {
					updateDirty();
					}

				public void keyPressed(KeyEvent e) {}
			});
			}
    	else ctr.addListener(SWT.Selection,event->updateDirty());
    	// Descends into groups and other composites so that widgets nested inside them, such as
    	// the text fields in the Informations group, are reached.
    	if(ctr instanceof Composite) makedirtycontroller((Composite) ctr);

    }
    }

    protected void makeerrorhandler(Control control) {
		FieldDecoration errorDecoration =FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);
		Image errorimage = errorDecoration.getImage();
	}

	/**
	 * Creates eight value bindings, one per widget, each between a widget observable and a named
	 * property of the current dressing bean. Because the bean-to-widget direction uses the default
	 * strategy, the bean's current values are pushed into the widgets when the context is built.
	 * Each call returns a new context that the caller owns and must dispose.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		// Observes the viewer's single selected element, so the bean property receives the
		// Materiaux object itself rather than its label or index.
		IObservableValue observeSingleSelectionComboViewer = ViewerProperties.singleSelection().observe(comboViewer);
		IObservableValue basematerialDressingObserveValue = BeanProperties.value("basematerial").observe(dressing);
		bindingContext.bindValue(observeSingleSelectionComboViewer, basematerialDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeSingleSelectionComboViewer_1 = ViewerProperties.singleSelection().observe(comboViewer_1);
		IObservableValue backmaterialDressingObserveValue = BeanProperties.value("backmaterial").observe(dressing);
		bindingContext.bindValue(observeSingleSelectionComboViewer_1, backmaterialDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		// The spinner's integer selection maps directly to the longeur property; hauteur and
		// profondeur below follow the same pattern.
		IObservableValue observeSelectionSpinnerlongeurObserveWidget = WidgetProperties.widgetSelection().observe(spinnerlongeur);
		IObservableValue longeurDressingObserveValue = BeanProperties.value("longeur").observe(dressing);
		bindingContext.bindValue(observeSelectionSpinnerlongeurObserveWidget, longeurDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeSelectionSpinnerhauteurObserveWidget = WidgetProperties.widgetSelection().observe(spinnerhauteur);
		IObservableValue hauteurDressingObserveValue = BeanProperties.value("hauteur").observe(dressing);
		bindingContext.bindValue(observeSelectionSpinnerhauteurObserveWidget, hauteurDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeSelectionSpinnerprofondeurObserveWidget = WidgetProperties.widgetSelection().observe(spinnerprofondeur);
		IObservableValue profondeurDressingObserveValue = BeanProperties.value("profondeur").observe(dressing);
		bindingContext.bindValue(observeSelectionSpinnerprofondeurObserveWidget, profondeurDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		// Observing on FocusOut means the name property is updated once, when the field loses
		// focus, not after each keystroke. For example, typing a new name and tabbing away sends
		// one update to the bean.
		IObservableValue observeTextNomtxtObserveWidget = WidgetProperties.text(SWT.FocusOut).observe(nomtxt);
		IObservableValue nameDressingObserveValue = BeanProperties.value("name").observe(dressing);
		bindingContext.bindValue(observeTextNomtxtObserveWidget, nameDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeTextEtagetxtObserveWidget = WidgetProperties.text(SWT.FocusOut).observe(etagetxt);
		IObservableValue etageDressingObserveValue = BeanProperties.value("etage").observe(dressing);
		bindingContext.bindValue(observeTextEtagetxtObserveWidget, etageDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeTextApptxtObserveWidget = WidgetProperties.text(SWT.FocusOut).observe(apptxt);
		IObservableValue appartementDressingObserveValue = BeanProperties.value("appartement").observe(dressing);
		bindingContext.bindValue(observeTextApptxtObserveWidget, appartementDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		// Returned rather than stored; the constructor and setDressing assign it to
		// m_bindingContext so it can be disposed later.
		return bindingContext;
	}
}
