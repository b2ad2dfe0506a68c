/*
 * Opens each element wizard of the main window's 'Caisson' menu on an element selected in the
 * explorer, drives it with the static helpers of Wiz1Widgets, and checks the model left after
 * Finish or Cancel, including that previews applied while editing are undone or replaced. Most
 * tests start from caisson(), a one-caisson wardrobe whose sub-elements already exist when the
 * wizard opens. Each test gets a new Application and disposes its window afterwards.
 */
package dressing.ui.etagere;

import static dressing.ui.dressing.Wiz1Widgets.*;
import static org.junit.jupiter.api.Assertions.*;

import dressing.Application;
import dressing.model.Caisson;
import dressing.model.CaissonCuisine;
import dressing.model.Charniere;
import dressing.model.Cuisine;
import dressing.model.DesignObject3D;
import dressing.model.Dressing;
import dressing.model.Etagere;
import dressing.model.ModelProvider;
import dressing.model.Piece2D;
import dressing.model.Separator;
import dressing.model.Space3D;
import dressing.model.Tirroir;
import dressing.model.accessoire.SupportBlocTiroir;
import dressing.model.usinage.Rainure;
import dressing.model.usinage.Trou;
import dressing.model.types.CuisineCaissonType;
import dressing.model.types.PieceType;
import dressing.model.types.PortType;
import dressing.model.types.TirroirType;
import dressing.model.types.Zone3DType;
import dressing.ui.dressing.Wiz1Widgets;
import dressing.ui.tiroire.TiroireCompositeWelcomePage;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J13-J19: the element wizards opened from the start's menu "Caisson" on the explorer's selection. */
class CaissonElementsWiz2Test {
	static final String FINISH = IDialogConstants.FINISH_LABEL;
	/**
	 * JUnit builds a new instance for each test, so each test gets its own window and project.
	 */
	Application app = start();
	{
		// Runs for each instance; with blockOnOpen cleared the wizard opens without blocking, so
		// menu can hand back its shell while it is still open.
		CaissonElementsMenu.blockOnOpen = false;
	}

	@AfterEach
	void close() {
		app.getShell().dispose();
	}

	/** a caisson of a wardrobe (MDF 18, back MDF 5), selected in the explorer */
	Caisson caisson(int longeur, boolean porte) throws Exception {
		Dressing dressing = new Dressing();
		dressing.setLongeurext(longeur);
		dressing.setHauteurext(2000);
		dressing.setProfondeurext(600);
		dressing.setCaissoncount(1);
		dressing.setPorttype(PortType.COULISSANTE);
		dressing.setBasematerial(ModelProvider.getMateriallist().get(0));
		dressing.setBackmaterial(ModelProvider.getMateriallist().get(1));
		app.getProject().addElement(dressing);
		// The wardrobe is added to the project first, then builds its caisson, which is read back
		// as its first child.
		dressing.createSubElements();
		Caisson caisson = (Caisson) dressing.getChilds().get(0);
		caisson.setPortinclude(porte);
		caisson.setEtagefixinclude(true);
		caisson.setEtagefixposition(800);
		// Rebuilt after the door flag and the fixed shelf at 800 are set, so its pieces include
		// them.
		caisson.createSubElements();
		return selected(caisson);
	}

	<T extends DesignObject3D> T selected(T element) {
		// Refreshing first gives a freshly added element a tree item to select.
		app.getExplorer().refresh();
		app.getExplorer().setSelection(new StructuredSelection(element));
		return element;
	}

	/** clicks an item of the menu "Caisson" and returns the wizard it opened */
	Shell menu(String label) {
		return Wiz1Widgets.menu(app, "Caisson", label);
	}

	static void uncheck(Button button) {
		button.setSelection(false);
		// Setting the state programmatically sends no event, so the Selection listeners are fired
		// by hand.
		button.notifyListeners(SWT.Selection, new Event());
	}

	static String error(Shell wizard) {
		// The wizard dialog is stored as the shell's data; null means the current page shows no
		// error.
		return ((WizardDialog) wizard.getData()).getCurrentPage().getErrorMessage();
	}

	static <T> List<T> childs(DesignObject3D parent, Class<T> type) {
		// Keeps the children of the given type in their order, as an unmodifiable list.
		return parent.getChilds().stream().filter(type::isInstance).map(type::cast).toList();
	}

	@Test
	void j13MobileShelvesAtTheDistancesOfTheTable() throws Exception {
		Caisson caisson = caisson(600, false);
		Shell wizard = menu("Ajouter des \u00E9tag\u00E8res...");
		select(all(wizard, Combo.class).get(0), "MOBILE");
		spin(all(wizard, Spinner.class).get(0), 2);
		// Next stays disabled until the per-shelf distance option is checked.
		assertFalse(button(wizard, IDialogConstants.NEXT_LABEL).isEnabled());
		check(button(wizard, "Saisir la distance de chaque \u00E9tag\u00E8re (page suivante)"));
		press(wizard, IDialogConstants.NEXT_LABEL);
		TableViewer table = all(wizard, EtagereCompositeSecondPage.class).get(0).getTableViewer();
		assertEquals(2, table.getTable().getItemCount());
		table.editElement(table.getElementAt(0), 1);
		Text cell = all(table.getTable(), Text.class).get(0);
		cell.setText("300");
		cell.notifyListeners(SWT.DefaultSelection, new Event());
		press(wizard, FINISH);

		assertTrue(wizard.isDisposed());
		// Only mobile shelves are kept; the caisson also holds its fixed one.
		List<Etagere> etageres = childs(caisson, Etagere.class).stream()
				.filter(e -> e.getPiecetype() == PieceType.ETAGERE_MOBILE).toList();
		assertEquals(2, etageres.size());
		// The 300 typed for the first shelf lands at 18 + 300 = 318, and each shelf is 2 shorter
		// than 564, so 562.
		assertEquals(18 + 300, etageres.get(0).getYpos(), 1e-6);
		assertEquals(564 - 2, etageres.get(0).getLongeurext(), 1e-6);
	}

	@Test
	void j13MobileShelvesGetTheirPinHolesAndARedoneOrCancelledPreviewLeavesNone() throws Exception {
		Caisson caisson = caisson(600, false);
		Piece2D cote = caisson.getPiece(PieceType.DROITE_CUISSON);
		for (String end : List.of(IDialogConstants.CANCEL_LABEL, FINISH)) {
			Shell wizard = menu("Ajouter des \u00E9tag\u00E8res...");
			select(all(wizard, Combo.class).get(0), "MOBILE");
			// Going to 3 shelves and back to 2 must leave the holes of 2 shelves, 4 on the right
			// side, so a redone preview replaces the earlier one.
			spin(all(wizard, Spinner.class).get(0), 3);
			spin(all(wizard, Spinner.class).get(0), 2);
			assertEquals(4, childs(cote, Trou.class).size());
			press(wizard, end);
		}
		List<Trou> trous = childs(cote, Trou.class);
		// Still 4 after Cancel then Finish: the cancelled pass removed its holes before the
		// finished one added its own.
		assertEquals(4, trous.size());
		Etagere etagere = childs(caisson, Etagere.class).get(1); // after the fixed shelf
		// The first hole sits 2.5 below its shelf's ypos, at zpos 563.
		assertEquals(List.of(etagere.getYpos() - 2.5, 563.0), List.of(trous.get(0).getYpos(), trous.get(0).getZpos()));
		caisson.createSubElements(); // new sides, the same pins
		assertEquals(4, childs(caisson.getPiece(PieceType.DROITE_CUISSON), Trou.class).size());
	}

	@Test
	void j14DrawersShareTheSelectedZone() throws Exception {
		Space3D zone = selected(childs(caisson(600, false), Space3D.class).stream()
				.filter(z -> z.getZonetype() == Zone3DType.ZONEBAS).findFirst().get());
		Shell wizard = menu("Ajouter des tiroirs...");
		spin(all(wizard, Spinner.class).get(0), 4);
		press(wizard, FINISH);

		List<Tirroir> tiroirs = childs(zone, Tirroir.class);
		assertEquals(4, tiroirs.size());
		// Four drawers of 200 each: the fourth starts at 3 × 200 = 600, and the first spans the
		// zone's inner length.
		assertEquals(200, tiroirs.get(3).getHauteurext(), 1e-6);
		assertEquals(600, tiroirs.get(3).getYpos(), 1e-6);
		assertEquals(zone.getLongeurint(), tiroirs.get(0).getLongeurext(), 1e-6);
	}

	@Test
	void j15DrawerBlockInTheSelectedKitchen() throws Exception {
		Cuisine cuisine = new Cuisine();
		cuisine.setName("K1");
		cuisine.setHauteurext(720);
		cuisine.setProfondeurext(580);
		cuisine.setBasematerial(ModelProvider.getMateriallist().get(0));
		cuisine.setBackmaterial(ModelProvider.getMateriallist().get(1));
		app.getProject().addElement(cuisine);
		selected(cuisine);
		Shell wizard = menu("Ajouter un bloc tiroir...");
		// The fourth spinner of the page is set to 4, and four drawers are expected below.
		spin(all(wizard, Spinner.class).get(3), 4);
		press(wizard, FINISH);

		CaissonCuisine bloc = (CaissonCuisine) cuisine.getChilds().get(0);
		assertEquals(CuisineCaissonType.Bloc_Tiroir, bloc.getCaissoncuisinetype());
		assertEquals(720, bloc.getHauteurext());
		List<Tirroir> tiroirs = childs(bloc, Tirroir.class);
		assertEquals(4, tiroirs.size());
		assertEquals(TirroirType.METABOX, tiroirs.get(0).getTirroirType());
		// One drawer support per drawer on the left side.
		assertEquals(4, childs(bloc.getPiece(PieceType.GAUCHE_CUISSON), SupportBlocTiroir.class).size());
	}

	@Test
	void j16SlidingDoorsOnTwoPlanes() throws Exception {
		Caisson caisson = caisson(1000, false);
		Shell wizard = menu("Ajouter une porte...");
		select(all(wizard, Combo.class).get(0), "Porte coulissante");
		press(wizard, FINISH);

		Piece2D gauche = caisson.getPiece(PieceType.PORTE_GAUCHE), droite = caisson.getPiece(PieceType.PORTE_DROITE);
		// A 1000 wide caisson splits into two 500 doors, the left one 18 further along z than the
		// right.
		assertEquals(500, gauche.getLongeurext(), 1e-6);
		assertEquals(500, droite.getXpos(), 1e-6);
		assertEquals(droite.getZpos() + 18, gauche.getZpos(), 1e-6);
		assertNotNull(app.getExplorer().testFindItem(gauche));
	}

	@Test
	void j17OutsideBackCoversTheCaisson() throws Exception {
		Caisson caisson = caisson(600, false);
		Shell wizard = menu("Ajouter un dos...");
		select(all(wizard, Combo.class).get(0), "Dos exterieur");
		press(wizard, FINISH);

		Piece2D dos = caisson.getPiece(PieceType.DOS_EXTERIRUR);
		assertEquals(List.of(600.0, 2000.0, 5.0), List.of(dos.getLongeurext(), dos.getHauteurext(), dos.getProfondeurext()));
		assertSame(dos, caisson.getDos()); // the caisson's back now: its carcass stands in front of it
		// The left side moves to zpos 5, the back's 5 mm thickness.
		assertEquals(5, caisson.getPiece(PieceType.GAUCHE_CUISSON).getZpos(), 1e-6);
	}

	@Test
	void j17InnerBackSitsInGroovesOfTheCarcass() throws Exception {
		Caisson caisson = caisson(600, false);
		Piece2D haut = caisson.getPiece(PieceType.HAUT_CUISSON);
		Shell wizard = menu("Ajouter un dos...");
		select(all(wizard, Combo.class).get(0), "Dos exterieur");
		select(all(wizard, Combo.class).get(0), "Dos interieur");
		// Switching to the inner back previews its groove in the top piece next to the caisson's
		// own.
		assertEquals(2, childs(haut, Rainure.class).size());
		press(wizard, IDialogConstants.CANCEL_LABEL);
		assertEquals(1, childs(haut, Rainure.class).size()); // the caisson's own back
		// Finishing with the default choice adds the groove again, owned by the back just appended
		// as the caisson's last child.
		press(menu("Ajouter un dos..."), FINISH);
		List<Rainure> rainures = childs(haut, Rainure.class);
		assertEquals(2, rainures.size());
		assertSame(caisson.getChilds().get(caisson.getChilds().size() - 1), rainures.get(1).getMother());
		// After the carcass is rebuilt, the new top piece still carries both grooves.
		caisson.createSubElements();
		assertEquals(2, childs(caisson.getPiece(PieceType.HAUT_CUISSON), Rainure.class).size());
	}

	@Test
	void j18SeparatorCentredInMmThenAtAPosition() throws Exception {
		Caisson caisson = caisson(600, false);
		Shell wizard = menu("Ajouter un s\u00E9parateur...");
		Button centre = button(wizard, "S\u00E9parateur 50%");
		Spinner position = all(wizard, Spinner.class).get(0);
		assertTrue(centre.getSelection());
		assertFalse(position.isEnabled());
		uncheck(centre);
		// Unchecking switches to millimetres and shows the middle: (564 - 18) / 2 = 273.
		assertEquals((564 - 18) / 2, position.getSelection());
		assertEquals("Fixe (mm)", all(wizard, Combo.class).get(2).getText());
		assertNull(error(wizard));
		spin(position, 100);
		press(wizard, FINISH);

		Separator separateur = childs(caisson, Separator.class).get(0);
		assertEquals(PieceType.SEPRATEUR_NORMAL, separateur.getPiecetype());
		// Position 100 lands at x = 18 + 100 = 118; the height is 2000 - 36 = 1964.
		assertEquals(18 + 100, separateur.getXpos(), 1e-6);
		assertEquals(2000 - 36, separateur.getHauteurext(), 1e-6);
	}

	@Test
	void j19HingesKeepTheirHolesOnFinishOnly() throws Exception {
		Caisson caisson = caisson(500, true);
		Piece2D porte = selected(caisson.getPiece(PieceType.PORTE)), cote = caisson.getPiece(PieceType.GAUCHE_CUISSON);
		// Counts the side's children before the wizard, to measure the holes Finish adds.
		int trousCote = cote.getChilds().size();
		Shell wizard = menu("Ajouter des charni\u00E8res...");
		uncheck(button(wizard, "Charni\u00E8re haut"));
		uncheck(button(wizard, "Charni\u00E8re bas"));
		// With no hinge checked the page shows this error and Finish is disabled.
		assertEquals("Choisissez au moins une charniere", error(wizard));
		assertFalse(button(wizard, FINISH).isEnabled());
		press(wizard, IDialogConstants.CANCEL_LABEL);
		// The reopened wizard starts with top and bottom checked again, so adding the middle gives
		// three hinges.
		wizard = menu("Ajouter des charni\u00E8res...");
		check(button(wizard, "Charni\u00E8re milieu"));
		// Nothing is drilled yet while the wizard is open.
		assertEquals(0, porte.getChilds().size());
		assertEquals(trousCote, cote.getChilds().size());
		press(wizard, FINISH);

		assertEquals(3, childs(caisson, Charniere.class).size());
		assertEquals(3, porte.getChilds().size());
		// Finish adds one hole per hinge to the door and two per hinge to the side; the third door
		// hole is centred at 1997 / 2 = 998.5.
		assertEquals(trousCote + 6, cote.getChilds().size());
		assertEquals(1997 / 2.0, porte.getTrous().get(2).getYpos(), 1e-6);
	}

	@Test
	void separatorSwitchesBackTo50PercentAndRefusesAPositionOutside() throws Exception {
		Caisson caisson = caisson(600, false);
		Shell wizard = menu("Ajouter un s\u00E9parateur...");
		Button centre = button(wizard, "S\u00E9parateur 50%");
		Spinner position = all(wizard, Spinner.class).get(0);
		uncheck(centre);
		spin(position, 600);
		// 600 lies outside the allowed range, which ends at 564 - 18 = 546.
		assertTrue(error(wizard).contains("entre 0 et 546.0 mm"));
		assertFalse(button(wizard, FINISH).isEnabled());
		check(centre);
		// Checking the 50% box again resets the spinner to 50, disables it and sets the third
		// combo back to 'Pourcentage'.
		assertEquals(50, position.getSelection());
		assertFalse(position.isEnabled());
		assertEquals("Pourcentage", all(wizard, Combo.class).get(2).getText());
		assertNull(error(wizard));
		press(wizard, FINISH);
		// The centred separator lands at 18 + 546 / 2 = 291.
		assertEquals(18 + 273, childs(caisson, Separator.class).get(0).getXpos(), 1e-6);
	}

	@Test
	void shelvesRefuseADistanceUnderTheMinimumAndCountFromTheTop() throws Exception {
		Caisson caisson = caisson(600, false);
		Shell wizard = menu("Ajouter des \u00E9tag\u00E8res...");
		spin(all(wizard, Spinner.class).get(0), 40);
		// A distance of 40 is under the 50 mm minimum, which blocks Finish.
		assertTrue(error(wizard).contains("inferieure au minimum 50.0 mm"));
		assertFalse(button(wizard, FINISH).isEnabled());
		spin(all(wizard, Spinner.class).get(0), 1);
		select(all(wizard, Combo.class).get(1), "HAUT");
		assertNull(error(wizard));
		press(wizard, FINISH);
		Piece2D etagere = childs(caisson, Etagere.class).stream()
				.filter(e -> e.getPiecetype() == PieceType.ETAGERE_FIXE).reduce((a, b) -> b).get();
		// Counted from the top: 2000 - 18 - 973 - 18 = 991, with 973 = (1964 - 18) / 2.
		assertEquals(2000 - 18 - (1964 - 18) / 2.0 - 18, etagere.getYpos(), 1e-6);
	}

	@Test
	void drawerCountSharesTheHeightTooManyAreRefusedAndCancelTakesTheRunnersOff() throws Exception {
		Caisson caisson = caisson(600, false);
		Shell wizard = menu("Ajouter des tiroirs...");
		TableViewer table = all(wizard, TiroireCompositeWelcomePage.class).get(0).getTableViewer();
		spin(all(wizard, Spinner.class).get(0), 2);
		assertEquals(2, table.getTable().getItemCount());
		// Two drawers list a height of 982.0 in column 1 of the second row.
		assertEquals("982.0", table.getTable().getItem(1).getText(1));
		spin(all(wizard, Spinner.class).get(0), 40);
		assertTrue(error(wizard).contains("doit depasser 50 mm"));
		press(wizard, FINISH);
		// Finish is refused while the count is invalid, so the wizard stays open.
		assertFalse(wizard.isDisposed());
		select(all(wizard, Combo.class).get(0), "Tandembox");
		spin(all(wizard, Spinner.class).get(0), 1);
		Piece2D cote = caisson.getPiece(PieceType.DROITE_CUISSON);
		// The preview puts one drawer support on the right side for the single drawer.
		assertEquals(1, childs(cote, SupportBlocTiroir.class).size());
		press(wizard, IDialogConstants.CANCEL_LABEL);
		// Cancel takes the previewed support off and leaves no drawer.
		assertTrue(childs(cote, SupportBlocTiroir.class).isEmpty());
		assertTrue(childs(caisson, Tirroir.class).isEmpty());
	}
}
