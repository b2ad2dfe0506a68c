package dressing.model;

import dressing.model.accessoire.SupportBlocTiroir;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.PieceType;
import dressing.model.types.TirroirType;

import java.util.ArrayList;
import java.util.List;

/**
 * Un tiroir dans un volume (caisson ou zone) : il occupe la largeur et la profondeur interieures du volume, a sa
 * hauteur (hauteurext) et a sa position (ypos). Un tiroir classique a des cotes en bois ; les tiroirs METABOX et
 * TENDENBOX ont des cotes metalliques et une coulisse (SupportBlocTiroir) sur chaque cote du caisson.
 */
public class Tirroir extends Space3D {

	private static final long serialVersionUID = 1L;

	/** jeu de chaque cote entre le caisson et la boite du tiroir (coulisse ou cote metallique) */
	static final String JEU_COULISSE = "13";
	/** position de la boite au-dessus du bas du tiroir, et son retrait depuis le fond */
	static final String BASE_BOITE = "20";
	static final String FOND_BOITE = "10";

	protected TirroirType tirroirType = TirroirType.CLASSIC;
	protected transient List<DesignObject3D> supports = new ArrayList<>();

	public Tirroir() {
		super();
	}

	public Tirroir(TirroirType tirroirType) {
		super();
		this.tirroirType = tirroirType;
	}

	@Override
	public boolean canHold(DesignObject3D child) {
		return child instanceof Piece2D;
	}

	/**
	 * (Re)construit le tiroir dans son volume : boite, fond, facade et coulisses.
	 */
	public void createSubElements() throws DesignException {
		if (!(getParentdesign() instanceof Space3D))
			throw new DesignException("Le tiroir " + getName() + " doit etre dans un caisson ou une zone");
		if (getHauteurext() <= 50)
			throw new DesignException("La hauteur du tiroir " + getName() + " doit depasser 50 mm");
		for (DesignObject3D child : new ArrayList<>(getChilds()))
			deletechild(child);
		for (DesignObject3D support : supports)
			if (support.getParentdesign() != null)
				support.getParentdesign().deletechild(support);
		supports.clear();
		if (getBasematerial() == null)
			setBasematerial(getParentdesign().getBasematerial());
		if (getBackmaterial() == null)
			setBackmaterial(getParentdesign().getBackmaterial());
		Caisson.setEquations(this, "@Parent.li@", null, "@Parent.pi@", "(@Parent.l@ - @Parent.li@)/2", null,
				"@Parent.p@ - @Parent.pi@");
		String e = Caisson.E;
		String hb = "@Parent.h@ - 50";
		String pb = "@Parent.p@ - " + FOND_BOITE;
		String lb = "@Parent.l@ - 2*" + JEU_COULISSE;
		try {
			recalculate();
			if (tirroirType == TirroirType.CLASSIC) {
				String lint = lb + " - 2*" + e;
				String xint = JEU_COULISSE + " + " + e;
				piece(PieceType.COTE_GAUCHE_TIROIR, "Cote gauche", e, hb, pb, JEU_COULISSE, BASE_BOITE, FOND_BOITE);
				piece(PieceType.COTE_DROITE_TIROIR, "Cote droit", e, hb, pb, "@Parent.l@ - " + JEU_COULISSE + " - " + e,
						BASE_BOITE, FOND_BOITE);
				piece(PieceType.FACADE_INTERIEUR_TIROIR, "Facade interieure", lint, hb, e, xint, BASE_BOITE,
						"@Parent.p@ - " + e);
				piece(PieceType.DERIERE_TIROIR, "Derriere", lint, hb, e, xint, BASE_BOITE, FOND_BOITE);
				piece(PieceType.BAS_TIROIR, "Fond", lint, Caisson.EB, pb + " - 2*" + e, xint, BASE_BOITE,
						FOND_BOITE + " + " + e);
			} else {
				piece(PieceType.BAS_TIROIR, "Fond", lb, Caisson.EB, pb, JEU_COULISSE, BASE_BOITE, FOND_BOITE);
				piece(PieceType.DERIERE_TIROIR, "Derriere", lb, hb, e, JEU_COULISSE,
						BASE_BOITE + " + " + Caisson.EB, FOND_BOITE);
			}
			piece(PieceType.FACADE_EXTERIEUR_TIROIR, "Facade", "@Parent.l@ + 2*" + e + " - " + Caisson.JEU_PORTE,
					"@Parent.h@ - " + Caisson.JEU_PORTE, e, Caisson.JEU_PORTE + "/2 - " + e, Caisson.JEU_PORTE + "/2",
					"@Parent.p@");
			if (tirroirType != TirroirType.CLASSIC)
				poserCoulisses();
		} catch (GeometricEngineException ex) {
			throw new DesignException(getName() + " : " + ex.getMessage());
		}
	}

	private void piece(PieceType type, String name, String l, String h, String p, String x, String y, String z)
			throws DesignException, GeometricEngineException {
		Piece2D piece = new Piece2D();
		piece.setPiecetype(type);
		piece.setName(name);
		piece.setBasematerial(getBasematerial());
		piece.setBackmaterial(getBackmaterial());
		if (type == PieceType.BAS_TIROIR)
			piece.setMaterial(getBackmaterial());
		Caisson.setEquations(piece, l, h, p, x, y, z);
		addElement(piece);
		piece.recalculate();
	}

	/** une coulisse sur la face interieure de chaque cote du caisson qui contient le tiroir */
	private void poserCoulisses() throws DesignException, GeometricEngineException {
		Caisson caisson = Caisson.caissonDe(getParentdesign());
		if (caisson == null)
			throw new DesignException("Le tiroir " + getName() + " " + tirroirType + " doit etre dans un caisson");
		for (PieceType type : new PieceType[] { PieceType.GAUCHE_CUISSON, PieceType.DROITE_CUISSON }) {
			Piece2D cote = caisson.getPiece(type);
			if (cote == null)
				throw new DesignException("Le caisson " + caisson.getName() + " n'a pas de " + type);
			SupportBlocTiroir support = new SupportBlocTiroir(tirroirType, this);
			support.setName("Coulisse " + getName());
			support.ajouter(cote);
			supports.add(support);
		}
	}

	/** les coulisses du tiroir (enfants des cotes du caisson) */
	public List<DesignObject3D> getSupports() {
		return supports;
	}

	public TirroirType getTirroirType() {
		return tirroirType;
	}

	public void setTirroirType(TirroirType tirroirType) {
		TirroirType oldValue = this.tirroirType;
		this.tirroirType = tirroirType;
		firePropertyChange("tirroirType", oldValue, tirroirType);
	}

	@Override
	public DesignObject3D copy(DesignObject3D object)
			throws DesignException, GeometricEngineException, CloneNotSupportedException {
		super.copy(object);
		if (object instanceof Tirroir)
			((Tirroir) object).setTirroirType(tirroirType);
		return object;
	}
}
