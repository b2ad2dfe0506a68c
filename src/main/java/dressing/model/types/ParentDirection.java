package dressing.model.types;

/**
 * Direction de la piece parent (pere) d'un usinage par rapport a la piece mere.
 */
public enum ParentDirection {
	XPLUS,
	XMINUS,
	YPLUS,
	YMINUS,
	ZPLUS,
	ZMINUS
}
