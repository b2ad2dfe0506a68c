/*
 * A form for a ModelPackageProject3D's name and directory. Two text fields are bound through JFace
 * data binding to the bean's name and directory properties, and both are updated on every
 * keystroke. A button opens a folder chooser whose result is written into the directory field, and
 * the binding carries it on to the bean. The constructor that takes a project passes it to
 * setProjet3d, which drops the old bindings and rebuilds them for that project.
 */
package dressing.ui.model.project3d;

import dressing.model.ModelPackageProject3D;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ModelPackageProject3DComposite extends Composite {
	private DataBindingContext m_bindingContext;
	/**
	 * The bean the bindings observe; initDataBindings reads this field, so setProjet3d assigns it
	 * before rebinding.
	 */
	private ModelPackageProject3D projet3d = new ModelPackageProject3D();
	private Text nametxt;
	private Text directorytxt;
	private Button btnParcourir;

	public ModelPackageProject3DComposite(Composite parent, int style, ModelPackageProject3D newProjet3d) {
		this(parent, style);
		setProjet3d(newProjet3d);
	}

	/**
	 * Create the composite.
	 * @wbp.parser.constructor
	 */
	public ModelPackageProject3DComposite(Composite parent, int style) {
		super(parent, style);
		// Three columns hold label, field and button. The name field spans the last two, so it
		// ends where the Parcourir button ends.
		setLayout(new GridLayout(3, false));

		Label lblNom = new Label(this, SWT.NONE);
		lblNom.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblNom.setText("Nom du projet");

		nametxt = new Text(this, SWT.BORDER);
		nametxt.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

		Label lblEmplacement = new Label(this, SWT.NONE);
		lblEmplacement.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblEmplacement.setText("Emplacement");

		directorytxt = new Text(this, SWT.BORDER);
		directorytxt.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		btnParcourir = new Button(this, SWT.NONE);
		btnParcourir.setText("Parcourir...");
		btnParcourir.addListener(SWT.Selection, event -> {
			DirectoryDialog dialog = new DirectoryDialog(getShell());
			dialog.setText("Emplacement du projet");
			// The dialog opens at the path already typed; cancelling returns null, which leaves
			// the field as it was.
			dialog.setFilterPath(directorytxt.getText());
			String directory = dialog.open();
			if (directory != null)
				directorytxt.setText(directory);
		});
		// Binding happens after every widget is made, at first against the field's own project.
		m_bindingContext = initDataBindings();
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public ModelPackageProject3D getProjet3d() {
		return projet3d;
	}

	public void setProjet3d(ModelPackageProject3D newProjet3d) {
		projet3d = newProjet3d;
		// The old context is disposed so the previous project no longer takes edits; a null
		// project leaves the fields unbound.
		if (m_bindingContext != null) {
			m_bindingContext.dispose();
			m_bindingContext = null;
		}
		if (projet3d != null)
			m_bindingContext = initDataBindings();
	}

	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		// SWT.Modify pushes every keystroke into the bean rather than waiting for focus to leave
		// the field.
		IObservableValue observeTextNametxtObserveWidget = WidgetProperties.text(SWT.Modify).observe(nametxt);
		IObservableValue nameProjet3dObserveValue = BeanProperties.value("name").observe(projet3d);
		bindingContext.bindValue(observeTextNametxtObserveWidget, nameProjet3dObserveValue, null, null);
		// Text set by the folder chooser also fires Modify, so a browsed path reaches the bean the
		// same way typing does.
		IObservableValue observeTextDirectorytxtObserveWidget = WidgetProperties.text(SWT.Modify).observe(directorytxt);
		IObservableValue directoryProjet3dObserveValue = BeanProperties.value("directory").observe(projet3d);
		bindingContext.bindValue(observeTextDirectorytxtObserveWidget, directoryProjet3dObserveValue, null, null);
		return bindingContext;
	}
}
