/*
 * Collects vertices in insertion order and emits them as one DXF POLYLINE. The output is a fixed
 * header, then one VERTEX per point rotated by the given angle, then SEQEND.
 */
package tech.dranevik.graphunit;

import dressing.cam.model.Rotationangle;

import java.util.ArrayList;

public class PolyLineDXFEntity {

	private static final long serialVersionUID = 352L;
	static String START_POLY_LINE = "0\n" + "POLYLINE\n" + "  6\n" + "SOLID\n" + "  8\n" + "0\n" + " 66\n" + "1\n"
			+ " 10\n" + "0.0\n" + " 20\n" + "0.0\n" + " 30\n" + "0.0\n" + " 70\n" + "8\n";
	static String END_POLY_LINE = "  0\n" + "SEQEND\n";

	ArrayList<PointDXF> vertices = new ArrayList<PointDXF>();
	boolean closed = true;

	public PolyLineDXFEntity(boolean closed) {
		this.closed = closed;
	}

	public void addVertices(PointDXF p) {
		vertices.add(p);
	}

	public String getDXFEntity(final Rotationangle anglerotation) {

		String s = "";
		s = s + START_POLY_LINE;
		for (PointDXF p : vertices) {
			s = s + getVerticeDXFEntity(p, anglerotation);
		}
		s = s + END_POLY_LINE;
		return s;
	}

	private String getVerticeDXFEntity(final PointDXF p, final Rotationangle anglerotation) {
		PointDXF pr = p.rotate(p, anglerotation);
		String s = "";
		// Group codes 10 and 20 carry the rotated X and Y, and Z is always written as 0.0 under
		// code 30. The stored vertex itself is not modified.
		s = s + "0\n" + "VERTEX\n" + "8\n" + "0\n" + " 10\n" + pr.x + "\n 20\n" + pr.y + "\n 30\n" + "0." + "0\n";
		return s;
	}
}
