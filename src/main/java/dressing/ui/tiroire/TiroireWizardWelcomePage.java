/*
 * Wizard page that shows a TiroireCompositeWelcomePage bound to a TiroireCreator. It calls the
 * creator's create() after each property change not prefixed "project.". errorfound starts true,
 * so the page stays incomplete, and Finish disabled, until a change leads to a create() that
 * throws nothing. clearlistners detaches the listener that createControl added.
 */
package dressing.ui.tiroire;

import dressing.controller.TiroireCreator;
import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class TiroireWizardWelcomePage extends WizardPage {

	TiroireCreator tCreator;
	TiroireCompositeWelcomePage composite;
	PropertyChangeListener pcl;
	/**
	 * Starts true, so isPageComplete returns false before any rebuild has succeeded.
	 */
	boolean errorfound = true;

	public TiroireCreator gettCreator() {
		return tCreator;
	}

	public void settCreator(TiroireCreator tCreator) {
		this.tCreator = tCreator;
	}

	protected TiroireWizardWelcomePage(String pageName, TiroireCreator tCreator) {
		super(pageName);
		this.settCreator(tCreator);
		this.setTitle("Block Tiroire information");
		this.setDescription("S'il vous plais entrer les informataion de vous Tiroires");
		// Completion is read through the isPageComplete override below, which goes by errorfound
		// alone.
		this.setPageComplete(false);
	}

	@Override
	public void createControl(Composite parent) {
		composite = new TiroireCompositeWelcomePage(parent, SWT.BORDER,
				tCreator);
		this.setControl(composite);

		pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				System.out.println("ho");
				if (!evt.getPropertyName().startsWith("project.")) {
					try {

						// The outcome is kept in errorfound, which isPageComplete returns and
						// TiroireWizard.canFinish checks.
						tCreator.create();
						TiroireWizardWelcomePage.this.setErrorMessage(null);
						errorfound = false;
						setMessage("Vous pouvez ajouter votre Etagère",
								WizardPage.INFORMATION);
					} catch (DesignException | GeometricEngineException e) {
						setErrorMessage(e.getMessage());
						errorfound = true;
					}

					// updateButtons makes the container ask canFinish again, so Finish follows
					// errorfound.
					getWizard().getContainer().updateButtons();

				}
			}
		};
		tCreator.addPropertyChangeListener(pcl);

	}

	@Override
	public boolean isPageComplete() {
		boolean b = !errorfound;
		return b;
	}

	public void clearlistners() {
		tCreator.removePropertyChangeListener(pcl);
	}

}
