/*
 * Design object treated as a pure accessory: it holds no children, reports zero size and position,
 * has no image and is not drawn. clone creates a new Accessoire and fills it through copy.
 */
package dressing.model;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class Accessoire extends DesignObject3D {

	@Override
	public boolean canHold(DesignObject3D child) {
		// juste un accessoire 

		return false;
	}

	@Override
	public double getXSize() {
		return 0;
	}

	@Override
	public double getYSize() {
		return 0;
	}

	@Override
	public double getZSize() {
		return 0;
	}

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

	/**
	 * Creates the childs list on first access, so this call never returns null.
	 */
	@Override
	public List getChildren() {
		if (childs==null)
			childs= new ArrayList();
		return childs;
	}

	@Override
	public BufferedImage getImage() {
		return null;
	}

	@Override
	public boolean isdrawable() {
		return false;
	}

	@Override
	public DesignObject3D clone() {
		Accessoire space=new Accessoire();
		space=(Accessoire) copy( space);
		return space;
	}
	/**
	 * Writes this object's parent, usage and constraint settings, parameters, outer and inner
	 * sizes with their free flags, name, materials, relative and absolute positions, props and ID
	 * onto the given object, then returns that same object. The equation systems are assigned by
	 * reference, so both objects share them. Children are not transferred, and the copy keeps the
	 * same ID.
	 */
	@Override
	public DesignObject3D copy(DesignObject3D object)  {
		
		
	object.setParentdesign(getParentdesign());
	 object.setUsineparam(getUsineparam());
	 object.setConstraintsparam(getConstraintsparam());
	 object.copyParams(getParams());
	 object.setLongeurext(getLongeurext());
	 object.setLongeurextfree(isLongeurextfree());
	 object.setProfondeurext(getProfondeurext());
 object.setProfondeurextfree(isProfondeurextfree());
 object.setHauteurext(getHauteurext());
 object.setHauteurextfree(isHauteurextfree());
 object.setLongeurint(getLongeurint());
 object.setProfondeurint(getProfondeurint());
 object.setHauteurint(getHauteurint());
 object.setName(getName());
 object.setBasematerial(getBasematerial());
 object.setBasematerialfree(isBasematerialfree());
 object.setBackmaterial(getBackmaterial());
 object.setBackmaterialfree(isBackmaterialfree());
 object.setFacadeMaterial(getFacadeMaterial());
 object.setFacadematerialfree(isFacadematerialfree());
 object.setXpos(getXpos());
 object.setYpos(getYpos());
 object.setZpos(getZpos());
 object.setXPosABS(getXPosABS());
 object.setYPosABS(getYPosABS());
 object.setZPosABS(getZPosABS());
 object.setProps(getProps());
 object.systemesequations=systemesequations;
 object.systemesequationsasparent=systemesequationsasparent;
 object.setID(getID());
 

	return object;
	}
}
