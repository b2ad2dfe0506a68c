/*
 * Describes a solid as a box with a size and a position along x, y and z, plus an image, selection
 * and drawable flags, and links to its children and parent. Default methods derive everything else
 * from these accessors. Volume and the float vectors come from the six numbers. Membership and
 * type lookups walk getChildren recursively, so their results depend on what each implementation
 * returns there.
 */
package tech.dranevik.solids;

import com.badlogic.gdx.math.Vector3;

import dressing.model.Caisson;
import dressing.model.Piece2D;
import dressing.model.Separator;
import dressing.model.types.PieceType;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public interface Solide3D {

	double getXSize();

	double getYSize();

	double getZSize();

	double getXPosition();

	double getYPosition();

	double getZPosition();
	
	List<Solide3D> getChildren();

	Solide3D getParent();

	BufferedImage getImage();

	boolean isdrawable();
	Boolean isSelected();

	default Boolean isHighlighted() {
		return isSelected();
	}

	/**
	 * Product of the three sizes, e.g. 100 × 200 × 50 gives 1,000,000.
	 */
	default double getVolume() {
		return getXSize() * getYSize() * getZSize();
	}

	default double gettransparency() {
		return 1;
	}

	/**
	 * Depth-first search that stops at the first solid equal to sld, starting with this one; a
	 * null argument is never a member.
	 */
	default boolean hasMember(Solide3D sld) {
		if (sld == null)
			return false;
		if (this.equals(sld))
			return true;
		for (Solide3D child : getChildren()) {
			if (child.hasMember(sld)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A Piece2D is checked first, so an object that is both a Piece2D and a Caisson is judged by
	 * its piece type. A Separator is deletable whatever its type, a Caisson that is not a Piece2D
	 * always is, and anything else never is.
	 */
	default boolean isDirectlyDelatable() {
		if (this instanceof Piece2D) {
			PieceType type = ((Piece2D) this).getPiecetype();
			boolean deltable = false;

			switch (type) {
			case ETAGERE_MOBILE:
			case ETAGERE_FIXE:
			case DOS_INTERIEUR:
			case DOS_EXTERIRUR:

				deltable = true;
				break;
			default:
				deltable = false;
			}
			if (this instanceof Separator)
				deltable = true;
			return deltable;

		} else if (this instanceof Caisson) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each double is narrowed to float, so precision beyond float is lost.
	 */
	default Vector3 getSize() {
		return new Vector3((float) getXSize(), (float) getYSize(), (float) getZSize());
	}

	default Vector3 getPosition() {
		return new Vector3((float) getXPosition(), (float) getYPosition(), (float) getZPosition());
	}

	/**
	 * Appends each descendant that is an instance of clazz, ahead of that descendant's own
	 * children. This solid itself is never tested, and out is not cleared first, so repeated calls
	 * accumulate.
	 */
	default <T extends Solide3D> void getChildrenByType(Class<T> clazz, ArrayList<T> out) {
		for (Solide3D solid : getChildren()) {
			if (clazz.isInstance(solid)) {
				out.add((T) solid);
			}
			solid.getChildrenByType(clazz, out);
		}
	}

}
