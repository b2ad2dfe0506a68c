package dramelin;

import java.beans.PropertyChangeListener;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * La page d'une partie de l'accessoire en cours : elle est complète quand l'accessoire n'a pas cette partie ou
 * quand la partie a au moins un usinage.
 */
public class Partwizardpage extends WizardPage {

	final int index;
	Partwizardcomposite composite;
	PropertyChangeListener pcl;

	protected Partwizardpage(String pageName, int index) {
		super(pageName);
		this.index = index;
		setTitle(pageName);
		setDescription("Les rainures et les cavités que l'accessoire fait dans sa pièce, en mm dans la pièce");
	}

	@Override
	public void createControl(Composite parent) {
		Accessoirdefinition accessoire = Accessoirdefinition.getInstance();
		composite = new Partwizardcomposite(parent, SWT.BORDER, index, getTitle());
		setControl(composite);
		pcl = evt -> {
			setPageComplete(isComplete(accessoire));
			getWizard().getContainer().updateButtons();
		};
		accessoire.addPropertyChangeListener(pcl);
		setPageComplete(isComplete(accessoire));
	}

	boolean isComplete(Accessoirdefinition accessoire) {
		return index >= accessoire.getPartList().size()
				|| !accessoire.getPartList().get(index).getListExtrusion().isEmpty();
	}
}
