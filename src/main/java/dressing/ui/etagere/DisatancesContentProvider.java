/*
 * Hands a viewer the elements of a List input as an array; any other input type throws
 * ClassCastException.
 */
package dressing.ui.etagere;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;

class DisatancesContentProvider implements IStructuredContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		return ((List<?>) inputElement).toArray();
	}

}
