package dressing.ui.engine3d;

import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;

import dressing.Application;
import dressing.ui.dressing.Wiz1Widgets;

/** Drives the scene editors' widgets in the tests as a user would. */
public final class GdxUi {

	/**
	 * Searches the whole widget tree under root, nested composites included.
	 */
	public static <T extends Control> List<T> find(Composite root, Class<T> type) {
		return Wiz1Widgets.all(root, type);
	}

	public static Button button(Composite root, String text) {
		return find(root, Button.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
	}

	public static Shell shell(String title) {
		for (Shell shell : Display.getCurrent().getShells())
			if (!shell.isDisposed() && shell.isVisible() && title.equals(shell.getText()))
				return shell;
		// A missing window fails the test instead of returning null.
		throw new AssertionError("no window " + title);
	}

	/** Clicks the menu item of the start, as the user does. */
	public static void menu(Application app, String label) {
		for (MenuItem header : app.getShell().getMenuBar().getItems()) {
			Menu menu = header.getMenu();
			// Headers with no drop-down menu have none to search, so they count as empty.
			for (MenuItem item : menu == null ? new MenuItem[0] : menu.getItems())
				if (label.equals(item.getText())) {
					// The item is clicked by sending Selection directly, so the menu never has to
					// be shown.
					item.notifyListeners(SWT.Selection, new Event());
					return;
				}
		}
		throw new AssertionError("no menu item " + label);
	}

	/** Types a value into a spinner. */
	public static void type(Spinner spinner, int value) {
		spinner.setSelection(value);
		// Modify is sent by hand so the dialog's listeners react as they would to typing.
		spinner.notifyListeners(SWT.Modify, new Event());
	}

	/** Picks a row of a drop-down table (TableCombo). */
	public static void pick(Table table, int row) {
		table.setSelection(row);
		Event event = new Event();
		// The event carries the row's item, as a real click's event would.
		event.item = table.getItem(row);
		table.notifyListeners(SWT.Selection, event);
	}

	/** Opens a blocking window with opener and drives it with driver once it shows; failures close it. */
	public static void drive(String title, Consumer<Shell> driver, Runnable opener) {
		// A one-element array lets the lambda, which may only capture effectively final locals,
		// hand its failure back.
		Throwable[] failure = { null };
		// This is queued before opener runs because opener does not return until the window
		// closes. The queued step then runs from that window's event loop.
		Display.getCurrent().asyncExec(() -> {
			Shell shell = null;
			try {
				shell = shell(title);
				driver.accept(shell);
			} catch (Throwable e) {
				failure[0] = e;
				// Closing the window lets opener return, so the failure is rethrown here instead
				// of the test hanging.
				if (shell != null && !shell.isDisposed())
					shell.close();
			}
		});
		opener.run();
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
	}

	private GdxUi() {
	}
}
