/*
 * Runs the same panel example with Tuple and the JavaScript engine from ScriptEngineManager,
 * printing each value in list order, then evaluates "40+2" directly.
 */
package dressing.model.evalutor;

import java.util.ArrayList;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class TupleDemo {
	public static void main(String[] args) throws ScriptException{
		Tuple m1=new Tuple("%Parent.h%","2000","");
		Tuple m2=new Tuple("%Top.h%","18","");
		Tuple m3=new Tuple("%Down.h%","18","");
		Tuple t1=new Tuple("%Parent.hi%","%Parent.h% - %Top.h%  - %Down.h%","");
		Tuple t2=new Tuple("%Left.h%","%Parent.hi%","");
		// Unlike the Equation test, t3 reads %Parent.hi% directly instead of going through
		// %Left.h%.
		Tuple t3=new Tuple("%Right.h%","%Parent.hi%","");
		
		ArrayList<Tuple> debitage=new ArrayList<Tuple>();
		debitage.add(m1);
		debitage.add(m2);
		debitage.add(m3);
		debitage.add(t1);
		debitage.add(t2);
		debitage.add(t3);
		
		ScriptEngineManager mgr = new ScriptEngineManager();
	    ScriptEngine engine = mgr.getEngineByName("JavaScript");
	    
	    // Base values contain no % and are only evaluated, while t1 pulls m1 to m3 in itself; the
	    // printed values are 2000.0, 18.0, 18.0, 1964.0, 1964.0, 1964.0.
	    for(Tuple t:debitage){
	    	if(!t.isResolved()){
	    		t.resolve(engine, debitage);
	    	}
	    	else{
	    		t.evaluate(engine);
	    	}
	    	System.out.println(t.getEvaluation());
	    }
	    
		String foo = "40+2";
	    System.out.println(engine.eval(foo));

	}
}
