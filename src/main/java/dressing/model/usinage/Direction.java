package dressing.model.usinage;

import com.badlogic.gdx.math.Vector3;

import java.util.HashMap;

/**
 * Define the 6 possible directions
 */
public enum Direction {
    XPLUS, XMINUS, YPLUS, YMINUS, ZPLUS, ZMINUS;

    /**
     * Convert a vector to a direction
     *
     * @param vec vector
     * @return direction
     */
    public static Direction fromVector(Vector3 vec) {
        // Normalize the vector
        vec = vec.cpy().nor();

        // Calculate lenght for each facing direction
        HashMap<Direction, Float> dotProucts = new HashMap<>();

        // Each dot product is the cosine to an axis; the largest marks the closest.
        for (Direction dir : Direction.values()) {
            dotProucts.put(dir, dir.toVector().dot(vec));
        }

        // Select the highest value
        Direction dir = null;

        // Negative infinity lets the first finite dot product win.
        float maxDot = Float.NEGATIVE_INFINITY;

        // HashMap order is unspecified, so ties like (1,1,0) or a zero vector return an arbitrary
        // tied direction.
        for (Direction direction : dotProucts.keySet()) {
            float dot = dotProucts.get(direction);
            if (dot > maxDot) {
                maxDot = dot;
                dir = direction;
            }
        }

        // Null only when every dot is NaN.
        return dir;
    }

    /**
     * Get the vector that corresponds to this direction
     *
     * @return unit vector of this direction
     */
    public Vector3 toVector() {
        // Allocates a fresh Vector3 on each call.
        switch (this) {
            case XPLUS:
                return new Vector3(1, 0, 0);
            case XMINUS:
                return new Vector3(-1, 0, 0);
            case YPLUS:
                return new Vector3(0, 1, 0);
            case YMINUS:
                return new Vector3(0, -1, 0);
            case ZPLUS:
                return new Vector3(0, 0, 1);
            case ZMINUS:
            default:
                return new Vector3(0, 0, -1);
        }
    }
}
