/*
 * Checks the CAM rules on pieces built in place: which tool a face and diameter get, which tool an
 * operation takes on creation, a hole's centre in each machining view, the order of sorted hole
 * operations and the machine coordinates of a flat panel. The shipped tools are loaded once into
 * ModelProvider, static state every test reads.
 */
package dressing.cam.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Vector3;

import dressing.model.Cavity;
import dressing.model.Piece2D;
import dressing.model.ModelProvider;
import dressing.model.cam.SystemCoordinateSwitcher;
import dressing.model.usinage.Rainure;
import dressing.model.usinage.Trou;

/** The rules the CAM jobs rest on: tool choice, hole centres per view, machine coordinates. */
class CamModelCambaseTest {

	@BeforeAll
	static void shippedTools() {
		ModelProvider.setTools(Tool.loadTools());
	}

	@Test
	void toolOfTheFaceWithNearestDiameter() {
		assertEquals("Foret 8 vertical", Tool.getTool(1, 7.5).getName());
		// 6.5 lies 1.5 from both 5 and 8, which is the tie.
		assertEquals("Foret 5 vertical", Tool.getTool(1, 6.5).getName()); // tie: first of the list
		assertEquals("Foret 5 horizontal", Tool.getTool(4, 5).getName());
		// Face 7 has no tool, so null comes back rather than a nearest one.
		assertNull(Tool.getTool(7, 5));
	}

	@Test
	void operationsGetTheirCutterHolesChooseLater() {
		Rainure rainure = new Rainure();
		rainure.setSize(new Vector3(300, 5.5f, 8));
		assertEquals("Fraise 6 (rainures)", rainure.getOperations().get(0).getTool().getName());
		Cavity cavity = new Cavity();
		cavity.setSize(new Vector3(35, 35, 13));
		assertEquals("Fraise 10 (cavités)", new Operation(cavity).getTool().getName());
		// A hole gets no tool when its operation is created.
		assertNull(new Operation(new Trou()).getTool());
	}

	@Test
	void holeCentrePerView() {
		Piece2D piece = piece(600, 400, 18);
		Trou trou = new Trou(100, 50, 10, 8);
		trou.setZcenter(5);
		piece.addChilds(List.of(trou));
		StringBuilder centres = new StringBuilder();
		for (PlanUsinage plan : PlanUsinage.values()) {
			centres.append(plan).append(' ').append(Util.getXcenter(trou, plan)).append(',')
					.append(Util.getYcenter(trou, plan)).append(' ');
		}
		// The piece is 600 long and 18 thick with the hole centre at depth 5: BACK mirrors x to
		// 600 - 100 = 500, LEFT shows 5, RIGHT 18 - 5 = 13, TOP and DOWN also 13.
		assertEquals("FRONT 100.0,50.0 BACK 500.0,50.0 LEFT 5.0,50.0 RIGHT 13.0,50.0 TOP 100.0,13.0 DOWN 100.0,13.0 ",
				centres.toString());
	}

	@Test
	void holesOfOneToolSortedByPosition() {
		List<Operation> ops = new ArrayList<>();
		// Given out of order; after sorting they run by x, then by y for equal x.
		for (double[] c : new double[][] { { 300, 20 }, { 100, 80 }, { 100, 40 } }) {
			ops.add(new Operation(new Trou(c[0], c[1], 10, 5)));
		}
		Util.sortOps(ops);
		StringBuilder s = new StringBuilder();
		for (Operation op : ops) {
			s.append(((Trou) op.getUsin()).getStart()).append(' ');
		}
		assertEquals("(100.0,40.0,0.0) (100.0,80.0,0.0) (300.0,20.0,0.0) ", s.toString());
	}

	@Test
	void machineCoordinatesOfAFlatPanel() {
		Piece2D shelf = piece(600, 18, 400);
		new Piece2D().addChilds(List.of(shelf));
		SystemCoordinateSwitcher switcher = new SystemCoordinateSwitcher();
		switcher.init(shelf);
		Vector3 point = new Vector3(100, 10, 350);
		Vector3 machine = switcher.toMachineCoordinate(point);
		// origin at the front-left corner (0, 0, depth): X along the length, Y towards the back, Z up the thickness
		assertEquals(new Vector3(100, 50, 10), machine);
		// A new vector is returned and the given point is left untouched.
		assertNotSame(point, machine);
		assertEquals(new Vector3(100, 10, 350), point);
	}

	private static Piece2D piece(double l, double h, double p) {
		Piece2D piece = new Piece2D();
		piece.setLongeurext(l);
		piece.setHauteurext(h);
		piece.setProfondeurext(p);
		return piece;
	}
}
