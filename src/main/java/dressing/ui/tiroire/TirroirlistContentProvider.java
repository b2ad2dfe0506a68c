/*
 * Returns a List input's elements as an array for a JFace structured viewer; input that is not a
 * List fails the cast.
 */
package dressing.ui.tiroire;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;

public class TirroirlistContentProvider implements IStructuredContentProvider {
	public Object[] getElements(Object inputElement) {
		return ((List<?>) inputElement).toArray();
	}

}
