/*
 * Builds the first wizard form: a title, a text field for the accessory name and a spinner for its
 * part count. Each field is bound both ways to the shared Accessoirdefinition through JFace data
 * binding, so edits go through the definition's setters, which fire property changes. addListener
 * lets the part composites hear those same events and follow the name and part count.
 */
package dramelin;

import java.beans.PropertyChangeListener;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Le nom de l'accessoire et son nombre de parties. Les composites des parties l'écoutent (addListener) : ils
 * reçoivent les changements de la définition.
 */
public class Globalaccessoirecomposite extends Composite {
	private DataBindingContext m_bindingContext;

	/**
	 * The bindings observe this bean through its addPropertyChangeListener method, so a change
	 * made by any setter also reaches the widgets.
	 */
	private Accessoirdefinition accessoire;
	private Text text_nom;
	private Spinner spinner_parties;

	/**
	 * Create the composite.
	 * 
	 * @param parent
	 * @param style
	 * @param accessoire la définition de l'accessoire
	 */
	public Globalaccessoirecomposite(Composite parent, int style, Accessoirdefinition accessoire) {
		super(parent, style);
		this.accessoire = accessoire;
		setLayout(new GridLayout(2, false));

		Label lblAccessoire = new Label(this, SWT.NONE);
		lblAccessoire.setFont(SWTResourceManager.getFont("Segoe UI", 16, SWT.BOLD));
		lblAccessoire.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		lblAccessoire.setText("Accessoire");

		Label labelNom = new Label(this, SWT.NONE);
		labelNom.setText("Nom");

		text_nom = new Text(this, SWT.BORDER);
		text_nom.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label labelParties = new Label(this, SWT.NONE);
		labelParties.setText("Nombre de parties");

		spinner_parties = new Spinner(this, SWT.BORDER);
		// The minimum is set before the maximum, and the starting selection of 0 is raised to 2,
		// so only two or three parts can be chosen, matching the part pages with indexes 0 to 2.
		spinner_parties.setMinimum(2);
		spinner_parties.setMaximum(3);

		// This must run after the widgets exist. Binding first copies the definition into them, so
		// a new definition shows 2.
		m_bindingContext = initDataBindings();
	}

	/**
	 * Le listener reçoit les changements de la définition de l'accessoire.
	 */
	public void addListener(PropertyChangeListener listener) {
		accessoire.addPropertyChangeListener(listener);
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		// SWT.Modify pushes the name on every keystroke, so the page's completeness follows the
		// text as it is typed.
		IObservableValue observeTextText_nomObserveWidget = WidgetProperties.text(SWT.Modify).observe(text_nom);
		IObservableValue nameAccessoireObserveValue = BeanProperties.value("name").observe(accessoire);
		bindingContext.bindValue(observeTextText_nomObserveWidget, nameAccessoireObserveValue, null, null);
		IObservableValue observeSelectionSpinner_partiesObserveWidget = WidgetProperties.spinnerSelection()
				.observe(spinner_parties);
		// Moving the spinner from 2 to 3 calls setNombreparties(3), which appends an empty Part.
		// Going back to 2 drops the last Part together with its machinings.
		IObservableValue nombrepartiesAccessoireObserveValue = BeanProperties.value("nombreparties")
				.observe(accessoire);
		bindingContext.bindValue(observeSelectionSpinner_partiesObserveWidget, nombrepartiesAccessoireObserveValue,
				null, null);
		return bindingContext;
	}
}
