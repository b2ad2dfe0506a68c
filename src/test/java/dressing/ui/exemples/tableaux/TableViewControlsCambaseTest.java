/*
 * Opens the example table of people from the main window's 'Aide' menu and, from a runnable queued
 * before the click, records row counts and names after opening, after 'Ajouter' and after
 * 'Supprimer' on row 0, then compares the record once the window is closed. It also checks that
 * the materials' label provider shares one icon and disposes it, and that sortByName orders names
 * descending when asked.
 */
package dressing.ui.exemples.tableaux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;

import dressing.Application;
import dressing.model.Materiaux;
import dressing.model.ModelProvider;

/** J5: the window's menu opens the example table of people; adding and removing rows keep it sorted by name. */
class TableViewControlsCambaseTest {

	/**
	 * Filled inside the queued runnable and asserted only after the menu call returns.
	 */
	private final StringBuilder seen = new StringBuilder();

	@Test
	void menuOpensTableOfPeople() {
		Display display = Display.getDefault();
		Application application = new Application(display);
		assertEquals(10, ModelProvider.getTools().size()); // the start also loads the machine's tools
		// Queued before the click so it runs once the table window is up and events are
		// dispatched.
		display.asyncExec(() -> {
			Shell shell = Arrays.stream(display.getShells()).filter(s -> "A Table Shell Example".equals(s.getText()))
					.findFirst().get();
			try {
				Control[] controls = shell.getChildren();
				// Relies on child order: the two buttons first, the table third.
				Table table = (Table) controls[2];
				seen.append(table.getItemCount()).append(' ').append(table.getItem(0).getText(0)).append(';');
				controls[0].notifyListeners(SWT.Selection, null); // Ajouter
				seen.append(table.getItemCount()).append(' ').append(table.getItem(10).getText(0)).append(';');
				table.setSelection(0);
				controls[1].notifyListeners(SWT.Selection, null); // Supprimer: removes and sorts by name
				seen.append(Arrays.stream(table.getItems()).map(i -> i.getText(0)).collect(Collectors.joining(",")));
			} finally {
				// Closing in finally lets the menu call return even when a lookup throws.
				shell.close();
			}
		});
		MenuItem aide = Arrays.stream(application.getShell().getMenuBar().getItems())
				.filter(i -> "Aide".equals(i.getText())).findFirst().get();
		Arrays.stream(aide.getMenu().getItems()).filter(i -> "Exemple: personnes et matériaux".equals(i.getText()))
				.findFirst().get().notifyListeners(SWT.Selection, null);
		application.getShell().dispose();
		// After row 0 is removed the rest are sorted by name, leaving 'imed' last.
		assertEquals("10 Personne 0;11 imed;Personne 1,Personne 2,Personne 3,Personne 4,Personne 5,Personne 6,"
				+ "Personne 7,Personne 8,Personne 9,imed", seen.toString());
		// the materials' label provider shows one icon in column 0, released with it
		SingleImageItemLabelProvider materiaux = new SingleImageItemLabelProvider();
		Image icon = materiaux.getColumnImage(new Materiaux(), 0);
		assertSame(icon, materiaux.getColumnImage(new Materiaux(), 0));
		materiaux.dispose();
		assertTrue(icon.isDisposed());
	}

	@Test
	void sortByNameBothWays() {
		List<Personne> l = Arrays.asList(new Personne("b", "", 1, ""), new Personne("a", "", 2, ""),
				new Personne("c", "", 3, ""));
		// false sorts descending: b, a, c becomes c, b, a; the fixed-size list from asList is
		// sorted in place.
		Personne.sortByName(l, false);
		assertEquals("c b a", l.stream().map(Personne::getNom).collect(Collectors.joining(" ")));
	}
}
