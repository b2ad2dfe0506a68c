/*
 * Three constants, each overriding toString to return a display label that differs from the
 * constant's name.
 */
package dressing.model.types;

public enum TirroirType {
	METABOX{
		public String toString() {
			return "Metabox";
		}
	},
	TENDENBOX{
		public String toString() {
			return "Tandembox";
		}
	},
	CLASSIC {
		public String toString() {
			return "Classique";
		}
	};
	
}
