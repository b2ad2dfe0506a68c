package gdxapp.scenes;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import dressing.model.ModelProvider;
import dressing.ui.engine3d.SceneTexture;

import gdxapp.shaders.PbrMaterial;

import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the scene being edited and the scene library: on start it registers in ModelProvider the textures and the
 * PBR materials listed by the library file shipped with the program ({@value #LIBRARY}).
 */
public class SceneManager {

	public static final String LIBRARY = "/scene/library.json";

	public static SceneManager instance = new SceneManager();

	private Scene currentScene;

	public SceneManager() {
		try (InputStream in = SceneManager.class.getResourceAsStream(LIBRARY)) {
			JsonValue library = new JsonReader().parse(in);
			for (JsonValue texture : library.get("textures")) {
				ModelProvider.getTextures().add(new SceneTexture(texture.getString("path"),
						SceneTexture.CATEGORY.valueOf(texture.getString("category"))));
			}
			for (JsonValue material : library.get("materials")) {
				ModelProvider.addPbrMaterial(new PbrMaterial(material.getString("name"), material.getString("albedo")),
						SceneTexture.CATEGORY.valueOf(material.getString("category")));
			}
		} catch (IOException e) {
			throw new IllegalStateException("Bibliothèque de la scène illisible: " + LIBRARY, e);
		}
	}

	/** Reads a scene saved as JSON and makes it the scene being edited. */
	public Scene loadScene(String path) {
		Json json = new Json();
		json.setIgnoreUnknownFields(true);
		currentScene = json.fromJson(Scene.class, new FileHandle(path));
		return currentScene;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}
}
