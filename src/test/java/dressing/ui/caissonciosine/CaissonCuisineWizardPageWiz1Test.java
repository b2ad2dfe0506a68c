/*
 * Checks that the kitchen cabinet wizard page fills its three size spinners from the selected
 * kitchen. Choosing "colonne" switches the page to column sizes. Choosing another type then brings
 * back the kitchen's height and depth, even after the width was typed over.
 */
package dressing.ui.caissonciosine;

import static dressing.ui.dressing.Wiz1Widgets.*;
import static org.junit.jupiter.api.Assertions.*;

import dressing.Application;
import dressing.model.Cuisine;

import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.Test;

class CaissonCuisineWizardPageWiz1Test {

	/**
	 * Reads the first three spinners in order, which the asserts treat as width, height and depth.
	 */
	static List<Integer> sizes(List<Spinner> spinners) {
		return List.of(spinners.get(0).getSelection(), spinners.get(1).getSelection(), spinners.get(2).getSelection());
	}

	@Test
	void leavingColonneGivesBackTheKitchenSizes() throws Exception {
		Application app = start();
		Cuisine cuisine = new Cuisine();
		cuisine.setHauteurext(720);
		cuisine.setProfondeurext(580);
		app.getProject().addElement(cuisine);
		app.getExplorer().refresh();
		app.getExplorer().setSelection(new StructuredSelection(cuisine));
		Shell wizard = menu(app, "Ajouter un caisson de cuisine...");
		CaissonCuisineDialogComposite page = all(wizard, CaissonCuisineDialogComposite.class).get(0);
		List<Spinner> spinners = all(page, Spinner.class);
		assertEquals(List.of(600, 720, 580), sizes(spinners));
		// The width is changed to 450 before each type change, yet 600 comes back both times, so a
		// type change resets the width as well.
		spin(spinners.get(0), 450);
		select(all(page, Combo.class).get(0), "colonne");
		assertEquals(List.of(600, 2050, 560), sizes(spinners));
		spin(spinners.get(0), 450);
		select(all(page, Combo.class).get(0), "haut");
		assertEquals(List.of(600, 720, 580), sizes(spinners));
		stop(app);
	}
}
