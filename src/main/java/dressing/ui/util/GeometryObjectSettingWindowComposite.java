/*
 * Lays out a panel that configures a GeometryObject's material and hands its Cancel and Modify
 * buttons to the owning GeometricObjectConfigWindow. The top row offers a category choice, whose
 * selection reloads the material list in the embedded FloorSettingFormComposite from
 * ModelProvider. The form is built with a geometry object that is still null and is given the real
 * one only when setGeometryObject is called. The panel edits nothing itself: both buttons call
 * back into the window.
 */
package dressing.ui.util;

import dressing.model.ModelProvider;
import dressing.ui.engine3d.SceneTexture.CATEGORY;
import dressing.ui.project.FloorSettingFormComposite;

import gdxapp.object3d.GeometryObject;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class GeometryObjectSettingWindowComposite extends Composite {

	private GeometryObject geometryObject;
	/**
	 * Receives the cancel and update requests from the bottom buttons.
	 */
	private GeometricObjectConfigWindow window;
	private FloorSettingFormComposite settingComposite;

	/**
	 * Create the composite.
	 * 
	 * @param parent
	 * @param style
	 */
	public GeometryObjectSettingWindowComposite(Composite parent, int style, GeometricObjectConfigWindow geometricObjectConfigWindow) {
		super(parent, style);
		window = geometricObjectConfigWindow;
		setLayout(new GridLayout(1, false));

		Composite compTop = new Composite(this, SWT.NONE);
		compTop.setLayout(new GridLayout(2, false));
		compTop.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));

		Label lblNature = new Label(compTop, SWT.NONE);
		lblNature.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblNature.setText("Nature: ");

		final ComboViewer comboViewer = new ComboViewer(compTop, SWT.NONE);
		final Combo combo = comboViewer.getCombo();
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		// Only these two categories are offered in the chooser.
		final CATEGORY[] cats = new CATEGORY[] { CATEGORY.FLOOR, CATEGORY.MARBLE };

		comboViewer.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Shows a category's display name and falls back to the default text for any other
				// element.
				if (element instanceof CATEGORY) {
					return ((CATEGORY) element).getDisplayName();
				}
				return super.getText(element);
			}
		});

		// Reads settingComposite, which is only assigned further down, so it relies on no
		// selection event arriving before the constructor finishes.
		comboViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				final CATEGORY cat = (CATEGORY) comboViewer.getStructuredSelection().getFirstElement();
				settingComposite.setMaterialsList(ModelProvider.getMaterialsByCategory(cat));
			}
		});

		// Fills the combo without selecting anything, so the form first lists all materials until
		// a category is chosen.
		comboViewer.setInput(cats);

		Composite compCenter = new Composite(this, SWT.NONE);
		compCenter.setLayout(new GridLayout(1, false));
		compCenter.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		// The geometryObject field is still null at this point; the form receives the actual
		// object through setGeometryObject.
		settingComposite = new FloorSettingFormComposite(compCenter, SWT.NONE, geometryObject, ModelProvider.getMaterials());
		settingComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 0, 0));

		Composite compBottom = new Composite(this, SWT.NONE);
		compBottom.setLayout(new GridLayout(2, false));
		compBottom.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));

		Button btnAnnuler = new Button(compBottom, SWT.NONE);
		// Both buttons act on mouse press and delegate to the owning window.
		btnAnnuler.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				GeometryObjectSettingWindowComposite.this.cancel();
			}
		});
		btnAnnuler.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		btnAnnuler.setText("Annuler");

		Button btnModifier = new Button(compBottom, SWT.NONE);
		btnModifier.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				GeometryObjectSettingWindowComposite.this.updateGeometry();
			}
		});
		btnModifier.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btnModifier.setText("Modifier");
	}

	/**
	 * Leaves applying the form's values to the window's updateObject.
	 */
	protected void updateGeometry() {
		window.updateObject();
	}

	protected void cancel() {
		window.cancel();
	}

	public GeometryObject getGeometryObject() {
		return geometryObject;
	}

	/**
	 * Keeps the form pointed at the same object as this panel; calling it again replaces the
	 * object in both.
	 */
	public void setGeometryObject(GeometryObject geometryObject) {
		this.geometryObject = geometryObject;
		settingComposite.setWorldObject(geometryObject);
	}

}
