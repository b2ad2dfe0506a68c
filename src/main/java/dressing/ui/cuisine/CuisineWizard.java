/*
 * Single-page wizard that builds a kitchen through a CuisineCreator it shares with its page, and
 * on Finish adds the result to the target Project3D.
 */
package dressing.ui.cuisine;

import dressing.controller.CuisineCreator;
import dressing.model.DesignException;
import dressing.model.Project3D;
import dressing.model.evalutor.GeometricEngineException;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

public class CuisineWizard extends Wizard  {
   public CuisineWizard() {
      setWindowTitle("ajouter votre  cuisine");
   }
   CuisineWizardPage cuisinepage;
   @Override
   public void addPages() {
	   // The page gets the same creator instance that performFinish later calls.
	   cuisinepage=new CuisineWizardPage("welcome Page",cuisine);
	  addPage(cuisinepage);
   }
Project3D project3d;
CuisineCreator cuisine=new CuisineCreator();


@Override
   public boolean performFinish() {
	// Clears old errors on every page before the final attempt.
	for (IWizardPage page : getPages()) {
		  ((WizardPage)page).setErrorMessage("");
	  }
	try {
		cuisine.create();
		// The listener is removed only after a successful create, so a failed Finish leaves the
		// page reacting to edits.
		cuisinepage.clearlistners();
		project3d.addElement(cuisine.getCuisineInstance());
		return true;
	} catch (DesignException | GeometricEngineException e) {
	for (IWizardPage page : getPages()) {
		  ((WizardPage)page).setErrorMessage(e.getMessage());
	  }
		// Returning false keeps the wizard open, showing the error on every page.
		return false;
	}
   }

public void setProject3d(Project3D project3d) {
	this.project3d = project3d;
	// setProject3d must run before Finish, because performFinish adds to project3d and the creator
	// needs its parent.
	cuisine.setParent(project3d);
}
}
