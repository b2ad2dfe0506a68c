package dressing.model.stock;

import param.AccessoireInstance;

/** Bill-of-materials line of an accessory placed in a kitchen, made from its definition. */
public class ModelAccessoire extends Article {
	private final AccessoireInstance definition;

	public ModelAccessoire(AccessoireInstance definition) {
		this.definition = definition;
	}

	public AccessoireInstance getDefinition() {
		return definition;
	}
}
