/*
 * Eclipse 4 command handler that reruns fillParams on the design object selected in the tree part,
 * the library part, or both. It applies whenever the selected object's parameter list is non-null,
 * so objects that already have parameters go through fillParams again.
 */
package dressing.handlers;

import dressing.model.DesignObject3D;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;

public class ReinitialiserParameters {
	
	
	@Inject
	ESelectionService selectionService ; 
	@Inject
	IEclipseContext eclipsecontext ; 
	
	
	
	@Execute
	public void execute(){

		Object tree=selectionService.getSelection("dressing.part.tree");
		Object library=selectionService.getSelection("dressing.part.bibliothque");
		
		// A null parameter list leaves the object untouched. No Project3D exclusion applies here.
		if (tree != null && tree instanceof DesignObject3D && ((DesignObject3D)tree).getParams()!=null){
			DesignObject3D design=(DesignObject3D)tree;
			
			design.fillParams();
		}
		
		if (library != null && library instanceof DesignObject3D && ((DesignObject3D)library).getParams()!=null){
			DesignObject3D design=(DesignObject3D)library;
			
			design.fillParams();
		}
		
		
		
	}

	@CanExecute
	public boolean canExecute(){
		Object tree=selectionService.getSelection("dressing.part.tree");
		Object library=selectionService.getSelection("dressing.part.bibliothque");

		// This uses the same non-null test as execute, so for an unchanged selection the command
		// is enabled exactly when execute would act on at least one object.
		if(tree !=null && tree instanceof DesignObject3D && ((DesignObject3D)tree).getParams()!=null  )
			return true;
		if(library !=null && library instanceof DesignObject3D && ((DesignObject3D)library).getParams()!=null  )
			return true;
		return false;

	}

}
