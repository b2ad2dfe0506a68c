package dressing.controller;

import dressing.model.Caisson;
import dressing.model.CaissonCuisine;
import dressing.model.types.CuisineCaissonType;

/**
 * Createur d'un caisson de cuisine : son type (bas, haut, colonne, ...), 600 mm de long par defaut, la hauteur et
 * la profondeur de la cuisine (la page impose 600 x 2050 x 560 a une colonne).
 */
public class CaissonCuisineCreator extends CaissonCreator {

	protected CuisineCaissonType caissoncuisinetype = CuisineCaissonType.Bas;

	public CaissonCuisineCreator() {
		longeur = 600;
	}

	@Override
	protected Caisson newCaisson() {
		CaissonCuisine caisson = new CaissonCuisine();
		caisson.setCaissoncuisinetype(caissoncuisinetype);
		return caisson;
	}

	@Override
	public CaissonCuisine getCaissonInstance() {
		return (CaissonCuisine) caissonInstance;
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
