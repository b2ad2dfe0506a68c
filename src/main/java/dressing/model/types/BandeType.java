/*
 * Plain enum with two constants, BANDE_ARRIERE and BANDE_AVANT, and no behavior.
 */
package dressing.model.types;

public enum BandeType {
    BANDE_ARRIERE,
    BANDE_AVANT
}
