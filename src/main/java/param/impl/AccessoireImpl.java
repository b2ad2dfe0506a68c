/*
 * Implements Accessoire over ParamObjectImpl's keyed storage: each getter reads one key and casts
 * it, failing with ClassCastException on a mismatched type.
 */
package param.impl;

import java.util.UUID;
import param.Accessoire;
import param.Quincailleries;

public class AccessoireImpl extends ParamObjectImpl implements Accessoire {
	public UUID getModelId() {
		return (UUID) get("modelId");
	}

	public String getName() {
		return (String) get("name");
	}

	public Quincailleries getQuincailleries() {
		return (Quincailleries) get("quincailleries");
	}
}
