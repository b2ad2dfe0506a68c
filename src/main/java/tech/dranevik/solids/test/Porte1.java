/*
 * Test solid of 44.8 by 54.9 by 2 at x 5.1, y 139.9, z 50.1, with no parent and one child that is
 * rebuilt on every getChildren call. Its image is decoded anew from a bundle picture on every
 * request, and only the selection flag is mutable.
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

public class Porte1 implements Solide3D {
	
	private Boolean selected = false;
	
	@Override
	public Boolean isSelected() {
		return selected;
	}
	
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	@Override
	public BufferedImage getImage() {
		// Reads pictures/bois.jpg through the bundle's resolved file URL; an IOException or
		// URISyntaxException yields null.
		try {
			Bundle bundle = Platform.getBundle("Dressing");
			URL fileURL;

			fileURL = bundle.getEntry("pictures/bois.jpg");
			return ImageIO.read(new File (FileLocator.resolve(fileURL).toURI()));
		} catch (IOException e) {
			return null;
		} catch (URISyntaxException e) {
			return null;
		}
	}

	@Override
	public double getXSize() {
		return 44.8;
	}

	@Override
	public double getYSize() {
		return 54.9;
	}

	@Override
	public double getZSize() {
		return 2;
	}

	@Override
	public double getXPosition() {
		return 5.1;
	}

	@Override
	public double getYPosition() {
		return 139.9;
	}

	@Override
	public double getZPosition() {
		// Depth 2 from 50.1 spans z 50.1 to 52.1, just in front of the 50-deep Left, Right and
		// Bottom.
		return 50.1;
	}

	@Override
	public List<Solide3D> getChildren() {
		// Builds a new list holding a new Trou on every call, so each recursive walk sees a
		// different Trou object.
		List<Solide3D> res = new ArrayList<>();
		res.add(new Trou());
		return res;
	}

	@Override
	public boolean isdrawable() {
		return true;
	}

	@Override
	public Solide3D getParent() {
		return null;
	}

}
