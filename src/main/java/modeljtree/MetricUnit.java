package modeljtree;

/**
 * Unit of the dimensions of an operation tree (metric unit written with each operation).
 */
public enum MetricUnit {
	/**
	 * The only constant, so every tree's dimensions are in millimetres.
	 */
	mm
}
