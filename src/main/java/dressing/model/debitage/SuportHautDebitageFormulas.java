/*
 * Builds the equation list that sizes and places a top-cabinet support on a panel.
 * FILL_DEBITAGE_FORMULAS checks its inputs, stores them in the inherited fields and adds the
 * machining equations. It then writes the panel's measurements as @Parent.* values and adds
 * @this.* formulas chosen by whether the support is LEFT or RIGHT. Last, it makes the inner sizes
 * follow the outer ones, updating one shared list throughout.
 */
package dressing.model.debitage;

import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Piece2D;
import dressing.model.SupportMeubleHaut;
import dressing.model.evalutor.Equation;
import dressing.model.types.PieceType;
import dressing.model.types.SupportMeubleHautType;

import java.util.ArrayList;

public class SuportHautDebitageFormulas extends DebitageFormulas {

	
	public  SuportHautDebitageFormulas() {
		
	}
	
	@Override
	public void FILL_DEBITAGE_FORMULAS(DesignObject3D parent, DesignObject3D child,ArrayList<Equation> equations)throws DesignException {
		if(parent==null || child==null)throw new DesignException("Formule de debitage : Parent ou child null");
		this.parent=parent;
		this.child=child;
		// Machining equations go in before the type check, so an unsupported pair still adds them
		// before the final exception.
		FILL_USINAGE(parent, child, equations);
		if(parent instanceof Piece2D && child instanceof SupportMeubleHaut){
			Piece2D piece2d=(Piece2D)parent;
			SupportMeubleHaut support=(SupportMeubleHaut)child;
			PieceType piecetype=piece2d.getPiecetype();
			SupportMeubleHautType supportType=support.getSupportType();
			// Only panel values are published here; unlike the drawer-block support, no @Mother
			// values are used.
			FILL_SUPPORT_HAUT_FROM_PARENT(piece2d, equations);
			switch (supportType) {
			case LEFT:
				ADDOrUpdateEquation("@this.l@","@usin.supporthautwidth@","manual",equations);
				ADDOrUpdateEquation("@this.h@","@usin.supporthautheight@","firstauto",equations); 
				ADDOrUpdateEquation("@this.p@","@usin.supporthautprofondeur@","firstauto",equations);
				ADDOrUpdateEquation("@this.posx@","0","auto",equations);
				// The support sits at the top edge of the panel. For example, a panel height of
				// 720 with a support height of 50 gives posy = 670.
				ADDOrUpdateEquation("@this.posy@","@Parent.h@ -@usin.supporthautheight@ ","auto",equations);
				ADDOrUpdateEquation("@this.posz@","0 ","auto",equations);
				break;
			case RIGHT:
				ADDOrUpdateEquation("@this.l@","@usin.supporthautwidth@","manual",equations);
				ADDOrUpdateEquation("@this.h@","@usin.supporthautheight@","firstauto",equations); 
				ADDOrUpdateEquation("@this.p@","@usin.supporthautprofondeur@","firstauto",equations);
				// A RIGHT support is flush with the panel's far end. For example, a panel length
				// of 560 and a width of 80 give posx = 480, while LEFT stays at 0.
				ADDOrUpdateEquation("@this.posx@","@Parent.l@ - @usin.supporthautwidth@","auto",equations);
				ADDOrUpdateEquation("@this.posy@","@Parent.h@ -@usin.supporthautheight@","auto",equations);
				ADDOrUpdateEquation("@this.posz@","0 ","auto",equations);
				break;
			default:
				// This is reached by any support type other than LEFT and RIGHT. The message names
				// the panel's piece type.
				throw new DesignException(piecetype+" not found in debitage formula");
				
			}
			FILL_SUPPORT_HAUT(support,equations);
		}else throw new DesignException("Unkown Debitage Formula") ;
	}


	/**
	 * The panel must be non-null; its outer, inner and position values are written as text
	 * formulas.
	 */
	protected void FILL_SUPPORT_HAUT_FROM_PARENT(Piece2D piece2d,ArrayList<Equation> equations){
		ADDOrUpdateEquation("@Parent.l@",""+piece2d.getLongeurext(),"manual",equations);
		ADDOrUpdateEquation("@Parent.h@",""+piece2d.getHauteurext(),"manual",equations);
		ADDOrUpdateEquation("@Parent.p@",""+piece2d.getProfondeurext(),"manual",equations);
		ADDOrUpdateEquation("@Parent.li@",""+piece2d.getLongeurint(),"manual",equations);
		ADDOrUpdateEquation("@Parent.hi@",""+piece2d.getHauteurint(),"manual",equations);
		ADDOrUpdateEquation("@Parent.pi@",""+piece2d.getProfondeurint(),"manual",equations);
		ADDOrUpdateEquation("@Parent.posx@",""+piece2d.getXpos(),"manual",equations);
		ADDOrUpdateEquation("@Parent.posy@",""+piece2d.getYpos(),"manual",equations);
		ADDOrUpdateEquation("@Parent.posz@",""+piece2d.getZpos(),"manual",equations);
	}
	
	
	
	/**
	 * The inner sizes mirror the outer formulas and are written only after a successful switch.
	 */
	private void FILL_SUPPORT_HAUT(SupportMeubleHaut support,ArrayList<Equation> equations){
		ADDOrUpdateEquation("@this.hi@","@this.h@","auto",equations);
		ADDOrUpdateEquation("@this.pi@","@this.p@","auto",equations);
		ADDOrUpdateEquation("@this.li@","@this.l@","auto",equations);
	}
	
}
