package dressing.model;

/**
 * Une etagere (ETAGERE_FIXE ou ETAGERE_MOBILE) : un panneau horizontal enfant direct d'un volume.
 */
public class Etagere extends Piece2D {

	private static final long serialVersionUID = 1L;

	public Etagere() {
		super();
	}
}
