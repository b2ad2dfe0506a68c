/*
 * Three axes, each overriding toString with a French display label rather than its constant name.
 */
package dressing.model.types;

public enum SeprationAxe {
	YAXIS	{
		public String toString() {
			return "Horizontale";
		}
	},

	XAXIS	{
		public String toString() {
			return "Verticale";
		}
	},
	
	ZAXIS {
		public String toString() {
			return "Interieur";
		}
	}
}
