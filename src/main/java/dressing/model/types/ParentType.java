package dressing.model.types;

/**
 * Nature d'une piece parent (pere ou mere) d'un usinage.
 */
public enum ParentType {
	COTE,
	HAUT,
	BAS,
	DOS,
	ETAGERE,
	SEPARATEUR,
	PORTE,
	TIROIR
}
