/*
 * Checks that PieceRotater turns an 18 by 720 by 560 side panel so that its largest face, 720 by
 * 560, becomes the front view and its thickness becomes the depth. One hole and one groove travel
 * with it. The hole drilled along X becomes a Z hole on the matching face, and the groove's sizes
 * are moved to the new axes.
 */
package dressing.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dressing.cam.model.PlanUsinage;
import dressing.model.usinage.Direction;
import dressing.model.usinage.Rainure;
import dressing.model.usinage.Trou;
import dressing.model.usinage.Usinage;

import org.junit.jupiter.api.Test;

/** J4: a side panel is laid on its largest face with its hole and groove. */
class PieceRotaterCoreTest {

	@Test
	void rotatesThePieceAndItsMachiningOntoTheLargestFace() throws Exception {
		Piece2D side = new Piece2D();
		side.setLongeurext(18);
		side.setHauteurext(720);
		side.setProfondeurext(560);
		// A 5 mm hole starting at x 18, the far face of the panel, drilled toward minus X.
		Trou trou = new Trou(Direction.XMINUS);
		trou.setXcenter(18);
		trou.setYcenter(300);
		trou.setZcenter(37);
		trou.setDiameter(5);
		trou.setDepth(10);
		side.addElement(trou);
		Rainure rainure = new Rainure();
		rainure.setXpos(10);
		rainure.setZpos(20);
		rainure.setLongeurext(8);
		rainure.setHauteurext(720);
		rainure.setProfondeurext(5);
		side.addElement(rainure);

		Piece2D flat = new PieceRotater().rotateForLargestSurface(side, true);
		assertEquals(720, flat.getWidth(PlanUsinage.FRONT));
		assertEquals(560, flat.getHight(PlanUsinage.FRONT));
		assertEquals(18, flat.getProfondeurext());
		assertEquals(1, flat.getTrous().size());
		assertEquals(1, flat.getCavities().size());

		Trou hole = flat.getTrous().get(0);
		assertTrue(hole.getDirection() == Direction.ZPLUS || hole.getDirection() == Direction.ZMINUS);
		// A ZMINUS hole starts at z 18 and a ZPLUS hole at z 0, so it starts on the face it is
		// drilled from.
		assertEquals(hole.getDirection() == Direction.ZMINUS ? 18 : 0, hole.getZcenter(), 0.01);
		Usinage groove = flat.getCavities().get(0);
		assertTrue(groove instanceof Rainure && groove.getParentdesign() == flat);
		// The 8 by 720 by 5 groove becomes 720 long, 8 deep and 5 high.
		assertEquals(720, groove.getLongeurext(), 0.01);
		assertEquals(8, groove.getProfondeurext(), 0.01);
		assertEquals(5, groove.getHauteurext(), 0.01);
	}
}
