/*
 * Models a volume that holds panels and other volumes, carrying its assembly type
 * (CAISSON_MONTAGE_L by default), its zone type, the MechanicDesign definition it came from, and
 * an error flag with a message. Every setter fires a property change with the old and new values.
 * setUpdatechildsPositions recalculates each direct child, and copy passes the assembly type, zone
 * type and definition on to the target after the superclass copy.
 */
package dressing.model;

import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.CaissonMontageType;
import dressing.model.types.Zone3DType;

import param.MechanicDesign;

/**
 * Un volume (caisson, dressing, zone) qui contient des panneaux et d'autres volumes.
 */
public class Space3D extends DesignObject3D {

	private static final long serialVersionUID = 1L;

	protected CaissonMontageType caissonMontageType = CaissonMontageType.CAISSON_MONTAGE_L;
	protected Zone3DType zonetype;
	protected MechanicDesign mechanicDesignDefinition;
	/**
	 * Set independently of errormsg; copy leaves both of them behind on the target.
	 */
	protected boolean errorexist;
	protected String errormsg = "";

	public Space3D() {
		super();
	}

	public CaissonMontageType getCaissonMontageType() {
		return caissonMontageType;
	}

	public void setCaissonMontageType(CaissonMontageType caissonMontageType) {
		CaissonMontageType oldValue = this.caissonMontageType;
		this.caissonMontageType = caissonMontageType;
		firePropertyChange("caissonMontageType", oldValue, caissonMontageType);
	}

	public Zone3DType getZonetype() {
		return zonetype;
	}

	public void setZonetype(Zone3DType zonetype) {
		Zone3DType oldValue = this.zonetype;
		this.zonetype = zonetype;
		firePropertyChange("zonetype", oldValue, zonetype);
	}

	/** la definition EMF a partir de laquelle ce volume a ete construit */
	public MechanicDesign getMechanicDesignDefinition() {
		return mechanicDesignDefinition;
	}

	public void setMechanicDesignDefinition(MechanicDesign mechanicDesignDefinition) {
		MechanicDesign oldValue = this.mechanicDesignDefinition;
		this.mechanicDesignDefinition = mechanicDesignDefinition;
		firePropertyChange("mechanicDesignDefinition", oldValue, mechanicDesignDefinition);
	}

	public boolean isErrorexist() {
		return errorexist;
	}

	public void setErrorexist(boolean errorexist) {
		boolean oldValue = this.errorexist;
		this.errorexist = errorexist;
		firePropertyChange("errorexist", oldValue, errorexist);
	}

	public String getErrormsg() {
		return errormsg;
	}

	public void setErrormsg(String errormsg) {
		String oldValue = this.errormsg;
		this.errormsg = errormsg;
		firePropertyChange("errormsg", oldValue, errormsg);
	}

	/**
	 * Recalcule les enfants (dimensions et positions) depuis leurs equations, apres un changement de ce volume.
	 */
	public void setUpdatechildsPositions() throws DesignException, GeometricEngineException {
		// Iterates over a snapshot of the child list, so a recalculation that adds or removes
		// children of this volume does not disturb the loop. The first child that throws stops the
		// remaining ones.
		for (DesignObject3D child : new java.util.ArrayList<>(getChilds())) {
			child.recalculate();
		}
	}

	@Override
	public DesignObject3D copy(DesignObject3D object)
			throws DesignException, GeometricEngineException, CloneNotSupportedException {
		// Copies the inherited state first, so the volume fields set below are applied on top of
		// it.
		super.copy(object);
		// A target of another type still gets the superclass copy but none of the volume fields.
		if (object instanceof Space3D) {
			Space3D space = (Space3D) object;
			space.setCaissonMontageType(getCaissonMontageType());
			space.setZonetype(getZonetype());
			space.setMechanicDesignDefinition(getMechanicDesignDefinition());
		}
		return object;
	}
}
