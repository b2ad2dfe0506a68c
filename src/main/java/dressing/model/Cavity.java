/*
 * Rectangular machining cavity that is output as a DXF outline on one face of its parent piece.
 * For a given machining plane, getWidth and getHight pick which two of its outer sizes lie in that
 * plane. getOrigin places its corner in the parent piece's 2D face coordinates, and
 * getDXFLineEntetity combines both into a rectangle. The rectangle is emitted as four lines or as
 * one closed polyline, depending on DXF_STATIC_VALUE.USE_POLYLINE.
 */
package dressing.model;

import com.badlogic.gdx.math.Vector3;

import dressing.cam.model.DXF_STATIC_VALUE;
import dressing.cam.model.PlanUsinage;
import dressing.cam.model.Rotationangle;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.usinage.Usinage;

import tech.dranevik.graphunit.PLineDXFEntity;
import tech.dranevik.graphunit.PointDXF;
import tech.dranevik.graphunit.PolyLineDXFEntity;

public class Cavity extends Usinage {

	public Cavity() {
	}

	@Override
	public boolean canHold(DesignObject3D child) {
		return false;
	}
	
	@Override
	public boolean isdrawable() {
		return false;
	}
	/**
	 * If copy throws, the stack trace is printed and the freshly created, uncopied Cavity is
	 * returned.
	 */
	@Override
	public Cavity clone() {
	Cavity support=new Cavity();
	try {
		support = (Cavity) copy( support);
	} catch (DesignException | GeometricEngineException | CloneNotSupportedException e) {
		e.printStackTrace();
	}
	return  support;
		

	}
	/**
	 * Width in the plane is the length for FRONT, BACK, TOP and DOWN, and the depth for LEFT and
	 * RIGHT. Any other plane gives 0, and a null plane throws NullPointerException from the
	 * switch.
	 */
	public double getWidth(PlanUsinage pl) {
		float width = 0;
		float height = 0;
		
		switch (pl) {
		
		case FRONT:
			width=(float) getLongeurext();
			height=(float) getHauteurext();
			break;
		case BACK:
			width=(float) getLongeurext();
			height=(float) getHauteurext();
			break;
		case LEFT:
			width=(float) getProfondeurext();
			height=(float) getHauteurext();
			break;
		case RIGHT:
			width=(float) getProfondeurext();
			height=(float) getHauteurext();
			break;
		case TOP:
			width=(float) getLongeurext();
			height=(float) getProfondeurext();
			break;
		case DOWN:
			width=(float) getLongeurext();
			height=(float) getProfondeurext();
			break;
		default:
			break;
		}
		
		return width;
	}

	/**
	 * Height in the plane is the outer height for FRONT, BACK, LEFT and RIGHT, and the depth for
	 * TOP and DOWN. Any other plane gives 0.
	 */
	public double getHight(PlanUsinage pl) {
		float width = 0;
		float height = 0;
	
		switch (pl) {
		
		case FRONT:
			width=(float) getLongeurext();
			height=(float) getHauteurext();
			break;
		case BACK:
			width=(float) getLongeurext();
			height=(float) getHauteurext();
			break;
		case LEFT:
			width=(float) getProfondeurext();
			height=(float) getHauteurext();
			break;
		case RIGHT:
			width=(float) getProfondeurext();
			height=(float) getHauteurext();
			break;
		case TOP:
			width=(float) getLongeurext();
			height=(float) getProfondeurext();
			break;
		case DOWN:
			width=(float) getLongeurext();
			height=(float) getProfondeurext();
			break;
		default:
			break;
		}
		
		
		
		return height;
	}
	public String getDXFLineEntetity(PlanUsinage persp,Rotationangle anglerotation,Piece2D parentPiece) {
		float width = (float) getWidth(persp) ;
		float height = (float) getHight(persp)  ;
		
		
		String s = "";

		PLineDXFEntity line1 = null;
		PLineDXFEntity line2 = null;
		PLineDXFEntity line3= null;
		PLineDXFEntity line4 = null;
		
		
		PointDXF origin=getOrigin(persp,  parentPiece);
		
					PointDXF p1=origin.getLocation();
						
	
					// Corners go counter-clockwise from the origin: p2 adds the width, p3 adds the
					// width and the height, and p4 adds only the height. Example: origin (450,0)
					// with a 50x30 cavity gives (450,0), (500,0), (500,30), (450,30).
					PointDXF p2=p1.getLocation();
					
					p2.x+=width;
					PointDXF p3=p2.getLocation();
					p3.y+=height;
					PointDXF p4=p1.getLocation();
					p4.y+=height;
					// Line mode draws the bottom, right, left and top edges separately and does
					// not use anglerotation. Polyline mode repeats p1 to close the loop and passes
					// the rotation on.
					if (!DXF_STATIC_VALUE.USE_POLYLINE) {
						line1 = new PLineDXFEntity(p1, p2) ;

						line2 = new PLineDXFEntity(p2, p3) ;
						
				 		line3 = new PLineDXFEntity(p1, p4) ;
						
						line4 = new PLineDXFEntity(p4, p3) ;
						s+= line1.getDXFLineEntetity();
						s+=line2.getDXFLineEntetity();
						s+= line3.getDXFLineEntetity();
						s+= line4.getDXFLineEntetity();
					}else {
						PolyLineDXFEntity poly=new PolyLineDXFEntity(true);
						poly.addVertices(p1);
						poly.addVertices(p2);
						poly.addVertices(p3);
						poly.addVertices(p4);
						poly.addVertices(p1);
						s+= poly.getDXFEntity(anglerotation);
					}
		
		
		return s;

	}
	

	/**
	 * Mirrors the position on faces seen from behind: BACK and RIGHT measure from the far side of
	 * the parent's width, and TOP from the far side of its height. Example: on BACK with parent
	 * width 600, xpos 100 and length 50, x = 600 - 100 - 50 = 450. Any other plane leaves (0,0).
	 */
	public 	PointDXF 	getOrigin(PlanUsinage persp,Piece2D piece2d) {
		PointDXF centre= new PointDXF(0, 0);
		float width = (float) piece2d.getWidth(persp) ;
		float height = (float) piece2d.getHight(persp)  ;
		

		
		switch (persp) {
		case FRONT:
			centre.x= (float) (getXpos());
			centre.y= (float) (getYpos());
			break;
			
		case BACK:
			centre.x= (float) (width-getXpos()- getLongeurext());
			centre.y= (float) (getYpos());
			break;
			
		case LEFT:
			centre.x= (float) (getZpos());
			centre.y= (float) (getYpos());
			break;
	
			
		case RIGHT:
			centre.x= (float) (width-getZpos()-getProfondeurext());
			centre.y= (float) (getYpos());
			break;
			
		case TOP:
			centre.x= (float) (getXpos());
			centre.y= (float) (height-getZpos()-getProfondeurext());
			break;
			
		case DOWN:
			centre.x= (float) (getXpos());
			centre.y= (float) (getZpos());
			break;

		default:
			break;
		}
		

	
		return centre;
	}
	/**
	 * Outer sizes as (length, height, depth) on x, y and z.
	 */
	@Override
	public Vector3 getSize() {
		float x = (float) getLongeurext() ;
		float y = (float) getHauteurext() ; 
		float z = (float) getProfondeurext()  ;

		return new Vector3(x,y,z) ; 
	}

}
