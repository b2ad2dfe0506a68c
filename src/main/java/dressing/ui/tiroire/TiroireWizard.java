/*
 * Wizard that takes input through one TiroireWizardWelcomePage sharing its TiroireCreator. On
 * finish it calls create() and adds every object from getTiroirList to the Space3D. setSpace3d
 * must be called before finishing, because performFinish adds to space3d and setSpace3d also gives
 * the creator that parent. Finish stays enabled only while the welcome page reports completion.
 */
package dressing.ui.tiroire;

import dressing.controller.TiroireCreator;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;

import java.util.List;

import javax.inject.Inject;

import org.eclipse.e4.core.commands.ECommandService;
import org.eclipse.e4.core.commands.EHandlerService;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

public class TiroireWizard extends Wizard {

	@Inject
	IEclipseContext eclipsecontext;
	@Inject
	private EHandlerService handlerService;
	@Inject
	private ECommandService commandService;
	Space3D space3d;

	/**
	 * addPages hands this same instance to the page, so a creator swapped in through settCreator
	 * after addPages is not the one the page edits.
	 */
	TiroireCreator tCreator = new TiroireCreator();
	TiroireWizardWelcomePage welcomePage;

	public TiroireCreator gettCreator() {
		return tCreator;
	}

	public void settCreator(TiroireCreator tCreator) {
		this.tCreator = tCreator;
	}

	public Space3D getSpace3d() {
		return space3d;
	}

	public void setSpace3d(Space3D space3d) {
		this.space3d = space3d;
		this.tCreator.setParent(space3d);
	}

	public void addPages() {
		welcomePage = new TiroireWizardWelcomePage("Welcome Page", tCreator);
		addPage(welcomePage);

	}

	public boolean performFinish() {
		// Clears earlier error messages on each page before the final attempt.
		for (IWizardPage page : getPages()) {
			((WizardPage) page).setErrorMessage("");

		}
		try {
			tCreator.create();
			// Listeners are removed only on success, so after a failure the page keeps validating
			// further edits.
			welcomePage.clearlistners();

			List<DesignObject3D> tirroirlist = tCreator.getTiroirList();

			for (DesignObject3D tiroir : tirroirlist) {
				space3d.addElement(tiroir);
			}

			return true;
		} catch (DesignException | GeometricEngineException e) {
			for (IWizardPage page : getPages()) {
				((WizardPage) page).setErrorMessage(e.getMessage());
			}
			// Returning false keeps the wizard open, with the error shown on every page.
			return false;
		}
	}

	@Override
	public boolean canFinish() {
		if (welcomePage.isPageComplete()==false) {
			return false;
		}
		return true;
	}

}
