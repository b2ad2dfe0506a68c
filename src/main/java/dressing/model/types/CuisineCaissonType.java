/*
 * Eight plain constants with no fields or methods; they keep their mixed casing as written.
 */
package dressing.model.types;

public enum CuisineCaissonType {
	Bas,
	Bas_sousevier,
	haut,
	colonne,
	Bas_four,
	Porte_Pain,
	Porte_Boteille,
	Bloc_Tiroir
}
