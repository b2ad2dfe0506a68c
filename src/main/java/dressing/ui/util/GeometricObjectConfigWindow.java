package dressing.ui.util;

import com.badlogic.gdx.math.Vector3;

import dressing.ui.editorWindows.EditorWindow;

import gdxapp.object3d.GeometryObject;
import gdxapp.shaders.PbrMaterial;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * The settings window of a geometry object of the scene (a floor, a marble top): the form edits the object as the
 * user goes; "Modifier" checks it has a material and a size and keeps it, "Annuler" and closing put back the
 * material and size it had when the window opened.
 */
public class GeometricObjectConfigWindow extends EditorWindow {

	private final GeometryObject geometryObject;
	private final PbrMaterial initialMaterial;
	private final Vector3 initialDimension;

	public GeometricObjectConfigWindow(Shell parentShell, GeometryObject geometryObject) {
		super(parentShell, update);
		this.geometryObject = geometryObject;
		initialMaterial = geometryObject.getMaterial();
		initialDimension = geometryObject.getRealWorldDimension().cpy();
	}

	@Override
	protected Composite createClientArea(Composite parent) {
		shell.setText("Paramètres du sol");
		GeometryObjectSettingWindowComposite composite = new GeometryObjectSettingWindowComposite(parent, SWT.NONE, this);
		composite.setGeometryObject(geometryObject);
		return composite;
	}

	@Override
	public boolean check() {
		Vector3 dimension = geometryObject.getRealWorldDimension();
		if (geometryObject.getMaterial() == null) {
			errorMessage = "Choisissez un matériau.";
			return false;
		}
		if (dimension.x <= 0 || dimension.y <= 0 || dimension.z <= 0) {
			errorMessage = "La longueur, la largeur et l'épaisseur doivent être positives.";
			return false;
		}
		return true;
	}

	/** Keeps the settings when they are complete and closes the window. */
	@Override
	public boolean terminer() {
		if (!super.terminer())
			return false;
		geometryObject.setRequireRefrech(true);
		finish();
		return true;
	}

	boolean updateObject() {
		return terminer();
	}

	/** Puts back the material and size the object had and closes the window. */
	@Override
	protected void cancel() {
		geometryObject.setMaterial(initialMaterial);
		geometryObject.getRealWorldDimension().set(initialDimension);
		geometryObject.setRequireRefrech(true);
		setReturnCode(CANCEL);
		close();
	}
}
