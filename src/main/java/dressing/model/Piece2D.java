package dressing.model;

import com.badlogic.gdx.math.Vector3;

import dressing.cam.model.PlanUsinage;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.Orientation;
import dressing.model.types.PieceType;
import dressing.model.usinage.Trou;
import dressing.model.usinage.Usinage;

import java.util.ArrayList;
import java.util.List;

import param.Material;
import param.MechanicDesignElment;

/**
 * Un panneau (piece de debit) avec ses usinages (trous, rainures, cavites) comme enfants.
 */
public class Piece2D extends DesignObject3D {

	private static final long serialVersionUID = 1L;

	protected PieceType piecetype = PieceType.GENERIC;
	protected Materiaux material;
	protected Material materialType;
	protected MechanicDesignElment mechanicDesignElementDefinition;

	public Piece2D() {
		super();
	}

	@Override
	public boolean canHold(DesignObject3D child) {
		return child instanceof Usinage;
	}

	public PieceType getPiecetype() {
		return piecetype;
	}

	public void setPiecetype(PieceType piecetype) {
		PieceType oldValue = this.piecetype;
		this.piecetype = piecetype;
		firePropertyChange("piecetype", oldValue, piecetype);
	}

	/** le materiau du panneau (a defaut le materiau principal) */
	public Materiaux getMaterial() {
		if (material == null)
			return getBasematerial();
		return material;
	}

	public void setMaterial(Materiaux material) {
		Materiaux oldValue = this.material;
		this.material = material;
		firePropertyChange("material", oldValue, material);
	}

	/** la finition (type de materiau et texture) du panneau */
	public Material getMaterialType() {
		return materialType;
	}

	public void setMaterialType(Material materialType) {
		Material oldValue = this.materialType;
		this.materialType = materialType;
		firePropertyChange("materialType", oldValue, materialType);
	}

	/** la definition EMF de ce panneau */
	public MechanicDesignElment getMechanicDesignElementDefinition() {
		return mechanicDesignElementDefinition;
	}

	public void setMechanicDesignElementDefinition(MechanicDesignElment mechanicDesignElementDefinition) {
		MechanicDesignElment oldValue = this.mechanicDesignElementDefinition;
		this.mechanicDesignElementDefinition = mechanicDesignElementDefinition;
		firePropertyChange("mechanicDesignElementDefinition", oldValue, mechanicDesignElementDefinition);
	}

	/**
	 * L'axe de l'epaisseur du panneau (sa plus petite dimension) : HORIZONTAL = Y, VERTICAL = X, PROUFOUND = Z.
	 */
	public Orientation getPieceOrientation() {
		double l = getLongeurext(), h = getHauteurext(), p = getProfondeurext();
		if (h <= l && h <= p)
			return Orientation.HORIZONTAL;
		if (l <= h && l <= p)
			return Orientation.VERTICAL;
		return Orientation.PROUFOUND;
	}

	// ------------------------------------------------------------ vues

	/**
	 * Largeur du panneau dans la vue : FRONT/BACK longeur, LEFT/RIGHT profondeur, TOP/DOWN longeur.
	 */
	public double getWidth(PlanUsinage pl) {
		switch (pl) {
		case LEFT:
		case RIGHT:
			return getProfondeurext();
		default:
			return getLongeurext();
		}
	}

	/**
	 * Hauteur du panneau dans la vue : FRONT/BACK/LEFT/RIGHT hauteur, TOP/DOWN profondeur.
	 */
	public double getHight(PlanUsinage pl) {
		switch (pl) {
		case TOP:
		case DOWN:
			return getProfondeurext();
		default:
			return getHauteurext();
		}
	}

	public double getSurface(PlanUsinage pl) {
		return getWidth(pl) * getHight(pl);
	}

	/**
	 * Le coin haut-gauche du panneau dans le dessin de la vue (l'axe y du dessin descend).
	 */
	public Point3D getConvertedPointIn2D(PlanUsinage pl) {
		double top = -(getYPosABS() + getHauteurext());
		switch (pl) {
		case BACK:
			return new Point3D(-(getXPosABS() + getLongeurext()), top, 0);
		case LEFT:
			return new Point3D(getZPosABS(), top, 0);
		case RIGHT:
			return new Point3D(-(getZPosABS() + getProfondeurext()), top, 0);
		case TOP:
			return new Point3D(getXPosABS(), getZPosABS(), 0);
		case DOWN:
			return new Point3D(getXPosABS(), -(getZPosABS() + getProfondeurext()), 0);
		default:
			return new Point3D(getXPosABS(), top, 0);
		}
	}

	/**
	 * Les 8 coins du panneau dans son repere : le coin i est (x, y, z) avec i = 4*(x==L) + 2*(y==H) + (z==P).
	 */
	public ArrayList<Vector3> getCornersList() {
		ArrayList<Vector3> corners = new ArrayList<>();
		float l = (float) getLongeurext(), h = (float) getHauteurext(), p = (float) getProfondeurext();
		for (float x : new float[] { 0, l })
			for (float y : new float[] { 0, h })
				for (float z : new float[] { 0, p })
					corners.add(new Vector3(x, y, z));
		return corners;
	}

	// ------------------------------------------------------------ usinages

	/** tous les usinages du panneau */
	public List<Usinage> getusinage() {
		List<Usinage> usinages = new ArrayList<>();
		for (DesignObject3D child : getChilds())
			if (child instanceof Usinage)
				usinages.add((Usinage) child);
		return usinages;
	}

	public List<Trou> getTrous() {
		List<Trou> trous = new ArrayList<>();
		for (DesignObject3D child : getChilds())
			if (child instanceof Trou)
				trous.add((Trou) child);
		return trous;
	}

	/** les usinages autres que les trous : rainures et cavites */
	public List<Usinage> getCavities() {
		List<Usinage> cavities = new ArrayList<>();
		for (DesignObject3D child : getChilds())
			if (child instanceof Usinage && !(child instanceof Trou))
				cavities.add((Usinage) child);
		return cavities;
	}

	// ------------------------------------------------------------ positions relatives de deux panneaux

	/** les deux panneaux sont horizontaux (empiles suivant Y) */
	public boolean isParallelAccordingtoY(Piece2D other) {
		return getPieceOrientation() == Orientation.HORIZONTAL && other.getPieceOrientation() == Orientation.HORIZONTAL;
	}

	/** les deux panneaux sont verticaux (alignes suivant X) */
	public boolean isParallelAccordingtoX(Piece2D other) {
		return getPieceOrientation() == Orientation.VERTICAL && other.getPieceOrientation() == Orientation.VERTICAL;
	}

	/** les deux panneaux se recouvrent suivant X */
	public boolean isShareAccordingtoX(Piece2D other) {
		return overlap(getXPosABS(), getLongeurext(), other.getXPosABS(), other.getLongeurext());
	}

	/** les deux panneaux se recouvrent suivant Y */
	public boolean isShareAccordingtoY(Piece2D other) {
		return overlap(getYPosABS(), getHauteurext(), other.getYPosABS(), other.getHauteurext());
	}

	private static boolean overlap(double start1, double size1, double start2, double size2) {
		return start1 < start2 + size2 && start2 < start1 + size1;
	}

	@Override
	public DesignObject3D copy(DesignObject3D object)
			throws DesignException, GeometricEngineException, CloneNotSupportedException {
		super.copy(object);
		if (object instanceof Piece2D) {
			Piece2D piece = (Piece2D) object;
			piece.setPiecetype(getPiecetype());
			piece.setMaterial(material);
			piece.setMaterialType(getMaterialType());
			piece.setMechanicDesignElementDefinition(getMechanicDesignElementDefinition());
		}
		return object;
	}
}
