/*
 * Holds the list of kitchens of a kitchen scene project. Replacing the whole list fires a
 * "kitchens" change event, while edits made on the returned list fire nothing.
 */
package dressing.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Projet de cuisines (scene 3D) : contient les cuisines.
 */
public class ZaldaLixProject extends ObservableEntity {

	private List<Kitchen> kitchens = new ArrayList<>();

	public ZaldaLixProject() {
	}

	public List<Kitchen> getKitchens() {
		return kitchens;
	}

	public void setKitchens(List<Kitchen> kitchens) {
		List<Kitchen> oldValue = this.kitchens;
		this.kitchens = kitchens;
		firePropertyChangeEvent("kitchens", oldValue, kitchens);
	}
}
