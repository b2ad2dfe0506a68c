/*
 * Builds six panel equations out of order, resolves them all, then pins @Right.h@ to 600 and
 * forward-resolves from it.
 */
package dressing.model.evalutor;

import java.util.ArrayList;

public class TestGeometricEngine {
	public static void main(String[] args){
		Equation m1=new Equation("@Parent.h@","2000","");
		Equation m2=new Equation("@Top.h@","18","");
		Equation m3=new Equation("@Down.h@","18","");
		// The result is 2000 - 18 - 18 = 1964; the extra spaces survive into runexp and are
		// ignored by the engine.
		Equation t1=new Equation("@Parent.hi@"," @Parent.h@  -  @Top.h@  - @Down.h@ ","");
		Equation t2=new Equation("@Left.h@","@Parent.hi@","");
		Equation t3=new Equation("@Right.h@","@Left.h@","");
		
		ArrayList<Equation> debitage=new ArrayList<Equation>();
		// Listed first, so resolveAll recurses t3 to t2 to t1 to m1, m2, m3 before touching the
		// rest.
		debitage.add(t3);
		debitage.add(m1);
		debitage.add(m2);
		debitage.add(m3);
		debitage.add(t1);
		debitage.add(t2);
		
		
		GeomtericEngine geoengine=new GeomtericEngine();
		geoengine.setEquations(debitage);

		try {
			geoengine.resolveAll();
			// No expression mentions @Right.h@, so forward chaining collects nothing and only t3
			// is set to 600 and printed.
			geoengine.resolveforward("@Right.h@", 600);
			
		} catch (GeometricEngineException e) {
			e.printStackTrace();
		}
	}
}
