/*
 * Reads name and categorie from the dynamic EClass DesignClasse, whose name is this class name
 * with Impl removed, through ParamObjectImpl.
 */
package param.impl;

import org.eclipse.emf.common.util.EList;
import param.DesignClasse;
import param.MechanicDesignGroup;

public class DesignClasseImpl extends ParamObjectImpl implements DesignClasse {
	public String getName() {
		return (String) get("name");
	}

	public EList<MechanicDesignGroup> getCategorie() {
		return list("categorie");
	}
}
