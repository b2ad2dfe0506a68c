package dramelin;

import dressing.model.usinage.Usinage;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * La définition d'un accessoire (charnière, excentrique, coulisse ...) : son nom et ses parties, deux ou trois.
 * Chaque partie ({@link Part}) porte les usinages (rainures, cavités) que l'accessoire fait dans une pièce.
 * <p>
 * La définition en cours est la dernière créée : l'assistant de création en crée une, ses pages la retrouvent par
 * {@link #getInstance()}.
 */
public class Accessoirdefinition {

	/** La définition en cours. */
	private static Accessoirdefinition instance;

	/** Le nom de l'accessoire, nom de son fichier dans la bibliothèque des accessoires. */
	private String name = "";

	/** Les parties de l'accessoire, une par pièce. */
	private ArrayList<Part> partList = new ArrayList<Part>();

	protected transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	/**
	 * Une définition de deux parties vides, qui devient la définition en cours.
	 */
	public Accessoirdefinition() {
		partList.add(new Part());
		partList.add(new Part());
		instance = this;
	}

	/**
	 * @return la définition en cours (une nouvelle s'il n'y en a pas)
	 */
	public static Accessoirdefinition getInstance() {
		if (instance == null) {
			new Accessoirdefinition();
		}
		return instance;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		String oldValue = this.name;
		this.name = name;
		firePropertyChange("name", oldValue, name);
	}

	public List<Part> getPartList() {
		return partList;
	}

	public void setPartList(ArrayList<Part> partList) {
		ArrayList<Part> oldValue = this.partList;
		this.partList = partList;
		firePropertyChange("partList", oldValue, partList);
	}

	/**
	 * @return le nombre de parties de l'accessoire
	 */
	public int getNombreparties() {
		return partList.size();
	}

	/**
	 * Ajoute des parties vides ou retire les dernières parties pour en avoir ce nombre.
	 */
	public void setNombreparties(int nombreparties) {
		int oldValue = partList.size();
		while (partList.size() < nombreparties) {
			partList.add(new Part());
		}
		while (partList.size() > nombreparties) {
			partList.remove(partList.size() - 1);
		}
		firePropertyChange("nombreparties", oldValue, nombreparties);
	}

	/**
	 * Ajoute un usinage à la partie de cet index.
	 */
	public void addExtrusion(int index, Usinage usinage) {
		partList.get(index).getListExtrusion().add(usinage);
		firePropertyChange("partList", null, partList);
	}

	/**
	 * Retire ces usinages de la partie de cet index.
	 */
	public void removeExtrusions(int index, List<?> usinages) {
		partList.get(index).getListExtrusion().removeAll(usinages);
		firePropertyChange("partList", null, partList);
	}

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
