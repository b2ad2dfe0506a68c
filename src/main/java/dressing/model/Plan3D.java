package dressing.model;

/**
 * Boite alignee sur les axes : un intervalle par axe (null si vide).
 */
public class Plan3D {
	protected Intervale xinter;
	protected Intervale yinter;
	protected Intervale zinter;

	public Plan3D() {
	}

	public Plan3D(Intervale xinter, Intervale yinter, Intervale zinter) {
		this.xinter = xinter;
		this.yinter = yinter;
		this.zinter = zinter;
	}

	public Intervale getXinter() {
		return xinter;
	}

	public Intervale getYinter() {
		return yinter;
	}

	public Intervale getZinter() {
		return zinter;
	}
}
