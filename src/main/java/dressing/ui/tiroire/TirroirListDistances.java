/*
 * Mutable pair of a name and a distance for one tirroir entry. The no-argument constructor leaves
 * both fields null. tirroirDistance is a boxed Double, so it may be null, and unboxing it then
 * throws.
 */
package dressing.ui.tiroire;

public class TirroirListDistances {

	String tirroirNom;
	Double tirroirDistance;

	public String getTirroirNom() {
		return tirroirNom;
	}

	public void setTirroirNom(String tirroirNom) {
		this.tirroirNom = tirroirNom;
	}

	public Double getTirroirDistance() {
		return tirroirDistance;
	}

	public void setTirroirDistance(Double tirroirDistance) {
		this.tirroirDistance = tirroirDistance;
	}

	public TirroirListDistances(String tirroirNom, Double tirroirDistance) {
		super();
		this.tirroirNom = tirroirNom;
		this.tirroirDistance = tirroirDistance;
	}

	public TirroirListDistances() {
		super();
	}

}
