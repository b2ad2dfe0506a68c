/*
 * Checks that Piece2DDraw fits a wardrobe side into 80 % of an 800 by 600 area, centred. The
 * side's drilled hole is drawn only in the view it faces. For each PlanUsinage view, the test
 * checks the hole centre the draw computes and the views it picks for a piece type. The last test
 * opens the drawings from the CamMenu menu on a real Application and checks the title and size of
 * each new shell. Rendering goes through an image with a white background, and dark pixels are
 * read back as drawn.
 */
package tech.dranevik.shapes2D;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

import dressing.Application;
import dressing.cam.model.CamPieces;
import dressing.cam.model.PlanUsinage;
import dressing.model.Caisson;
import dressing.model.Dressing;
import dressing.model.Piece2D;
import dressing.model.usinage.Trou;

class Piece2DDrawCamTest {

	/** J34: a wardrobe's side fitted in 80 % of 800 x 600; its shelf hole shows in the RIGHT view only */
	@Test
	void drawsASideInItsViews() throws Exception {
		Piece2D side = CamPieces.side();
		Piece2DDraw draw = new Piece2DDraw(side, 800, 600);
		draw.setViewPerspective(PlanUsinage.RIGHT);
		draw.redifine();
		// 80 % of 600 is 480 px for the 2000 mm height, a ratio of 0.24, so the 600 mm depth gives
		// 600 × 0.24 = 144 px.
		assertEquals(144, draw.getWidthbeafterzoom()); // 600 mm
		assertEquals(480, draw.getHeightafterzoom()); // 2000 mm
		BufferedImage right = render(draw);
		// The outline is centred: (800 − 144) / 2 = 328 and (600 − 480) / 2 = 60.
		assertTrue(dark(right, 328, 60)); // top left corner of the outline
		double ratio = 480 / 2000.0;
		// Ratio 0.24: holeX = 328 + 37 × 0.24, truncated to 336, and holeY = 60 + 1002.5 × 0.24,
		// truncated to 300.
		int holeX = (int) (328 + 37 * ratio), holeY = (int) (60 + (2000 - 997.5) * ratio);
		assertTrue(darkAround(right, holeX, holeY));
		draw.setViewPerspective(PlanUsinage.LEFT);
		draw.redifine();
		// In the LEFT view candrawTrou is false, so the square around the same point stays white.
		assertFalse(darkAround(render(draw), holeX, holeY));
	}

	/** the hole's centre and visibility in each view, and the views chosen for a piece type */
	@Test
	void viewProjection() throws Exception {
		Piece2D side = CamPieces.side();
		Trou trou = side.getTrous().get(0); // at (18, 997.5, 563), drilled towards -X
		Piece2DDraw draw = new Piece2DDraw(side, 800, 600);
		StringBuilder s = new StringBuilder();
		for (PlanUsinage plan : PlanUsinage.values()) {
			draw.setViewPerspective(plan);
			s.append(plan).append(' ').append(draw.getXcenter(trou)).append(',').append(draw.getYcenter(trou))
					.append(draw.candrawTrou(trou) ? " seen " : " ");
		}
		// Only RIGHT is marked seen. RIGHT and DOWN give 37, which is the 600 mm depth less 563.
		// The vertical centre is 2000 − 997.5 = 1002.5 in the views where height is the vertical
		// axis.
		assertEquals("FRONT 18.0,1002.5 BACK 0.0,1002.5 LEFT 563.0,1002.5 RIGHT 37.0,1002.5 seen TOP 18.0,563.0 "
				+ "DOWN 18.0,37.0 ", s.toString());
		assertEquals(PlanUsinage.RIGHT, draw.getPrimaryPrespective()); // left side of an L-mounted caisson
		assertEquals(PlanUsinage.DOWN, draw.getSecondaryPrespective());
		assertEquals(PlanUsinage.FRONT, new Piece2DDraw(CamPieces.door(), 800, 600).getPrimaryPrespective());
	}

	/** the Usinage menu shows the drawing of the selected piece and the front of the selected wardrobe */
	@Test
	void menuShowsTheDrawings() throws Exception {
		Application application = new Application(Display.getDefault());
		try {
			application.getSelectionService().forPart(Application.PART_TREE).setSelection(CamPieces.side());
			Shell drawing = run(application, "Dessin 2D de la pièce");
			assertEquals("GAUCHE_CUISSON", drawing.getText());
			assertEquals(800, drawing.getChildren()[0].getSize().x);

			Dressing dressing = new Dressing();
			dressing.setName("D1");
			Caisson caisson = new Caisson();
			caisson.setLongeurext(1000);
			caisson.setHauteurext(2000);
			dressing.setLongeurext(1000);
			dressing.setHauteurext(2000);
			dressing.addElement(caisson);
			application.getSelectionService().forPart(Application.PART_TREE).setSelection(dressing);
			Shell front = run(application, "Élévation de face du dressing");
			assertEquals("D1", front.getText());
			// (2000 + 700) × 15 / 100 = 405 px high.
			assertEquals((2000 + 700) * 15 / 100, front.getChildren()[0].getSize().y);
		} finally {
			application.getShell().dispose();
		}
	}

	/**
	 * Fires every item carrying that label in the CamMenu.MENU menu of the menu bar. It then
	 * expects exactly one more child shell than before and returns the last one.
	 */
	private static Shell run(Application application, String label) {
		Shell[] before = application.getShell().getShells();
		for (MenuItem menu : application.getShell().getMenuBar().getItems()) {
			if (menu.getText().equals(CamMenu.MENU)) {
				for (MenuItem item : menu.getMenu().getItems()) {
					if (item.getText().equals(label)) {
						item.notifyListeners(SWT.Selection, null);
					}
				}
			}
		}
		Shell[] after = application.getShell().getShells();
		assertEquals(before.length + 1, after.length);
		return after[after.length - 1];
	}

	private static BufferedImage render(Piece2DDraw draw) {
		BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		// The white background and the black drawing colour let dark() tell drawn pixels from
		// empty ones.
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 800, 600);
		g.setColor(Color.BLACK);
		draw.draw(g);
		return image;
	}

	private static boolean dark(BufferedImage image, int x, int y) {
		// Reads the low byte of the RGB int, the blue channel; black pixels pass and white ones do
		// not.
		return (image.getRGB(x, y) & 0xFF) < 128;
	}

	/**
	 * Searches a 9 by 9 square around the point, so truncated coordinates still find a pixel one
	 * or two away.
	 */
	private static boolean darkAround(BufferedImage image, int x, int y) {
		for (int i = x - 4; i <= x + 4; i++)
			for (int j = y - 4; j <= y + 4; j++)
				if (dark(image, i, j))
					return true;
		return false;
	}
}
