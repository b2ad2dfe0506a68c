package dressing.model.debitage;

import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.evalutor.Equation;
import dressing.model.stock.Article;

import java.util.ArrayList;
import java.util.List;

import param.MechanicDesign;
import param.MechanicDesignElment;
import param.MechanicPrivateParam;
import param.MechanicPublicParam;

/**
 * The equations of a stock article placed in a design: the parent's sizes, the definition's private and public
 * parameters, then the equations of its definition (a conditional equation whose "when" holds wins).
 */
public class ArticleGenericDebitageFormula extends GenericDebitageFormula {

	public static void filldebitagesequations(DesignObject3D parent, Article child, Object emf,
			List<MechanicPrivateParam> privateparams, List<MechanicPublicParam> publicparams,
			ArrayList<Equation> equations) throws DesignException {
		if (child == null) {
			throw new DesignException("Formule de debitage : article null");
		}
		fillequationsfromparent(parent, equations);
		fillequationsfromprivateparam(equations, privateparams);
		fillequationsfrompublicparam(equations, publicparams);
		if (emf instanceof MechanicDesign) {
			fillequationsfromgenericequations(equations, ((MechanicDesign) emf).getEquation());
		} else if (emf instanceof MechanicDesignElment) {
			fillequationsfromgenericequations(equations, ((MechanicDesignElment) emf).getEquation());
		}
	}
}
