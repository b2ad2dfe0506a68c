package dressing.model;

import dressing.model.evalutor.Couple;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.CharniereType;
import dressing.model.types.PieceType;
import dressing.model.types.TrouType;
import dressing.model.usinage.Direction;
import dressing.model.usinage.Trou;

import java.util.ArrayList;
import java.util.List;

/**
 * Une charniere de porte (HAUT, BAS ou MILIEU). Elle tient sa porte (getMother()) et y perce le trou de son
 * boitier, et les deux trous de son embase dans le cote du caisson ou elle tourne (le gauche, le droit pour une
 * porte droite) ; ces trous sont ses "babies" : enfants de la porte et du cote, pas de la charniere.
 */
public class Charniere extends Accessoire {

	private static final long serialVersionUID = 1L;

	/** trous de l'embase : distance au chant avant du cote (systeme 32) */
	static final String[] EMBASE = { "37", "69" };

	protected CharniereType charniereType = CharniereType.HAUT;
	protected transient List<DesignObject3D> babies = new ArrayList<>();

	public Charniere() {
		super();
	}

	public Charniere(Piece2D porte, CharniereType charniereType) {
		super();
		setMother(porte);
		this.charniereType = charniereType;
	}

	/** les usinages que cette charniere a ajoutes aux panneaux */
	public List<DesignObject3D> getBabies() {
		return babies;
	}

	/**
	 * Perce (de nouveau) le trou du boitier dans la porte, depuis sa face interieure ; les trous haut et bas suivent
	 * les formules des trous de charniere, celui du milieu est au milieu de la hauteur. Puis les deux trous de
	 * l'embase dans le cote, a la meme hauteur.
	 */
	public void createSubElements() throws DesignException, GeometricEngineException {
		supprimerBabies();
		if (!(getMother() instanceof Piece2D))
			throw new DesignException("La charniere " + getName() + " n'a pas de porte");
		Piece2D porte = (Piece2D) getMother();
		Trou trou = new Trou(Direction.ZPLUS);
		trou.setName(getName());
		switch (charniereType) {
		case BAS:
			trou.setTrouType(TrouType.CHARNIERE_BAS);
			break;
		case MILIEU:
			trou.setTrouType(TrouType.GENERIC);
			String x = PieceType.PORTE_DROITE.equals(porte.getPiecetype()) ? "@Parent.l@ - 22.5" : "22.5";
			trou.getSystemesequations().add(new Couple<String, String>("@this.troudiametre@", "35"));
			trou.getSystemesequations().add(new Couple<String, String>("@this.troudepth@", "13"));
			trou.getSystemesequations().add(new Couple<String, String>("@this.posx@", x));
			trou.getSystemesequations().add(new Couple<String, String>("@this.posy@", "@Parent.h@/2"));
			trou.getSystemesequations().add(new Couple<String, String>("@this.posz@", "0"));
			break;
		default:
			trou.setTrouType(TrouType.CHARNIERE_HAUT);
		}
		porte.addElement(trou);
		babies.add(trou);
		trou.recalculate();
		Caisson caisson = Caisson.caissonDe(porte.getParentdesign());
		if (caisson == null)
			throw new DesignException("La porte " + porte.getName() + " n'est pas dans un caisson");
		boolean droite = PieceType.PORTE_DROITE.equals(porte.getPiecetype());
		Piece2D cote = caisson.getPiece(droite ? PieceType.DROITE_CUISSON : PieceType.GAUCHE_CUISSON);
		if (cote == null)
			throw new DesignException("Le caisson " + caisson.getName() + " n'a pas de cote pour les charnieres");
		for (String z : EMBASE)
			embase(porte, cote, droite, z);
	}

	/** un trou de l'embase, dans le cote, a la hauteur de la charniere sur la porte */
	private void embase(Piece2D porte, Piece2D cote, boolean droite, String z)
			throws DesignException, GeometricEngineException {
		String y = charniereType == CharniereType.HAUT ? "@Mother.h@ - 100"
				: charniereType == CharniereType.BAS ? "100" : "@Mother.h@/2";
		Trou trou = new Trou(droite ? Direction.XPLUS : Direction.XMINUS);
		trou.setTrouType(TrouType.GENERIC);
		trou.setName("Embase " + getName());
		trou.setMother(porte);
		List<Couple> eqs = trou.getSystemesequations();
		eqs.add(new Couple<String, String>("@this.troudiametre@", "5"));
		eqs.add(new Couple<String, String>("@this.troudepth@", "10"));
		eqs.add(new Couple<String, String>("@this.posx@", droite ? "0" : "@Parent.l@"));
		// une porte dans une zone : la hauteur de la zone dans le caisson s'ajoute a la sienne
		double zone = porte.getParentdesign().getYPosABS() - cote.getParentdesign().getYPosABS();
		eqs.add(new Couple<String, String>("@this.posy@", "@Mother.posy@ + " + zone + " - @Parent.posy@ + " + y));
		eqs.add(new Couple<String, String>("@this.posz@", "@Parent.p@ - " + z));
		cote.addElement(trou);
		babies.add(trou);
		trou.recalculate();
	}

	/** retire de leurs panneaux les usinages de cette charniere */
	public void supprimerBabies() {
		for (DesignObject3D baby : babies)
			if (baby.getParentdesign() != null)
				baby.getParentdesign().deletechild(baby);
		babies.clear();
	}

	public CharniereType getCharniereType() {
		return charniereType;
	}

	public void setCharniereType(CharniereType charniereType) {
		CharniereType oldValue = this.charniereType;
		this.charniereType = charniereType;
		firePropertyChange("charniereType", oldValue, charniereType);
	}

	@Override
	public DesignObject3D clone() {
		return copy(new Charniere());
	}

	@Override
	public DesignObject3D copy(DesignObject3D object) {
		super.copy(object);
		object.setMother(getMother());
		if (object instanceof Charniere)
			((Charniere) object).setCharniereType(charniereType);
		return object;
	}
}
