/*
 * Fills a raised 3D rectangle and labels it in one of two ways chosen by the inherited
 * sizetypemodedimxdim flag. With the flag set, one caption reading name : W X H is centred.
 * Otherwise the width, height and name are drawn at fixed offsets. Position, size and colour are
 * fixed at construction. textsize is mutable, so a size shrunk to fit one draw stays shrunk later.
 */
package tech.dranevik.graphunit;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.io.Serializable;

public class PFill3DShape extends PGraph implements Serializable {
	private static final long serialVersionUID = 352L;

	String textcenterd;
	final private Point Startpoint;
	final private int Width;
	final private int Height;
	final private Color color;
	private Point temppoint;
	private int textsize=15;
	private Font f;
	
	public PFill3DShape(Point ipoint, int iWidth,int iHeight, Color icolor)
	{
		Startpoint=ipoint;
		Width=iWidth;
		Height=iHeight;
		color=icolor;
		textcenterd=" ";
	}
	
	public PFill3DShape(Point ipoint, int iWidth,int iHeight, Color icolor,String text,double sizescalefactor)
	{
		Startpoint=ipoint;
		Width=iWidth;
		Height=iHeight;
		color=icolor;
		textcenterd=text;
		// The field still holds 15 here, so a factor of 2 gives (int)7.5+1 = 8, and a factor below
		// 1 enlarges the text.
		this.textsize=(int)(textsize/sizescalefactor)+1;
	}

	
	public void draw(Graphics g) {
			
			Graphics2D g2d = (Graphics2D)g;
			g2d.setColor(color);
			g2d.fill3DRect(Startpoint.x, Startpoint.y,Width,Height, true);
			// Both branches set their own colour and font, so the fill colour does not carry into
			// the text.
			if(sizetypemodedimxdim) {
				drawCenteredString(textcenterd+" : "+Width+" X "+Height, Width, Height, g2d);
			}
			else
				drawDimensionString(textcenterd, Width, Height, g2d);

	}
	
	/**
	 * The width goes at mid-width 100 below the top, the height 100 in from the left at
	 * mid-height, and the name 50 in and 50 above the bottom. These offsets do not scale with the
	 * shape.
	 */
	public void drawDimensionString(String s, int w, int h, Graphics g) {
		Graphics2D g2d = (Graphics2D)g;
		temppoint=new Point();
		temppoint.x=Startpoint.x;
		temppoint.y=Startpoint.y;
		g2d.setColor(Color.black);

		f = new Font("Courier New", Font.PLAIN, piecefontsize);
		g2d.setFont(f);
		
		g2d.drawString(""+w, temppoint.x+w/2, temppoint.y+100);
		// A quarter turn counter-clockwise about the height's anchor makes it read upward; the
		// opposite rotation right after restores the transform for the name.
		g2d.rotate(-Math.PI/2, temppoint.x+100,temppoint.y+ h/2);
		g2d.drawString(""+h, temppoint.x+100, temppoint.y+h/2);
		g2d.rotate(Math.PI/2, temppoint.x+100, temppoint.y+h/2);
		
		f = new Font("SansSerif", Font.PLAIN, piecenamefontsize);
		g2d.setFont(f);
		g2d.drawString(""+s, temppoint.x+50, temppoint.y+h-50);
	}

    /**
     * A shape more than twice as tall as wide swaps w and h and draws the text a quarter turn
     * clockwise; e.g. 100x300 becomes w=300, h=100, so the text is fitted to the 300 length.
     */
    public void drawCenteredString(String s, int w, int h, Graphics g) {
    	int x;
        int y;
        boolean inversed=false;
        Graphics2D g2d = (Graphics2D)g;
        temppoint=new Point();
        temppoint.x=Startpoint.x;
        temppoint.y=Startpoint.y;
        g2d.setColor(Color.black);
        
        // tall shapes get the text drawn vertically
        if(h>2*w) {
            int tempvalue=w;
            w=h;
            h=tempvalue;
            inversed=true;
        }
        
        f = new Font("SansSerif", Font.PLAIN, textsize);
        g2d.setFont(f);
        FontMetrics fm = g2d.getFontMetrics();
        
        // Shrinks one point at a time until s fits w, and textsize keeps the reduced value for
        // later calls.
        while(w-fm.stringWidth(s)<0){
            textsize--;
            f = new Font("SansSerif", Font.PLAIN, textsize);
            g2d.setFont(f);
            fm = g2d.getFontMetrics();
        }
        f = new Font("SansSerif", Font.PLAIN, textsize);
        g2d.setFont(f);
        
        fm = g2d.getFontMetrics();
        if(!inversed) {
            
        x = (w - fm.stringWidth(s)) / 2+temppoint.x;
        y = fm.getAscent() + (h - (fm.getAscent() + fm.getDescent())) / 2+temppoint.y;
        
        g2d.drawString(s, x, y);
        }
        else {
            
            // In the swapped case the along-text offset goes on y and the across offset on x, so
            // the rotation about (x,y) lines the text up with the tall side.
            y = (w - fm.stringWidth(s)) / 2+temppoint.y;
            x = fm.getAscent() + (h - (fm.getAscent() + fm.getDescent())) / 2+temppoint.x;
            g2d.rotate(Math.PI/2, x, y);
            g2d.drawString(s, x, y+h/2);
            g2d.rotate(-Math.PI/2, x, y);
        }
        
    }
}
