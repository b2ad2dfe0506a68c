/*
 * Drives the accessory menu of the application as a user would, through AccWidgets: creating an
 * accessory in the wizard, the wizard's completion rules, applying a saved accessory to chosen
 * pieces of a selected caisson, and the pieces offered for a selected kitchen. Every test builds
 * its own Application on the default display and a name made unique by the clock; after each test
 * the shell is disposed and the accessory file and icon written under that name are deleted.
 * Assertions inside a menu driver run in the opened window's event loop and are rethrown by menu
 * once that window is closed.
 */
package dramelin;

import static dramelin.AccWidgets.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.math.Vector3;

import dressing.Application;
import dressing.config.WorkspaceConfiguration;
import dressing.config.ui.IconChangerComposite;
import dressing.model.Caisson;
import dressing.model.Cavity;
import dressing.model.DesignObject3D;
import dressing.model.Kitchen;
import dressing.model.Piece2D;
import dressing.model.types.PieceType;
import dressing.model.usinage.Rainure;
import dressing.model.usinage.Usinage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AccessoiresAccTest {
	Application app = new Application(Display.getDefault());
	/**
	 * The nanoTime suffix keeps the accessory file and icon of one test apart from those of any
	 * other test or earlier run.
	 */
	String name = "Test-acc-" + System.nanoTime();

	@AfterEach
	void close() {
		// Disposed before the files are deleted; File.delete just returns false when a test wrote
		// nothing under the name.
		app.getShell().dispose();
		Accessoirfilrmanager.getFile(name).delete();
		new File(WorkspaceConfiguration.ICONS, name + ".png").delete();
	}

	/** sets the type and the spinners (x, longeur, y, hauteur, z, profondeur) of a part's composite, then adds */
	static void add(Partwizardcomposite part, int type, int... values) {
		// The first combo is the machining type: in these tests 0 yields a Rainure and 1 a Cavity,
		// as the read-back assertions show.
		all(part, Combo.class).get(0).select(type);
		spin(part, values);
		press(button(part, "Ajouter"));
	}

	/** presses the button and closes the window it opens over the parent; returns that window's title, or null */
	static String pressClosingError(Shell parent, Button button) {
		String[] title = { null };
		// Queued before the press, so it runs inside the loop of the window the press opens and
		// closes it there. If no window opens, the runnable has not run when the title is read,
		// and null is returned.
		parent.getDisplay().asyncExec(() -> {
			for (Shell error : parent.getShells()) {
				title[0] = error.getText();
				error.close();
			}
		});
		press(button);
		return title[0];
	}

	@Test
	void creatorWizardWritesTheAccessoryOfTwoParts() {
		menu(app, "Accessoires", "Créer un accessoire...", shell -> {
			// The dialog shell's data is its JFace WizardDialog, which leads to the wizard and its
			// pages.
			Creatoraccessoirewizard wizard = (Creatoraccessoirewizard) ((WizardDialog) shell.getData()).getCurrentPage()
					.getWizard();
			all(wizard.globAccWiPage.getComposite(), Text.class).get(0).setText(name);
			// Spinner values 20, 100, 30, 8, 0, 10 become x 20, length 100, y 30, height 8, z 0,
			// depth 10, the numbers asserted for the groove below.
			add(wizard.firstWiPartPage.getFirstpartcomposite(), 0, 20, 100, 30, 8, 0, 10);
			add(wizard.secondtWiPartPage.getSecondcomposite(), 1, 5, 35, 6, 35, 7, 13);
			// A 300-character name cannot be a file name, so Finish shows an error window instead
			// of writing.
			all(wizard.globAccWiPage.getComposite(), Text.class).get(0).setText("x".repeat(300)); // file name too long
			assertNotNull(pressClosingError(shell, button(shell, IDialogConstants.FINISH_LABEL)));
			assertFalse(shell.isDisposed(), "not written: the wizard stays open");
			all(wizard.globAccWiPage.getComposite(), Text.class).get(0).setText(name);
			// With a valid name Finish writes the accessory; menu then closes whatever shells are
			// left.
			press(button(shell, IDialogConstants.FINISH_LABEL));
		});
		// Reads the accessory back from its file, so the checks cover what was written, not what
		// the wizard holds.
		Accessoirdefinition read = Accessoirfilrmanager.read(name);
		assertEquals(name, read.getName());
		assertEquals(2, read.getPartList().size());
		Usinage rainure = read.getPartList().get(0).getListExtrusion().get(0);
		Usinage cavity = read.getPartList().get(1).getListExtrusion().get(0);
		assertTrue(rainure instanceof Rainure && cavity instanceof Cavity);
		assertEquals("Rainure 1", rainure.getName());
		assertEquals(List.of(20.0, 30.0, 0.0, 100.0, 8.0, 10.0), List.of(rainure.getXpos(), rainure.getYpos(),
				rainure.getZpos(), rainure.getLongeurext(), rainure.getHauteurext(), rainure.getProfondeurext()));
		// Values 5, 35, 6, 35, 7, 13 passed as x, length, y, height, z, depth come back as the
		// cavity's position then size.
		assertEquals(List.of(5.0, 6.0, 7.0, 35.0, 35.0, 13.0), List.of(cavity.getXpos(), cavity.getYpos(),
				cavity.getZpos(), cavity.getLongeurext(), cavity.getHauteurext(), cavity.getProfondeurext()));
	}

	/** Finish needs a name and a machining in each part the accessory has; the third part comes through bind() */
	@Test
	void pagesCompleteOnlyWithANameAndAMachiningPerPart() {
		menu(app, "Accessoires", "Créer un accessoire...", shell -> {
			Creatoraccessoirewizard wizard = (Creatoraccessoirewizard) ((WizardDialog) shell.getData()).getCurrentPage()
					.getWizard();
			// Fetched once; its enabled state is read again after each step.
			Button finish = button(shell, IDialogConstants.FINISH_LABEL);
			Partwizardcomposite third = wizard.thirdtWiPartPage.getThirdcomposite();
			add(wizard.firstWiPartPage.getFirstpartcomposite(), 0, 1, 10, 1, 10, 0, 5);
			add(wizard.secondtWiPartPage.getSecondcomposite(), 0, 1, 10, 1, 10, 0, 5);
			assertFalse(finish.isEnabled(), "no name");
			assertFalse(button(third, "Ajouter").isEnabled(), "two parts: the third is off");
			all(wizard.globAccWiPage.getComposite(), Text.class).get(0).setText(name);
			assertTrue(finish.isEnabled());
			// The only spinner of the global page is the part count: raising it to 3 turns the
			// third part on, so Finish now also needs a machining there.
			spin(wizard.globAccWiPage.getComposite(), 3);
			assertTrue(button(third, "Ajouter").isEnabled());
			assertFalse(finish.isEnabled(), "the third part has no machining");
			add(third, 1, 1, 10, 1, 10, 0, 5);
			assertTrue(finish.isEnabled());
			Table table = all(third, Table.class).get(0);
			table.select(0);
			// Removing the third part's only machining makes the wizard incomplete again.
			press(button(third, "Supprimer"));
			assertEquals(0, table.getItemCount());
			assertFalse(finish.isEnabled());
		});
	}

	/**
	 * A 600 x 720 x 18 door; its name is what the apply window's piece combos list.
	 */
	static Piece2D piece(String name) {
		Piece2D piece = new Piece2D();
		piece.setName(name);
		piece.setPiecetype(PieceType.PORTE);
		piece.setLongeurext(600);
		piece.setHauteurext(720);
		piece.setProfondeurext(18);
		return piece;
	}

	/** the chosen pieces get the parts' machinings, moved by (118, 50); the accessory's icon can be changed */
	@Test
	void appliedAccessoryMachinesTheChosenPieces() throws Exception {
		Accessoirdefinition accessoire = new Accessoirdefinition();
		accessoire.setName(name);
		Rainure rainure = new Rainure();
		rainure.setPosition(new Vector3(20, 30, 0));
		rainure.setSize(new Vector3(100, 8, 10));
		accessoire.addExtrusion(0, rainure);
		accessoire.addExtrusion(1, new Cavity());
		// Written to file so the apply window's first combo offers it; part 0 holds a groove at
		// (20, 30, 0) of 100 x 8 x 10, part 1 a default cavity.
		Accessoirfilrmanager.write(accessoire);
		Caisson caisson = new Caisson();
		caisson.setName("Caisson");
		Piece2D gauche = piece("Gauche"), droite = piece("Droite");
		caisson.addElement(gauche);
		caisson.addElement(droite);
		app.getProject().addElement(caisson);
		app.getExplorer().refresh();
		// The apply handler takes the pieces of the explorer's selection, so the caisson must be
		// in the project and selected before the menu opens.
		app.getExplorer().setSelection(new StructuredSelection(caisson));

		menu(app, "Accessoires", "Appliquer un accessoire...", shell -> {
			List<Combo> combos = all(shell, Combo.class);
			assertTrue(List.of(combos.get(0).getItems()).contains(name));
			// The piece combo lists the caisson's pieces in the order they were added.
			assertArrayEquals(new String[] { "Gauche", "Droite" }, combos.get(1).getItems());
			combos.get(0).setText(name);
			combos.get(1).setText("Inconnue");
			assertNotNull(pressClosingError(shell, button(shell, "Appliquer")), "no piece of that name");
			// Combo 1 picks the piece for the first part and combo 2 for the second, so the groove
			// goes to Droite and the cavity to Gauche.
			combos.get(1).setText("Droite");
			combos.get(2).setText("Gauche");
			press(button(shell, "Appliquer"));
			// The icon composite of this accessory is the one whose second label shows its name.
			IconChangerComposite icon = all(shell, IconChangerComposite.class).stream()
					.filter(c -> all(c, Label.class).get(1).getText().equals(name)).findFirst().orElseThrow();
			icon.changeIcon("src/main/resources/icons/dressing.png");
			assertTrue(new File(WorkspaceConfiguration.ICONS, name + ".png").isFile());
			assertNotNull(all(icon, Label.class).get(0).getImage());
			// Queued before the change so it closes, inside that window's own loop, the error
			// window titled "Icône".
			Display.getCurrent().asyncExec(() -> { // closes the error shown for a file that is no image
				for (Shell s : Display.getCurrent().getShells())
					if ("Icône".equals(s.getText()))
						s.close();
			});
			icon.changeIcon("pom.xml");
			// ImageData throws when the file is no readable image, so this proves the earlier
			// picture was not overwritten by pom.xml.
			new ImageData(new File(WorkspaceConfiguration.ICONS, name + ".png").getPath()); // still the image
		});
		DesignObject3D groove = droite.getChilds().get(0);
		assertTrue(groove instanceof Rainure);
		assertEquals(droite, groove.getParentdesign());
		caisson.recalculate(); // the groove has no back panel: it keeps its place
		// 20 + 118 = 138 and, below, 30 + 50 = 80.
		assertEquals(138, groove.getXpos()); // moved by (118, 50)
		assertEquals(80, groove.getYpos());
		assertTrue(gauche.getChilds().get(0) instanceof Cavity);
	}

	/** a selected kitchen (it is no DesignObject3D) offers the pieces of its elements, which the window casts */
	@Test
	void handlerOffersThePiecesOfASelectedKitchen() throws Exception {
		Kitchen kitchen = new Kitchen();
		Caisson element = new Caisson();
		element.addElement(piece("Haut"));
		element.addElement(piece("Bas"));
		kitchen.setElements(new ArrayList<>(List.of(element)));
		// Counting shells before and after shows the handler opens no window when nothing is
		// selected.
		int shells = Display.getDefault().getShells().length;
		app.executeHandler(Applicationaccessoirhandler.class); // nothing selected: no window
		assertEquals(shells, Display.getDefault().getShells().length);
		app.getSelectionService().forPart(Application.PART_EXPLORER).setSelection(kitchen);
		menu(app, "Accessoires", "Appliquer un accessoire...", shell -> assertArrayEquals(
				new String[] { "Haut", "Bas" }, all(shell, Combo.class).get(1).getItems()));
	}
}
