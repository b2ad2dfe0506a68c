/*
 * Checks on a live SWT shell that DoubleCellEditor's value is a numeric string. A value set on it
 * reads back unchanged. Text typed with a comma reads back with a dot, rounded to the three
 * decimals set with the maximum. Letters, or a number above the maximum, make the value invalid.
 */
package dressing.ui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

class DoubleCellEditorGdxTest {

	/** The value is a number as a String (comma accepted, 3 decimals kept); text or too big a number is refused. */
	@Test
	void valueIsANumericString() {
		Shell shell = new Shell(Display.getDefault());
		try {
			DoubleCellEditor editor = new DoubleCellEditor(new Table(shell, SWT.NONE));
			editor.setMaximum(100000, 3);
			editor.setValue(String.valueOf(12.5));
			assertEquals("12.5", editor.getValue());
			Text text = (Text) editor.getControl();
			text.setText("3,14159");
			// 3,14159 becomes 3.14159, and kept to 3 decimals that gives 3.142.
			assertEquals("3.142", editor.getValue());
			text.setText("abc");
			assertFalse(editor.isValueValid());
			assertNull(editor.getValue());
			text.setText("100000.5");
			assertFalse(editor.isValueValid());
		} finally {
			// Disposing the shell also disposes the table and the editor's text control built on
			// it.
			shell.dispose();
		}
	}
}
