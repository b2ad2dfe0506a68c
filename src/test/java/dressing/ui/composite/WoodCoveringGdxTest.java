/*
 * Fills the wood covering creator, opened on a kitchen selected in the tree, and presses OK. It
 * then reads the kitchen scene's first object back as a WoodCovering. Spinner values go in as
 * millimetres and are checked in metres. The picked texture is checked on the material and on two
 * texture properties. The shell is disposed before the checks, so the scene is read once the
 * dialog is gone.
 */
package dressing.ui.composite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.Test;

import dressing.Application;
import dressing.model.Kitchen;
import dressing.model.ModelProvider;
import dressing.ui.engine3d.GdxUi;
import dressing.ui.engine3d.SceneTexture;
import gdxapp.fabs3d.WoodCovering;

class WoodCoveringGdxTest {

	/** J28: a wood covering made in the creator, with its sizes in metres and its texture, joins the kitchen's scene. */
	@Test
	void creatorSetsSizesAndTexturesOfTheNewCovering() {
		Application app = new Application(Display.getDefault());
		Kitchen kitchen = new Kitchen();
		app.getSelectionService().forPart(Application.PART_TREE).setSelection(kitchen);
		try {
			GdxUi.drive("Revêtement bois", dialog -> {
				List<Spinner> spinners = GdxUi.find(dialog, Spinner.class);
				// Spinners are filled in the order of the trailing names, and each value is later
				// checked divided by 1000, for example 19 mm of depth as 0.019 m and a 90 mm band
				// as 0.09 m.
				int[] mm = { 1200, 90, 2400, 5, 19, 3 }; // longueur, bande, hauteur, entre distance, profondeur, fond
				for (int i = 0; i < mm.length; i++)
					GdxUi.type(spinners.get(i), mm[i]);
				GdxUi.pick(GdxUi.find(dialog, TableCombo.class).get(0).getTable(), 1);
				// Once a texture is picked, a label holding a 64-pixel-wide image must exist, and
				// labels without an image are skipped by the filter.
				assertNotNull(GdxUi.find(dialog, Label.class).stream().filter(l -> l.getImage() != null && l.getImage().getBounds().width == 64).findFirst().orElse(null));
				GdxUi.button(dialog, "OK").notifyListeners(SWT.Selection, null);
			}, () -> GdxUi.menu(app, "Revêtement bois..."));
		} finally {
			app.getShell().dispose();
		}
		// The cast holds only if the new covering is the first object of the kitchen's scene.
		WoodCovering covering = (WoodCovering) kitchen.getScene().getSceneObjects().get(0);
		assertEquals(1.2f, covering.getRealWorldDimension().x, 1e-6);
		assertEquals(2.4f, covering.getRealWorldDimension().y, 1e-6);
		assertEquals(0.019f, covering.getRealWorldDimension().z, 1e-6);
		assertEquals(0.09f, covering.getBandWidth(), 1e-6);
		assertEquals(0.005f, covering.getExtrusionWidth(), 1e-6);
		assertEquals(0.003f, covering.getExtrusionDepth(), 1e-6);
		String texture = ModelProvider.getTextures(SceneTexture.CATEGORY.ELEMENT).get(1).getPath();
		assertEquals(texture, covering.getMaterial().getAlbedoMapPath());
		assertEquals(texture, covering.getProperties().getProperty("top-texture"));
		assertEquals(texture, covering.getProperties().getProperty("front-texture"));
	}
}
