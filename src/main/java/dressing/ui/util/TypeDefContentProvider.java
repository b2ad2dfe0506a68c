/*
 * Lists a TypeDef's elements for a structured viewer through one shared instance that holds no
 * state of its own.
 */
package dressing.ui.util;

import org.eclipse.jface.viewers.IStructuredContentProvider;

import param.TypeDef;

/** Gives a viewer the elements (values) of a TypeDef. */
public class TypeDefContentProvider implements IStructuredContentProvider {

	private static final TypeDefContentProvider instance = new TypeDefContentProvider();

	public static TypeDefContentProvider getInstance() {
		return instance;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		// The input must be a non-null TypeDef; anything else fails at the cast or at the call.
		return ((TypeDef) inputElement).getElements().toArray();
	}
}
