package dressing.ui.etagere;

import dressing.controller.Piece2DCreator;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.PieceType;

import java.util.List;

/**
 * Un assistant qui ajoute un panneau (dos, separateur) a un caisson ou a une zone ; le panneau a le type donne tant
 * que la page ne l'a pas change.
 */
public abstract class Piece2DWizard extends ElementWizard {

	protected Piece2DCreator piece = new Piece2DCreator();

	protected Piece2DWizard(String title, PieceType piecetype) {
		setWindowTitle(title);
		piece.setPiecetype(piecetype);
	}

	public void setSpace3d(Space3D space3d) {
		parent = space3d;
		piece.setParent(space3d);
	}

	/** retire l'ecouteur de la page */
	protected abstract void clearlistners();

	@Override
	protected void creer() throws DesignException, GeometricEngineException {
		piece.create();
		clearlistners();
	}

	@Override
	protected List<? extends DesignObject3D> elements() {
		return List.of(piece.getPiece2DInstance());
	}
}
