/*
 * Lets the user pick a handle model from the handle catalogue, a knob material and a size in
 * millimetres, then writes those choices onto a bound DoorHandle. bind must run first: it selects
 * the catalogue entry with the same model id and fires the combo's selection listener, which sets
 * tmpDoorHandle and the preview. It then loads the handle's own size into the spinners and selects
 * a knob material with the same name. Each spinner edit updates the shared size vector in metres.
 * updateDoorHandle copies the pending model, material and size onto the bound handle and
 * broadcasts HANDLER_CHANGED.
 */
package dressing.ui.engine3d.sceneconfig;

import com.badlogic.gdx.math.Vector3;

import dressing.events.Event;
import dressing.events.EventDriver;
import dressing.model.ModelProvider;
import dressing.ui.engine3d.SceneTexture;
import dressing.ui.util.SingleImageItemLabelProvider;

import gdxapp.object3d.DoorHandle;
import gdxapp.scenes.SceneEvent;
import gdxapp.shaders.PbrMaterial;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.nebula.jface.tablecomboviewer.TableComboViewer;
import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CBanner;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import zaldalix.provider.FacadeHandleProvider;

public class HandlerConfigComposite extends Composite implements PropertyChangeListener {

	private DoorHandle doorHandle;
	private TableComboViewer tableComboViewer;

	private Spinner widthSpinner;
	private Spinner heightSpinner;
	private Spinner depthSpinner;
	private Button btnPreview;
	private TableComboViewer tcvTexture;

	/**
	 * Size in metres, fed by the spinners, which hold millimetres; a width spinner at 120 gives x
	 * = 0.12.
	 */
	private final Vector3 size = new Vector3();
	/**
	 * Pending choices, applied only by updateDoorHandle and only when both are non-null.
	 */
	private PbrMaterial mtl;
	private DoorHandle tmpDoorHandle;

	/**
	 * Create the composite.
	 */
	public HandlerConfigComposite(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(1, false));

		final Composite composite = new Composite(this, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1));
		composite.setLayout(new FillLayout(SWT.HORIZONTAL));

		CBanner banner = new CBanner(composite, SWT.NONE);
		// Keeps the right side of the banner, which holds the preview button, at least 300 pixels
		// wide.
		banner.setRightMinimumSize(new Point(300, 300));
		banner.setRightWidth(300);

		Composite composite_1 = new Composite(banner, SWT.NONE);
		banner.setLeft(composite_1);
		GridLayout gl_composite_1 = new GridLayout(2, false);
		gl_composite_1.marginTop = 80;
		composite_1.setLayout(gl_composite_1);

		Label lblMotif = new Label(composite_1, SWT.NONE);
		lblMotif.setText("Motif");

		tableComboViewer = new TableComboViewer(composite_1, SWT.NONE);
		TableCombo tableCombo = tableComboViewer.getTableCombo();
		tableCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		tableComboViewer.setContentProvider(ArrayContentProvider.getInstance());
		tableComboViewer.setInput(FacadeHandleProvider.getInstance().getHandlers());

		tableCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Also runs when bind calls notifyListeners with a null event, so it must not read
				// the event.
				tmpDoorHandle = (DoorHandle) tableComboViewer.getStructuredSelection().getFirstElement();
				btnPreview.setImage(getImage(tmpDoorHandle));
				// Loads the catalogue size into the spinners, whose modify listeners then refresh
				// size.
				updateDimsCompnents(tmpDoorHandle.getDimension());
			}
		});

		Label lblCouleur = new Label(composite_1, SWT.NONE);
		lblCouleur.setText("Couleur");

		tcvTexture = new TableComboViewer(composite_1, SWT.NONE);
		TableCombo tcTexture = tcvTexture.getTableCombo();
		tcTexture.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		tcvTexture.setContentProvider(ArrayContentProvider.getInstance());
		tcvTexture.setLabelProvider(new SingleImageItemLabelProvider(composite_1));
		tcvTexture.setInput(ModelProvider.getMaterialsByCategory(SceneTexture.CATEGORY.KNOBS));
		
		tcvTexture.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Stores the material only; the bound handle changes when updateDoorHandle runs.
				mtl = (PbrMaterial) tcvTexture.getStructuredSelection().getFirstElement();
			}
		});
		
		Label lblDimension = new Label(composite_1, SWT.NONE);
		lblDimension.setText("Dimensions");
		// Empty cell that finishes the two-column row, so the spinner row below starts on its own
		// line.
		new Label(composite_1, SWT.NONE);

		Composite composite_4 = new Composite(composite_1, SWT.NONE);
		composite_4.setLayoutData(new GridData(SWT.CENTER, SWT.FILL, false, true, 2, 1));
		composite_4.setLayout(new RowLayout(SWT.HORIZONTAL));
		Label lblX = new Label(composite_4, SWT.NONE);
		lblX.setText("L:");

		widthSpinner = new Spinner(composite_4, SWT.BORDER);
		// Range 0 to 1000 mm, so each dimension can be at most 1 m.
		widthSpinner.setMaximum(1000);
		widthSpinner.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Converts millimetres to metres, e.g. 35 becomes 0.035.
				size.x = widthSpinner.getSelection() / 1000f;
			}
		});

		Label lblY = new Label(composite_4, SWT.NONE);
		lblY.setText("H:");

		heightSpinner = new Spinner(composite_4, SWT.BORDER);
		heightSpinner.setMaximum(1000);
		heightSpinner.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				size.y = heightSpinner.getSelection() / 1000f;
			}
		});

		Label lblX_1_1 = new Label(composite_4, SWT.NONE);
		lblX_1_1.setText("P:");

		depthSpinner = new Spinner(composite_4, SWT.BORDER);
		depthSpinner.setMaximum(1000);
		depthSpinner.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				size.z = depthSpinner.getSelection() / 1000f;
			}
		});

		Composite composite_2 = new Composite(banner, SWT.NONE);
		banner.setRight(composite_2);
		composite_2.setSize(400, 400);
		composite_2.setLayout(new GridLayout(1, false));
		btnPreview = new Button(composite_2, SWT.CENTER);
		GridData gd_btnPreview = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		gd_btnPreview.heightHint = 215;
		btnPreview.setLayoutData(gd_btnPreview);

		Composite composite_3 = new Composite(banner, SWT.NONE);
		banner.setBottom(composite_3);
	}

	public void bind(final DoorHandle doorhandle) {
		this.doorHandle = doorhandle;

		// The combo holds catalogue objects, so the bound handle is matched to its catalogue entry
		// by model id before selecting it.
		DoorHandle handle = FacadeHandleProvider.getInstance().getHandleById(doorHandle.getModelId());

		tableComboViewer.setSelection(new StructuredSelection(handle));
		// Fires the widget's selection listener so tmpDoorHandle, the preview and the catalogue
		// size are set as if the user had picked the entry.
		tableComboViewer.getTableCombo().notifyListeners(SWT.Selection, null);
		// Must follow the line above, which loads the catalogue size; this line then puts back the
		// bound handle's own size.
		updateDimsCompnents(doorhandle.getDimension()); // its own size, not the catalogue's

		if (doorhandle.getMaterial() != null) {
			try {
				// Matches by name, and the first match wins; JFace setSelection fires the viewer's
				// selection listener, which sets mtl. With no match, mtl keeps its prior value.
				for (final PbrMaterial mtlX : ModelProvider.getMaterialsByCategory(SceneTexture.CATEGORY.KNOBS)) {
					if (mtlX.getName().equals(doorHandle.getMaterial().getName())) {
						tcvTexture.setSelection(new StructuredSelection(mtlX));
						break;
					}
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void updateDoorHandle() {
		// With no model or no material chosen, nothing is written and no event is sent.
		if (tmpDoorHandle != null && mtl != null) {
			doorHandle.setModelId(tmpDoorHandle.getModelId());
			doorHandle.setModel(tmpDoorHandle.getModel());
			doorHandle.setMaterial(mtl);
			// size is in metres, built from the spinner values divided by 1000.
			doorHandle.setDimension(size.x, size.y, size.z);
			doorHandle.setName(tmpDoorHandle.getName());
			doorHandle.setPrice(tmpDoorHandle.getPrice());
			doorHandle.setPreviewPath(tmpDoorHandle.getPreviewPath());
			EventDriver.getDriver().deliverEvent(new Event(SceneEvent.HANDLER_CHANGED.name(), doorHandle));
		}
	}

	protected void textureChanged() {
		mtl = (PbrMaterial) tcvTexture.getStructuredSelection().getFirstElement();
	}

	protected Image getImage(DoorHandle doorHandle) {
		return doorHandle.getPreviewImg();
	}

	protected void updateDimsCompnents(Vector3 dims) {
		// Metres to millimetres, truncated: 0.0355 becomes 35. SWT clamps values above 1000 to the
		// maximum.
		widthSpinner.setSelection((int) (dims.x * 1000));
		heightSpinner.setSelection((int) (dims.y * 1000));
		depthSpinner.setSelection((int) (dims.z * 1000));
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		
	}
}
