/*
 * Two plain constants, LEFT and RIGHT, with no fields or methods.
 */
package dressing.model.types;

public enum SupportMeubleHautType {
	LEFT, RIGHT
}
