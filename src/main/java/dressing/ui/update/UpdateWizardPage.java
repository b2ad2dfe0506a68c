/*
 * Holds the single wizard page, which builds an UpdateComposite as its control and passes it the
 * workbench and the typed wizard stored beforehand.
 */
package dressing.ui.update;

import org.eclipse.e4.ui.workbench.IWorkbench;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class UpdateWizardPage extends WizardPage {

	UpdateProductWizard wizard;

	public UpdateWizardPage(String pageName) {
		super(pageName);
	}

	@Override
	public void createControl(Composite parent) {
		// Both setWorkbench and setWizard must already have run, since their values are read here
		// and handed to the composite.
		container = new UpdateComposite(parent, SWT.NONE);
		container.setWorkbench(getWorkbench());
		container.setParentWizard(wizard);
		setControl(container);
	}

	public IWorkbench getWorkbench() {
		return this.workbench;
	}

	public void setWorkbench(IWorkbench workbench) {
		this.workbench = workbench;

	}

	UpdateComposite container;
	private IWorkbench workbench;

	@Override
	public UpdateProductWizard getWizard() {
		return wizard;
	}

	public void setWizard(UpdateProductWizard wizard) {
		this.wizard = wizard;
	}

}
