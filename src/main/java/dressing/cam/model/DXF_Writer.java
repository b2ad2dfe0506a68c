package dressing.cam.model;

import dressing.model.Cavity;
import dressing.model.Piece2D;
import dressing.model.usinage.Rainure;
import dressing.model.usinage.Trou;
import dressing.model.usinage.Usinage;

/**
 * Writes the DXF of a piece: its holes, grooves and pockets seen in one view,
 * assembled by DXF_Assembler.
 */
public class DXF_Writer {

	/**
	 * @return the face of the piece across its thickness (FRONT or BACK, LEFT or
	 *         RIGHT, TOP or DOWN) on which most of its machining opens; the
	 *         first one when even
	 */
	public static PlanUsinage getFaceView(Piece2D piece) {
		PlanUsinage[] faces = switch (piece.getPieceOrientation()) {
		case HORIZONTAL -> new PlanUsinage[] { PlanUsinage.TOP, PlanUsinage.DOWN };
		case VERTICAL -> new PlanUsinage[] { PlanUsinage.LEFT, PlanUsinage.RIGHT };
		default -> new PlanUsinage[] { PlanUsinage.FRONT, PlanUsinage.BACK };
		};
		int first = 0;
		int second = 0;
		// An usinage that is solid on both faces adds to both counts.
		for (Usinage usinage : piece.getusinage()) {
			first += usinage.isSolid(faces[0]) ? 1 : 0;
			second += usinage.isSolid(faces[1]) ? 1 : 0;
		}
		return second > first ? faces[1] : faces[0];
	}

	/**
	 * @return the DXF of the holes (circles, or their side when drilled in the
	 *         plane of the view), the grooves and the pockets of the piece that
	 *         open on the view
	 */
	public static String getDXF(Piece2D piece, PlanUsinage view) {
		DXF_Assembler assembler = new DXF_Assembler();
		// Replaces the default 2500 by 1850 sheet, so the @WIDTH@ and @HIGH@ placeholders get the
		// piece size in this view.
		assembler.setWidth(piece.getWidth(view));
		assembler.setHigh(piece.getHight(view));
		for (Usinage usinage : piece.getusinage()) {
			// Holes are checked before isSolid so lateral holes are still written. Other types are
			// written only when solid, and unmatched types write nothing.
			if (usinage instanceof Trou trou) {
				if (trou.isSolid(view)) {
					// Every entity is written without rotation.
					assembler.addEntity(trou.getDXFLineEntetity(view, piece, Rotationangle.angleRotation0));
				} else if (trou.isLateral(view)) {
					assembler.addEntity(trou.getDXFLineEntetityLateral(view, piece, Rotationangle.angleRotation0));
				}
			} else if (usinage.isSolid(view)) {
				if (usinage instanceof Rainure rainure) {
					assembler.addEntity(rainure.getDXFLineEntetity(view, Rotationangle.angleRotation0));
				} else if (usinage instanceof Cavity cavity) {
					assembler.addEntity(cavity.getDXFLineEntetity(view, Rotationangle.angleRotation0, piece));
				}
			}
		}
		// A new assembler per call keeps output from accumulating across pieces.
		assembler.assemble();
		return assembler.getOutput();
	}

}
