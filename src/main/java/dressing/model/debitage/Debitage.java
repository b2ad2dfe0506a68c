package dressing.model.debitage;

import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.evalutor.Equation;
import dressing.model.evalutor.GeometricEngineException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Le systeme d'equations de debitage d'un element (child) dans son parent : les formules de l'element
 * (child.getDebitageFormulas()) le remplissent, GeomtericEngine le resout.
 */
public class Debitage {
	protected DesignObject3D parent;
	protected DesignObject3D child;
	protected ArrayList<Equation> equations = new ArrayList<>();
	protected HashMap<String, String> exportlist = new HashMap<>();

	public Debitage() {
	}

	/**
	 * Reconstruit les equations de l'element depuis ses formules.
	 */
	public void createupdateDebitage() throws DesignException {
		if (child == null) {
			throw new DesignException("Debitage child null");
		}
		equations.clear();
		child.getDebitageFormulas().FILL_DEBITAGE_FORMULAS(parent, child, equations);
	}

	/**
	 * Resout les equations ; une equation impossible a resoudre leve GeometricEngineException.
	 */
	public void evaluate() throws GeometricEngineException {
		DebitageFormulas.EVALUATE(equations);
	}

	public ArrayList<Equation> getEquations() {
		return equations;
	}

	public DesignObject3D getParent() {
		return parent;
	}

	public void setParent(DesignObject3D parent) {
		this.parent = parent;
	}

	public DesignObject3D getChild() {
		return child;
	}

	public void setChild(DesignObject3D child) {
		this.child = child;
	}

	public HashMap<String, String> getExportlist() {
		return exportlist;
	}
}
