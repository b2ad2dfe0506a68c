package update;

import org.frs.zaldalix.config.ConfigurationManager;

/**
 * Service de mise à jour FRS : connaît la version du produit installé et le site de mise à jour p2, lus dans le
 * fichier de configuration (ConfigurationManager).
 */
public class FRSUpdateManager {

	private static FRSUpdateManager instance;

	private String version;
	private String siteUpdate;

	private FRSUpdateManager() {
		version = ConfigurationManager.getProperty("PRODUCT_VERSION");
		siteUpdate = ConfigurationManager.getProperty("URL_P2_SITE_UPDATE");
		System.out.println("Service de mise à jour démarré : " + this);
	}

	public static synchronized FRSUpdateManager getInstance() {
		if (instance == null) {
			instance = new FRSUpdateManager();
		}
		return instance;
	}

	public String getVersion() {
		return version;
	}

	public String getSiteUpdate() {
		return siteUpdate;
	}

	@Override
	public String toString() {
		return "FRSUpdateManager [version=" + version + ", siteUpdate=" + siteUpdate + "]";
	}
}
