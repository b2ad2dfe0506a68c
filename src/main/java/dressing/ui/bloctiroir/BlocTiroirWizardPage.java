/*
 * Shows a BlocTiroirWizardComposite over the shared creator and revalidates on each model property
 * change: it reruns create, then shows the failure as the page error or an information message on
 * success, then refreshes the wizard buttons, so Finish follows the last attempt.
 */
package dressing.ui.bloctiroir;

import dressing.controller.BlocTirroirCreator;
import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class BlocTiroirWizardPage extends WizardPage {

	BlocTirroirCreator creator;
	PropertyChangeListener pcl;
	/**
	 * Outcome of the last rebuild; it starts false, so the page reports complete before any change
	 * is made.
	 */
	boolean errorfound = false;

	public BlocTirroirCreator getCreator() {
		return creator;
	}

	public void SetCreator(BlocTirroirCreator creator) {
		this.creator = creator;
	}

	/**
	 * Create the wizard.
	 */
	public BlocTiroirWizardPage(String pageName, BlocTirroirCreator creator) {
		super(pageName);
		setTitle("Créer un nouveau Bloc Tiroir");
		setDescription("Veuillez renseigner les propriétés de  Bloc Tiroir ");
		setPageComplete(false);
		SetCreator(creator);
	}

	/**
	 * Create contents of the wizard.
	 * 
	 * @param parent
	 */
	public void createControl(Composite parent) {
		BlocTiroirWizardComposite container = new BlocTiroirWizardComposite(
				parent, SWT.BORDER, creator);
		setControl(container);
		// Held in a field so clearlistners can remove this same listener.
		pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {

				// Only listen to model changes and not project changes
				if (!evt.getPropertyName().startsWith("project.")) {

					try {
						creator.create();
						setErrorMessage(null);
						errorfound = false;
						setMessage("Vous pouvez ajouter votre cuisine",
								WizardPage.INFORMATION);

					} catch (DesignException | GeometricEngineException e) {

						setErrorMessage(e.getMessage());
						errorfound = true;

					}

					// Makes the container ask isPageComplete again, which reads errorfound.
					getWizard().getContainer().updateButtons();
				}
			}
		};
		creator.addPropertyChangeListener(pcl);

	}

	@Override
	public boolean isPageComplete() {
		boolean b = !errorfound;

		return b;

	}

	/**
	 * Called by the wizard after a successful finish.
	 */
	public void clearlistners() {
		creator.removePropertyChangeListener(pcl);
	}

}
