/*
 * An SWT panel that edits one DressingCreator bean through JFace data binding: cabinet count,
 * door, back and mounting types, whether doors are created, and the settings of a fixed separator.
 * The two-argument constructor lays out two groups of label/control pairs in two-column grids,
 * binds them to the bean, fills three of the combo viewers with enum values after binding, and
 * finally walks the widget tree so that user input marks an MDirtyable as dirty. setDressing swaps
 * the bean and rebuilds every binding. The separator widgets show or hide with the bean's
 * "withseprator" property, and two of them are enabled by its "sepnotisometrique" property.
 */
package dressing.ui.dressing;

import dressing.controller.DressingCreator;
import dressing.model.ModelProvider;
import dressing.model.types.CaissonMontageType;
import dressing.model.types.DosType;
import dressing.model.types.PortType;
import dressing.model.types.PositionCalculationType;
import dressing.model.types.PositionReferenceType;
import dressing.model.types.SeprationAxe;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.e4.ui.model.application.ui.MDirtyable;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.jface.tablecomboviewer.TableComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * The composite is both the view and the owner of its binding context; the context must be
 * disposed and recreated whenever the edited bean changes, because each observable is tied to the
 * bean instance it was created on.
 */
public class DressingCompositeWizard2 extends Composite {

	/**
	 * Null only after setDressing is called with a null bean and update set; the widgets are then
	 * unbound until a non-null bean is set.
	 */
	private DataBindingContext m_bindingContext;

	/**
	 * Starts as a fresh bean so the two-argument constructor has something to bind before any
	 * setDressing call.
	 */
	private DressingCreator dressing = new DressingCreator();
	private ModelProvider modelprovider=new ModelProvider();
	private MDirtyable dirty;
	/**
	 * Policy for the widget-to-bean direction of the value bindings; the bean-to-widget direction
	 * always uses the default strategy because null is passed there. With POLICY_CONVERT, for
	 * example, edits are converted and validated but only reach the bean when the context is told
	 * to update models.
	 */
	private int updatestragey=UpdateValueStrategy.POLICY_UPDATE;
	private Group grpCaissons;
	private Label lblNombreDesCaissons;
	private Spinner spinnercaissoncount;
	private Button checkwithsepartor;
	private Label lblAxeDeSparation;
	private Combo combosperationaxe;
	private ComboViewer comboViewer;
	private Group grpSparateurFixe;
	private Label lblPositionDeSparation;
	private Spinner spinner_separationposition;
	private Label lblTypeDePosition;
	private Combo combo_positiontype;
	private ComboViewer comboViewer_1;
	private Label lblTypeDePorte;
	private Combo comboporte;
	private ComboViewer comboViewer_2;
	private Label lblTypeDeDos;
	private Button checktraversantseperator;
	private Combo combodostype;
	private ComboViewer comboViewer_3;
	private Button checkportinclude;
	private TableComboViewer tableComboViewerCaissonMontageType;
	private Label lblCaissonMontageType;
	private Button btnSparateurIsomtrique;
	private Label lblRfrenceDePosition;
	private Combo comboSepPosRefType;
	private ComboViewer comboViewer_sepPosRefType;
	private Combo combo;
	private ComboViewer comboViewer_typemontage;
	private Label lblRetraitDepuisFacade;
	private Label lblRetraitDeriere;
	private Spinner spnRetraitFacade;
	private Spinner spnRetraitDeriere;
	
	/**
	 * The policy field must be set before setDressing so the rebuilt bindings use it; the bindings
	 * made inside this(parent, style) used the default policy on the initial bean and are
	 * discarded by setDressing.
	 */
	public DressingCompositeWizard2(Composite parent, int style,DressingCreator newDressing,int updatestrategy) {
		this(parent, style);
		updatestragey=updatestrategy;
		setDressing(newDressing);
	}

	/**
	 * Each group uses a two-column grid, so the creation order of widgets determines the rows: a
	 * label followed by its control forms one row.
	 */
	public DressingCompositeWizard2(Composite parent, int style) {
		super(parent, style);
		
		setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		setLayout(new GridLayout(1, false));
		
		grpCaissons = new Group(this, SWT.NONE);
		grpCaissons.setText("Caissons");
		grpCaissons.setLayout(new GridLayout(2, false));
		GridData gd_grpCaissons = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_grpCaissons.widthHint = 440;
		grpCaissons.setLayoutData(gd_grpCaissons);
		
		lblNombreDesCaissons = new Label(grpCaissons, SWT.NONE);
		lblNombreDesCaissons.setText("Nombre des caissons");
		
		// No range is set here, so this spinner keeps SWT's default Spinner limits, unlike the
		// separator spinners that are raised to 50000.
		spinnercaissoncount = new Spinner(grpCaissons, SWT.BORDER);
		spinnercaissoncount.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		
		lblTypeDePorte = new Label(grpCaissons, SWT.NONE);
		lblTypeDePorte.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblTypeDePorte.setText("Type de porte");
		
		// READ_ONLY keeps the user to the enum constants supplied as input; a typed value could
		// not match any element of the selection binding.
		comboViewer_2 = new ComboViewer(grpCaissons, SWT.READ_ONLY);
		comboporte = comboViewer_2.getCombo();
		comboporte.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_2.setContentProvider(ArrayContentProvider.getInstance());
		// The enum array is the content; with no label provider the viewer shows each constant's
		// toString.
		comboViewer_2.setInput(PortType.values());

		lblTypeDeDos = new Label(grpCaissons, SWT.NONE);
		lblTypeDeDos.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblTypeDeDos.setText("Type de dos");

		comboViewer_3 = new ComboViewer(grpCaissons, SWT.READ_ONLY);
		combodostype = comboViewer_3.getCombo();
		combodostype.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_3.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer_3.setInput(DosType.values());
		
		lblCaissonMontageType = new Label(grpCaissons, SWT.NONE);
		lblCaissonMontageType.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblCaissonMontageType.setText("Type de montage du caisson");

		comboViewer_typemontage = new ComboViewer(grpCaissons, SWT.READ_ONLY);
		combo = comboViewer_typemontage.getCombo();
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboViewer_typemontage.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer_typemontage.setInput(CaissonMontageType.values());

		checkportinclude = new Button(grpCaissons, SWT.CHECK);
		checkportinclude.setText("Cr\u00E9er les portes");
		
		// Empty placeholder that fills the second column after the checkbox so the grid row is
		// complete.
		new Label(grpCaissons, SWT.NONE);
		
		grpSparateurFixe = new Group(this, SWT.NONE);
		grpSparateurFixe.setLayout(new GridLayout(2, false));
		GridData gd_grpSparateurFixe = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		// Fixed size hints keep the group from resizing when its bound children are hidden and
		// shown.
		gd_grpSparateurFixe.heightHint = 227;
		gd_grpSparateurFixe.widthHint = 445;
		grpSparateurFixe.setLayoutData(gd_grpSparateurFixe);
		grpSparateurFixe.setText("S\u00E9parateur Fixe");
		
		// These two checkboxes sit side by side and fill one grid row; the second one is hidden
		// when the first is cleared, through the visibility bindings.
		checkwithsepartor = new Button(grpSparateurFixe, SWT.CHECK);
		checkwithsepartor.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		checkwithsepartor.setText("Avec s\u00E9parateur fixe");
		
		checktraversantseperator = new Button(grpSparateurFixe, SWT.CHECK);
		checktraversantseperator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		checktraversantseperator.setText("S\u00E9parateur traversant le dos");
		
		
		lblAxeDeSparation = new Label(grpSparateurFixe, SWT.NONE);
		lblAxeDeSparation.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblAxeDeSparation.setText("Axe de s\u00E9paration");
		
		

		
		// Unlike the first group's viewers, this one and the two below receive their content
		// provider and input only after initDataBindings runs.
		comboViewer = new ComboViewer(grpSparateurFixe, SWT.READ_ONLY);
		combosperationaxe = comboViewer.getCombo();
		combosperationaxe.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		
		

		lblRfrenceDePosition = new Label(grpSparateurFixe, SWT.NONE);
		lblRfrenceDePosition.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblRfrenceDePosition.setText("R\u00E9f\u00E9rence du position");

		comboViewer_sepPosRefType = new ComboViewer(grpSparateurFixe, SWT.READ_ONLY);
		comboSepPosRefType = comboViewer_sepPosRefType.getCombo();
		comboSepPosRefType.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		lblPositionDeSparation = new Label(grpSparateurFixe, SWT.NONE);
		lblPositionDeSparation.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblPositionDeSparation.setText("Position de s\u00E9paration");
		
		spinner_separationposition = new Spinner(grpSparateurFixe, SWT.BORDER);
		// Raised above the default maximum so larger positions can be entered; values beyond 50000
		// are clamped by the spinner.
		spinner_separationposition.setMaximum(50000);
		spinner_separationposition.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		
		
		lblTypeDePosition = new Label(grpSparateurFixe, SWT.NONE);
		lblTypeDePosition.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblTypeDePosition.setText("Type de position");
		
		

		comboViewer_1 = new ComboViewer(grpSparateurFixe, SWT.READ_ONLY);
		combo_positiontype = comboViewer_1.getCombo();
		combo_positiontype.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		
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
		
		// Its selection is written to the bean's "separatorisometrique", while the position
		// spinner and position-type combo are enabled through "sepnotisometrique", so the two
		// properties must stay consistent inside the bean.
		btnSparateurIsomtrique = new Button(grpSparateurFixe, SWT.CHECK);
		btnSparateurIsomtrique.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		btnSparateurIsomtrique.setText("S\u00E9parateur 50% ");
		
		// Placeholder completing the last grid row after the checkbox.
		new Label(grpSparateurFixe, SWT.NONE);
		// Binds to the bean present at this point, the initial field value in the two-argument
		// path; the four-argument constructor replaces these bindings right after.
		m_bindingContext = initDataBindings();
		
		
		comboViewer.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer.setInput(SeprationAxe.values());
		
		
		comboViewer_1.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer_1.setInput(PositionCalculationType.values());
		
		comboViewer_sepPosRefType.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer_sepPosRefType.setInput(PositionReferenceType.values());
		
		
		// Runs last so that every child created above, including the Combo inside each
		// ComboViewer, receives a listener; widgets added later get none.
		makedirtycontroller(this);

	}
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	public DressingCreator getDressing() {
		return dressing;
	}
	/**
	 * Always rebuilds the bindings, so the widgets switch to the new bean at once.
	 */
	public void setDressing(DressingCreator newDressing) {
		setDressing(newDressing, true);
	}
	public ModelProvider getModelprovider() {
		return modelprovider;
	}
	public void setModelprovider(ModelProvider modelprovider) {
		this.modelprovider = modelprovider;
	}
	
	/**
	 * With update false only the field changes: the current bindings keep observing the previous
	 * bean, so the widgets still edit that one. With update true the old context is disposed first
	 * so the old bean is no longer written to, and a null bean leaves the panel with no bindings.
	 */
	public void setDressing(DressingCreator newDressing, boolean update) {
		this.dressing = newDressing;
		if (update) {
			if (m_bindingContext != null) {
				m_bindingContext.dispose();
				m_bindingContext = null;
			}
			if (dressing != null){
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
		return dirty;
	}
	/**
	 * Does nothing until setDirty has supplied a target; the listeners call this method each time,
	 * so a target set after construction still takes effect.
	 */
	public void updateDirty() {
		if(dirty!=null) dirty.setDirty(true);
	}
	
	
	/**
	 * Recurses through nested composites, so the groups' children are reached as well. Text
	 * widgets are marked dirty on key release; every other control gets a Selection listener,
	 * which for labels and groups simply never fires. The composite passed in gets no listener
	 * itself, only its descendants.
	 */
	protected void makedirtycontroller(Composite comp) {
		for (Control ctr : comp.getChildren()){
			if (ctr instanceof Text) {
		         ((Text)ctr).addKeyListener(new KeyListener() {
		             public void keyReleased(KeyEvent e) { updateDirty(); }
				    @Override
					public void keyPressed(KeyEvent e) {
					}
		         });
			}else {
				// Any selection event, such as a checkbox toggle, spinner change or combo pick,
				// marks the part dirty, even if the value is set back to what it was.
				ctr.addListener(SWT.Selection, event -> updateDirty());
			}
			if (ctr instanceof Composite)
				makedirtycontroller((Composite) ctr);
			
		}
		
	}
	protected void makeerrorhandler(Control control) {
		FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_ERROR).getImage();
	}
	/**
	 * Builds a new context each call, one value binding per widget property. Selection bindings
	 * pair a widget or viewer selection with a bean property of the same meaning and use the
	 * chosen update policy toward the bean. Visibility and enablement bindings pass null
	 * strategies and follow a boolean bean property. Bean properties are looked up by name through
	 * their getters and setters, so renaming a property in DressingCreator silently breaks the
	 * matching binding.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue observeSelectionSpinnercaissoncountObserveWidget = WidgetProperties.widgetSelection().observe(spinnercaissoncount);
		// The spinner shows later changes made to the bean only if the bean fires property change
		// events for "caissoncount"; without them the value is read once when bound.
		IObservableValue caissoncountDressingObserveValue = BeanProperties.value("caissoncount").observe(dressing);
		bindingContext.bindValue(observeSelectionSpinnercaissoncountObserveWidget, caissoncountDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		// Single-selection observation hands the selected enum constant itself to the bean, or
		// null when nothing is selected.
		IObservableValue observeSingleSelectionComboViewer_2 = ViewerProperties.singleSelection().observe(comboViewer_2);
		IObservableValue porttypeDressingObserveValue = BeanProperties.value("porttype").observe(dressing);
		bindingContext.bindValue(observeSingleSelectionComboViewer_2, porttypeDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeSingleSelectionComboViewer_3 = ViewerProperties.singleSelection().observe(comboViewer_3);
		IObservableValue dostypeDressingObserveValue = BeanProperties.value("dostype").observe(dressing);
		bindingContext.bindValue(observeSingleSelectionComboViewer_3, dostypeDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeSelectionCheckwithsepartorObserveWidget = WidgetProperties.widgetSelection().observe(checkwithsepartor);
		// This single observable is reused below as the source for every visibility binding in the
		// separator group, so one checkbox toggle shows or hides all of them together.
		IObservableValue withsepratorDressingObserveValue = BeanProperties.value("withseprator").observe(dressing);
		bindingContext.bindValue(observeSelectionCheckwithsepartorObserveWidget, withsepratorDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeSingleSelectionComboViewer = ViewerProperties.singleSelection().observe(comboViewer);
		IObservableValue seprationaxeDressingObserveValue = BeanProperties.value("seprationaxe").observe(dressing);
		bindingContext.bindValue(observeSingleSelectionComboViewer, seprationaxeDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeSelectionSpinner_separationpositionObserveWidget = WidgetProperties.widgetSelection().observe(spinner_separationposition);
		IObservableValue separationpositionDressingObserveValue = BeanProperties.value("separationposition").observe(dressing);
		bindingContext.bindValue(observeSelectionSpinner_separationpositionObserveWidget, separationpositionDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeVisibleCombo_positiontypeObserveWidget = WidgetProperties.visible().observe(combo_positiontype);
		// Visibility follows the separator flag: when "withseprator" is false the position-type
		// combo is hidden. The same pattern repeats for each separator label and control below.
		bindingContext.bindValue(observeVisibleCombo_positiontypeObserveWidget, withsepratorDressingObserveValue, null, null);
		IObservableValue observeVisibleLblTypeDePositionObserveWidget = WidgetProperties.visible().observe(lblTypeDePosition);
		bindingContext.bindValue(observeVisibleLblTypeDePositionObserveWidget, withsepratorDressingObserveValue, null, null);
		IObservableValue observeVisibleSpinner_separationpositionObserveWidget = WidgetProperties.visible().observe(spinner_separationposition);
		bindingContext.bindValue(observeVisibleSpinner_separationpositionObserveWidget, withsepratorDressingObserveValue, null, null);
		IObservableValue observeVisibleLblPositionDeSparationObserveWidget = WidgetProperties.visible().observe(lblPositionDeSparation);
		bindingContext.bindValue(observeVisibleLblPositionDeSparationObserveWidget, withsepratorDressingObserveValue, null, null);
		IObservableValue observeVisibleCombosperationaxeObserveWidget = WidgetProperties.visible().observe(combosperationaxe);
		bindingContext.bindValue(observeVisibleCombosperationaxeObserveWidget, withsepratorDressingObserveValue, null, null);
		IObservableValue observeVisibleLblAxeDeSparationObserveWidget = WidgetProperties.visible().observe(lblAxeDeSparation);
		bindingContext.bindValue(observeVisibleLblAxeDeSparationObserveWidget, withsepratorDressingObserveValue, null, null);
		IObservableValue observeVisibleChecktraversantseperatorObserveWidget = WidgetProperties.visible().observe(checktraversantseperator);
		bindingContext.bindValue(observeVisibleChecktraversantseperatorObserveWidget, withsepratorDressingObserveValue, null, null);
		IObservableValue observeSelectionCheckportincludeObserveWidget = WidgetProperties.widgetSelection().observe(checkportinclude);
		IObservableValue withporteDressingObserveValue = BeanProperties.value("withporte").observe(dressing);
		bindingContext.bindValue(observeSelectionCheckportincludeObserveWidget, withporteDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		// The cross-through checkbox is bound twice: its checked state to "sepratortransversal"
		// and its visibility to "withseprator".
		IObservableValue observeSelectionChecktraversantseperatorObserveWidget = WidgetProperties.widgetSelection().observe(checktraversantseperator);
		IObservableValue sepratortransversalDressingObserveValue = BeanProperties.value("sepratortransversal").observe(dressing);
		bindingContext.bindValue(observeSelectionChecktraversantseperatorObserveWidget, sepratortransversalDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeSelectionBtnSparateurIsomtriqueObserveWidget = WidgetProperties.widgetSelection().observe(btnSparateurIsomtrique);
		IObservableValue separatorisometriqueDressingObserveValue = BeanProperties.value("separatorisometrique").observe(dressing);
		bindingContext.bindValue(observeSelectionBtnSparateurIsomtriqueObserveWidget, separatorisometriqueDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeVisibleBtnSparateurIsomtriqueObserveWidget = WidgetProperties.visible().observe(btnSparateurIsomtrique);
		bindingContext.bindValue(observeVisibleBtnSparateurIsomtriqueObserveWidget, withsepratorDressingObserveValue, null, null);
		IObservableValue observeSingleSelectionComboViewer_sepPosRefType = ViewerProperties.singleSelection().observe(comboViewer_sepPosRefType);
		IObservableValue sepPosRefTypeDressingObserveValue = BeanProperties.value("sepPosRefType").observe(dressing);
		bindingContext.bindValue(observeSingleSelectionComboViewer_sepPosRefType, sepPosRefTypeDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeVisibleComboSepPosRefTypeObserveWidget = WidgetProperties.visible().observe(comboSepPosRefType);
		bindingContext.bindValue(observeVisibleComboSepPosRefTypeObserveWidget, withsepratorDressingObserveValue, null, null);
		IObservableValue observeVisibleLblRfrenceDePositionObserveWidget = WidgetProperties.visible().observe(lblRfrenceDePosition);
		bindingContext.bindValue(observeVisibleLblRfrenceDePositionObserveWidget, withsepratorDressingObserveValue, null, null);
		// Enablement, not visibility, follows "sepnotisometrique": a visible separator can still
		// have its position spinner greyed out.
		IObservableValue observeEnabledSpinner_separationpositionObserveWidget = WidgetProperties.enabled().observe(spinner_separationposition);
		IObservableValue sepnotisometriqueDressingObserveValue = BeanProperties.value("sepnotisometrique").observe(dressing);
		bindingContext.bindValue(observeEnabledSpinner_separationpositionObserveWidget, sepnotisometriqueDressingObserveValue, null, null);
		IObservableValue observeSingleSelectionComboViewer_typemontage = ViewerProperties.singleSelection().observe(comboViewer_typemontage);
		IObservableValue caissonMontageTypeDressingObserveValue = BeanProperties.value("caissonMontageType").observe(dressing);
		bindingContext.bindValue(observeSingleSelectionComboViewer_typemontage, caissonMontageTypeDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		// Together with the spinner above, the position-type combo is the only control whose
		// enabled state the bean drives.
		IObservableValue observeEnabledCombo_positiontypeObserveWidget = WidgetProperties.enabled().observe(combo_positiontype);
		bindingContext.bindValue(observeEnabledCombo_positiontypeObserveWidget, sepnotisometriqueDressingObserveValue, null, null);
		IObservableValue observeSingleSelectionComboViewer_1 = ViewerProperties.singleSelection().observe(comboViewer_1);
		IObservableValue positionCalculationtypeDressingObserveValue = BeanProperties.value("positionCalculationtype").observe(dressing);
		bindingContext.bindValue(observeSingleSelectionComboViewer_1, positionCalculationtypeDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		// The front and back setback spinners write to two separate bean properties, "sepRetrait"
		// and "sepretraitderiere", despite the similar names.
		IObservableValue observeSelectionSpnRetraitFacadeObserveWidget = WidgetProperties.widgetSelection().observe(spnRetraitFacade);
		IObservableValue sepRetraitDressingObserveValue = BeanProperties.value("sepRetrait").observe(dressing);
		bindingContext.bindValue(observeSelectionSpnRetraitFacadeObserveWidget, sepRetraitDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeSelectionSpnRetraitDeriereObserveWidget = WidgetProperties.widgetSelection().observe(spnRetraitDeriere);
		IObservableValue sepretraitderiereDressingObserveValue = BeanProperties.value("sepretraitderiere").observe(dressing);
		bindingContext.bindValue(observeSelectionSpnRetraitDeriereObserveWidget, sepretraitderiereDressingObserveValue, new UpdateValueStrategy(updatestragey), null);
		IObservableValue observeVisibleSpnRetraitFacadeObserveWidget = WidgetProperties.visible().observe(spnRetraitFacade);
		bindingContext.bindValue(observeVisibleSpnRetraitFacadeObserveWidget, withsepratorDressingObserveValue, null, null);
		IObservableValue observeVisibleSpnRetraitDeriereObserveWidget = WidgetProperties.visible().observe(spnRetraitDeriere);
		bindingContext.bindValue(observeVisibleSpnRetraitDeriereObserveWidget, withsepratorDressingObserveValue, null, null);
		IObservableValue observeVisibleLblRetraitDeriereObserveWidget = WidgetProperties.visible().observe(lblRetraitDeriere);
		bindingContext.bindValue(observeVisibleLblRetraitDeriereObserveWidget, withsepratorDressingObserveValue, null, null);
		IObservableValue observeVisibleLblRetraitDepuisFacadeObserveWidget = WidgetProperties.visible().observe(lblRetraitDepuisFacade);
		bindingContext.bindValue(observeVisibleLblRetraitDepuisFacadeObserveWidget, withsepratorDressingObserveValue, null, null);
		// The caller owns the returned context and must dispose it before binding again;
		// setDressing does this with the field that stores it.
		return bindingContext;
	}
}
