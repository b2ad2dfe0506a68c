package dressing.cam.model;

import dressing.model.usinage.Usinage;

/**
 * Forme d'usinage d'une opération, vue dans un plan de la pièce : sa position 2D (xPos, yPos) dans ce plan et son
 * parcours G-code. Un plan null vaut FRONT.
 */
public abstract class CamShape {

	protected PlanUsinage plan;

	protected double xPos;
	protected double yPos;

	/**
	 * Remplit la position et les dimensions de la forme depuis l'usinage et le plan
	 */
	protected abstract void init();

	public abstract String getGcode();

	public abstract Usinage getUsin();

	public double getxPos() {
		return xPos;
	}

	public double getyPos() {
		return yPos;
	}
}
