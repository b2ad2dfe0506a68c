package dressing.model;

import dressing.model.debitage.DebitageFormulas;
import dressing.model.debitage.SuportHautDebitageFormulas;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.SupportMeubleHautType;

import java.util.List;

/**
 * Un support d'accrochage de meuble haut, en haut a gauche (LEFT) ou a droite (RIGHT) du panneau qui le porte (le
 * dos du meuble). Ses dimensions et sa position sont ses formules (SuportHautDebitageFormulas).
 */
public class SupportMeubleHaut extends Accessoire {

	private static final long serialVersionUID = 1L;

	protected SupportMeubleHautType supportType = SupportMeubleHautType.LEFT;

	public SupportMeubleHaut() {
		super();
	}

	public SupportMeubleHaut(SupportMeubleHautType supportType) {
		super();
		this.supportType = supportType;
	}

	/**
	 * Pose le support sur le panneau et le calcule. Les dimensions du support sont des parametres d'usinage
	 * ({@code @usin.supporthaut*@}).
	 */
	public void ajouter(Piece2D piece) throws DesignException, GeometricEngineException {
		piece.addChilds(List.of(this));
		recalculate();
	}

	@Override
	public DebitageFormulas getDebitageFormulas() {
		if (!(formulas instanceof SuportHautDebitageFormulas))
			formulas = new SuportHautDebitageFormulas();
		return formulas;
	}

	public SupportMeubleHautType getSupportType() {
		return supportType;
	}

	public void setSupportType(SupportMeubleHautType supportType) {
		SupportMeubleHautType oldValue = this.supportType;
		this.supportType = supportType;
		firePropertyChange("supportType", oldValue, supportType);
	}

	@Override
	public DesignObject3D clone() {
		return copy(new SupportMeubleHaut(supportType));
	}
}
