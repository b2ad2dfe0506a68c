/*
 * A wizard page that keeps the welcome page's behaviour on the same DressingCreator but has its
 * own title and description, and a body that covers caissons, doors, the back and the separator.
 */
package dressing.ui.dressing;

import dressing.controller.DressingCreator;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class DressingSecondPage extends DressingWelcomePage {

	public DressingSecondPage(String pageName, DressingCreator dressing) {
		super(pageName, dressing);
		setTitle("Caissons du dressing");
		setDescription("Veuillez choisir les caissons, les portes, le dos et le séparateur de votre dressing");
	}

	/** le composite de la page : caissons, portes, dos, montage et separateur fixe */
	@Override
	protected Composite createComposite(Composite parent) {
		// POLICY_UPDATE is the data-binding policy that copies each value as soon as it changes.
		return new DressingCompositeWizard2(parent, SWT.NONE, dressing, UpdateValueStrategy.POLICY_UPDATE);
	}
}
