package dressing.ui.separator;

import dressing.controller.Piece2DCreator;
import dressing.model.DesignException;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.PieceType;
import dressing.ui.etagere.ElementWizard;

public class SeparatorWizard extends ElementWizard {

	Space3D space3d;
	Piece2DCreator piece = new Piece2DCreator();
	SeparatorWelcomePage welcomePage;

	/** un separateur non traversant tant que la page n'a rien change */
	public SeparatorWizard() {
		setWindowTitle("Ajouter un s\u00E9parateur");
		piece.setPiecetype(PieceType.SEPRATEUR_NORMAL);
	}

	public void setSpace3d(Space3D space3d) {
		this.space3d = space3d;
		this.piece.setParent(space3d);
	}

	@Override
	public void addPages() {
		welcomePage = new SeparatorWelcomePage("Welcome Page", piece);
		addPage(welcomePage);
	}

	@Override
	protected void ajouter() throws DesignException, GeometricEngineException {
		piece.create();
		welcomePage.clearlistners();
		space3d.addElement(piece.getPiece2DInstance());
	}
}
