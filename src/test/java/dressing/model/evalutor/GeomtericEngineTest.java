/*
 * Checks the equation engine: equations given out of order are all resolved by their dependencies,
 * and a changed value is pushed to every equation that depends on it, directly or through another.
 * A missing symbol or a cycle raises GeometricEngineException. A last test resolves Tuple
 * references, written between percent signs, against a list.
 */
package dressing.model.evalutor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GeomtericEngineTest {

	private static GeomtericEngine engine(Equation... equations) {
		GeomtericEngine engine = new GeomtericEngine();
		// The equations are copied into a mutable list.
		engine.setEquations(new ArrayList<>(List.of(equations)));
		return engine;
	}

	@Test
	void resolvesEveryEquationThenForwardsAChangedValue() throws GeometricEngineException {
		Equation h = new Equation("@Parent.h@", "2000", "");
		Equation hi = new Equation("@Parent.hi@", "@Parent.h@ - @Top.h@ - @Down.h@", "");
		Equation left = new Equation("@Left.h@", "@Parent.hi@", "");
		Equation back = new Equation("@Back.h@", "@Parent.hi@ - @Parent.h@", ""); // on h directly and through hi
		// left comes first in the list even though it depends on hi, which is listed later.
		GeomtericEngine engine = engine(left, h, new Equation("@Top.h@", "18", ""), new Equation("@Down.h@", "18", ""), hi,
				back);
		engine.resolveAll();
		// 2000 - 18 - 18 = 1964.
		assertEquals(1964.0, left.getEvaluation(null));

		// h becomes 1000: hi is 1000 - 36 = 964, left follows it, and back is 964 - 1000 = -36.
		engine.resolveforward("@Parent.h@", 1000);
		assertEquals(964.0, hi.getEvaluation(null));
		assertEquals(964.0, left.getEvaluation(null));
		assertEquals(-36.0, back.getEvaluation(null));
	}

	@Test
	void missingSymbolAndDependencyLoopAreRefused() {
		GeomtericEngine missing = engine(new Equation("@Left.h@", "@Parent.hi@ + 1", ""));
		assertThrows(GeometricEngineException.class, missing::resolveAll);
		// A and B refer to each other, so neither full resolution nor forwarding can finish.
		GeomtericEngine loop = engine(new Equation("@A.h@", "@B.h@", ""), new Equation("@B.h@", "@A.h@", ""));
		assertThrows(GeometricEngineException.class, loop::resolveAll);
		assertThrows(GeometricEngineException.class, () -> loop.resolveforward("@A.h@", 1));
	}

	@Test
	void tupleResolvesItsReferences() {
		Tuple h = new Tuple("%Parent.h%", "2000", "");
		Tuple hi = new Tuple("%Parent.hi%", "%Parent.h% - %Top.h%", "");
		Tuple left = new Tuple("%Left.h%", "%Parent.hi%", "");
		ArrayList<Tuple> tuples = new ArrayList<>(List.of(h, new Tuple("%Top.h%", "18", ""), hi, left));
		// left pulls in hi, which pulls in h and Top.h: 2000 - 18 = 1982.
		left.resolve(GeomtericEngine.getEngine(), tuples);
		assertEquals(1982.0, left.getEvaluation());
	}
}
