package gdxapp.scenes;

import com.badlogic.gdx.ApplicationListener;

import gdxapp.object3d.WorldObject;

import java.util.ArrayList;
import java.util.List;

import standin.GdxRenderer;

/** A 3D scene: its objects (actors), how dimensions are shown and its preferences. */
public class Scene {

	/** Which dimension lines ("cotes") the scene shows. */
	public enum QuotationMode {
		NONE, ELEMENTS, GLOBAL
	}

	/** The renderer that draws the scenes. */
	public static ApplicationListener game = new GdxRenderer();

	private final List<WorldObject> sceneObjects = new ArrayList<>();
	private QuotationMode quotationMode = QuotationMode.NONE;
	private ScenePreferences preferences = new ScenePreferences();
	public boolean requireRefresh;

	public List<WorldObject> getSceneObjects() {
		return sceneObjects;
	}

	/** Adds an object to the scene; refresh asks the renderer to rebuild the whole scene at once. */
	public void addActor(WorldObject actor, boolean refresh) {
		sceneObjects.add(actor);
		if (refresh)
			requireRefresh = true;
	}

	public QuotationMode getQuotationMode() {
		return quotationMode;
	}

	public void setQuotationMode(QuotationMode quotationMode) {
		this.quotationMode = quotationMode;
	}

	public ScenePreferences getPreferences() {
		return preferences;
	}

	public void setPreferences(ScenePreferences preferences) {
		this.preferences = preferences;
	}
}
