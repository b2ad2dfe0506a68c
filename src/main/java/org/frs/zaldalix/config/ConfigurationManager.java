package org.frs.zaldalix.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Lecteur des paramètres de l'application : le fichier "configuration.properties" livré avec le code
 * (même paquet que cette classe), chargé une seule fois.
 */
public class ConfigurationManager {

	public static final String CONFIGURATION_FILE = "configuration.properties";

	private static Properties properties;

	private ConfigurationManager() {
	}

	/**
	 * @param key la clé du paramètre (par exemple "URL_P2_SITE_UPDATE")
	 * @return la valeur du paramètre, ou null s'il est absent du fichier de configuration
	 */
	public static String getProperty(String key) {
		return getProperties().getProperty(key);
	}

	private static synchronized Properties getProperties() {
		if (properties == null) {
			properties = new Properties();
			try (InputStream in = ConfigurationManager.class.getResourceAsStream(CONFIGURATION_FILE)) {
				if (in != null) {
					properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				} else {
					System.err.println("Fichier de configuration introuvable : " + CONFIGURATION_FILE);
				}
			} catch (IOException e) {
				System.err.println("Lecture du fichier de configuration impossible : " + e.getMessage());
			}
		}
		return properties;
	}
}
