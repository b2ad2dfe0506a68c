/*
 * Simpler form of Equation using %-delimited symbols: resolve scans the original expression once,
 * resolves or re-evaluates each referenced tuple, splices in its value with a literal replace and
 * evaluates the result.
 */
package dressing.model.evalutor;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

class Tuple {
	private String key="";
	private String expr="";
	private String calculation="";
	private String runexp="";

	private double evaluation=0;
	public Tuple(String key,String expr,String calculation){
		this.key=key;
		this.expr=expr;
		this.calculation=calculation;
		this.runexp=expr;
	}
	
	public void resolve(ScriptEngine engine,ArrayList<Tuple> debitage){
		// Matches against expr, not runexp, so every call re-scans all symbols of the original
		// text.
		Matcher matcher = Pattern.compile("%\\w*\\.\\w*%").matcher(expr);
		while (matcher.find()) {
			String depvar = matcher.group();
			// Every tuple with an equal key is visited, not just the first.
			for (Tuple t : debitage) {
				if (t.key.equals(depvar)) {
					if (!t.isResolved()) t.resolve(engine, debitage); else t.evaluate(engine);
					runexp = runexp.replace(depvar, t.getEvaluation() + "");
				}
			}
		}
		evaluate(engine);
	}
		/**
		 * A tuple counts as resolved once no % is left in its working text.
		 */
		public boolean isResolved(){
			if(runexp.contains("%")){
				return false;
			}
			return true;
		}
	
		public void evaluate(ScriptEngine engine){
			try {
				evaluation=new Double(engine.eval(runexp).toString());
			} catch (ScriptException e) {
				e.printStackTrace();
			}
		}
	
		public Double getEvaluation() {
			return evaluation;
		}
		
		public String getRunexp(){
			return runexp;
		}
}
