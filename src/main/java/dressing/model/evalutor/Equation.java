/*
 * Holds one symbol definition of the form key = expression and computes its numeric value by
 * substituting the values of the definitions it refers to. Symbols are written between @ signs
 * with a dot inside, such as @Parent.h@, and are looked up by exact key in a shared list. resolve
 * walks the references depth first, resolving each referenced Equation before splicing its value
 * into the working text runexp, and keeps a caller-supplied stack of symbols in progress to catch
 * cycles. Once no @ remains, the text is evaluated by a javax.script engine and the result is
 * cached until reset.
 */
package dressing.model.evalutor;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

/**
 * some equation are expressed in the form symbol1= expression1
 * I want to determine the value of a symbol from evaluation of an expression 
 */
public class Equation {
	/**
	 * The symbol this equation defines, compared with exact string equality by FIND_EQUATION.
	 */
	private String key="";
	private String expr="";
	/**
	 * Falls back to CALCULATION_AUTO when the constructor gets null or an empty string.
	 */
	private String calculation="";
	/**
	 * Working copy of expr in which resolved symbols are replaced by numbers; reset copies expr
	 * back into it.
	 */
	private String runexp="";

	private double evaluation=0;
	/**
	 * True once evaluation holds a result for the current runexp; cleared by reset and setExpr.
	 */
	private boolean evaluated=false;
	
	public final static String CALCULATION_AUTO="auto";
	public final static String CALCULATION_MANUAL="manual";
	public final static String CALCULATION_FIRST_AUTO="firstauto"; 
	
	

	
	public Equation(String key,String expr,String calculation){
		this.key=key;
		this.expr=expr;
		if(calculation!=null&& !calculation.isEmpty())
			this.calculation=calculation;
		else this.calculation=CALCULATION_AUTO;
		
		this.runexp=expr;
	}

	public String getKey(){
		return key;
	}

	/**
	 * Linear search returning the first equation whose key equals depvar, so with duplicate keys
	 * the earliest in the list wins; a null depvar gives null.
	 */
	public static Equation FIND_EQUATION(String depvar,ArrayList<Equation> debitage){
		if(depvar==null)
			return null;
		for(Equation t:debitage){
			if(t.key.equals(depvar)){
				return t;
			}
		}
		return null;
		
	}
	
	public void resolve(ScriptEngine engine,ArrayList<Equation> equations,ArrayList<String> dependencystack) throws GeometricEngineException{
		String lastdata=null;
		while(!isResolved()){
			
			String mydata=getRunexp();
			// If a whole pass leaves runexp unchanged, an @ remains that no symbol lookup removed,
			// and looping again would never end.
			if(lastdata!=null && lastdata.equals(mydata)){//no progress since the last pass
				throw new GeometricEngineException(this.getKey() + " cannot be resolved with expression "+expr);
			}
			lastdata=mydata;
			Pattern pattern = Pattern.compile("@\\w*\\.\\w*@");
				
			Matcher matcher =pattern.matcher(mydata);
			
			ArrayList<String> dependendvars=new ArrayList<String>();
			while (matcher.find()) {
				dependendvars.add(mydata.substring(matcher.start(),matcher.end()));
			}
			for(String depvar:dependendvars){

				// The stack holds symbols being resolved up the call chain; meeting one again
				// means a cycle, e.g. A uses @B.x@ while B uses A's symbol.
				if(dependencystack.contains(depvar)){
					
					throw new GeometricEngineException ("Inifinite dependency loop " +depvar+ " in equation "+key+" = "+expr);
				}
				dependencystack.add(depvar);
				
				Equation tdepndend=FIND_EQUATION(depvar,equations);
				if(tdepndend==null){
					throw new GeometricEngineException ("Symbol not found "+depvar+" in equation " +key+" = "+expr);
				}else if(tdepndend.isResolved()){
					// With t1 = "@Parent.h@ - @Top.h@ - @Down.h@" and values 2000, 18, 18, runexp
					// becomes "2000.0 - 18.0 - 18.0", which evaluates to 1964.0.
					filldependency(depvar,tdepndend.getEvaluation(engine));
				}
				else {//must resolved other equation
					tdepndend.resolve(engine,equations,dependencystack);
					filldependency(depvar,tdepndend.getEvaluation(engine));
				}
				// Popped once its value is filled, so the same symbol may appear again in a
				// sibling branch without being taken for a loop.
				dependencystack.remove(depvar);
			}
			
		}
		evaluate(engine);
	}
	
		public boolean isResolved(){
			if(runexp.contains("@")){
				return false;
			}
			return true;
		}

		/**
		 * replaceAll treats symbol as a regular expression, and value+"" always prints a double,
		 * so 18 becomes "18.0".
		 */
		public void filldependency(String symbol,double value) {
			runexp=runexp.replaceAll(symbol, value+"");
		}

		public void evaluate(ScriptEngine engine) throws GeometricEngineException {
			try {
				evaluation=new Double(engine.eval(runexp).toString());
				evaluated=true;
			} catch (ScriptException e) {
				e.printStackTrace();
				throw new GeometricEngineException ("Evaluation expression "+expr+ " par "+runexp+" is impossible");
			}
		}

		/**
		 * With a null engine the stored value is returned as is, even if never evaluated, in which
		 * case it is 0.
		 */
		public Double getEvaluation(ScriptEngine engine) throws GeometricEngineException {
			if(engine==null){
				return evaluation;
			}
			if(evaluated){
				return evaluation;
			}
			else{
				evaluate(engine);
				evaluated=true;
				return evaluation;
			}
		}

		public String getRunexp() {
			return runexp;
		}

		public void reset() {
			runexp=expr;
			evaluated=false;
		}

		public boolean isEvaluated() {
			return evaluated;
		}

		public String getExpr() {
			return expr;
		}

		/**
		 * A plain substring test on expr, so any text containing key counts, not only whole
		 * symbols.
		 */
		public boolean isDependentTo(String key) {
			if(expr.contains(key))
				return true;
			else return false;
		}

		/**
		 * Pins the equation to a constant: runexp becomes the number's text, so isResolved is true
		 * and a later resolve only re-evaluates it; reset undoes this.
		 */
		public void setEvaluation(double value) {
			runexp=""+value;
			evaluated=true;
			evaluation=value;
		}

		/**
		 * runexp keeps the old text until reset copies the new expr into it.
		 */
		public void setExpr(String expr) {
			this.expr=expr;
			evaluated=false;
		}

		public void printEvaluation() {
			System.out.println(key + " = " + evaluation);
		}

		@Override 
		public String toString(){
			return key+ " : "+expr;
		}
		
		@Override
		protected void finalize() throws Throwable {
		    super.finalize();
		 }
}
