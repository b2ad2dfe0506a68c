package dramelin;

import java.beans.PropertyChangeListener;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * La première page de l'assistant de création d'accessoire : son nom et son nombre de parties. Elle est complète
 * quand l'accessoire a un nom.
 */
public class Globalaccessoirewizardpage extends WizardPage {

	Accessoirdefinition accessoire;
	Globalaccessoirecomposite composite;
	PropertyChangeListener pcl;

	public Globalaccessoirewizardpage(String pageName, Accessoirdefinition accessoire) {
		super(pageName);
		this.accessoire = accessoire;
		setTitle(pageName);
		setDescription("Le nom de l'accessoire et le nombre de pièces qu'il assemble");
		setPageComplete(false);
	}

	@Override
	public void createControl(Composite parent) {
		composite = new Globalaccessoirecomposite(parent, SWT.BORDER, accessoire);
		setControl(composite);
		pcl = evt -> {
			setPageComplete(accessoire.getName() != null && !accessoire.getName().trim().isEmpty());
			getWizard().getContainer().updateButtons();
		};
		accessoire.addPropertyChangeListener(pcl);
	}

	public Globalaccessoirecomposite getComposite() {
		return composite;
	}
}
