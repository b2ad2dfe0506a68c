/*
 * Models a straight line segment that is both painted with Java2D and written out as a DXF LINE
 * entity. The styled constructors build the stroke and the Line2D shape once, and draw reuses
 * them. The DXF text is rebuilt from the stored endpoints on each call.
 */
package tech.dranevik.graphunit;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.io.Serializable;

public class PLine extends PGraph implements Serializable{
 
	private static final long serialVersionUID = 352L;
	public Color color; 
	public Point Satrtpoint;
	public Point EndPoint;
	Stroke LineStroke;
	Line2D LineShape;
	LinesTypes LType;
	
	/**
	 * Color and stroke are set on every call because the Graphics object is shared, so settings
	 * left by earlier drawing would otherwise apply to this line.
	 */
	@Override
	public void draw(Graphics g)
	{
		Graphics2D g2d = (Graphics2D) g;
		//Set the color of the line.
		g2d.setColor(color);
		g2d.setStroke(LineStroke);
		g2d.draw(LineShape);		
	}
	
	public PLine(Point Satrtpoint,Point EndPoint)
	{
		this.Satrtpoint =Satrtpoint;
		this.EndPoint = EndPoint;
	}
	/**
	 * Initialize a diagonal line
	 * 
	 * @param icolor
	 * @param iThikness
	 * @param ipointstart
	 * @param ipointend
	 */
	public PLine( Color icolor,int iThikness,Point ipointstart,Point ipointend)
	{
		LineStroke =  new BasicStroke(iThikness);
		this.color = icolor;
		Satrtpoint = new Point();
		EndPoint = new Point();
		Satrtpoint = ipointstart;
		EndPoint = ipointend;
		LType = LinesTypes.DIAGONAL;
		// The shape copies the coordinates as floats at this point, so later changes to the Point
		// objects do not move the drawn line.
		LineShape = new Line2D.Float(Satrtpoint.x, Satrtpoint.y, EndPoint.x, EndPoint.y);
	}
	/**
	 * Initialize a Vertical or Horizontal
	 * @param icolor
	 * @param iThikness
	 * @param iLType
	 * @param ipoint
	 * @param iDistance
	 */
	public PLine( Color icolor,int iThikness, LinesTypes iLType, Point ipoint, int iDistance)
	{
		LineStroke =  new BasicStroke(iThikness);
		this.color = icolor;
		Satrtpoint = new Point();
		EndPoint = new Point();
		// A horizontal line keeps y and adds iDistance to x, so start (10,20) with distance 30
		// ends at (40,20). A vertical line adds the distance to y instead, ending at (10,50).
		if(iLType.equals(LinesTypes.HORIZONTAL))
		{
			LType = LinesTypes.HORIZONTAL;
			Satrtpoint = ipoint;
			EndPoint.x =Satrtpoint.x +iDistance;
			EndPoint.y =Satrtpoint.y;
			LineShape = new Line2D.Float(Satrtpoint.x, Satrtpoint.y, EndPoint.x, EndPoint.y);
		}
		else if(iLType.equals(LinesTypes.VERTICAL)){
			LType = LinesTypes.VERTICAL;
			Satrtpoint = ipoint;
			EndPoint.x =Satrtpoint.x;
			EndPoint.y =Satrtpoint.y+iDistance;
			LineShape = new Line2D.Float(Satrtpoint.x, Satrtpoint.y, EndPoint.x, EndPoint.y);
		}
	}
	
	
	public Point getSatrtpoint() {
		return Satrtpoint;
	}
	public Point getEndPoint() {
		return EndPoint;
	}

	@Override
	public String getDXFLineEntetity() {
		// Integer coordinates get ".0" appended, so x 12 is written as 12.0 under group code 10.
		// Codes 11 and 21 carry the end point.
		String s="0\n"+"LINE\n"+"8\n"+"0\n";		
		s=s+"10\n"+Satrtpoint.x+".0\n";
		s=s+"20\n"+Satrtpoint.y+".0\n";
		s=s+"11\n"+EndPoint.x+".0\n";
		s=s+"21\n"+EndPoint.y+".0\n";
		return s;
	}
}
