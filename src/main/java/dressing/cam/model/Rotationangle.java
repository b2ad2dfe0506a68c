/*
 * Enumerates four fixed rotation angle constants, with no fields or methods.
 */
package dressing.cam.model;

public enum Rotationangle {

	angleRotation0,
	angleRotation90,
	angleRotationMoin90,
	angleRotation180
}
