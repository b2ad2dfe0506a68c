package dramelin;

import dressing.Application;
import dressing.ui.dressing.Wiz1Widgets;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Widget;

/** Drives the start's menu and the blocking windows it opens, as a user would. */
public final class AccWidgets {

	/**
	 * clicks the menu item; the window it opens is given to the driver from the event loop (the window's own loop
	 * if it blocks), then closed. What the driver throws is thrown here.
	 */
	public static void menu(Application app, String menu, String label, Consumer<Shell> driver) {
		Display display = app.getShell().getDisplay();
		List<Shell> before = List.of(display.getShells());
		Throwable[] failure = { null };
		boolean[] done = { false };
		// The task is queued before the click so that it runs inside the loop of the window the
		// click opens. A blocking window stops the click from returning until it closes.
		display.asyncExec(() -> {
			List<Shell> opened = new ArrayList<>(List.of(display.getShells()));
			// The opened window is the one shell that was not there before. If none opened, get(0)
			// throws, and that throw is reported as the failure.
			opened.removeAll(before);
			try {
				driver.accept(opened.get(0));
			} catch (Throwable t) {
				failure[0] = t;
			} finally {
				// Every opened window is closed, even when the driver fails, so that a blocking
				// open() returns.
				opened.forEach(s -> { if (!s.isDisposed()) s.close(); });
				done[0] = true;
			}
		});
		for (MenuItem header : app.getShell().getMenuBar().getItems())
			if (header.getText().equals(menu))
				for (MenuItem item : header.getMenu().getItems())
					if (item.getText().equals(label))
						item.notifyListeners(SWT.Selection, new Event());
		// The click returns either after its window closed or without one. The loop pumps events
		// until the driver has run.
		while (!done[0])
			display.readAndDispatch();
		// Assertion failures pass through as they are; anything else is wrapped in an
		// AssertionError.
		if (failure[0] instanceof Error)
			throw (Error) failure[0];
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
	}

	public static <T extends Control> List<T> all(Composite root, Class<T> type) {
		return Wiz1Widgets.all(root, type);
	}

	public static Button button(Composite root, String text) {
		return all(root, Button.class).stream().filter(b -> b.getText().equals(text)).findFirst().orElseThrow();
	}

	public static void press(Widget widget) {
		widget.notifyListeners(SWT.Selection, new Event());
	}

	/** sets the spinners of the composite, in their order */
	public static void spin(Composite root, int... values) {
		List<Spinner> spinners = all(root, Spinner.class);
		// More values than spinners throws IndexOutOfBoundsException.
		for (int i = 0; i < values.length; i++) {
			// setSelection sends no Selection event, so one is sent by hand.
			spinners.get(i).setSelection(values[i]);
			press(spinners.get(i));
		}
	}
}
