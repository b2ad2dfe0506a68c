package dressing.controller;

import dressing.model.ConstraintParam;
import dressing.model.Cuisine;
import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;

/**
 * Createur d'une cuisine (assistant "ajouter votre cuisine") : nom, adresse, materiaux, type de porte et dimensions ;
 * la hauteur et la profondeur sont celles que prennent ses caissons. Elle est creee vide, aux dimensions minimales
 * d'un dressing.
 */
public class CuisineCreator extends DressingCreator {

	protected Cuisine cuisineInstance;

	public CuisineCreator() {
	}

	@Override
	public void create() throws DesignException, GeometricEngineException {
		Cuisine cuisine = new Cuisine();
		fill(cuisine);
		ConstraintParam c = cuisine.getConstraintsparam();
		if (longeur < c.getMIN_LONGEUR() || hauteur < c.getMIN_HAUTEUR() || profondeur < c.getMIN_PROFONDEUR())
			throw new DesignException("Les dimensions de la cuisine " + name + " sont inferieures au minimum ("
					+ c.getMIN_LONGEUR() + " x " + c.getMIN_HAUTEUR() + " x " + c.getMIN_PROFONDEUR() + " mm)");
		cuisineInstance = cuisine;
	}

	public Cuisine getCuisineInstance() {
		return cuisineInstance;
	}
}
