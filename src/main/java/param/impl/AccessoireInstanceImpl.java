/*
 * Reads AccessoireInstance values from ParamObjectImpl's keyed storage.
 */
package param.impl;

import param.Accessoire;
import param.AccessoireInstance;

public class AccessoireInstanceImpl extends ParamObjectImpl implements AccessoireInstance {
	public Accessoire getAccessoire() {
		return (Accessoire) get("accessoire");
	}

	public int getNombreFix() {
		// Unboxing throws NullPointerException when the stored Integer is null.
		return (Integer) get("nombreFix");
	}
}
