package dressing.ui.model.project3d;

import dressing.model.ModelPackageProject3D;
import dressing.model.ProjectManager;

import org.eclipse.jface.wizard.Wizard;

/**
 * Assistant "Nouveau projet" : le nom et le dossier du projet ; a la fin son dossier devient celui du projet courant.
 */
public class ModelPackageProjet3DWizard extends Wizard {
	ModelPackageProject3D projet3d = new ModelPackageProject3D();
	ModelPackageProjet3DWizardPage projetpage;

	public ModelPackageProjet3DWizard() {
		setWindowTitle("Nouveau projet");
	}

	@Override
	public void addPages() {
		projetpage = new ModelPackageProjet3DWizardPage("projet3d", projet3d);
		addPage(projetpage);
	}

	@Override
	public boolean performFinish() {
		ProjectManager.getManager().setCurrentProjectDirectory(projet3d.getDirectory());
		return true;
	}

	public ModelPackageProject3D getProjet3d() {
		return projet3d;
	}
}
