/*
 * Three door choices, each labelled in French by toString, which is the text the kitchen wizard's
 * combo shows.
 */
package dressing.model.types;

public enum PortType {
	FRANCAISE{
		public String toString() {
			return "Porte francaise";
		}
	},

	COULISSANTE{
		public String toString() {
			return "Porte coulissante";
		}
	},

	SANSPORTE{
		public String toString() {
			return "Sans porte";
		}
	}
}
