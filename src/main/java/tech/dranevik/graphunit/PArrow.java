/*
 * Serializable arrow with setters for two end points and a colour, and a draw method taking an AWT
 * Graphics.
 */
package tech.dranevik.graphunit;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

public class PArrow implements Serializable {
	private static final long serialVersionUID = 352l;
	
	public PArrow(){
	}
	public void	SetPoint1(int Point1x,int Point1y){
		
	}
	public void	SetPoint2(int Point2x,int Point2y){
	
	}
	/**Set Arrow color.*/
	public void	SetColor(Color icolor){
	
	}
	
	public void draw(Graphics g) {
		   }
}
