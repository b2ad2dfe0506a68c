package dressing.cam.model;

import dressing.model.DesignException;
import dressing.model.Piece2D;
import dressing.model.usinage.Usinage;

/**
 * A rectangular pocket taken from one Usinage and projected onto the plane of a PlanUsinage.
 * Position and sizes are in that plane's coordinates.
 */
public class Cuboid extends CamShape {

	public double longeur;
	public double hauteur;

	public double depth;// the bottom face of the cuboid lies at z = zbottem and the depth
						// is the height of the cube
	public double zbottem;

	Usinage cube;

	/**
	 * Computes all geometry at once, so the Usinage must already pass check().
	 */
	public Cuboid(final Usinage cube, final PlanUsinage plan) {
		this.plan = plan;
		this.cube = cube;
		init();
	}

	/**
	 * Does not call init, so position and sizes stay 0 until init runs.
	 */
	public Cuboid(final Usinage cube) {
		this.cube = cube;
	}

	/**
	 * The position getters cast the parent design to Piece2D. Run this first to get a
	 * DesignException instead of a cast failure.
	 */
	public void check() throws DesignException {
		if (cube == null)
			throw new DesignException("impossible de créer un coboid avec d'usinage null");

		if (!(cube instanceof Usinage))
			throw new DesignException("impossible de créer un coboid avec que des objet d'usinage");

		if (cube.getParentdesign() == null || !(cube.getParentdesign() instanceof Piece2D))
			throw new DesignException(
					"impossible de créer un coboid avec usinage de parent null ou diffirent a un piece");
	}

	@Override
	protected void init() {
		xPos = getXpos(cube, plan);
		yPos = getYpos(cube, plan);
		longeur = getWidth(cube, plan);
		hauteur = getHeight(cube, plan);
		// The top face is at z = 0 and the pocket goes down. A depth of 8 gives zbottem -8.
		zbottem = -getDepth(cube, plan);
		depth = getDepth(cube, plan);
	}

	@Override
	public String getGcode() {
		String gcode = "";
		final double x = getxPos();
		final double y = getyPos();
		double h = getHauteur();
		double l = getLongeur();
		double z = getZbottem();

		// G42 turns on right cutter radius compensation. G40 below turns it off after the tool has
		// left the cut.
		gcode += "G42\n";

		// start at the bottom left corner
		gcode += "X" + x + " Y" + y + "\n";
		// go to the bottom of the cube
		gcode += "Z" + z + "\n";

		// follow the rectangle
		// bottom right corner
		gcode += "X" + (x + l) + "\n";
		// top right corner
		gcode += "Y" + (y + h) + "\n";
		// top left corner
		gcode += "X" + (x) + "\n";
		// return to the start point
		gcode += "Y" + (y) + "\n";

		// Retract to Z20 before the compensation is cancelled.
		gcode += "Z20\n";

		gcode += "G40\n";

		return gcode;
	}

	/**
	 * A null plan is treated as FRONT. On BACK the piece is mirrored: a 600 long piece with xpos
	 * 100 and a 50 long usinage gives 450.
	 */
	private double getXpos(final Usinage design, PlanUsinage perspectiveview) {
		final Piece2D piece = ((Piece2D) design.getParentdesign());
		if (perspectiveview == null) {
			perspectiveview = PlanUsinage.FRONT;
		}
		switch (perspectiveview) {

		case FRONT:

			return (design.getXpos());
		case BACK:
			// mirrored along the piece length
			return piece.getLongeurext() - design.getXpos() - design.getLongeurext();

		case LEFT:

			return design.getZpos();
		case RIGHT:
			// mirrored along the piece depth
			return piece.getProfondeurext() - design.getZpos() - design.getProfondeurext();

		case TOP:

			return design.getXpos();
		case DOWN:
			return design.getXpos();

		default: {
			return 0;
		}

		}
	}

	private double getYpos(final Usinage design, PlanUsinage perspectiveview) {
		final Piece2D piece = ((Piece2D) design.getParentdesign());
		if (perspectiveview == null) {
			perspectiveview = PlanUsinage.FRONT;
		}
		switch (perspectiveview) {

		case FRONT:

			return design.getYpos();
		case BACK:
			return design.getYpos();

		case LEFT:

			return design.getYpos();
		case RIGHT:
			return design.getYpos();

		case TOP:

			// Y = piece depth - usinage z pos - usinage depth
			return piece.getProfondeurext() - design.getZpos() - design.getProfondeurext();
		// DOWN uses zpos as is, without the mirroring TOP applies.
		case DOWN:
			return design.getZpos();

		default: {
			return 0;
		}

		}
	}

	/**
	 * @return the height
	 */
	private double getHeight(final Usinage usinage, PlanUsinage perspectiveview) {
		if (perspectiveview == null) {
			perspectiveview = PlanUsinage.FRONT;
		}

		switch (perspectiveview) {

		case FRONT:
		case BACK:
		case LEFT:
		case RIGHT:
			return usinage.getHauteurext();

		case TOP:
		case DOWN:
			return usinage.getProfondeurext();

		default: {
			return 0;
		}

		}
	}

	private double getWidth(final Usinage usinage, PlanUsinage perspectiveview) {
		if (perspectiveview == null) {
			perspectiveview = PlanUsinage.FRONT;
		}
		switch (perspectiveview) {

		case FRONT:

			return usinage.getLongeurext();
		case BACK:
			return usinage.getLongeurext();

		case LEFT:

			return usinage.getProfondeurext();
		case RIGHT:
			return usinage.getProfondeurext();

		case TOP:

			return usinage.getLongeurext();
		case DOWN:
			return usinage.getLongeurext();
		default: {
			return 0;
		}

		}
	}

	/**
	 * Gives the usinage size across the view plane. Width and height take the other two axes.
	 */
	public static double getDepth(final Usinage usinage, PlanUsinage perspectiveview) {
		if (perspectiveview == null) {
			perspectiveview = PlanUsinage.FRONT;
		}

		switch (perspectiveview) {

		case FRONT:
		case BACK:

			return usinage.getProfondeurext();

		case LEFT:
		case RIGHT:
			return usinage.getLongeurext();

		case TOP:
		case DOWN:
			return usinage.getHauteurext();
		default: {
			return 0;
		}

		}
	}

	/**
	 * @return the longeur
	 */
	public double getLongeur() {
		return longeur;
	}

	/**
	 * @param longeur the longeur to set
	 */
	public void setLongeur(final double longeur) {
		this.longeur = longeur;
	}

	/**
	 * @return the hauteur
	 */
	public double getHauteur() {
		return hauteur;
	}

	/**
	 * @param hauteur the hauteur to set
	 */
	public void setHauteur(final double hauteur) {
		this.hauteur = hauteur;
	}

	/**
	 * @return the depth
	 */
	public double getDepth() {
		return depth;
	}

	/**
	 * @param depth the depth to set
	 */
	public void setDepth(final double depth) {
		this.depth = depth;
	}

	/**
	 * @return the zbottem
	 */
	public double getZbottem() {
		return zbottem;
	}

	/**
	 * @param zbottem the zbottem to set
	 */
	public void setZbottem(final double zbottem) {
		this.zbottem = zbottem;
	}

	/**
	 * @return the cube
	 */
	public Usinage getCube() {
		return cube;
	}

	/**
	 * @param cube the cube to set
	 */
	public void setCube(final Usinage cube) {
		this.cube = cube;
	}

	@Override
	public Usinage getUsin() {
		return getCube();
	}

}
