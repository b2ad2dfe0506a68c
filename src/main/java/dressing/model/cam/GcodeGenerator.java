package dressing.model.cam;

import com.badlogic.gdx.math.Vector3;

import dressing.model.Piece2D;

/**
 * Contract for turning a piece's machining into G-code text. Header, hole, groove and rectangular
 * frieze blocks are returned as strings. generateCode takes a whole Piece2D and returns nothing.
 */
public interface GcodeGenerator {

	/**
	 * Génère l'entête des fichier de sortie
	 * @return le code en Gcode commun à tous les fichiers de sortie
	 */
	public abstract String generateHeader(Vector3 offset);

	/**
	 * Génère un bloc de perçage
	 * @param index numéro de trou
	 * @param startpoint position de départ sur le sustrat
	 * @param endpoint position de fin sur le sustrat
	 * @return le code en Gcode correpondant au parçage
	 */
	public abstract String generateHoleBlock(String baseKey, int index, Vector3 startpoint, Vector3 endpoint,
			int toolradius);

	/**
	 * Groove counterpart of generateHoleBlock, taking the same key, index, end points and tool
	 * radius.
	 */
	public abstract String generaterRainureBlock(String baseKey, int baseIndex, Vector3 start, Vector3 end, int toolradius);

	/**
	 * Génère le bloc d'une rainure rectangulaire
	 * @param name nom de la rainure
	 * @param i numéro de la rainure
	 * @param startpoint point de départ
	 * @param endpoint point de fin
	 * @param dimRaiureX dimention (longeur) de la rainure
	 * @param dimRainureY dimention (largeur) de la rainure
	 * @param decallemment décalement du centre de l'outil
	 * @param profondeur profondeur de la rainure
	 * @return le code Gcode correspondant à la rainure rectangulaire
	 */
	public abstract String generaterRectangulaireFreizeBlock(String name, int i, Vector3 startpoint, Vector3 endpoint,
			Vector3 dimRaiureX, Vector3 dimRainureY, Vector3 decallemment, int profondeur, float z3);

	public abstract void generateCode(Piece2D piece);

}
