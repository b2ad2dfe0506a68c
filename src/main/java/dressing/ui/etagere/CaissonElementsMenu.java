package dressing.ui.etagere;

import dressing.Application;
import dressing.controller.TiroireCreator;
import dressing.model.Cuisine;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Dressing;
import dressing.model.Piece2D;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.ui.bloctiroir.BlocTiroirWizard;
import dressing.ui.charniere.CharniereWizard;
import dressing.ui.dos.DosWizard;
import dressing.ui.porte.PorteWizard;
import dressing.ui.separator.SeparatorWizard;
import dressing.ui.tiroire.TiroireWizard;

import java.util.function.Consumer;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;

/**
 * Joins to the start the wizards that add elements to the caisson, zone, kitchen or door selected in the explorer:
 * shelves, drawers, a drawer block, a door, a back, a separator, hinges. What a wizard adds is shown in the
 * explorer when it finishes.
 */
public class CaissonElementsMenu {

	private final Application application;
	/** false in tests: the wizards open without blocking, their end runs when they close */
	static boolean blockOnOpen = true;

	public CaissonElementsMenu(Application application) {
		this.application = application;
		application.addMenuItem("Caisson", "Ajouter des \u00E9tag\u00E8res...", () -> {
			EtagereWizard wizard = new EtagereWizard();
			// a cancelled wizard takes the shelf-pin holes of its last preview out of the caisson's sides
			withVolume(wizard::setSpace3d, wizard, wizard.etgCreator::retirerUsinages);
		});
		application.addMenuItem("Caisson", "Ajouter des tiroirs...", () -> {
			TiroireWizard wizard = new TiroireWizard();
			// a cancelled wizard takes the runners of its last preview off the caisson's sides
			withVolume(wizard::setSpace3d, wizard,
					() -> TiroireCreator.retirerCoulisses(wizard.gettCreator().getTiroirList()));
		});
		application.addMenuItem("Caisson", "Ajouter une porte...", () -> {
			PorteWizard wizard = new PorteWizard();
			withVolume(wizard::setSpace3d, wizard);
		});
		application.addMenuItem("Caisson", "Ajouter un dos...", () -> {
			DosWizard wizard = new DosWizard();
			withVolume(wizard::setSpace3d, wizard, wizard.piece::retirerUsinages); // the grooves of an inner back
		});
		application.addMenuItem("Caisson", "Ajouter un s\u00E9parateur...", () -> {
			SeparatorWizard wizard = new SeparatorWizard();
			withVolume(wizard::setSpace3d, wizard);
		});
		application.addMenuItem("Caisson", "Ajouter des charni\u00E8res...", this::newCharnieres);
		application.addMenuItem("Caisson", "Ajouter un bloc tiroir...", this::newBlocTiroir);
	}

	private Object selection() {
		return application.getSelectionService().getSelection(Application.PART_TREE);
	}

	private void withVolume(Consumer<Space3D> setParent, Wizard wizard) {
		withVolume(setParent, wizard, () -> {
		});
	}

	/** opens the wizard on the selected caisson or zone (a wardrobe or a kitchen holds only caissons) */
	private void withVolume(Consumer<Space3D> setParent, Wizard wizard, Runnable onCancel) {
		if (!(selection() instanceof Space3D) || selection() instanceof Dressing) {
			MessageDialog.openInformation(application.getShell(), wizard.getWindowTitle(),
					"S\u00E9lectionnez un caisson ou une zone.");
			return;
		}
		Space3D volume = (Space3D) selection();
		setParent.accept(volume);
		open(wizard, volume, onCancel);
	}

	private void newCharnieres() {
		if (!(selection() instanceof Piece2D) || ((Piece2D) selection()).getPiecetype() == null
				|| !((Piece2D) selection()).getPiecetype().isFacade()) {
			MessageDialog.openInformation(application.getShell(), "Charni\u00E8res", "S\u00E9lectionnez une porte.");
			return;
		}
		Piece2D porte = (Piece2D) selection();
		CharniereWizard wizard = new CharniereWizard();
		wizard.setPorte(porte);
		open(wizard, porte.getParentdesign(), () -> {
		});
	}

	private void newBlocTiroir() {
		if (!(selection() instanceof Cuisine)) {
			MessageDialog.openInformation(application.getShell(), "Bloc tiroir", "S\u00E9lectionnez une cuisine.");
			return;
		}
		Cuisine cuisine = (Cuisine) selection();
		BlocTiroirWizard wizard = new BlocTiroirWizard();
		wizard.setParent(cuisine);
		open(wizard, cuisine, () -> {
		});
	}

	/**
	 * Opens the wizard; when it finishes, a kitchen places its caissons again
	 * and the explorer shows what was added to the parent.
	 */
	private void open(Wizard wizard, DesignObject3D parent, Runnable onCancel) {
		WizardDialog dialog = new WizardDialog(application.getShell(), wizard);
		dialog.setBlockOnOpen(blockOnOpen);
		dialog.create();
		dialog.getShell().addListener(SWT.Dispose, e -> {
			if (dialog.getReturnCode() != Window.OK) {
				onCancel.run();
				return;
			}
			try {
				if (parent instanceof Dressing) // a kitchen places its caissons side by side
					((Dressing) parent).setUpdatechildsPositions();
			} catch (DesignException | GeometricEngineException ex) {
				MessageDialog.openError(application.getShell(), parent.getName(), ex.getMessage());
			}
			application.getExplorer().refresh();
			application.getExplorer().expandToLevel(parent, 1);
		});
		dialog.open();
	}
}
