/*
 * Reads name and mechanicdesign from EClass MechanicDesignGroup, which is found by removing Impl
 * from this class name, through ParamObjectImpl.
 */
package param.impl;

import org.eclipse.emf.common.util.EList;
import param.MechanicDesign;
import param.MechanicDesignGroup;

public class MechanicDesignGroupImpl extends ParamObjectImpl implements MechanicDesignGroup {
	public String getName() {
		return (String) get("name");
	}

	public EList<MechanicDesign> getMechanicdesign() {
		return list("mechanicdesign");
	}
}
