package dressing.model.accessoire;

import dressing.model.Accessoire;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Piece2D;
import dressing.model.debitage.DebitageFormulas;
import dressing.model.debitage.SuportBlocTiroirDebitageFormulas;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.TirroirType;

import java.util.List;

/**
 * La coulisse d'un tiroir (METABOX ou TENDENBOX) sur la face interieure d'un cote de caisson. Sa mere est le
 * tiroir (sa hauteur donne celle de la coulisse) ; ses dimensions et sa position sont ses formules
 * (SuportBlocTiroirDebitageFormulas).
 */
public class SupportBlocTiroir extends Accessoire {

	private static final long serialVersionUID = 1L;

	protected TirroirType supportType = TirroirType.METABOX;

	public SupportBlocTiroir() {
		super();
	}

	public SupportBlocTiroir(TirroirType supportType, DesignObject3D tiroir) {
		super();
		this.supportType = supportType;
		setMother(tiroir);
	}

	/**
	 * Pose la coulisse sur le cote de caisson et la calcule. Les dimensions des coulisses sont des parametres
	 * d'usinage ({@code @usin.SupportblocTiroir*@}).
	 */
	public void ajouter(Piece2D cote) throws DesignException, GeometricEngineException {
		cote.addChilds(List.of(this));
		recalculate();
	}

	@Override
	public DebitageFormulas getDebitageFormulas() {
		if (!(formulas instanceof SuportBlocTiroirDebitageFormulas))
			formulas = new SuportBlocTiroirDebitageFormulas();
		return formulas;
	}

	public TirroirType getSupportType() {
		return supportType;
	}

	public void setSupportType(TirroirType supportType) {
		TirroirType oldValue = this.supportType;
		this.supportType = supportType;
		firePropertyChange("supportType", oldValue, supportType);
	}

	@Override
	public DesignObject3D clone() {
		return copy(new SupportBlocTiroir(supportType, getMother()));
	}
}
