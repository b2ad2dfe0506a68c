// Stand-in for Nebula's org.eclipse.nebula.widgets.tablecombo.TableCombo (Nebula is not served by any registry):
// a read-only combo whose drop-down is a Table; picking a row shows its text, closes the drop-down and notifies
// the combo's selection listeners. Only the members the project calls.
package org.eclipse.nebula.widgets.tablecombo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TypedListener;

public class TableCombo extends Composite {
	private final Label text;
	private final Label image;
	private final Shell popup;
	private final Table table;

	public TableCombo(Composite parent, int style) {
		super(parent, style | SWT.BORDER);
		GridLayout layout = new GridLayout(3, false);
		layout.marginHeight = layout.marginWidth = 1;
		setLayout(layout);
		image = new Label(this, SWT.NONE);
		text = new Label(this, SWT.NONE);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		Button arrow = new Button(this, SWT.ARROW | SWT.DOWN);
		popup = new Shell(getShell(), SWT.NO_TRIM | SWT.ON_TOP);
		popup.setLayout(new FillLayout());
		table = new Table(popup, SWT.SINGLE | SWT.FULL_SELECTION | SWT.V_SCROLL);
		table.addListener(SWT.Selection, e -> {
			refreshText();
			popup.setVisible(false);
			Event event = new Event();
			event.item = e.item;
			notifyListeners(SWT.Selection, event);
		});
		popup.addListener(SWT.Deactivate, e -> popup.setVisible(false));
		arrow.addListener(SWT.Selection, e -> dropDown(!popup.isVisible()));
		text.addListener(SWT.MouseDown, e -> dropDown(!popup.isVisible()));
		addListener(SWT.Dispose, e -> popup.dispose());
	}

	private void dropDown(boolean show) {
		if (show) {
			Rectangle bounds = getDisplay().map(getParent(), null, getBounds());
			int height = Math.min(10, Math.max(1, table.getItemCount())) * table.getItemHeight() + 4;
			popup.setBounds(bounds.x, bounds.y + bounds.height, Math.max(bounds.width, 120), height);
		}
		popup.setVisible(show);
	}

	/** Shows the selected row's text and image in the combo. */
	public void refreshText() {
		TableItem[] selection = table.getSelection();
		text.setText(selection.length == 0 ? "" : selection[0].getText());
		image.setImage(selection.length == 0 ? null : selection[0].getImage());
		layout();
	}

	public Table getTable() {
		return table;
	}

	public void addSelectionListener(SelectionListener listener) {
		TypedListener typed = new TypedListener(listener);
		addListener(SWT.Selection, typed);
		addListener(SWT.DefaultSelection, typed);
	}

	/**
	 * Nebula's TableCombo shows its text in a Text field that setEditable makes typable; this stub
	 * shows a Label, which can never be typed into, and only enables it, keeping it enabled
	 * whenever the combo itself is enabled.
	 */
	public void setEditable(boolean editable) {
		text.setEnabled(editable || isEnabled());
	}

	/** Makes the drop-down table show that many columns. */
	public void defineColumns(int numberOfColumns) {
		while (table.getColumnCount() < numberOfColumns) {
			new TableColumn(table, SWT.NONE).setWidth(200);
		}
	}

	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		Point size = super.computeSize(wHint, hHint, changed);
		size.x = Math.max(size.x, 120);
		return size;
	}
}
