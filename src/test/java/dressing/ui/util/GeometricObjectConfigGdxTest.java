/*
 * Opens the floor settings window of a selected kitchen through the application's "Sol..." menu
 * and checks the floor afterwards. The floor is the first object of the kitchen's scene. Before
 * each test, a new Application is built with the kitchen selected in the tree part, and its shell
 * is disposed after the test. One test applies a marble material and a size typed in millimetres.
 * The other shows that a zero size brings up an error dialog without closing the window, and that
 * cancelling restores the floor's original width and material.
 */
package dressing.ui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dressing.Application;
import dressing.model.Kitchen;
import dressing.model.ModelProvider;
import dressing.ui.engine3d.GdxUi;
import dressing.ui.engine3d.SceneTexture;
import gdxapp.object3d.GeometryObject;

class GeometricObjectConfigGdxTest {
	private Application app;
	/**
	 * JUnit creates a new test instance for each test method, so each test gets a new kitchen.
	 */
	private final Kitchen kitchen = new Kitchen();

	@BeforeEach
	void selectKitchen() {
		app = new Application(Display.getDefault());
		app.getSelectionService().forPart(Application.PART_TREE).setSelection(kitchen);
	}

	@AfterEach
	void close() {
		app.getShell().dispose();
	}

	private GeometryObject floor() {
		return (GeometryObject) kitchen.getScene().getSceneObjects().get(0);
	}

	/** J27: the floor of the selected kitchen's scene gets a marble material and a size typed in mm. */
	@Test
	void floorSettingsChangeMaterialAndSize() {
		GdxUi.drive("Paramètres du sol", window -> {
			Combo nature = GdxUi.find(window, Combo.class).get(0);
			// In SWT, calling Combo.select does not notify the combo's listeners, so the Selection
			// event is sent by hand to make the window react to the new nature.
			nature.select(1);
			nature.notifyListeners(SWT.Selection, new Event());
			// Row 1 of the material table; the check at the end expects material 1 of the MARBLE
			// category, so nature 1 is taken here as marble.
			GdxUi.pick(GdxUi.find(window, TableCombo.class).get(0).getTable(), 1);
			List<Spinner> sizes = GdxUi.find(window, Spinner.class);
			// 2500 mm and 1800 mm are expected back as 2.5 m along x and 1.8 m along z, while the
			// 0.02 m height is left as it was.
			GdxUi.type(sizes.get(0), 2500);
			GdxUi.type(sizes.get(1), 1800);
			GdxUi.button(window, "Modifier").notifyListeners(SWT.MouseDown, new Event());
		}, () -> GdxUi.menu(app, "Sol..."));
		assertSame(ModelProvider.getMaterialsByCategory(SceneTexture.CATEGORY.MARBLE).get(1), floor().getMaterial());
		assertEquals(2.5f, floor().getRealWorldDimension().x, 1e-6);
		assertEquals(1.8f, floor().getRealWorldDimension().z, 1e-6);
		assertEquals(0.02f, floor().getRealWorldDimension().y, 1e-6);
	}

	/** J29: "Modifier" runs check (a size of 0 is refused, the window stays), "Annuler" puts everything back. */
	@Test
	void editorWindowChecksAndCancels() {
		GdxUi.drive("Paramètres du sol", window -> {
			GdxUi.pick(GdxUi.find(window, TableCombo.class).get(0).getTable(), 3);
			GdxUi.type(GdxUi.find(window, Spinner.class).get(0), 0);
			// Several buttons may read "Modifier", and reduce keeps the last one found.
			Button run = GdxUi.find(window, Button.class).stream().filter(b -> "Modifier".equals(b.getText())).reduce((a, b) -> b).get();
			GdxUi.drive("Erreur", error -> error.close(), () -> run.notifyListeners(SWT.Selection, new Event()));
			assertFalse(window.isDisposed());
			// The zero width is already on the floor while the window is open, which is why the
			// cancel below has something to restore.
			assertEquals(0f, floor().getRealWorldDimension().x);
			GdxUi.button(window, "Annuler").notifyListeners(SWT.MouseDown, new Event());
		}, () -> GdxUi.menu(app, "Sol..."));
		// After "Annuler", the width is back to 4 m and the material is back to the first FLOOR
		// material.
		assertEquals(4f, floor().getRealWorldDimension().x);
		assertSame(ModelProvider.getMaterialsByCategory(SceneTexture.CATEGORY.FLOOR).get(0), floor().getMaterial());
	}
}
