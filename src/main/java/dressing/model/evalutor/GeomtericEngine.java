package dressing.model.evalutor;

import java.util.ArrayList;

import javax.script.ScriptEngine;

import org.mozilla.javascript.engine.RhinoScriptEngineFactory;

/**
 * the geometric engine asset to resolve every equations by using javascript engine 
 */
public class GeomtericEngine {

	/**
	 * The engines are static, so every GeomtericEngine instance shares them.
	 */
	private static RhinoScriptEngineFactory engineFactory= new RhinoScriptEngineFactory();
	private static ScriptEngine engine=engineFactory.getScriptEngine();
	private static ScriptEngine logicalEngine=engineFactory.getScriptEngine();
	static { // the equations are evaluated once each: interpreting them is far quicker than compiling them to classes
		engine.put("org.mozilla.javascript.optimization_level", -1);
		logicalEngine.put("org.mozilla.javascript.optimization_level", -1);
	}
	private ArrayList<Equation> equations=new ArrayList<Equation>();
	private  ArrayList<Equation> forwardequations=new ArrayList<Equation>();
	private ArrayList<String> dependencystack=new ArrayList<String>();
	
	private static GeomtericEngine INSTANCE;

	/**
	 * Lazily created under the class lock. The public constructor still allows other instances, as
	 * the test class shows.
	 */
	public static GeomtericEngine getInstance(){
		synchronized (GeomtericEngine.class) {
            if (INSTANCE == null) {
            	INSTANCE = new GeomtericEngine();
            }
            return INSTANCE;
        }
	}
	
	/**
	 * The list is kept by reference, so later changes by the caller are seen here, and dispose()
	 * empties the caller's list.
	 */
	public void setEquations(ArrayList<Equation> equations){
		this.equations=equations;
	}
	
	public ArrayList<Equation> getEquations(){
		return equations;
	}
	/**
	 * Resolving one equation can evaluate its dependencies along the way. The isEvaluated check
	 * then skips them.
	 */
	public void resolveAll( ) throws GeometricEngineException{
		dependencystack.clear();
		// reset all equations avoid zombie state
		for(Equation equ:equations){
			equ.reset();
		}
		for(Equation equ:equations){
			if(!equ.isEvaluated())
				equ.resolve(engine,equations,dependencystack);
		}
		
	}
	
	/**
	 * Only the equations that depend, directly or through others, on key are reset. All other
	 * equations keep their current values.
	 */
	public void resolveforward(String key,double value) throws GeometricEngineException{
		dependencystack.clear();
		forwardequations.clear();
		
		//automatic graph forward resolution
		forwardchaining(key);
		
		//initialiaze all equations avoid zombie state
		for(Equation equ:forwardequations){
			equ.reset();
		}
		
		// The start value is fixed after the reset loop, so every dependent resolved below reads
		// the new value.
		Equation startequation =Equation.FIND_EQUATION(key,equations);
		if(startequation==null){
			throw new GeometricEngineException("Symbol not found " +key );
		}else{
			startequation.setEvaluation(value);
			startequation.printEvaluation();
		}
		//resolve all linked equations to the start symbol key
		for(Equation equ:forwardequations){
			if(!equ.isEvaluated())
				equ.resolve(engine,equations,dependencystack);
		}
	}
	
	/**
	 * Depth-first walk. The stack is shared with resolve() and holds the keys on the current path.
	 * An already collected equation whose key is on that path closes a loop.
	 */
	private void forwardchaining(String key) throws GeometricEngineException{
		//collect recursively every equation depending on the given key, the keys being followed on the stack
		dependencystack.add(key);
		for(Equation equ:equations){
			if(equ.isDependentTo(key)){//this equation depends on key
				if(!forwardequations.contains(equ)){
					forwardequations.add(equ);
					forwardchaining(equ.getKey());
				}
				else if(dependencystack.contains(equ.getKey())){
					throw new GeometricEngineException ("Inifinite dependency loop " +key+ " in equation "+equ.getKey()+" = "+equ.getExpr());
				}
			}
		}
		dependencystack.remove(key);
	}
	
	public final static ScriptEngine getEngine(){
		return engine;
	}
	public final static ScriptEngine getLogicalEngine(){
		return logicalEngine;
	}
	
	@Override
	protected void finalize() throws Throwable {
	    super.finalize();
	 }

	public void dispose() {
		equations.clear();
		forwardequations.clear();
		dependencystack.clear();
	}

	
	
}
