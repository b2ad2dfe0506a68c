/*
 * SWT form that edits a WoodCovering in place: six spinners write dimensions, band width and
 * extrusion values into the model as soon as they change, and a texture picker writes the chosen
 * texture path into the material and properties. Each spinner holds whole millimetres and divides
 * by 1000 before storing, so the model receives metres. Nothing is read back from the model, so
 * existing values stay as they are until the user edits a field. The picked texture's preview
 * image appears in a fixed-size label below the picker.
 */
package dressing.ui.composite;

import dressing.model.ModelProvider;
import dressing.ui.engine3d.SceneTexture;
import dressing.ui.util.SingleImageItemLabelProvider;

import gdxapp.fabs3d.WoodCovering;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.nebula.jface.tablecomboviewer.TableComboViewer;
import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.wb.swt.SWTResourceManager;

public class WoodCoveringCreatorComposite extends Composite {

	/**
	 * Model edited directly by every listener; it is not copied.
	 */
	private WoodCovering woodCovering;
	/**
	 * Field so that displayImage can reach the label after the constructor returns.
	 */
	private Label lblPreview;
	
	
	public WoodCoveringCreatorComposite(Composite parent, int style, WoodCovering woodCovering) {
		super(parent, style);
		this.woodCovering = woodCovering;
		
		setLayout(new GridLayout(1, false));
		
		Composite composite = new Composite(this, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		composite.setLayout(new GridLayout(1, false));
		
		Group grpDimensions = new Group(composite, SWT.NONE);
		grpDimensions.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		grpDimensions.setText("Dimensions");
		grpDimensions.setBounds(0, 0, 70, 87);
		// Four columns hold two label–spinner pairs per row: Longueur with Largeur du Bande,
		// Hauteur with Entre Distance, and Profondeur with Fond.
		grpDimensions.setLayout(new GridLayout(4, false));
		
		Label lblNewLabel = new Label(grpDimensions, SWT.NONE);
		lblNewLabel.setText("Longueur");
		
		Spinner spinner = new Spinner(grpDimensions, SWT.BORDER);
		spinner.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Writes straight into the x component of the object returned by
				// getRealWorldDimension, e.g. 2500 gives 2.5f.
				woodCovering.getRealWorldDimension().x=spinner.getSelection()/1000.0f;
			}
		});
		spinner.setMaximum(10000);
		// The range 1..10000 limits stored values to 0.001 through 10.0 metres, and zero or
		// negative sizes can't be entered.
		spinner.setMinimum(1);
		spinner.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		//Bande
		Label lblNewLabel_3= new Label(grpDimensions, SWT.NONE);
		lblNewLabel_3.setText("Largeur du Bande");
	
		
		Spinner spnBandWidth = new Spinner(grpDimensions, SWT.BORDER);
		spnBandWidth.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Goes through a setter, unlike the length, height and depth, which write into the
				// dimension vector's fields.
				woodCovering.setBandWidth(spnBandWidth.getSelection()/1000f);
	
			}
		});
		spnBandWidth.setMaximum(10000);
		spnBandWidth.setMinimum(1);
		spnBandWidth.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label lblNewLabel_1 = new Label(grpDimensions, SWT.NONE);
		lblNewLabel_1.setText("Hauteur");
		
		Spinner spnHeight = new Spinner(grpDimensions, SWT.BORDER);
		spnHeight.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Height maps to the y component of the real-world dimension.
				woodCovering.getRealWorldDimension()
				.y=spnHeight.getSelection()/1000f;
			}
		});
		spnHeight.setMaximum(10000);
		spnHeight.setMinimum(1);
		spnHeight.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		// InterDst
		Label lblNewLabel_4 = new Label(grpDimensions, SWT.NONE);
		lblNewLabel_4.setText("Entre Distance");
		
		Spinner spnInterDst = new Spinner(grpDimensions, SWT.BORDER);
		spnInterDst.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The "Entre Distance" spinner feeds the extrusion width, e.g. 40 becomes 0.04f.
				woodCovering.setExtrusionWidth(spnInterDst.getSelection()/1000f);
			}
		});
		spnInterDst.setMaximum(10000);
		spnInterDst.setMinimum(1);
		spnInterDst.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		
		
		Label lblNewLabel_2 = new Label(grpDimensions, SWT.NONE);
		lblNewLabel_2.setText("Profondeur");
		
		Spinner spnDepth = new Spinner(grpDimensions, SWT.BORDER);
		spnDepth.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Depth maps to the z component of the real-world dimension.
				woodCovering.getRealWorldDimension().z=spnDepth.getSelection()/1000.0f;
			}
		});
		
		spnDepth.setMaximum(10000);
		spnDepth.setMinimum(1);
		spnDepth.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		
		Label lblNewLabel_5= new Label(grpDimensions, SWT.NONE);
		lblNewLabel_5.setText("Fond");
		
		Spinner spnExtrusionDepth = new Spinner(grpDimensions, SWT.BORDER);
		spnExtrusionDepth.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The "Fond" spinner feeds the extrusion depth in metres.
				woodCovering.setExtrusionDepth(spnExtrusionDepth.getSelection()/1000f);	
			}
		});
		
		spnExtrusionDepth.setMaximum(10000);
		spnExtrusionDepth.setMinimum(1);
		spnExtrusionDepth.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Group grpApparence = new Group(composite, SWT.NONE);
		grpApparence.setLayout(new GridLayout(1, false));
		grpApparence.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		grpApparence.setText("Apparence");
		grpApparence.setBounds(0, 0, 70, 87);
		
		Composite composite_1 = new Composite(grpApparence, SWT.NONE);
		// Two equal-width columns place the Texture label and the picker side by side.
		composite_1.setLayout(new GridLayout(2, true));
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		
		Label lblTexture = new Label(composite_1, SWT.NONE);
		lblTexture.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		lblTexture.setText("Texture");
		
		TableComboViewer tableComboViewer = new TableComboViewer(composite_1, SWT.NONE);
		TableCombo tableCombo = tableComboViewer.getTableCombo();
		tableComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Only the first selected element is used; the viewer's input holds SceneTexture
				// objects, so the cast matches the content.
				SceneTexture texture = (SceneTexture) tableComboViewer.getStructuredSelection()
						.getFirstElement();
				displayImage(texture);
				// One path is used for the albedo map and for both the "top-texture" and
				// "front-texture" properties, so top and front show the same texture.
				woodCovering.getMaterial().setAlbedoMapPath(texture.getPath());
	
				woodCovering.getProperties().setProperty("top-texture", texture.getPath());
				woodCovering.getProperties().setProperty("front-texture", texture.getPath());
			}
		});
		tableCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// A single column is enough because each row shows one item from the label provider.
		tableCombo.defineColumns(1);
		tableComboViewer.setContentProvider(ArrayContentProvider.getInstance());
		tableComboViewer.setLabelProvider(new SingleImageItemLabelProvider(this));
		// ArrayContentProvider turns the array or collection returned for the ELEMENT category
		// into the rows of the picker.
		tableComboViewer.setInput(ModelProvider.getTextures(SceneTexture.CATEGORY.ELEMENT));
		
		Composite composite_2 = new Composite(grpApparence, SWT.NONE);
		composite_2.setLayout(new GridLayout(1, false));
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1));
		
		lblPreview = new Label(composite_2, SWT.NONE);
		lblPreview.setFont(SWTResourceManager.getFont("Segoe UI Semibold", 9, SWT.ITALIC));
		GridData gd_lblPreview = new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1);
		// Both hints use PREVIEW_SIZE, so a square area is reserved before any image is set.
		gd_lblPreview.heightHint = SceneTexture.PREVIEW_SIZE;
		gd_lblPreview.widthHint = SceneTexture.PREVIEW_SIZE;
		lblPreview.setLayoutData(gd_lblPreview);

	}
	
	private void displayImage(SceneTexture texture) {
		// Replaces any previous preview on the same label.
		lblPreview.setImage(texture.getPreview());
	}

}
