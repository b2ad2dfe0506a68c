/*
 * Builds a FacadeHandleConfigurer on a bare shell around a handle or profile prepared by hand. It
 * then checks how the combos, lists and spinners map onto that object and back after
 * updateDoorHandle. Each test touches SceneManager's current scene before handle() reads the knob
 * materials.
 */
package dressing.ui.caisson;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dressing.model.ModelProvider;
import dressing.ui.engine3d.GdxUi;
import dressing.ui.engine3d.SceneTexture;
import gdxapp.object3d.DoorHandle;
import gdxapp.object3d.Profile;
import gdxapp.scenes.SceneManager;
import zaldalix.provider.FacadeHandleProvider;

class FacadeHandleConfigurerGdxTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own shell, and close()
	 * disposes it.
	 */
	private final Shell shell = new Shell(Display.getDefault());
	private final FacadeHandleProvider catalogue = FacadeHandleProvider.getInstance();

	@AfterEach
	void close() {
		shell.dispose();
	}

	/**
	 * Copies only the model id from the catalogue entry and sets the first KNOBS material, so
	 * size, position and name stay as the caller sets them.
	 */
	private static <T extends DoorHandle> T handle(T handle, DoorHandle model) {
		handle.setModelId(model.getModelId());
		handle.setMaterial(ModelProvider.getMaterialsByCategory(SceneTexture.CATEGORY.KNOBS).get(0));
		return handle;
	}

	/** Relative positions -1..1 are combo rows 0..2 both ways; rotation 0/90 is horizontal/vertical. */
	@Test
	void relativePositionAndRotationMapToTheCombos() {
		SceneManager.instance.getCurrentScene(); // the scene library (knob materials)
		DoorHandle door = handle(new DoorHandle(), catalogue.getHandlers().get(1));
		door.setRelativePosition(-1, 1);
		door.setRotation(90);
		door.setDimension(0.3f, 0.02f, 0.03f);
		FacadeHandleConfigurer configurer = new FacadeHandleConfigurer(shell, door);
		List<Combo> combos = GdxUi.find(configurer, Combo.class);
		assertEquals("Gauche", combos.get(0).getText());
		assertEquals("Haut", combos.get(1).getText());
		assertEquals("Verticale", combos.get(2).getText());
		// Rows 2, 0, 0 written back by updateDoorHandle give position (1, -1) and rotation 0, the
		// reverse of the mapping read just above.
		combos.get(0).select(2);
		combos.get(1).select(0);
		combos.get(2).select(0);
		configurer.updateDoorHandle();
		assertArrayEquals(new int[] { 1, -1 }, door.getRelativePosition());
		assertEquals(0, door.getRotation());
		assertEquals(0.3f, door.getDimension().x, 1e-6f); // its own size, not the catalogue's
	}

	/** A profile lists the profiles, takes the model's name and preview but keeps its own size and position. */
	@Test
	void profileTakesOnlyTheModel() {
		SceneManager.instance.getCurrentScene();
		Profile model = catalogue.getProfiles().get(1);
		// getHandleById must return the catalogue's own instance for this id.
		assertSame(model, catalogue.getHandleById(model.getModelId()));
		Profile profile = handle(new Profile(), catalogue.getProfiles().get(0));
		profile.setRelativePosition(0, 1);
		FacadeHandleConfigurer configurer = new FacadeHandleConfigurer(shell, profile);
		// Row 1 of the model list is the catalogue profile at index 1, so the profile takes that
		// model's name and preview.
		GdxUi.pick(GdxUi.find(configurer, org.eclipse.nebula.widgets.tablecombo.TableCombo.class).get(0).getTable(), 1);
		configurer.updateDoorHandle();
		assertEquals(model.getName(), profile.getName());
		assertEquals(model.getPreviewPath(), profile.getPreviewPath());
		// A zero-length dimension shows that choosing the model copied no size into the profile.
		assertEquals(0f, profile.getDimension().len());
		assertArrayEquals(new int[] { 0, 1 }, profile.getRelativePosition());
		FacadeHandleConfigurer reopened = new FacadeHandleConfigurer(shell, profile);
		// The profile's own dimension is still zero, so the 25 shown in the second spinner of a
		// reopened configurer cannot be its own.
		assertEquals(25, GdxUi.find(reopened, Spinner.class).get(1).getSelection()); // the chosen model's size
	}
}
