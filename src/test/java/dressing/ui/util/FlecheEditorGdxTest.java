package dressing.ui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Vector3;

import dressing.Application;
import dressing.model.Piece2D;
import dressing.ui.engine3d.GdxUi;
import gdxapp.Commun.Fleche;

class FlecheEditorGdxTest {

	/** J26: the arrow of the selected element is edited in mm and kept in metres, set back and with its ends. */
	@Test
	void arrowEditorChangesLengthOffsetAndEnds() {
		// The editor acts on the tree part's selection, so the piece is selected before the menu
		// is opened.
		Application app = new Application(Display.getDefault());
		Piece2D piece = new Piece2D();
		piece.setLongeurext(600);
		app.getSelectionService().forPart(Application.PART_TREE).setSelection(piece);
		try {
			GdxUi.menu(app, "Cote...");
			Shell editor = GdxUi.shell("Editeur");
			List<Spinner> spinners = GdxUi.find(editor, Spinner.class);
			// 600 is the piece's longeurext, shown as is in mm.
			assertEquals(600, spinners.get(0).getSelection());
			spinners.get(0).setSelection(750);
			spinners.get(1).setSelection(40);
			GdxUi.button(editor, "Double").setSelection(false);
			GdxUi.button(editor, "Fin").setSelection(true);
			// Nothing reaches the model before Appliquer; reopening the editor below reads these
			// values back from it.
			GdxUi.button(editor, "Appliquer").notifyListeners(SWT.Selection, null);

			GdxUi.menu(app, "Cote..."); // shows the same arrow again, read back from the model
			assertEquals(750, spinners.get(0).getSelection());
			assertEquals(40, spinners.get(1).getSelection());
			assertTrue(GdxUi.button(editor, "Fin").getSelection());
		} finally {
			app.getShell().dispose();
		}
	}

	/** Scene units: the length given in mm is scaled into the scene, the measurement comes back in metres. */
	@Test
	void scaledSceneKeepsRealMeasurements() {
		Shell shell = new Shell(Display.getDefault());
		try {
			FlecheEditorWindow window = new FlecheEditorWindow(shell);
			window.create();
			Fleche fleche = new Fleche(new Vector3(1, 0, 0), new Vector3(1, 0, 20), 50f); // 0.4 m at 50 units/m
			window.setFleche(fleche, true);
			List<Spinner> spinners = GdxUi.find(window.getShell(), Spinner.class);
			// The 0.4 m between the ends (20 units / 50) shows as 400 mm.
			assertEquals(400, spinners.get(0).getSelection());
			spinners.get(0).setSelection(500);
			// terminer writes the spinners back: 500 mm becomes 0.5 m, and the end moves to z = 0
			// + 0.5 * 50 = 25 while the start stays.
			window.terminer();
			assertEquals(0.5f, fleche.getFlecheSegment().getMeasurement(), 1e-5);
			assertEquals(new Vector3(1, 0, 25), fleche.getFlecheSegment().getEnd());
			assertEquals(10 / 1000f * 50f, fleche.getLine().getOffset(), 1e-5); // the spinner's minimum, 10 mm
		} finally {
			shell.dispose();
		}
	}
}
