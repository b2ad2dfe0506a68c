/*
 * Opens the main window, checks its title and that the first item of its first menu, "Fichier",
 * quits.
 */
package dressing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.junit.jupiter.api.Test;

class ApplicationTest {

	@Test
	void opensTheMainWindowAndQuitsFromItsMenu() {
		Application application = new Application(Display.getDefault());
		application.getShell().open();
		assertEquals("Dressing", application.getShell().getText());
		MenuItem fichier = application.getShell().getMenuBar().getItem(0);
		assertEquals("Fichier", fichier.getText());
		MenuItem quitter = fichier.getMenu().getItem(0);
		quitter.notifyListeners(SWT.Selection, null);
		// Checked right after the selection, so quitting disposes the shell synchronously.
		assertTrue(application.getShell().isDisposed());
	}
}
