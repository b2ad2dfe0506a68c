/*
 * Walks a kitchen through the main window's menus: create it, add the library's selected design,
 * copy it, open the copy's accessories bill and delete the copy's element. Each step fires the
 * real menu listeners through click, and the model is checked after each step.
 */
package dressing.ui.emf.MechanicdesignLibrary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

import dressing.Application;
import dressing.model.Kitchen;
import dressing.model.ModelProvider;
import dressing.model.Space3D;

/** J23 from the main window: a new kitchen receives the library's pick, is copied, and shows its bill. */
class KitchenMenuTest {

	/**
	 * Fires every item whose label matches under every matching header; when nothing matches it
	 * does nothing, so a renamed label only surfaces in later assertions.
	 */
	static void click(Application application, String menu, String label) {
		for (MenuItem header : application.getShell().getMenuBar().getItems())
			if (header.getText().equals(menu))
				for (MenuItem item : header.getMenu().getItems())
					if (item.getText().equals(label))
						item.notifyListeners(SWT.Selection, null);
	}

	@Test
	void kitchenMadeInTheWindowTakesTheLibraryDesignAndIsCopied() {
		Application application = new Application(Display.getDefault());
		click(application, "Cuisine", "Nouvelle cuisine (scène 3D)");
		Tree tree = application.getExplorer().getTree();
		Kitchen kitchen = (Kitchen) tree.getItem(1).getData(); // after the project
		assertEquals("Cuisine 1", tree.getItem(1).getText());
		EmfLibraryComposite library = (EmfLibraryComposite) application.getLibraryArea().getChildren()[0];
		library.getTreeViewer().setSelection(new StructuredSelection(ModelProvider.getMechanicDesignByName("Caisson bas 600")));
		click(application, "Bibliothèque", "Ajouter la conception choisie");
		// The design goes into the new kitchen: one element there and none among the project's
		// children.
		assertEquals(1, kitchen.getElements().size());
		assertEquals(0, application.getProject().getChilds().size());

		click(application, "Cuisine", "Copier la cuisine");
		Kitchen copy = (Kitchen) tree.getItem(2).getData();
		assertEquals("Cuisine 11", copy.getName());
		Space3D element = (Space3D) copy.getElements().get(0);
		assertEquals("Caisson bas 600", element.getName());
		// The copied element holds its own definition, not the original kitchen's instance.
		assertNotSame(kitchen.getElementDefinitions().get(0), element.getMechanicDesignDefinition());

		click(application, "Cuisine", "Nomenclature des accessoires");
		// The bill is taken as the last child shell of the main window, the most recently opened
		// one.
		Shell bill = application.getShell().getShells()[application.getShell().getShells().length - 1];
		assertEquals("Nomenclature des accessoires - Cuisine 11", bill.getText());
		assertEquals("Aucun accessoire", ((Text) bill.getChildren()[0]).getText());

		application.getExplorer().setSelection(new StructuredSelection(element), true);
		click(application, "Cuisine", "Supprimer l'élément");
		// Summing both sizes checks at once that the element left both the kitchen's list and its
		// scene.
		assertEquals(0, copy.getElements().size() + copy.getScene().getSceneObjects().size());
		application.getShell().dispose();
	}
}
