/*
 * Four plain constants pairing BACK or FRONT with LEFT or RIGHT, with no behavior.
 */
package dressing.model.types;

public enum SupportMeubleBasType {
	BACK_LEFT,BACK_RIGHT,FRONT_LEFT,FRONT_RIGHT
}
