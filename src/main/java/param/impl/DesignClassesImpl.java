/*
 * Implements DesignClasses by returning the "designClasse" list held in ParamObjectImpl's keyed
 * storage.
 */
package param.impl;

import org.eclipse.emf.common.util.EList;
import param.DesignClasse;
import param.DesignClasses;

public class DesignClassesImpl extends ParamObjectImpl implements DesignClasses {
	public EList<DesignClasse> getDesignClasse() {
		return list("designClasse");
	}
}
