package dressing.model.cam;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import dressing.mathutils.CoordinateSystem;
import dressing.model.Piece2D;
import dressing.model.types.Orientation;

import java.util.ArrayList;

/**
 * Holds one world-to-machine matrix chosen per piece. init must run before toMachineCoordinate,
 * since machineTransform starts null.
 */
public class SystemCoordinateSwitcher {

	/**
	 * Matrice de transformation vers le sytème de coordonnées de la machine
	 */
	private Matrix4 machineTransform;

	/**
	 * Convertir le point géométrique en coordonnées de la machine
	 * @param worldPoint point à converir
	 * @return le point donné en coordonnées de la machine
	 */
	public Vector3 toMachineCoordinate(Vector3 worldPoint) {
		// cpy() leaves the caller's point unchanged; only the copy is transformed.
		Vector3 image = worldPoint.cpy().mul(machineTransform);
		return image;
	}

	/**
	 * Initialisation de la matrice depuis pièce
	 */
	public void init(Piece2D piece) {
		ArrayList<CoordinateSystem> systems = CoordinateSystem.getMachineCoordSystem(piece);
		Matrix4 transform = null;
		Orientation orientation = piece.getPieceOrientation();
		// HORIZONTAL and PROUFOUND share system 1, VERTICAL uses system 5 and any other value uses
		// 0. The list needs at least six entries for VERTICAL, and a null orientation makes the
		// switch throw NullPointerException.
		switch (orientation) {
		case HORIZONTAL:
			transform = systems.get(1).transform;
			break;
		case VERTICAL:
			transform = systems.get(5).transform;
			break;
		case PROUFOUND:
			transform = systems.get(1).transform;
			break;
		default:
			transform = systems.get(0).transform;
			break;
		}
		this.machineTransform = transform;
	}

	public static void main(String[] args) {

	}

}
