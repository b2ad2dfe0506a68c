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
 * boitier ; ce trou est son "baby" : il est enfant de la porte, pas de la charniere.
 */
public class Charniere extends Accessoire {

	private static final long serialVersionUID = 1L;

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
	 * les formules des trous de charniere, celui du milieu est au milieu de la hauteur.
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
