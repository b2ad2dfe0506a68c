package dressing.controller;

import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base des createurs des assistants : un bean que le composite de l'assistant remplit (nom et dimensions en mm).
 * A chaque changement d'une propriete (hors "project.*") la page appelle create(), qui reconstruit un apercu de
 * l'element a partir des proprietes ou leve une exception au message lisible ; l'assistant ajoute l'element au
 * parent a la fin.
 */
public abstract class DesignCreator {

	protected String name = "";
	protected double longeur;
	protected double hauteur;
	protected double profondeur;

	/** reconstruit l'element a partir des proprietes courantes, sans l'ajouter a son parent */
	public abstract void create() throws DesignException, GeometricEngineException;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		String oldValue = this.name;
		this.name = name;
		firePropertyChange("name", oldValue, name);
	}

	public double getLongeur() {
		return longeur;
	}

	public void setLongeur(double longeur) {
		double oldValue = this.longeur;
		this.longeur = longeur;
		firePropertyChange("longeur", oldValue, longeur);
	}

	public double getHauteur() {
		return hauteur;
	}

	public void setHauteur(double hauteur) {
		double oldValue = this.hauteur;
		this.hauteur = hauteur;
		firePropertyChange("hauteur", oldValue, hauteur);
	}

	public double getProfondeur() {
		return profondeur;
	}

	public void setProfondeur(double profondeur) {
		double oldValue = this.profondeur;
		this.profondeur = profondeur;
		firePropertyChange("profondeur", oldValue, profondeur);
	}

	protected transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}
}
