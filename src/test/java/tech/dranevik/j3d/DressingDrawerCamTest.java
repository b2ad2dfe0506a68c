package tech.dranevik.j3d;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

import dressing.model.Dressing;
import dressing.model.ModelTest;

class DressingDrawerCamTest {

	/** J35: the front of the example wardrobe, its dimension lines on levels where they never overlap. */
	@Test
	void frontElevationWithDimensionLevels() throws Exception {
		Dressing dressing = ModelTest.exemple();
		dressing.setUpdatechildsPositions();
		DressingDrawer drawer = new DressingDrawer(dressing);
		drawer.draw(new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB).createGraphics());

		for (List<Mesure> mesures : List.of(drawer.mesuresX, drawer.mesuresY)) {
			for (Mesure m : mesures) System.out.println(m.getAxe()+" "+m.getPoint1()+" v="+m.getValue()+" level="+m.getLevel());
			for (Mesure m1 : mesures) {
				for (Mesure m2 : mesures) {
					assertFalse(m1 != m2 && m1.getLevel() == m2.getLevel() && m1.intersect(m2),
							m1.getValue() + " and " + m2.getValue() + " on level " + m1.getLevel());
				}
			}
		}
	}
}
