/*
 * Holds a string with its position, color and bold font, and paints it with drawString. Java2D
 * treats Startpoint as the left end of the text baseline. The setters change the fields that draw
 * reads, so the next draw call shows the new values.
 */
package tech.dranevik.graphunit;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.io.Serializable;

public class PText extends PGraph implements Serializable{

	private static final long serialVersionUID = 352L;
	public Color color; 
	public Point Startpoint =new Point();
	public int FontSize;
	public String TextToDraw;
	public Font TextFont;
	
	@Override
	public void draw(Graphics g)
	{
		Graphics2D g2d = (Graphics2D) g;
		g2d.setColor(color);
		g2d.setFont(TextFont);	
		g2d.drawString(TextToDraw,Startpoint.x,Startpoint.y);		
	}
	
	public PText(String iTextToDraw,Color icolor, int iSize,Point ipoint)
	{
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		env.getAvailableFontFamilyNames();
		
		TextFont = new Font("Goudy Handtooled BT", Font.BOLD, iSize);
		TextToDraw = iTextToDraw;
		Startpoint = ipoint;
		FontSize = iSize;
		color = icolor;
	}
	public PText(String iTextToDraw,Point ipoint)
	{
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		env.getAvailableFontFamilyNames();		
		TextFont = new Font("Goudy Handtooled BT", Font.BOLD, 15);
		TextToDraw = iTextToDraw;
		Startpoint = ipoint;
		FontSize = 15;
		color = Color.RED;
	}
	public void SetColor(Color icolor)
	{
		color = icolor;
	}
	public void SetPosxy(Point ipoint)
	{
		Startpoint = ipoint;
	}
	public void SetFontSize(int iSize)
	{
		FontSize = iSize;
		// deriveFont keeps the family and the bold style and changes only the size. Updating
		// FontSize alone would not change what draw renders, because draw reads TextFont.
		TextFont = TextFont.deriveFont((float) iSize);
	}
}
