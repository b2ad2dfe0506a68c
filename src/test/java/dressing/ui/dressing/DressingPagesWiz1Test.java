package dressing.ui.dressing;

import static dressing.ui.dressing.Wiz1Widgets.*;
import static org.junit.jupiter.api.Assertions.*;

import dressing.Application;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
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
		DesignWizardsMenuWiz1Test.identity(page, "DR1", 1200, 100, 600);
		assertTrue(dialog.getCurrentPage().getErrorMessage().contains("minimum"));
		assertFalse(button(wizard, IDialogConstants.FINISH_LABEL).isEnabled());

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
		assertTrue(spinners.get(1).getEnabled());
		check(iso);
		assertFalse(spinners.get(1).getEnabled());
		assertTrue(page.getDressing().isSeparatorisometrique());
		stop(app);
	}
}
