package dressing.model;

import jakarta.xml.bind.annotation.XmlTransient;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Entite observable : notifie ses auditeurs des changements de ses proprietes.
 */
public class ObservableEntity {

	@XmlTransient
	protected transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	public ObservableEntity() {
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void firePropertyChangeEvent(String propertyName, Object oldValue, Object newValue) {
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Notifie les auditeurs de cette entite ; les sous-classes remontent l'evenement a leur parent.
	 */
	public void propagatePropertyChangeEvent(String propertyName, Object oldValue, Object newValue) {
		firePropertyChangeEvent(propertyName, oldValue, newValue);
	}
}
