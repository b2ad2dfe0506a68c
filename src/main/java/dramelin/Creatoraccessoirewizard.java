/*
 * Wizard that builds an accessory definition across four pages: a global page that receives
 * accessoirbuild, then one page per part. canFinish enables Finish only when every page reports
 * complete. performFinish then writes accessoirbuild through Accessoirfilrmanager; if that fails
 * it shows the target file and keeps the wizard open. bind links the global page's composite to
 * the three part composites, which needs the page fields set by addPages.
 */
package dramelin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

/**
 * The Class Creatoraccessoirewizard.
 */
public class Creatoraccessoirewizard extends Wizard {
	
	/** The glob acc wi page. */
	public Globalaccessoirewizardpage globAccWiPage ;
	
	/** The first wi part page. */
	public Firstpartwizardpage firstWiPartPage ;
	
	/** The secondt wi part page. */
	public  Secondpartwizardpage secondtWiPartPage ;
	
	/** The thirdt wi part page. */
	public  Thirdpartwizardpage thirdtWiPartPage ;
	
	/** The accessoirbuild. */
	public Accessoirdefinition accessoirbuild =  new Accessoirdefinition();
	
	/** The pages. */
	public List<IWizardPage> pages = new ArrayList<IWizardPage>();
	
	/** The accessoire manager. */
	public Accessoirfilrmanager accessoireManager ;
	
	

	
	/**
	 * Instantiates a new creatoraccessoirewizard.
	 */
	Creatoraccessoirewizard() {

	    setWindowTitle("Création d'un Objet");
	    // Replaces the object made by the field initializer; addPages runs later, so the global
	    // page gets this instance and performFinish writes it.
	    accessoirbuild = Accessoirdefinition.getInstance() ;
	   
	   
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	@Override
	public boolean performFinish() {
		if (!Accessoirfilrmanager.write(accessoirbuild)) {
			MessageDialog.openError(getShell(), getWindowTitle(), "Écriture de l'accessoire impossible : "
					+ Accessoirfilrmanager.getFile(accessoirbuild.getName()));
			// Returning false keeps the wizard open so the user can retry.
			return false;
		}
		return true;
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	@Override 
	public void addPages() {
		// Only the global page receives accessoirbuild.
		globAccWiPage = new Globalaccessoirewizardpage("Createur Accessoire",accessoirbuild) ;
		firstWiPartPage = new Firstpartwizardpage("Première Partie");
		secondtWiPartPage = new Secondpartwizardpage("Deuxième Partie");
		thirdtWiPartPage =  new Thirdpartwizardpage("Troisième Partie") ;
		addPage(globAccWiPage);
		addPage(firstWiPartPage);
		addPage(secondtWiPartPage);
		addPage(thirdtWiPartPage);
		
		
	}




	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	@Override
	public boolean canFinish() {
		for (IWizardPage page : getPages()) {
		      if (!page.isPageComplete()) {
		         return false;
		      }
		   }
		   return true;
	}
	
	/**
	 * Bind.
	 */
	public void bind() {
		    // Throws NullPointerException if called before addPages, since the page fields are
		    // assigned there.
		    globAccWiPage.getComposite().addListener(firstWiPartPage.getFirstpartcomposite());
		    globAccWiPage.getComposite().addListener(secondtWiPartPage.getSecondcomposite());
		    globAccWiPage.getComposite().addListener(thirdtWiPartPage.getThirdcomposite());
		 }
	}
