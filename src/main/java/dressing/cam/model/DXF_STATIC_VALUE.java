package dressing.cam.model;

/**
 * Constantes et réglages de l'écriture des fichiers DXF (format R12 ASCII, calque "0").
 * Les en-têtes peuvent contenir @WIDTH@ et @HIGH@, remplacés par DXF_Assembler.assemble().
 */
public class DXF_STATIC_VALUE {

	/** épaisseur du disque de coupe (mm) */
	public static double CHUTE_DISK = 0;

	/** échelle appliquée aux Y */
	public static float Y_SCALE_VALUE = 1;

	/** modèle d'en-tête : 0, 1, 2 ou 3 (toute autre valeur vaut 3) */
	public static int TEMPLATE = 0;

	/** true : un rectangle est une POLYLINE fermée ; false : quatre LINE */
	public static boolean USE_POLYLINE = false;

	/** en-tête minimal : version R12 */
	public static String HEADER_TEMPLATE0 = "0\nSECTION\n2\nHEADER\n"
			+ "9\n$ACADVER\n1\nAC1009\n"
			+ "0\nENDSEC\n";

	/** en-tête avec l'étendue du dessin */
	public static String HEADER_TEMPLATE1 = "0\nSECTION\n2\nHEADER\n"
			+ "9\n$ACADVER\n1\nAC1009\n"
			+ "9\n$EXTMIN\n10\n0.0\n20\n0.0\n"
			+ "9\n$EXTMAX\n10\n@WIDTH@\n20\n@HIGH@\n"
			+ "0\nENDSEC\n";

	/** en-tête avec l'étendue et les limites du dessin */
	public static String HEADER_TEMPLATE2 = "0\nSECTION\n2\nHEADER\n"
			+ "9\n$ACADVER\n1\nAC1009\n"
			+ "9\n$EXTMIN\n10\n0.0\n20\n0.0\n"
			+ "9\n$EXTMAX\n10\n@WIDTH@\n20\n@HIGH@\n"
			+ "9\n$LIMMIN\n10\n0.0\n20\n0.0\n"
			+ "9\n$LIMMAX\n10\n@WIDTH@\n20\n@HIGH@\n"
			+ "0\nENDSEC\n";

	/** sans en-tête : le fichier commence directement par la section des entités */
	public static String HEADER_TEMPLATE3 = "0\nSECTION\n2\nENTITIES\n";

	public static String ENTITY_START = "0\nSECTION\n2\nENTITIES\n";

	/** fenêtre de vue sur la zone du dessin (modèles 1 et 2) */
	public static String VIEWPORT_VIEW = "0\nVIEWPORT\n8\n0\n"
			+ "10\n0.0\n20\n0.0\n30\n0.0\n"
			+ "40\n@WIDTH@\n41\n@HIGH@\n"
			+ "68\n1\n69\n1\n";

	public static String ENTITY_AND_FILE_END = "0\nENDSEC\n0\nEOF\n";

}
