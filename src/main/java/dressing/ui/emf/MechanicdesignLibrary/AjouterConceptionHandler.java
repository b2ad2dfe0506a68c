/*
 * An e4 command handler for adding a library design. canExecute enables it only while the library
 * part's selection is a MechanicDesign and the target is a Kitchen or a DesignObject3D. execute
 * then builds that design into the same target. Both methods read the selection services at call
 * time, so they follow the latest picks in the library and the explorer.
 */
package dressing.ui.emf.MechanicdesignLibrary;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Kitchen;
import dressing.model.MechanicDesignCreator;
import dressing.model.ModelProvider;
import dressing.model.Project3D;
import dressing.model.evalutor.GeometricEngineException;
import gdxapp.object3d.WorldObjectFactory;
import param.MechanicDesign;

/**
 * Adds the design picked in the library (a copy of its definition, built) to the kitchen or the design selected in
 * the project explorer, or else to the project; in a kitchen it is also placed in the kitchen's scene.
 */
public class AjouterConceptionHandler {
	@Inject
	ESelectionService selectionService;

	@CanExecute
	public boolean canExecute(IEclipseContext context) {
		Object target = target(context);
		return selectionService.getSelection("dressing.part.bibliothque") instanceof MechanicDesign
				&& (target instanceof Kitchen || target instanceof DesignObject3D);
	}

	@Execute
	public void execute(Shell shell, IEclipseContext context) {
		// EcoreUtil.copy makes a deep copy, so the built element and the kitchen's definition list
		// get their own objects and the library keeps its definition unchanged.
		MechanicDesign definition = EcoreUtil
				.copy((MechanicDesign) selectionService.getSelection("dressing.part.bibliothque"));
		Object target = target(context);
		MechanicDesignCreator creator = MechanicDesignCreator.getInstance();
		try {
			if (target instanceof Kitchen) {
				Kitchen kitchen = (Kitchen) target;
				// A kitchen gets an element built with no parent design and in the kitchen's
				// primary material. The element is added, its definition is recorded, and a 3D
				// actor made from it is added to the scene.
				DesignObject3D element = creator.constructObject(ModelProvider.getModelroot(), null,
						kitchen.getPrimaryMaterial(), definition, MechanicDesignCreator.create, false);
				kitchen.addElement(element);
				kitchen.getElementDefinitions().add(definition);
				kitchen.getScene().addActor(WorldObjectFactory.getFactory().createObjectFromDefinition(element), false);
			} else {
				// Any other target becomes the parent design and no material is given; the cast
				// relies on canExecute allowing only a Kitchen or a DesignObject3D.
				creator.constructObject(ModelProvider.getModelroot(), (DesignObject3D) target, null, definition,
						MechanicDesignCreator.create, false);
			}
		} catch (DesignException | GeometricEngineException e) {
			// Build failures from the creator or the geometric engine reach the user in a dialog
			// instead of leaving the handler.
			MessageDialog.openError(shell, "Bibliothèque", e.getMessage());
		}
	}

	/** the explorer's selection, else the window's project */
	private Object target(IEclipseContext context) {
		// The explorer's selection wins; the window context's Project3D is used only when nothing
		// is selected there.
		Object selected = selectionService.getSelection("dressing.part.projectexplorer");
		return selected != null ? selected : context.get(Project3D.class);
	}
}
