package dressing.model.usinage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import dressing.cam.model.Operation;
import dressing.cam.model.PlanUsinage;
import dressing.model.DesignObject3D;

import java.util.ArrayList;
import java.util.List;

/**
 * Un usinage (trou, rainure, cavite) : une boite dans son panneau parent (xpos..xpos+longeur, ...), usinee par
 * ses operations. Le dos du panneau est en z = 0, sa face avant en z = profondeur.
 */
public abstract class Usinage extends DesignObject3D {

	private static final long serialVersionUID = 1L;

	protected ArrayList<Operation> operations;

	public Usinage() {
		super();
	}

	/**
	 * Les operations de cet usinage ; la premiere fois, l'operation par defaut de l'usinage.
	 */
	public List<Operation> getOperations() {
		if (operations == null) {
			operations = new ArrayList<>();
			operations.add(new Operation(this));
		}
		return operations;
	}

	public void setOperations(ArrayList<Operation> operations) {
		ArrayList<Operation> oldValue = this.operations;
		this.operations = operations;
		firePropertyChange("operations", oldValue, operations);
	}

	public void addOperation(Operation operation) {
		getOperations().add(operation);
		operation.setUsin(this);
		firePropertyChange("operations", null, operations);
	}

	@Override
	public boolean canHold(DesignObject3D child) {
		return false;
	}

	@Override
	public boolean isdrawable() {
		return false;
	}

	/**
	 * Les 8 coins de la boite de l'usinage dans le repere du panneau (nouveaux vecteurs), dans l'ordre de
	 * Piece2D.getCornersList().
	 */
	public ArrayList<Vector3> getCorners() {
		ArrayList<Vector3> corners = new ArrayList<>();
		float x0 = (float) getXpos(), y0 = (float) getYpos(), z0 = (float) getZpos();
		float x1 = x0 + (float) getLongeurext(), y1 = y0 + (float) getHauteurext(), z1 = z0 + (float) getProfondeurext();
		for (float x : new float[] { x0, x1 })
			for (float y : new float[] { y0, y1 })
				for (float z : new float[] { z0, z1 })
					corners.add(new Vector3(x, y, z));
		return corners;
	}

	public void setPosition(Vector3 position) {
		setXpos(position.x);
		setYpos(position.y);
		setZpos(position.z);
	}

	public void setSize(Vector3 size) {
		setLongeurext(size.x);
		setLongeurint(size.x);
		setHauteurext(size.y);
		setHauteurint(size.y);
		setProfondeurext(size.z);
		setProfondeurint(size.z);
	}

	/**
	 * Deplace l'usinage dans le plan du panneau (X, Y).
	 */
	public void feetpiece(Vector2 translation) {
		setXpos(getXpos() + translation.x);
		setYpos(getYpos() + translation.y);
	}

	/**
	 * Vrai quand l'usinage debouche sur la face du panneau vue depuis ce plan.
	 */
	public boolean isSolid(PlanUsinage pl) {
		DesignObject3D piece = getParentdesign();
		if (piece == null)
			return false;
		double eps = 0.001;
		switch (pl) {
		case FRONT:
			return getZpos() + getProfondeurext() >= piece.getProfondeurext() - eps;
		case BACK:
			return getZpos() <= eps;
		case LEFT:
			return getXpos() <= eps;
		case RIGHT:
			return getXpos() + getLongeurext() >= piece.getLongeurext() - eps;
		case TOP:
			return getYpos() + getHauteurext() >= piece.getHauteurext() - eps;
		case DOWN:
			return getYpos() <= eps;
		default:
			return false;
		}
	}

	/**
	 * le plan primaire est le plan qui decrit le mieux l'usinage : la face du panneau sur laquelle il debouche
	 * (FRONT si aucune).
	 */
	public PlanUsinage getprimaryPlan() {
		for (PlanUsinage pl : PlanUsinage.values()) {
			if (isSolid(pl))
				return pl;
		}
		return PlanUsinage.FRONT;
	}
}
