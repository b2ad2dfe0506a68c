package dressing.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dressing.Application;
import dressing.model.ModelProvider;
import dressing.model.Piece2D;
import dressing.model.Space3D;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.junit.jupiter.api.Test;

/** J21: the two parameter handlers, run from the menu on the explorer's selection. */
class ParametersHandlersCoreTest {

	@Test
	void customiseFillsTheSelectionsParametersOnceAndReinitialiserResetsThem() throws Exception {
		Application app = new Application(Display.getDefault());
		Space3D caisson = new Space3D();
		caisson.setName("C1");
		Piece2D side = new Piece2D();
		side.setName("G1");
		app.getProject().addElement(caisson);
		caisson.addElement(side);
		app.getExplorer().expandAll();
		int count = ModelProvider.getListParam().size();
		assertTrue(count >= 10);

		// the project itself is never customised
		app.getExplorer().setSelection(new StructuredSelection(app.getProject()));
		app.executeHandler(CustomiseParameters.class);
		assertEquals(0, app.getProject().getParams().size());

		app.getExplorer().setSelection(new StructuredSelection(side));
		MenuItem menu = findItem(app, "Personnaliser les paramètres");
		menu.notifyListeners(SWT.Selection, null);
		assertEquals(count, side.getParams().size());
		assertEquals(ModelProvider.getListParam().get(1).getValue(), side.getParams().get(1).getValue());
		assertFalse(app.executeHandler(CustomiseParameters.class)); // already customised

		side.getParams().get(1).setValue("7");
		assertTrue(app.executeHandler(ReinitialiserParameters.class));
		assertEquals(ModelProvider.getListParam().get(1).getValue(), side.getParams().get(1).getValue());
		app.getShell().dispose();
	}

	private static MenuItem findItem(Application app, String label) {
		for (MenuItem header : app.getShell().getMenuBar().getItems())
			for (MenuItem item : header.getMenu().getItems())
				if (label.equals(item.getText()))
					return item;
		throw new AssertionError(label);
	}
}
