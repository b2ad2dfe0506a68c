package dressing.ui.porte;

import dressing.controller.PorteCreator;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

public class PorteWizard extends Wizard {

	Space3D space3d;
	PorteCreator pCreator = new PorteCreator();
	PorteWelcomePage welcomePage;

	public PorteWizard() {
		setWindowTitle("Ajouter une porte");
	}

	public PorteCreator getpCreator() {
		return pCreator;
	}

	public Space3D getSpace3d() {
		return space3d;
	}

	public void setSpace3d(Space3D space3d) {
		this.space3d = space3d;
		this.pCreator.setParent(space3d);
	}

	@Override
	public void addPages() {
		welcomePage = new PorteWelcomePage("Welcome Page", pCreator);
		addPage(welcomePage);
	}

	@Override
	public boolean performFinish() {
		for (IWizardPage page : getPages()) {
			((WizardPage) page).setErrorMessage(null);
		}
		try {
			pCreator.create();
			welcomePage.clearlistners();
			for (DesignObject3D porte : pCreator.getPorteList()) {
				space3d.addElement(porte);
			}
			return true;
		} catch (DesignException | GeometricEngineException e) {
			for (IWizardPage page : getPages()) {
				((WizardPage) page).setErrorMessage(e.getMessage());
			}
			return false;
		}
	}
}
