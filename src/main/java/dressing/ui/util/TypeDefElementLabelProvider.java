package dressing.ui.util;

import org.eclipse.jface.viewers.LabelProvider;

import param.TypeDefElement;

/** Labels the elements of a TypeDef by their name, or their key when they have none. */
public class TypeDefElementLabelProvider extends LabelProvider {

	private static final TypeDefElementLabelProvider instance = new TypeDefElementLabelProvider();

	public static TypeDefElementLabelProvider getInstance() {
		return instance;
	}

	@Override
	public String getText(Object element) {
		TypeDefElement typeDefElement = (TypeDefElement) element;
		return typeDefElement.getName() != null ? typeDefElement.getName() : typeDefElement.getKey();
	}
}
