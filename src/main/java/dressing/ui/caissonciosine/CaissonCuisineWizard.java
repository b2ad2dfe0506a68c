/*
 * Single-page wizard that builds a kitchen caisson through a CaissonCuisineCreator shared with its
 * page, then adds the result to a Cuisine. setProject3d must be called before finishing, since it
 * supplies both the creator's parent and the Cuisine that receives the element.
 */
package dressing.ui.caissonciosine;

import dressing.controller.CaissonCuisineCreator;
import dressing.model.Cuisine;
import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

public class CaissonCuisineWizard extends Wizard {
	CaissonCuisineWizardPage caissoncuisinepage;
	Cuisine cuisine;
	CaissonCuisineCreator caisson=new CaissonCuisineCreator();
	

	public CaissonCuisineWizard( ) {
		setWindowTitle("New Wizard");
		
		
	}
	@Override
	public void addPages() {
		
		caissoncuisinepage = new CaissonCuisineWizardPage("welcome Page",caisson);
		addPage(caissoncuisinepage);
		

	}

	@Override
	public boolean performFinish() {
		// Old messages are cleared before the build so that only the current error is shown.
		for (IWizardPage page : getPages()) {
			((WizardPage) page).setErrorMessage("");
		}
		try { 
			 
			caisson.create();
			// After a successful build the page's listeners are detached, so later changes to the
			// creator no longer re-run create().
			caissoncuisinepage.clearlistners();
			cuisine.addElement(caisson.getCaissonInstance());
			return true;
		} catch (DesignException|GeometricEngineException e) {
			
			
			// On failure every page shows the message, and returning false keeps the wizard open.
			for (IWizardPage page : getPages()) {
				((WizardPage) page).setErrorMessage(e.getMessage());
			}
			
			return false;			

		}
		
		 		

	}
	public void setProject3d(Cuisine project3d) {
		this.cuisine=project3d;
		caisson.setParent(project3d);
	}

}
