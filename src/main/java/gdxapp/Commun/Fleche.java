package gdxapp.Commun;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

/**
 * A dimension arrow ("cote") of the 3D view: a measured segment drawn as a line set back from the measured edge,
 * with arrow heads at the start (0), the end (1) or both ends (2).
 */
public class Fleche {

	/** The measured segment, in scene units; scale = scene units per metre. */
	public static class FlecheSegment {
		private final Vector3 start;
		private final Vector3 end;
		private final float scale;

		public FlecheSegment(Vector3 start, Vector3 end, float scale) {
			this.start = start;
			this.end = end;
			this.scale = scale;
		}

		public Vector3 getStart() {
			return start;
		}

		public Vector3 getEnd() {
			return end;
		}

		public float getScale() {
			return scale;
		}

		/** The real length in metres. */
		public float getMeasurement() {
			return start.dst(end) / scale;
		}

		/**
		 * Gives the segment a new length in scene units along its direction; anchor 1 keeps the start and moves
		 * the end, 0 keeps the end and moves the start.
		 */
		public void setLength(float length, int anchor) {
			Vector3 direction = end.cpy().sub(start).nor();
			if (anchor == 1)
				end.set(start).mulAdd(direction, length);
			else
				start.set(end).mulAdd(direction, -length);
		}
	}

	/** The drawn line: its set-back from the measured edge (scene units) and its colour. */
	public static class FlecheLine {
		private float offset;
		private Color color = new Color(Color.GREEN);

		public float getOffset() {
			return offset;
		}

		public void setOffset(float offset) {
			this.offset = offset;
		}

		public Color getColor() {
			return color;
		}

		public void setColor(Color color) {
			this.color = color;
		}
	}

	private final FlecheSegment flecheSegment;
	private final FlecheLine line = new FlecheLine();
	private int direction = 2;

	public Fleche(Vector3 start, Vector3 end, float scale) {
		flecheSegment = new FlecheSegment(start, end, scale);
	}

	public FlecheSegment getFlecheSegment() {
		return flecheSegment;
	}

	public FlecheLine getLine() {
		return line;
	}

	/** 0 = arrow at the start, 1 = at the end, 2 = both. */
	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}
}
