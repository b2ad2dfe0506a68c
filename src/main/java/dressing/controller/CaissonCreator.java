package dressing.controller;

import dressing.model.Caisson;
import dressing.model.DesignException;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;

/**
 * Createur d'un caisson : son nom et sa longueur ; sa hauteur et sa profondeur sont celles de son parent (un
 * dressing, une cuisine).
 */
public class CaissonCreator extends DesignCreator {

	protected Space3D parent;
	protected Caisson caissonInstance;

	public CaissonCreator() {
	}

	@Override
	public void create() throws DesignException, GeometricEngineException {
		Caisson caisson = newCaisson();
		caisson.setName(name);
		caisson.setLongeurext(longeur);
		caisson.setLongeurextfree(true); // choisie : le parent ne la repartit pas
		caisson.setHauteurext(hauteur);
		caisson.setProfondeurext(profondeur);
		if (parent != null)
			caisson.updateMaterialFromParent(parent);
		caisson.createSubElements();
		caissonInstance = caisson;
	}

	/** le caisson vide que create() remplit */
	protected Caisson newCaisson() {
		return new Caisson();
	}

	public Caisson getCaissonInstance() {
		return caissonInstance;
	}

	public Space3D getParent() {
		return parent;
	}

	/** un nouveau parent donne au caisson sa hauteur et sa profondeur exterieures */
	public void setParent(Space3D parent) {
		Space3D oldValue = this.parent;
		if (parent == oldValue)
			return;
		this.parent = parent;
		if (parent != null) {
			setHauteur(parent.getHauteurext());
			setProfondeur(parent.getProfondeurext());
		}
		firePropertyChange("parent", oldValue, parent);
	}
}
