package dressing.ui.charniere;

import dressing.controller.CharniereCreator;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Piece2D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.ui.etagere.ElementWizard;

import java.util.List;

/**
 * Ajoute des charnieres a une porte : a la fin, leurs trous restent dans la porte et dans le cote, et elles
 * rejoignent le caisson de la porte.
 */
public class CharniereWizard extends ElementWizard {

	CharniereCreator creator = new CharniereCreator();
	CharniereWizardPage page;

	public CharniereWizard() {
		setWindowTitle("Ajouter des charni\u00E8res");
	}

	public void setPorte(Piece2D porte) {
		parent = porte.getParentdesign();
		creator.setPorte(porte);
	}

	@Override
	public void addPages() {
		page = new CharniereWizardPage("Welcome Page", creator);
		addPage(page);
	}

	@Override
	protected void creer() throws DesignException, GeometricEngineException {
		creator.create();
		page.clearlistners();
	}

	@Override
	protected List<? extends DesignObject3D> elements() {
		return creator.getListCharniere();
	}
}
