package tech.dranevik.solids.test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

import tech.dranevik.solids.Solide3D;

/**
 * The Class Top.
 */
public class Top implements Solide3D {
	
	/** The selected. */
	private Boolean selected = false;
	
	/**
	 * Checks if is selected.
	 *
	 * @return the boolean
	 */
	@Override
	public Boolean isSelected() {
		// Can return null if setSelected was given null, and callers that unbox it would then
		// throw.
		return this.selected;
	}
	
	/**
	 * Sets the selected.
	 *
	 * @param selected the new selected
	 */
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	
	
	/**
	 * Gets the x size.
	 *
	 * @return the x size
	 */
	@Override
	public double getXSize() {
		// A fixed box of 100 by 5 by 50 at x 0, y 195, z 0, regardless of state.
		return 100.0;
	}

	/**
	 * Gets the y size.
	 *
	 * @return the y size
	 */
	@Override
	public double getYSize() {
		return 5.0;
	} 
	/**
	 * Gets the z size.
	 *
	 * @return the z size
	 */
	@Override
	public double getZSize() {
		return 50.0;
	}
	/**
	 * Gets the x position.
	 *
	 * @return the x position
	 */
	@Override
	public double getXPosition() {
		return 0;
	}
	/**
	 * Gets the y position.
	 *
	 * @return the y position
	 */
	@Override
	public double getYPosition() {
		return 195;
	}
	/**
	 * Gets the z position.
	 *
	 * @return the z position
	 */
	@Override
	public double getZPosition() {
		return 0;
	}
	/**
	 * Gets the children.
	 *
	 * @return the children
	 */
	@Override
	public List<Solide3D> getChildren() {
		// A new empty list on every call, so adding to it changes nothing here.
		return new ArrayList<Solide3D>();
	}
	/**
	 * Gets the image.
	 *
	 * @return the image
	 */
	@Override
	public BufferedImage getImage() {
		// Reads pictures/bs.jpg from the Dressing bundle on every call. Returns null on I/O or URI
		// errors, and ImageIO.read also gives null when no reader accepts the file.
		BufferedImage bufferedImage = null;
		try {
			 
			Bundle bundle = Platform.getBundle("Dressing");
			URL fileURL = bundle.getEntry("pictures/bs.jpg");
			// ceci retourne un fichier standard
			File file = new File(FileLocator.resolve(fileURL).toURI());
			 

			bufferedImage = ImageIO.read(file);
		} catch (IOException e) {
			return null;
		} catch (URISyntaxException e) {
			return null;
		}
		return bufferedImage;
	}
	/**
	 * Isdrawable.
	 *
	 * @return true, if successful
	 */
	@Override
	public boolean isdrawable() {
		return true;
	}
	/**
	 * Gets the parent.
	 *
	 * @return the parent
	 */
	@Override
	public Solide3D getParent() {
		// No parent, so this solid is always a root.
		return null;
	}


}
