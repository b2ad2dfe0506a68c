/*
 * Lets the user pick a facade Piece2D's type, texture and finish from lists filled by
 * ModelProvider, with a handle section only when a DoorHandle is given. bind preselects each list
 * from the piece's current state. Selection listeners only record choices in fields; the piece
 * changes only when updateFacade writes them back, handle settings included through
 * FacadeHandleConfigurer.
 */
package dressing.ui.caisson;

import dressing.model.ModelProvider;
import dressing.model.Piece2D;
import dressing.ui.engine3d.SceneTexture;
import dressing.ui.util.SingleImageItemLabelProvider;
import dressing.ui.util.TypeDefContentProvider;
import dressing.ui.util.TypeDefElementLabelProvider;

import gdxapp.object3d.DoorHandle;
import gdxapp.shaders.PbrMaterial;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.nebula.jface.tablecomboviewer.TableComboViewer;
import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

import param.MaterialType;
import param.MechanicDesignElment;
import param.TypeDefElement;
import param.impl.MaterialTypeImpl;
import param.impl.TypeDefElementImpl;

public class FacadeConfigComposite extends Composite {

	/**
	 * Read by bind for the initial selections and written only by updateFacade.
	 */
	private Piece2D facade;
	private DoorHandle handle;
	private PbrMaterial finish;
	private SceneTexture albedoMap;
	private FacadeHandleConfigurer handleConfigurer;

	private TableComboViewer typeCombo;
	private TableComboViewer albedoMapTCV;
	private TableComboViewer finishTCV;

	/**
	 * Filled by the selection listeners, which JFace also fires when bind preselects through
	 * setSelection.
	 */
	private TypeDefElementImpl type;
	private MaterialTypeImpl mtlType;

	public FacadeConfigComposite(Composite parent, Piece2D piece, DoorHandle doorHandle) {
		super(parent, SWT.NONE);
		this.facade = piece;
		handle = doorHandle;
		createControl();
	}

	private void createControl() {
		setLayout(new GridLayout(1, false));

		Composite mainContainer = new Composite(this, SWT.NONE);
		mainContainer.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		mainContainer.setLayout(new GridLayout(2, false));

		Label lblType = new Label(mainContainer, SWT.NONE);
		lblType.setText("Type");

		typeCombo = new TableComboViewer(mainContainer, SWT.NONE);
		typeCombo.getTableCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		typeCombo.setContentProvider(TypeDefContentProvider.getInstance());
		typeCombo.setLabelProvider(TypeDefElementLabelProvider.getInstance());
		// FACADE_TYPE is also the definition that bind falls back to for SIMPLE.
		typeCombo.setInput(ModelProvider.getTypeDef("FACADE_TYPE"));
		typeCombo.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				type = (TypeDefElementImpl) event.getStructuredSelection().getFirstElement();
			}
		});

		Label lblTexture = new Label(mainContainer, SWT.NONE);
		lblTexture.setText("Texture");

		// One label provider serves both the texture and finish lists.
		SingleImageItemLabelProvider labelProvider = new SingleImageItemLabelProvider(this);

		albedoMapTCV = new TableComboViewer(mainContainer, SWT.NONE);
		TableCombo albedoMapCV = albedoMapTCV.getTableCombo();
		albedoMapCV.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		albedoMapTCV.setLabelProvider(labelProvider);
		albedoMapTCV.setContentProvider(ArrayContentProvider.getInstance());
		albedoMapTCV.setInput(ModelProvider.getTextures(SceneTexture.CATEGORY.ELEMENT));
		// Not editable, so the texture can only be one of the listed entries.
		albedoMapCV.setEditable(false);
		albedoMapTCV.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				albedoMap = (SceneTexture) event.getStructuredSelection().getFirstElement();

			}
		});

		Label lblFinition = new Label(mainContainer, SWT.NONE);
		lblFinition.setText("Finition");

		finishTCV = new TableComboViewer(mainContainer, SWT.NONE);
		TableCombo finishCV = finishTCV.getTableCombo();
		finishCV.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		finishTCV.setLabelProvider(labelProvider);
		finishTCV.setContentProvider(ArrayContentProvider.getInstance());
		// Finish choices come from the model root's material types, the same kind of value bind
		// looks up by name.
		finishTCV.setInput(ModelProvider.getModelroot().getMaterialType().getMaterialTypes());
		finishTCV.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				mtlType = (MaterialTypeImpl) event.getStructuredSelection().getFirstElement();
			}
		});

		Composite handleConfigurerContainer = new Composite(mainContainer, SWT.NONE);
		handleConfigurerContainer.setLayout(new FillLayout(SWT.HORIZONTAL));
		handleConfigurerContainer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		// No configurer is built without a handle; updateFacade checks handle before using it.
		if (handle != null) {
			Group grpPoigne = new Group(handleConfigurerContainer, SWT.NONE);
			grpPoigne.setText("Poignée");
			grpPoigne.setLayout(new FillLayout(SWT.HORIZONTAL));

			handleConfigurer = new FacadeHandleConfigurer(grpPoigne, handle);
		}

		// Runs last because it selects in the three viewers created above.
		bind();
	}

	private void bind() {
		String mtlName = facade.getMaterialType().getMaterial().getName();
		// A null material name leaves the finish list unselected, and updateFacade then writes a
		// null mtlType unless the user picks one.
		if (mtlName != null) {
			MaterialType mtlType = ModelProvider.getMaterialTypeByName(mtlName);
			finishTCV.setSelection(new StructuredSelection(mtlType));
		}

		String albedoMap = facade.getMaterialType().getTexture();
		SceneTexture texture = ModelProvider.getTexture(albedoMap);
		// Preselected only when the stored texture string resolves to a known SceneTexture.
		if (texture != null)
			albedoMapTCV.setSelection(new StructuredSelection(texture));
		// Failures while reading the mechanic definition are printed and ignored, so the form
		// still opens.
		try {
			MechanicDesignElment element = facade.getMechanicDesignElementDefinition();

			TypeDefElement facadeType = element.getFacadeType();
			// A piece without a facade type shows SIMPLE, which becomes the written-back type
			// unless the user changes it.
			if (facadeType == null)
				facadeType = ModelProvider.getTypeDef("FACADE_TYPE")
						.getElement("SIMPLE");

			typeCombo.setSelection(new StructuredSelection(facadeType));
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Material and type are written as the fields hold them, while the texture is kept when none
	 * was chosen.
	 */
	public void updateFacade() {
		facade.getMaterialType().setMaterial(mtlType);
		if (albedoMap != null)
			facade.getMaterialType().setTexture(albedoMap.getPath());
		facade.getMechanicDesignElementDefinition().setFacadeType(type);
		// The free flag is set on every write, whatever type is chosen.
		facade.getMechanicDesignElementDefinition().setFacadeTypeFree(true);
		// The configurer exists exactly when handle is non-null, since createControl built it
		// under the same test.
		if (handle != null)
			handleConfigurer.updateDoorHandle();

	}

}
