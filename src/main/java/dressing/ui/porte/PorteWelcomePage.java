/*
 * Wizard page that calls the PorteCreator's create() after each property change whose name does
 * not start with "project." and shows the result as the page message. The listener is added in
 * createControl and removed by clearlistners. isPageComplete reports whether the last call threw a
 * DesignException or GeometricEngineException.
 */
package dressing.ui.porte;

import dressing.controller.PorteCreator;
import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class PorteWelcomePage extends WizardPage {

	PorteCreator portefactory;
	PropertyChangeListener pcl;
	/**
	 * Starts false, so the page counts as complete before any property change has been checked.
	 */
	boolean errorfound = false;

	protected PorteWelcomePage(String pageName, PorteCreator piece) {
		super(pageName);
		portefactory = piece;
		this.setTitle("Ajouter une porte");
		this.setDescription("Veuillez renseigner le type de porte");

	}

	@Override
	public void createControl(Composite parent) {
		PorteCompositeWizard compo1 = new PorteCompositeWizard(parent, SWT.NONE,
				portefactory);
		this.setControl(compo1);

		pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Changes prefixed "project." are skipped, so they neither call create() again nor
				// alter errorfound.
				if (!evt.getPropertyName().startsWith("project.")) {
					try {

						portefactory.create();
						PorteWelcomePage.this.setErrorMessage(null);
						errorfound = false;
						setMessage("Vous pouvez ajouter votre porte",
								WizardPage.INFORMATION);
					} catch (DesignException | GeometricEngineException e) {
						setErrorMessage(e.getMessage());
						errorfound = true;
					}

					// Makes the container re-query the pages so the wizard buttons follow the new
					// errorfound value.
					getWizard().getContainer().updateButtons();

				}
			}
		};
		portefactory.addPropertyChangeListener(pcl);

	}

	@Override
	public boolean isPageComplete() {
		boolean b = !errorfound;
		return b;
	}

	public void clearlistners() {
		portefactory.removePropertyChangeListener(pcl);
	}

}
