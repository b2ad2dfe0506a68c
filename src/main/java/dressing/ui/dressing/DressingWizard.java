/*
 * Builds a dressing through a two-page JFace wizard and, on finish, adds the result to a
 * Project3D. Both pages get the same DressingCreator, so whatever either page sets reaches the
 * object that performFinish creates. setProject3d has to run before finishing, because it gives
 * the creator its parent and performFinish calls project3d directly. Finish is enabled only once
 * every page reports itself complete.
 */
package dressing.ui.dressing;

import dressing.controller.DressingCreator;
import dressing.model.DesignException;
import dressing.model.Project3D;
import dressing.model.evalutor.GeometricEngineException;

import javax.inject.Inject;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IExecutionListener;
import org.eclipse.core.commands.NotEnabledException;
import org.eclipse.core.commands.NotHandledException;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.e4.core.commands.ECommandService;
import org.eclipse.e4.core.commands.EHandlerService;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

public class DressingWizard extends Wizard {

	@Inject
	IEclipseContext eclipsecontext;
	@Inject
	private EHandlerService handlerService;
	@Inject
	private ECommandService commandService;

	Project3D project3d;

	/**
	 * One builder shared by both pages in addPages, so no page owns a separate copy of the
	 * choices.
	 */
	DressingCreator dress = new DressingCreator();
	DressingWelcomePage welcompage;
	DressingSecondPage secondpage;

	public DressingWizard() {
		setWindowTitle("Nouveau dressing"); //$NON-NLS-1$
	}

	public void addPages() {

		welcompage = new DressingWelcomePage("WelcomePage", dress);
		secondpage = new DressingSecondPage("secondpage", dress);
		addPage(welcompage);
		addPage(secondpage);
	}

	public boolean performFinish() {

		// Clears any error text left by an earlier failed attempt before trying again.
		for (IWizardPage page : getPages()) {
			((WizardPage) page).setErrorMessage("");
		}
		try {
			// If create throws, the steps below are skipped, so the page listeners stay attached
			// and nothing is added to the project, leaving the wizard usable for another try.
			dress.create();
			welcompage.clearlistners();
			secondpage.clearlistners();
			// Reaching this line means creation succeeded, and returning true lets the wizard
			// close.
			project3d.addElement(dress.getDressingInstance());
			return true;
		} catch (DesignException | GeometricEngineException e) {

			// Shows the same failure text on every page so it is visible whichever page is
			// current, and returning false keeps the wizard open.
			for (IWizardPage page : getPages()) {
				((WizardPage) page).setErrorMessage(e.getMessage());
			}
			return false;
		}
	}

	public void setProject3d(Project3D project3d) {
		this.project3d = project3d;
		// The creator gets the project as its parent here, which performFinish relies on.
		dress.setParent(project3d);
	}

	private void createcuissonwizard() {

		eclipsecontext.set("wizard.dressing.object", dress);

		Command command = commandService.getCommand("dressing.command.addcuissonwizard");

		ExecutionEvent evt = new ExecutionEvent();

		try {

			command.executeWithChecks(evt);

		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (NotDefinedException e) {
			e.printStackTrace();
		} catch (NotEnabledException e) {
			e.printStackTrace();
		} catch (NotHandledException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unused")
	private void callexitcmd() {

		Command quitcmd = commandService.getCommand("org.eclipse.ui.file.exit");

		quitcmd.addExecutionListener(new IExecutionListener() {

			@Override
			public void preExecute(String commandId, ExecutionEvent event) {
			}

			@Override
			public void postExecuteSuccess(String commandId, Object returnValue) {
			}

			@Override
			public void postExecuteFailure(String commandId, ExecutionException exception) {
			}

			@Override
			public void notHandled(String commandId, NotHandledException exception) {
			}
		});

		ExecutionEvent evt = new ExecutionEvent();

		try {

			quitcmd.executeWithChecks(evt);

		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (NotDefinedException e) {
			e.printStackTrace();
		} catch (NotEnabledException e) {
			e.printStackTrace();
		} catch (NotHandledException e) {
			e.printStackTrace();
		}
	}
    /**
     * Return whether the wizard's finish button is enabled based on whether
     * the pages' isPageComplete methods return true.
     */
    @Override
    public boolean canFinish() {
        // Stops at the first incomplete page. With no pages the loop never runs and the result is
        // true.
        for (IWizardPage page : getPages()) {
            if (!page.isPageComplete()) {
                return false;
            }
        }

        return true;
    }

}
