/*
 * Holds a circle as centre and radius and writes it as a DXF CIRCLE entity, passing the centre
 * through rotate first.
 */
package tech.dranevik.graphunit;

import dressing.cam.model.Rotationangle;

import java.io.Serializable;

public class PCircleDXFEntity2 extends PGraph implements Serializable{
	private static final long serialVersionUID = 352L;

public PointDXF center;
public PointDXF EndPoint;
public double radius=0;

	
	public PCircleDXFEntity2(PointDXF center,double radius){
		this.center=center;
		this.radius=radius;
	}
	
	public String getDXFLineEntetity(Rotationangle anglerotation) {
		
		
		PointDXF pcentre= new PointDXF(center.x,center.y);	
		PointDXF pr= pcentre.rotate(pcentre,anglerotation );	
		String s;	
		// DXF group codes: 0 entity type, 8 layer named 0, 10 and 20 centre x and y, 40 radius,
		// each on its own line.
		s="0\nCIRCLE\n8\n0\n";
		s+="10\n";
		s+=pr.x+"\n";
		
		s+="20\n";
		s+=pr.y+"\n";
		s+="40\n";
		s+=this.radius+"\n";
		return s;
	}

	
}
