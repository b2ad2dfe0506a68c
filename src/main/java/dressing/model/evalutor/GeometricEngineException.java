/*
 * Checked exception Equation throws when resolving or evaluating an expression fails.
 */
package dressing.model.evalutor;

public class GeometricEngineException extends Exception {
	
	  public GeometricEngineException(String m) { super(m); }


	public GeometricEngineException(String string, Throwable e) {
		super (string, e);
	}
}
