// Stand-in for WindowBuilder's generated helper org.eclipse.wb.swt.SWTResourceManager (not served by any registry):
// a cache of the colours and fonts the composites ask for, only the members the project calls.
package org.eclipse.wb.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

public class SWTResourceManager {
	private static final Map<String, Font> fonts = new HashMap<>();

	/** The display's system colour of that SWT.COLOR_* id (system colours are owned and cached by the display). */
	public static Color getColor(int systemColorID) {
		return Display.getCurrent().getSystemColor(systemColorID);
	}

	/** A font of that name, height and style, made once and kept for the life of the display. */
	public static Font getFont(String name, int height, int style) {
		return fonts.computeIfAbsent(name + '|' + height + '|' + style,
				k -> new Font(Display.getCurrent(), new FontData(name, height, style)));
	}
}
