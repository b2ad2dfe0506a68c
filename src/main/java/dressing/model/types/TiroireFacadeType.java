/*
 * Two plain constants whose names match the two drawer facade constants in PieceType.
 */
package dressing.model.types;

public enum TiroireFacadeType {
	FACADE_INTERIEUR_TIROIR,
	FACADE_EXTERIEUR_TIROIR
}
