package dressing.ui.dressing;

import dressing.Application;
import dressing.controller.CaissonCreator;
import dressing.model.Cuisine;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Dressing;
import dressing.model.Materiaux;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.ui.caisson.CaissonCompositeWizard;
import dressing.ui.caissonciosine.CaissonCuisineDialog;
import dressing.ui.caissonciosine.CaissonCuisineWizard;
import dressing.ui.cuisine.CuisineWizard;
import dressing.ui.model.project3d.ModelPackageProjet3DWizard;

import java.beans.PropertyChangeListener;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Joins the design wizards to the start, as the e4 commands of the project explorer offered them: a new project
 * (it becomes the explorer's project), a wardrobe or a kitchen in it, the wardrobe editor, a kitchen cabinet (wizard
 * or dialog) in the selected kitchen and a cabinet in the selected wardrobe. After a job adds something, the parent places its elements again and the explorer refreshes.
 */
public class DesignWizardsMenu {

	private final Application application;
	/** false in tests: the dialogs open without blocking, their end runs when they close */
	static boolean blockOnOpen = true;

	public DesignWizardsMenu(Application application) {
		this.application = application;
		application.addMenuItem("Projet", "Nouveau projet...", this::newProject);
		application.addMenuItem("Projet", "Nouveau dressing...", this::newDressing);
		application.addMenuItem("Projet", "Modifier le dressing...", this::editDressing);
		application.addMenuItem("Projet", "Nouvelle cuisine...", this::newCuisine);
		application.addMenuItem("Projet", "Ajouter un caisson de cuisine...", () -> newCaissonCuisine(false));
		application.addMenuItem("Projet", "Ajouter un caisson de cuisine (dialogue)...", () -> newCaissonCuisine(true));
		application.addMenuItem("Projet", "Ajouter un caisson...", this::newCaisson);
	}

	private Object selection() {
		return application.getSelectionService().getSelection(Application.PART_TREE);
	}

	/** opens the dialog; when it closes with OK, runs the end of the job */
	private void open(Window dialog, Runnable onOk) {
		dialog.setBlockOnOpen(blockOnOpen);
		// A dialog created earlier already has a shell, so it is not created again.
		if (dialog.getShell() == null)
			dialog.create();
		// The end runs on dispose rather than after open() returns, so it also runs when open()
		// does not block. The return code is already set when a button press closes the shell.
		dialog.getShell().addListener(SWT.Dispose, e -> {
			if (dialog.getReturnCode() == Window.OK)
				onOk.run();
		});
		dialog.open();
	}

	/** the parent places its elements again, and the explorer shows them */
	private void added(DesignObject3D parent) {
		// A placement error is reported, but the explorer is still refreshed.
		if (parent instanceof Space3D) {
			try {
				((Space3D) parent).setUpdatechildsPositions();
			} catch (DesignException | GeometricEngineException e) {
				MessageDialog.openError(application.getShell(), parent.getName(), e.getMessage());
			}
		}
		application.getExplorer().refresh();
		application.getExplorer().expandToLevel(parent, 1);
	}

	private void newProject() {
		ModelPackageProjet3DWizard wizard = new ModelPackageProjet3DWizard();
		// The current project is replaced only when the wizard finishes with OK.
		open(new WizardDialog(application.getShell(), wizard), () -> application.setProject(wizard.getProjet3d()));
	}

	private void newDressing() {
		DressingWizard wizard = new DressingWizard();
		wizard.setProject3d(application.getProject());
		open(new WizardDialog(application.getShell(), wizard), () -> added(application.getProject()));
	}

	private void newCuisine() {
		CuisineWizard wizard = new CuisineWizard();
		wizard.setProject3d(application.getProject());
		open(new WizardDialog(application.getShell(), wizard), () -> added(application.getProject()));
	}

	private void editDressing() {
		if (!(selection() instanceof Dressing)) {
			MessageDialog.openInformation(application.getShell(), "Dressing", "Sélectionnez un dressing.");
			return;
		}
		Dressing dressing = (Dressing) selection();
		// the editor writes in the wardrobe as one types: Cancel (or Escape) gives it back its values (and rebuilds it if OK failed)
		String[] textes = { dressing.getName(), dressing.getEtage(), dressing.getAppartement() };
		double[] tailles = { dressing.getLongeurext(), dressing.getHauteurext(), dressing.getProfondeurext() };
		Materiaux[] materiaux = { dressing.getBasematerial(), dressing.getBackmaterial() };
		open(new Dialog(application.getShell()) {
			DressingCompositeEditor editor;

			@Override
			protected Control createDialogArea(Composite parent) {
				Composite area = (Composite) super.createDialogArea(parent);
				editor = new DressingCompositeEditor(area, SWT.NONE, dressing, UpdateValueStrategy.POLICY_UPDATE);
				editor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
				return area;
			}

			@Override
			protected void okPressed() {
				// The dialog stays open while the dressing is in error, whether run() threw or set
				// the flag itself.
				try {
					editor.run();
				} catch (DesignException e) {
					dressing.setErrorexist(true);
					dressing.setErrormsg(e.getMessage());
				}
				if (!dressing.isErrorexist())
					super.okPressed();
			}

			@Override
			protected void cancelPressed() {
				dressing.setName(textes[0]);
				dressing.setEtage(textes[1]);
				dressing.setAppartement(textes[2]);
				dressing.setLongeurext(tailles[0]);
				dressing.setHauteurext(tailles[1]);
				dressing.setProfondeurext(tailles[2]);
				dressing.setBasematerial(materiaux[0]);
				dressing.setBackmaterial(materiaux[1]);
				// Rebuilding is needed only when a failed OK left the dressing in error. A failure
				// here is shown, and the dialog still closes.
				try {
					if (dressing.isErrorexist())
						dressing.update();
				} catch (Exception e) {
					MessageDialog.openError(application.getShell(), dressing.getName(), e.getMessage());
				}
				editor.cancel();
				super.cancelPressed();
			}

			@Override
			protected void handleShellCloseEvent() { // Escape or the window's close button: as Cancel
				cancelPressed();
			}
		}, () -> added(dressing));
	}

	private void newCaissonCuisine(boolean dialog) {
		if (!(selection() instanceof Cuisine)) {
			MessageDialog.openInformation(application.getShell(), "Caisson de cuisine", "Sélectionnez une cuisine.");
			return;
		}
		Cuisine cuisine = (Cuisine) selection();
		if (!dialog) {
			CaissonCuisineWizard wizard = new CaissonCuisineWizard();
			wizard.setProject3d(cuisine);
			open(new WizardDialog(application.getShell(), wizard), () -> added(cuisine));
			return;
		}
		// its OK adds a caisson each time and keeps it open: each one is shown as it comes
		CaissonCuisineDialog caissonDialog = new CaissonCuisineDialog(application.getShell());
		caissonDialog.setSpace3d(cuisine);
		PropertyChangeListener onAdded = e -> added(cuisine);
		// Each addition refreshes the explorer through this listener, so the OK end below does
		// nothing.
		cuisine.addPropertyChangeListener("project.child.added", onAdded);
		// Created here so the shell exists for the dispose listener; open() then skips creating
		// it.
		caissonDialog.create();
		// Removed on close so the kitchen no longer calls back into this menu.
		caissonDialog.getShell().addListener(SWT.Dispose,
				e -> cuisine.removePropertyChangeListener("project.child.added", onAdded));
		open(caissonDialog, () -> {
		});
	}

	private void newCaisson() {
		// A Cuisine passes the Dressing test but is refused here; its cabinets are added through
		// newCaissonCuisine.
		if (!(selection() instanceof Dressing) || selection() instanceof Cuisine) {
			MessageDialog.openInformation(application.getShell(), "Caisson", "Sélectionnez un dressing.");
			return;
		}
		Dressing dressing = (Dressing) selection();
		CaissonCreator creator = new CaissonCreator();
		creator.setParent(dressing);
		open(new TitleAreaDialog(application.getShell()) {
			CaissonCompositeWizard composite;

			@Override
			protected Control createDialogArea(Composite parent) {
				Composite area = (Composite) super.createDialogArea(parent);
				setTitle("Ajouter un caisson");
				setMessage("Le caisson prend la hauteur, la profondeur et les matériaux du dressing " + dressing.getName());
				composite = new CaissonCompositeWizard(area, SWT.NONE, creator, UpdateValueStrategy.POLICY_UPDATE);
				composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
				return area;
			}

			@Override
			protected void okPressed() {
				try {
					composite.run();
					dressing.addElement(creator.getCaissonInstance());
					// the wardrobe grows by the caisson placed beside the others (update() keeps the others' share)
					dressing.setLongeurext(dressing.getLongeurext() + creator.getCaissonInstance().getLongeurext());
					super.okPressed();
				} catch (DesignException | GeometricEngineException e) {
					setErrorMessage(e.getMessage());
				}
			}
		}, () -> added(dressing));
	}
}
