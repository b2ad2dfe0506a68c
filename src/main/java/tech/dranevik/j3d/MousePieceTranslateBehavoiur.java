/*
 * Mouse translate behaviour that, between a press and a release, adds up the deltas reported
 * through deltaChanged. On release it passes those totals to the transform group when that group
 * is a BoxDraw. A press records the current translation and resets the totals. A release compares
 * the current translation with the recorded one to decide whether the piece is updated.
 */
package tech.dranevik.j3d;

import java.awt.Component;
import java.awt.event.MouseEvent;

import org.jogamp.java3d.TransformGroup;
import org.jogamp.vecmath.Vector3d;

public class MousePieceTranslateBehavoiur extends CustomMouseTranslate {

	/**
	 * Scratch vector that receives the translation part of currXform on each press and release.
	 */
	Vector3d translationvect = new Vector3d();
	/**
	 * Translation recorded at press time, and after an applied release, for comparing with the
	 * next release.
	 */
	double lastx, lasty;
	double cumuldeltax, cumuldeltay;

	public MousePieceTranslateBehavoiur() {
		super();
	}

	public MousePieceTranslateBehavoiur(Component c, int flags) {
		super(c, flags);
	}

	public MousePieceTranslateBehavoiur(Component c, TransformGroup transformGroup) {
		super(c, transformGroup);
	}

	public MousePieceTranslateBehavoiur(Component c) {
		super(c);
	}

	public MousePieceTranslateBehavoiur(int flags) {
		super(flags);
	}

	public MousePieceTranslateBehavoiur(TransformGroup transformGroup) {
		super(transformGroup);
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		super.mouseReleased(event);

	}

	@Override
	public void processMouseEvent(MouseEvent evt) {
		super.processMouseEvent(evt);
		if (evt.getID() == MouseEvent.MOUSE_RELEASED) {
			currXform.get(translationvect);
			// The piece is updated only when the transform actually moved. The totals are passed
			// in (Y, X) order, and updatePiece applies each non-zero one through
			// updatePieceperRatio.
			if (!(translationvect.x == lastx && translationvect.y == lasty )) {
				// correcteur asynchrone d' evenements
				updatePiece(cumuldeltay, cumuldeltax);
				lastx = translationvect.x;
				lasty = translationvect.y;
			} else {
				// Deltas were accumulated but the transform did not move. A message is printed,
				// and the zero arguments mean updatePiece changes nothing.
				if (cumuldeltay != 0 || cumuldeltax != 0.0) {
					// correcteur asynchrone d' evenements
					updatePiece(0.0,0.0);
					System.out.print("Anysnchronus betweeen translationa and cumulative");
				}
			}
		} else if (evt.getID() == MouseEvent.MOUSE_PRESSED) {
			currXform.get(translationvect);
			lastx = translationvect.x;
			lasty = translationvect.y;
			cumuldeltax = 0;
			cumuldeltay = 0;
		}

	}

	@Override
	public void deltaChanged(double deltax, double deltay) {
		// Called for each drag step; the sums are kept until the next press resets them.
		cumuldeltax = cumuldeltax + deltax;
		cumuldeltay = cumuldeltay + deltay;

	}

	private void updatePiece(double cumulx, double cumuly) {
		if (transformGroup instanceof BoxDraw) {
			BoxDraw bx = (BoxDraw) transformGroup;
			if (cumulx != 0.0)
				bx.updatePieceperRatio(cumulx);
			if (cumuly != 0.0)
				bx.updatePieceperRatio(cumuly);

		}

	}

}
