package dressing.model;

import dressing.model.types.EppaiseurChant;

/**
 * Bande de chant collee sur la tranche d'un panneau.
 */
public class Chant {
	private String name;
	private EppaiseurChant epaisseur;

	public Chant() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public EppaiseurChant getEpaisseur() {
		return epaisseur;
	}

	public void setEpaisseur(EppaiseurChant epaisseur) {
		this.epaisseur = epaisseur;
	}
}
