/*
 * A mutable float point used for DXF output. It can be built from AWT points, from another point,
 * or from int, float or double pairs, with doubles narrowed to float.
 */
package tech.dranevik.graphunit;

import dressing.cam.model.Rotationangle;

import java.awt.Point;
import java.io.Serializable;

public class PointDXF implements Serializable {

	private static final long serialVersionUID = 352L;
	public float x = 0;
	public float y = 0;

	public PointDXF(Point p) {
		this.x = p.x;
		this.y = p.y;

	}

	public PointDXF(PointDXF p) {
		this.x = p.x;
		this.y = p.y;
	}

	public PointDXF() {

	}

	public PointDXF(int x, int y) {
		this.x = x;
		this.y = y;

	}

	public PointDXF(float x, float y) {
		this.x = x;
		this.y = y;

	}

	public PointDXF(double x, double y) {
		this.x = (float) x;
		this.y = (float) y;

	}

	public PointDXF getLocation() {
		return new PointDXF(this.x, this.y);
	}

	void move(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Works on the argument p, not on this point. For angleRotation0 it returns p itself, and the
	 * other cases fill a new point. For example, (3,4) becomes (4,-3) for 90, (-4,3) for minus 90
	 * and (-3,-4) for 180. Any other value leaves the result at 0,0.
	 */
	public PointDXF rotate(PointDXF p, final Rotationangle anglerotation) {
		PointDXF pr = new PointDXF();
		if (anglerotation.equals(Rotationangle.angleRotation0))
			pr = p;
		if (anglerotation.equals(Rotationangle.angleRotation90)) {
			pr.x = p.y;
			pr.y = p.x * -1;
		}
		if (anglerotation.equals(Rotationangle.angleRotationMoin90)) {
			pr.x = p.y * -1;
			pr.y = p.x;
		}
		if (anglerotation.equals(Rotationangle.angleRotation180)) {
			pr.x = p.x * -1;
			pr.y = p.y * -1;

		}
		return pr;

	}

}
