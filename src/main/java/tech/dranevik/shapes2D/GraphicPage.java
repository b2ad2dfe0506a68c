/*
 * Abstract base for a page that renders a held object onto a Graphics2D, either through draw or at
 * full scale through drawfullscale, both left to subclasses. The page keeps layout values for
 * subclasses: x and y offsets defaulting to 200, a string offset of 50, three integer sizes
 * defaulting to 70, 80 and 70, a translation pair and a dimension print type. Setters store values
 * as given, with no range check.
 */
package tech.dranevik.shapes2D;

import java.awt.Graphics2D;

import tech.dranevik.graphunit.DimensionPrintType;

public abstract class GraphicPage {

	Object plaquetoprint;

	int xoffset = 200;
	int yoffset = 200;

	int Stringoffset = 50;

	
	/**
	 * Only the three-argument constructor sets these; the one-argument constructor leaves both at
	 * the int default of 0.
	 */
	int xtranslation, ytranslation;
	int piecepolice =70;
	int cotepolice = 80;
	
	
	int piecenamepolice = 70;
	

	/**
	 * Stays null until setDimensionPrintType is called, since no constructor assigns it.
	 */
	DimensionPrintType dimensionPrintType;

	public GraphicPage(Object plaquetoprint)
	{
		this.plaquetoprint = plaquetoprint;
	}
	
	public void setPiecenamepolice( int piecenamepolice) {
		this.piecenamepolice = piecenamepolice;
	}
	
	public void setPiecepolice(int piecepolice) {
		this.piecepolice = piecepolice;
	}
	
	
	public int getPiecenamepolice() {
		return piecenamepolice;
	}
	public int getPiecepolice() {
		
		return piecepolice;
	}
	
	public GraphicPage(Object plaquetoprint, int xtranslation, int ytranslation)
	{
		this.plaquetoprint = plaquetoprint;
		this.xtranslation = xtranslation;
		this.ytranslation = ytranslation;
	}

	
    public abstract void draw( Graphics2D g2);
    public abstract void drawfullscale(Graphics2D g2);
	public int getXoffset() {
		return xoffset;
	}

	public void setXoffset(int xoffset) {
		this.xoffset = xoffset;
	}

	public int getYoffset() {
		return yoffset;
	}

	public void setYoffset(int yoffset) {
		this.yoffset = yoffset;
	}

	public int getStringoffset() {
		return Stringoffset;
	}

	public void setStringoffset(int stringoffset) {
		Stringoffset = stringoffset;
	}

	public int getCotepolice() {
		return cotepolice;
	}

	public void setCotepolice(int cotepolice) {
		this.cotepolice = cotepolice;
	}

	public DimensionPrintType getDimensionPrintType() {
		return dimensionPrintType;
	}

	public void setDimensionPrintType(DimensionPrintType dimensionPrintType) {
		this.dimensionPrintType = dimensionPrintType;
	}
	
}
