package dressing.ui.caisson;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.Test;

import dressing.Application;
import dressing.config.persistence.ResourceManagers;
import dressing.model.ModelProvider;
import dressing.model.Piece2D;
import dressing.model.types.PieceType;
import dressing.ui.engine3d.GdxUi;
import dressing.ui.engine3d.SceneTexture;

class FacadeConfigGdxTest {

	/** J24: the selected door gets a facade type, a finish, a texture and a placed handle from the facade settings. */
	@Test
	void facadeSettingsChangeTypeFinishTextureAndHandle() {
		ResourceManagers.getIntance();
		Application app = new Application(Display.getDefault());
		Piece2D door = new Piece2D();
		door.setPiecetype(PieceType.PORTE);
		app.getSelectionService().forPart(Application.PART_TREE).setSelection(door);
		try {
			GdxUi.drive("Façade", dialog -> {
				List<TableCombo> lists = GdxUi.find(dialog, TableCombo.class); // type, texture, finish, motif, couleur
				assertEquals("Simple", lists.get(0).getTable().getSelection()[0].getText());
				GdxUi.pick(lists.get(0).getTable(), 1);
				GdxUi.pick(lists.get(1).getTable(), 2);
				GdxUi.pick(lists.get(2).getTable(), 1);
				GdxUi.pick(lists.get(3).getTable(), 3);
				List<Combo> place = GdxUi.find(dialog, Combo.class);
				place.get(0).select(2);
				place.get(1).select(2);
				place.get(2).select(1);
				GdxUi.type(GdxUi.find(dialog, Spinner.class).get(0), 128);
				GdxUi.button(dialog, "OK").notifyListeners(SWT.Selection, null);
			}, () -> GdxUi.menu(app, "Façade et poignée..."));
			assertEquals("CADRE", door.getMechanicDesignElementDefinition().getFacadeType().getKey());
			assertTrue(door.getMechanicDesignElementDefinition().isFacadeTypeFree());
			assertEquals("Laqué", door.getMaterialType().getMaterial().getName());
			assertEquals(ModelProvider.getTextures(SceneTexture.CATEGORY.ELEMENT).get(2).getPath(), door.getMaterialType().getTexture());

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
}
