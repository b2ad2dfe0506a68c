/*
 * Holds a mutable point in three dimensions as public double coordinates, read and written either
 * directly or through the getters and setters.
 */
package dressing.model;

public class Point3D {
	public double x;
	public double y;
	public double z;

	/**
	 * Leaves x, y and z at 0.0, the Java default for double fields.
	 */
	public Point3D() {
	}

	public Point3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getZ() {
		return z;
	}

	public void setZ(double z) {
		this.z = z;
	}

	@Override
	public String toString() {
		return "Point3D [x=" + x + ", y=" + y + ", z=" + z + "]";
	}
}
