package dressing.config;

import java.util.prefs.Preferences;

/**
 * Préférences des rapports et des fichiers produits (DXF, dessins), gardées dans les préférences de l'utilisateur
 * (java.util.prefs, noeud "dressing/config"). Une préférence absente prend la valeur par défaut donnée par l'appelant,
 * par exemple :
 * <ul>
 * <li>"DXF.VueRainureLine" (true) : une rainure est écrite comme une ligne d'axe plutôt qu'un rectangle ;</li>
 * <li>"DXF.TrouLateraleRectangle" (false) : un trou latéral est écrit comme un rectangle.</li>
 * </ul>
 */
public class ReportingPreferences {

	private static ReportingPreferences instance;

	private final Preferences preferences = Preferences.userNodeForPackage(ReportingPreferences.class);

	private ReportingPreferences() {
	}

	public static synchronized ReportingPreferences getInstance() {
		if (instance == null) {
			instance = new ReportingPreferences();
		}
		return instance;
	}

	public boolean getProperty(String key, boolean def) {
		return preferences.getBoolean(key, def);
	}

	public void setProperty(String key, boolean value) {
		preferences.putBoolean(key, value);
	}
}
