/*
 * Draws a rectangle outline filled with parallel hatch lines at a chosen angle and spacing, with a
 * bold blue label centred inside. Both constructors store the rectangle and font, then build the
 * hatch path once through dohash. Changing angle, distance or rec afterwards leaves shape as it
 * was until dohash runs again. draw outlines rec and clips to it so the oversized hatch shows only
 * inside. It then draws the label and restores the earlier clip.
 */
package tech.dranevik.graphunit;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class HachedShape extends PGraph implements Serializable {
	private static final long serialVersionUID = 352;
	
	/**angle in degrees**/
	public double angle=45d;
	/**spacing between hatch lines**/
	public double distance=20d;
	public Shape shape;
	public float hatchStrokeWidth=0.1f;
	public Rectangle2D.Double rec;
	public Point Startpoint;
	public int Width;
	public int Height;
	public Color hatchColor= Color.black;	
	PText text;
	String texte=" ";
	Point temppoint;
	public int textsize=15;	
	public Font f;
	
    public HachedShape(Point ipoint, int iWidth, int iHeight){
		Startpoint=new Point();
		// Startpoint shares the caller's Point, so moving that point later shifts the label but
		// not rec.
		Startpoint=ipoint;
		Width=iWidth;
		Height=iHeight;
		rec=new Rectangle2D.Double(ipoint.x, ipoint.y, iWidth, iHeight);
		f = new Font("SansSerif", Font.BOLD, textsize);	
		dohash();
	}
    
    public HachedShape(Point ipoint, int iWidth, int iHeight,double iangle,double idistance,String itext){
		Startpoint=new Point();
		Startpoint=ipoint;
		Width=iWidth;
		Height=iHeight;
		rec=new Rectangle2D.Double(ipoint.x, ipoint.y, iWidth, iHeight);
		angle=iangle;	
		distance=idistance;
		texte=itext;
		f = new Font("SansSerif", Font.BOLD, textsize);
		dohash();
	}
    
    private void dohash() {
    	
        Path2D path = new Path2D.Double();
        
        //Get center of scaled rectangle
        Rectangle2D bounds = rec.getBounds2D();
        double cx = bounds.getCenterX();
        double cy = bounds.getCenterY();
        
        //Determine a long sloping line that will reach edges
        //of rectangle at any rotation angle.
        double d = Math.max(bounds.getHeight(), bounds.getWidth());
        
        // distance must be positive or this loop never ends; a 100x40 rectangle (d=100) with
        // distance 20 gives 10 lines, each 200 long and centred on cx.
        for(double y=cy-d; y<cy+d; y+=this.distance) { //equally spaced lines
            //Add line to path
            path.moveTo(cx - d, y);
            path.lineTo(cx + d, y);
        }
        
        //Rotate path
        double theta = this.angle*Math.PI/180.0;
        // Rotating about the centre keeps the band covering rec at any angle, since d is at least
        // half the diagonal; the default 45 degrees gives theta of about 0.785 rad.
        AffineTransform at = AffineTransform.getRotateInstance(
            theta, cx, cy); 
        shape=path.createTransformedShape(at);
    }
	
	public void draw(Graphics g) {
			
			Graphics2D g2d = (Graphics2D)g;	
						
			g2d.draw(rec);////draw rec border
			// The caller's clip is saved so it can be put back once the hatch and label are done.
			Shape clip = g2d.getClip();
			g2d.setClip(rec);////applique le hachage uniquement dans le rectangle		
			g2d.setColor(hatchColor);//couleur hachage
			g2d.draw(shape);//draw hash
				
			g2d.setFont(f);
			g2d.setColor(Color.BLUE);
			drawCenteredString(texte, Width,Height, g2d);
			g2d.setClip(clip);
			
	}
	

	
	
	/**
	 * Centres s in a w by h box whose top-left is Startpoint, so it assumes draw already set font
	 * f; e.g. ascent 12, descent 3 and h 40 put the baseline at 12+(40-15)/2 = 24 below
	 * Startpoint.y.
	 */
	public  void  drawCenteredString(String s, int w, int h,Graphics g) {
		int x;
		int y;
		Graphics2D g2d = (Graphics2D)g;
		temppoint=new Point();
		temppoint.x=Startpoint.x;
		temppoint.y=Startpoint.y;
		
		FontMetrics fm = g2d.getFontMetrics();
		
		// shrink the font until the text fits the width
		while(w-fm.stringWidth(s)<0){
			textsize--;
			f = new Font("SansSerif", Font.BOLD, textsize);	
			g2d.setFont(f);
			fm = g2d.getFontMetrics();
		}
		// Draws one point below the size that fits, but textsize keeps the fitting value, so
		// shrinking carries over to later draws.
		f = new Font("SansSerif", Font.BOLD, textsize - 1);	
		g2d.setFont(f);
		fm = g2d.getFontMetrics();
	    x = (w - fm.stringWidth(s)) / 2+temppoint.x;
	    y = fm.getAscent() + (h - (fm.getAscent() + fm.getDescent())) / 2+temppoint.y;
	    g2d.drawString(s, x, y);
	}
	
	
}
