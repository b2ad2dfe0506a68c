/*
 * Typed read access to one mechanic design: each getter fetches the feature of the same name
 * through ParamObjectImpl's get or list, so the values live in EMF's dynamic storage.
 */
package param.impl;

import java.util.UUID;
import org.eclipse.emf.common.util.EList;
import param.Equation;
import param.MechanicDesign;
import param.MechanicDesignElment;
import param.MechanicPrivateParam;
import param.MechanicPublicParam;

public class MechanicDesignImpl extends ParamObjectImpl implements MechanicDesign {
	public UUID getModelId() {
		return (UUID) get("modelId");
	}

	public String getName() {
		return (String) get("name");
	}

	public String getDesignCaissonType() {
		return (String) get("designCaissonType");
	}

	/**
	 * Every list getter here returns EMF's live feature list, empty until filled. All four are
	 * containment lists, so adding an object moves it out of any former container.
	 */
	public EList<MechanicPublicParam> getPublicparam() {
		return list("publicparam");
	}

	public EList<MechanicPrivateParam> getPrivateparam() {
		return list("privateparam");
	}

	public EList<Equation> getEquation() {
		return list("equation");
	}

	public EList<MechanicDesignElment> getElement() {
		return list("element");
	}
}
