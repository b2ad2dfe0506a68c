/*
 * Builds a one-page wizard whose page receives this wizard's workbench, and on finish disposes the
 * game held by Scene and closes the workbench.
 */
package dressing.ui.update;

import gdxapp.scenes.Scene;

import org.eclipse.e4.ui.workbench.IWorkbench;
import org.eclipse.jface.wizard.Wizard;

public class UpdateProductWizard extends Wizard {

	UpdateWizardPage page;

	public UpdateProductWizard() {
		super();
		setNeedsProgressMonitor(true);
	}

	@Override
	public void addPages() {
		page = new UpdateWizardPage("details du produit");
		// setWorkbench must be called before addPages runs, because the page copies the workbench
		// reference at this point.
		page.setWorkbench(getWorkbench());
		page.setWizard(this);
		addPage(page);
	}

	@Override
	public boolean canFinish() {
		return super.canFinish();
	}

	@Override
	public String getWindowTitle() {
		return "mise à jour";
	}

	@Override
	public boolean performFinish() {
		Scene.game.dispose();
		workbench.close();
		return true;
	}

	public IWorkbench getWorkbench() {
		return this.workbench;
	}

	public void setWorkbench(IWorkbench workbench) {
		this.workbench = workbench;

	}

	private IWorkbench workbench;


}
