/*
 * Wizard page that edits a ModelPackageProject3D through a composite built in createControl. Each
 * property change on the model, while this page is shown, makes the wizard container re-check its
 * buttons, which read isPageComplete.
 */
package dressing.ui.model.project3d;

import dressing.model.ModelPackageProject3D;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ModelPackageProjet3DWizardPage extends WizardPage {

	ModelPackageProject3D projet3d;
	protected ModelPackageProjet3DWizardPage(String pageName , ModelPackageProject3D projet3d) {
		super(pageName);
		this.projet3d = projet3d;
		
		setTitle("Cr\u00e9er un nouveau projet");
		setDescription("Veuillez choisir le nom et  l'emplacement de votre projet");
		projet3d.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (isCurrentPage()) {
					if (ModelPackageProjet3DWizardPage.this != null)
						getWizard().getContainer().updateButtons();
				}
			}
		});
	}

	@Override
	public void createControl(Composite parent) {
		
		ModelPackageProject3DComposite compo1 = new ModelPackageProject3DComposite(parent, SWT.NONE, projet3d);
		
		setControl(compo1);

	}
	
	public boolean isPageComplete(){
		// Complete only when the name is non-null and non-empty and the directory is non-empty; a
		// name of "" leaves the page incomplete.
		return projet3d.getName()!=null && !projet3d.getName().isEmpty() && !projet3d.getDirectory().isEmpty();
	}

}
