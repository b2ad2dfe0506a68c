package dressing.model;

/**
 * Erreur de conception : un element ne peut pas etre cree, ajoute ou recalcule. Le message est affiche
 * tel quel a l'utilisateur.
 */
public class DesignException extends Exception {

	private static final long serialVersionUID = 1L;

	public DesignException(String message) {
		super(message);
	}
}
