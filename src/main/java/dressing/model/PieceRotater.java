package dressing.model;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

import dressing.cam.model.PlanUsinage;
import dressing.mathutils.MathUtilities;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.usinage.Direction;
import dressing.model.usinage.Rainure;
import dressing.model.usinage.Trou;
import dressing.model.usinage.Usinage;

import java.util.ArrayList;

/**
 * Turns a Piece2D and its holes, cavities and grooves by quarter turns. center, transform and
 * origin come from the last rotatePiece call. rotateTrou and rotateUsinage rely on them, so each
 * instance handles one rotation at a time.
 */
public class PieceRotater {

	Vector3 center;
	Matrix4 transform;
	Vector3 origin;

	/**
	 * With firstRot true, the best of three quarter turns is searched again from that result. The
	 * comparison is strict, so on equal front surface the earlier image, the X turn, is kept.
	 */
	public Piece2D rotateForLargestSurface(Piece2D piece, boolean firstRot) {

		ArrayList<Piece2D> images = new ArrayList<>();

		// -- one quarter turn around each axis
		images.add(rotatePiece(piece, Vector3.X, 1));
		images.add(rotatePiece(piece, Vector3.Y, 1));
		images.add(rotatePiece(piece, Vector3.Z, 1));

		Piece2D largestImage = images.get(0);

		for (int i = 0; i < images.size(); i++) {// -- largest surface
			if (images.get(i).getSurface(PlanUsinage.FRONT) > largestImage.getSurface(PlanUsinage.FRONT)) {
				largestImage = images.get(i);
			}
		}
		if (firstRot) {
			return rotateForLargestSurface(largestImage, false);
		} else {

			// -- largest surface when flipped
			Piece2D flipped = rotatePiece(piece, Vector3.X, 2);

			// -- on equal operation counts the flipped image is kept
			largestImage = largestImage.getusinage().size() > flipped.getusinage().size() ? largestImage : flipped;
			// -- rotate once more if the width is smaller than the height
			double w = largestImage.getWidth(PlanUsinage.FRONT);
			double h = largestImage.getHight(PlanUsinage.FRONT);
			// Ensures width >= height. For example, a 300 wide by 600 high front becomes 600 by
			// 300.
			if (w < h) {
				largestImage = rotatePiece(largestImage, Vector3.Z, 1);
			}

			return largestImage;
		}
	}

	/**
	 * Rotates about the piece centre, then shifts so the bounding box minimum becomes the origin.
	 * For example, 564 x 18 x 535 turned once about Z gives 18 x 564 x 535.
	 */
	public Piece2D rotatePiece(Piece2D piece, Vector3 axis, int times) {

		float dx = (float) piece.getLongeurext();
		float dy = (float) piece.getHauteurext();
		float dz = (float) piece.getProfondeurext();

		// -- Get the center of the piece
		center = new Vector3(dx, dy, dz).scl(.5f);

		// -- Rotation uses a quaternion around the given axis (x,y,z) with the
		// angle * times factor (1: 90 degree, 2: 180 degree, etc..)
		transform = new Matrix4(Vector3.Zero, new Quaternion(axis, 90 * times), new Vector3(1, 1, 1));

		ArrayList<Vector3> corners = piece.getCornersList();

		// -- transform the vertexes
		ArrayList<Vector3> rotatedCorners = new ArrayList<>();

		for (Vector3 corner : corners) {
			// cpy leaves the vectors from getCornersList unchanged.
			rotatedCorners.add(corner.cpy().sub(center).mul(transform));
		}

		// -- create a boundary box to get the new dimensions
		Vector3[] bounds = MathUtilities.getBoundaries(rotatedCorners);

		// -- calculate the new dimensions
		origin = bounds[0];
		for (Vector3 corner : rotatedCorners) {
			corner.sub(origin);
			MathUtilities.round(corner, 0);
		}

		// The dimensions come from the bounding box taken before the corners were shifted, so they
		// equal max minus min.
		Vector3 rdims = bounds[1].cpy().sub(bounds[0]);
		MathUtilities.round(rdims, 0);

		// -- assign new values and attributes to the rotated piece
		Piece2D rotatedPiece = new Piece2D();
		rotatedPiece.setLongeurext(rdims.dot(Vector3.X));
		rotatedPiece.setHauteurext(rdims.dot(Vector3.Y));
		rotatedPiece.setProfondeurext(rdims.dot(Vector3.Z));

		rotatedPiece.setName(piece.getName());
		// Only Trou, Cavity and Rainure are carried over; other operations are dropped. On an
		// exception, the piece built so far is returned.
		try {
			// --------usinage-----
			for (Usinage usinage : piece.getusinage()) {
				if (usinage instanceof Trou) {
					Trou rotatedTrou = rotateTrou((Trou) usinage);

					rotatedTrou.setParentdesign(rotatedPiece);

					rotatedPiece.addElement(rotatedTrou);
				} else if (usinage instanceof Cavity || usinage instanceof Rainure) {
					Usinage rotatedusinage = rotateUsinage(usinage);

					rotatedusinage.setParentdesign(rotatedPiece);

					rotatedPiece.addElement(rotatedusinage);
				}
			}
			return rotatedPiece;
		} catch (DesignException | GeometricEngineException e) {

			e.printStackTrace();
		}

		return rotatedPiece;

	}

	public Trou rotateTrou(Trou trou) {

		Vector3 dir = trou.getDirection().toVector();

		Vector3 center = trou.getStart().sub(this.center).mul(this.transform).sub(origin);

		// -- create the rotated trou
		Trou rotatedTrou = new Trou();

		// A direction is only rotated. The transform has no translation, and no centre or origin
		// shift applies.
		Vector3 v = dir.cpy().mul(this.transform);

		Direction rotatedDir = Direction.fromVector(v);
		rotatedTrou.setDirection(rotatedDir);
		rotatedTrou.setDiameter(trou.getDiameter());
		rotatedTrou.setDepth(trou.getDepth());

		// -- assign new values to the rotated trou
		rotatedTrou.setXcenter(center.x);
		rotatedTrou.setYcenter(center.y);
		rotatedTrou.setZcenter(center.z);

		return rotatedTrou;
	}

	public Usinage rotateUsinage(Usinage usinage) {

		// -- transform the vertexes
		ArrayList<Vector3> corners = usinage.getCorners();
		for (Vector3 corner : corners) {
			MathUtilities.round(corner.sub(center).mul(transform).sub(origin), 0);
		}

		// -- create a boundary box to get the new dimensions
		Vector3[] bounds = MathUtilities.getBoundaries(corners);

		// -- create the rotated usinage
		Usinage rotatedusinage = (usinage instanceof Rainure) ? new Rainure() : new Cavity();
		rotatedusinage.setPosition(bounds[0]);
		rotatedusinage.setSize(bounds[1].cpy().sub(bounds[0]));

		return rotatedusinage;
	}

	/**
	 * Prints where one quarter turn about Z sends the unit axes of a 564 x 18 x 535 piece, offset
	 * by its half dimensions.
	 */
	public static void main(String[] args) {
		float length = 564;
		float height = 18;
		float p = 535;
		Vector3 center = new Vector3(length, height, p).scl(.5f);
		Matrix4 transform = new Matrix4(Vector3.Zero, new Quaternion(Vector3.Z, 90), new Vector3(1, 1, 1));

		Vector3 l = new Vector3(1, 0, 0).add(center).mul(transform); // length vector direction
		Vector3 h = new Vector3(0, 1, 0).add(center).mul(transform); // height
		Vector3 d = new Vector3(0, 0, 1).add(center).mul(transform); // depth
		Vector3 centerX = center.cpy().add(center).mul(transform);
		Vector3 originX = Vector3.Zero;

		// -- echo the results
		System.out.println(l.sub(originX));
		System.out.println(h.sub(originX));
		System.out.println(d.sub(originX));
		System.out.println(centerX);
		System.out.println(originX);

	}

}
