/*
 * Fills a child design object's equation list from several sources through a shared script engine.
 * filldebitagesequations is the entry point: it clears the logical engine's bindings and loads
 * parent and child properties as script variables or code. It then evaluates the child's existence
 * expression. Only for an existing child does it add equations from the parent's dimensions, the
 * parent's exported properties and evaluated equations, the private and public parameters, and the
 * emf model. Each equation goes through the inherited ADDOrUpdateEquation with a key wrapped in @
 * signs and the source "manual".
 */
package dressing.model.debitage;

import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.ModelProvider;
import dressing.model.Parameters;
import dressing.model.Piece2D;
import dressing.model.Space3D;
import dressing.model.Space3DFree;
import dressing.model.evalutor.Couple;
import dressing.model.evalutor.Equation;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.evalutor.GeomtericEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptException;

import param.Cavity;
import param.CondtionalEquation;
import param.MechanicDesign;
import param.MechanicDesignElment;
import param.MechanicPrivateParam;
import param.MechanicPublicParam;
import param.Rainure;
import param.UsinageTrou;

public class GenericDebitageFormula extends DebitageFormulas {
	
	List<MechanicPrivateParam> privateparams;
 	List<MechanicPublicParam> publicparams;
 	Object emf;
 	/**
 	 * Static, so one engine, fetched once when the class loads, is shared by every instance and
 	 * every call.
 	 */
 	protected static ScriptEngine logicalEngine = GeomtericEngine.getLogicalEngine();
 	HashMap<String,String>  exportlist;
 	
 	public GenericDebitageFormula() {	}
 	public GenericDebitageFormula(List<MechanicPrivateParam> privateparams,List<MechanicPublicParam> publicparams,Object emf,HashMap<String,String> exportlist) {
 		this.privateparams=privateparams;
 		this.publicparams=publicparams;
 		this.emf=emf;
 		this.exportlist=exportlist;
 	}

 	/**
 	 * The child must not be null. With a null parent, nothing is bound for it and the parent-based
 	 * steps add nothing.
 	 */
 	public void filldebitagesequations(DesignObject3D parent,
 			DesignObject3D child,ArrayList<Equation>  equations) throws DesignException {
 			if (child == null ) {
 				throw new DesignException("Formule de debitage : child null");
 			}
 	// gestion des alias
 			this.parent=parent;
 			this.child=child;
 			Bindings globalBindings = logicalEngine
 					.getContext().getBindings(ScriptContext.GLOBAL_SCOPE);
 			Bindings engineBindings = logicalEngine
 					.getContext().getBindings(ScriptContext.ENGINE_SCOPE);

 			if (globalBindings != null) {
 				globalBindings.clear();
 			}
 			if (engineBindings != null) {
 				engineBindings.clear();
 			}

 			if (parent != null) {
 				logicalEngine.put("PARENT", parent);
 				logicalEngine.put("CHILD", child);
 				for (Map.Entry<Object, Object> prop : parent.entrySet()) {
 					// A key starting with "$" holds script source, run in both the logical engine
 					// and GeomtericEngine.getEngine() so both can use it; a script error stops the
 					// call with a DesignException naming the key.
 					if (prop.getKey().toString().startsWith("$")) {
 						try {
 							logicalEngine.eval(parent.get(prop.getKey()).toString());
 							GeomtericEngine.getEngine().eval(parent.get(prop.getKey()).toString());
 						} catch (ScriptException e) {
 							e.printStackTrace();
 							throw new DesignException("La fonction "
 									+ prop.getKey().toString() + " cannot be evaluated");
 						}
 					} else {
 						// Any other entry becomes a variable named by its key, which must be a
 						// String or the cast throws.
 						logicalEngine.put((String)prop.getKey(), parent.get(prop.getKey()));
 					}
 				}
 			}

 			// The child's properties are loaded only for a Space3DFree, after the parent's, so a
 			// same-named child key replaces the parent binding.
 			if (child != null && child instanceof Space3DFree ) {
 				for (Map.Entry<Object, Object> prop : child.entrySet()) {
 					if (prop.getKey().toString().startsWith("$")) {
 						try {
 							logicalEngine.eval(child.get(prop.getKey()).toString());
 							GeomtericEngine.getEngine().eval(child.get(prop.getKey()).toString());
 						} catch (ScriptException e) {
 							e.printStackTrace();
 							throw new DesignException("La fonction "
 									+ prop.getKey().toString() + " cannot be evaluated");
 						}
 					} else {
 						logicalEngine.put((String)prop.getKey(), child.get(prop.getKey()));
 					}
 				}
 			}

 			try {
 				boolean res = true;
 				// Without EXIST_EXPRESSION the child exists. Otherwise the result is cast to
 				// boolean, and a non-Boolean result raises a runtime exception that the
 				// ScriptException handler below does not catch.
 				if (child.containsKey("EXIST_EXPRESSION")) {

 					res = (boolean) logicalEngine.eval(child
 							.get("EXIST_EXPRESSION").toString());
 				}
 				// A non-existent child gets EXIST false and no equations, but the opposite check
 				// below still runs.
 				if (!res) {
 					child.put("EXIST", false);
 				} else {
 					child.put("EXIST", true);
 					// The two parameter steps bind variables in
 					// GeomtericEngine.getLogicalEngine(), the engine that later evaluates the
 					// emf's when-expressions, so they run before fillequationsfromemfmodel.
 					fillequationsfromparent(parent,equations);
 		 			fillequationsfromparentprops(parent,equations);
 					fillequationsfromprivateparam(equations, privateparams);
 					fillequationsfrompublicparam(equations,publicparams);
 					// porte_type is set to the facade type's key only when the element's facade
 					// type is free.
 					if (emf instanceof MechanicDesignElment && ((MechanicDesignElment) emf).isFacadeTypeFree())
 						logicalEngine.put("porte_type", ((MechanicDesignElment) emf).getFacadeType().getKey());
 					fillequationsfromemfmodel(equations,emf);
 				}
 				// With no HAVE_OPPOSITE_EXPRESSION, HAS_OPPOSITE is untouched; any failure
 				// evaluating or casting it sets false and the call goes on.
 				try {
 					if (child.containsKey("HAVE_OPPOSITE_EXPRESSION")) {

 						boolean hasOpposite = (boolean) logicalEngine.eval(child
 								.get("HAVE_OPPOSITE_EXPRESSION").toString());
 						child.put("HAS_OPPOSITE", hasOpposite);
 					}
 				} catch (Exception e) {
 					e.printStackTrace();
 					child.put("HAS_OPPOSITE", false);
 				}

 			} catch (ScriptException e) {
 				// Only the existence expression can reach here. The child is marked non-existent
 				// and the error is rethrown with the expression text.
 				e.printStackTrace();
 				child.put("EXIST", false);
 				throw new DesignException(" Existence expression cannot be evaluated "
 						+ child.get("EXIST_EXPRESSION").toString());
 			} finally {
 				// Runs after success or any exception, so the shared engine keeps none of this
 				// call's variables.
 				if (globalBindings != null) {
 					globalBindings.clear();
 				}
 				if (engineBindings != null) {
 					engineBindings.clear();
 				}
 			}
 	}
 
 
 
 	/**
 	 * The child's system equations for this emf always come first. Then, if the emf is one of the
 	 * five handled types, its generic equations follow; the first matching type wins.
 	 */
 	private void fillequationsfromemfmodel(ArrayList<Equation>  equations,Object emf) throws DesignException {
 			fillequationsfromchildequations(equations,child.getSystemEquation(emf));
 			
 			if (emf instanceof MechanicDesign) {
 				fillequationsfromgenericequations(equations,((MechanicDesign) emf).getEquation());
			} else if (emf instanceof MechanicDesignElment) {
 				fillequationsfromgenericequations(equations,((MechanicDesignElment) emf).getEquation());
			}
			else if (emf instanceof UsinageTrou) {
 				fillequationsfromgenericequations(equations,((UsinageTrou) emf).getEquation());
			}
			else if (emf instanceof Rainure) {
 				fillequationsfromgenericequations(equations,((Rainure) emf).getEquation());
			}
			else if (emf instanceof Cavity) {
 				fillequationsfromgenericequations(equations,((Cavity) emf).getEquation());
			}
		
 	}


	private void fillequationsfromchildequations(ArrayList<Equation>  equations,List<Couple> systemEquation) {
 		for (Couple c : systemEquation) {
 			if (c.getKey() != null && !c.getKey().isEmpty() && c.getExpr() != null && !c.getExpr().isEmpty()) {
 				String tempkey = c.getKey().replace("@", "");
 				ADDOrUpdateEquation("@" + tempkey + "@",
 						c.getExpr(), "manual",equations);
 			}
 		}
	}

	public static void fillequationsfromgenericequations(ArrayList<Equation>  equations,List<param.Equation> list) throws DesignException {
		List<param.Equation> genericEquations = list;
 		for (param.Equation eq : genericEquations) {
 			boolean foundexpression = false;
 			String tempkey = null;
			if (!eq.getCondtionalequation().isEmpty()) {
				for (CondtionalEquation cond : eq
						.getCondtionalequation()) {
					if (cond.getWhenexpression() != null) {
						try {
							boolean res = (boolean) GeomtericEngine.getLogicalEngine().eval(
									cond.getWhenexpression());
							if (res == true) {
								if (eq.getKey() != null
										&& !eq.getKey().isEmpty()) {
									tempkey = "@"
											+ eq.getKey().replace("@", "")
											+ "@";
									ADDOrUpdateEquation(tempkey,
											cond.getExpression(), "manual",equations);
								}
								foundexpression = true;
								break;
							}
						} catch (ScriptException e) {
							e.printStackTrace();
							foundexpression = false;
							// A failing when-expression aborts the remaining equations; those
							// already added stay in the list.
							throw new DesignException(
									" When expression cannot be evaluated "
											+ cond.getWhenexpression());
						}
					}
				}
			}
 			if (!foundexpression) {
 				if (eq.getKey() != null
 						&& !eq.getKey().isEmpty()
 						&& eq.getExpression() != null
 						&& !eq.getExpression().isEmpty()) {
 					tempkey = "@"
 							+ eq.getKey().replace("@", "") + "@";
 					ADDOrUpdateEquation(tempkey,
 							eq.getExpression(), "manual",equations);
 				}
 			}
 		}
	}

	protected static void fillequationsfrompublicparam(ArrayList<Equation>  equations,List<MechanicPublicParam> publicparams) {
 		for (MechanicPublicParam eq : publicparams) {
 			if (eq.getKey() != null
 					&& !eq.getKey().isEmpty()) {
 				if (eq.getDefaultvalue() != null && !eq.getDefaultvalue().isEmpty()) {
 					String tempkey = eq.getKey().replace("@", "");
 					if(eq.getKey().contains("_") && !eq.getKey().contains(".")) {
 						GeomtericEngine.getLogicalEngine().put(tempkey, eq.getDefaultvalue());
 						tempkey=tempkey.replace('_', '.');
 					}else {
 						GeomtericEngine.getLogicalEngine().put(tempkey.replace('.', '_'), eq.getDefaultvalue());
 					}
 					ADDOrUpdateEquation("@" + tempkey + "@",
 							eq.getDefaultvalue(), "manual",equations);

 				} else if (eq.getTypedef() != null && eq.getTypedefelement() != null) {
 					// Without a default but with a typedef element, only the element's key is
 					// bound, under the underscore name; no equation is added.
 					String tempkey = eq.getKey().replace("@", "");
 					tempkey=tempkey.replace('.', '_');
 					GeomtericEngine.getLogicalEngine().put(tempkey, eq.getTypedefelement().getKey());
 				}
 			}
 		}
	}

	/**
	 * Same naming rules as the public parameters, using the value in place of a default value.
	 */
	protected static void fillequationsfromprivateparam(ArrayList<Equation>  equations,List<MechanicPrivateParam> privateparams) {
 		for (MechanicPrivateParam eq : privateparams) {
 			if (eq.getKey() != null
 					&& !eq.getKey().isEmpty()) {
 				if (eq.getValue() != null && !eq.getValue().isEmpty()) {
 					String tempkey = eq.getKey().replace("@", "");
 					if(eq.getKey().contains("_") && !eq.getKey().contains(".")) {
 						GeomtericEngine.getLogicalEngine().put(tempkey, eq.getValue());
 						tempkey=tempkey.replace('_', '.');
 					}else {
 						GeomtericEngine.getLogicalEngine().put(tempkey.replace('.', '_'), eq.getValue());
 					}
 					ADDOrUpdateEquation("@" + tempkey + "@",
 							eq.getValue(), "manual",equations);

 				} else if (eq.getTypedef() != null && eq.getTypedefelement() != null) {
 					String tempkey = eq.getKey().replace("@", "");
 					tempkey=tempkey.replace('.', '_');
 					GeomtericEngine.getLogicalEngine().put(tempkey, eq.getTypedefelement().getKey());
 				}
 			}
 		}
	}

	private void fillequationsfromparentprops(Object parent,ArrayList<Equation>  equations) {
 		if (parent != null) {
 			if (parent instanceof DesignObject3D) {
 				
 				for (Map.Entry<Object, Object> prop : ((DesignObject3D) parent)
 						.entrySet()) {
 					if (prop.getKey() != null) {
 						// Each parent entry whose key starts with EXPORTED becomes @key@ holding
 						// the value's string form.
 						if (prop.getKey().toString().startsWith("EXPORTED")) {
 							ADDOrUpdateEquation(
 									"@" + prop.getKey().toString() + "@", ""
 											+ prop.getValue(), "manual",equations);
 						}
 					}

 				}
 				// For a Space3DFree child, each evaluated parent equation is copied with its first
 				// character replaced by "@MDP_", so @L@ becomes @MDP_L@. Keys already starting
 				// with @MDP_ are skipped, and an evaluation error skips only that equation.
 				if (child instanceof Space3DFree ) {
 				for (Equation EQ :  ((DesignObject3D) parent).getDebitage().getEquations()) {
 					if (EQ.isEvaluated()) {
 						if(!EQ.getKey().startsWith("@MDP_")) {
 							String s=EQ.getKey();
 							s=s.substring(1);
 							s="@MDP_"+s;
 							try {
								ADDOrUpdateEquation(s,EQ.getEvaluation(null)+"", "manual",equations);
 							} catch (GeometricEngineException e) {
 								e.printStackTrace();
 							}
 						}
 					}
 				}
 				}
 				
 			}
 		}
	}
	
	protected static void fillequationsfromparent(Object parent,ArrayList<Equation>  equations) {

		// A Space3D gives exterior and interior sizes, position, and base and back material
		// thicknesses.
		if (parent != null && parent instanceof Space3D) {
			Space3D space3d = (Space3D) parent;

			ADDOrUpdateEquation("@Parent.l@",
					"" + space3d.getLongeurext(), "manual",equations);
			ADDOrUpdateEquation("@Parent.h@",
					"" + space3d.getHauteurext(), "manual",equations);
			ADDOrUpdateEquation("@Parent.p@",
					"" + space3d.getProfondeurext(), "manual",equations);
			ADDOrUpdateEquation("@Parent.li@",
					"" + space3d.getLongeurint(), "manual",equations);
			ADDOrUpdateEquation("@Parent.hi@",
					"" + space3d.getHauteurint(), "manual",equations);
			ADDOrUpdateEquation("@Parent.pi@",
					"" + space3d.getProfondeurint(), "manual",equations);
			ADDOrUpdateEquation("@Parent.posx@",
					"" + space3d.getXpos(), "manual",equations);
			ADDOrUpdateEquation("@Parent.posy@",
					"" + space3d.getYpos(), "manual",equations);
			ADDOrUpdateEquation("@Parent.posz@",
					"" + space3d.getZpos(), "manual",equations);

			ADDOrUpdateEquation("@Parent.epaisseurprincipale@",
					"" + space3d.getBasematerial().getEpaisseur(), "manual",equations);
			ADDOrUpdateEquation("@Parent.epaisseursecondaire@",
					"" + space3d.getBackmaterial().getEpaisseur(), "manual",equations);

		}

		// A Piece2D has no separate interior size here: the interior keys repeat the exterior
		// values, and both thickness keys use the one material.
		if (parent != null && parent instanceof Piece2D) {
			Piece2D piece2d = (Piece2D) parent;

			ADDOrUpdateEquation("@Parent.l@",
					"" + piece2d.getLongeurext(), "manual",equations);
			ADDOrUpdateEquation("@Parent.p@",
					"" + piece2d.getProfondeurext(), "manual",equations);
			ADDOrUpdateEquation("@Parent.h@",
					"" + piece2d.getHauteurext(), "manual",equations);
			ADDOrUpdateEquation("@Parent.li@",
					"" + piece2d.getLongeurext(), "manual",equations);
			ADDOrUpdateEquation("@Parent.pi@",
					"" + piece2d.getProfondeurext(), "manual",equations);
			ADDOrUpdateEquation("@Parent.hi@",
					"" + piece2d.getHauteurext(), "manual",equations);

			ADDOrUpdateEquation("@Parent.epaisseursecondaire@",
					"" + piece2d.getMaterial().getEpaisseur(), "manual",equations);
			ADDOrUpdateEquation("@Parent.epaisseurprincipale@",
					"" + piece2d.getMaterial().getEpaisseur(), "manual",equations);

			ADDOrUpdateEquation("@Parent.posx@",
					"" + piece2d.getXpos(), "manual",equations);
			ADDOrUpdateEquation("@Parent.posy@",
					"" + piece2d.getYpos(), "manual",equations);
			ADDOrUpdateEquation("@Parent.posz@",
					"" + piece2d.getZpos(), "manual",equations);
		}
	}
 	
 	
 	

 	private void fillequationsusinage(DesignObject3D parent,
 			DesignObject3D child,ArrayList<Equation>  equations) {
 		fillequationsusinage(ModelProvider.getListParam(),equations);


 	}
 	
 	/**
 	 * Adds an equation for each entry with non-null code and value, keyed by the code without @
 	 * wrapping; a null list adds nothing.
 	 */
 	private void fillequationsusinage( ArrayList<Parameters> listParam,ArrayList<Equation>  equations) {
 		if(listParam!=null) {
 			for (Parameters param:listParam) {
 				if(param!=null && param.getCode()!=null && param.getValue() !=null) {
 					ADDOrUpdateEquation(
 						param.getCode(),param.getValue() , "manual",equations);
 				}
 			}
 		}

 	}
 	
	
	
}
