package dressing.controller;

import dressing.model.Charniere;
import dressing.model.DesignException;
import dressing.model.Piece2D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.CharniereType;

import java.util.ArrayList;
import java.util.List;

/**
 * Createur des charnieres (haut, bas, milieu) d'une porte de caisson. create() construit chaque charniere, qui
 * perce le trou de son boitier dans la porte et les deux trous de son embase dans le cote (Charniere.createSubElements,
 * comme pour les charnieres du caisson) : ce sont ses "babies", que la page retire apres chaque apercu et que la fin
 * de l'assistant garde. Les charnieres elles-memes ne sont pas ajoutees au caisson.
 */
public class CharniereCreator extends DesignCreator {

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
			}
		} catch (DesignException | GeometricEngineException e) {
			for (Charniere charniere : charnieres)
				charniere.supprimerBabies();
			throw e;
		}
		listCharniere = charnieres;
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
