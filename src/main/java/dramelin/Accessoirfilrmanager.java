package dramelin;

import com.badlogic.gdx.math.Vector3;

import dressing.config.WorkspaceConfiguration;
import dressing.model.Cavity;
import dressing.model.types.DesignType;
import dressing.model.usinage.Rainure;
import dressing.model.usinage.Usinage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Écrit et lit les accessoires dans la bibliothèque des accessoires (WorkspaceConfiguration.BIBLIOTEQUEAccessoire) :
 * un fichier "nom.accessoire" par accessoire, une clé par ligne :
 * <ul>
 * <li>nom, parties : le nom de l'accessoire et son nombre de parties ;</li>
 * <li>partie.i.extrusions : le nombre d'usinages de la partie i ;</li>
 * <li>partie.i.extrusion.j.type (Rainure ou Cavity), .nom, .x, .y, .z, .longeur, .hauteur, .profondeur : le
 * j-ième usinage de la partie i, sa position dans la pièce et ses dimensions en mm.</li>
 * </ul>
 */
public class Accessoirfilrmanager {

	public static final String EXTENSION = ".accessoire";

	/**
	 * @return le fichier de l'accessoire de ce nom dans la bibliothèque des accessoires
	 */
	public static File getFile(String name) {
		// The name goes into the file name as given, so write and read of the same name meet at
		// the same file.
		return new File(WorkspaceConfiguration.BIBLIOTEQUEAccessoire, name + EXTENSION);
	}

	/**
	 * Écrit l'accessoire dans son fichier (le dossier de la bibliothèque est créé au besoin).
	 *
	 * @return faux si le fichier n'a pas pu être écrit
	 */
	public static boolean write(Accessoirdefinition accessoire) {
		Properties properties = new Properties();
		properties.setProperty("nom", accessoire.getName());
		properties.setProperty("parties", String.valueOf(accessoire.getPartList().size()));
		for (int i = 0; i < accessoire.getPartList().size(); i++) {
			Part part = accessoire.getPartList().get(i);
			properties.setProperty("partie." + i + ".extrusions", String.valueOf(part.getListExtrusion().size()));
			for (int j = 0; j < part.getListExtrusion().size(); j++) {
				Usinage u = part.getListExtrusion().get(j);
				String key = "partie." + i + ".extrusion." + j + ".";
				// Only the simple class name is stored. Read turns only "Rainure" back into a
				// Rainure; any other class, or a missing type, comes back as a Cavity.
				properties.setProperty(key + "type", u.getClass().getSimpleName());
				// An unnamed usinage gets no nom key. Read then gets null back, so the name
				// round-trips.
				if (u.getName() != null) {
					properties.setProperty(key + "nom", u.getName());
				}
				properties.setProperty(key + "x", String.valueOf(u.getXpos()));
				properties.setProperty(key + "y", String.valueOf(u.getYpos()));
				properties.setProperty(key + "z", String.valueOf(u.getZpos()));
				properties.setProperty(key + "longeur", String.valueOf(u.getLongeurext()));
				properties.setProperty(key + "hauteur", String.valueOf(u.getHauteurext()));
				properties.setProperty(key + "profondeur", String.valueOf(u.getProfondeurext()));
			}
		}
		File file = getFile(accessoire.getName());
		// The result of mkdirs is not checked; a folder that cannot be made shows up as the
		// IOException below.
		file.getParentFile().mkdirs();
		try (OutputStream out = Files.newOutputStream(file.toPath())) {
			// Both sides use UTF-8 so accented names survive. store flushes the writer, and the
			// try closes the stream.
			properties.store(new OutputStreamWriter(out, StandardCharsets.UTF_8), "Accessoire " + accessoire.getName());
		} catch (IOException e) {
			System.err.println("Écriture de l'accessoire impossible : " + e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Lit l'accessoire de ce nom.
	 *
	 * @return l'accessoire ; s'il n'a pas pu être lu, un accessoire de deux parties sans usinage
	 */
	public static Accessoirdefinition read(String name) {
		Accessoirdefinition accessoire = new Accessoirdefinition();
		Properties properties = new Properties();
		try (InputStream in = Files.newInputStream(getFile(name).toPath())) {
			properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			System.err.println("Lecture de l'accessoire impossible : " + e.getMessage());
			// Only a failure to open or read the file falls back here. A missing or non-numeric
			// count throws NumberFormatException, and a missing coordinate or size throws
			// NullPointerException from Float.parseFloat.
			return accessoire;
		}
		accessoire.setName(properties.getProperty("nom"));
		accessoire.setNombreparties(Integer.parseInt(properties.getProperty("parties")));
		// The loop runs over the part list as setNombreparties leaves it, so a partie.i.extrusions
		// key must exist for every index up to that size.
		for (int i = 0; i < accessoire.getPartList().size(); i++) {
			int count = Integer.parseInt(properties.getProperty("partie." + i + ".extrusions"));
			for (int j = 0; j < count; j++) {
				String key = "partie." + i + ".extrusion." + j + ".";
				Usinage u = "Rainure".equals(properties.getProperty(key + "type")) ? new Rainure() : new Cavity();
				u.setName(properties.getProperty(key + "nom"));
				u.setDesignType(DesignType.GENERIC); // placed by the accessory, not computed from a back panel
				// Positions and sizes are read back as float, whatever type they were written
				// from.
				u.setPosition(new Vector3(number(properties, key + "x"), number(properties, key + "y"),
						number(properties, key + "z")));
				u.setSize(new Vector3(number(properties, key + "longeur"), number(properties, key + "hauteur"),
						number(properties, key + "profondeur")));
				accessoire.getPartList().get(i).getListExtrusion().add(u);
			}
		}
		return accessoire;
	}

	private static float number(Properties properties, String key) {
		return Float.parseFloat(properties.getProperty(key));
	}
}
