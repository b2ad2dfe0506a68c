/*
 * Builds a door with a pocket inside a cabinet, selects the pocket in the explorer, and edits its
 * machining operations in the table opened by 'Opérations de l'usinage...' from the 'Usinage'
 * menu. Cells are edited through simulated mouse clicks and Enter, as a user would. One test
 * checks that an added operation with another cutter and a removed one reach the generated G-code;
 * the other checks that each cell's value reaches the Operation and that a non-number is refused.
 */
package dressing.ui.usinage;

import static dramelin.AccWidgets.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.math.Vector3;

import dressing.Application;
import dressing.cam.model.GriggioCodeGenerator;
import dressing.cam.model.Operation;
import dressing.model.Caisson;
import dressing.model.Cavity;
import dressing.model.Piece2D;
import dressing.model.types.PieceType;

import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import tech.dranevik.shapes2D.CamMenu;

class UsinageOperationsAccTest {
	Application app = new Application(Display.getDefault());
	Piece2D door = new Piece2D();
	Cavity cavity = new Cavity();

	/** a door 600 x 720 x 18 of a cabinet, with a 35 x 60 pocket 13 deep from its front, selected */
	@BeforeEach
	void door() throws Exception {
		Caisson caisson = new Caisson();
		caisson.setName("Caisson");
		door.setName("Porte");
		door.setPiecetype(PieceType.PORTE);
		door.setLongeurext(600);
		door.setHauteurext(720);
		door.setProfondeurext(18);
		caisson.addElement(door);
		door.setZpos(560);
		cavity.setSize(new Vector3(35, 60, 13));
		door.addElement(cavity);
		cavity.setPosition(new Vector3(20, 100, 5));
		app.getProject().addElement(caisson);
		// The operations dialog works on this selection; true also reveals the pocket's tree item.
		app.getExplorer().setSelection(new StructuredSelection(cavity), true);
	}

	@AfterEach
	void close() {
		app.getShell().dispose();
	}

	/** clicks the cell as a user would, and returns its cell editor's control */
	static Control edit(Table table, int row, int column) {
		table.setSelection(row);
		Rectangle cell = table.getItem(row).getBounds(column);
		Event click = new Event();
		click.button = 1;
		click.x = cell.x + 2;
		click.y = cell.y + 2;
		// A left-button MouseDown 2 px inside the cell's bounds activates the cell editor, as a
		// click would.
		table.notifyListeners(SWT.MouseDown, click);
		// The active editor is taken as the table's first visible child control.
		return List.of(table.getChildren()).stream().filter(Control::isVisible).findFirst().orElseThrow();
	}

	static void type(Table table, int row, int column, String value) {
		Text text = (Text) edit(table, row, column);
		text.setText(value);
		// DefaultSelection commits the typed text, as Enter would.
		text.notifyListeners(SWT.DefaultSelection, new Event());
	}

	@Test
	void editedOperationsReachTheGcode() {
		menu(app, "Usinage", "Opérations de l'usinage...", shell -> {
			Table table = all(shell, Table.class).get(0);
			assertEquals(1, table.getItemCount()); // the pocket's own operation, with the 10 mm cutter
			press(button(shell, "Ajouter"));
			// Row 1 is the added operation and column 3 its tool.
			CCombo tools = (CCombo) edit(table, 1, 3);
			tools.select(tools.indexOf("Fraise 6 (rainures)"));
			tools.notifyListeners(SWT.DefaultSelection, new Event());
			assertEquals("Fraise 6 (rainures)", table.getItem(1).getText(3));
			table.setSelection(0);
			press(button(shell, "Supprimer"));
			// Removing row 0 drops the pocket's original operation, leaving only the added one.
			assertEquals(1, table.getItemCount());
		});
		String gcode = CamMenu.gcode(GriggioCodeGenerator.getInstance(), door).get("");
		// The G-code is passed as the failure message so a mismatch prints it.
		assertTrue(gcode.contains("#205=9 "), gcode);
		assertFalse(gcode.contains("#205=10 "), gcode);
	}

	/** each cell reaches the operation; the number cells take a comma and refuse what is not a number */
	@Test
	void cellEditsReachTheOperationAndWrongNumbersAreRefused() {
		// Fetched before the dialog, since the edits must reach this same instance.
		Operation op = cavity.getOperations().get(0);
		menu(app, "Usinage", "Opérations de l'usinage...", shell -> {
			Table table = all(shell, Table.class).get(0);
			type(table, 0, 0, "Ebauche");
			type(table, 0, 1, "G1");
			type(table, 0, 4, "12,5");
			type(table, 0, 5, "2");
			type(table, 0, 6, "1");
			type(table, 0, 7, "3.25");
			// A non-number typed over 12,5 is refused and the cell keeps 12.5.
			type(table, 0, 4, "abc");
			assertEquals("12.5", table.getItem(0).getText(4));
		});
		assertEquals(List.of("Ebauche", "G1"), List.of(op.getName(), op.getCode()));
		// Columns 4 to 7 hold depth, step, start and end.
		assertEquals(List.of(12.5, 2.0, 1.0, 3.25), List.of(op.getDepth(), op.getStep(), op.getStart(), op.getEnd()));
	}
}
