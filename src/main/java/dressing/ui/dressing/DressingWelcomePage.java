/*
 * Wizard page for a new dressing that rebuilds the design from the creator every time the user
 * edits it. The composite edits the DressingCreator, and the listener added in createControl calls
 * create on each property change. A success clears the error and enables Finish. A failure shows
 * the message and keeps the page incomplete. clearlistners detaches that listener once it is no
 * longer wanted.
 */
package dressing.ui.dressing;

import dressing.controller.DressingCreator;
import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class DressingWelcomePage extends WizardPage {
	DressingCreator dressing;
	PropertyChangeListener pcl;
	boolean errorfound = false;

	public DressingWelcomePage(String pageName, DressingCreator dressing) {
		super(pageName);
		setTitle("Créer un nouveau dressing");
		setDescription("Veuillez renseigner le nom, les matériaux et les dimensions de votre dressing");
		// The page stays incomplete until a first edit builds the dressing without error.
		setPageComplete(false);
		setDressing(dressing);
	}

	public DressingCreator getDressing() {
		return dressing;
	}

	public void setDressing(DressingCreator dressing) {
		this.dressing = dressing;
	}

	@Override
	public void createControl(Composite parent) {
		setControl(createComposite(parent));
		pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Events whose names start with "project." never trigger a rebuild or change the
				// page state.
				if (!evt.getPropertyName().startsWith("project.")) {
					try {
						dressing.create();
						setErrorMessage(null);
						errorfound = false;
						setPageComplete(true);
						setMessage("Vous pouvez ajouter votre dressing", IMessageProvider.INFORMATION);
					} catch (DesignException | GeometricEngineException e) {
						setErrorMessage(e.getMessage());
						errorfound = true;
					}
					// This refreshes the buttons so that Finish follows isPageComplete after every
					// attempt, whether it succeeded or failed.
					getWizard().getContainer().updateButtons();
				}
			}
		};
		dressing.addPropertyChangeListener(pcl);
	}

	/** le composite de la page : identite, materiaux et dimensions */
	protected Composite createComposite(Composite parent) {
		return new DressingCompositeWizard(parent, SWT.NONE, dressing, UpdateValueStrategy.POLICY_UPDATE);
	}

	@Override
	public boolean isPageComplete() {
		// After one success the inherited flag stays true, so a later failing edit disables Finish
		// only through errorfound.
		return super.isPageComplete() && !errorfound;
	}

	public void clearlistners() {
		dressing.removePropertyChangeListener(pcl);
	}
}
