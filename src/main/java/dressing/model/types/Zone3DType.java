package dressing.model.types;

/**
 * Represents a type of 3D Zone
 */
public enum Zone3DType {
	/**
	 * ZONEHAUT precedes ZONEBAS, so its ordinal is 0.
	 */
	ZONEHAUT,
	ZONEBAS;
}
