/*
 * Checks that a child's size and position come from its equation list evaluated against its
 * parent, that changes to the parent reach the child, that a free size keeps the user's value, and
 * that a design's own parameters override the program ones for its children. A second test checks
 * that errors name the element and the symbol that could not be resolved. The helpers build a
 * parent with inner sizes 36 smaller than its outer ones, and a shelf bound to that parent by five
 * equations.
 */
package dressing.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dressing.model.evalutor.Couple;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.usinage.Trou;

import java.util.List;

import utils.ParametersProvider;

import org.junit.jupiter.api.Test;

/** J6: sizes and positions from the equations, parent/child update, readable errors. */
class DesignEquationsCoreTest {

	/**
	 * Inner length and height are 36 less than the outer ones, while the inner depth equals the
	 * outer depth.
	 */
	private static Space3D caisson(double l, double h, double p) {
		Space3D space = new Space3D();
		space.setName("C1");
		space.setLongeurext(l);
		space.setHauteurext(h);
		space.setProfondeurext(p);
		space.setLongeurint(l - 36);
		space.setHauteurint(h - 36);
		space.setProfondeurint(p);
		space.setXpos(100);
		return space;
	}

	/**
	 * The shelf takes the parent's inner length, subtracts the groove offset parameter from the
	 * parent's depth, is centred horizontally and sits halfway up the inner height.
	 */
	private static Piece2D shelf(Space3D parent) throws Exception {
		Piece2D shelf = new Piece2D();
		shelf.setName("E1");
		List<Couple> eqs = shelf.getSystemesequations();
		eqs.add(new Couple<>("@this.l@", "@Parent.li@"));
		eqs.add(new Couple<>("@this.h@", "18"));
		eqs.add(new Couple<>("@this.p@", "@Parent.p@ - @usin.dosRainurePositionOffset@"));
		eqs.add(new Couple<>("@this.posx@", "(@Parent.l@ - @this.l@) / 2"));
		eqs.add(new Couple<>("@this.posy@", "@Parent.hi@ / 2"));
		parent.addElement(shelf);
		return shelf;
	}

	@Test
	void childSizesFollowTheEquationsAndTheParentUpdate() throws Exception {
		// The program list is filled only when it is empty, because the depth equation needs the
		// offset parameter.
		if (ModelProvider.getListParam().isEmpty())
			new ParametersProvider().fillparamList(); // @usin.dosRainurePositionOffset@ = 20
		Space3D parent = caisson(600, 736, 560);
		Piece2D shelf = shelf(parent);

		// Parent 600 by 736 by 560 gives length 600 - 36 = 564, depth 560 - 20 = 540, posx (600 -
		// 564) / 2 = 18, posy 700 / 2 = 350, and absolute x 100 + 18 = 118.
		parent.recalculate();
		assertEquals(564, shelf.getLongeurext());
		assertEquals(564, shelf.getLongeurint());
		assertEquals(540, shelf.getProfondeurext());
		assertEquals(18, shelf.getXpos());
		assertEquals(350, shelf.getYpos());
		assertEquals(118, shelf.getXPosABS());

		parent.setLongeurext(800);
		parent.setLongeurint(764);
		parent.setHauteurint(500);
		parent.setXpos(0);
		// After the parent changes, the length is 764, posy is 500 / 2 = 250, and absolute x is 0
		// + 18 = 18.
		parent.setUpdatechildsPositions();
		assertEquals(764, shelf.getLongeurext());
		assertEquals(250, shelf.getYpos());
		assertEquals(18, shelf.getXPosABS());

		// a free size is the user's: the formula no longer drives it
		shelf.setLongeurextfree(true);
		shelf.setLongeurext(700);
		// The length stays at 700, but posx still follows its formula: (800 - 700) / 2 = 50.
		parent.recalculate();
		assertEquals(700, shelf.getLongeurext());
		assertEquals(50, shelf.getXpos());

		// a design's own parameters replace the program's for it and its children
		parent.fillParams();
		parent.getParams().stream().filter(p -> p.getCode().equals("@usin.dosRainurePositionOffset@")).findFirst()
				.get().setValue("60");
		// The parent's own offset of 60 gives the shelf a depth of 560 - 60 = 500.
		parent.recalculate();
		assertEquals(500, shelf.getProfondeurext());
	}

	@Test
	void unresolvableFormulasAndRefusedChildrenGiveReadableErrors() throws Exception {
		Space3D parent = caisson(600, 736, 560);
		Piece2D shelf = shelf(parent);
		// A second height equation refers to a symbol that is not resolved, so recalculating the
		// parent fails with the shelf's name first and the symbol in the message.
		shelf.getSystemesequations().add(new Couple<>("@this.h@", "@Parent.epaisseurprincipale@"));
		GeometricEngineException e = assertThrows(GeometricEngineException.class, parent::recalculate);
		assertTrue(e.getMessage().startsWith("E1 : ") && e.getMessage().contains("@Parent.epaisseurprincipale@"),
				e.getMessage());

		// A Piece2D refuses a Space3D child, and the error names the shelf.
		DesignException d = assertThrows(DesignException.class, () -> shelf.addElement(new Space3D()));
		assertTrue(d.getMessage().contains("E1"), d.getMessage());

		Trou trou = new Trou();
		trou.setName("T1");
		shelf.addElement(trou);
		// A hole under the shelf with no diameter set fails on recalculation, and the error names
		// @this.troudiametre@.
		GeometricEngineException t = assertThrows(GeometricEngineException.class, trou::recalculate);
		assertTrue(t.getMessage().contains("@this.troudiametre@"), t.getMessage());
	}
}
