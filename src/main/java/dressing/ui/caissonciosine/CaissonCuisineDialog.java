/*
 * Hosts a CaissonCuisineDialogComposite that edits a shared CaissonCuisineCreator and validates it
 * live. Each property change on the creator, except those named under "project.", re-runs create()
 * and enables or disables OK depending on whether it threw. setSpace3d should be called before the
 * dialog opens, because it gives the creator its parent and gives okPressed the space that
 * receives the new element.
 */
package dressing.ui.caissonciosine;

import dressing.controller.CaissonCuisineCreator;
import dressing.model.DesignException;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class CaissonCuisineDialog extends Dialog {
	/**
	 * Created with the dialog and handed to the composite, so edits made in the form land on this
	 * creator.
	 */
	CaissonCuisineCreator caisson=new CaissonCuisineCreator();
	Space3D space3d;	
	Button OkButton;
	PropertyChangeListener pcl;
	public Space3D getSpace3d() {
		return space3d;
	}

	@Override
	public void create(){
		super.create();
		getBlockedHandler();
	}
	public void setSpace3d(Space3D space3d) {
		this.space3d = space3d;
		caisson.setParent(space3d);
	}

	

	public CaissonCuisineDialog(Shell parentShell) {
		super(parentShell);
		
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		CaissonCuisineDialogComposite container = new CaissonCuisineDialogComposite(area, SWT.BORDER, caisson);		
		pcl= new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Project-level changes are ignored so they do not trigger a rebuild.
				if(evt.getPropertyName().startsWith("project.")) return;
				try { 
					// When a space is set, it is reapplied as parent before each build.
					if(space3d!=null)
					caisson.setParent(space3d);
					caisson.create();
					getOKButton().setEnabled(true);
				} catch (DesignException|GeometricEngineException e) {
					// A design or geometry failure only disables OK; the message goes to standard
					// output.
					System.out.println(e.getMessage());
					getOKButton().setEnabled(false);
					
				}
			}
		};
		caisson.addPropertyChangeListener(pcl);
		return container;
	}

	// overriding this methods allows you to set the
	// title of the custom dialog
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Selection dialog");
	}

	@Override
	protected Point getInitialSize() {
		return new Point(450, 300);
	}

	@Override
	protected Button getOKButton() {
		return super.getOKButton();
	}

	/**
	 * Does not call the base okPressed, so this method does not close the dialog. On success the
	 * built instance is added to space3d and OK stays enabled; on failure an error box shows the
	 * message and OK is disabled.
	 */
	@Override
	protected void okPressed() {
		try {
			if(space3d!=null)
				caisson.setParent(space3d);
			caisson.create();
			space3d.addElement(caisson.getCaissonInstance());
			
			
			getOKButton().setEnabled(true);
		} catch (DesignException|GeometricEngineException e) {			
			getOKButton().setEnabled(false);
			MessageDialog.openError(getShell(), "Caisson de cuisine", e.getMessage());
		}
		
		
	}
	
	
	
}
