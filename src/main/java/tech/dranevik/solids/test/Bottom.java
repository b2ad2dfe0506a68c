/*
 * Test solid fixed at 100 by 5 by 50 at the origin, with no children and no parent, reported as
 * not drawable. Its image is reloaded from a bundle picture on each call, and only the selection
 * flag is mutable.
 */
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

public class Bottom implements Solide3D {
	private Boolean selected = false;

	@Override
	public Boolean isSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	

	public Bottom() {
		super();
	}

	/**
	 * Reads pictures/bs.jpg through the bundle's resolved file URL; an IOException or
	 * URISyntaxException returns null rather than propagating.
	 */
	public BufferedImage getImage() {
		try {
			Bundle bundle = Platform.getBundle("Dressing");
			URL fileURL;
			fileURL = bundle.getEntry("pictures/bs.jpg");
			return ImageIO.read(new File(FileLocator.resolve(fileURL).toURI()));
		} catch (IOException e) {
			return null;
		} catch (URISyntaxException e) {
			return null;
		}
	}

	// Dimensions change accroding to the need !
	
	@Override
	public double getXSize() {
		return 100;
	}

	@Override
	public double getYSize() {
		// Thickness of 5 along y, so the box fills y from 0 to 5; the side solids Left and Right
		// start at y 5, directly above it.
		return 5;
	}

	@Override
	public double getZSize() {
		return 50;
	}

	@Override
	public double getXPosition() {
		return 0;
	}

	@Override
	public double getYPosition() {
		return 0;
	}

	@Override
	public double getZPosition() {
		return 0;
	}

	@Override
	public List<Solide3D> getChildren() {
		// Returns a fresh empty list each call, so additions are discarded.
		return new ArrayList<>();
	}

	@Override
	public boolean isdrawable() {
		return false;
	}

	@Override
	public Solide3D getParent() {
		return null;
	}

}
