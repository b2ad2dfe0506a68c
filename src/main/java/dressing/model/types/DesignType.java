package dressing.model.types;

/**
 * Nature d'un element de design : GENERIC = calcule par ses equations (definition EMF),
 * sinon element integre calcule par le programme.
 */
public enum DesignType {
	STANDARD,
	GENERIC
}
