/*
 * A project type for model packages that keeps its full path in step with its name and directory,
 * and accepts only Dressing, Cuisine, CaissonCuisine and Caisson children.
 */
package dressing.model;

import dressing.model.evalutor.GeometricEngineException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ModelPackageProject3D extends  Project3D {
	public ModelPackageProject3D() {
		if (propertyChangeSupport != null) {
			// When the name or directory changes, fullpath becomes the directory, a backslash, the
			// name and the extension, so dir, pkg and .ext give dir\pkg.ext. Nothing is registered
			// while the change support is null.
			propertyChangeSupport.addPropertyChangeListener(new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					if (evt.getPropertyName().equals("name") || evt.getPropertyName().equals("directory")) {
						ModelPackageProject3D.this
								.setFullpath(ModelPackageProject3D.this.getDirectory() + "\\" +
										ModelPackageProject3D.this.getName() + ModelPackageProject3D.this.getExtension());
					}
				} 
			});
				}
		fillParams();
	}
	@Override
	public boolean canHold(DesignObject3D child) {
		if (child instanceof Dressing || child instanceof Cuisine || child instanceof CaissonCuisine || child instanceof Caisson)
			return true;
		else
			return false;
	}
	
	@Override
	public DesignObject3D clone() {
		// If copying fails, the error is logged and the new, uncopied instance is returned.
		ModelPackageProject3D space = new ModelPackageProject3D();
		try {
			
			space = (ModelPackageProject3D) copy(space);
		} catch (DesignException | GeometricEngineException | CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return space;
	}

}
