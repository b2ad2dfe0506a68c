/*
 * A position given as a percentage or as fixed millimetres, with French labels.
 */
package dressing.model.types;

public enum PositionCalculationType {
	POURCENT{
		public String toString() {
			return "Pourcentage";
		}
	},

	FIX{
		public String toString() {
			return "Fixe (mm)";
		}
	}
}
