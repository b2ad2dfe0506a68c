/*
 * Reads a hardware instance: its contained Quincaillerie, its name and nombreFix.
 */
package param.impl;

import param.Quincaillerie;
import param.QuincaillerieInstance;

public class QuincaillerieInstanceImpl extends ParamObjectImpl implements QuincaillerieInstance {
	public Quincaillerie getQuincaillerie() {
		return (Quincaillerie) get("quincaillerie");
	}

	public String getName() {
		return (String) get("name");
	}

	public int getNombreFix() {
		// nombreFix is an EInt, whose default is 0, so the unboxing reads 0 until a value is set.
		return (Integer) get("nombreFix");
	}
}
