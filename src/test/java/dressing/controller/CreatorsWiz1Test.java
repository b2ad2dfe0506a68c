/*
 * Checks the creators behind the wardrobe and kitchen dialogs: the wardrobe options that end up in
 * each caisson it builds, the messages of refused inputs, and how a kitchen cabinet creator takes
 * its sizes and materials from its parent kitchen. In each case create() builds a preview that is
 * kept out of the parent it was given.
 */
package dressing.controller;

import static org.junit.jupiter.api.Assertions.*;

import dressing.model.Caisson;
import dressing.model.CaissonCuisine;
import dressing.model.Cuisine;
import dressing.model.DesignException;
import dressing.model.Dressing;
import dressing.model.Materiaux;
import dressing.model.Piece2D;
import dressing.model.Project3D;
import dressing.model.Separator;
import dressing.model.types.CaissonMontageType;
import dressing.model.types.CuisineCaissonType;
import dressing.model.types.DosType;
import dressing.model.types.PieceType;
import dressing.model.types.SeprationAxe;

import org.junit.jupiter.api.Test;

class CreatorsWiz1Test {

	static Materiaux material(double epaisseur) {
		Materiaux m = new Materiaux();
		m.setName("MDF-" + epaisseur);
		m.setEpaisseur(epaisseur);
		return m;
	}

	/**
	 * Sets both materials and a 1200 x 600 footprint; the height is left to the caller so a too
	 * small one can be tried.
	 */
	static DressingCreator dressing(DressingCreator creator, double hauteur) {
		creator.setBasematerial(material(18));
		creator.setBackmaterial(material(5));
		creator.setLongeur(1200);
		creator.setHauteur(hauteur);
		creator.setProfondeur(600);
		return creator;
	}

	@Test
	void wardrobePropertiesReachEachCaissonAndThePreviewStaysOutOfTheProject() throws Exception {
		DressingCreator creator = dressing(new DressingCreator(), 2000);
		Project3D project = new Project3D();
		creator.setParent(project);
		creator.setCaissoncount(2);
		creator.setDostype(DosType.DOSEXTERIEUR);
		creator.setCaissonMontageType(CaissonMontageType.CAISSON_MONTAGE_I);
		creator.setWithporte(true);
		creator.setWithseprator(true);
		creator.setSepratortransversal(true);
		creator.setSeprationaxe(SeprationAxe.YAXIS);
		creator.setSeparationposition(300);
		creator.setSeparatorisometrique(true);
		creator.setSepRetrait(20);
		creator.create();

		Dressing dressing = creator.getDressingInstance();
		// Creating only builds a preview: the project gets no child and the wardrobe has no
		// parent.
		assertTrue(project.getChilds().isEmpty());
		assertNull(dressing.getParentdesign());
		Caisson caisson = (Caisson) dressing.getChilds().get(1);
		assertEquals(CaissonMontageType.CAISSON_MONTAGE_I, caisson.getCaissonMontageType());
		assertNotNull(caisson.getPiece(PieceType.DOS_EXTERIRUR));
		assertNotNull(caisson.getPiece(PieceType.PORTE));
		Piece2D separator = caisson.getPiece(PieceType.SEPRATEUR_TRANSVERSANT);
		assertEquals(Separator.class, separator.getClass());
		// Isometric places the separator at half the inner height, ignoring the 300 mm position:
		// 18 + (2000 - 3 × 18) × 50 / 100 = 18 + 973 = 991.
		assertEquals(18 + (2000 - 3 * 18) * 50 / 100.0, separator.getYpos(), 1e-6); // 50%, not 300 mm
		// The 20 mm set-back is taken off the 600 mm depth.
		assertEquals(600 - 20, separator.getProfondeurext(), 1e-6);
	}

	@Test
	void refusedInputsGiveReadableMessages() {
		DressingCreator noMaterial = new DressingCreator();
		noMaterial.setLongeur(1200);
		noMaterial.setHauteur(2000);
		noMaterial.setProfondeur(600);
		// With no material set, create refuses and names the material.
		assertTrue(assertThrows(DesignException.class, noMaterial::create).getMessage().contains("materiau"));
		// A 100 mm high wardrobe is below the minimum height.
		assertTrue(assertThrows(DesignException.class, dressing(new DressingCreator(), 100)::create).getMessage()
				.contains("minimum"));
		// The kitchen creator refuses the same inputs with its own message.
		assertTrue(assertThrows(DesignException.class, dressing(new CuisineCreator(), 100)::create).getMessage()
				.contains("cuisine"));
	}

	@Test
	void kitchenCabinetTakesTheKitchenSizesOnlyWhenItsParentChanges() throws Exception {
		Cuisine cuisine = new Cuisine();
		cuisine.setHauteurext(720);
		cuisine.setProfondeurext(580);
		cuisine.setBasematerial(material(18));
		cuisine.setBackmaterial(material(5));
		CaissonCuisineCreator creator = new CaissonCuisineCreator();
		creator.setParent(cuisine);
		// Setting the parent fills the defaults: type Bas, length 600, and the kitchen's height
		// 720 and depth 580.
		assertEquals(CuisineCaissonType.Bas, creator.getCaissoncuisinetype());
		assertEquals(600, creator.getLongeur());
		assertEquals(720, creator.getHauteur());
		assertEquals(580, creator.getProfondeur());
		creator.setHauteur(900);
		// Setting the same kitchen again keeps the 900 typed by the user; the sizes are copied
		// only when the parent changes.
		creator.setParent(cuisine); // the dialog sets it again before each preview
		creator.setCaissoncuisinetype(CuisineCaissonType.haut);
		creator.create();

		CaissonCuisine caisson = creator.getCaissonInstance();
		assertEquals(900, caisson.getHauteurext());
		assertEquals(CuisineCaissonType.haut, caisson.getCaissoncuisinetype());
		// The base material comes from the kitchen, 18 thick, though the creator was never given
		// one.
		assertEquals(18, caisson.getBasematerial().getEpaisseur());
		// As for the wardrobe, the built cabinet is not added to the kitchen.
		assertTrue(cuisine.getChilds().isEmpty());
	}
}
