package tech.dranevik.graphunit;

import java.io.Serializable;

/**
 * Class which represent the DXF entity LINE
 */
public class PLineDXFEntity extends PGraph implements Serializable {

	private static final long serialVersionUID = 352L;
	public PointDXF Satrtpoint;
	public PointDXF EndPoint;

	public PLineDXFEntity(PointDXF Satrtpoint, PointDXF EndPoint) {
		this.Satrtpoint = Satrtpoint;
		this.EndPoint = EndPoint;
	}

	@Override
	public String getDXFLineEntetity() {
		// coordinates are floats and already print with a decimal part
		String s = "0\n" + "LINE\n" + "8\n" + "0\n";
		// Uses the same group codes as PLine. Nothing is appended to the values, so 12.5 is
		// written as 12.5.
		s = s + "10\n" + Satrtpoint.x + "\n";
		s = s + "20\n" + Satrtpoint.y + "\n";
		s = s + "11\n" + EndPoint.x + "\n";
		s = s + "21\n" + EndPoint.y + "\n";
		return s;
	}
}
