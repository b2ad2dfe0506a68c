/*
 * Two plain constants, FIXE and MOBILE, with no fields or behavior.
 */
package dressing.model.types;

public enum EtagereType {
	FIXE,MOBILE
}
