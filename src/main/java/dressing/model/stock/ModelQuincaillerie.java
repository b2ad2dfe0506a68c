/*
 * Hardware line of a bill of materials, tied at construction to its hardware definition and to the
 * accessory line it serves. Both links are final, and id, name and count are inherited from
 * Article.
 */
package dressing.model.stock;

import param.QuincaillerieInstance;

/** Bill-of-materials line of the hardware (quincaillerie) an accessory needs. */
public class ModelQuincaillerie extends Article {
	private final QuincaillerieInstance definition;
	private final ModelAccessoire accessoire;

	public ModelQuincaillerie(QuincaillerieInstance definition, ModelAccessoire accessoire) {
		this.definition = definition;
		this.accessoire = accessoire;
	}

	public QuincaillerieInstance getDefinition() {
		return definition;
	}

	public ModelAccessoire getAccessoire() {
		return accessoire;
	}
}
