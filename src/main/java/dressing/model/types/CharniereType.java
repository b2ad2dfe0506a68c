/*
 * Three plain constants, HAUT, BAS and MILIEU, with no fields or methods.
 */
package dressing.model.types;

public enum CharniereType {
    HAUT, BAS,MILIEU
}
