package tech.dranevik.j3d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

import dressing.model.Caisson;
import dressing.model.DesignObject3D;
import dressing.model.Dressing;
import dressing.model.Point3D;
import dressing.model.Space3D;

class DressingDrawerCamTest {

	/**
	 * Sets ext and int sizes alike, and places the child only after it is attached to its parent.
	 */
	private static <T extends DesignObject3D> T add(DesignObject3D parent, T child, double x, double y, double l,
			double h) throws Exception {
		child.setLongeurext(l);
		child.setLongeurint(l);
		child.setHauteurext(h);
		child.setHauteurint(h);
		parent.addElement(child);
		child.setXpos(x);
		child.setYpos(y);
		return child;
	}

	/**
	 * J35: the front of a wardrobe of two caissons, the first with an inner space on its left edge: the widths
	 * chained on one level, the space's height and the caisson's (measured from the same x) on two levels.
	 */
	@Test
	void frontElevationWithDimensionLevels() throws Exception {
		Dressing dressing = new Dressing();
		dressing.setLongeurext(1500);
		dressing.setHauteurext(2000);
		Caisson c1 = add(dressing, new Caisson(), 0, 0, 1000, 2000);
		add(dressing, new Caisson(), 1000, 0, 500, 2000);
		add(c1, new Space3D(), 0, 500, 1000, 1000);
		DressingDrawer drawer = new DressingDrawer(dressing);
		Graphics2D g = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).createGraphics();
		drawer.draw(g);
		assertEquals(0, g.getTransform().getTranslateY(), 1e-6); // the caller's transform is given back

		// Only one 1000 entry appears although the first caisson and its space are both 1000 wide.
		assertEquals("500.0@0 1000.0@0", values(drawer.mesuresX));
		assertEquals("1000.0@0 2000.0@1", values(drawer.mesuresY)); // the second caisson's height is the same line
		// No two dimensions on the same level may overlap.
		for (List<Mesure> mesures : List.of(drawer.mesuresX, drawer.mesuresY)) {
			for (Mesure m1 : mesures) {
				for (Mesure m2 : mesures) {
					assertFalse(m1 != m2 && m1.getLevel() == m2.getLevel() && m1.intersect(m2));
				}
			}
		}
	}

	/**
	 * Each dimension as value@level, joined by spaces in list order.
	 */
	private static String values(List<Mesure> mesures) {
		StringBuilder s = new StringBuilder();
		for (Mesure m : mesures) {
			s.append(s.length() > 0 ? " " : "").append(m.getValue()).append('@').append(m.getLevel());
		}
		return s.toString();
	}

	/** dimensions overlap when their intervals on the same axe do; chained ones do not; equal ones draw alike */
	@Test
	void dimensionsOverlap() {
		Mesure m = new Mesure(new Point3D(0, 0, 0), new Point3D(0, 600, 0), 1, 600, 0);
		// 0..600 and 300..900 on axis 1 overlap even though their x differ by 500.
		assertTrue(m.intersect(new Mesure(new Point3D(500, 300, 0), new Point3D(500, 900, 0), 1, 600, 0)));
		// Sharing only the end 600 is no overlap, so chained dimensions can sit on one level.
		assertFalse(m.intersect(new Mesure(new Point3D(0, 600, 0), new Point3D(0, 900, 0), 1, 300, 0)));
		// Dimensions on another axis never overlap.
		assertFalse(m.intersect(new Mesure(new Point3D(0, 0, 0), new Point3D(600, 0, 0), 0, 600, 0)));
		// Equality ignores position: same axis, value and level.
		assertEquals(m, new Mesure(new Point3D(800, 0, 9), new Point3D(800, 600, 9), 1, 600, 0));
		// FRONT flips Y: (0, 600) is drawn at (0, -600).
		assertEquals(new Point3D(0, -600, 0).toString(),
				new Mesure(new Point3D(0, 600, 0), null, 1, 300, 0).getConvertedPoin1tIn2D(
						dressing.cam.model.PlanUsinage.FRONT).toString());
	}
}
