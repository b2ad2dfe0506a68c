package gdxapp.object3d;

import com.badlogic.gdx.math.Vector3;

import gdxapp.shaders.PbrMaterial;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * A door or drawer handle: the catalogue model it shows (id, model file, name, price, preview), its material, its
 * size in metres, where it sits on the facade (relative position: -1, 0, 1 = left/bottom, centre, right/top) and
 * its rotation (0 = horizontal, 90 = vertical).
 */
public class DoorHandle {

	private UUID modelId;
	private String model;
	private PbrMaterial material;
	/**
	 * Final and returned as is: changes made through getDimension change this handle.
	 */
	private final Vector3 dimension = new Vector3();
	private String name;
	private float price;
	private String previewPath;
	/**
	 * Transient: left out of serialisation and read again from previewPath when asked for.
	 */
	private transient Image previewImg;
	/**
	 * Also returned as is, so callers can edit the position in place.
	 */
	private final int[] relativePosition = new int[2];
	private int rotation;

	public UUID getModelId() {
		return modelId;
	}

	public void setModelId(UUID modelId) {
		this.modelId = modelId;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public PbrMaterial getMaterial() {
		return material;
	}

	public void setMaterial(PbrMaterial material) {
		this.material = material;
	}

	/** Width, height, depth in metres. */
	public Vector3 getDimension() {
		return dimension;
	}

	public void setDimension(float width, float height, float depth) {
		dimension.set(width, height, depth);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	/** The file path of the preview picture. */
	public String getPreviewPath() {
		return previewPath;
	}

	public void setPreviewPath(String previewPath) {
		// The cached picture is disposed only when the path really changes; the same path keeps
		// it.
		if (!Objects.equals(previewPath, this.previewPath)) {
			if (previewImg != null) {
				previewImg.dispose();
			}
			previewImg = null;
		}
		this.previewPath = previewPath;
	}

	/** The preview picture, read once from its file; null when there is none. */
	public Image getPreviewImg() {
		// Reloaded when missing or disposed elsewhere. Display.getCurrent needs the UI thread, and
		// a path that is not a file leaves null.
		if ((previewImg == null || previewImg.isDisposed()) && previewPath != null && new File(previewPath).isFile()) {
			previewImg = new Image(Display.getCurrent(), previewPath);
		}
		return previewImg;
	}

	/** [0] horizontal, [1] vertical, each -1..1. */
	public int[] getRelativePosition() {
		return relativePosition;
	}

	public void setRelativePosition(int h, int v) {
		relativePosition[0] = h;
		relativePosition[1] = v;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	@Override
	public String toString() {
		// Null while no name is set.
		return name;
	}
}
