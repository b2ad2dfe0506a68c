package gdxapp.scenes;

import java.util.Properties;

/** The settings of one scene (light, grid, background...), key to value. */
public class ScenePreferences extends Properties {

	private static final long serialVersionUID = 1L;

	@Override
	public synchronized ScenePreferences clone() {
		return (ScenePreferences) super.clone();
	}
}
