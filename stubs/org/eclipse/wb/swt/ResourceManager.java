// Stand-in for WindowBuilder's generated helper org.eclipse.wb.swt.ResourceManager (not served by any registry):
// a cache of the images of a plug-in, read here from the program's own resources (classpath); null when absent.
package org.eclipse.wb.swt;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class ResourceManager extends SWTResourceManager {
	private static final Map<String, Image> images = new HashMap<>();

	public static Image getPluginImage(String symbolicName, String path) {
		// symbolicName only keys the cache here; WindowBuilder's reads the image from that bundle.
		return images.computeIfAbsent(symbolicName + '/' + path, k -> {
			try (InputStream in = ResourceManager.class.getResourceAsStream("/" + path)) {
				return in == null ? null : new Image(Display.getCurrent(), in);
			} catch (Exception e) {
				return null;
			}
		});
	}
}
