package dressing.mathutils;

import com.badlogic.gdx.math.Vector3;

import java.util.List;

public class MathUtilities {

	/**
	 * @return {min, max} : la boite englobante des points (nouveaux vecteurs)
	 */
	public static Vector3[] getBoundaries(List<Vector3> points) {
		Vector3 min = new Vector3(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
		Vector3 max = new Vector3(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
		for (Vector3 p : points) {
			min.set(Math.min(min.x, p.x), Math.min(min.y, p.y), Math.min(min.z, p.z));
			max.set(Math.max(max.x, p.x), Math.max(max.y, p.y), Math.max(max.z, p.z));
		}
		return new Vector3[] { min, max };
	}

	/**
	 * Arrondit chaque composante du vecteur (sur place) a decimals chiffres apres la virgule.
	 */
	public static Vector3 round(Vector3 v, int decimals) {
		float factor = (float) Math.pow(10, decimals);
		v.set(Math.round(v.x * factor) / factor, Math.round(v.y * factor) / factor, Math.round(v.z * factor) / factor);
		return v;
	}
}
