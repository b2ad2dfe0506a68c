package dressing.ui.etagere;

import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Un assistant qui ajoute a la fin ce que son createur construit (etageres, porte, dos, separateur, charnieres),
 * comme TiroireWizard : si le modele le refuse, son message va sur les pages et l'assistant reste ouvert.
 */
public abstract class ElementWizard extends Wizard {

	/** reconstruit l'element, retire les ecouteurs des pages et ajoute l'element a son parent */
	protected abstract void ajouter() throws DesignException, GeometricEngineException;

	@Override
	public boolean performFinish() {
		for (IWizardPage page : getPages()) {
			((WizardPage) page).setErrorMessage(null);
		}
		try {
			ajouter();
			return true;
		} catch (DesignException | GeometricEngineException e) {
			for (IWizardPage page : getPages()) {
				((WizardPage) page).setErrorMessage(e.getMessage());
			}
			return false;
		}
	}
}
