/*
 * Wizard page that shows a CuisineWizardComposite for a shared CuisineCreator and calls create()
 * after each change that isn't a "project." property. The result sets errorfound and the page
 * message. isPageComplete returns the inverse of errorfound. clearlistners detaches the listener
 * that createControl attaches.
 */
package dressing.ui.cuisine;

import dressing.controller.CuisineCreator;
import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class CuisineWizardPage extends WizardPage {
	CuisineCreator cuisine;
	PropertyChangeListener pcl;
public CuisineCreator getCuisine() {
		return cuisine;
	}

	public void setCuisine(CuisineCreator cuisine) {
		this.cuisine = cuisine;
	}

	boolean errorfound=false;
	/**
	 * Create the wizard page.
	 */
	public CuisineWizardPage( String pageName,CuisineCreator cuisine) {
		super(pageName);
		setTitle("Créer un nouveau cuisine");
		setDescription("Veuillez renseigner les propriétés de votre Cuisine ");
		setPageComplete(false);
		setCuisine(cuisine);
		
	}
	
	/**
	 * Create contents of the wizard page.
	 * @param parent
	 */
	@Override
	 public void createControl(Composite parent) {
		CuisineWizardComposite container=new CuisineWizardComposite(parent, SWT.BORDER,cuisine);
		setControl(container);
		pcl=new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Property names starting with "project." are skipped, so only kitchen edits cause
				// a rebuild.
				if(!evt.getPropertyName().startsWith("project.")) {
					try {
						cuisine.create();
						setErrorMessage(null);
						errorfound=false;
						setMessage("Vous pouvez ajouter votre cuisine", IMessageProvider.INFORMATION);
					} catch (DesignException | GeometricEngineException e) {
						setErrorMessage(e.getMessage());
						errorfound=true;
						}	
					// Makes the container ask isPageComplete again after each attempt.
					getWizard().getContainer().updateButtons();
				}
			}
		};
		this.cuisine.addPropertyChangeListener(pcl);
	}
	@Override
	   public boolean isPageComplete() {
	      // This ignores the constructor's setPageComplete(false), so Finish stays enabled until a
	      // create fails.
	      boolean b=(!errorfound );
	    
	      return b;
	   }
	public void clearlistners() {
		// Called by CuisineWizard after a successful finish; pcl is null if createControl has not
		// run.
		cuisine.removePropertyChangeListener(pcl);
	}
}
