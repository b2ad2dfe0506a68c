/*
 * Wizard page that shows the second shelf composite and, on each property change from the shared
 * EtagereCreator whose name lacks the "project." prefix, runs create(). A success clears the
 * error, marks the page complete and shows an info message. A failure shows the exception message
 * and sets errorfound. The page counts as complete only while both hold. clearlistners relies on
 * createControl having set pcl and composite.
 */
package dressing.ui.etagere;

import dressing.controller.EtagereCreator;
import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class EtagereWizardSecondPage extends WizardPage {

/**
 * Result of the last create() attempt: true if it threw.
 */
boolean errorfound=false;

	PropertyChangeListener pcl;
	EtagereCreator etgCreator = new EtagereCreator();
	EtagereCompositeSecondPage composite ;

	public EtagereCreator getEtgCreator() {
		return etgCreator;
	}

	public void setEtgCreator(final EtagereCreator etgCreator) {
		this.etgCreator = etgCreator;
	}

	public EtagereWizardSecondPage(final String pageName, final EtagereCreator etgCreator) {
		super(pageName);

		setTitle("Etagere information");
		setDescription("S'il vous plais entrer les informataion de vous étagere");
		setPageComplete(false);
		setEtgCreator(etgCreator);

	}

	@Override
	public void createControl(final Composite parent) {
		composite = new EtagereCompositeSecondPage(parent, SWT.BORDER, etgCreator);

		setControl(composite);

		pcl = new PropertyChangeListener() {

			@Override
			public void propertyChange(final PropertyChangeEvent evt) {

				// Changes to "project." properties do not trigger a rebuild.
				if (evt.getPropertyName().startsWith("project.") == false) {
					try {

						etgCreator.create();

						setErrorMessage(null);
						errorfound=false;
						// Nothing here sets this back to false, so after one success it is
						// errorfound alone that blocks completion.
						setPageComplete(true);

						

						setMessage("Vous pouvez ajouter votre Etagère", DialogPage.INFORMATION);
						

					} catch (DesignException | GeometricEngineException ex) {

						setErrorMessage(ex.getMessage());
						errorfound=true;
					}

					// Makes the wizard query isPageComplete again so its buttons match the new
					// state.
					getWizard().getContainer().updateButtons();
				}
			}
		};

		etgCreator.addPropertyChangeListener(pcl);
	}

	@Override
	public boolean isPageComplete() {
		boolean b = super.isPageComplete() && !(errorfound);

		return b;
	}

	public void clearlistners() {
		etgCreator.removePropertyChangeListener(pcl);
		composite.clearlistners();
	}

}
