/*
 * Two plain constants, HAUT and BAS, with no fields or methods.
 */
package dressing.model.types;

public enum EtagereReferenceType {
	HAUT,
	BAS
}
