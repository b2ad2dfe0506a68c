package dressing.model.types;

/**
 * Axe de l'epaisseur d'une piece : HORIZONTAL = Y (etageres, haut, bas), VERTICAL = X (cotes),
 * PROUFOUND = Z (dos, portes).
 */
public enum Orientation {
	HORIZONTAL,
	VERTICAL,
	PROUFOUND
}
