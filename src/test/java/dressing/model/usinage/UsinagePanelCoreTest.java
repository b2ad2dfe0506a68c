/*
 * Checks holes and grooves on panels. A groove is placed from its mother piece and a shelf hole
 * from its formulas, and the test checks their 2D sizes per machining view, their operations and
 * tools, and that a shelf hole is refused on a piece that is not a side. A second test checks the
 * DXF output, which joins collinear grooves of a view into one polyline.
 */
package dressing.model.usinage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dressing.cam.model.PlanUsinage;
import dressing.cam.model.Rotationangle;
import dressing.cam.model.Tool;
import dressing.config.ReportingPreferences;
import dressing.model.DesignException;
import dressing.model.ModelProvider;
import dressing.model.Piece2D;
import dressing.model.Space3D;
import dressing.model.types.PieceType;
import dressing.model.types.TrouType;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

/** Holes and grooves of a panel: positions from their formulas, 2D sizes per view, operations and tools. */
class UsinagePanelCoreTest {

	/**
	 * The piece is given its type and sizes, added to the parent, and only then given its
	 * position.
	 */
	private static Piece2D piece(Space3D parent, PieceType type, double x, double y, double z, double l, double h,
			double p) throws Exception {
		Piece2D piece = new Piece2D();
		piece.setPiecetype(type);
		piece.setLongeurext(l);
		piece.setHauteurext(h);
		piece.setProfondeurext(p);
		parent.addElement(piece);
		piece.setXpos(x);
		piece.setYpos(y);
		piece.setZpos(z);
		return piece;
	}

	@Test
	void grooveAndShelfHoleOfASidePanel() throws Exception {
		// Tools are loaded so that the operations can be given one.
		ModelProvider.setTools(Tool.loadTools());
		Space3D caisson = new Space3D();
		caisson.setXpos(1000);
		Piece2D side = piece(caisson, PieceType.GAUCHE_CUISSON, 0, 0, 0, 18, 720, 560);
		Piece2D back = piece(caisson, PieceType.DOS_INTERIEUR, 10, 10, 15, 580, 700, 5);
		Piece2D shelf = piece(caisson, PieceType.ETAGERE_MOBILE, 18, 300, 20, 564, 18, 540);

		// The groove is tied to the back and the hole to the shelf through setMother, and both are
		// added to the side.
		Rainure rainure = new Rainure();
		rainure.setMother(back);
		side.addElement(rainure);
		Trou trou = new Trou(Direction.XMINUS);
		trou.setTrouType(TrouType.ETAGERE_MOBILE_FRONT);
		trou.setMother(shelf);
		side.addElement(trou);
		// Recalculating the caisson places both of them from their mothers.
		caisson.recalculate();

		// the groove is where the back enters the side
		assertEquals(10, rainure.getXpos());
		assertEquals(15, rainure.getZpos());
		// The groove is 8 wide and 700 high in the front view, 5 deep seen from the left and from
		// the top, and machined from the right plane.
		assertEquals(8, rainure.getWidth(PlanUsinage.FRONT));
		assertEquals(700, rainure.getHight(PlanUsinage.FRONT));
		assertEquals(5, rainure.getWidth(PlanUsinage.LEFT));
		assertEquals(5, rainure.getHight(PlanUsinage.TOP));
		assertEquals(PlanUsinage.RIGHT, rainure.getprimaryPlan());
		// the shelf hole from its formulas, under the shelf, 37 mm from the front edge
		assertEquals(18, trou.getXcenter());
		// Just under the shelf at y 300: 300 - 5 / 2 = 297.5, and z 523 = 560 - 37.
		assertEquals(297.5, trou.getYcenter());
		assertEquals(523, trou.getZcenter());
		assertEquals(5, trou.getDiameter());
		assertEquals(1008, trou.getEndPoint().getX()); // drilled 10 mm into the side, at x = 1000 + 18

		assertEquals(List.of(trou), side.getTrous());
		assertEquals(List.of(rainure), side.getCavities());
		// The groove's first operation has a tool whose face property contains 100, and the hole's
		// operation points back at the hole.
		assertNotNull(rainure.getOperations().get(0).getTool());
		assertTrue(rainure.getOperations().get(0).getTool().getProperty("face").contains("100"));
		assertEquals(trou, trou.getOperations().get(0).getUsin());

		// a shelf hole belongs to a side panel only
		Trou wrong = new Trou(Direction.ZPLUS);
		wrong.setTrouType(TrouType.ETAGERE_MOBILE_BACK);
		back.addElement(wrong);
		DesignException e = assertThrows(DesignException.class, wrong::recalculate);
		// The error message names etagere.
		assertTrue(e.getMessage().contains("etagere"), e.getMessage());
	}

	/**
	 * A groove with only its position and size set.
	 */
	private static Rainure groove(double x, double y, double l, double h) {
		Rainure rainure = new Rainure();
		rainure.setXpos(x);
		rainure.setYpos(y);
		rainure.setLongeurext(l);
		rainure.setHauteurext(h);
		return rainure;
	}

	/**
	 * The DXF text the assembler is expected to write for one vertex at z 0, with floats printed
	 * in Java form such as 100.0.
	 */
	private static String vertex(float x, float y) {
		return "0\nVERTEX\n8\n0\n 10\n" + x + "\n 20\n" + y + "\n 30\n0.0\n";
	}

	/** the grooves of a view drawn each with its own thickness, collinear neighbours (within 20) drawn as one */
	@Test
	void adjacentGroovesAreAssembledInTheirView() throws Exception {
		ArrayList<Rainure> grooves = new ArrayList<>(List.of(groove(100, 100, 200, 8), groove(0, 500, 90, 4),
				groove(700, 320, 8, 280), groove(900, 0, 6, 310)));
		Rainure assembler = new Rainure();
		// Turns DXF.VueRainureLine off for this test; the finally block removes the stored
		// preference again.
		ReportingPreferences.getInstance().setProperty("DXF.VueRainureLine", false);
		try {
			String dxf = assembler.getDXFLineEntetityassemble(PlanUsinage.FRONT, grooves, new Piece2D(),
					Rotationangle.angleRotation0);
			// Four grooves give four polylines, because none of them line up with another.
			assertEquals(4, dxf.split("POLYLINE").length - 1, dxf);
			// The 200 by 8 groove is traced from (100,100) to (300,100) and then across its 8
			// thickness.
			assertTrue(dxf.contains(vertex(100, 100) + vertex(300, 100) + vertex(300, 108)), dxf);
			// The upright groove at x 700 runs 280 up to y 600 and then 8 across.
			assertTrue(dxf.contains(vertex(700, 320) + vertex(700, 600) + vertex(708, 600)), dxf);
			// Grooves from 400 to 600 and from 610 to 900 on y 800 are 10 apart, within 20, so
			// they are drawn as one polyline from 400 to 900.
			grooves = new ArrayList<>(List.of(groove(610, 800, 290, 6), groove(400, 800, 200, 6)));
			dxf = assembler.getDXFLineEntetityassemble(PlanUsinage.FRONT, grooves, new Piece2D(),
					Rotationangle.angleRotation0);
			assertTrue(dxf.contains(vertex(400, 800) + vertex(900, 800) + vertex(900, 806)), dxf);
		} finally {
			Preferences.userNodeForPackage(ReportingPreferences.class).remove("DXF.VueRainureLine");
		}
	}
}
