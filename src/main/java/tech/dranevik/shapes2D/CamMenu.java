/*
 * Fills the "Usinage" menu: each entry fetches the project-tree selection through selected, which
 * returns null after prompting the user. G-code and DXF output travel as a map from file-name
 * suffix to text, where an empty map means no machining; save asks for a path and write derives
 * one file per suffix. The drawing entries paint an AWT BufferedImage, which show copies into an
 * SWT window. gcode, write, drawPiece, drawFront and show are static and usable without a menu.
 */
package tech.dranevik.shapes2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

import dressing.Application;
import dressing.cam.model.DXF_Writer;
import dressing.cam.model.GcodeGenerator;
import dressing.cam.model.GriggioCodeGenerator;
import dressing.cam.model.HoleMasterGcodeGenerator;
import dressing.model.Piece2D;
import dressing.model.Space3D;
import tech.dranevik.j3d.DressingDrawer;
import tech.dranevik.solids.Solide3D;

/**
 * The "Usinage" menu of the main window: the G-code (Griggio, HoleMaster) and
 * the DXF of the selected piece saved to a file the user picks, its 2D drawing,
 * and the front elevation of the selected wardrobe.
 */
public class CamMenu {

	public static final String MENU = "Usinage";
	/**
	 * The generator leaves its programs on the piece under these two keys, and gcode reads them
	 * back from there.
	 */
	public static final String GCODE_FACE = "gcode_face";
	public static final String GCODE_BACK = "gcode_back";

	private final Application application;

	public CamMenu(Application application) {
		this.application = application;
		// Each lambda runs only when its item is chosen, so the selection is read at click time,
		// not at construction.
		application.addMenuItem(MENU, "G-code Griggio de la pièce...",
				() -> saveGcode(GriggioCodeGenerator.getInstance(), ".tcn"));
		application.addMenuItem(MENU, "G-code HoleMaster de la pièce...",
				() -> saveGcode(HoleMasterGcodeGenerator.getInstance(), ".nc"));
		application.addMenuItem(MENU, "DXF de la pièce...", this::saveDXF);
		application.addMenuItem(MENU, "Dessin 2D de la pièce", () -> {
			Piece2D piece = selected(Piece2D.class, "une pièce");
			if (piece != null) {
				show(application.getShell(), piece.getName(), drawPiece(piece));
			}
		});
		application.addMenuItem(MENU, "Élévation de face du dressing", () -> {
			Space3D space = selected(Space3D.class, "un dressing ou un caisson");
			if (space != null) {
				show(application.getShell(), space.getName(), drawFront(space));
			}
		});
	}

	/**
	 * Returns the PART_TREE selection cast to type. Otherwise it shows "Choisissez <what>…" and
	 * returns null, so every caller must check for null.
	 */
	private <T> T selected(Class<T> type, String what) {
		Object selection = application.getSelectionService().getSelection(Application.PART_TREE);
		if (type.isInstance(selection)) {
			return type.cast(selection);
		}
		MessageDialog.openInformation(application.getShell(), MENU, "Choisissez " + what + " dans le projet.");
		return null;
	}

	/**
	 * gcode gives an empty map when the generator stores nothing, and save then reports the piece
	 * as having no machining.
	 */
	private void saveGcode(GcodeGenerator generator, String extension) {
		Piece2D piece = selected(Piece2D.class, "une pièce");
		if (piece != null) {
			save(piece, gcode(generator, piece), extension);
		}
	}

	private void saveDXF() {
		Piece2D piece = selected(Piece2D.class, "une pièce");
		if (piece != null) {
			// without machining the DXF would be a header alone, without its end: no file, as for the G-code
			save(piece, piece.getusinage().isEmpty() ? Map.of()
					: Map.of("", DXF_Writer.getDXF(piece, DXF_Writer.getFaceView(piece))), ".dxf");
		}
	}

	/**
	 * An empty map stops here with a message, before any file dialog opens.
	 */
	private void save(Piece2D piece, Map<String, String> texts, String extension) {
		if (texts.isEmpty()) {
			MessageDialog.openInformation(application.getShell(), MENU, piece.getName() + " n'a pas d'usinage.");
			return;
		}
		FileDialog dialog = new FileDialog(application.getShell(), SWT.SAVE);
		dialog.setFileName(piece.getName() + extension);
		dialog.setFilterExtensions(new String[] { "*" + extension, "*" });
		// With overwrite on, the dialog asks for confirmation before returning an existing file's
		// path.
		dialog.setOverwrite(true);
		// Returns null when the user cancels, in which case nothing is written.
		String path = dialog.open();
		if (path != null) {
			try {
				write(path, texts);
			} catch (IOException e) {
				// A write failure is shown as an error dialog. Files written before the failing
				// one stay on disk.
				MessageDialog.openError(application.getShell(), MENU, e.getMessage());
			}
		}
	}

	/**
	 * @return the programs the generator gives for the piece, by the suffix of
	 *         their file: "" for the face, "_back" for the back
	 */
	public static Map<String, String> gcode(GcodeGenerator generator, Piece2D piece) {
		// Old programs are cleared first, so a run that now yields only a face program cannot
		// return a back program from an earlier run.
		piece.remove(GCODE_FACE);
		piece.remove(GCODE_BACK);
		generator.generateCode(piece);
		Map<String, String> texts = new LinkedHashMap<>();
		// The LinkedHashMap keeps the face program before the back one, so write creates the files
		// in that order.
		if (piece.get(GCODE_FACE) != null) {
			texts.put("", (String) piece.get(GCODE_FACE));
		}
		if (piece.get(GCODE_BACK) != null) {
			texts.put("_back", (String) piece.get(GCODE_BACK));
		}
		return texts;
	}

	/** writes each text to the path, its suffix put before the extension */
	public static void write(String path, Map<String, String> texts) throws IOException {
		// For "/tmp/P1.tcn" with suffixes "" and "_back", this writes "/tmp/P1.tcn" and
		// "/tmp/P1_back.tcn". With "/tmp/v1.0/P1", the dot lies before the last '/', so dot
		// becomes the length and the second file is "/tmp/v1.0/P1_back".
		int dot = path.lastIndexOf('.');
		if (dot <= path.lastIndexOf('/')) {
			dot = path.length();
		}
		for (Map.Entry<String, String> text : texts.entrySet()) {
			String file = path.substring(0, dot) + text.getKey() + path.substring(dot);
			// Files.write creates the file or truncates an existing one, and writes the text as
			// UTF-8.
			Files.write(Paths.get(file), text.getValue().getBytes(StandardCharsets.UTF_8));
		}
	}

	/** the piece drawn in the view of its machined face */
	public static BufferedImage drawPiece(Piece2D piece) {
		// The canvas is a fixed 800 by 600, and Piece2DDraw is given these same dimensions.
		BufferedImage image = blank(800, 600);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.BLACK);
		Piece2DDraw draw = new Piece2DDraw(piece, image.getWidth(), image.getHeight());
		// The view is the one DXF_Writer.getFaceView picks, the same one saveDXF uses, so the
		// drawing matches the saved DXF.
		draw.setViewPerspective(DXF_Writer.getFaceView(piece));
		draw.redifine();
		draw.draw(g);
		g.dispose();
		return image;
	}

	/** the front of the wardrobe with its dimension lines */
	public static BufferedImage drawFront(Solide3D root) {
		// DressingDrawer draws at scale 0.15 from (800, height + 100), the dimensions below and on the left
		BufferedImage image = blank((int) ((root.getXPosition() + root.getXSize() + 1000) * 0.15),
				(int) ((root.getYSize() + 700) * 0.15));
		// With the root at x 0, 2000 wide and 2400 high, the image is (0+2000+1000)*0.15 = 450 by
		// (2400+700)*0.15 = 465 pixels.
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		new DressingDrawer(root).draw(g);
		g.dispose();
		return image;
	}

	private static BufferedImage blank(int width, int height) {
		// A new TYPE_INT_RGB image is all black, so it is filled white before any drawing.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, height);
		g.dispose();
		return image;
	}

	/** opens a window showing the image */
	public static Shell show(Shell parent, String title, BufferedImage image) {
		// The 24-bit direct palette has masks for red, green and blue matching getRGB's 0xRRGGBB
		// layout; the & 0xFFFFFF drops the alpha byte.
		ImageData data = new ImageData(image.getWidth(), image.getHeight(), 24,
				new PaletteData(0xFF0000, 0xFF00, 0xFF));
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				data.setPixel(x, y, image.getRGB(x, y) & 0xFFFFFF);
			}
		}
		Shell shell = new Shell(parent, SWT.SHELL_TRIM);
		shell.setText(title);
		shell.setLayout(new FillLayout());
		Image swtImage = new Image(shell.getDisplay(), data);
		// An SWT Image is an OS resource that must be disposed explicitly, so it is freed when the
		// window closes.
		shell.addDisposeListener(e -> swtImage.dispose());
		new Label(shell, SWT.NONE).setImage(swtImage);
		// pack sizes the window to the label, and so to the image.
		shell.pack();
		shell.open();
		return shell;
	}
}
