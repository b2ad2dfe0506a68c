/*
 * Implements MechanicDesignElment over ParamObjectImpl's keyed storage; the facade type and
 * facade-free flag are written with set() under the same keys their getters read.
 */
package param.impl;

import org.eclipse.emf.common.util.EList;
import param.Equation;
import param.MechanicDesignElment;
import param.TypeDefElement;
import param.UsinageTrou;

public class MechanicDesignElmentImpl extends ParamObjectImpl implements MechanicDesignElment {
	public String getName() {
		return (String) get("name");
	}

	public String getPiecetype() {
		return (String) get("piecetype");
	}

	public EList<Equation> getEquation() {
		return list("equation");
	}

	public TypeDefElement getFacadeType() {
		return (TypeDefElement) get("facadeType");
	}

	public void setFacadeType(TypeDefElement value) {
		set("facadeType", value);
	}

	public boolean isFacadeTypeFree() {
		// Unboxing fails with NullPointerException if "facadeTypeFree" holds null.
		return (Boolean) get("facadeTypeFree");
	}

	public void setFacadeTypeFree(boolean value) {
		set("facadeTypeFree", value);
	}

	public EList<UsinageTrou> getUsinagetrou() {
		return list("usinagetrou");
	}
}
