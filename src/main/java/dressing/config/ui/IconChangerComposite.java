package dressing.config.ui;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;

/**
 * Une icône de la bibliothèque, avec le bouton qui la remplace par une image choisie par l'utilisateur (copiée au
 * chemin de l'icône).
 */
public class IconChangerComposite extends Composite {

	/** la taille d'affichage de l'icône en pixels */
	public static final int SIZE = 32;

	private final String iconPath;
	private Label lblIcon;
	private Image image;

	/**
	 * Create the composite.
	 * 
	 * @param parent
	 * @param style
	 * @param iconPath le chemin du fichier de l'icône (il peut ne pas exister encore)
	 */
	public IconChangerComposite(Composite parent, int style, String iconPath) {
		super(parent, style);
		this.iconPath = iconPath;
		// Three columns: the icon, its name, the button.
		setLayout(new GridLayout(3, false));

		lblIcon = new Label(this, SWT.NONE);
		GridData gd_icon = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd_icon.widthHint = SIZE;
		gd_icon.heightHint = SIZE;
		lblIcon.setLayoutData(gd_icon);

		Label lblName = new Label(this, SWT.NONE);
		String name = new File(iconPath).getName();
		// The name shows without its last extension: "porte.png" gives "porte", "a.b.png" gives
		// "a.b", and ".png" gives an empty label.
		lblName.setText(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);

		Button btnChanger = new Button(this, SWT.PUSH);
		btnChanger.setText("Changer l'icône...");
		btnChanger.addListener(SWT.Selection, e -> {
			FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
			dialog.setFilterExtensions(new String[] { "*.png;*.gif;*.jpg;*.bmp", "*" });
			String chosen = dialog.open();
			if (chosen != null) {
				changeIcon(chosen);
			}
		});
		// The image is not freed with the widget, so it is disposed here.
		addDisposeListener(e -> disposeImage());
		showIcon();
	}

	/**
	 * Remplace l'icône par une copie de l'image de ce chemin, si c'est une image lisible.
	 */
	public void changeIcon(String imagePath) {
		File icon = new File(iconPath);
		try {
			// Decoding the whole image first means an unreadable file is refused before the
			// current icon is overwritten.
			new ImageData(imagePath); // only a readable image replaces the icon
		} catch (SWTException e) {
			MessageDialog.openError(getShell(), "Icône", "Image illisible : " + e.getMessage());
			return;
		}
		try {
			icon.getParentFile().mkdirs();
			// The file is copied as is, in its own format; only the display is scaled.
			Files.copy(new File(imagePath).toPath(), icon.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			MessageDialog.openError(getShell(), "Icône", "Copie de l'image impossible : " + e.getMessage());
			return;
		}
		showIcon();
	}

	/** l'icône à sa taille d'affichage, ou "?" si elle n'existe pas */
	private void showIcon() {
		disposeImage();
		if (new File(iconPath).isFile()) {
			// Scaled to SIZE x SIZE without keeping the aspect ratio. An existing file that is not
			// a readable image throws SWTException here.
			image = new Image(getDisplay(), new ImageData(iconPath).scaledTo(SIZE, SIZE));
			lblIcon.setImage(image);
		} else {
			lblIcon.setText("?");
		}
	}

	private void disposeImage() {
		if (image != null) {
			// The label lets go of the image before it is disposed, so it never holds a disposed
			// image.
			lblIcon.setImage(null);
			image.dispose();
			image = null;
		}
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
