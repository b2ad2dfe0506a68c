/*
 * Holds one machining parameter: a display name, an equation key as its code, and a numeric value
 * kept as text. Each setter notifies the registered listeners with the property's name and its old
 * and new value.
 */
package dressing.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Parametre d'usinage : code = cle d'equation (ex. "@usin.porteJeu@"), value = valeur numerique (ex. "3").
 */
public class Parameters {
	private String name;
	private String code;
	private String value;

	public Parameters() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		String oldValue = this.name;
		this.name = name;
		firePropertyChange("name", oldValue, name);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		String oldValue = this.code;
		this.code = code;
		firePropertyChange("code", oldValue, code);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		String oldValue = this.value;
		this.value = value;
		// Listeners get no event when the new text equals the old one. A change where either side
		// is null always fires.
		firePropertyChange("value", oldValue, value);
	}

	@Override
	public String toString() {
		// The fields are joined as text, so a field that is not set prints as null. For example,
		// name "Jeu", code "@usin.porteJeu@" and value "3" give "Jeu @usin.porteJeu@ = 3".
		return name + " " + code + " = " + value;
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
