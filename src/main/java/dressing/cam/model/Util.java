package dressing.cam.model;

import java.util.Comparator;
import java.util.List;

import com.badlogic.gdx.math.Vector3;

import dressing.model.Piece2D;
import dressing.model.usinage.Trou;

/**
 * Outils de calcul pour l'usinage : tailles d'une pièce et centres de ses trous dans un plan (vue).
 */
public class Util {

	/**
	 * Range les opérations de trous d'un même outil par position (x, puis y, puis z du début du trou), pour que la
	 * machine les perce de proche en proche.
	 */
	public static void sortOps(List<Operation> ops) {
		ops.sort(Comparator.comparingDouble((Operation op) -> start(op).x)
				.thenComparingDouble(op -> start(op).y)
				.thenComparingDouble(op -> start(op).z));
	}

	private static Vector3 start(Operation op) {
		return ((Trou) op.getUsin()).getStart();
	}

	/**
	 * @return la largeur de la pièce vue dans ce plan
	 */
	public static double getPieceL(Piece2D piece, PlanUsinage plan) {
		return piece.getWidth(plan);
	}

	/**
	 * @return la hauteur de la pièce vue dans ce plan
	 */
	public static double getPieceH(Piece2D piece, PlanUsinage plan) {
		return piece.getHight(plan);
	}

	/**
	 * @return l'abscisse du centre du trou vu dans ce plan de sa pièce (les vues BACK et RIGHT sont en miroir)
	 */
	public static double getXcenter(Trou trou, PlanUsinage plan) {
		switch (plan) {
		case BACK:
			return getPieceL((Piece2D) trou.getParentdesign(), plan) - trou.getXcenter();
		case LEFT:
			return trou.getZcenter();
		case RIGHT:
			return getPieceL((Piece2D) trou.getParentdesign(), plan) - trou.getZcenter();
		default:
			return trou.getXcenter();
		}
	}

	/**
	 * @return l'ordonnée du centre du trou vu dans ce plan de sa pièce (les vues TOP et DOWN comptent la profondeur
	 *         depuis le bord opposé)
	 */
	public static double getYcenter(Trou trou, PlanUsinage plan) {
		switch (plan) {
		case TOP:
		case DOWN:
			return getPieceH((Piece2D) trou.getParentdesign(), plan) - trou.getZcenter();
		default:
			return trou.getYcenter();
		}
	}
}
