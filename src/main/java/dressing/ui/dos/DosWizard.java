package dressing.ui.dos;

import dressing.model.Caisson;
import dressing.model.DesignException;
import dressing.model.types.DosType;
import dressing.model.types.PieceType;
import dressing.ui.etagere.Piece2DWizard;

public class DosWizard extends Piece2DWizard {

	DosWelcomePage welcomePage;

	/** un dos interieur, le type de dos par defaut */
	public DosWizard() {
		super("Ajouter un dos", PieceType.DOS_INTERIEUR);
	}

	@Override
	public void addPages() {
		welcomePage = new DosWelcomePage("Welcome Page", piece);
		addPage(welcomePage);
	}

	@Override
	protected void clearlistners() {
		welcomePage.clearlistners();
	}

	/**
	 * Un dos exterieur ajoute a un caisson devient son dos : le caisson est reconstruit comme avec son propre dos
	 * exterieur, la carcasse devant le dos (Caisson.getZCarcasse).
	 */
	@Override
	public boolean performFinish() {
		if (!super.performFinish())
			return false;
		if (!(parent instanceof Caisson) || piece.getPiecetype() != PieceType.DOS_EXTERIRUR)
			return true;
		try {
			((Caisson) parent).setDostype(DosType.DOSEXTERIEUR);
			((Caisson) parent).createSubElements();
			return true;
		} catch (DesignException e) {
			welcomePage.setErrorMessage(e.getMessage());
			return false;
		}
	}
}
