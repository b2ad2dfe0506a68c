/*
 * Opens each wizard and dialog of the "Projet" menu and checks what it adds to or changes in the
 * model and the explorer. Each test gets a fresh Application from Wiz1Widgets.start, which puts
 * MDF-18 and MDF-5 at the head of the material list. close() calls stop, which disposes the shell
 * and removes those two materials again. The helpers identity, selected, dressing and cuisine
 * build the state a wizard needs: a filled first page, or an element added to the project and
 * selected in the explorer, since the menu actions use that selection.
 */
package dressing.ui.dressing;

import static dressing.ui.dressing.Wiz1Widgets.*;
import static org.junit.jupiter.api.Assertions.*;

import dressing.Application;
import dressing.model.Caisson;
import dressing.model.CaissonCuisine;
import dressing.model.Cuisine;
import dressing.model.DesignObject3D;
import dressing.model.Dressing;
import dressing.model.ModelPackageProject3D;
import dressing.model.ModelProvider;
import dressing.model.types.CuisineCaissonType;
import dressing.model.types.PieceType;
import dressing.ui.caisson.CaissonCompositeWizard;
import dressing.ui.caissonciosine.CaissonCuisineDialogComposite;
import dressing.ui.cuisine.CuisineWizardComposite;
import dressing.ui.modelprovders.NameLabelProvider;

import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DesignWizardsMenuWiz1Test {
	/**
	 * The field initializer runs for each test instance, so each test works on its own
	 * Application.
	 */
	Application app = start();

	@AfterEach
	void close() {
		stop(app);
	}

	/** fills the first page of the wardrobe or kitchen wizard, the materials last (the first valid preview) */
	static void identity(DressingCompositeWizard page, String name, int longeur, int hauteur, int profondeur) {
		// Wiz1Widgets.text fires FocusOut after setting the name, and the spinners are then set by
		// position as length, height and depth.
		text(all(page, Text.class).get(0), name);
		List<Spinner> sizes = all(page, Spinner.class);
		spin(sizes.get(0), longeur);
		spin(sizes.get(1), hauteur);
		spin(sizes.get(2), profondeur);
		List<Combo> materials = all(page, Combo.class);
		// These names exist only because start added the two materials to the list.
		select(materials.get(0), "MDF-18");
		select(materials.get(1), "MDF-5");
	}

	/** a model element put in the project (or kitchen) and selected in the explorer */
	<T extends DesignObject3D> T selected(DesignObject3D parent, T element) throws Exception {
		// Base and back materials are the first two of the list, which are MDF-18 and MDF-5 once
		// start has run.
		element.setBasematerial(ModelProvider.getMateriallist().get(0));
		element.setBackmaterial(ModelProvider.getMateriallist().get(1));
		parent.addElement(element);
		// The explorer is refreshed first so that it has an item for the new element before
		// setSelection.
		app.getExplorer().refresh();
		app.getExplorer().setSelection(new StructuredSelection(element));
		return element;
	}

	Dressing dressing(String name, int caissons) throws Exception {
		Dressing dressing = new Dressing();
		dressing.setName(name);
		dressing.setLongeurext(1200);
		dressing.setHauteurext(2000);
		dressing.setProfondeurext(600);
		dressing.setCaissoncount(caissons);
		// createSubElements builds the caissons from the count once the dressing sits in the
		// project.
		selected(app.getProject(), dressing).createSubElements();
		return dressing;
	}

	Cuisine cuisine() throws Exception {
		Cuisine cuisine = new Cuisine();
		cuisine.setName("K1");
		cuisine.setHauteurext(720);
		cuisine.setProfondeurext(580);
		return selected(app.getProject(), cuisine);
	}

	@Test
	void j7NewProjectBecomesTheExplorersProject() {
		Shell wizard = menu(app, "Nouveau projet...");
		List<Text> texts = all(wizard, Text.class);
		texts.get(0).setText("Maison");
		// Finish stays off while only the name is filled, and the location in the second text
		// enables it.
		assertFalse(button(wizard, IDialogConstants.FINISH_LABEL).isEnabled());
		texts.get(1).setText("/tmp/projets");
		press(wizard, IDialogConstants.FINISH_LABEL);

		ModelPackageProject3D project = (ModelPackageProject3D) app.getProject();
		assertEquals("Maison", project.getName());
		assertEquals("Maison", app.getExplorer().getTree().getItem(0).getText()); // the explorer's root
		// The full path joins the location and the name with a backslash and adds the .dressing
		// suffix, even after a forward-slash location.
		assertEquals("/tmp/projets\\Maison.dressing", project.getFullpath());
		Shell dressingWizard = menu(app, "Nouveau dressing...");
		// The dialog is reached through the shell's data, and its wizard must hold the project
		// just created.
		assertEquals(project, ((DressingWizard) ((WizardDialog) dressingWizard.getData()).getCurrentPage().getWizard()).project3d);
	}

	@Test
	void j8WardrobeWizardAddsTheDressingToTheProject() {
		Shell wizard = menu(app, "Nouveau dressing...");
		// Sets three caissons on the second page and turns doors on, then fills the first page
		// last.
		spin(all(all(wizard, DressingCompositeWizard2.class).get(0), Spinner.class).get(0), 3);
		check(button(wizard, "Cr\u00e9er les portes"));
		identity(all(wizard, DressingCompositeWizard.class).get(0), "DR1", 2400, 2000, 600);
		press(wizard, IDialogConstants.FINISH_LABEL);

		assertTrue(wizard.isDisposed());
		Dressing dressing = (Dressing) app.getProject().getChilds().get(0);
		assertEquals("DR1", dressing.getName());
		assertEquals(3, dressing.getChilds().size());
		Caisson caisson = (Caisson) dressing.getChilds().get(2);
		// A 2400 length over 3 caissons gives 800 each, so the third caisson starts at x = 1600.
		assertEquals(800, caisson.getLongeurext());
		assertEquals(1600, caisson.getXpos());
		assertNotNull(caisson.getPiece(PieceType.PORTE_GAUCHE));
	}

	@Test
	void j9EditorRebuildsTheSelectedWardrobe() throws Exception {
		Dressing dressing = dressing("DR2", 2);
		Shell dialog = menu(app, "Modifier le dressing...");
		spin(all(dialog, Spinner.class).get(1), 1800);
		press(dialog, IDialogConstants.OK_LABEL);

		assertTrue(dialog.isDisposed());
		Caisson caisson = (Caisson) dressing.getChilds().get(1);
		assertEquals(1800, caisson.getHauteurext());
		// The new height reaches the caisson's pieces as well as the caisson.
		assertEquals(1800, caisson.getPiece(PieceType.GAUCHE_CUISSON).getHauteurext());
		// a height refused on OK, then Cancel: the wardrobe and its caissons keep their sizes
		dialog = menu(app, "Modifier le dressing...");
		spin(all(dialog, Spinner.class).get(1), 100);
		// OK with a height of 100 does not close the dialog, which is why Cancel can still be
		// pressed on it below.
		press(dialog, IDialogConstants.OK_LABEL);
		TreeItem item = app.getExplorer().getTree().getItem(0).getItem(0);
		assertEquals(app.getShell().getDisplay().getSystemColor(SWT.COLOR_RED), background(item)); // shown in error
		press(dialog, IDialogConstants.CANCEL_LABEL);
		assertNull(background(item));
		assertEquals(1800, dressing.getHauteurext());
		assertEquals(1800, dressing.getChilds().get(0).getHauteurext());
		// an editor on request writes only on run: cancel gives its fields back the wardrobe's values
		Realm.runWithDefault(DisplayRealm.getRealm(app.getShell().getDisplay()), () -> {
			DressingCompositeEditor editor = new DressingCompositeEditor(app.getShell(), SWT.NONE, dressing,
					UpdateValueStrategy.POLICY_ON_REQUEST);
			spin(all(editor, Spinner.class).get(1), 1700);
			// With POLICY_ON_REQUEST the spin to 1700 does not reach the dressing.
			assertEquals(1800, dressing.getHauteurext());
			editor.cancel();
			assertEquals(1800, all(editor, Spinner.class).get(1).getSelection());
		});
	}

	/** the colour behind the name of the explorer's item */
	static Color background(TreeItem item) {
		// The first style range stored on the item under this data key holds the colour behind the
		// name.
		return ((StyleRange[]) item.getData("org.eclipse.jfacestyled_label_key_0"))[0].background;
	}

	@Test
	void j10KitchenWizardAddsTheCuisineToTheProject() {
		Shell wizard = menu(app, "Nouvelle cuisine...");
		CuisineWizardComposite page = all(wizard, CuisineWizardComposite.class).get(0);
		// The door type combo is the third on the page, and it is chosen before identity so that
		// the materials still come last.
		select(all(page, Combo.class).get(2), "Porte coulissante");
		identity(page, "K1", 3000, 720, 580);
		press(wizard, IDialogConstants.FINISH_LABEL);

		Cuisine cuisine = (Cuisine) app.getProject().getChilds().get(0);
		assertEquals("K1", cuisine.getName());
		assertEquals(720, cuisine.getHauteurext());
		assertEquals("MDF-18", cuisine.getBasematerial().getName());
		assertEquals("Porte coulissante", cuisine.getPorttype().toString());
	}

	@Test
	void j11KitchenCabinetWizardAddsAColumnToTheSelectedKitchen() throws Exception {
		Cuisine cuisine = cuisine();
		Shell wizard = menu(app, "Ajouter un caisson de cuisine...");
		CaissonCuisineDialogComposite page = all(wizard, CaissonCuisineDialogComposite.class).get(0);
		text(all(page, Text.class).get(0), "Colonne");
		select(all(page, Combo.class).get(0), "colonne");
		List<Spinner> sizes = all(page, Spinner.class);
		// Choosing colonne replaces the kitchen's 720 and 580 with column sizes before Finish is
		// pressed.
		assertEquals(List.of(600, 2050, 560), List.of(sizes.get(0).getSelection(), sizes.get(1).getSelection(),
				sizes.get(2).getSelection()));
		press(wizard, IDialogConstants.FINISH_LABEL);

		CaissonCuisine colonne = (CaissonCuisine) cuisine.getChilds().get(0);
		assertEquals(CuisineCaissonType.colonne, colonne.getCaissoncuisinetype());
		assertEquals(2050, colonne.getHauteurext());
		assertEquals(560, colonne.getProfondeurext());
	}

	@Test
	void j11KitchenCabinetDialogAddsACabinetAtEachOk() throws Exception {
		Cuisine cuisine = cuisine();
		Shell dialog = menu(app, "Ajouter un caisson de cuisine (dialogue)...");
		text(all(dialog, Text.class).get(0), "Bas");
		// Each OK adds a cabinet and leaves the dialog open, and Cancel closes it; the second
		// cabinet starts at x = 600, after the first 600-wide one.
		press(dialog, IDialogConstants.OK_LABEL);
		press(dialog, IDialogConstants.OK_LABEL);
		press(dialog, IDialogConstants.CANCEL_LABEL);

		assertTrue(dialog.isDisposed());
		assertEquals(2, cuisine.getChilds().size());
		CaissonCuisine second = (CaissonCuisine) cuisine.getChilds().get(1);
		assertEquals(720, second.getHauteurext());
		assertEquals(600, second.getXpos());
		// The kitchen's item in the explorer lists both cabinets.
		assertEquals(2, app.getExplorer().getTree().getItem(0).getItem(0).getItemCount());
	}

	@Test
	void j12CabinetCompositeAddsACaissonToTheSelectedWardrobe() throws Exception {
		Dressing dressing = dressing("DR3", 1);
		Shell dialog = menu(app, "Ajouter un caisson...");
		CaissonCompositeWizard composite = all(dialog, CaissonCompositeWizard.class).get(0);
		text(all(composite, Text.class).get(0), "C2");
		spin(all(composite, Spinner.class).get(0), 500);
		press(dialog, IDialogConstants.OK_LABEL);

		Caisson caisson = (Caisson) dressing.getChilds().get(1);
		assertEquals("C2", caisson.getName());
		assertEquals(500, caisson.getLongeurext());
		assertEquals(2000, caisson.getHauteurext());
		// The caisson is placed after the existing 1200-wide one, so x = 1200 and the dressing
		// grows to 1200 + 500 = 1700.
		assertEquals(1200, caisson.getXpos());
		assertEquals(1700, dressing.getLongeurext());
		assertNotNull(caisson.getPiece(PieceType.DOS_INTERIEUR));
	}

	@Test
	void j20ExplorerLabelsElementsWithNameSizesIconAndErrorColour() throws Exception {
		Dressing dressing = dressing("DR4", 1);
		// The error flag is what turns the label background red.
		dressing.setErrorexist(true);
		app.getExplorer().expandAll();
		TreeItem item = app.getExplorer().getTree().getItem(0).getItem(0);
		// The label is the name followed by length, height and depth in brackets, while a caisson
		// shows only its length.
		assertEquals("DR4 [1200.0 , 2000.0 , 600.0]", item.getText());
		assertNotNull(item.getImage());
		assertEquals("DR4-C1 [1200.0]", item.getItem(0).getText());
		assertEquals(app.getShell().getDisplay().getSystemColor(SWT.COLOR_RED),
				new NameLabelProvider(app.getShell().getDisplay()).getStyledText(dressing)
						.getStyleRanges()[0].background);
	}
}
