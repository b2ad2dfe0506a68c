// Stand-in for the program's 3D editor part (the e4 part hosting the libGDX canvas that draws Scene.game), not
// rebuilt here (no OpenGL): on creation it keeps the shell the scene editors open
// over, starts the scene manager (which registers the scene library) and the renderer, as the part did.
package dressing.ui.parts;

import gdxapp.scenes.Scene;
import gdxapp.scenes.SceneManager;

import javax.annotation.PostConstruct;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class GdxPart {
	public static Shell parentShell;

	private SceneManager sceneManager;

	@PostConstruct
	public void createPartControl(Composite parent) {
		parentShell = parent.getShell();
		sceneManager = SceneManager.instance;
		Scene.game.create();
	}

	public SceneManager getSceneManager() {
		return sceneManager;
	}
}
