/*
 * Reads modelId from EClass Quincaillerie and casts the stored value to UUID.
 */
package param.impl;

import java.util.UUID;
import param.Quincaillerie;

public class QuincaillerieImpl extends ParamObjectImpl implements Quincaillerie {
	public UUID getModelId() {
		return (UUID) get("modelId");
	}
}
