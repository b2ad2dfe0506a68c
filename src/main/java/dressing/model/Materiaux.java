/*
 * Holds a panel material's name and its thickness in mm. Each setter tells the registered
 * PropertyChangeListeners about the change, passing "name" or "epaisseur" with the old and new
 * value.
 */
package dressing.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Materiau d'un panneau (ex. "MDF-18") avec son epaisseur en mm.
 */
public class Materiaux {
	private String name;
	private double epaisseur;

	public Materiaux() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		String oldValue = this.name;
		this.name = name;
		firePropertyChange("name", oldValue, name);
	}

	public double getEpaisseur() {
		return epaisseur;
	}

	public void setEpaisseur(double epaisseur) {
		double oldValue = this.epaisseur;
		this.epaisseur = epaisseur;
		// The doubles are boxed here. Setting the same thickness again fires no event, because
		// PropertyChangeSupport skips equal non-null old and new values.
		firePropertyChange("epaisseur", oldValue, epaisseur);
	}

	@Override
	public String toString() {
		// Only the name is returned, and it is null while no name has been set.
		return name;
	}

	protected transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}
}
