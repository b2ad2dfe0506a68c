// Stand-in for Nebula's org.eclipse.nebula.jface.tablecomboviewer.TableComboViewer (Nebula is not served by any
// registry): a JFace table viewer over the drop-down table of a TableCombo, so content and label providers,
// selection and selection listeners behave as in any StructuredViewer. Only the members the project calls.
package org.eclipse.nebula.jface.tablecomboviewer;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.swt.widgets.Composite;

public class TableComboViewer extends TableViewer {
	private final TableCombo tableCombo;

	public TableComboViewer(Composite parent, int style) {
		this(new TableCombo(parent, style));
	}

	private TableComboViewer(TableCombo tableCombo) {
		super(tableCombo.getTable());
		this.tableCombo = tableCombo;
		addSelectionChangedListener(e -> tableCombo.refreshText());
	}

	public TableCombo getTableCombo() {
		return tableCombo;
	}
}
