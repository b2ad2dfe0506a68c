/*
 * Edits one WorldObject's material and real-world size. A TableComboViewer lists the given
 * PbrMaterials, and three spinners hold length, width and thickness in whole millimetres. Each
 * spinner change writes all three values, divided by 1000, into the object's dimension vector and
 * flags the object for refresh. A material selection is set on the object directly. setWorldObject
 * loads values into the widgets while the worldObject field is null, so the listeners fired by
 * that loading do not write back partial sizes.
 */
package dressing.ui.project;

import dressing.ui.util.SingleImageItemLabelProvider;

import gdxapp.object3d.WorldObject;
import gdxapp.shaders.PbrMaterial;

import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.nebula.jface.tablecomboviewer.TableComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * The settings of a floor (or any geometry) of the scene: its material and its size in millimetres, written into
 * the object (in metres) as they are changed.
 */
public class FloorSettingFormComposite extends Composite {

	/**
	 * Null while values are being loaded; every listener checks it before writing.
	 */
	private WorldObject worldObject;
	private TableComboViewer materialViewer;
	private Spinner spnLength;
	private Spinner spnWidth;
	private Spinner spnThickness;

	public FloorSettingFormComposite(Composite parent, int style, WorldObject worldObject, List<PbrMaterial> materials) {
		super(parent, style);
		setLayout(new GridLayout(2, false));

		Label lblMaterial = new Label(this, SWT.NONE);
		lblMaterial.setText("Matériau");

		materialViewer = new TableComboViewer(this, SWT.NONE);
		materialViewer.getTableCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		materialViewer.setContentProvider(ArrayContentProvider.getInstance());
		materialViewer.setLabelProvider(new SingleImageItemLabelProvider(this));
		materialViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection gives null, which is ignored rather than clearing the
				// object's material.
				PbrMaterial material = (PbrMaterial) event.getStructuredSelection().getFirstElement();
				if (FloorSettingFormComposite.this.worldObject != null && material != null)
					FloorSettingFormComposite.this.worldObject.setMaterial(material);
			}
		});

		spnLength = createSizeSpinner("Longueur (mm)");
		spnWidth = createSizeSpinner("Largeur (mm)");
		spnThickness = createSizeSpinner("Epaisseur (mm)");

		// Materials are set first, so the viewer already has its input when setWorldObject selects
		// the object's material.
		setMaterialsList(materials);
		setWorldObject(worldObject);
	}

	private Spinner createSizeSpinner(String text) {
		Label label = new Label(this, SWT.NONE);
		label.setText(text);
		Spinner spinner = new Spinner(this, SWT.BORDER);
		// A Spinner's default maximum is 100; 100000 allows sizes up to 100 m.
		spinner.setMaximum(100000);
		spinner.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		spinner.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				if (worldObject != null) {
					// Vector order is (x, y, z) = (length, thickness, width). For example, 2500,
					// 20 and 1200 mm give (2.5, 0.02, 1.2).
					worldObject.getRealWorldDimension().set(spnLength.getSelection() / 1000f,
							spnThickness.getSelection() / 1000f, spnWidth.getSelection() / 1000f);
					worldObject.setRequireRefrech(true);
				}
			}
		});
		return spinner;
	}

	/** The materials offered; the object's own stays selected when it is among them. */
	public void setMaterialsList(List<PbrMaterial> materials) {
		materialViewer.setInput(materials);
		if (worldObject != null && worldObject.getMaterial() != null && materials.contains(worldObject.getMaterial()))
			materialViewer.setSelection(new StructuredSelection(worldObject.getMaterial()));
	}

	/** Shows the object's material and size (x = longueur, z = largeur, y = épaisseur) and edits that object. */
	public void setWorldObject(WorldObject worldObject) {
		// Detaching first stops each setSelection below from firing a modify listener that would
		// write a mix of old and new spinner values into the object.
		this.worldObject = null;
		if (worldObject != null) {
			// Converts metres to rounded millimetres: 0.7504 m gives 750.4, which shows as 750.
			spnLength.setSelection(Math.round(worldObject.getRealWorldDimension().x * 1000f));
			spnWidth.setSelection(Math.round(worldObject.getRealWorldDimension().z * 1000f));
			spnThickness.setSelection(Math.round(worldObject.getRealWorldDimension().y * 1000f));
			if (worldObject.getMaterial() != null)
				materialViewer.setSelection(new StructuredSelection(worldObject.getMaterial()));
		}
		this.worldObject = worldObject;
	}
}
