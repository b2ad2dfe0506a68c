/*
 * Fills a rounded rectangle in one color using the position, size and color fields that the
 * constructor sets. The corner arcs are 50 wide and 50 high.
 */
package tech.dranevik.graphunit;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.Serializable;

public class PRoundShape extends PShape implements Serializable{

	private static final long serialVersionUID = 352L;

	public PRoundShape(PointDXF ipoint,int iWidth,int iHeight,Color icolor)
	{
		Startpoint = ipoint;
		Width = iWidth;
		Height = iHeight;
		color = icolor;
	}
	@Override
	public void draw(Graphics g)
	{
		Graphics2D g2d = (Graphics2D) g;
		g2d.setColor(color);
		// The float start coordinates are truncated to int here, so 12.9 becomes 12.
		g2d.fillRoundRect((int)Startpoint.x, (int)Startpoint.y, Width, Height, 50, 50);
	}
}
