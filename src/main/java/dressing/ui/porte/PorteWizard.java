/*
 * Wizard that adds doors to a Space3D. Its one welcome page edits a shared PorteCreator; on finish
 * the creator builds the doors, which elements() then returns.
 */
package dressing.ui.porte;

import dressing.controller.PorteCreator;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.ui.etagere.ElementWizard;

import java.util.List;

public class PorteWizard extends ElementWizard {

	PorteCreator pCreator = new PorteCreator();
	PorteWelcomePage welcomePage;

	public PorteWizard() {
		setWindowTitle("Ajouter une porte");
	}

	/**
	 * Sets both the inherited parent field and the creator's parent, so they name the same space.
	 */
	public void setSpace3d(Space3D space3d) {
		parent = space3d;
		pCreator.setParent(space3d);
	}

	@Override
	public void addPages() {
		welcomePage = new PorteWelcomePage("Welcome Page", pCreator);
		addPage(welcomePage);
	}

	@Override
	protected void creer() throws DesignException, GeometricEngineException {
		// Page listeners are cleared only after create() returns; an exception from create()
		// leaves them in place.
		pCreator.create();
		welcomePage.clearlistners();
	}

	@Override
	protected List<? extends DesignObject3D> elements() {
		return pCreator.getPorteList();
	}
}
