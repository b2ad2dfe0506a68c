/*
 * Drives the facade dialog against a door selected in the tree and checks what the door holds once
 * OK is pressed. Each test builds an Application on the default display and selects a door piece
 * in the tree part. It then opens the dialog through the menu item "Façade et poignée..." and
 * works the widgets by their position. Afterwards it reads the door's mechanic design definition,
 * its material and its thickness. The shell is disposed in a finally block, so a failed assertion
 * does not leave it open.
 */
package dressing.ui.caisson;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.Test;

import dressing.Application;
import dressing.cam.model.HoleMasterGcodeGenerator;
import dressing.config.persistence.ResourceManagers;
import dressing.model.MechanicDesignCreator;
import dressing.model.ModelProvider;
import dressing.model.Piece2D;
import dressing.model.types.PieceType;
import dressing.ui.engine3d.GdxUi;
import dressing.ui.engine3d.SceneTexture;
import param.MechanicDesign;
import param.impl.MaterialImpl;

class FacadeConfigGdxTest {

	/** J24: the selected door gets a facade type, a finish, a texture and a placed handle from the facade settings. */
	@Test
	void facadeSettingsChangeTypeFinishTextureAndHandle() {
		// Called only for its effect; the returned instance is not kept.
		ResourceManagers.getIntance();
		Application app = new Application(Display.getDefault());
		Piece2D door = new Piece2D();
		door.setPiecetype(PieceType.PORTE);
		door.setMaterialType(new MaterialImpl()); // a finish with no texture yet
		// The finish starts as the first of the model root's material types, so the dialog opens
		// on a known finish before row 1 turns it into "Laqué".
		door.getMaterialType().setMaterial(ModelProvider.getModelroot().getMaterialType().getMaterialTypes().get(0));
		// The dialog works on the tree part's selection, so the door must be selected before the
		// menu item is clicked.
		app.getSelectionService().forPart(Application.PART_TREE).setSelection(door);
		try {
			GdxUi.drive("Façade", dialog -> {
				List<TableCombo> lists = GdxUi.find(dialog, TableCombo.class); // type, texture, finish, motif, couleur
				// A door with no facade type yet opens on the first type row, "Simple".
				assertEquals("Simple", lists.get(0).getTable().getSelection()[0].getText());
				// Rows are picked by position: type row 1 becomes "CADRE", texture row 2 is the
				// ELEMENT texture at index 2, finish row 1 is "Laqué", and handle row 3 is read
				// back as "Poignée coquille".
				GdxUi.pick(lists.get(0).getTable(), 1);
				GdxUi.pick(lists.get(1).getTable(), 2);
				GdxUi.pick(lists.get(2).getTable(), 1);
				GdxUi.pick(lists.get(3).getTable(), 3);
				List<Combo> place = GdxUi.find(dialog, Combo.class);
				// The three combos are horizontal place, vertical place and orientation, and rows
				// 2, 2, 1 are read back later as "Droite Haut Verticale".
				place.get(0).select(2);
				place.get(1).select(2);
				place.get(2).select(1);
				GdxUi.type(GdxUi.find(dialog, Spinner.class).get(0), 128);
				GdxUi.find(dialog, FacadeConfigComposite.class).get(0).update(); // a repaint writes nothing
				assertNull(door.getMechanicDesignElementDefinition().getFacadeType());
				// Only this Selection on OK writes the type, finish, texture and handle to the
				// door, and every check after drive depends on it.
				GdxUi.button(dialog, "OK").notifyListeners(SWT.Selection, null);
			}, () -> GdxUi.menu(app, "Façade et poignée..."));
			assertEquals("CADRE", door.getMechanicDesignElementDefinition().getFacadeType().getKey());
			// A type chosen through the dialog also leaves the free flag set.
			assertTrue(door.getMechanicDesignElementDefinition().isFacadeTypeFree());
			assertEquals("Laqué", door.getMaterialType().getMaterial().getName());
			// The door keeps the texture as a path string, the path of the ELEMENT texture at
			// index 2.
			assertEquals(ModelProvider.getTextures(SceneTexture.CATEGORY.ELEMENT).get(2).getPath(), door.getMaterialType().getTexture());

			// The dialog is reopened to check that the stored handle is shown again, and close()
			// dismisses it without OK, so nothing is written twice.
			GdxUi.drive("Façade", dialog -> { // the door's handle, read back
				assertEquals("Poignée coquille", GdxUi.find(dialog, TableCombo.class).get(3).getTable().getSelection()[0].getText());
				List<Combo> place = GdxUi.find(dialog, Combo.class);
				assertEquals("Droite Haut Verticale", place.get(0).getText() + " " + place.get(1).getText() + " " + place.get(2).getText());
				dialog.close();
			}, () -> GdxUi.menu(app, "Façade et poignée..."));
		} finally {
			app.getShell().dispose();
		}
	}

	/** J24: the type is porte_type of a library door's equations: Cadre 22 (G-code header), Vitrée 4, Simple 18. */
	@Test
	void facadeTypeRebuildsTheLibraryDoorToItsThickness() throws Exception {
		ResourceManagers.getIntance();
		Application app = new Application(Display.getDefault());
		// EcoreUtil.copy deep-copies the library design, so building a door from it works on the
		// copy and not on the provider's instance.
		MechanicDesign caisson = EcoreUtil.copy(ModelProvider.getMechanicDesignByName("Caisson bas 600"));
		// The piece at index 4 of the constructed caisson is used as the door, so the thickness
		// checks depend on that order.
		Piece2D door = MechanicDesignCreator.getInstance().constructObject(ModelProvider.getModelroot(), null,
				null, caisson, MechanicDesignCreator.create, false).getListPieces().get(4);
		app.getSelectionService().forPart(Application.PART_TREE).setSelection(door);
		try {
			List<Double> thickness = new ArrayList<>();
			// Types are picked in the order 1, 2, 0, each in its own dialog, and the door's depth
			// is read after each OK; the expected list maps row 1 to 22, row 2 to 4 and row 0 to
			// 18.
			for (int type : new int[] { 1, 2, 0 }) {
				GdxUi.drive("Façade", dialog -> {
					GdxUi.pick(GdxUi.find(dialog, TableCombo.class).get(0).getTable(), type);
					GdxUi.button(dialog, "OK").notifyListeners(SWT.Selection, null);
				}, () -> GdxUi.menu(app, "Façade et poignée..."));
				thickness.add(door.getProfondeurext());
				if (type == 1) {
					// G-code is generated only on the first pass, while the door is 22 thick, and
					// its back header must end in D22 to match that thickness.
					HoleMasterGcodeGenerator.getInstance().generateCode(door);
					assertTrue(door.get("gcode_back").toString().startsWith("L714 W594 D22"));
				}
			}
			assertEquals(List.of(22.0, 4.0, 18.0), thickness);
		} finally {
			app.getShell().dispose();
		}
	}
}
