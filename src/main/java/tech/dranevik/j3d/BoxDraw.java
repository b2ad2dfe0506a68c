package tech.dranevik.j3d;

import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.Box;
import org.jogamp.vecmath.Vector3d;

import dressing.model.Piece2D;

/**
 * The box of a piece in the 3D scene: the scene is the model in mm scaled by
 * ratio. The box is placed at the absolute position of the piece; a drag moves
 * the piece along the axe of its thickness (a shelf up and down, a separator
 * left and right).
 */
public class BoxDraw extends TransformGroup {

	private Piece2D piece;
	private double ratio;

	public BoxDraw(Piece2D piece, double ratio) {
		this.piece = piece;
		this.ratio = ratio;
		setCapability(ALLOW_TRANSFORM_READ);
		setCapability(ALLOW_TRANSFORM_WRITE);
		addChild(new Box((float) (piece.getLongeurext() * ratio / 2), (float) (piece.getHauteurext() * ratio / 2),
				(float) (piece.getProfondeurext() * ratio / 2), null));
		placeBox();
	}

	/**
	 * Moves the piece by a translation of the scene.
	 * 
	 * @param delta the translation in scene units, turned into mm by the ratio
	 */
	public void updatePieceperRatio(double delta) {
		double move = delta / ratio;
		switch (piece.getPieceOrientation()) {
		case HORIZONTAL -> piece.setYpos(piece.getYpos() + move);
		case VERTICAL -> piece.setXpos(piece.getXpos() + move);
		default -> piece.setZpos(piece.getZpos() + move);
		}
		placeBox();
	}

	/** puts the center of the box at the center of the piece */
	private void placeBox() {
		Transform3D transform = new Transform3D();
		transform.setTranslation(new Vector3d((piece.getXPosABS() + piece.getLongeurext() / 2) * ratio,
				(piece.getYPosABS() + piece.getHauteurext() / 2) * ratio,
				(piece.getZPosABS() + piece.getProfondeurext() / 2) * ratio));
		setTransform(transform);
	}

}
