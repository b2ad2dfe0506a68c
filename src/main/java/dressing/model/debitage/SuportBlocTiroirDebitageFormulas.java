/*
 * Builds the equation list that sizes and places a drawer-block support on a carcass side panel.
 * FILL_DEBITAGE_FORMULAS checks its inputs, stores them in the inherited parent and child fields
 * and adds the machining equations through FILL_USINAGE. It then writes the panel's and the
 * support's mother object's measurements as @Parent.* and @Mother.* values, which the @this.*
 * formulas for the chosen support type refer to. Each step adds to or updates the same
 * caller-supplied list through ADDOrUpdateEquation, and the last step makes the inner sizes follow
 * the outer ones.
 */
package dressing.model.debitage;

import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Piece2D;
import dressing.model.accessoire.SupportBlocTiroir;
import dressing.model.evalutor.Equation;
import dressing.model.types.PieceType;
import dressing.model.types.TirroirType;

import java.util.ArrayList;

public class SuportBlocTiroirDebitageFormulas extends DebitageFormulas {

	
	public SuportBlocTiroirDebitageFormulas() {
		
	}
	
	@Override
	public void FILL_DEBITAGE_FORMULAS(DesignObject3D parent, DesignObject3D child,ArrayList<Equation> equations)throws DesignException {
		// The null check comes before the fields are assigned, so a rejected call leaves parent
		// and child as they were.
		if(parent==null || child==null)throw new DesignException("Formule de debitage : Parent ou child null");
		this.parent=parent;
		this.child=child;
		// Machining equations are added before the type check, so an unsupported parent and child
		// pair still gets them in the list before the exception at the end is thrown.
		FILL_USINAGE(parent, child, equations);
		if(parent instanceof Piece2D && child instanceof SupportBlocTiroir){
			Piece2D piece2d=(Piece2D)parent;
			SupportBlocTiroir support=(SupportBlocTiroir)child;
			PieceType piecetype=piece2d.getPiecetype();
			TirroirType supportType=support.getSupportType();
			// The @Parent and @Mother values are written first because the posx, posy and posz
			// formulas below are built from them.
			FILL_SUPPORT_BLOC_TIROIR_FROM_PARENTS(piece2d,support.getMother(),equations);
			switch (supportType) {
			case METABOX:
				ADDOrUpdateEquation("@this.l@","0","manual",equations);
				ADDOrUpdateEquation("@this.h@","0","firstauto",equations); 
				ADDOrUpdateEquation("@this.p@","@usin.SupportblocTiroirMetaBoxprof@","firstauto",equations);
				// The side of the panel decides posx: a left side panel puts the support at the
				// panel's length and a right side panel puts it at 0. Any other piece type stops
				// the build with an exception.
				if(piecetype.equals(PieceType.GAUCHE_CUISSON)){
					ADDOrUpdateEquation("@this.posx@"," @Parent.l@","manual",equations);
				}else if (piecetype.equals(PieceType.DROITE_CUISSON)) {
					ADDOrUpdateEquation("@this.posx@","0","manual",equations);
				}else throw new DesignException(" trou d'unisnage de l'etagere ne pas supproter sur de piece autre que cote doite et gauche de la caisson");
				ADDOrUpdateEquation("@this.posy@","@Mother.posy@ + @usin.SupportblocTiroirMetaBoxhRetrait@","auto",equations);
				// For example, a panel depth of 560 with a prof of 500 and a pRetrait of 10 gives
				// posz = 560 - 500 - 10 = 50.
				ADDOrUpdateEquation("@this.posz@","@Parent.p@ - @usin.SupportblocTiroirMetaBoxprof@ - @usin.SupportblocTiroirMetaBoxpRetrait@","auto",equations);
				break;
			case TENDENBOX:
				ADDOrUpdateEquation("@this.l@","0","manual",equations);
				ADDOrUpdateEquation("@this.h@","0","firstauto",equations); 
				// Unlike METABOX, the depth here already has pRetrait taken off, and posz below
				// subtracts only prof. With a panel depth of 560 and a prof of 500, that gives
				// posz = 60.
				ADDOrUpdateEquation("@this.p@","@usin.SupportblocTiroirTendenBoxprof@ - @usin.SupportblocTiroirTendenBoxpRetrait@","firstauto",equations);
				if(piecetype.equals(PieceType.GAUCHE_CUISSON)){
					ADDOrUpdateEquation("@this.posx@"," @Parent.l@","manual",equations);
				}else if (piecetype.equals(PieceType.DROITE_CUISSON)) {
					ADDOrUpdateEquation("@this.posx@","0","manual",equations);
				}else throw new DesignException(" trou d'unisnage de l'etagere ne pas supproter sur de piece autre que cote doite et gauche de la caisson");
				ADDOrUpdateEquation("@this.posy@","@Mother.posy@ + @usin.SupportblocTiroirTendenBoxhRetrait@","auto",equations);
				ADDOrUpdateEquation("@this.posz@","@Parent.p@ - @usin.SupportblocTiroirTendenBoxprof@ ","auto",equations);
				break;
			default:
				// This branch is reached by any support type other than METABOX and TENDENBOX.
				throw new DesignException(piecetype+" not found in debitage formula");
			}
			// This runs only after a successful switch, so the inner sizes are added last.
			FILL_SUPPORT_BLOC_TIROIR(support,equations);
		}else throw new DesignException("Unkown Debitage Formula") ;
	}


	/**
	 * Both objects must be non-null, because every line reads a measurement from them. The numbers
	 * are turned into formula text through string concatenation.
	 */
	protected void FILL_SUPPORT_BLOC_TIROIR_FROM_PARENTS(DesignObject3D father,DesignObject3D mother,ArrayList<Equation> equations){
		ADDOrUpdateEquation("@Parent.l@",""+father.getLongeurext(),"manual",equations);
		ADDOrUpdateEquation("@Parent.h@",""+father.getHauteurext(),"manual",equations);
		ADDOrUpdateEquation("@Parent.p@",""+father.getProfondeurext(),"manual",equations);
		ADDOrUpdateEquation("@Parent.li@",""+father.getLongeurint(),"manual",equations);
		ADDOrUpdateEquation("@Parent.hi@",""+father.getHauteurint(),"manual",equations);
		ADDOrUpdateEquation("@Parent.pi@",""+father.getProfondeurint(),"manual",equations);
		ADDOrUpdateEquation("@Parent.posx@",""+father.getXpos(),"manual",equations);
		ADDOrUpdateEquation("@Parent.posy@",""+father.getYpos(),"manual",equations);
		ADDOrUpdateEquation("@Parent.posz@",""+father.getZpos(),"manual",equations);
		
		ADDOrUpdateEquation("@Mother.l@",""+mother.getLongeurext(),"manual",equations);
		ADDOrUpdateEquation("@Mother.h@",""+mother.getHauteurext(),"manual",equations);
		ADDOrUpdateEquation("@Mother.p@",""+mother.getProfondeurext(),"manual",equations);
		ADDOrUpdateEquation("@Mother.li@",""+mother.getLongeurint(),"manual",equations);
		ADDOrUpdateEquation("@Mother.hi@",""+mother.getHauteurint(),"manual",equations);
		ADDOrUpdateEquation("@Mother.pi@",""+mother.getProfondeurint(),"manual",equations);
		ADDOrUpdateEquation("@Mother.posx@",""+mother.getXpos(),"manual",equations);
		// Mother.posy is measured from the panel rather than taken as stored. For example, a
		// mother at absolute Y 720 over a panel at absolute Y 100 gives 620, which the posy
		// formulas then add to hRetrait.
		ADDOrUpdateEquation("@Mother.posy@",""+(mother.getYPosABS()-father.getYPosABS()),"manual",equations);
		ADDOrUpdateEquation("@Mother.posz@",""+mother.getZpos(),"manual",equations);
	}
	
	/**
	 * Each inner size is set to the matching outer formula, so it follows any later change to l, h
	 * or p.
	 */
	private void FILL_SUPPORT_BLOC_TIROIR(SupportBlocTiroir support,ArrayList<Equation> equations){
		ADDOrUpdateEquation("@this.hi@","@this.h@","auto",equations);
		ADDOrUpdateEquation("@this.pi@","@this.p@","auto",equations);
		ADDOrUpdateEquation("@this.li@","@this.l@","auto",equations);
	}
}
