/*
 * A position measured from the start or the end, with French labels.
 */
package dressing.model.types;

public enum PositionReferenceType {
	DEBUT{
		public String toString() {
			return "Debut";
		}
	},

	FIN{
		public String toString() {
			return "Fin";
		}
	}
}
