package dressing.ui.dos;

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
}
