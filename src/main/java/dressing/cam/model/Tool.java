package dressing.cam.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import dressing.model.ModelProvider;

/**
 * Un outil de la machine (foret ou fraise). Ses propriétés viennent du fichier des outils "tools.properties"
 * (même paquet que cette classe), une clé "code.propriété" par ligne :
 * <ul>
 * <li>name : le nom affiché ;</li>
 * <li>cutter_diameter : le diamètre de coupe en mm ;</li>
 * <li>face : les faces usinées, séparées par des virgules (1 = face du dessus, 2 à 6 = chants, 100 = fraisage des
 * rainures et cavités).</li>
 * </ul>
 */
public class Tool {

	public static final String TOOLS_FILE = "tools.properties";

	/** face des fraises : rainures et cavités */
	public static final int FACE_FRAISAGE = 100;

	private final String code;

	private final Properties properties;

	Tool(String code, Properties properties) {
		this.code = code;
		this.properties = properties;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return getProperty("name");
	}

	public double getCutter_diameter() {
		return Double.parseDouble(getProperty("cutter_diameter"));
	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	/**
	 * L'outil de la liste des outils (ModelProvider.getTools()) qui usine cette face et dont le diamètre est le plus
	 * proche du diamètre demandé ; à égalité, le premier de la liste.
	 *
	 * @return l'outil, ou null si aucun outil n'usine cette face
	 */
	public static Tool getTool(int face, double diameter) {
		Tool found = null;
		for (Tool tool : ModelProvider.getTools()) {
			String faces = tool.getProperty("face");
			if (faces == null || faces.isEmpty()) {
				continue;
			}
			for (String f : faces.split(",")) {
				if (Integer.valueOf(f) == face && (found == null || Math
						.abs(tool.getCutter_diameter() - diameter) < Math.abs(found.getCutter_diameter() - diameter))) {
					found = tool;
				}
			}
		}
		return found;
	}

	/**
	 * Lit le fichier des outils livré avec le programme.
	 *
	 * @return les outils, rangés par code
	 */
	public static ArrayList<Tool> loadTools() {
		Properties all = new Properties();
		try (InputStream in = Tool.class.getResourceAsStream(TOOLS_FILE)) {
			if (in != null) {
				all.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} else {
				System.err.println("Fichier des outils introuvable : " + TOOLS_FILE);
			}
		} catch (IOException e) {
			System.err.println("Lecture du fichier des outils impossible : " + e.getMessage());
		}
		Map<String, Properties> byCode = new HashMap<>();
		for (String key : all.stringPropertyNames()) {
			int dot = key.indexOf('.');
			byCode.computeIfAbsent(key.substring(0, dot), c -> new Properties()).setProperty(key.substring(dot + 1),
					all.getProperty(key));
		}
		ArrayList<Tool> tools = new ArrayList<>();
		byCode.forEach((code, properties) -> tools.add(new Tool(code, properties)));
		tools.sort(Comparator.comparing((Tool t) -> Integer.valueOf(t.getCode())));
		return tools;
	}

	@Override
	public String toString() {
		return getName();
	}
}
