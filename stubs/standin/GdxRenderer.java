// Stand-in for the program's libGDX 3D renderer (the application drawn in the 3D editor part GdxPart, reached as
// gdxapp.scenes.Scene.game), which is not rebuilt here (no OpenGL): it only keeps its life cycle, so what stops the
// renderer (the update wizard) can do so.
package standin;

import com.badlogic.gdx.ApplicationListener;

public class GdxRenderer implements ApplicationListener {
	private boolean created;
	private boolean disposed;

	@Override
	public void create() {
		created = true;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		disposed = true;
	}

	public boolean isCreated() {
		return created;
	}

	public boolean isDisposed() {
		return disposed;
	}
}
