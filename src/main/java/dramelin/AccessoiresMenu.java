package dramelin;

import dressing.Application;
import dressing.model.DesignObject3D;
import dressing.model.Kitchen;
import dressing.model.usinage.Usinage;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Joins the accessories to the start: the accessory creator wizard (its pages bound together, as bind() does once
 * their composites exist), and the apply-accessory handler on the design selected in the project explorer, whose
 * pieces show their new machinings once its window is closed.
 */
public class AccessoiresMenu {

	public static final String MENU = "Accessoires";

	private final Application application;

	public AccessoiresMenu(Application application) {
		this.application = application;
		application.addMenuItem(MENU, "Créer un accessoire...", this::createAccessoire);
		application.addMenuItem(MENU, "Appliquer un accessoire...", this::applyAccessoire);
	}

	private void createAccessoire() {
		Creatoraccessoirewizard wizard = new Creatoraccessoirewizard();
		WizardDialog dialog = new WizardDialog(application.getShell(), wizard);
		dialog.create();
		wizard.bind();
		dialog.open();
	}

	private void applyAccessoire() {
		Object selection = application.getSelectionService().getSelection(Application.PART_EXPLORER);
		if ((selection instanceof DesignObject3D && !(selection instanceof Usinage)) || selection instanceof Kitchen) {
			List<Shell> before = List.of(application.getShell().getDisplay().getShells());
			application.executeHandler(Applicationaccessoirhandler.class);
			for (Shell window : application.getShell().getDisplay().getShells()) {
				if (!before.contains(window)) { // the window does not block: the explorer is refreshed when it closes
					window.addDisposeListener(e -> {
						if (!application.getExplorer().getControl().isDisposed())
							application.getExplorer().refresh();
					});
				}
			}
		} else {
			MessageDialog.openInformation(application.getShell(), MENU,
					"Choisissez dans le projet l'élément dont les pièces reçoivent l'accessoire.");
		}
	}
}
