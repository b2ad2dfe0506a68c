/*
 * Wizard page that shows a CaissonCuisineDialogComposite over a shared CaissonCuisineCreator and
 * attaches two property listeners to the creator. The first re-runs create() after every change
 * not named under "project.", records success or failure in errorfound and in the error message,
 * and asks the container to refresh its buttons. The second resets dimensions when the caisson
 * type switches to or away from colonne. clearlistners detaches both listeners; the wizard calls
 * it after a successful finish.
 */
package dressing.ui.caissonciosine;

import dressing.controller.CaissonCuisineCreator;
import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.CuisineCaissonType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class CaissonCuisineWizardPage extends WizardPage {
	CaissonCuisineCreator caisson;
	PropertyChangeListener pcl;
	PropertyChangeListener pcl2;
	
	
	public CaissonCuisineCreator getCaisson() {
		return caisson;
	}

	public void setCaisson(CaissonCuisineCreator caisson) {
		this.caisson = caisson;
	}

	/**
	 * Set by the rebuild listener: true after the last create() threw, false after it succeeded.
	 */
	boolean errorfound=false;

	/**
	 * Create the wizard page.
	 */
	public CaissonCuisineWizardPage() {
		super("wizardPage");
		setTitle("Wizard Page title");
		setDescription("Wizard Page description");
		
	}
	public CaissonCuisineWizardPage(String pageName,CaissonCuisineCreator caisson) {
		super(pageName);
		setTitle("Wizard Page title");
		setDescription("Wizard Page description");
		// The page starts incomplete, so Finish stays disabled until a rebuild succeeds.
		setPageComplete(false);
		this.setCaisson(caisson);
		
	}

	/**
	 * Create contents of the wizard page.
	 * @param parent
	 */
	public void createControl(Composite parent) {
		
		CaissonCuisineDialogComposite container = new CaissonCuisineDialogComposite(parent, SWT.BORDER, caisson);	
		
		setControl(container);
		
		pcl= new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getPropertyName().startsWith("project.")) return;
				try { 
					caisson.create();
					setErrorMessage(null);
					errorfound=false;
					setPageComplete(true);
					setMessage("Vous pouvez ajouter votre cuisine",DialogPage.INFORMATION);
				} catch (DesignException|GeometricEngineException e) {
					// On failure only errorfound changes, and the base complete flag may still be
					// true from an earlier success; that is why isPageComplete also checks
					// errorfound.
					setErrorMessage(e.getMessage());				
						errorfound=true;
					}
				// Refreshing the buttons makes the wizard re-check isPageComplete after each
				// rebuild.
				getWizard().getContainer().updateButtons();
				}
			
		};
		
		caisson.addPropertyChangeListener(pcl);
		
		
		pcl2= new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getPropertyName().equals("caissoncuisinetype")){					
					if(evt.getNewValue().equals(CuisineCaissonType.colonne)){
						
							// The column type gets fixed dimensions: 560 deep, 600 long and 2050
							// high.
							caisson.setProfondeur(560.0);
							caisson.setLongeur(600.0);
							caisson.setHauteur(2050.0);						
					}else {
						if(evt.getOldValue().equals(CuisineCaissonType.colonne) && !(evt.getNewValue().equals(CuisineCaissonType.colonne))){
							// When leaving colonne, height and depth come from the parent's
							// exterior size and length returns to 600; a switch between two
							// non-column types leaves the dimensions untouched.
							caisson.setHauteur(caisson.getParent().getHauteurext());	
							caisson.setProfondeur(caisson.getParent().getProfondeurext());
							caisson.setLongeur(600.0);
						}
					}
					
				}
					
			}
		};
		
		caisson.addPropertyChangeListener(pcl2);
	}
	
	@Override
	public boolean isPageComplete() {
				// The page is complete only when the base flag is set and the last rebuild did not
				// fail.
				boolean b= super.isPageComplete() && !(errorfound);
				return b;
			
	}
	public void clearlistners(){
		caisson.removePropertyChangeListener(pcl);
		caisson.removePropertyChangeListener(pcl2);
	}
}
