/*
 * Opens the handle dialog twice through the 'Poignée...' menu while a door piece is selected in
 * the tree part, and records each HANDLER_CHANGED event the shared event driver delivers. The
 * first pass picks catalogue row 2, types a width of 300 mm and presses OK; the second only checks
 * that 300 comes back and presses OK again. GdxUi.drive queues each dialog body before the menu
 * opens the dialog, so the body runs while the dialog is shown.
 */
package dressing.ui.engine3d.sceneconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.Test;

import dressing.Application;
import dressing.events.Event;
import dressing.events.EventDriver;
import dressing.model.Piece2D;
import dressing.model.types.PieceType;
import dressing.ui.engine3d.GdxUi;
import gdxapp.object3d.DoorHandle;
import gdxapp.scenes.SceneEvent;
import zaldalix.provider.FacadeHandleProvider;

class HandlerConfigGdxTest {

	/** J25: the handle of the selected door changed in HandlerConfigComposite reaches the scene as HANDLER_CHANGED. */
	@Test
	void changedHandleIsDeliveredToTheScene() {
		Application app = new Application(Display.getDefault());
		Piece2D door = new Piece2D();
		door.setPiecetype(PieceType.PORTE);
		app.getSelectionService().forPart(Application.PART_TREE).setSelection(door);
		List<Event> delivered = new ArrayList<>();
		// Kept in a variable so the same reference can be removed in the finally block.
		Consumer<Event> listener = delivered::add;
		EventDriver.getDriver().addListener(SceneEvent.HANDLER_CHANGED.name(), listener);
		try {
			GdxUi.drive("Poignée", dialog -> {
				GdxUi.pick(GdxUi.find(dialog, TableCombo.class).get(0).getTable(), 2);
				Spinner width = GdxUi.find(dialog, Spinner.class).get(0);
				assertEquals(352, width.getSelection()); // the catalogue's 0.352 m shown in mm
				GdxUi.type(width, 300);
				GdxUi.button(dialog, "OK").notifyListeners(SWT.Selection, null);
			}, () -> GdxUi.menu(app, "Poignée..."));
			GdxUi.drive("Poignée", dialog -> { // reopened: the handle's own width, kept on OK
				assertEquals(300, GdxUi.find(dialog, Spinner.class).get(0).getSelection());
				GdxUi.button(dialog, "OK").notifyListeners(SWT.Selection, null);
			}, () -> GdxUi.menu(app, "Poignée..."));
		} finally {
			// Removed even when a dialog fails, so the shared driver does not keep feeding this
			// list.
			EventDriver.getDriver().removeListener(SceneEvent.HANDLER_CHANGED.name(), listener);
			app.getShell().dispose();
		}
		// One event per OK press.
		assertEquals(2, delivered.size());
		DoorHandle handle = (DoorHandle) delivered.get(0).getData();
		DoorHandle model = FacadeHandleProvider.getInstance().getHandlers().get(2);
		assertEquals(model.getModelId(), handle.getModelId());
		assertEquals(model.getName(), handle.getName());
		assertEquals(model.getModel(), handle.getModel());
		// The typed 300 mm arrives as 0.3 on x, the same scale the spinner showed as 352 for
		// 0.352.
		assertEquals(0.3f, handle.getDimension().x, 1e-6);
		assertEquals(0.012f, handle.getDimension().y, 1e-6);
		assertSame(FacadeHandleProvider.getInstance().getHandleById(handle.getModelId()), model);
	}
}
