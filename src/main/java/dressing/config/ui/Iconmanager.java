package dressing.config.ui;

import dramelin.Accessoirfilrmanager;
import dressing.config.WorkspaceConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Les accessoires de la bibliothèque et leurs icônes : l'icône d'un accessoire est le fichier "nom.png" du dossier
 * des icônes (WorkspaceConfiguration.ICONS).
 */
public class Iconmanager {

	/** les icônes par nom de fichier dans le dossier des icônes ; null pour un accessoire encore sans icône */
	private Map<String, Image> iconMap = new LinkedHashMap<String, Image>();

	/**
	 * Ajoute aux noms les accessoires du dossier, par ordre alphabétique, et charge leurs icônes.
	 *
	 * @param folder  le dossier de la bibliothèque des accessoires
	 * @param display l'écran des icônes (elles sont libérées avec lui)
	 * @param names   les noms des accessoires
	 */
	public void loadNameAccessoireFromFolder(String folder, Display display, ArrayList<String> names) {
		File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(Accessoirfilrmanager.EXTENSION));
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File file : files) {
			String name = file.getName().substring(0, file.getName().length() - Accessoirfilrmanager.EXTENSION.length());
			names.add(name);
			File icon = new File(WorkspaceConfiguration.ICONS, name + ".png");
			Image image = icon.isFile() ? new Image(display, icon.getPath()) : null;
			if (image != null) {
				display.disposeExec(image::dispose);
			}
			iconMap.put(icon.getName(), image);
		}
	}

	public Map<String, Image> getIconMap() {
		return iconMap;
	}
}
