/*
 * Declares a G-code producer. generateCode handles a whole piece, and each block method returns
 * the text for one hole, groove or rectangular block from its name, index, position, corrected
 * size and depth.
 */
package dressing.cam.model;

import com.badlogic.gdx.math.Vector3;

import dressing.model.Piece2D;

public interface GcodeGenerator {

	void generateCode(Piece2D piece);

	String generateHeader(Vector3 vector3);

	String generateHoleBlock(String holename, int index, Vector3 position, Vector3 correcteddimensions,
			int usinagedepth);

	String generaterRainureBlock(String rainurename, int index, Vector3 position, Vector3 correcteddimensions,
			int usinagedepth);

	String generaterRectangulaireFreizeBlock(String freizename, int index, Vector3 position,
			Vector3 correcteddimensions, Vector3 h1, Vector3 v1, Vector3 h2, final int axe, float prcEmp);
}
