package zaldalix.p2.update;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.e4.ui.workbench.IWorkbench;
import org.eclipse.equinox.p2.core.IProvisioningAgent;
import org.eclipse.equinox.p2.operations.ProvisioningJob;
import org.eclipse.equinox.p2.operations.ProvisioningSession;
import org.eclipse.equinox.p2.operations.UpdateOperation;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.frs.zaldalix.config.ConfigurationManager;

/**
 * Gestionnaire de mises à jour pour l'application utilisant le système P2 d'Eclipse.
 * Permet de mettre à jour l'application vers une nouvelle version à partir d'un dépôt P2.
 */
public class UpdateHandler {

	/**
	 * URL de base du site de mise à jour
	 */
	private String baseUrl;
	
	/**
	 * URL complète du dépôt pour une version spécifique
	 */
	private String repo_loc;
	
	/**
	 * Référence vers le workbench Eclipse pour les opérations de redémarrage
	 */
	private IWorkbench workbench;

	/**
	 * Configure l'URL du dépôt de mises à jour pour une version spécifique.
	 * 
	 * @param lastbuildNumber Le numéro de version/build à télécharger
	 */ 
    public void setBuildNumber(String lastbuildNumber) {
        // Read on every call, and a missing or empty value throws before repo_loc changes. The
        // build number is appended with no separator, so the base must end in "/". For example,
        // "site/" + "42" gives "site/42/".
        baseUrl = ConfigurationManager.getProperty("URL_P2_SITE_UPDATE");
        
        if (baseUrl == null || baseUrl.isEmpty()) {
            throw new IllegalStateException("La propriété 'URL_P2_SITE_UPDATE' est manquante dans le fichier de configuration.");
        }
        
        // Concaténation du baseURL avec la version souhaitée
        repo_loc = baseUrl + lastbuildNumber + "/";
        System.out.println( "URL de mise à jour configurée : " + repo_loc);
    }
	
	
	
	/**
	 * Lance la procédure de mise à jour de l'application.
	 * Cette méthode déclenche une recherche de mises à jour et, si elles sont disponibles,
	 * l'installation des nouveaux composants.
	 * 
	 * @param agent Agent de provisionnement P2
	 * @param workbench Le workbench Eclipse pour les opérations de redémarrage
	 * @param onFinishCallback Callback à exécuter à la fin du processus de mise à jour
	 */
	public void execute(IProvisioningAgent agent, IWorkbench workbench, Runnable onFinishCallback) {

		
		// setBuildNumber must run first: a null repo_loc makes new URI throw NullPointerException
		// inside the job, which is reported as a failed update.
		if (agent == null) {
			System.err.println("ProvisioningAgent is null - cannot perform update");
			return;
		}

		// Stocker la référence au workbench
		this.workbench = workbench;
		
		System.out.println( "Début du processus de mise à jour");
		
		// Création d'un job pour exécuter la mise à jour en arrière-plan
		Job updateJob = Job.create("Recherche de mises à jour", monitor -> {
			// Runs on a worker thread. syncCall blocks it until the user answers, while asyncExec
			// only queues work on the UI thread.
			try {
				// Affiche une boîte de dialogue demandant confirmation à l'utilisateur
				Boolean confirm = Display.getDefault().syncCall(() ->
					MessageDialog.openQuestion(null, "Mise à jour disponible",
							"Une mise à jour est disponible. Voulez-vous l'installer ?")
				);

				// A null answer counts as no, since unboxing it would throw.
				if (confirm != null && confirm) {
					// Exécution de la mise à jour si l'utilisateur a confirmé
					IStatus result = performUpdates(agent, monitor);
					
					// Log the result for debugging
					System.out.println("Update process completed with status: " + result);
					
					// Show appropriate message based on result
					if (!result.isOK() && result.getSeverity() != IStatus.CANCEL) {
						// Only alert if it's not OK and not just cancelled
						final String errorDetails = getStatusDetails(result);
						// CANCEL also comes back when there was nothing to update, which
						// performUpdates already announced, so no error dialog follows. OK only
						// means the install job was scheduled.
						System.err.println("Update failed: " + errorDetails);
						Display.getDefault().asyncExec(() ->
							MessageDialog.openError(null, "Erreur",
									"Échec de la mise à jour: " + errorDetails)
						);
					}
				} else {
					System.out.println( "Mise à jour annulée par l'utilisateur.");
				}
			} catch (Exception ex) {
				// Gestion des exceptions non prévues lors de la mise à jour
				System.err.println("Exception during update: " + ex.getMessage());
				ex.printStackTrace();
				Display.getDefault().asyncExec(() ->
					MessageDialog.openError(null, "Erreur", "Échec de la mise à jour: " + ex));
			} finally {
				if (onFinishCallback != null) {
					// Runs on the UI thread whether the user accepted, refused or an exception
					// occurred, and before any scheduled install job has finished.
					Display.getDefault().asyncExec(onFinishCallback);
				}
			}
		});
		// Exécution du job de mise à jour
		updateJob.schedule();
	}

	/**
	 * Exécute le processus de mise à jour une fois qu'une nouvelle version a été confirmée.
	 * Cette méthode crée une session P2, configure le dépôt de mises à jour,
	 * résout les nouvelles versions et lance l'installation.
	 * 
	 * @param agent Agent de provisionnement P2 utilisé pour les opérations de mise à jour
	 * @param monitor Moniteur de progression pour suivre l'avancement de la mise à jour
	 * @return L'IStatus indiquant le résultat de l'opération
	 */
	private IStatus performUpdates(IProvisioningAgent agent, IProgressMonitor monitor) {
		
		// Création d'une session P2 pour gérer les opérations de provisionnement
		System.out.println("Creating provisioning session");
		// Returns OK once the install job is scheduled and CANCEL when nothing needs updating.
		// Otherwise it returns an error or the failed resolution status.
		ProvisioningSession session = new ProvisioningSession(agent);

		// Préparation de l'opération de mise à jour
		UpdateOperation operation = new UpdateOperation(session);

		try {
			// Configuration de l'URI du dépôt de mises à jour
			URI repoUri = new URI(repo_loc);
			System.out.println("Setting repository: " + repoUri);
			// Limits the context to this one repository for both metadata and artifacts.
			operation.getProvisioningContext().setArtifactRepositories(new URI[]{repoUri});
			operation.getProvisioningContext().setMetadataRepositories(new URI[]{repoUri});

			// Résolution des dépendances pour trouver les mises à jour disponibles
			System.out.println("Resolving updates...");

			// Blocks this worker thread while p2 computes what to install.
			IStatus resolveStatus = operation.resolveModal(monitor);
			logStatus("Resolution status", resolveStatus);
			
			// Vérification si des mises à jour sont disponibles (code p2 10000 : rien à mettre à jour)
			if (resolveStatus.getCode() == UpdateOperation.STATUS_NOTHING_TO_UPDATE) {
				// Aucune mise à jour disponible
				Display.getDefault().asyncExec(() ->
					MessageDialog.openInformation(null, "Mise à jour", 
						"Aucune mise à jour disponible."));
				// Returning CANCEL rather than OK keeps execute from showing an error; the user
				// was already told.
				return Status.CANCEL_STATUS;
			}

			// Vérification si la résolution a réussi
			if (!resolveStatus.isOK()) {
				return resolveStatus;
			}

			// Récupération du job de provisionnement qui va installer les mises à jour
			ProvisioningJob provisioningJob = operation.getProvisioningJob(monitor);
			// A null job ends the update as an error, and the warning dialog includes the
			// resolution result.
			if (provisioningJob == null) {
				System.err.println("ProvisioningJob is null - cannot proceed with update");
				final String resolutionDetails = String.valueOf(operation.getResolutionResult());
				Display.getDefault().asyncExec(() ->
					MessageDialog.openWarning(Display.getDefault().getActiveShell(), "Update Error", "Could not create installation job.\nResolution result: " + resolutionDetails ));
				return new Status(IStatus.ERROR, "zaldalix.p2.update", "ProvisioningJob is null");
			}

			System.out.println("Configuring provisioning job !");
			// Configuration du job pour gérer les resultats
			configureProvisioningJob(provisioningJob);

			// Lancement du job d'installation qui va télécharger et installer les mises à jour
			provisioningJob.schedule();
			// schedule does not wait; the install outcome reaches the user only through the
			// listener added above.
			return Status.OK_STATUS; // Retourner OK si le job a été correctement planifié
		}
		catch (URISyntaxException e) {
			System.err.println("Invalid repository URI: " + e.getMessage());
			// For example, a build number containing a space makes repo_loc an invalid URI.
			return new Status(IStatus.ERROR, "zaldalix.p2.update", "Invalid repository URI", e);
		}
	}
	
	/**
	 * Configure le job de provisionnement avec un écouteur pour gérer les résultats.
	 * 
	 * @param provisioningJob Le job de provisionnement à configurer
	 */
	private void configureProvisioningJob(ProvisioningJob provisioningJob) {
		// done runs off the UI thread when the install ends, so every dialog goes through
		// asyncExec.
		provisioningJob.addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				System.out.println("Provisioning job completed with IStatusCodes : " + event.getResult().getCode());
				System.out.println("Provisioning job completed with Message : " + event.getResult().getMessage());
				System.out.println("Provisioning job completed with Plugin : " + event.getResult().getPlugin());
				if (event.getResult().getException() != null) 
				System.out.println("Provisioning job completed with Plugin : " + event.getResult().getException().getMessage());
				
				// CANCEL is not OK, so a cancelled install also reaches the error branch below.
				if (event.getResult().getSeverity() == IStatus.CANCEL) {
					System.err.println("Provisioning job was cancelled. Possible cause: identical version already installed.");
				}
				
				if (event.getResult().isOK()) {
					// Installation réussie
					System.out.println("Update installed successfully");
					
					// Proposer un redémarrage à l'utilisateur sur le thread UI
					System.out.println( "Mise à jour terminée avec succès, redémarrage de l'application...");
					Display.getDefault().asyncExec(() -> {
						// Only the first button, "Oui", which is also the default, triggers a
						// restart.
						MessageDialog dialog = new MessageDialog(Display.getDefault().getActiveShell(), "Redémarrage nécessaire", null, 
							"La mise à jour a été installée avec succès.\nL'application doit redémarrer pour appliquer les changements.\n\nRedémarrer maintenant ?", 
							MessageDialog.QUESTION, new String[] { "Oui", "Non" }, 0); 
						
						int result = dialog.open();
						
						if (result == 0) {
							// Uses the workbench stored by the most recent execute call.
							workbench.restart();
						}
					});
				} else {
					// Échec de l'installation
					final String errorDetails = getStatusDetails(event.getResult());
					System.err.println("Update installation failed: " + errorDetails);
					Display.getDefault().asyncExec(() ->
						MessageDialog.openError(null, "Erreur", 
							"Échec de l'installation de la mise à jour:\n" + event.getResult().getMessage()));
				}
			}
		});
	}
	
	/**
	 * Log the status details for debugging purposes.
	 * 
	 * @param prefix Prefix message for the status
	 * @param status The IStatus to log
	 */
	private void logStatus(String prefix, IStatus status) {
		// Prints one level of children only.
		System.out.println(prefix + ": " + status);
		if (status.isMultiStatus()) {
			for (IStatus child : status.getChildren()) {
				System.out.println("  - " + child);
			}
		}
	}
	
	/**
	 * Get detailed information about a status for error messages.
	 * 
	 * @param status The IStatus to examine
	 * @return A detailed string message
	 */
	private String getStatusDetails(IStatus status) {
		// Builds the message and exception message, then each direct child's message and exception
		// message on its own line.
		StringBuilder sb = new StringBuilder();
		sb.append(status.getMessage());
		
		if (status.getException() != null) {
			sb.append("\nException: ").append(status.getException().getMessage());
		}
		
		if (status.isMultiStatus()) {
			for (IStatus child : status.getChildren()) {
				sb.append("\n  - ").append(child.getMessage());
				if (child.getException() != null) {
					sb.append(" [").append(child.getException().getMessage()).append("]");
				}
			}
		}
		
		return sb.toString();
	}
}
