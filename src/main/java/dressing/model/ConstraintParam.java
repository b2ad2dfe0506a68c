/*
 * Holds adjustable sizing limits: minimum outer length, depth and height, minimum inner
 * cooking-space length, depth and height, a minimum fixed-shelf position, a minimum shelf spacing,
 * and a maximum length named PORT_MAX_LONGEUR. Defaults come from the field initializers. Each
 * setter saves the old value, stores the new one and reports the change through one shared
 * PropertyChangeSupport, so registered listeners see every edit made through the setters.
 */
package dressing.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ConstraintParam {
	/**
	 * These fields are package-private, so other classes in dressing.model can write them
	 * directly; such writes skip the setters and fire no event.
	 */
	double MIN_LONGEUR = 200 ;
	double MIN_PROFONDEUR = 200;
	double MIN_HAUTEUR = 200;
	
	double MIN_CUISSON_LONGEUR_INTERNE = 100;
	double MIN_CUISSON_PROFONDEUR_INTERNE = 100;
	double MIN_CUISSON_HAUTEUR_INTERNE = 100;

	double MIN_POSITION_ETAGERE_FIXE = 50 ;
	double MIN_ETAGERE_INTER_DISTANCE = 10 ;
	
	double PORT_MAX_LONGEUR = 600;

	public double getMIN_LONGEUR() {
		return MIN_LONGEUR;
	}
	/**
	 * No range check is made, so any double, including zero or a negative value, is stored and
	 * announced. The event name is the parameter's spelling "mIN_LONGEUR", not the field name, and
	 * every setter below follows the same rule.
	 */
	public void setMIN_LONGEUR(double mIN_LONGEUR) {
		double oldValue = MIN_LONGEUR;
		MIN_LONGEUR = mIN_LONGEUR;
		// PropertyChangeSupport fires nothing when the old and new values are equal, so setting
		// the current value again notifies no listener.
		firePropertyChange("mIN_LONGEUR",oldValue,MIN_LONGEUR);
	}
	
	public double getMIN_PROFONDEUR() {
		return MIN_PROFONDEUR;
	}
	public void setMIN_PROFONDEUR(double mIN_PROFONDEUR) {
		double oldValue = MIN_PROFONDEUR;
		MIN_PROFONDEUR = mIN_PROFONDEUR;
		firePropertyChange("mIN_PROFONDEUR",oldValue,MIN_PROFONDEUR);
	}
	
	public double getMIN_HAUTEUR() {
		return MIN_HAUTEUR;
	}
	public void setMIN_HAUTEUR(double mIN_HAUTEUR) {
		double oldValue = MIN_HAUTEUR;
		MIN_HAUTEUR = mIN_HAUTEUR;
		firePropertyChange("mIN_HAUTEUR",oldValue,MIN_HAUTEUR);
	}
	
	public double getMIN_CUISSON_LONGEUR_INTERNE() {
		return MIN_CUISSON_LONGEUR_INTERNE;
	}
	public void setMIN_CUISSON_LONGEUR_INTERNE(double mIN_CUISSON_LONGEUR_INTERNE) {
		double oldValue = MIN_CUISSON_LONGEUR_INTERNE;
		MIN_CUISSON_LONGEUR_INTERNE = mIN_CUISSON_LONGEUR_INTERNE;
		firePropertyChange("mIN_CUISSON_LONGEUR_INTERNE",oldValue,MIN_CUISSON_LONGEUR_INTERNE);
	}
	
	public double getMIN_CUISSON_PROFONDEUR_INTERNE() {
		return MIN_CUISSON_PROFONDEUR_INTERNE;
	}
	public void setMIN_CUISSON_PROFONDEUR_INTERNE(double mIN_CUISSON_PROFONDEUR_INTERNE) {
		double oldValue = MIN_CUISSON_PROFONDEUR_INTERNE;
		MIN_CUISSON_PROFONDEUR_INTERNE = mIN_CUISSON_PROFONDEUR_INTERNE;
		firePropertyChange("mIN_CUISSON_PROFONDEUR_INTERNE",oldValue,MIN_CUISSON_PROFONDEUR_INTERNE);
	}
	
	public double getMIN_CUISSON_HAUTEUR_INTERNE() {
		return MIN_CUISSON_HAUTEUR_INTERNE;
	}
	public void setMIN_CUISSON_HAUTEUR_INTERNE(double mIN_CUISSON_HAUTEUR_INTERNE) {
		double oldValue = MIN_CUISSON_HAUTEUR_INTERNE;
		MIN_CUISSON_HAUTEUR_INTERNE = mIN_CUISSON_HAUTEUR_INTERNE;
		firePropertyChange("mIN_CUISSON_HAUTEUR_INTERNE",oldValue,MIN_CUISSON_HAUTEUR_INTERNE);
	}
	
	public double getMIN_POSITION_ETAGERE_FIXE() {
		return MIN_POSITION_ETAGERE_FIXE;
	}
	public void setMIN_POSITION_ETAGERE_FIXE(double mIN_POSITION_ETAGERE_FIXE) {
		double oldValue = MIN_POSITION_ETAGERE_FIXE;
		MIN_POSITION_ETAGERE_FIXE = mIN_POSITION_ETAGERE_FIXE;
		firePropertyChange("mIN_POSITION_ETAGERE_FIXE",oldValue,MIN_POSITION_ETAGERE_FIXE);
	}
	
	public double getMIN_ETAGERE_INTER_DISTANCE() {
		return MIN_ETAGERE_INTER_DISTANCE;
	}
	public void setMIN_ETAGERE_INTER_DISTANCE(double mIN_ETAGERE_INTER_DISTANCE) {
		double oldValue = MIN_ETAGERE_INTER_DISTANCE;
		MIN_ETAGERE_INTER_DISTANCE = mIN_ETAGERE_INTER_DISTANCE;
		firePropertyChange("mIN_ETAGERE_INTER_DISTANCE",oldValue,MIN_ETAGERE_INTER_DISTANCE);
	}
	public double getPORT_MAX_LONGEUR() {
		return PORT_MAX_LONGEUR;
	}
	/**
	 * Its event name is "pORT_MAX_LONGEUR", again with a lowercase first letter.
	 */
	public void setPORT_MAX_LONGEUR(double pORT_MAX_LONGEUR) {
		double oldValue = PORT_MAX_LONGEUR;
		PORT_MAX_LONGEUR = pORT_MAX_LONGEUR;
		firePropertyChange("pORT_MAX_LONGEUR",oldValue,PORT_MAX_LONGEUR);
	}
	
	/**
	 * One support object with this instance as the event source serves every setter; transient
	 * keeps the listener list out of any serialized form.
	 */
	protected transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(
			this);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * A listener added here hears only events whose name matches exactly, so it must use the
	 * lowercase-first spellings passed by the setters.
	 */
	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName,
				listener);
	}

	/**
	 * The double values arrive boxed as Double; being protected, this lets subclasses send their
	 * own property names to the same listeners.
	 */
	protected void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
		propertyChangeSupport.firePropertyChange(propertyName, oldValue,
				newValue);
	}
	
	
}
