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

	/** the left side 18 x 720 x 560 of a caisson: the groove of its back, the front hole of a shelf */
	public static Piece2D side() throws Exception {
		ModelProvider.setTools(Tool.loadTools());
		Space3D caisson = new Space3D();
		caisson.setCaissonMontageType(CaissonMontageType.CAISSON_MONTAGE_L);
		Piece2D side = piece(caisson, PieceType.GAUCHE_CUISSON, 0, 0, 0, 18, 720, 560);
		Piece2D back = piece(caisson, PieceType.DOS_INTERIEUR, 10, 10, 15, 580, 700, 5);
		Piece2D shelf = piece(caisson, PieceType.ETAGERE_MOBILE, 18, 300, 20, 564, 18, 540);
		Rainure rainure = new Rainure();
		rainure.setMother(back);
		side.addElement(rainure);
		Trou trou = new Trou(Direction.XMINUS); // at (18, 297.5, 523), 5 mm, 10 deep
		trou.setTrouType(TrouType.ETAGERE_MOBILE_FRONT);
		trou.setMother(shelf);
		side.addElement(trou);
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
		cavity.setPosition(new Vector3(20, 100, 5));
		return door;
	}

	private static Piece2D piece(Space3D parent, PieceType type, double x, double y, double z, double l, double h,
			double p) throws Exception {
		Piece2D piece = new Piece2D();
		piece.setPiecetype(type);
		piece.setName(type.name());
		piece.setLongeurext(l);
		piece.setHauteurext(h);
		piece.setProfondeurext(p);
		parent.addElement(piece);
		piece.setXpos(x);
		piece.setYpos(y);
		piece.setZpos(z);
		return piece;
	}
}
