/*
 * Welcome page of the shelf wizard: it shows the first composite and, on each creator property
 * change whose name lacks the "project." prefix, runs create(). The result goes into errorfound
 * and the page message. Completion depends only on errorfound, so the page counts as complete
 * before any create() call. Moving to the next page also needs the creator's getTableDesDistance()
 * to return true. clearlistners removes only the listener added in createControl.
 */
package dressing.ui.etagere;

import dressing.controller.EtagereCreator;
import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class EtagereWizardWelcomePage extends WizardPage   {

	boolean errorfound=false;

	PropertyChangeListener pcl;
	EtagereCreator etgCreator = new EtagereCreator();
	EtagereWizardSecondPage etgSecondPage ;

	public EtagereCreator getEtgCreator() {
		return etgCreator;
	}

	public void setEtgCreator(final EtagereCreator etgCreator) {
		this.etgCreator = etgCreator;
	}

	public EtagereWizardWelcomePage(final String pageName, final EtagereCreator etgCreator) {
		super(pageName);
		setTitle("Etagere information");
		setDescription("S'il vous plais entrer les informataion de vous étagere");
		setPageComplete(false);
		setEtgCreator(etgCreator);
		
		 
		
		
	}

	@Override
	public void createControl(final Composite parent) {
		final EtagereCompositeWelcomePage composite = new EtagereCompositeWelcomePage(parent, SWT.BORDER, etgCreator);
		
		
		
		setControl(composite);

			pcl = new PropertyChangeListener() {

			@Override
			public void propertyChange(final PropertyChangeEvent evt) {

				if (evt.getPropertyName().startsWith("project.") == false) {
					try {

						etgCreator.create();

						setErrorMessage(null);
						errorfound=false;

						
						// INFORMATION is the message type inherited from the page hierarchy, shown
						// as an info message.
						setMessage("Vous pouvez ajouter votre Etagère", INFORMATION);
						

					} catch (DesignException | GeometricEngineException ex) {

						setErrorMessage(ex.getMessage());
						errorfound=true;
					}

					// Makes the wizard query canFlipToNextPage and isPageComplete again after each
					// attempt.
					getWizard().getContainer().updateButtons();
				}
			}
		};

		etgCreator.addPropertyChangeListener(pcl);
	}
	public boolean canFlipToNextPage(){
		// Next is enabled only when the creator's distance flag is set and the last create() did
		// not throw.
		if(etgCreator.getTableDesDistance()&& !errorfound)
			return true;
		else
			return false;
	}

	@Override
	public boolean isPageComplete() {
		// Ignores the flag given to setPageComplete, so only the last create() result counts.
		boolean b = !(errorfound);

		return b;
	}

	public void clearlistners() {
		etgCreator.removePropertyChangeListener(pcl);
		
	}

}
