/*
 * Opens the update wizard from the 'Aide' menu with Scene.game swapped for a GdxRenderer, and from
 * a runnable queued before the click reads the wizard's text fields, presses 'Mettre à jour',
 * expects the no-agent message and presses Finish. After the pending events are drained, the test
 * expects the renderer and the main window both disposed. A failure inside the runnable is stored
 * and the main window closed, so the menu call returns and the failure is reported.
 */
package dressing.ui.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.ApplicationListener;

import dressing.Application;
import gdxapp.scenes.Scene;
import standin.GdxRenderer;
import update.FRSUpdateManager;

class UpdateWizardTest {
	static final String NO_AGENT = "La mise à jour ne peut pas se faire : aucun agent de provisionnement p2 n'est disponible.";

	@Test
	void menuOpensWizardThatChecksForUpdatesAndFinishEndsTheProgram() {
		Display display = Display.getDefault();
		Application app = new Application(display);
		// The current game is kept so the finally block can put it back for later tests.
		ApplicationListener shown = Scene.game;
		GdxRenderer game = new GdxRenderer();
		Scene.game = game;
		List<String> seen = new ArrayList<>();
		Throwable[] failure = { null };
		display.asyncExec(() -> {
			try {
				Shell wizard = findShell(display, "mise à jour");
				// Texts are read in widget order: the version, the update site, then the version
				// again.
				for (Text text : find(find(wizard, UpdateComposite.class).get(0), Text.class))
					seen.add(text.getText());
				Button update = find(wizard, Button.class, "Mettre à jour");
				update.notifyListeners(SWT.Selection, null);
				// no p2 agent here: the window says the update cannot run, and its button stays usable
				seen.add(find(wizard, Label.class, NO_AGENT).getText());
				assertTrue(update.isEnabled());
				find(wizard, Button.class, IDialogConstants.FINISH_LABEL).notifyListeners(SWT.Selection, null);
			} catch (Throwable e) {
				failure[0] = e;
				app.getShell().close();
			}
		});
		try {
			MenuItem help = find(app.getShell().getMenuBar().getItems(), "Aide");
			find(help.getMenu().getItems(), "Mise à jour").notifyListeners(SWT.Selection, null);
		} finally {
			Scene.game = shown;
		}
		// readAndDispatch returns false once no event is waiting, which ends the loop.
		while (display.readAndDispatch()) {
			// the workbench closes the main window once the wizard is done
		}
		assertEquals(null, failure[0]);
		FRSUpdateManager manager = FRSUpdateManager.getInstance();
		assertEquals(List.of(manager.getVersion(), manager.getSiteUpdate(), manager.getVersion(), NO_AGENT), seen);
		assertTrue(game.isDisposed());
		assertTrue(app.getShell().isDisposed());
	}

	/**
	 * Matches the exact title, whether or not the shell is disposed.
	 */
	private static Shell findShell(Display display, String title) {
		for (Shell shell : display.getShells())
			if (title.equals(shell.getText()))
				return shell;
		throw new AssertionError("no window " + title);
	}

	private static MenuItem find(MenuItem[] items, String text) {
		for (MenuItem item : items)
			if (text.equals(item.getText()))
				return item;
		throw new AssertionError("no menu item " + text);
	}

	/**
	 * Compares a button's text for buttons and a label's text otherwise; callers pass only Button
	 * and Label.
	 */
	private static <T extends Control> T find(Composite parent, Class<T> type, String text) {
		for (T control : find(parent, type))
			if (text.equals(control instanceof Button ? ((Button) control).getText() : ((Label) control).getText()))
				return control;
		throw new AssertionError("no " + type.getSimpleName() + " " + text);
	}

	/**
	 * Depth-first: a child is listed before its own descendants, in the parent's child order.
	 */
	private static <T extends Control> List<T> find(Composite parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Composite)
				found.addAll(find((Composite) child, type));
		}
		return found;
	}
}
