/*
 * Embeds a DosCompositeWizard and listens for property changes on the shared Piece2DCreator. On
 * each change whose name does not start with "project.", it maps the creator's DosType to a
 * PieceType, asks the creator to build the piece, and records success or the error text. It then
 * refreshes the wizard buttons so that isPageComplete reflects the last attempt. The listener
 * stays registered on the creator until clearlistners is called.
 */
package dressing.ui.dos;

import dressing.controller.Piece2DCreator;
import dressing.model.DesignException;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.DosType;
import dressing.model.types.PieceType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class DosWelcomePage extends WizardPage {

	Piece2DCreator piecesfactory;
	PropertyChangeListener pcl;
	boolean errorfound = false;

	protected DosWelcomePage( String pageName,Piece2DCreator piece) {
		super(pageName);
		piecesfactory=piece;
		setTitle("Ajouter une porte");
		setDescription("Veuillez renseigner le type de porte");
	}

	@Override
	public void createControl(Composite parent) {
		
		DosCompositeWizard compo1 = new DosCompositeWizard(parent, SWT.NONE, piecesfactory);
		 setControl(compo1);

		pcl = new PropertyChangeListener()  {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt)  {

				// Events named "project.*" are ignored, so they neither rebuild the piece nor
				// change the page state.
				if(!evt.getPropertyName().startsWith("project.") ) {
			
					try {
						
						// A DosType other than the two handled ones throws DesignException, which
						// the catch below turns into an error message and an incomplete page.
						if(piecesfactory.getDostype().equals(DosType.DOSINTERIEUR)) 
							piecesfactory.setPiecetype(PieceType.DOS_INTERIEUR);
						else if(piecesfactory.getDostype().equals(DosType.DOSEXTERIEUR)) 
							piecesfactory.setPiecetype(PieceType.DOS_EXTERIRUR);
						else throw new DesignException("Type dos non supporté");
						piecesfactory.create();
						DosWelcomePage.this.setErrorMessage(null);
						errorfound = false;
						DosWelcomePage.this.setMessage("Vous pouvez ajouter votre porte", INFORMATION);
					} catch (DesignException | GeometricEngineException e) {
						DosWelcomePage.this.setErrorMessage( e.getMessage());
						errorfound = true;
					}

				getWizard().getContainer().updateButtons();

				}}
	};
				piecesfactory.addPropertyChangeListener(pcl);
}

@Override
public boolean isPageComplete() {
	// errorfound starts false, so the page counts as complete until a create attempt fails.
	boolean b = !errorfound;
	return b;
}

public void clearlistners() {
	piecesfactory.removePropertyChangeListener(pcl);
}

}
