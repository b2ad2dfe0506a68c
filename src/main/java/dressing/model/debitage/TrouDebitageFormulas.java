package dressing.model.debitage;

import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Piece2D;
import dressing.model.evalutor.Equation;
import dressing.model.types.PieceType;
import dressing.model.types.TrouType;
import dressing.model.usinage.Trou;

import java.util.ArrayList;

/**
 * Les formules d'un trou dans son panneau (parent) : {@code @this.troudiametre@ @this.troudepth@ @this.posx@
 * @this.posy@ @this.posz@} et, facultatives, {@code @opposite.troudepth@ @opposite.troudiametre@}.
 * <p>
 * Un trou GENERIC (ou sans type) prend ses equations de sa definition (getSystemEquation) ; les trous
 * d'etagere mobile et de charniere ont leurs formules ici. La mere d'un trou d'etagere est l'etagere portee.
 */
public class TrouDebitageFormulas extends DebitageFormulas {

	/** distance des trous d'etagere au chant avant/arriere du cote (systeme 32) */
	static final String RETRAIT_TROU_ETAGERE = "37";
	/** distance de l'axe de la charniere au haut/bas de la porte */
	static final String RETRAIT_CHARNIERE = "100";
	/** distance de l'axe du boitier de charniere au chant de la porte */
	static final String AXE_CHARNIERE = "22.5";

	public TrouDebitageFormulas() {
	}

	@Override
	public void FILL_DEBITAGE_FORMULAS(DesignObject3D parent, DesignObject3D child, ArrayList<Equation> equations)
			throws DesignException {
		if (parent == null || child == null)
			throw new DesignException("Formule de debitage : Parent ou child null");
		if (!(child instanceof Trou))
			throw new DesignException("Unkown Debitage Formula");
		this.parent = parent;
		this.child = child;
		Trou trou = (Trou) child;
		FILL_USINAGE(parent, child, equations);
		FILL_DIMENSIONS("Parent", parent, equations);
		if (child.getMother() != null)
			FILL_DIMENSIONS("Mother", child.getMother(), equations);
		FILL_COUPLES(parent.getSystemesequationsasparent(), equations);

		TrouType type = trou.getTrouType();
		if (type != null && type != TrouType.GENERIC) {
			PieceType piecetype = parent instanceof Piece2D ? ((Piece2D) parent).getPiecetype() : null;
			switch (type) {
			case ETAGERE_MOBILE_FRONT:
			case ETAGERE_MOBILE_BACK:
				ADDOrUpdateEquation("@this.troudiametre@", "5", "manual", equations);
				ADDOrUpdateEquation("@this.troudepth@", "10", "manual", equations);
				if (PieceType.GAUCHE_CUISSON.equals(piecetype)) {
					ADDOrUpdateEquation("@this.posx@", "@Parent.l@", "manual", equations);
				} else if (PieceType.DROITE_CUISSON.equals(piecetype)) {
					ADDOrUpdateEquation("@this.posx@", "0", "manual", equations);
				} else
					throw new DesignException(
							" trou d'unisnage de l'etagere ne pas supproter sur de piece autre que cote doite et gauche de la caisson");
				if (child.getMother() != null) {
					// une etagere dans une zone : la hauteur de la zone dans le caisson s'ajoute a la sienne
					DesignObject3D mother = child.getMother();
					double zone = mother.getYPosABS() - mother.getYpos() - parent.getYPosABS() + parent.getYpos();
					ADDOrUpdateEquation("@this.posy@",
							"@Mother.posy@ + " + zone + " - @Parent.posy@ - @this.troudiametre@/2", "auto", equations);
				}
				if (type == TrouType.ETAGERE_MOBILE_FRONT)
					ADDOrUpdateEquation("@this.posz@", "@Parent.p@ - " + RETRAIT_TROU_ETAGERE, "auto", equations);
				else
					ADDOrUpdateEquation("@this.posz@", RETRAIT_TROU_ETAGERE, "auto", equations);
				break;
			case CHARNIERE_HAUT:
			case CHARNIERE_BAS:
				if (piecetype == null || !piecetype.isFacade())
					throw new DesignException(" trou de charniere ne pas supproter sur de piece autre qu'une porte");
				ADDOrUpdateEquation("@this.troudiametre@", "35", "manual", equations);
				ADDOrUpdateEquation("@this.troudepth@", "13", "manual", equations);
				if (PieceType.PORTE_DROITE.equals(piecetype))
					ADDOrUpdateEquation("@this.posx@", "@Parent.l@ - " + AXE_CHARNIERE, "auto", equations);
				else
					ADDOrUpdateEquation("@this.posx@", AXE_CHARNIERE, "auto", equations);
				if (type == TrouType.CHARNIERE_HAUT)
					ADDOrUpdateEquation("@this.posy@", "@Parent.h@ - " + RETRAIT_CHARNIERE, "auto", equations);
				else
					ADDOrUpdateEquation("@this.posy@", RETRAIT_CHARNIERE, "auto", equations);
				ADDOrUpdateEquation("@this.posz@", "0", "auto", equations);
				break;
			default:
				throw new DesignException(type + " not found in debitage formula");
			}
			// trous borgnes : pas de trou oppose, il a la profondeur et le diametre du trou
			ADDOrUpdateEquation("@opposite.troudepth@", "@this.troudepth@", "auto", equations);
			ADDOrUpdateEquation("@opposite.troudiametre@", "@this.troudiametre@", "auto", equations);
		}
		FILL_COUPLES(trou.getSystemesequations(), equations);
	}
}
