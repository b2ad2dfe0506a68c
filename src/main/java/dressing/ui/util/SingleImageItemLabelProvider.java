package dressing.ui.util;

import dressing.ui.engine3d.SceneTexture;

import gdxapp.shaders.PbrMaterial;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Composite;

import param.MaterialType;

/**
 * Labels the items of the texture and material lists with one small picture each: a texture by its file name and
 * preview, a PBR material by its name and albedo map, a material type by its name. The pictures live as long as
 * the composite the list is in.
 */
public class SingleImageItemLabelProvider extends LabelProvider {

	public static final int ICON_SIZE = 32;

	private final Composite composite;
	private final Map<String, Image> icons = new HashMap<>();

	public SingleImageItemLabelProvider(Composite composite) {
		this.composite = composite;
		composite.addDisposeListener(e -> disposeIcons());
	}

	@Override
	public String getText(Object element) {
		if (element instanceof SceneTexture) {
			String path = ((SceneTexture) element).getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
		}
		if (element instanceof PbrMaterial)
			return ((PbrMaterial) element).getName();
		if (element instanceof MaterialType)
			return ((MaterialType) element).getName();
		return super.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof SceneTexture)
			return icon(((SceneTexture) element).getPath());
		if (element instanceof PbrMaterial)
			return icon(((PbrMaterial) element).getAlbedoMapPath());
		return null;
	}

	/** The picture of that resource path shrunk to ICON_SIZE, made once; null when there is no picture. */
	private Image icon(String path) {
		if (path == null)
			return null;
		if (!icons.containsKey(path)) {
			Image icon = null;
			try (InputStream in = SingleImageItemLabelProvider.class.getResourceAsStream("/" + path)) {
				if (in != null)
					icon = new Image(composite.getDisplay(), new ImageData(in).scaledTo(ICON_SIZE, ICON_SIZE));
			} catch (Exception e) {
				e.printStackTrace();
			}
			icons.put(path, icon);
		}
		return icons.get(path);
	}

	private void disposeIcons() {
		for (Image icon : icons.values())
			if (icon != null)
				icon.dispose();
		icons.clear();
	}
}
