/*
 * A bill-of-materials entry with an id, a name and a count. Each setter stores the new value first
 * and then reports the old and new values through a PropertyChangeSupport shared by this entry and
 * its subclasses, so views bound to an article follow its changes.
 */
package dressing.model.stock;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.UUID;

/** A stock article of a bill of materials: the definition's id, its name and the number needed. */
public class Article {
	private UUID id;
	private String name;
	private int number;

	public UUID getId() {
		return id;
	}

	public void setId(UUID id) {
		UUID oldValue = this.id;
		this.id = id;
		firePropertyChange("id", oldValue, id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		String oldValue = this.name;
		this.name = name;
		firePropertyChange("name", oldValue, name);
	}

	public int getNumber() {
		return number;
	}

	/**
	 * The count is boxed for the event, and PropertyChangeSupport fires nothing for equal non-null
	 * values: setting 3 when the count is already 3 notifies no listener.
	 */
	public void setNumber(int number) {
		int oldValue = this.number;
		this.number = number;
		firePropertyChange("number", oldValue, number);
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
