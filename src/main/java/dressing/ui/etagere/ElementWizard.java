package dressing.ui.etagere;

import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.evalutor.GeometricEngineException;

import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Un assistant qui ajoute a la fin a leur parent les elements que son createur construit (etageres, portes, dos,
 * separateur, charnieres), comme TiroireWizard : si le modele les refuse, son message va sur les pages et
 * l'assistant reste ouvert.
 */
public abstract class ElementWizard extends Wizard {

	protected DesignObject3D parent;

	/** reconstruit les elements et retire les ecouteurs des pages */
	protected abstract void creer() throws DesignException, GeometricEngineException;

	/** les elements que creer() a construits */
	protected abstract List<? extends DesignObject3D> elements();

	@Override
	public boolean performFinish() {
		for (IWizardPage page : getPages()) {
			((WizardPage) page).setErrorMessage(null);
		}
		try {
			creer();
			for (DesignObject3D element : elements()) {
				parent.addElement(element);
			}
			return true;
		} catch (DesignException | GeometricEngineException e) {
			for (IWizardPage page : getPages()) {
				((WizardPage) page).setErrorMessage(e.getMessage());
			}
			return false;
		}
	}
}
