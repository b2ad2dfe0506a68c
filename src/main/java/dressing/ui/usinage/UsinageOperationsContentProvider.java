/*
 * Returns the viewer input, which must be a List such as a Usinage's operations, as an array of
 * rows.
 */
package dressing.ui.usinage;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;

class UsinageOperationsContentProvider implements IStructuredContentProvider {
 

    @Override
    public Object[] getElements(Object inputElement) {
        return ((List) inputElement).toArray();
    }
 

}
