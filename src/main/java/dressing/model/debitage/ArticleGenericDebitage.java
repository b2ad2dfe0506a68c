/*
 * Static entry point: a null article is rejected with a DesignException, and otherwise the parent,
 * article, emf object, both parameter lists and the equation list go to
 * ArticleGenericDebitageFormula.filldebitagesequations.
 */
package dressing.model.debitage;

import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.evalutor.Equation;
import dressing.model.stock.Article;

import java.util.ArrayList;
import java.util.List;

import param.MechanicPrivateParam;
import param.MechanicPublicParam;

public class ArticleGenericDebitage extends GenericDebitage{
	
	public static void createupdateDebitage(DesignObject3D parent, Article child, List<MechanicPrivateParam> privateparams,
			List<MechanicPublicParam> publicparams, Object emf,ArrayList<Equation> equations) throws DesignException {
		// Only the article is checked; the parent may be null here.
		if (child == null) {
			throw new DesignException("Debitage article null");
		}
		ArticleGenericDebitageFormula.filldebitagesequations(parent, child, emf, privateparams, publicparams,equations);
			}

}
