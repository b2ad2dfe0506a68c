/*
 * Wizard page for a Piece2DCreator building a separator, with two listeners attached to the
 * creator in createControl. The first sets the piece type from isSepratortransversal, calls
 * create() again and records in errorfound whether it threw; isPageComplete returns that flag. The
 * second reacts only to "isSepIsometrique" events from a Piece2DCreator whose instance is exactly
 * a Separator, and resets the separation position and its calculation type. clearlistners detaches
 * both listeners.
 */
package dressing.ui.separator;

import dressing.controller.Piece2DCreator;
import dressing.model.DesignException;
import dressing.model.Separator;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.PieceType;
import dressing.model.types.PositionCalculationType;
import dressing.model.types.SeprationAxe;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class SeparatorWelcomePage extends WizardPage {
	Piece2DCreator piece;
	PropertyChangeListener pcl;
	PropertyChangeListener pcl2;
	boolean errorfound = false;

	protected SeparatorWelcomePage(String pageName, Piece2DCreator piece) {
		super(pageName);
		this.piece = piece;
		this.setTitle("Créer un nouveau separateur");
		this.setDescription("Veuillez renseigner les propriétés de votre separateur");

	}

	@Override
	public void createControl(Composite parent) {
		SeparatorCompositeWizard compo1 = new SeparatorCompositeWizard(parent, SWT.NONE, piece);
		this.setControl(compo1);

		pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (!evt.getPropertyName().startsWith("project.")) {
					try {

						// The type is set from the transversal flag before create(), so each
						// rebuild uses the current choice.
						if (piece.isSepratortransversal()) {
							piece.setPiecetype(PieceType.SEPRATEUR_TRANSVERSANT);
						} else {
							piece.setPiecetype(PieceType.SEPRATEUR_NORMAL);
						}
						piece.create();
						SeparatorWelcomePage.this.setErrorMessage(null);
						errorfound = false;
						setMessage("Vous pouvez ajouter votre separateur", WizardPage.INFORMATION);
					} catch (DesignException | GeometricEngineException e) {
						setErrorMessage(e.getMessage());
						errorfound = true;
					}

					getWizard().getContainer().updateButtons();

				}
			}
		};

		// Switching between isometric and fixed placement resets the position and its calculation type
		pcl2 = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {

				// Exact class equality means subclasses of Piece2DCreator or Separator do not
				// trigger the reset; the null check on the instance comes first so getClass is
				// never called on null.
				if (evt.getPropertyName().equals("isSepIsometrique")
						&& evt.getSource().getClass().equals(Piece2DCreator.class)

						&& ((Piece2DCreator) evt.getSource()).getPiece2DInstance() != null && (
						((Piece2DCreator) evt.getSource()).getPiece2DInstance().getClass().equals(Separator.class))) {

					// Turning isometric off places the separator at (inner size - thickness) / 2
					// along its axis, e.g. YAXIS with inner height 700 and thickness 18 gives (700
					// - 18) / 2 = 341. Other axes keep the old position.
					if (evt.getNewValue().equals(false)) {
						if(piece.getSeprationaxe().equals(SeprationAxe.YAXIS)){
							piece.setSeparationposition((piece.getParent().getHauteurint() - piece.getMaterial()
									.getEpaisseur()) / 2.0);
							} else if(piece.getSeprationaxe().equals(SeprationAxe.XAXIS)){
							piece.setSeparationposition((piece.getParent().getLongeurint() - piece.getMaterial()
									.getEpaisseur()) / 2.0);
							}else if(piece.getSeprationaxe().equals(SeprationAxe.ZAXIS)){
							piece.setSeparationposition((piece.getParent().getProfondeurint() - piece.getMaterial()
									.getEpaisseur()) / 2.0);
							}
					}
					// Turning isometric on sets the position to 50.0, which the next step marks as
					// POURCENT.
					if (evt.getNewValue().equals(true)) {
						piece.setSeparationposition(50.0);
					}
					// The calculation type changes only on a real transition, so an event with
					// equal old and new values leaves it as it is.
					if (evt.getOldValue().equals(false) && evt.getNewValue().equals(true)) {
						piece.setPositionCalculationType(PositionCalculationType.POURCENT);
					}
					if (evt.getOldValue().equals(true) && evt.getNewValue().equals(false)) {
						piece.setPositionCalculationType(PositionCalculationType.FIX);
					}

				}
			}
		};

		piece.addPropertyChangeListener(pcl);
		piece.addPropertyChangeListener(pcl2);

	}

	@Override
	public boolean isPageComplete() {
		boolean b = !errorfound;
		return b;
	}

	public void clearlistners() {
		piece.removePropertyChangeListener(pcl);
		piece.removePropertyChangeListener(pcl2);

	}

}
