package dressing.ui.dos;

import dressing.controller.Piece2DCreator;
import dressing.model.DesignException;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.PieceType;
import dressing.ui.etagere.ElementWizard;

public class DosWizard extends ElementWizard {

	Space3D space3d;
	Piece2DCreator piece = new Piece2DCreator();
	DosWelcomePage welcomePage;

	/** un dos interieur (le type de dos par defaut) tant que la page n'a rien change */
	public DosWizard() {
		setWindowTitle("Ajouter un dos");
		piece.setPiecetype(PieceType.DOS_INTERIEUR);
	}

	public void setSpace3d(Space3D space3d) {
		this.space3d = space3d;
		this.piece.setParent(space3d);
	}

	@Override
	public void addPages() {
		welcomePage = new DosWelcomePage("Welcome Page", piece);
		addPage(welcomePage);
	}

	@Override
	protected void ajouter() throws DesignException, GeometricEngineException {
		piece.create();
		welcomePage.clearlistners();
		space3d.addElement(piece.getPiece2DInstance());
	}
}
