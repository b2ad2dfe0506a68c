/*
 * Reads the project explorer selection and, for a Kitchen or a non-Usinage DesignObject3D, copies
 * its pieces into a list and opens the accessory application window on them; any other selection
 * does nothing.
 */
package dramelin;

import dressing.model.DesignObject3D;
import dressing.model.Kitchen;
import dressing.model.usinage.Usinage;

import java.util.ArrayList;

import javax.inject.Inject;

import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.swt.widgets.Shell;

/**
 * The Class Applicationaccessoirhandler.
 */
public class Applicationaccessoirhandler {
	
	/** The listpiece. */
	ArrayList<DesignObject3D>  listpiece;
	
	/** The selection service. */
	@Inject ESelectionService selectionService;
	
	/**
	 * Execute.
	 *
	 * @param shell the shell
	 */
	@Execute
	public void execute( Shell shell) {
		Object obj = selectionService.getSelection("dressing.part.projectexplorer");	 
		
		// Usinage objects are also DesignObject3D, so they are excluded explicitly.
		if((obj instanceof DesignObject3D && !(obj instanceof Usinage)) || obj instanceof Kitchen) {
			// The copy gives the window its own list, separate from the model's.
			listpiece = new ArrayList<DesignObject3D>(obj instanceof Kitchen ? ((Kitchen) obj).getListPieces() : ((DesignObject3D) obj).getListPieces());
		} else {
			return;
		}
		
		AccessoireapplicationWindow window = new AccessoireapplicationWindow(shell, listpiece);
		window.open();
	}

}
