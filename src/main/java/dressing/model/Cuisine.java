/*
 * A container that refreshes its cabinet children. Its update method applies this container's
 * material to each Caisson child and propagates the update into it. It records errors on both the
 * child and the container and stops at the first failure. When every child succeeds, it
 * repositions the children and announces "project.recalculate". Only CaissonCuisine and
 * Space3DFree children are accepted; the container itself is not drawn, sits at the origin and
 * takes its sizes from its outer dimensions.
 */
package dressing.model;

import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.PortType;

import java.awt.image.BufferedImage;
import java.util.List;

public class Cuisine extends Dressing {
	PortType porttype;
	
	

	/**
	 * Children that are not Caisson are skipped. On an exception the child and this container both
	 * get the message and "project.error" is fired. The exception is then rethrown, so later
	 * children are not updated, positions are not recomputed and children handled earlier keep
	 * their new state.
	 */
	public void update() throws Exception{

		for (DesignObject3D obj : this.getChilds())
		{
			if ( obj instanceof Caisson  )
			{
				Caisson cuis = (Caisson) obj;
				cuis.updateMaterialFromParent(this);
				try
				{
					cuis.propagateUpdateToChildrens(this);
					cuis.setErrorexist(false);
					cuis.setErrormsg("");
				}catch( Exception e)
				{
					cuis.setErrorexist(true);
					cuis.setErrormsg(e.getMessage());
					this.setErrorexist(true);
					this.setErrormsg(e.getMessage());
					firePropertyChange("project.error", null, true);
					throw e;
				}
			}
		}
		// Reached only when every Caisson child updated without an exception; the container's
		// error state is then cleared and listeners get this object as the new value.
		setUpdatechildsPositions();
		setErrorexist(false);
		setErrormsg("");
		firePropertyChange("project.recalculate", null, this);

	}

	

	/**
	 * Any other child type is refused, including other subclasses of Caisson that are not
	 * CaissonCuisine.
	 */
	public boolean canHold(DesignObject3D child)
	{

		if ( child instanceof CaissonCuisine  || child instanceof Space3DFree ) return true;

		return false;
	}

	public boolean isdrawable()
	{
		return false;
	}

	public PortType getPorttype() {
		return porttype;
	}

	public void setPorttype(PortType porttype) {
		
		PortType oldValue =  this.porttype;
		this.porttype = porttype;
		
		firePropertyChange("porttype", oldValue, porttype);
	}


	/**
	 * The header alone is printed to standard output, before the children's text is appended; the
	 * returned string holds the header plus every child's description in child order.
	 */
	public String printDescription() {
		String s="";
		s=s+" Cuisine "+getName()+"\n";
		s=s+" Longeur externe "+getLongeurext()+" mm \n";
		s=s+" Hauteur externe "+getHauteurext()+" mm \n";
		s=s+" Profondeur externe "+getProfondeurext()+" mm \n";
		s=s+" Longeur interne "+getLongeurint()+" mm \n";
		s=s+" Hauteur interne "+getHauteurint()+" mm \n";
		s=s+" Profondeur interne "+getProfondeurint()+" mm \n";

		s=s+"#################### Les sous elements ########## \n";
		System.out.println(s);

		for (DesignObject3D child : this.getChilds())
		{
			s=s+ child.printDescription();
		}
		return s;

	}

	@Override
	public double getXSize() {
		return getLongeurext();
	}

	@Override
	public double getYSize() {
		return getHauteurext();
	}

	@Override
	public double getZSize() {
		return this.getProfondeurext();
	}

	/**
	 * The position is always (0, 0, 0), so this container is the origin for its children.
	 */
	@Override
	public double getXPosition() {
		return 0;
	}

	@Override
	public double getYPosition() {
		return 0;
	}

	@Override
	public double getZPosition() {
		return 0;
	}



	@Override
	public List getChildren() {
		return this.getChilds();
	}

	@Override
	public BufferedImage getImage() {
		return null;
	}
	


	
	
	/**
	 * If copy throws, the stack trace is printed and the new Cuisine is returned as it stands.
	 */
	public DesignObject3D  clone ()
	{
		Cuisine space = new Cuisine();
		try
		{
			
			space = (Cuisine) copy(space);
		} catch (DesignException | GeometricEngineException | CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		
		return space;
	}
	
	/**
	 * ob must be a Cuisine or the cast throws ClassCastException. The superclass copies the shared
	 * state first, and then the same PortType reference is set on the copy, which fires a
	 * "porttype" event on it.
	 */
	public DesignObject3D  copy (DesignObject3D ob ) throws DesignException, GeometricEngineException, CloneNotSupportedException
	{
		
		Cuisine cuisine = (Cuisine)ob;
        
        
        cuisine = (Cuisine) super.copy(cuisine);
		
		cuisine.setPorttype(this.getPorttype());
		return cuisine;
		
		
	}

}
