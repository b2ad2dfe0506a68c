package zaldalix.provider;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import gdxapp.object3d.DoorHandle;
import gdxapp.object3d.Profile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The catalogue of facade handles and profiles, read from the catalogue file shipped with the program
 * ({@value #CATALOGUE}): model id, name, 3D model, price, size in metres and preview picture of each.
 */
public class FacadeHandleProvider {

	public static final String CATALOGUE = "/catalogue/handles.json";

	private static FacadeHandleProvider instance;

	private final List<DoorHandle> handlers = new ArrayList<>();
	private final List<Profile> profiles = new ArrayList<>();

	public static synchronized FacadeHandleProvider getInstance() {
		if (instance == null)
			instance = new FacadeHandleProvider();
		return instance;
	}

	private FacadeHandleProvider() {
		try (InputStream in = FacadeHandleProvider.class.getResourceAsStream(CATALOGUE)) {
			JsonValue catalogue = new JsonReader().parse(in);
			for (JsonValue entry : catalogue.get("handles"))
				handlers.add(read(entry, new DoorHandle()));
			for (JsonValue entry : catalogue.get("profiles"))
				profiles.add(read(entry, new Profile()));
		} catch (IOException e) {
			throw new IllegalStateException("Catalogue des poignées illisible: " + CATALOGUE, e);
		}
	}

	private static <T extends DoorHandle> T read(JsonValue entry, T handle) throws IOException {
		handle.setModelId(UUID.fromString(entry.getString("modelId")));
		handle.setName(entry.getString("name"));
		handle.setModel(entry.getString("model"));
		handle.setPrice(entry.getFloat("price"));
		float[] dimension = entry.get("dimension").asFloatArray();
		handle.setDimension(dimension[0], dimension[1], dimension[2]);
		handle.setPreviewPath(toFile(entry.getString("preview")));
		return handle;
	}

	/** The file path of a picture of the resources (copied out to a temporary file when they are packed). */
	private static String toFile(String resource) throws IOException {
		URL url = FacadeHandleProvider.class.getResource("/" + resource);
		if (url == null)
			return null;
		try {
			if ("file".equals(url.getProtocol()))
				return new File(url.toURI()).getPath();
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
		Path copy = Files.createTempFile("preview", resource.substring(resource.lastIndexOf('.')));
		copy.toFile().deleteOnExit();
		try (InputStream in = url.openStream()) {
			Files.copy(in, copy, StandardCopyOption.REPLACE_EXISTING);
		}
		return copy.toString();
	}

	public List<DoorHandle> getHandlers() {
		return handlers;
	}

	public List<Profile> getProfiles() {
		return profiles;
	}

	/** The catalogue handle or profile of that model id; the first handle when the id is not in the catalogue. */
	public DoorHandle getHandleById(UUID modelId) {
		for (DoorHandle handle : handlers)
			if (handle.getModelId().equals(modelId))
				return handle;
		for (Profile profile : profiles)
			if (profile.getModelId().equals(modelId))
				return profile;
		return handlers.get(0);
	}
}
