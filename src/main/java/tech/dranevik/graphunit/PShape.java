package tech.dranevik.graphunit;

import java.awt.Color;
import java.io.Serializable;

/**
 * A filled shape placed at a DXF start point, with a size and a colour.
 */
public abstract class PShape extends PGraph implements Serializable {
	private static final long serialVersionUID = 352L;

	PointDXF Startpoint;
	Color color;
	int Width;
	int Height;

	public PShape() {
	}

}
