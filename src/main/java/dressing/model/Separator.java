package dressing.model;

/**
 * Un separateur fixe (SEPRATEUR_NORMAL, ou SEPRATEUR_TRANSVERSANT qui traverse le dos) qui partage un volume
 * suivant son axe.
 */
public class Separator extends Piece2D {

	private static final long serialVersionUID = 1L;

	public Separator() {
		super();
	}
}
