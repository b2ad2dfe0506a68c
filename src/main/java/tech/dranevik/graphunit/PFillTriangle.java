/*
 * Fills a four-point polygon with a vertical edge of length base at the start point and a parallel
 * edge hauteur to the right spanning its middle three fifths; start (0,0), base 50, hauteur 20
 * gives (0,0), (20,10), (20,40), (0,50).
 */
package tech.dranevik.graphunit;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.io.Serializable;

public class PFillTriangle extends PShape implements Serializable{
	private static final long serialVersionUID = 352L;
	Polygon poly;
	
	public PFillTriangle(PointDXF ipoint, Color icolor, int base,int hauteur)
	{
		Startpoint=ipoint;
		color=icolor;
		poly=new Polygon();
		
		PointDXF Temp1=new PointDXF();
		PointDXF Temp2=new PointDXF();
		PointDXF Temp3=new PointDXF();
		Temp1.x=ipoint.x;
		Temp1.y=ipoint.y+base;
		
		
		Temp2.x=ipoint.x+hauteur;
		Temp2.y=ipoint.y+((Temp1.y-ipoint.y)/5);
		
		Temp3.x=ipoint.x+hauteur;
		Temp3.y=Temp2.y+3*(Temp1.y-ipoint.y)/5;
		
		// Points are truncated to int and added in order around the outline, so the edges never
		// cross.
		poly.addPoint((int)ipoint.x,(int)ipoint.y);
		poly.addPoint((int)Temp2.x,(int)Temp2.y);
		poly.addPoint((int)Temp3.x,(int)Temp3.y);
		poly.addPoint((int)Temp1.x,(int)Temp1.y);

	}

	
	public void draw(Graphics g) {
			
		Graphics2D g2d = (Graphics2D)g;
		g2d.setColor(this.color);
		
		g2d.fillPolygon(poly);
	}

}
