/*
 * Two kinds of back panel, each with a French display label.
 */
package dressing.model.types;

public enum DosType {
	DOSINTERIEUR{
		public String toString() {
			return "Dos interieur";
		}
	},

	DOSEXTERIEUR{
		public String toString() {
			return "Dos exterieur";
		}
	}
}
