package dressing.ui.etagere;

import dressing.controller.EtagereCreator;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;

import java.util.List;

/**
 * Ajoute des etageres a un caisson ou a une zone : la premiere page leur type, leur nombre et leur reference, la
 * seconde (quand la table des distances est demandee) la distance de chacune.
 */
public class EtagereWizard extends ElementWizard {

	EtagereCreator etgCreator = new EtagereCreator();
	EtagereWizardWelcomePage welcomePage;
	EtagereWizardSecondPage secondPage;

	public EtagereWizard() {
		setWindowTitle("Ajouter des \u00E9tag\u00E8res");
	}

	public void setSpace3d(Space3D space3d) {
		parent = space3d;
		etgCreator.setParent(space3d);
	}

	@Override
	public void addPages() {
		welcomePage = new EtagereWizardWelcomePage("Welcome Page", etgCreator);
		secondPage = new EtagereWizardSecondPage("Second Page", etgCreator);
		addPage(welcomePage);
		addPage(secondPage);
	}

	@Override
	protected void creer() throws DesignException, GeometricEngineException {
		etgCreator.create();
		welcomePage.clearlistners();
		secondPage.clearlistners();
	}

	@Override
	protected List<? extends DesignObject3D> elements() {
		return etgCreator.getEtagereList();
	}
}
