package gdxapp.object3d;

import java.util.UUID;

/** A 3D model of the library (a model file) and what identifies it. */
public class ObjectModel {

	/** What identifies a model: its id, its name and the path of its model file. */
	public static class ModelInfo {
		private final UUID uuid;
		private final String name;
		private final String path;

		public ModelInfo(UUID uuid, String name, String path) {
			this.uuid = uuid;
			this.name = name;
			this.path = path;
		}

		public UUID getUuid() {
			return uuid;
		}

		public String getName() {
			return name;
		}

		public String getPath() {
			return path;
		}
	}

	private final ModelInfo info;

	public ObjectModel(ModelInfo info) {
		this.info = info;
	}

	public ModelInfo getInfo() {
		return info;
	}
}
