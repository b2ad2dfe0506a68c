/*
 * Checks three rules of the wardrobe wizard pages. A refused height sets the page error and keeps
 * Finish off until it is mended. The fifty-percent separator disables its position spinner. With
 * POLICY_ON_REQUEST, an edit marks the part dirty but leaves the creator unchanged. Each test
 * starts and stops the application through Wiz1Widgets.
 */
package dressing.ui.dressing;

import static dressing.ui.dressing.Wiz1Widgets.*;
import static org.junit.jupiter.api.Assertions.*;

import dressing.Application;
import dressing.controller.DressingCreator;

import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.Test;

class DressingPagesWiz1Test {

	@Test
	void aRefusedSizeShowsThePagesErrorAndKeepsFinishOffUntilMended() {
		Application app = start();
		Shell wizard = menu(app, "Nouveau dressing...");
		WizardDialog dialog = (WizardDialog) wizard.getData();
		DressingCompositeWizard page = all(wizard, DressingCompositeWizard.class).get(0);
		// A height of 100 is refused, and the page's error message names the minimum.
		DesignWizardsMenuWiz1Test.identity(page, "DR1", 1200, 100, 600);
		assertTrue(dialog.getCurrentPage().getErrorMessage().contains("minimum"));
		assertFalse(button(wizard, IDialogConstants.FINISH_LABEL).isEnabled());

		// Raising the height to 2000 clears the error and enables Finish.
		spin(all(page, Spinner.class).get(1), 2000);
		assertNull(dialog.getCurrentPage().getErrorMessage());
		assertTrue(button(wizard, IDialogConstants.FINISH_LABEL).isEnabled());
		stop(app);
	}

	@Test
	void theFiftyPercentSeparatorTurnsOffItsPositionInputs() {
		Application app = start();
		Shell wizard = menu(app, "Nouveau dressing...");
		DressingCompositeWizard2 page = all(wizard, DressingCompositeWizard2.class).get(0);
		List<Spinner> spinners = all(page, Spinner.class);
		check(button(wizard, "Avec s\u00e9parateur fixe"));
		Button iso = all(page, Button.class).stream().filter(b -> b.getText().startsWith("S\u00e9parateur 50%")).findFirst()
				.get();
		// Spinner 1 stays enabled until the 50% box is checked, and that box also sets the
		// dressing's isometric flag.
		assertTrue(spinners.get(1).getEnabled());
		check(iso);
		assertFalse(spinners.get(1).getEnabled());
		assertTrue(page.getDressing().isSeparatorisometrique());
		stop(app);
	}

	@Test
	void anEditInAGroupMarksThePartDirtyAndOnRequestLeavesTheCreator() {
		Application app = start();
		// Pages with bindings are built inside a default realm on the display.
		Realm.runWithDefault(DisplayRealm.getRealm(app.getShell().getDisplay()), () -> {
			DressingCreator creator = new DressingCreator();
			int onRequest = UpdateValueStrategy.POLICY_ON_REQUEST;
			for (Composite page : List.of(new DressingCompositeWizard(app.getShell(), SWT.NONE, creator, onRequest),
					new DressingCompositeWizard2(app.getShell(), SWT.NONE, creator, onRequest))) {
				MPart part = MBasicFactory.INSTANCE.createPart();
				// Each page type takes the part through its own setDirty, hence the cast in the
				// else branch.
				if (page instanceof DressingCompositeWizard wizard)
					wizard.setDirty(part);
				else
					((DressingCompositeWizard2) page).setDirty(part);
				// Setting spinner 0 to 3 on either page must mark that page's own part dirty.
				spin(all(page, Spinner.class).get(0), 3);
				assertTrue(part.isDirty());
			}
			// On request, neither the length nor the caisson count reached the creator, so both
			// stay at 0.
			assertEquals(0, creator.getLongeur());
			assertEquals(0, creator.getCaissoncount());
		});
		stop(app);
	}
}
