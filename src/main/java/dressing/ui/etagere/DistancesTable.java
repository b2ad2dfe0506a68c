/*
 * Builds a two-column JFace table for any row type T: the first column shows getNom, the second
 * shows getValeur and lets the user edit it. Edits are parsed back to a Double and handed to
 * setValeur. The caller must then set the content provider and the input.
 */
package dressing.ui.etagere;

import dressing.ui.util.DoubleCellEditor;

import java.util.function.BiConsumer;
import java.util.function.Function;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * La table des etageres ou des tiroirs : le nom de chaque element et sa distance ou sa hauteur (mm), que
 * l'utilisateur modifie dans la table.
 */
public class DistancesTable {

	/**
	 * Only the static create method is used, so no instances are made.
	 */
	private DistancesTable() {
	}

	/** une table dans le composite (GridLayout) donne, sur toute sa largeur de colonnes */
	public static <T> TableViewer create(Composite parent, int colonnes, String nom,
			String valeur, Function<T, String> getNom, Function<T, Double> getValeur, BiConsumer<T, Double> setValeur) {
		TableViewer tableViewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION);
		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// The table spans colonnes columns of the parent's GridLayout and takes the spare space in
		// both directions.
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, colonnes, 1));

		TableViewerColumn tableViewerColumn_nom = new TableViewerColumn(tableViewer, SWT.NONE);
		tableViewerColumn_nom.getColumn().setWidth(150);
		tableViewerColumn_nom.getColumn().setText(nom);
		tableViewerColumn_nom.setLabelProvider(new ColumnLabelProvider() {
			@Override
			@SuppressWarnings("unchecked")
			public String getText(Object element) {
				return getNom.apply((T) element);
			}
		});

		TableViewerColumn tableViewerColumn_valeur = new TableViewerColumn(tableViewer, SWT.NONE);
		tableViewerColumn_valeur.getColumn().setWidth(150);
		tableViewerColumn_valeur.getColumn().setText(valeur);
		tableViewerColumn_valeur.setLabelProvider(new ColumnLabelProvider() {
			@Override
			@SuppressWarnings("unchecked")
			public String getText(Object element) {
				return String.valueOf(getValeur.apply((T) element));
			}
		});
		DoubleCellEditor editor = new DoubleCellEditor(table); // one editor for every cell
		// Values up to 100000 in absolute value are allowed, with one decimal kept. For example,
		// "12,34" is normalised to 12.34, multiplied by 10, rounded to 123 and divided back,
		// giving "12.3".
		editor.setMaximum(100000, 1);
		tableViewerColumn_valeur.setEditingSupport(new EditingSupport(tableViewer) {
			@Override
			protected CellEditor getCellEditor(Object element) {
				return editor;
			}

			@Override
			protected boolean canEdit(Object element) {
				return true;
			}

			@Override
			@SuppressWarnings("unchecked")
			protected Object getValue(Object element) {
				// TextCellEditor works on strings, so the number is given to it as text.
				return String.valueOf(getValeur.apply((T) element));
			}

			@Override
			@SuppressWarnings("unchecked")
			protected void setValue(Object element, Object value) {
				// The value is the editor's string, already validated and rounded, so it parses as
				// a Double. Updating the row afterwards makes its label show the stored value.
				setValeur.accept((T) element, Double.valueOf((String) value));
				getViewer().update(element, null);
			}
		});
		return tableViewer;
	}
}
