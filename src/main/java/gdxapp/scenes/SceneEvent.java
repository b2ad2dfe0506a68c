package gdxapp.scenes;

/** The topics of the events the editors send to the 3D scene. */
public enum SceneEvent {
	HANDLER_CHANGED
}
