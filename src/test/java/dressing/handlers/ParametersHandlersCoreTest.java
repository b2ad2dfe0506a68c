/*
 * Runs the two parameter handlers on the explorer's selection, both from menu items and through
 * executeHandler. The first test checks that customising copies ModelProvider's program-wide
 * parameter list into the selected element only once, is refused a second time, and that
 * reinitialising brings back the program values. The second test edits the door clearance in the
 * element's parameter dialog and checks that the door width is rebuilt only when OK confirms the
 * dialog. Each test builds its own Application on the default display and disposes its shell at
 * the end.
 */
package dressing.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dressing.Application;
import dressing.model.Caisson;
import dressing.model.ModelProvider;
import dressing.model.Piece2D;
import dressing.model.Space3D;
import dressing.model.types.PieceType;
import dressing.ui.engine3d.GdxUi;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/** J21: the two parameter handlers, run from the menu on the explorer's selection. */
class ParametersHandlersCoreTest {

	@Test
	void customiseFillsTheSelectionsParametersOnceAndReinitialiserResetsThem() throws Exception {
		Application app = new Application(Display.getDefault());
		Space3D caisson = new Space3D();
		caisson.setName("C1");
		Piece2D side = new Piece2D();
		side.setName("G1");
		app.getProject().addElement(caisson);
		caisson.addElement(side);
		app.getExplorer().expandAll();
		// A customised element must end up holding exactly this many parameters.
		int count = ModelProvider.getListParam().size();
		assertTrue(count >= 10);

		// the project itself is never customised
		app.getExplorer().setSelection(new StructuredSelection(app.getProject()));
		// With the project selected, the handler leaves it with no parameters of its own.
		app.executeHandler(CustomiseParameters.class);
		assertEquals(0, app.getProject().getParams().size());

		app.getExplorer().setSelection(new StructuredSelection(side));
		// The same handler is fired from its menu item, as a click would fire it, with the side
		// panel selected.
		MenuItem menu = findItem(app, "Personnaliser les paramètres");
		menu.notifyListeners(SWT.Selection, null);
		assertEquals(count, side.getParams().size());
		// Values are copied from the program list, as checked on the second entry.
		assertEquals(ModelProvider.getListParam().get(1).getValue(), side.getParams().get(1).getValue());
		// executeHandler answers false because the side already holds its own parameters.
		assertFalse(app.executeHandler(CustomiseParameters.class)); // already customised

		// After a local change, reinitialising succeeds and puts the program value back.
		side.getParams().get(1).setValue("7");
		assertTrue(app.executeHandler(ReinitialiserParameters.class));
		assertEquals(ModelProvider.getListParam().get(1).getValue(), side.getParams().get(1).getValue());
		app.getShell().dispose();
	}

	@Test
	void theElementsOwnParametersRebuildItOnOkOnly() {
		Application app = new Application(Display.getDefault());
		GdxUi.menu(app, "Exemple: dressing");
		// The example wardrobe is the project's first child, and its second caisson is the one
		// with a single door.
		Caisson caisson = (Caisson) app.getProject().getChilds().get(0).getChilds().get(1); // one door
		double width = caisson.getPiece(PieceType.PORTE).getLongeurext();
		app.getExplorer().setSelection(new StructuredSelection(caisson));
		GdxUi.menu(app, "Personnaliser les paramètres");
		// Cancel leaves the second parameter at 3.
		editPorteJeu(app, "20", IDialogConstants.CANCEL_LABEL);
		assertEquals("3", caisson.getParams().get(1).getValue());
		// With OK the clearance goes from 3 to 10, so the door narrows by the difference: width -
		// 7.
		editPorteJeu(app, "10", IDialogConstants.OK_LABEL);
		assertEquals(width - 7, caisson.getPiece(PieceType.PORTE).getLongeurext(), 1e-6);
		// Reinitialising sets the parameter back to the program value, and the door gets its first
		// width again.
		GdxUi.menu(app, "Réinitialiser les paramètres");
		assertEquals(width, caisson.getPiece(PieceType.PORTE).getLongeurext(), 1e-6);
		app.getShell().dispose();
	}

	/** types the value of @usin.porteJeu@ in the dialog of the element's parameters, and closes it */
	private static void editPorteJeu(Application app, String value, String button) {
		// The first lambda works on the dialog with this title, and the last lambda opens that
		// dialog through the element's menu entry.
		GdxUi.drive("Paramètres de l'élément", dialog -> {
			Table table = GdxUi.find(dialog, Table.class).get(0);
			Rectangle valeur = table.getItem(1).getBounds(2); // a click on its value starts its editor
			// A left-button MouseDown two pixels inside the value cell of the second row.
			Event click = new Event();
			click.button = 1;
			click.x = valeur.x + 2;
			click.y = valeur.y + 2;
			table.notifyListeners(SWT.MouseDown, click);
			Text cell = GdxUi.find(table, Text.class).get(0);
			cell.setText(value);
			// DefaultSelection, as the Enter key would, commits the typed text to the parameter.
			cell.notifyListeners(SWT.DefaultSelection, new Event());
			// The dialog is closed with the button whose label was passed in, OK or Cancel.
			GdxUi.button(dialog, button).notifyListeners(SWT.Selection, new Event());
		}, () -> GdxUi.menu(app, "Paramètres de l'élément..."));
	}

	/**
	 * Searches each top-level menu of the shell's menu bar for an item with exactly this text, and
	 * fails the test with the label as its message if no item matches.
	 */
	private static MenuItem findItem(Application app, String label) {
		for (MenuItem header : app.getShell().getMenuBar().getItems())
			for (MenuItem item : header.getMenu().getItems())
				if (label.equals(item.getText()))
					return item;
		throw new AssertionError(label);
	}
}
