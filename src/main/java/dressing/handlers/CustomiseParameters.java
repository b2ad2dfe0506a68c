/*
 * Eclipse 4 command handler that fills in parameters for a design object selected in the tree
 * part, the library part, or both. The framework injects the selection service and calls
 * canExecute to enable the command, then execute, which reads both selections again and can act on
 * both in one run.
 */
package dressing.handlers;

import dressing.model.DesignObject3D;
import dressing.model.Project3D;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;

public class CustomiseParameters {
	
	
	@Inject
	ESelectionService selectionService ; 
	@Inject
	IEclipseContext eclipsecontext ; 
	
	
	
	@Execute
	public void execute(){

		Object tree=selectionService.getSelection("dressing.part.tree");
		Object library=selectionService.getSelection("dressing.part.bibliothque");
		
		// Project3D selections are skipped here, so a selected project never gets a fillParams
		// call even when the command is enabled.
		if (tree != null && !(tree instanceof Project3D) && tree instanceof DesignObject3D){
			DesignObject3D design=(DesignObject3D)tree;
			
			design.fillParams();
		}
		if (library != null && !(library instanceof Project3D) && library instanceof DesignObject3D){
			DesignObject3D design=(DesignObject3D)library;
			
			design.fillParams();
		}
		
		
		
	}

	@CanExecute
	public boolean canExecute(){
		Object tree=selectionService.getSelection("dressing.part.tree");
		Object library=selectionService.getSelection("dressing.part.bibliothque");

		// The command is enabled only when a selected design object has a parameter list that is
		// non-null and empty. Either part is enough.
		if(tree !=null && tree instanceof DesignObject3D  && ((DesignObject3D)tree).getParams()!=null&& ((DesignObject3D)tree).getParams().size() == 0 )
			return true;
		if(library !=null && library instanceof DesignObject3D && ((DesignObject3D)library).getParams()!=null && ((DesignObject3D)library).getParams().size() == 0 )
			return true;
		return false;

	}

}
