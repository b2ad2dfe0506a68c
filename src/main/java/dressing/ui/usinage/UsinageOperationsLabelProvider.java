/*
 * Supplies table cell text for machining operations. The column index selects a property name from
 * UsinageCamEditorComposite.PROPS, and the matching Operation field is returned as text. No column
 * has an image.
 */
package dressing.ui.usinage;

import dressing.cam.model.Operation;
import dressing.model.usinage.Usinage;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;

/**
 * Les colonnes d'une opération d'usinage, dans l'ordre de UsinageCamEditorComposite.PROPS : nom, code, usinage,
 * outil, profondeur, pas, début, fin.
 */
public class UsinageOperationsLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableViewer viewer;
	private Usinage usin;

	/**
	 * @param viewer la table des opérations
	 * @param usin   l'usinage des opérations
	 */
	public UsinageOperationsLabelProvider(TableViewer viewer, Usinage usin) {
		this.viewer = viewer;
		this.usin = usin;
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// Elements must be Operation instances; any other type fails the cast.
		Operation op = (Operation) element;
		switch (UsinageCamEditorComposite.PROPS[columnIndex]) {
		case UsinageCamEditorComposite.NAME:
			return op.getName() == null ? "" : op.getName();
		case UsinageCamEditorComposite.CODE:
			return op.getCode() == null ? "" : op.getCode();
		case UsinageCamEditorComposite.USINAGE:
			// A missing usinage and a missing name both show as empty.
			return op.getUsin() == null || op.getUsin().getName() == null ? "" : op.getUsin().getName();
		case UsinageCamEditorComposite.TOOL:
			return op.getTool() == null ? "" : op.getTool().getName();
		case UsinageCamEditorComposite.DEPTH:
			// Numeric fields are formatted with String.valueOf, with no unit or rounding added.
			return String.valueOf(op.getDepth());
		case UsinageCamEditorComposite.STEP:
			return String.valueOf(op.getStep());
		case UsinageCamEditorComposite.START:
			return String.valueOf(op.getStart());
		// Any property not matched above, END included, shows the end value.
		default:
			return String.valueOf(op.getEnd());
		}
	}
}
