/*
 * Five plain constants, four sized values plus NONE; none carries a numeric field.
 */
package dressing.model.types;

public enum EppaiseurChant {
	QUAT_DIXIEME,
	HUIT_DIXIEME,
	DIXDIXIEME,
	VINGTDIXIEME,
	NONE
}
