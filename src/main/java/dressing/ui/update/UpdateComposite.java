/*
 * Dialog content that shows the installed version and update site read from FRSUpdateManager,
 * takes a build number typed by the user, and starts a p2 update through UpdateHandler. Status
 * text goes to a wrapping label, and the shell grows taller when that text needs more room. The
 * button is disabled while an update runs. When the handler's completion callback runs, the button
 * is enabled again and the version and site are read again. setWorkbench must be called before the
 * button is pressed, since the provisioning agent and the handler's run both use the workbench.
 */
package dressing.ui.update;

import org.eclipse.e4.ui.workbench.IWorkbench;
import org.eclipse.equinox.p2.core.IProvisioningAgent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import update.FRSUpdateManager;
import update.UpdatorNotification;
import zaldalix.p2.update.UpdateHandler;

/**
 * Détails du produit (version, site de mise à jour) et lancement de la mise à jour p2 vers un numéro de build.
 */
public class UpdateComposite extends Composite implements UpdatorNotification {

	private IWorkbench workbench;
	private UpdateProductWizard parentWizard;
	private Text txtVersion;
	private Text txtSite;
	private Text txtBuild;
	private Button btnMettreAJour;
	private Label lblEtat;

	/**
	 * Create the composite.
	 * 
	 * @param parent
	 * @param style
	 */
	public UpdateComposite(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(1, false));

		Group grpProduit = new Group(this, SWT.NONE);
		grpProduit.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		grpProduit.setText("Produit");
		grpProduit.setLayout(new GridLayout(2, false));

		Label lblVersion = new Label(grpProduit, SWT.NONE);
		lblVersion.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblVersion.setText("Version");

		txtVersion = new Text(grpProduit, SWT.BORDER | SWT.READ_ONLY);
		txtVersion.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label lblSite = new Label(grpProduit, SWT.NONE);
		lblSite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblSite.setText("Site de mise à jour");

		txtSite = new Text(grpProduit, SWT.BORDER | SWT.READ_ONLY);
		txtSite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label lblBuild = new Label(grpProduit, SWT.NONE);
		lblBuild.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblBuild.setText("Numéro de build");

		txtBuild = new Text(grpProduit, SWT.BORDER);
		txtBuild.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		btnMettreAJour = new Button(this, SWT.NONE);
		btnMettreAJour.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				mettreAJour();
			}
		});
		btnMettreAJour.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		btnMettreAJour.setText("Mettre à jour");

		lblEtat = new Label(this, SWT.WRAP);
		lblEtat.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		// Version and site are filled before the build field is set, so the build field starts out
		// holding the installed version.
		notifyRefreshState();
		txtBuild.setText(txtVersion.getText());
	}

	/**
	 * Configure le dépôt du build saisi puis lance la mise à jour p2 ; l'agent de provisionnement est le service
	 * p2 du contexte de l'application (absent sans profil p2 installé : la mise à jour ne peut pas se faire).
	 */
	protected void mettreAJour() {
		UpdateHandler handler = new UpdateHandler();
		try {
			// An IllegalStateException from setBuildNumber becomes the status text, and nothing
			// else runs.
			handler.setBuildNumber(txtBuild.getText());
		} catch (IllegalStateException e) {
			notifyUpadate(e.getMessage());
			return;
		}
		IProvisioningAgent agent = workbench.getApplication().getContext().get(IProvisioningAgent.class);
		if (agent == null) {
			notifyUpadate("La mise à jour ne peut pas se faire : aucun agent de provisionnement p2 n'est disponible.");
			return;
		}
		// Disabled before execute, so a second press cannot start another run; notifyRefreshState
		// enables it again.
		btnMettreAJour.setEnabled(false);
		notifyUpadate("Recherche de mises à jour...");
		handler.execute(agent, workbench, () -> {
			// The callback may run after the dialog is closed; the disposed check keeps it from
			// touching destroyed widgets.
			if (!isDisposed()) {
				notifyUpadate("Processus de mise à jour terminé.");
				notifyRefreshState();
			}
		});
	}

	@Override
	public void notifyUpadate(String msg) {
		lblEtat.setText(msg);
		// Lays out again first, so the wrapped label's new height counts in the shell's preferred
		// size.
		layout(true);
		Point size = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// The shell only grows: a shorter message leaves it at its current height.
		if (size.y > getShell().getSize().y) // the dialog was sized before there was a state to show
			getShell().setSize(getShell().getSize().x, size.y);
	}

	@Override
	public void notifyRefreshState() {
		FRSUpdateManager manager = FRSUpdateManager.getInstance();
		// A null version or site shows as empty text.
		txtVersion.setText(manager.getVersion() == null ? "" : manager.getVersion());
		txtSite.setText(manager.getSiteUpdate() == null ? "" : manager.getSiteUpdate());
		btnMettreAJour.setEnabled(true);
	}

	public void setWorkbench(IWorkbench workbench) {
		this.workbench = workbench;
	}

	public void setParentWizard(UpdateProductWizard parentWizard) {
		this.parentWizard = parentWizard;
	}
}
