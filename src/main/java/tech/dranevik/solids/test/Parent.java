/*
 * Test solid that reports a 100 by 200 by 50 box at the origin with no image, no children and no
 * parent, marked drawable, keeping only a selection flag as state.
 */
package tech.dranevik.solids.test;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import tech.dranevik.solids.Solide3D;

public class Parent implements Solide3D {
	
	private Boolean selected = false;
	
	@Override
	public Boolean isSelected() {
		return selected;
	}
	
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	@Override
	public double getXSize() {
		return 100;
	}

	@Override
	public double getYSize() {
		return 200;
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
		// A new empty list each call, so hasMember finds only this solid itself and
		// getChildrenByType adds nothing.
		List<Solide3D> res = new ArrayList<Solide3D>();
		return res;
	}

	@Override
	public BufferedImage getImage() {
		// Always null, so callers that draw images must handle a missing one.
		return null;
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
