/*
 * Draws three shapes one after the other on the Graphics2D of a 400 by 400 image. The test checks
 * that each shape leaves the graphics as the next one expects. The hatched shape restores a null
 * clip and keeps its font size over two draws. The filled shape's label fits within its 90 px
 * width on each draw. The text keeps its chosen font size.
 */
package tech.dranevik.graphunit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class GraphUnitTest {

	/** shapes drawn one after the other on a graphics: each gives its clip back, labels fit and keep their size */
	@Test
	void shapesDrawnInTurnOnOneGraphics() {
		Graphics2D g = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).createGraphics();
		HachedShape hached = new HachedShape(new Point(10, 10), 60, 40, 45, 10, "Hachures");
		hached.draw(g);
		// A new image graphics has no clip, so null means draw put it back.
		assertNull(g.getClip());
		int size = hached.f.getSize();
		hached.draw(g);
		assertEquals(size, hached.f.getSize());

		PFill3DShape fill = new PFill3DShape(new Point(0, 100), 90, 40, Color.GRAY, "Côté", 1);
		fill.sizetypemodedimxdim = true;
		for (int i = 0; i < 2; i++) {
			fill.draw(g);
			assertTrue(g.getFontMetrics().stringWidth("Côté : 90 X 40") <= 90);
		}

		PText text = new PText("Texte", new Point(0, 300));
		text.SetFontSize(30);
		text.draw(g);
		assertEquals(30, g.getFont().getSize());
	}
}
