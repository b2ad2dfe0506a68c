/*
 * Wizard page that shows a CharniereWizardComposite bound to a shared CharniereCreator and runs
 * that creator again whenever it reports a property change. A successful run clears the error
 * message and sets errorfound to false. A DesignException or GeometricEngineException shows its
 * message and sets errorfound to true. isPageComplete reports that flag to the wizard.
 * createControl registers the listener, and clearlistners removes it.
 */
package dressing.ui.charniere;

import dressing.controller.CharniereCreator;
import dressing.model.Charniere;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.evalutor.GeometricEngineException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class CharniereWizardPage extends WizardPage {
	CharniereCreator creator;
	PropertyChangeListener pcl;
public CharniereCreator getCreator() {
		return creator;
	}

	public void SetCreator(CharniereCreator creator) {
		this.creator = creator;
	}

	/**
	 * Set only by the listener; read by isPageComplete.
	 */
	boolean errorfound=false;
	/**
	 * Create the wizard page.
	 */
	public CharniereWizardPage( String pageName,CharniereCreator creator) {
		super(pageName);
		setTitle("Créer un nouveau Bloc Tiroir");
		setDescription("Veuillez renseigner les propriétés de  Bloc Tiroir ");
		setPageComplete(false);
		SetCreator(creator);
		
	}
	
	/**
	 * Create contents of the wizard page.
	 * @param parent
	 */
	@Override
	 public void createControl(Composite parent) {
		CharniereWizardComposite container=new CharniereWizardComposite(parent, SWT.BORDER,creator);
		setControl(container);
		pcl=new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Changes whose property name starts with "project." are ignored; every other
				// change triggers a full create().
				if(!evt.getPropertyName().startsWith("project.")) {
					try {
						creator.create();
						// After each successful create, every child returned by getBabies of each
						// charniere is removed from its own parent design through deletechild.
						for(Charniere ch:creator.getListCharniere()) {
						for (DesignObject3D tr:ch.getBabies())
							tr.getParentdesign().deletechild(tr);
						}
						setErrorMessage(null);
						errorfound=false;
						setMessage("Vous pouvez ajouter votre cuisine", IMessageProvider.INFORMATION);
					} catch (DesignException | GeometricEngineException e) {
						setErrorMessage(e.getMessage());
						errorfound=true;
						}	
					// Makes the container ask isPageComplete again, so the Finish button follows
					// errorfound.
					getWizard().getContainer().updateButtons();
				}
			}
		};
		creator.addPropertyChangeListener(pcl);
	}
	@Override
	   public boolean isPageComplete() {
	      // This overrides the constructor's setPageComplete(false), so the page counts as
	      // complete until the first failed create.
	      boolean b=(!errorfound );
	    
	      return b;
	   }
	public void clearlistners() {
		// pcl stays null until createControl has run.
		creator.removePropertyChangeListener(pcl);
	}
}
