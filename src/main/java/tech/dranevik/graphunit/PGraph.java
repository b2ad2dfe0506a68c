/*
 * Base for drawable pieces, holding shared label settings: piece and name font sizes (70 each), a
 * dimension caption flag, a DimensionPrintType and a DXF-line flag. draw does nothing here, and
 * HachedShape and PFill3DShape replace it. getDXFLineEntetity returns an empty string. The helpers
 * change points in place.
 */
package tech.dranevik.graphunit;

import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;

public abstract class PGraph implements Serializable {
	private static final long serialVersionUID = 352L;
	
	int piecefontsize=70;
	int piecenamefontsize=70;
	/**
	 * When true, PFill3DShape draws one name : W X H caption instead of separate dimension
	 * strings.
	 */
	boolean sizetypemodedimxdim=false;
	
	DimensionPrintType type=DimensionPrintType.TOP_LEFT_DIMESION_NOMENC;
	boolean drawDXFLine=false;
		
	public PGraph()
	{
	
	}
	
		
	public void draw(Graphics g) {
	   }
	
	

	public void setPiecefontsize(int piecefontsize) {
		this.piecefontsize = piecefontsize;
	}

	public void setPiecenamefontsize(int piecenamefontsize) {
		this.piecenamefontsize = piecenamefontsize;
	}

	public int getPiecefontsize() {
		return piecefontsize;
	}

	public int getPiecenamefontsize() {
		return piecenamefontsize;
	}

	public boolean isSizetypemodedimxdim() {
		return sizetypemodedimxdim;
	}

	public void setSizetypemodedimxdim(boolean sizetypemode) {
		this.sizetypemodedimxdim = sizetypemode;
	}
	
	public DimensionPrintType getType() {
		return type;
	}

	public void setType(DimensionPrintType type) {
		this.type = type;
	}



	public String getDXFLineEntetity() {
		String s="";	
		return s;
	}
	
	
	

	public boolean isDrawDXFLine() {
		return drawDXFLine;
	}

	public void setDrawDXFLine(boolean drawDXFLine) {
		this.drawDXFLine = drawDXFLine;
	}

	/**Invert Coordinate.*/
	public void   InvertCodanate(Point p)
	{
     // Negates both coordinates in place, mirroring through the origin: (3,-4) becomes (-3,4).
     p.move(p.x*-1, p.y*-1);		
	}
	
	public void   InvertCodanate(PointDXF p)
	{
     p.move(p.x*-1, p.y*-1);		
	}
	
	public void   InvertYCodanate(PointDXF p)
	{
     // Mirrors across the x axis only, leaving x unchanged.
     p.move(p.x, p.y*-1);		
	}

	public void   SCALEYCodanate(PointDXF p,float scalevalue)
	{
     // Passes x unchanged and y plus scalevalue to move, a shift and not a scaling: y 10 with 2.5
     // gives 12.5.
     p.move(p.x, p.y+scalevalue);		
	}
}
