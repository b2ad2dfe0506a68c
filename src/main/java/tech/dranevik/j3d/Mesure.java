package tech.dranevik.j3d;

import dressing.cam.model.PlanUsinage;
import dressing.model.Point3D;

/**
 * A dimension line between two points of a drawing: axe 0 measures along X,
 * axe 1 along Y. The level is the row where the line is drawn, so that two
 * dimensions that overlap are put on different levels.
 */
public class Mesure {

	private Point3D point1;
	private Point3D point2;
	private int axe;
	private double value;
	private double extra;
	private int level = 0;

	public Mesure(Point3D p1, Point3D p2, int axe, double value, double extra) {
		this.point1 = p1;
		this.point2 = p2;
		this.axe = axe;
		this.value = value;
		this.extra = extra;
	}

	public int getAxe() {
		return axe;
	}

	public double getValue() {
		return value;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Point3D getPoint1() {
		return point1;
	}

	/**
	 * @param plan the view
	 * @return the first point in the coordinates of the drawing of the view (the
	 *         y axis of the drawing goes down)
	 */
	public Point3D getConvertedPoin1tIn2D(PlanUsinage plan) {
		return switch (plan) {
		case FRONT -> new Point3D(point1.getX(), -point1.getY(), 0);
		case BACK -> new Point3D(-point1.getX(), -point1.getY(), 0);
		case LEFT -> new Point3D(point1.getZ(), -point1.getY(), 0);
		case RIGHT -> new Point3D(-point1.getZ(), -point1.getY(), 0);
		case TOP -> new Point3D(point1.getX(), point1.getZ(), 0);
		case DOWN -> new Point3D(point1.getX(), -point1.getZ(), 0);
		};
	}

	/** start of the measured interval along the axe */
	private double start() {
		return axe == 0 ? point1.getX() : point1.getY();
	}

	/**
	 * @param m an other mesure
	 * @return true when both mesures are along the same axe and their intervals
	 *         overlap (touching ends do not overlap)
	 */
	public boolean intersect(Mesure m) {
		if (m.axe != axe) {
			return false;
		}
		double min = Math.min(start(), start() + value);
		double max = Math.max(start(), start() + value);
		double mmin = Math.min(m.start(), m.start() + m.value);
		double mmax = Math.max(m.start(), m.start() + m.value);
		return min < mmax && mmin < max;
	}

	/**
	 * Two mesures are equal when they measure the same interval along the same
	 * axe: they would be drawn on the same place.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Mesure)) {
			return false;
		}
		Mesure m = (Mesure) obj;
		return axe == m.axe && start() == m.start() && value == m.value;
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(axe, start(), value);
	}

}
