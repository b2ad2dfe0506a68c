/*
 * Edits one DoorHandle through an SWT form beside a preview button. The form has a catalogue list
 * of handles or of profiles, chosen once by whether the edited object is a Profile, plus a knob
 * material list, three dimension spinners, and position and orientation combos. The constructor
 * builds the widgets, then bind() loads the edited object's current values into them. User choices
 * are staged in tmpDoorHandle, mtl and size rather than written straight through. Nothing reaches
 * the edited object until updateDoorHandle() copies the staged values, and for profiles it skips
 * dimensions, position and rotation.
 */
package dressing.ui.caisson;

import com.badlogic.gdx.math.Vector3;

import dressing.model.ModelProvider;
import dressing.ui.engine3d.SceneTexture;
import dressing.ui.util.SingleImageItemLabelProvider;

import gdxapp.object3d.DoorHandle;
import gdxapp.object3d.Profile;
import gdxapp.shaders.PbrMaterial;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.nebula.jface.tablecomboviewer.TableComboViewer;
import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import zaldalix.provider.FacadeHandleProvider;

/**
 * widget for door handle and profile settings
 */
public class FacadeHandleConfigurer extends Composite {

    /**
     * The object being edited; only updateDoorHandle writes to it, while bind only reads it.
     */
    private DoorHandle doorHandle;
    private TableComboViewer tableComboViewer;
    private Spinner widthSpinner;
    private Spinner heightSpinner;
    private Spinner depthSpinner;

    private Button btnPreview;

    private TableComboViewer tcvTexture;
    /**
     * Staged dimensions in DoorHandle units, kept in step with the spinners, which show them
     * multiplied by 1000.
     */
    private final Vector3 size = new Vector3();
    private PbrMaterial mtl;
    /**
     * Catalogue entry last chosen in the motif list; updateDoorHandle copies its model, name,
     * price and preview path.
     */
    private DoorHandle tmpDoorHandle;
    private Combo hCombo;
    private Combo vCombo;
    private Combo rotCombo;
    /**
     * Fixed at construction; it picks the catalogue list and decides whether dimensions, position
     * and rotation are applied.
     */
    private boolean isProfile;

    public FacadeHandleConfigurer(Composite parent, DoorHandle doorHandle) {
        super(parent, SWT.NONE);
        this.doorHandle = doorHandle;
        isProfile = doorHandle instanceof Profile;
        createControl();
    }

    private void createControl() {
        setLayout(new GridLayout(1, false));

        Composite composite = new Composite(this, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        GridData gdComposite = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
        gdComposite.widthHint = 545;
        composite.setLayoutData(gdComposite);

        Composite paramComposite = new Composite(composite, SWT.NONE);
        paramComposite.setLayout(new GridLayout(2, false));

        Label lblMotif = new Label(paramComposite, SWT.NONE);
        lblMotif.setText("Motif");

        tableComboViewer = new TableComboViewer(paramComposite, SWT.NONE);
        TableCombo tableCombo = tableComboViewer.getTableCombo();
        tableCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        tableComboViewer.setContentProvider(ArrayContentProvider.getInstance());
        // Profiles and plain handles come from separate catalogue lists of the same provider.
        Object input = isProfile ? FacadeHandleProvider.getInstance().getProfiles() : FacadeHandleProvider.getInstance().getHandlers();
        tableComboViewer.setInput(input);
        tableCombo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The chosen catalogue entry becomes the staged handle, and its preview image and
                // catalogue dimensions replace what the form showed.
                tmpDoorHandle = (DoorHandle) tableComboViewer.getStructuredSelection().getFirstElement();
                btnPreview.setImage(getImage(tmpDoorHandle));
                updateDimsCompnents(tmpDoorHandle.getDimension());
            }
        });

        Label lblCouleur = new Label(paramComposite, SWT.NONE);
        lblCouleur.setText("Couleur");

        tcvTexture = new TableComboViewer(paramComposite, SWT.NONE);
        TableCombo tcTexture = tcvTexture.getTableCombo();
        tcTexture.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
        tcvTexture.setLabelProvider(new SingleImageItemLabelProvider(paramComposite));
        tcvTexture.setContentProvider(ArrayContentProvider.getInstance());
        // Only materials in the knobs category are offered, and bind searches this same list by
        // name.
        tcvTexture.setInput(ModelProvider.getMaterialsByCategory(SceneTexture.CATEGORY.KNOBS));
        tcvTexture.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                mtl = (PbrMaterial) event.getStructuredSelection().getFirstElement();
            }
        });

        Label lblDimension = new Label(paramComposite, SWT.NONE);
        lblDimension.setText("Dimensions");

        Composite dimsComposite = new Composite(paramComposite, SWT.NONE);
        dimsComposite.setLayout(new RowLayout(SWT.HORIZONTAL));

        Label lblWidth = new Label(dimsComposite, SWT.NONE);
        lblWidth.setText("L:");

        widthSpinner = new Spinner(dimsComposite, SWT.BORDER);
        // With a maximum of 1000 and a scale of 1/1000, width ranges from 0 to 1.0; height and
        // depth work the same way.
        widthSpinner.setMaximum(1000);
        widthSpinner.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                // A spinner value of 450, for example, gives size.x = 0.45.
                size.x = widthSpinner.getSelection() / 1000f;
            }
        });

        Label lblHeight = new Label(dimsComposite, SWT.NONE);
        lblHeight.setText("H:");

        heightSpinner = new Spinner(dimsComposite, SWT.BORDER);
        heightSpinner.setMaximum(1000);
        heightSpinner.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                size.y = heightSpinner.getSelection() / 1000f;
            }
        });

        Label lblDepth = new Label(dimsComposite, SWT.NONE);
        lblDepth.setText("P:");

        depthSpinner = new Spinner(dimsComposite, SWT.BORDER);
        depthSpinner.setMaximum(1000);
        depthSpinner.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                size.z = depthSpinner.getSelection() / 1000f;
            }
        });

        Label lblPosition = new Label(paramComposite, SWT.NONE);
        lblPosition.setText("Position");

        Composite positionComposite = new Composite(paramComposite, SWT.NONE);
        positionComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        positionComposite.setLayout(new GridLayout(2, false));

        // Item order fixes the mapping to relative positions: Gauche and Bas are -1, Centre is 0,
        // Droite and Haut are 1.
        hCombo = new Combo(positionComposite, SWT.READ_ONLY);
        hCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        hCombo.setItems(new String[] { "Gauche", "Centre", "Droite" });
        vCombo = new Combo(positionComposite, SWT.READ_ONLY);
        vCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        vCombo.setItems(new String[] { "Bas", "Centre", "Haut" });

        Label lblOrientation = new Label(paramComposite, SWT.NONE);
        lblOrientation.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        lblOrientation.setText("Orientation");
        rotCombo = new Combo(paramComposite, SWT.READ_ONLY);
        rotCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        // Index 0 stands for rotation 0 and index 1 for rotation 90, both in bind and in
        // updateDoorHandle.
        rotCombo.setItems(new String[] { "Horizontale", "Verticale" });

        Composite modelPreview = new Composite(composite, SWT.NONE);
        modelPreview.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
        modelPreview.setSize(400, 400);
        modelPreview.setLayout(new GridLayout(1, false));

        btnPreview = new Button(modelPreview, SWT.CENTER);
        btnPreview.setText("");
        btnPreview.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

        bind();
    }

    public void bind() {
        // The catalogue entry with the edited object's model id is looked up, so the list
        // selection uses an element of the list's own input.
        DoorHandle handle = FacadeHandleProvider.getInstance().getHandleById(doorHandle.getModelId());
        tableComboViewer.setSelection(new StructuredSelection(handle));
        // Firing Selection by hand runs the motif listener as if the user had chosen the entry,
        // which stages tmpDoorHandle and loads the catalogue dimensions; without it tmpDoorHandle
        // stays null and updateDoorHandle does nothing.
        tableComboViewer.getTableCombo().notifyListeners(SWT.Selection, null);
        // This must run after the fired selection so it overwrites the catalogue dimensions; for
        // profiles the catalogue dimensions stay shown.
        if (!isProfile)
            updateDimsCompnents(doorHandle.getDimension()); // its own size, not the catalogue's
        if (doorHandle.getMaterial() != null) {            

            try {
                // Materials are matched by name rather than identity, so the edited object's
                // material need not be the same instance as the list entry; the first name match
                // wins.
                for (Object item : ModelProvider.getMaterialsByCategory(SceneTexture.CATEGORY.KNOBS)) {               
                    PbrMaterial candidate = (PbrMaterial) item;
                    if(candidate.getName().equals(doorHandle.getMaterial().getName())) {                        
                        tcvTexture.setSelection(new StructuredSelection(candidate));
                        mtl = candidate;     
                        break;
                    }
                }
            } catch (Exception e) {
                // A failure while matching, for example a list element that is not a PbrMaterial,
                // is only printed, and mtl then stays unset until a colour is picked.
                e.printStackTrace();
            }
        }        
        // relative positions -1..1 map to combo indices 0..2
        hCombo.select(doorHandle.getRelativePosition()[0] + 1);
        vCombo.select(doorHandle.getRelativePosition()[1] + 1);
        int rot = doorHandle.getRotation();
        // Any nonzero rotation shows as Verticale.
        rotCombo.select(rot == 0 ? 0 : 1);
    }

    public void updateDoorHandle() {
        // Both a catalogue entry and a material must be staged; otherwise the call returns without
        // touching the edited object, for instance when it had no material and none was picked.
        if (tmpDoorHandle == null || mtl == null)
            return;
        this.doorHandle.setModelId(tmpDoorHandle.getModelId());
        this.doorHandle.setModel(tmpDoorHandle.getModel());
        this.doorHandle.setMaterial(mtl);
        this.doorHandle.setName(tmpDoorHandle.getName());
        this.doorHandle.setPrice(tmpDoorHandle.getPrice());
        this.doorHandle.setPreviewPath(tmpDoorHandle.getPreviewPath());
        // Profiles take only model, material, name, price and preview path; their dimensions,
        // position and rotation are left as they were.
        if (!isProfile) {
            this.doorHandle.setDimension(size.x, size.y, size.z);
            // Combo indices map back to -1..1, so Droite at index 2 gives h = 1.
            int v = vCombo.getSelectionIndex() - 1;
            int h = hCombo.getSelectionIndex() - 1;
            this.doorHandle.setRelativePosition(h, v);
            // Rotation is stored in degrees: 0 for Horizontale, 90 otherwise.
            int rot = rotCombo.getSelectionIndex() == 0 ? 0 : 90;
            this.doorHandle.setRotation(rot);
        }
    }

    /**
     * Has the same effect as the material list's selection listener, pulling the current selection
     * into mtl.
     */
    protected void textureChanged() {
        mtl = (PbrMaterial) tcvTexture.getStructuredSelection().getFirstElement();
    }

    /**
     * Supplies the preview button's image for a catalogue entry.
     */
    protected Image getImage(DoorHandle doorHandle) {
        return doorHandle.getPreviewImg();
    }

    protected void updateDimsCompnents(Vector3 dims) {
        // This is the inverse of the spinner listeners, so 0.45 becomes 450; the cast truncates,
        // so 0.4567 shows as 456.
        widthSpinner.setSelection((int) (dims.x * 1000));
        heightSpinner.setSelection((int) (dims.y * 1000));
        depthSpinner.setSelection((int) (dims.z * 1000));
    }

    @Override
    public void dispose() {
        // Only delegates; SWT disposes the child widgets along with this composite.
        super.dispose();
    }

    /**
     * @return the tmpDoorHandle
     */
    public DoorHandle getTmpDoorHandle() {
        return tmpDoorHandle;
    }

    /**
     * @param tmpDoorHandle
     *            the tmpDoorHandle to set
     */
    public void setTmpDoorHandle(DoorHandle tmpDoorHandle) {
        // Replacing the staged entry changes what updateDoorHandle copies, and null makes that
        // call a no-op.
        this.tmpDoorHandle = tmpDoorHandle;
    }

    /**
     * @return the mtl
     */
    public PbrMaterial getMtl() {
        return mtl;
    }

    /**
     * @param mtl
     *            the mtl to set
     */
    public void setMtl(PbrMaterial mtl) {
        // The same rule as for the staged entry applies: a null material makes updateDoorHandle a
        // no-op.
        this.mtl = mtl;
    }
}
