package tech.dranevik.j3d;

import java.awt.Component;

import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.behaviors.mouse.MouseTranslate;

/**
 * MouseTranslate that also reports each translation step of a drag (the mouse
 * move scaled by the x and y factors) to {@link #deltaChanged(double, double)}.
 */
public class CustomMouseTranslate extends MouseTranslate {

	public CustomMouseTranslate() {
		super();
	}

	public CustomMouseTranslate(Component c, int flags) {
		super(c, flags);
	}

	public CustomMouseTranslate(Component c, TransformGroup transformGroup) {
		super(c, transformGroup);
	}

	public CustomMouseTranslate(Component c) {
		super(c);
	}

	public CustomMouseTranslate(int flags) {
		super(flags);
	}

	public CustomMouseTranslate(TransformGroup transformGroup) {
		super(transformGroup);
	}

	/**
	 * Called by MouseTranslate after each drag step, before the last mouse
	 * position is updated.
	 */
	@Override
	public void transformChanged(Transform3D transform) {
		super.transformChanged(transform);
		deltaChanged((x - x_last) * getXFactor(), -(y - y_last) * getYFactor());
	}

	/**
	 * @param deltax translation along X of the last drag step
	 * @param deltay translation along Y of the last drag step
	 */
	public void deltaChanged(double deltax, double deltay) {
	}

}
