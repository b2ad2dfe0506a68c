/*
 * Checks in the main window that the library tree nests designs under class and group nodes, that
 * a design selected in it is published by the selection service for the library part, and that the
 * first item of the 'Bibliothèque' menu adds a copy of that design to the project.
 */
package dressing.ui.emf.MechanicdesignLibrary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

import dressing.Application;
import dressing.model.ModelProvider;
import dressing.model.Space3DFree;
import param.MechanicDesign;

/** J22: the library part in the main window, its selection, and the menu item adding the picked design. */
class EmfLibraryPartTest {

	@Test
	void libraryPartListsDesignsByClassAndGroupAndItsPickIsAddedToTheProject() {
		Application application = new Application(Display.getDefault());
		// The library composite is expected as the area's first child; the cast fails otherwise.
		EmfLibraryComposite library = (EmfLibraryComposite) application.getLibraryArea().getChildren()[0];
		Tree tree = library.getTreeViewer().getTree();
		assertEquals("Cuisine", tree.getItem(0).getText());
		assertEquals("Caissons bas", tree.getItem(0).getItem(0).getText());
		assertEquals("Caisson bas 600", tree.getItem(0).getItem(0).getItem(0).getText());
		assertEquals("Façades", tree.getItem(1).getText());

		TreeViewer viewer = library.getTreeViewer();
		MechanicDesign design = ModelProvider.getMechanicDesignByName("Caisson bas 600");
		// Selecting by model object lets the viewer find the matching tree item itself.
		viewer.setSelection(new StructuredSelection(design));
		assertSame(design, application.getSelectionService().getSelection(Application.PART_LIBRARY));

		// Fires the Selection listeners of item 0 with a null event, as a click would.
		for (MenuItem menu : application.getShell().getMenuBar().getItems())
			if (menu.getText().equals("Bibliothèque"))
				menu.getMenu().getItem(0).notifyListeners(SWT.Selection, null);
		Space3DFree added = (Space3DFree) application.getProject().getChilds().get(0);
		assertEquals("Caisson bas 600", added.getName());
		// The added space holds its own definition, not the library's instance.
		assertNotSame(design, added.getMechanicDesignDefinition());
		application.getShell().dispose();
	}
}
