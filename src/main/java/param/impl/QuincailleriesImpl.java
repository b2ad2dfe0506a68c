/*
 * Gives the live containment list of hardware instances, empty rather than null until items are
 * added.
 */
package param.impl;

import org.eclipse.emf.common.util.EList;
import param.QuincaillerieInstance;
import param.Quincailleries;

public class QuincailleriesImpl extends ParamObjectImpl implements Quincailleries {
	public EList<QuincaillerieInstance> getQuincailleries() {
		return list("quincailleries");
	}
}
