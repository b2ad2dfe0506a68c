package dressing.controller;

import dressing.model.Caisson;
import dressing.model.Charniere;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Piece2D;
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
 * Createur des charnieres (haut, bas, milieu) d'une porte de caisson. create() perce pour chaque charniere le trou
 * de son boitier dans la porte et les deux trous de son embase dans le cote du caisson ou elle tourne (le gauche,
 * le droit pour une porte droite) : ce sont ses "babies", que la page retire apres chaque apercu et que la fin de
 * l'assistant garde. Les charnieres elles-memes ne sont pas ajoutees au caisson.
 */
public class CharniereCreator extends DesignCreator {

	/** trous de l'embase : distance au chant avant du cote (systeme 32) */
	static final String[] EMBASE = { "37", "69" };

	protected Piece2D porte;
	protected boolean haut = true;
	protected boolean bas = true;
	protected boolean milieu;
	protected List<Charniere> listCharniere = new ArrayList<>();

	public CharniereCreator() {
	}

	@Override
	public void create() throws DesignException, GeometricEngineException {
		listCharniere = new ArrayList<>();
		if (porte == null)
			throw new DesignException("Selectionnez la porte qui recevra les charnieres");
		DesignObject3D caisson = porte.getParentdesign();
		while (caisson != null && !(caisson instanceof Caisson))
			caisson = caisson.getParentdesign();
		if (caisson == null)
			throw new DesignException("La porte " + porte.getName() + " n'est pas dans un caisson");
		boolean droite = PieceType.PORTE_DROITE.equals(porte.getPiecetype());
		Piece2D cote = ((Caisson) caisson).getPiece(droite ? PieceType.DROITE_CUISSON : PieceType.GAUCHE_CUISSON);
		if (cote == null)
			throw new DesignException("Le caisson " + caisson.getName() + " n'a pas de cote pour les charnieres");
		List<CharniereType> types = new ArrayList<>();
		if (haut)
			types.add(CharniereType.HAUT);
		if (bas)
			types.add(CharniereType.BAS);
		if (milieu)
			types.add(CharniereType.MILIEU);
		if (types.isEmpty())
			throw new DesignException("Choisissez au moins une charniere");
		List<Charniere> charnieres = new ArrayList<>();
		try {
			for (CharniereType type : types) {
				Charniere charniere = new Charniere(porte, type);
				charniere.setName("Charniere " + type + " " + porte.getName());
				charnieres.add(charniere);
				charniere.createSubElements();
				for (String z : EMBASE)
					embase(charniere, type, cote, droite, z);
			}
		} catch (DesignException | GeometricEngineException e) {
			for (Charniere charniere : charnieres)
				charniere.supprimerBabies();
			throw e;
		}
		listCharniere = charnieres;
	}

	/** un trou de l'embase, dans le cote, a la hauteur de la charniere sur la porte */
	private void embase(Charniere charniere, CharniereType type, Piece2D cote, boolean droite, String z)
			throws DesignException, GeometricEngineException {
		String y = type == CharniereType.HAUT ? "@Mother.h@ - 100" : type == CharniereType.BAS ? "100" : "@Mother.h@/2";
		Trou trou = new Trou(droite ? Direction.XPLUS : Direction.XMINUS);
		trou.setTrouType(TrouType.GENERIC);
		trou.setName("Embase " + charniere.getName());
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
		charniere.getBabies().add(trou);
		trou.recalculate();
	}

	/** les charnieres construites par le dernier create() */
	public List<Charniere> getListCharniere() {
		return listCharniere;
	}

	public Piece2D getPorte() {
		return porte;
	}

	public void setPorte(Piece2D porte) {
		Piece2D oldValue = this.porte;
		this.porte = porte;
		firePropertyChange("porte", oldValue, porte);
	}

	public boolean isHaut() {
		return haut;
	}

	public void setHaut(boolean haut) {
		boolean oldValue = this.haut;
		this.haut = haut;
		firePropertyChange("haut", oldValue, haut);
	}

	public boolean isBas() {
		return bas;
	}

	public void setBas(boolean bas) {
		boolean oldValue = this.bas;
		this.bas = bas;
		firePropertyChange("bas", oldValue, bas);
	}

	public boolean isMilieu() {
		return milieu;
	}

	public void setMilieu(boolean milieu) {
		boolean oldValue = this.milieu;
		this.milieu = milieu;
		firePropertyChange("milieu", oldValue, milieu);
	}
}
