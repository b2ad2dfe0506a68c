package dressing.ui.etagere;

import dressing.controller.EtagereCreator;
import dressing.model.EtagereDistances;
import dressing.ui.util.DoubleCellEditor;

import java.beans.PropertyChangeListener;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;

/**
 * La table des distances des etageres : chaque etagere a sa distance (mm) de la precedente, ou du bas (ou du haut)
 * de l'interieur pour la premiere. Elle suit le nombre d'etageres du createur.
 */
public class EtagereCompositeSecondPage extends Composite {

	private EtagereCreator etgCreator = new EtagereCreator();
	private PropertyChangeListener pcl = evt -> {
		if (evt.getPropertyName().equals("listDistance") && !getTableViewer().getTable().isDisposed())
			getTableViewer().setInput(etgCreator.getListDistance());
	};
	private Label lblDistances;
	private TableViewer tableViewer;
	private Table table;
	private TableViewerColumn tableViewerColumn_nom;
	private TableViewerColumn tableViewerColumn_distance;

	public EtagereCompositeSecondPage(Composite parent, int style, EtagereCreator newEtgCreator) {
		this(parent, style);
		setEtgCreator(newEtgCreator);
	}

	public EtagereCompositeSecondPage(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(1, false));

		lblDistances = new Label(this, SWT.NONE);
		lblDistances.setText("Distance de chaque \u00E9tag\u00E8re \u00E0 la pr\u00E9c\u00E9dente (mm)");

		tableViewer = new TableViewer(this, SWT.BORDER | SWT.FULL_SELECTION);
		table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		tableViewerColumn_nom = new TableViewerColumn(tableViewer, SWT.NONE);
		tableViewerColumn_nom.getColumn().setWidth(150);
		tableViewerColumn_nom.getColumn().setText("Etag\u00E8re");
		tableViewerColumn_nom.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((EtagereDistances) element).getEtagereNom();
			}
		});

		tableViewerColumn_distance = new TableViewerColumn(tableViewer, SWT.NONE);
		tableViewerColumn_distance.getColumn().setWidth(150);
		tableViewerColumn_distance.getColumn().setText("Distance (mm)");
		tableViewerColumn_distance.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return String.valueOf(((EtagereDistances) element).getEtagereDistance());
			}
		});
		tableViewerColumn_distance.setEditingSupport(new EditingSupport(tableViewer) {
			@Override
			protected CellEditor getCellEditor(Object element) {
				DoubleCellEditor editor = new DoubleCellEditor(table);
				editor.setMaximum(100000, 1);
				return editor;
			}

			@Override
			protected boolean canEdit(Object element) {
				return true;
			}

			@Override
			protected Object getValue(Object element) {
				return String.valueOf(((EtagereDistances) element).getEtagereDistance());
			}

			@Override
			protected void setValue(Object element, Object value) {
				((EtagereDistances) element).setEtagereDistance(Double.valueOf((String) value));
				etgCreator.setListDistance(etgCreator.getListDistance());
			}
		});
		tableViewer.setContentProvider(new DisatancesContentProvider());
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public EtagereCreator getEtgCreator() {
		return etgCreator;
	}

	public void setEtgCreator(EtagereCreator newEtgCreator) {
		clearlistners();
		this.etgCreator = newEtgCreator;
		tableViewer.setInput(etgCreator.getListDistance());
		etgCreator.addPropertyChangeListener(pcl);
	}

	/** la table ne suit plus le createur */
	public void clearlistners() {
		etgCreator.removePropertyChangeListener(pcl);
	}
}
