package dressing.model.debitage;

import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.ModelProvider;
import dressing.model.Parameters;
import dressing.model.Piece2D;
import dressing.model.evalutor.Couple;
import dressing.model.evalutor.Equation;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.evalutor.GeomtericEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Les formules de debitage d'un element dans son parent.
 * <p>
 * Celles-ci : les parametres d'usinage ({@code @usin.*@} ...), les dimensions du parent ({@code @Parent.*@}) et de
 * la mere ({@code @Mother.*@}), les equations que le parent donne a ses enfants, puis les equations propres a
 * l'element (getSystemEquation). Une dimension ou position sans formule garde la valeur actuelle de l'element ;
 * les dimensions interieures valent par defaut les exterieures.
 */
public class DebitageFormulas {
	protected DesignObject3D parent;
	protected DesignObject3D child;

	public DebitageFormulas() {
	}

	public void FILL_DEBITAGE_FORMULAS(DesignObject3D parent, DesignObject3D child, ArrayList<Equation> equations)
			throws DesignException {
		if (parent == null || child == null)
			throw new DesignException("Formule de debitage : Parent ou child null");
		this.parent = parent;
		this.child = child;
		FILL_USINAGE(parent, child, equations);
		FILL_DIMENSIONS("Parent", parent, equations);
		if (child.getMother() != null)
			FILL_DIMENSIONS("Mother", child.getMother(), equations);
		FILL_COUPLES(parent.getSystemesequationsasparent(), equations);
		FILL_COUPLES(child.getSystemesequations(), equations);
		FILL_ACTUAL_VALUES(child, equations);
	}

	/**
	 * Les parametres d'usinage : ceux de l'element ou de son plus proche ancetre qui a ses propres parametres,
	 * sinon ceux du programme (ModelProvider.getListParam()).
	 */
	protected void FILL_USINAGE(DesignObject3D parent, DesignObject3D child, ArrayList<Equation> equations) {
		List<Parameters> listParam = ModelProvider.getListParam();
		for (DesignObject3D design = child; design != null; design = design.getParentdesign()) {
			if (design.getParams() != null && !design.getParams().isEmpty()) {
				listParam = design.getParams();
				break;
			}
		}
		for (Parameters param : listParam) {
			if (param != null && param.getCode() != null && param.getValue() != null) {
				ADDOrUpdateEquation(param.getCode(), param.getValue(), Equation.CALCULATION_MANUAL, equations);
			}
		}
	}

	/**
	 * {@code @scope.l@ h p li hi pi posx posy posz epaisseurprincipale epaisseursecondaire} d'un element.
	 */
	protected static void FILL_DIMENSIONS(String scope, DesignObject3D design, ArrayList<Equation> equations) {
		ADDOrUpdateEquation("@" + scope + ".l@", "" + design.getLongeurext(), Equation.CALCULATION_MANUAL, equations);
		ADDOrUpdateEquation("@" + scope + ".h@", "" + design.getHauteurext(), Equation.CALCULATION_MANUAL, equations);
		ADDOrUpdateEquation("@" + scope + ".p@", "" + design.getProfondeurext(), Equation.CALCULATION_MANUAL, equations);
		ADDOrUpdateEquation("@" + scope + ".li@", "" + design.getLongeurint(), Equation.CALCULATION_MANUAL, equations);
		ADDOrUpdateEquation("@" + scope + ".hi@", "" + design.getHauteurint(), Equation.CALCULATION_MANUAL, equations);
		ADDOrUpdateEquation("@" + scope + ".pi@", "" + design.getProfondeurint(), Equation.CALCULATION_MANUAL, equations);
		ADDOrUpdateEquation("@" + scope + ".posx@", "" + design.getXpos(), Equation.CALCULATION_MANUAL, equations);
		ADDOrUpdateEquation("@" + scope + ".posy@", "" + design.getYpos(), Equation.CALCULATION_MANUAL, equations);
		ADDOrUpdateEquation("@" + scope + ".posz@", "" + design.getZpos(), Equation.CALCULATION_MANUAL, equations);
		if (design instanceof Piece2D && ((Piece2D) design).getMaterial() != null) {
			String ep = "" + ((Piece2D) design).getMaterial().getEpaisseur();
			ADDOrUpdateEquation("@" + scope + ".epaisseurprincipale@", ep, Equation.CALCULATION_MANUAL, equations);
			ADDOrUpdateEquation("@" + scope + ".epaisseursecondaire@", ep, Equation.CALCULATION_MANUAL, equations);
		} else {
			if (design.getBasematerial() != null)
				ADDOrUpdateEquation("@" + scope + ".epaisseurprincipale@", "" + design.getBasematerial().getEpaisseur(),
						Equation.CALCULATION_MANUAL, equations);
			if (design.getBackmaterial() != null)
				ADDOrUpdateEquation("@" + scope + ".epaisseursecondaire@", "" + design.getBackmaterial().getEpaisseur(),
						Equation.CALCULATION_MANUAL, equations);
		}
	}

	protected static void FILL_COUPLES(List<Couple> couples, ArrayList<Equation> equations) {
		if (couples == null)
			return;
		for (Couple c : couples) {
			if (c.getKey() != null && !c.getKey().isEmpty() && c.getExpr() != null && !c.getExpr().isEmpty()) {
				ADDOrUpdateEquation("@" + c.getKey().replace("@", "") + "@", c.getExpr(), Equation.CALCULATION_MANUAL,
						equations);
			}
		}
	}

	/**
	 * Les dimensions et positions sans formule gardent la valeur actuelle de l'element ; l'interieur vaut
	 * l'exterieur.
	 */
	protected static void FILL_ACTUAL_VALUES(DesignObject3D child, ArrayList<Equation> equations) {
		ADDIfAbsent("@this.l@", "" + child.getLongeurext(), equations);
		ADDIfAbsent("@this.h@", "" + child.getHauteurext(), equations);
		ADDIfAbsent("@this.p@", "" + child.getProfondeurext(), equations);
		ADDIfAbsent("@this.posx@", "" + child.getXpos(), equations);
		ADDIfAbsent("@this.posy@", "" + child.getYpos(), equations);
		ADDIfAbsent("@this.posz@", "" + child.getZpos(), equations);
		if (Equation.FIND_EQUATION("@this.li@", equations) == null)
			ADDOrUpdateEquation("@this.li@", "@this.l@", Equation.CALCULATION_AUTO, equations);
		if (Equation.FIND_EQUATION("@this.hi@", equations) == null)
			ADDOrUpdateEquation("@this.hi@", "@this.h@", Equation.CALCULATION_AUTO, equations);
		if (Equation.FIND_EQUATION("@this.pi@", equations) == null)
			ADDOrUpdateEquation("@this.pi@", "@this.p@", Equation.CALCULATION_AUTO, equations);
	}

	private static void ADDIfAbsent(String key, String expr, ArrayList<Equation> equations) {
		if (Equation.FIND_EQUATION(key, equations) == null)
			equations.add(new Equation(key, expr, Equation.CALCULATION_MANUAL));
	}

	/**
	 * Remplace l'expression d'une equation existante ou ajoute l'equation.
	 */
	public static Equation ADDOrUpdateEquation(String key, String expr, String calculation,
			ArrayList<Equation> equations) {
		Equation eq = Equation.FIND_EQUATION(key, equations);
		if (eq != null) {
			eq.setExpr(expr);
		} else {
			eq = new Equation(key, expr, calculation);
			equations.add(eq);
		}
		return eq;
	}

	/**
	 * Resout toutes les equations avec GeomtericEngine.
	 */
	public static void EVALUATE(ArrayList<Equation> equations) throws GeometricEngineException {
		GeomtericEngine engine = GeomtericEngine.getInstance();
		engine.setEquations(equations);
		engine.resolveAll();
	}
}
