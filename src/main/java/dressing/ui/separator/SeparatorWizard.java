package dressing.ui.separator;

import dressing.model.types.PieceType;
import dressing.ui.etagere.Piece2DWizard;

public class SeparatorWizard extends Piece2DWizard {

	SeparatorWelcomePage welcomePage;

	/** un separateur non traversant, tant que la page n'a rien change */
	public SeparatorWizard() {
		super("Ajouter un s\u00E9parateur", PieceType.SEPRATEUR_NORMAL);
	}

	@Override
	public void addPages() {
		welcomePage = new SeparatorWelcomePage("Welcome Page", piece);
		addPage(welcomePage);
	}

	@Override
	protected void clearlistners() {
		welcomePage.clearlistners();
	}
}
