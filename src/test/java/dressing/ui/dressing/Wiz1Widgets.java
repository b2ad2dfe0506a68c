package dressing.ui.dressing;

import dressing.Application;
import dressing.model.Materiaux;
import dressing.model.ModelProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/** Drives the start's menu and the widgets of the dialogs it opens (they do not block in tests). */
public final class Wiz1Widgets {

	/**
	 * start() and stop() share these same instances, so removeAll takes out exactly what was
	 * added.
	 */
	static final List<Materiaux> MATERIALS = List.of(material("MDF-18", 18), material("MDF-5", 5));

	/** the start, with two materials offered (the first two of the list) */
	public static Application start() {
		// Dialogs then return right after opening, so menu() can find and return their shell.
		DesignWizardsMenu.blockOnOpen = false;
		// Put at index 0 so they are the first two entries, the ones selected() and identity()
		// rely on.
		ModelProvider.getMateriallist().addAll(0, MATERIALS);
		return new Application(Display.getDefault());
	}

	public static void stop(Application app) {
		app.getShell().dispose();
		// Leaves the shared material list as it was before start().
		ModelProvider.getMateriallist().removeAll(MATERIALS);
	}

	static Materiaux material(String name, double epaisseur) {
		Materiaux m = new Materiaux();
		m.setName(name);
		m.setEpaisseur(epaisseur);
		return m;
	}

	/** clicks an item of the menu "Projet" and returns the dialog it opened (null if none) */
	public static Shell menu(Application app, String label) {
		return menu(app, "Projet", label);
	}

	/** clicks an item of that menu and returns the dialog it opened (null if none) */
	public static Shell menu(Application app, String menu, String label) {
		// The dialog is the first shell that did not exist before the click. With no new shell,
		// the result is null.
		List<Shell> before = List.of(Display.getDefault().getShells());
		// There is no break: every matching header and item is clicked.
		for (MenuItem header : app.getShell().getMenuBar().getItems())
			if (header.getText().equals(menu))
				for (MenuItem item : header.getMenu().getItems())
					if (item.getText().equals(label))
						item.notifyListeners(SWT.Selection, new Event());
		for (Shell shell : Display.getDefault().getShells())
			if (!before.contains(shell))
				return shell;
		return null;
	}

	public static <T extends Control> List<T> all(Composite root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Control child : root.getChildren()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Composite)
				found.addAll(all((Composite) child, type));
			if (child instanceof TabFolder) // GTK lists only the first tab's page among its children
				for (TabItem item : ((TabFolder) child).getItems())
					if (item.getControl() instanceof Composite && !List.of(root.getChildren()).contains(item.getControl())
							&& !List.of(((TabFolder) child).getChildren()).contains(item.getControl()))
						found.addAll(all((Composite) item.getControl(), type));
		}
		return found;
	}

	public static void text(Text text, String value) {
		text.setText(value);
		// setText does not send FocusOut, so it is sent here for listeners that act when the field
		// is left.
		text.notifyListeners(SWT.FocusOut, new Event());
	}

	public static void spin(Spinner spinner, int value) {
		// setSelection does not send Selection, so the event is sent by hand.
		spinner.setSelection(value);
		spinner.notifyListeners(SWT.Selection, new Event());
	}

	public static void select(Combo combo, String item) {
		// indexOf gives -1 for an unknown item. SWT ignores that index, and the Selection is still
		// sent.
		combo.select(combo.indexOf(item));
		combo.notifyListeners(SWT.Selection, new Event());
	}

	public static void check(Button button) {
		button.setSelection(true);
		button.notifyListeners(SWT.Selection, new Event());
	}

	public static Button button(Shell shell, String label) {
		for (Button button : all(shell, Button.class))
			if (button.getText().equals(label))
				return button;
		// Throws instead of returning null, so a missing button fails at the lookup.
		throw new AssertionError("no button " + label);
	}

	public static void press(Shell shell, String label) {
		button(shell, label).notifyListeners(SWT.Selection, new Event());
	}
}
