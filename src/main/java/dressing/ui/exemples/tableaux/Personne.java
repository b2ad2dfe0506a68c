package dressing.ui.exemples.tableaux;

import java.util.Comparator;
import java.util.List;

/**
 * Une personne de l'exemple de tableau (TableViewControls).
 */
public class Personne {

	private String nom;
	private String prenom;
	private int age;
	private String branche;

	public Personne(String nom, String prenom, int age, String branche) {
		this.nom = nom;
		this.prenom = prenom;
		this.age = age;
		this.branche = branche;
	}

	public String getNom() {
		return nom;
	}

	public String getPrenom() {
		return prenom;
	}

	public int getAge() {
		return age;
	}

	public String getBranche() {
		return branche;
	}

	/**
	 * Trie la liste par nom, croissant si asc, sinon décroissant.
	 */
	public static void sortByName(List<Personne> personnes, boolean asc) {
		// A null name throws a NullPointerException once it is compared.
		Comparator<Personne> parNom = Comparator.comparing(Personne::getNom);
		// Sorts in place; List.sort is stable, so equal names keep their order in either
		// direction.
		personnes.sort(asc ? parNom : parNom.reversed());
	}

	/**
	 * Trie la liste selon l'ordre donné, croissant si asc, sinon décroissant.
	 */
	public static void sortBy(List<Personne> personnes, Comparator<Personne> ordre, boolean asc) {
		personnes.sort(asc ? ordre : ordre.reversed());
	}
}
