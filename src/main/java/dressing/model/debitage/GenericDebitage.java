/*
 * Debitage that keeps the private and public parameter lists and an emf object given at
 * construction. createupdateDebitage builds a GenericDebitageFormula from them and the inherited
 * export list, and lets it fill the inherited equation list from parent and child. evaluate then
 * passes that same list to GenericDebitageFormula.EVALUATE.
 */
package dressing.model.debitage;

import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;

import java.util.List;

import param.MechanicPrivateParam;
import param.MechanicPublicParam;

public  class GenericDebitage extends Debitage {
	List<MechanicPrivateParam> privateparams;
 	List<MechanicPublicParam> publicparams;
 	Object emf;

 	
 	/**
 	 * Leaves the three fields null.
 	 */
 	public GenericDebitage() {	}
 	public GenericDebitage(List<MechanicPrivateParam> privateparams,List<MechanicPublicParam> publicparams,Object emf) {
 		this.privateparams=privateparams;
 		this.publicparams=publicparams;
 		this.emf=emf;
 	}

 	@Override
 	public void createupdateDebitage() throws DesignException {
 		if (child == null) {
 			throw new DesignException("Debitage child null");
 		}
 		GenericDebitageFormula formulas=new GenericDebitageFormula(privateparams,publicparams,emf,exportlist);
 		formulas.filldebitagesequations(parent, child, equations);
 	}
 	
	@Override
	public void evaluate() throws GeometricEngineException {
		GenericDebitageFormula.EVALUATE(equations);
	}
 	
 	
}
