/*
 * Builds 4x4 libGDX transforms that use a panel piece's corners as local origins.
 * getPieceDimension and getMachineCoordSystem both order the piece's three outer sizes so that its
 * longest groove, if any, takes the first axis. getMachineCoordSystem then turns each corner into
 * a matrix that maps world points into a signed, corner-based frame. getPieceCoordinateSytem only
 * translates to each absolute corner position scaled by 1/100 and mirrors the diagonal. Each
 * static method reads the piece afresh, and instances simply wrap the resulting matrix.
 */
package dressing.mathutils;

import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import dressing.model.DesignObject3D;
import dressing.model.Piece2D;
import dressing.model.usinage.Rainure;

import java.util.ArrayList;

public class CoordinateSystem {

	
	/**
	 * This field is public, and the matrix constructor stores the caller's matrix itself rather
	 * than a copy.
	 */
	public Matrix4 transform ;
	private Vector3 origin ; 
	
	
	
	
	public CoordinateSystem(){
		this.transform = new Matrix4() ; 
		this.origin =new Vector3() ; 
	}
	
	
	/**
	 * The caller's vector is kept as origin, while setTranslation copies its values into the
	 * identity matrix. Later changes to the vector therefore do not move the transform.
	 */
	public CoordinateSystem(Vector3 origin){
		this.origin = origin ;
		this.transform = new Matrix4() ;
		 this.transform.setTranslation(origin) ;
	}
	
	public CoordinateSystem(Matrix4 transform){
		
		this.transform = transform ;
		
	}
	
	private Vector3 coordsOf(Vector3 p){
		
		return p.mul(transform) ; 
		
	}
	
	
	/**
	 * Returns the piece's sizes reordered as (length along the groove or longest side, middle
	 * size, thickness). Example: 600x400x18 with no groove gives (600, 400, 18). With the longest
	 * groove along Y, x becomes 400, z stays 18, and y = 1018 - 400 - 18 = 600.
	 */
	public static Vector3 getPieceDimension(Piece2D piece){
					
		
		
		double xdim = Math.max(Math.max(piece.getLongeurext(),piece.getHauteurext()), piece.getProfondeurext()) ; 
    	
    	
    	piece.getParentdesign().getDesignCaissonType() ;
    	
    	
		Rainure rainure=null ; 
		
		// Picks the longest Rainure child. On equal length, the groove whose axis dotted with the
		// piece sizes is larger wins: for 600x400x18, an X groove (600) beats a Y groove (400).
		// The strict > keeps the earlier groove when the dot products tie.
		for ( DesignObject3D child : piece.getChilds()){
			 if ( child instanceof Rainure){
				 Rainure rainureChild=(Rainure)child;
				 if (rainure != null){
					 if (rainureChild.getRainureLength()>rainure.getRainureLength())
						 rainure=rainureChild ; 
					 else if (rainureChild.getRainureLength() == rainure.getRainureLength()){
						 
						 
						 Vector3 xLocalV = rainureChild.getRainureAxe() ;
						 Vector3 xLocalY = rainure.getRainureAxe() ;
						 Vector3 piece_dim = new Vector3((float)piece.getLongeurext(), 
								 								(float)piece.getHauteurext(), 
								 								(float)piece.getProfondeurext()) ; 
						 
						 
						 rainure = xLocalV.dot(piece_dim) > xLocalY.dot(piece_dim) ? rainureChild : rainure ; 
					 }
				 }
				 else{
					 rainure=(Rainure)child ;
				 }
			 }
		 } 
		
		 // the length follows the axis of the longest groove
		 if (rainure != null  ){
			 
			 Vector3 vect=rainure.getRainureAxe() ;
			 
			 // The axis is matched by identity against the shared Vector3.X and Vector3.Y
			 // constants. Any other vector falls through to the depth.
			 if ( vect == Vector3.X)
	                xdim = piece.getLongeurext() ;
	            else if ( vect == Vector3.Y)
	                xdim = piece.getHauteurext() ; 
	            else 
	                xdim = piece.getProfondeurext() ;
			
		 }
		 
		 double zdim = Math.min(Math.min(piece.getLongeurext(), piece.getHauteurext()), piece.getProfondeurext()) ;
		 // The middle size is whatever remains of the sum after removing the chosen first size and
		 // the smallest size.
		 double ydim = (piece.getLongeurext()+piece.getHauteurext() +piece.getProfondeurext()) - xdim - zdim ; 
		 
		 return new Vector3((float) xdim, (float) ydim, (float) zdim) ; 
		 
		 
	}
	
	/**
	 * Returns one transform per corner of the piece, pairing each corner with the reflection at
	 * the same index. More than eight corners would make reflections.get throw
	 * IndexOutOfBoundsException.
	 */
	public static  ArrayList<CoordinateSystem> getMachineCoordSystem(Piece2D piece){
		
		 double xdim = Math.max(Math.max(piece.getLongeurext(),piece.getHauteurext()), piece.getProfondeurext()) ; 
	    double zdim = Math.min(Math.min(piece.getLongeurext(), piece.getHauteurext()), piece.getProfondeurext()) ; 
	    
	   piece.getParentdesign().getDesignCaissonType() ;
	    	
	    	
		Rainure rainure=null ; 
		 
		for ( DesignObject3D child : piece.getChilds()){
			 if ( child instanceof Rainure){
				 Rainure rainureChild=(Rainure)child;
				 if (rainure != null){
					 if (rainureChild.getRainureLength()>rainure.getRainureLength())
						 rainure=rainureChild ; 
					 else if (rainureChild.getRainureLength() == rainure.getRainureLength()){
						 
						 
						 Vector3 xLocalV = rainureChild.getRainureAxe() ;
						 Vector3 xLocalY = rainure.getRainureAxe() ;
						 Vector3 piece_dim = new Vector3((float)piece.getLongeurext(), 
								 								(float)piece.getHauteurext(), 
								 								(float)piece.getProfondeurext()) ; 
						 
						 
						 rainure = xLocalV.dot(piece_dim) > xLocalY.dot(piece_dim) ? rainureChild : rainure ; 
					 }
				 }
				 else{
					 rainure=(Rainure)child ;
				 }
			 }
		 } 
		
		Vector3 x;
		if (rainure != null)
					
			 x = rainure.getRainureAxe() ;
		else if(xdim == piece.getLongeurext()  )
					x = Vector3.X;
		else if(xdim == piece.getHauteurext()  )
					x = Vector3.Y;
		else
			 x= Vector3.Z;
		
		Vector3 z;
	
		if(zdim == piece.getLongeurext() )
					z=Vector3.X;
		else if(zdim == piece.getHauteurext() )
					z = Vector3.Y ; 
		 else
			 z=Vector3.Z;
		
		Vector3 y ; 		
		
		// For distinct unit axes, the remaining axis is (1,1,1) minus the other two. For example,
		// x = X and z = Z give y = (0,1,0).
		y = new Vector3(1,1,1).sub(x).sub(z);
		
		 ArrayList<Vector3> origins = piece.getCornersList() ;
		 ArrayList<Vector3> reflections = new ArrayList<>() ;
		/// I am enumerating all the posible reflections
		
			reflections.add(new Vector3(1, 1, 1)) ;
			reflections.add(new Vector3(1, 1, -1)) ;
			reflections.add(new Vector3(1, -1, 1)) ;
			reflections.add(new Vector3(1, -1, -1)) ;
			reflections.add(new Vector3(-1, 1, 1)) ;
			reflections.add(new Vector3(-1, 1, -1 )) ;
			reflections.add(new Vector3(-1, -1, 1)) ;
			reflections.add(new Vector3(-1, -1, -1)) ;
			
			
			

		ArrayList<CoordinateSystem> coordSystems = new ArrayList<>() ;
		int counter = 0 ;
		for  ( Vector3 origin : origins){
			
			Vector3 orientedX	,orientedY , orientedZ=new Vector3();
		
				// scl multiplies component-wise in world terms, so a reflection sign flips
				// whichever world component the local axis lies on.
				orientedX = x.cpy().scl(reflections.get(counter)) ;
				orientedY = y.cpy().scl(reflections.get(counter)) ;
				orientedZ= z.cpy().scl(reflections.get(counter)) ;
				
				float[] values = {orientedX.x,orientedX.y,orientedX.z,orientedY.x,orientedY.y,orientedY.z,orientedZ.x,orientedZ.y,orientedZ.z} ;
			
				
				// libGDX reads this array column-major, so the oriented axes become the matrix
				// columns. inv() then replaces the matrix in place with its inverse, which for
				// signed unit axes equals the transpose.
				Matrix3 rotationMatrix = new Matrix3(values) ;
			
				rotationMatrix =rotationMatrix.inv() ;
				
				
				
				
				
				// The finished transform maps a world point p to R⁻¹(p - origin). Example: with
				// identity axes, reflection (-1,1,1) and a corner at (600,0,0), the translation is
				// (600,0,0). Point (600,400,18) then maps to (0,400,18) and (0,0,0) maps to
				// (600,0,0), so x is measured back from that corner.
				Vector3 translation =origin.cpy().scl(-1) ;
				
				translation.mul(rotationMatrix) ; // the rotation to apply is the toppest one so the translation must be then changed ; 
				
				float [] val=rotationMatrix.getValues() ;
				// The array is laid out column-major: rotation in the upper-left 3x3, translation
				// in the last column, and a bottom row of (0,0,0,1).
				float [] vals= {val[0],val[1],val[2],0, val[3],val[4],val[5],0, val[6],val[7],val[8],0, translation.x,translation.y,translation.z,1} ;
				
				
				Matrix4 transform=new Matrix4(vals) ;
				
				
				CoordinateSystem coordSys = new CoordinateSystem(transform) ;
				
				coordSystems.add(coordSys) ; 
			
			
			counter++ ; 
			
			
		}
		
		
		return coordSystems ; 
		 
		 
	}
	
	public static  ArrayList<CoordinateSystem> getPieceCoordinateSytem(Piece2D piece){
		ArrayList<Vector3> origins = piece.getCornersList() ;
		 ArrayList<Vector3> reflections = new ArrayList<>() ;
		/// I am enumerating all the posible reflections
		
			reflections.add(new Vector3(1, 1, 1)) ;
			reflections.add(new Vector3(1, 1, -1)) ;
			reflections.add(new Vector3(1, -1, 1)) ;
			reflections.add(new Vector3(1, -1, -1)) ;
			reflections.add(new Vector3(-1, 1, 1)) ;
			reflections.add(new Vector3(-1, 1, -1 )) ;
			reflections.add(new Vector3(-1, -1, 1)) ;
			reflections.add(new Vector3(-1, -1, -1)) ;
			
			Matrix4 id =new Matrix4() ;
			
			
			

		ArrayList<CoordinateSystem> coordSystems = new ArrayList<>() ;
		int counter = 0 ;
		for  ( Vector3 origin : origins){
			
			
			// The translation is the corner plus the piece's absolute position, all scaled by
			// 1/100. id is copied each time so it stays the identity. Example: corner (0,0,0) at
			// absolute (100,50,0) gives translation (1, 0.5, 0).
			Matrix4 transform = id.cpy().setTranslation(origin.cpy().add((float) piece.getXPosABS(),(float) piece.getYPosABS(),(float) piece.getZPosABS()).scl(1/100f)) ;
			
			Vector3 c1 = new Vector3(transform.val[Matrix4.M00],transform.val[Matrix4.M10],transform.val[Matrix4.M20]) ;
			Vector3 c2 = new Vector3(transform.val[Matrix4.M01],transform.val[Matrix4.M11],transform.val[Matrix4.M21]) ;
			Vector3 c3= new Vector3(transform.val[Matrix4.M02],transform.val[Matrix4.M12],transform.val[Matrix4.M22]) ;
			
			// The identity's columns are scaled by the reflection signs and written back, leaving
			// a diagonal of ±1 in the rotation part.
			c1.scl(reflections.get(counter).x);
			c2.scl(reflections.get(counter).y);
			c3.scl(reflections.get(counter).z);
			
			transform.val[Matrix4.M00]=c1.x ;
			transform.val[Matrix4.M10]=c1.y ;
			transform.val[Matrix4.M20]=c1.z ;
			
			transform.val[Matrix4.M01]=c2.x ;
			transform.val[Matrix4.M11]=c2.y ;
			transform.val[Matrix4.M21]=c2.z ;
			
			transform.val[Matrix4.M02]=c3.x ;
			transform.val[Matrix4.M12]=c3.y ;
			transform.val[Matrix4.M22]=c3.z ;
			
			
			CoordinateSystem coordSys = new CoordinateSystem(transform) ;
			
			coordSystems.add(coordSys) ; 
			
			
			counter++;
		}
		
		
		return coordSystems ; 
		 
		
	}

	public static void main(String[] args) {

	}

}
