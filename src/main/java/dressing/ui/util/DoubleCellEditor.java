package dressing.ui.util;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A table cell editor of a decimal number, typed with a point or a comma. Its value is the number as a String
 * ("12.5"), rounded to the allowed decimals; an entry that is not a number, or beyond the maximum, is refused.
 */
public class DoubleCellEditor extends TextCellEditor {

	private double maximum = Double.MAX_VALUE;
	private int digits = 3;

	public DoubleCellEditor(Composite parent) {
		super(parent);
		setValidator(value -> {
			try {
				return Math.abs(Double.parseDouble(normalise(value))) <= maximum ? null : "La valeur dépasse " + maximum;
			} catch (NumberFormatException e) {
				return "Nombre attendu";
			}
		});
	}

	/** The largest value (in absolute value) and the number of decimals kept. */
	public void setMaximum(int maximum, int digits) {
		this.maximum = maximum;
		this.digits = digits;
	}

	private static String normalise(Object value) {
		return ((String) value).trim().replace(',', '.');
	}

	@Override
	protected Object doGetValue() {
		double scale = Math.pow(10, digits);
		return String.valueOf(Math.round(Double.parseDouble(normalise(super.doGetValue())) * scale) / scale);
	}
}
