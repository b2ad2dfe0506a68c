package dressing.ui.configuration;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;

/**
 * Structured content provider whose input is a list.
 * 
 */
class ParametersContentProvider implements IStructuredContentProvider {

	/**
	 * The input must be a List, or the cast throws.
	 */
	public Object[] getElements(Object inputElement) {
		return ((List<?>)inputElement).toArray();
	}
	
}
