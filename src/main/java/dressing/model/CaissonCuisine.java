package dressing.model;

import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.CuisineCaissonType;
import dressing.model.types.PieceType;
import dressing.model.types.SupportMeubleHautType;

/**
 * Un caisson de cuisine. Les meubles bas n'ont pas de haut mais deux bandes (avant et arriere) sous le plan de
 * travail ; le bas d'un meuble sous evier est en retrait depuis le fond ; un meuble haut est accroche par deux
 * supports en haut de son dos ; une colonne garde ses dimensions quand la cuisine change.
 */
public class CaissonCuisine extends Caisson {

	private static final long serialVersionUID = 1L;

	protected CuisineCaissonType caissoncuisinetype = CuisineCaissonType.Bas;

	public CaissonCuisine() {
		super();
	}

	/** un meuble bas : ni meuble haut ni colonne */
	public boolean isMeubleBas() {
		return caissoncuisinetype != CuisineCaissonType.haut && caissoncuisinetype != CuisineCaissonType.colonne;
	}

	@Override
	public void createSubElements() throws DesignException {
		super.createSubElements();
		if (caissoncuisinetype == CuisineCaissonType.haut) {
			try {
				for (SupportMeubleHautType type : SupportMeubleHautType.values()) {
					SupportMeubleHaut support = new SupportMeubleHaut(type);
					support.setName("Support " + type);
					support.ajouter(getDos());
				}
			} catch (GeometricEngineException e) {
				throw new DesignException(getName() + " : " + e.getMessage());
			}
		}
	}

	@Override
	protected void construireHaut(String l, String x, String z) throws DesignException, GeometricEngineException {
		if (!isMeubleBas()) {
			super.construireHaut(l, x, z);
			return;
		}
		String y = "@Parent.h@ - " + E;
		ajouterPiece(new Piece2D(), PieceType.BANDE_AVANT, "Bande avant", null, l, E, "@largeur.bande@", x, y,
				"@Parent.p@ - @largeur.bande@");
		ajouterPiece(new Piece2D(), PieceType.BANDE_ARRIERE, "Bande arriere", null, l, E, "@largeur.bande@", x, y, z);
	}

	@Override
	protected void construireBas(String l, String x, String z) throws DesignException, GeometricEngineException {
		if (caissoncuisinetype != CuisineCaissonType.Bas_sousevier) {
			super.construireBas(l, x, z);
			return;
		}
		ajouterPiece(new Piece2D(), PieceType.BAS_CUISSON_SOUSEVIER, "Bas sous evier", null, l, E,
				"@Parent.p@ - " + z + " - @retrait.sousevier@", x, "0", z + " + @retrait.sousevier@");
	}

	/** une colonne garde sa hauteur et sa profondeur ; les autres caissons suivent la cuisine */
	@Override
	public void propagateUpdateToChildrens(DesignObject3D parent) throws DesignException {
		super.propagateUpdateToChildrens(caissoncuisinetype == CuisineCaissonType.colonne ? null : parent);
	}

	@Override
	public DesignObject3D copy(DesignObject3D object)
			throws DesignException, GeometricEngineException, CloneNotSupportedException {
		super.copy(object);
		if (object instanceof CaissonCuisine)
			((CaissonCuisine) object).setCaissoncuisinetype(caissoncuisinetype);
		return object;
	}

	public CuisineCaissonType getCaissoncuisinetype() {
		return caissoncuisinetype;
	}

	public void setCaissoncuisinetype(CuisineCaissonType caissoncuisinetype) {
		CuisineCaissonType oldValue = this.caissoncuisinetype;
		this.caissoncuisinetype = caissoncuisinetype;
		firePropertyChange("caissoncuisinetype", oldValue, caissoncuisinetype);
	}
}
