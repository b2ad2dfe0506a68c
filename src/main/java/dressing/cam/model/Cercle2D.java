package dressing.cam.model;

import tech.dranevik.graphunit.PointDXF;

/**
 * Extrusion ronde (cercle 2D) : centre dans le plan de la pièce et rayon en mm.
 */
public class Cercle2D {

	public PointDXF centre = new PointDXF();

	public double rayon;

}
