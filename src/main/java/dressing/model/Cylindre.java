/*
 * Models an axis-aligned cylinder by its bounding box. From a start point, an end point and a
 * radius, createIntervals fills the inherited xinter, yinter and zinter. A Trou can also supply
 * these values, with its absolute position as the start.
 */
package dressing.model;

import dressing.model.usinage.Trou;

public class Cylindre  extends Plan3D{
	Point3D start;
	Point3D end;
	
	double raduis = 0;
	double diameter = 0;
	
	
	public Cylindre(Point3D start, Point3D end, double raduis)
	{
		this.start = start;
		this.end = end;
		
		this.raduis = raduis;
		this.diameter = raduis *2;
		
		this.createIntervals();
	}
	
	
	public Cylindre(Trou tr)
	{
		this.start = new Point3D(tr.getXPosABS(), tr.getYPosABS(), tr.getZPosABS());
		this.end = tr.getEndPoint();
		
		this.raduis = tr.getDiameter()/2;
		this.diameter = tr.getDiameter();
		
		this.createIntervals();
	}
	
	/**
	 * Leaves both points null and the radius 0 and builds no intervals.
	 */
	public Cylindre()
	{
		
	}
	
	/**
	 * The axis is the first coordinate that differs between start and end, tested in the order x,
	 * y, z. That axis gets the closed range of the two ends, and the other two get start ± radius.
	 * Example: start (0,10,20), end (50,10,20), radius 4 gives x [0,50], y [6,14], z [16,24]. If
	 * start equals end, no branch runs and the intervals are left unset.
	 */
	private void createIntervals()
	{
		
		
		
		if ( start.getX() != end.getX()) //horizental
		{
			this.xinter = new  Intervale( Math.min(start.getX(), end.getX()),true, Math.max(start.getX(), end.getX()), true);
			this.yinter = new  Intervale(start.getY()-raduis,true,start.getY()+raduis,true);
			this.zinter = new  Intervale(start.getZ()-raduis,true,start.getZ()+raduis,true);
		}else if ( start.getY() != end.getY())//vertical
		{
			
			this.yinter = new  Intervale( Math.min(start.getY(), end.getY()),true, Math.max(start.getY(), end.getY()), true);
			this.xinter = new  Intervale(start.getX()-raduis,true,start.getX()+raduis,true);
			this.zinter = new  Intervale(start.getZ()-raduis,true,start.getZ()+raduis,true);
		}else if( start.getZ() != end.getZ()) //depth
		{
			this.zinter = new  Intervale( Math.min(start.getZ(), end.getZ()),true, Math.max(start.getZ(), end.getZ()), true);
			this.xinter = new  Intervale(start.getX()-raduis,true,start.getX()+raduis,true);
			this.yinter = new  Intervale(start.getY()-raduis,true,start.getY()+raduis,true);
		
			
		}
	}
	
	
	
	

}
