package dressing.model;

import dressing.model.evalutor.GeometricEngineException;

/**
 * Un element libre (construit depuis sa definition EMF, ex. un element de cuisine) dont tout le contenu vient de
 * ses equations.
 */
public class Space3DFree extends Space3D {

	private static final long serialVersionUID = 1L;

	public Space3DFree() {
		super();
	}

	/**
	 * Recalcule l'element et son contenu depuis leurs equations.
	 */
	public void refresh() throws DesignException, GeometricEngineException {
		recalculate();
	}
}
