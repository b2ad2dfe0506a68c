package dressing.config;

import java.io.File;

import org.frs.zaldalix.config.ConfigurationManager;

/**
 * The user's workspace, from the settings file: the library folder (WORKSPACE, taken in the user's home folder when
 * it is not absolute) with its accessories and icons sub-folders.
 */
public class WorkspaceConfiguration {
	public static final String WORKSPACE = workspace();
	public static final String BIBLIOTEQUEAccessoire = WORKSPACE + File.separator
			+ ConfigurationManager.getProperty("BIBLIOTEQUE_ACCESSOIRE");
	public static final String ICONS = WORKSPACE + File.separator + ConfigurationManager.getProperty("ICONS");

	private static String workspace() {
		File folder = new File(ConfigurationManager.getProperty("WORKSPACE"));
		if (!folder.isAbsolute())
			folder = new File(System.getProperty("user.home"), folder.getPath());
		return folder.getPath();
	}
}
