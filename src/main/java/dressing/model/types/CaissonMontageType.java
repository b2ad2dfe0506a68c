/*
 * Two constants, each overriding toString to return a French display label instead of its name.
 */
package dressing.model.types;

public enum CaissonMontageType {
	CAISSON_MONTAGE_L{
		public String toString() {
			return "Coté porteur";
		}
	},

	CAISSON_MONTAGE_I{
		public String toString() {
			return "Bas porteur";
		}
	}
}
