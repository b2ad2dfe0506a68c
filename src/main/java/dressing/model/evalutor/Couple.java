package dressing.model.evalutor;

/**
 * Une equation donnee par un element : (cle, expression), ex. ("@this.posx@", "@Parent.l@/2").
 */
public class Couple<K extends String, V extends String> {
	private K key;
	private V expr;

	public Couple(K key, V expr) {
		this.key = key;
		this.expr = expr;
	}

	public K getKey() {
		return key;
	}

	public V getExpr() {
		return expr;
	}

	@Override
	public String toString() {
		return key + " = " + expr;
	}
}
