package dressing.ui.engine3d;

import java.io.InputStream;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

/**
 * A texture of the scene library: its path among the program's resources (the key it is stored and found by), the
 * kind of surface it is for, and a preview picture of it.
 */
public class SceneTexture {

	public enum CATEGORY {
		FLOOR("Sol"), MARBLE("Marbre"), KNOBS("Poignées"), ELEMENT("Elément");

		private final String displayName;

		CATEGORY(String displayName) {
			this.displayName = displayName;
		}

		public String getDisplayName() {
			return displayName;
		}
	}

	public static final int PREVIEW_SIZE = 240;

	private final String path;
	private final CATEGORY category;
	private Image preview;

	public SceneTexture(String path, CATEGORY category) {
		this.path = path;
		this.category = category;
	}

	public String getPath() {
		return path;
	}

	public CATEGORY getCategory() {
		return category;
	}

	/** The picture, at most PREVIEW_SIZE pixels a side, read once from the resources; null when it is missing. */
	public Image getPreview() {
		if (preview == null || preview.isDisposed()) {
			try (InputStream in = SceneTexture.class.getResourceAsStream("/" + path)) {
				if (in == null)
					return null;
				ImageData data = new ImageData(in);
				float ratio = Math.min(1f, (float) PREVIEW_SIZE / Math.max(data.width, data.height));
				preview = new Image(Display.getCurrent(),
						data.scaledTo(Math.max(1, Math.round(data.width * ratio)), Math.max(1, Math.round(data.height * ratio))));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return preview;
	}

	@Override
	public String toString() {
		return path;
	}
}
