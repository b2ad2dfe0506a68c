package dressing.model.usinage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dressing.cam.model.PlanUsinage;
import dressing.cam.model.Tool;
import dressing.model.DesignException;
import dressing.model.ModelProvider;
import dressing.model.Piece2D;
import dressing.model.Space3D;
import dressing.model.types.PieceType;
import dressing.model.types.TrouType;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Holes and grooves of a panel: positions from their formulas, 2D sizes per view, operations and tools. */
class UsinagePanelCoreTest {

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
		ModelProvider.setTools(Tool.loadTools());
		Space3D caisson = new Space3D();
		caisson.setXpos(1000);
		Piece2D side = piece(caisson, PieceType.GAUCHE_CUISSON, 0, 0, 0, 18, 720, 560);
		Piece2D back = piece(caisson, PieceType.DOS_INTERIEUR, 10, 10, 15, 580, 700, 5);
		Piece2D shelf = piece(caisson, PieceType.ETAGERE_MOBILE, 18, 300, 20, 564, 18, 540);

		Rainure rainure = new Rainure();
		rainure.setMother(back);
		side.addElement(rainure);
		Trou trou = new Trou(Direction.XMINUS);
		trou.setTrouType(TrouType.ETAGERE_MOBILE_FRONT);
		trou.setMother(shelf);
		side.addElement(trou);
		caisson.recalculate();

		// the groove is where the back enters the side
		assertEquals(10, rainure.getXpos());
		assertEquals(15, rainure.getZpos());
		assertEquals(8, rainure.getWidth(PlanUsinage.FRONT));
		assertEquals(700, rainure.getHight(PlanUsinage.FRONT));
		assertEquals(5, rainure.getWidth(PlanUsinage.LEFT));
		assertEquals(5, rainure.getHight(PlanUsinage.TOP));
		assertEquals(PlanUsinage.RIGHT, rainure.getprimaryPlan());
		// the shelf hole from its formulas, under the shelf, 37 mm from the front edge
		assertEquals(18, trou.getXcenter());
		assertEquals(297.5, trou.getYcenter());
		assertEquals(523, trou.getZcenter());
		assertEquals(5, trou.getDiameter());
		assertEquals(1008, trou.getEndPoint().getX()); // drilled 10 mm into the side, at x = 1000 + 18

		assertEquals(List.of(trou), side.getTrous());
		assertEquals(List.of(rainure), side.getCavities());
		assertNotNull(rainure.getOperations().get(0).getTool());
		assertTrue(rainure.getOperations().get(0).getTool().getProperty("face").contains("100"));
		assertEquals(trou, trou.getOperations().get(0).getUsin());

		// a shelf hole belongs to a side panel only
		Trou wrong = new Trou(Direction.ZPLUS);
		wrong.setTrouType(TrouType.ETAGERE_MOBILE_BACK);
		back.addElement(wrong);
		DesignException e = assertThrows(DesignException.class, wrong::recalculate);
		assertTrue(e.getMessage().contains("etagere"), e.getMessage());
	}
}
