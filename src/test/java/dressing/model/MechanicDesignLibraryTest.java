/*
 * Loads the definitions library through ResourceManagers and checks its lookups, then builds a
 * caisson from the Caisson bas 600 definition. It also exercises a Kitchen that builds, copies,
 * machines and removes such elements and counts the hardware of its accessories. Every test that
 * edits a definition works on an EcoreUtil copy, so the library held by ModelProvider stays as
 * loaded for the other tests. EMF attributes are set by feature name through a small helper.
 */
package dressing.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dressing.cam.model.Tool;
import dressing.config.persistence.ResourceManagers;
import gdxapp.object3d.WorldObjectFactory;
import param.AccessoireInstance;
import param.CondtionalEquation;
import param.MechanicDesign;
import param.MechanicPublicParam;
import param.impl.AccessoireImpl;
import param.impl.AccessoireInstanceImpl;
import param.impl.MaterialTypeImpl;
import param.impl.QuincaillerieImpl;
import param.impl.QuincaillerieInstanceImpl;
import param.impl.QuincailleriesImpl;
import param.impl.TypeDefElementImpl;

/** The definitions library loaded from its file, designs built from it (J22 model side) and kitchens (J23). */
class MechanicDesignLibraryTest {

	/**
	 * Runs once before all the tests: the resource managers are loaded, and an 18 mm material is
	 * put first in the material list.
	 */
	@BeforeAll
	static void library() {
		ResourceManagers.getIntance();
		Materiaux mdf = new Materiaux();
		mdf.setEpaisseur(18);
		ModelProvider.getMateriallist().add(0, mdf);
	}

	/**
	 * Sets an EMF feature looked up by name and returns the same object, so that calls can be
	 * nested.
	 */
	static <T extends EObject> T set(T object, String feature, Object value) {
		object.eSet(object.eClass().getEStructuralFeature(feature), value);
		return object;
	}

	/**
	 * Each call returns a fresh deep copy, so edits stay within the test that makes them.
	 */
	static MechanicDesign caissonBas() {
		return EcoreUtil.copy(ModelProvider.getMechanicDesignByName("Caisson bas 600"));
	}

	static DesignObject3D build(MechanicDesign definition) throws Exception {
		return MechanicDesignCreator.getInstance().constructObject(ModelProvider.getModelroot(), null, null,
				definition, MechanicDesignCreator.create, false);
	}

	/**
	 * The first piece named Porte; get() fails if the design has none.
	 */
	static Piece2D porte(DesignObject3D design) {
		return design.getListPieces().stream().filter(p -> p.getName().equals("Porte")).findFirst().get();
	}

	@Test
	void libraryFileAnswersTheLookUps() {
		MechanicDesign definition = ModelProvider.getMechanicDesignByName("Caisson bas 600");
		// The name and id lookups answer with the same object, and the library holds three
		// designs.
		assertSame(definition, ModelProvider.getMechanicDesignById(definition.getModelId()));
		assertEquals(3, ModelProvider.getMechanicDesigns().size());
		assertInstanceOf(TypeDefElementImpl.class, ModelProvider.getTypeDef("FACADE_TYPE").getElement("SIMPLE"));
		assertInstanceOf(MaterialTypeImpl.class, ModelProvider.getMaterialTypeByName("Laqué"));
	}

	@Test
	void designIsBuiltFromParametersEquationsAndTheConditionThatHolds() throws Exception {
		DesignObject3D caisson = build(caissonBas());
		assertEquals(List.of(600.0, 720.0, 560.0),
				List.of(caisson.getLongeurext(), caisson.getHauteurext(), caisson.getProfondeurext()));
		Piece2D porte = porte(caisson);
		assertEquals(594, porte.getLongeurext()); // private parameter porte.jeu = 3
		assertEquals(18, porte.getProfondeurext()); // typedef element SIMPLE: no condition holds
		assertEquals(614, porte.getTrous().get(1).getYcenter());
		assertEquals("Trou Porte", porte.getTrous().get(1).getName());

		MechanicDesign cadre = caissonBas();
		// Setting the fourth public parameter to the CADRE element makes the door 22 deep.
		MechanicPublicParam type = cadre.getPublicparam().get(3);
		set(type, "typedefelement", type.getTypedef().getElement("CADRE"));
		assertEquals(22, porte(build(cadre)).getProfondeurext());

		MechanicDesign broken = caissonBas();
		CondtionalEquation when = broken.getElement().get(4).getEquation().get(2).getCondtionalequation().get(0);
		set(when, "whenexpression", "porte_type ==");
		DesignException e = assertThrows(DesignException.class, () -> build(broken));
		assertTrue(e.getMessage().contains("porte_type =="), e.getMessage());
	}

	@Test
	void kitchenBuildsCopiesMachinesAndRemovesItsElements() throws Exception {
		Kitchen kitchen = new Kitchen(new ZaldaLixProject());
		kitchen.setName("K");
		MechanicDesign definition = caissonBas();
		kitchen.getElementDefinitions().add(definition);
		kitchen.buildElements();
		Space3D element = (Space3D) kitchen.getElements().get(0);
		// One definition gives one element; once it is placed in the scene as a world object, the
		// kitchen lists five pieces.
		kitchen.getScene().addActor(WorldObjectFactory.getFactory().createObjectFromDefinition(element), false);
		assertEquals(5, kitchen.getListPieces().size());

		Kitchen copy = kitchen.copy();
		MechanicDesign copied = copy.getElementDefinitions().get(0);
		// The copy has its own definition with the same model id, its element points at that
		// copied definition, and its scene holds the one object.
		assertNotSame(definition, copied);
		assertEquals(definition.getModelId(), copied.getModelId());
		assertSame(copied, ((Space3D) copy.getElements().get(0)).getMechanicDesignDefinition());
		assertEquals(1, copy.getScene().getSceneObjects().size());

		// With the tools loaded, G-code is generated for the elements, and the door's back program
		// contains this move.
		ModelProvider.setTools(Tool.loadTools());
		kitchen.generateElementsGcode();
		assertTrue(porte(element).get("gcode_back").toString().contains("G1 X614 Y22 Z6"));

		// Removing the element also drops its definition.
		kitchen.removeElement(element);
		assertTrue(kitchen.getElements().isEmpty() && kitchen.getElementDefinitions().isEmpty());
	}

	@Test
	void accessoryBillCountsTheHardwareOfEachAccessory() throws Exception {
		QuincaillerieInstanceImpl vis = set(set(new QuincaillerieInstanceImpl(), "name", "Vis"), "nombreFix", 4);
		set(vis, "quincaillerie", new QuincaillerieImpl());
		QuincailleriesImpl quincailleries = new QuincailleriesImpl();
		quincailleries.getQuincailleries().add(vis);
		AccessoireImpl pied = set(new AccessoireImpl(), "name", "Pied");
		set(pied, "quincailleries", quincailleries);
		// Two feet, each fixed with four screws, so the bill counts 2 * 4 = 8.
		AccessoireInstance instance = set(set(new AccessoireInstanceImpl(), "accessoire", pied), "nombreFix", 2);
		Kitchen kitchen = new Kitchen(new ZaldaLixProject());
		// The definitions list is private, so the instance is added to it through reflection.
		Field definitions = Kitchen.class.getDeclaredField("accessoiresDefinition");
		definitions.setAccessible(true);
		((List<AccessoireInstance>) definitions.get(kitchen)).add(instance);
		kitchen.buildAccessoires();
		assertEquals("Pied", kitchen.getAccessoires().get(0).getName());
		assertEquals(8, kitchen.getQuincailleries().get(0).getNumber());
	}
}
