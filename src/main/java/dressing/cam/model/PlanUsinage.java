package dressing.cam.model;

/**
 * Les six plans (vues) d'une pièce pour l'usinage et le dessin 2D.
 * <ul>
 * <li>FRONT / BACK : longueur (X) x hauteur (Y), BACK vu en miroir selon X ;</li>
 * <li>LEFT / RIGHT : profondeur (Z) x hauteur (Y), RIGHT vu en miroir selon Z ;</li>
 * <li>TOP / DOWN : longueur (X) x profondeur (Z).</li>
 * </ul>
 */
public enum PlanUsinage {
	FRONT, BACK, LEFT, RIGHT, TOP, DOWN
}
