package dressing.cam.model;

import com.badlogic.gdx.math.Vector3;

import dressing.model.Cavity;
import dressing.model.ModelProvider;
import dressing.model.Piece2D;
import dressing.model.Space3D;
import dressing.model.types.CaissonMontageType;
import dressing.model.types.PieceType;
import dressing.model.types.TrouType;
import dressing.model.usinage.Direction;
import dressing.model.usinage.Rainure;
import dressing.model.usinage.Trou;

/** Pieces of a caisson built by the model for the CAM tests, with the shipped tools. */
public class CamPieces {

	/** the left side 18 x 2000 x 600 of a wardrobe: the front hole of a shelf, the groove of its back */
	public static Piece2D side() throws Exception {
		// Tools are reloaded on each call, so any test can build these pieces alone.
		ModelProvider.setTools(Tool.loadTools());
		Space3D caisson = new Space3D();
		caisson.setCaissonMontageType(CaissonMontageType.CAISSON_MONTAGE_L);
		Piece2D side = piece(caisson, PieceType.GAUCHE_CUISSON, 0, 0, 0, 18, 2000, 600);
		Trou trou = new Trou(Direction.XMINUS);
		trou.setTrouType(TrouType.ETAGERE_MOBILE_FRONT);
		// The hole's mother is the shelf at height 1000, 18 thick.
		trou.setMother(piece(caisson, PieceType.ETAGERE_MOBILE, 18, 1000, 20, 764, 18, 580));
		side.addElement(trou);
		Rainure rainure = new Rainure();
		// The back's mother is a 5 thick panel at depth 15; the groove follows it.
		rainure.setMother(piece(caisson, PieceType.DOS_INTERIEUR, 10, 10, 15, 780, 1980, 5));
		side.addElement(rainure);
		// Recalculation places the hole and the groove from their mothers, so it comes after both
		// are added.
		caisson.recalculate();
		return side;
	}

	/** a door 600 x 720 x 18 with a 35 x 60 pocket, 13 deep from its front, at (20, 100) */
	public static Piece2D door() throws Exception {
		ModelProvider.setTools(Tool.loadTools());
		Piece2D door = piece(new Space3D(), PieceType.PORTE, 0, 0, 560, 600, 720, 18);
		Cavity cavity = new Cavity();
		cavity.setSize(new Vector3(35, 60, 13));
		door.addElement(cavity);
		// z = 18 - 13 = 5, so the pocket is 13 deep from the door's front.
		cavity.setPosition(new Vector3(20, 100, 5));
		return door;
	}

	/** a panel of the parent (at the origin) */
	private static Piece2D piece(Space3D parent, PieceType type, double x, double y, double z, double l, double h,
			double p) throws Exception {
		Piece2D piece = new Piece2D();
		piece.setPiecetype(type);
		piece.setName(type.name());
		piece.setXpos(x);
		piece.setLongeurext(l);
		piece.setYpos(y);
		piece.setHauteurext(h);
		piece.setZpos(z);
		piece.setProfondeurext(p);
		parent.addElement(piece);
		return piece;
	}
}
