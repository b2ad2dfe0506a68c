/*
 * Runs a one-page JFace wizard whose page and finish step share one BlocTirroirCreator; setParent
 * must supply the Cuisine first, and on finish the built instance is added to it.
 */
package dressing.ui.bloctiroir;

import dressing.controller.BlocTirroirCreator;
import dressing.model.Cuisine;
import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

public class BlocTiroirWizard extends Wizard {

	BlocTiroirWizardPage cuisinepage;
	Cuisine cuisine;

	BlocTirroirCreator creator = new BlocTirroirCreator();

	public BlocTiroirWizard() {
		setWindowTitle("ajouter un bloc tiroir");
	}

	@Override
	public void addPages() {
		cuisinepage = new BlocTiroirWizardPage("welcome Page", creator);
		this.addPage(cuisinepage);
	}

	@Override
	public boolean performFinish() {
		for (IWizardPage page : getPages()) {
			((WizardPage) page).setErrorMessage("");
		}
		try {

			creator.create();
			// Detached after a successful build so later property changes stop triggering create
			// through the page.
			cuisinepage.clearlistners();
			cuisine.addElement(creator.getInstance());
			return true;
		} catch (DesignException | GeometricEngineException e) {

			for (IWizardPage page : getPages()) {
				((WizardPage) page).setErrorMessage(e.getMessage());
			}

			// False keeps the dialog open, showing the error on each page.
			return false;
		}

	}

	public void setParent(Cuisine cuisine) {
		this.cuisine = cuisine;
		creator.setParent(cuisine);
	}

}
