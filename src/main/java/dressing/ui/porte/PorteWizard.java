package dressing.ui.porte;

import dressing.controller.PorteCreator;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.ui.etagere.ElementWizard;

public class PorteWizard extends ElementWizard {

	Space3D space3d;
	PorteCreator pCreator = new PorteCreator();
	PorteWelcomePage welcomePage;

	public PorteWizard() {
		setWindowTitle("Ajouter une porte");
	}

	public void setSpace3d(Space3D space3d) {
		this.space3d = space3d;
		this.pCreator.setParent(space3d);
	}

	@Override
	public void addPages() {
		welcomePage = new PorteWelcomePage("Welcome Page", pCreator);
		addPage(welcomePage);
	}

	@Override
	protected void ajouter() throws DesignException, GeometricEngineException {
		pCreator.create();
		welcomePage.clearlistners();
		for (DesignObject3D porte : pCreator.getPorteList()) {
			space3d.addElement(porte);
		}
	}
}
