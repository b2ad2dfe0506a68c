/*
 * Checks how the furniture model lays out its parts: the example wardrobe built from the Projet
 * menu, caissons sharing a wardrobe's width, and side, top, bottom and back panels sized from
 * material thickness. It also covers doors, shelves, separators, hinges and their holes, drawer
 * runners, zones created by a fixed shelf, and kitchen units. Small helpers build materials of a
 * given thickness and filter a design's direct children by class or piece type. Several tests call
 * createSubElements twice to check that a rebuild replaces the generated parts rather than adding
 * copies, and that it keeps the elements a user added.
 */
package dressing.model;

import static org.junit.jupiter.api.Assertions.*;

import dressing.Application;
import dressing.controller.CharniereCreator;
import dressing.controller.PorteCreator;
import dressing.model.accessoire.SupportBlocTiroir;
import dressing.model.types.*;
import dressing.model.usinage.Rainure;
import dressing.model.usinage.Trou;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

class FurnitureModelTest {

	/**
	 * A material with only its thickness set; the tests use 18 for panels and 5 for backs.
	 */
	static Materiaux mat(double ep) {
		Materiaux m = new Materiaux();
		m.setEpaisseur(ep);
		return m;
	}

	/**
	 * Only the design's direct children, in list order, so an index such as get(3) depends on the
	 * order of creation.
	 */
	static <T> List<T> of(DesignObject3D d, Class<T> c) {
		return d.getChilds().stream().filter(c::isInstance).map(c::cast).collect(Collectors.toList());
	}

	/**
	 * Direct Piece2D children whose piece type is exactly the one given.
	 */
	static List<Piece2D> pieces(DesignObject3D d, PieceType t) {
		return of(d, Piece2D.class).stream().filter(p -> p.getPiecetype() == t).collect(Collectors.toList());
	}

	/**
	 * The caisson has no children until createSubElements runs.
	 */
	static Caisson caisson(double l, double h, double p) {
		Caisson c = new Caisson();
		c.setLongeurext(l);
		c.setHauteurext(h);
		c.setProfondeurext(p);
		c.setBasematerial(mat(18));
		c.setBackmaterial(mat(5));
		return c;
	}

	@Test
	void exempleMenuBuildsTheModelTestWardrobeIntoTheExplorer() {
		Application app = new Application(Display.getDefault());
		try {
			// Finds the Projet header and fires its Exemple: dressing item as a click would; get()
			// fails the test if either one is missing.
			MenuItem projet = Arrays.stream(app.getShell().getMenuBar().getItems())
					.filter(i -> "Projet".equals(i.getText())).findFirst().get();
			Arrays.stream(projet.getMenu().getItems()).filter(i -> "Exemple: dressing".equals(i.getText())).findFirst()
					.get().notifyListeners(SWT.Selection, null);
			// The example wardrobe has four caissons: the first with two doors and three mobile
			// shelves, the second with one door, and the third with a fixed shelf 800 - 36 wide,
			// placed at x 1500.
			Dressing dr = (Dressing) app.getProject().getChilds().get(0);
			List<Caisson> cs = of(dr, Caisson.class);
			assertEquals(4, cs.size());
			assertEquals(2, pieces(cs.get(0), PieceType.PORTE_GAUCHE).size() + pieces(cs.get(0), PieceType.PORTE_DROITE).size());
			assertEquals(3, pieces(cs.get(0), PieceType.ETAGERE_MOBILE).size());
			assertEquals(1, pieces(cs.get(1), PieceType.PORTE).size());
			assertEquals(2, pieces(cs.get(1), PieceType.ETAGERE_MOBILE).size());
			assertEquals(800 - 36, pieces(cs.get(2), PieceType.ETAGERE_FIXE).get(0).getLongeurext(), 1e-6);
			assertEquals(1500, cs.get(2).getXpos(), 1e-6);
			TreeItem item = app.getExplorer().getTree().getItem(0).getItem(0); // under the project
			assertTrue(item.getText().startsWith("DR1"));
			// The wardrobe's tree node lists its four caissons.
			assertEquals(4, item.getItemCount());
		} finally {
			// The shell is disposed even when an assertion fails.
			app.getShell().dispose();
		}
	}

	@Test
	void caissonsFillTheWardrobeSideBySide() throws Exception {
		Dressing dr = new Dressing();
		dr.setLongeurext(4000);
		dr.setHauteurext(1200);
		dr.setProfondeurext(500);
		dr.setBasematerial(mat(18));
		dr.setBackmaterial(mat(5));
		dr.setCaissoncount(3);
		dr.createSubElements();
		List<Caisson> cs = of(dr, Caisson.class);
		assertEquals(3, cs.size());
		// Three caissons share the 4000 width, each 4000 / 3 wide, so the third starts at 2 * 4000
		// / 3.
		assertEquals(4000 / 3.0, cs.get(1).getLongeurext(), 1e-6);
		assertEquals(8000 / 3.0, cs.get(2).getXpos(), 1e-6);
		// The first caisson is held at 1000 by its free flag; once the wardrobe shrinks to 3000,
		// the other two share the remaining 2000, so the third starts at 2000 and its side follows
		// the new height of 900.
		cs.get(0).setLongeurext(1000);
		cs.get(0).setLongeurextfree(true);
		dr.setLongeurext(3000);
		dr.setHauteurext(900);
		dr.update();
		assertEquals(1000, cs.get(1).getLongeurext(), 1e-6);
		assertEquals(2000, cs.get(2).getXpos(), 1e-6);
		assertEquals(900, pieces(cs.get(2), PieceType.GAUCHE_CUISSON).get(0).getHauteurext());
	}

	@Test
	void panelsFollowMaterialThicknessBackAndMontage() throws Exception {
		Caisson c = caisson(600, 800, 400);
		c.createSubElements();
		// With 18 mm sides, the left side is 18 wide, the right side sits at 600 - 18 = 582, the
		// top is 600 - 36 = 564, the back is 564 + 10 - 1.8 long, the inner depth is 400 - 25, and
		// the bottom's groove is at z 20.
		assertEquals(18, pieces(c, PieceType.GAUCHE_CUISSON).get(0).getLongeurext());
		assertEquals(582, pieces(c, PieceType.DROITE_CUISSON).get(0).getXpos());
		assertEquals(564, pieces(c, PieceType.HAUT_CUISSON).get(0).getLongeurext());
		assertEquals(564 + 10 - 1.8, c.getDos().getLongeurext(), 1e-6);
		assertEquals(400 - 25, c.getProfondeurint(), 1e-6);
		assertEquals(20, of(pieces(c, PieceType.BAS_CUISSON).get(0), Rainure.class).get(0).getZpos(), 1e-6);
		// With an outer back and montage I, the sides are 800 - 36 high and 400 - 5 deep, the
		// bottom spans the full 600, and the side has no groove.
		c.setDostype(DosType.DOSEXTERIEUR);
		c.setCaissonMontageType(CaissonMontageType.CAISSON_MONTAGE_I);
		c.createSubElements();
		Piece2D gauche = pieces(c, PieceType.GAUCHE_CUISSON).get(0);
		assertEquals(800 - 36, gauche.getHauteurext());
		assertEquals(395, gauche.getProfondeurext());
		assertEquals(600, pieces(c, PieceType.BAS_CUISSON).get(0).getLongeurext());
		assertTrue(of(gauche, Rainure.class).isEmpty());
	}

	@Test
	void doorsShelvesSeparatorAndRebuildWithoutDuplicates() throws Exception {
		Caisson c = caisson(1000, 1200, 500);
		c.createSubElements();
		// The default build has no doors.
		assertTrue(pieces(c, PieceType.PORTE_GAUCHE).isEmpty());
		c.setPortinclude(true);
		c.setEtagefixinclude(true);
		c.setEtagefixposition(600);
		c.setEtagemobilebascount(3);
		c.setWithseprator(true);
		c.createSubElements();
		// A second build with the same options must give the same number of children, so no
		// generated part is duplicated.
		int n = c.getChilds().size();
		c.createSubElements();
		assertEquals(n, c.getChilds().size());
		Piece2D pg = pieces(c, PieceType.PORTE_GAUCHE).get(0), pd = pieces(c, PieceType.PORTE_DROITE).get(0);
		// The two doors are 3 apart.
		assertEquals(pg.getXpos() + pg.getLongeurext() + 3, pd.getXpos(), 1e-6);
		Charniere ch = of(c, Charniere.class).get(3);
		// The fourth hinge's first baby has the right door as its parent design.
		assertSame(pd, ch.getBabies().get(0).getParentdesign());
		assertEquals(2, of(pd, Trou.class).size());
		// Three mobile shelves split the 600 - 54 span into four gaps, so the first one sits at 18
		// + 546 / 4.
		assertEquals(18 + (600 - 54) / 4.0, pieces(c, PieceType.ETAGERE_MOBILE).get(0).getYpos(), 1e-6);
		assertEquals(6 + 4, of(pieces(c, PieceType.GAUCHE_CUISSON).get(0), Trou.class).size()); // pins, hinge plates
		assertEquals(18 + (964 - 18) / 2.0, of(c, Separator.class).get(0).getXpos(), 1e-6);
		c.setPositionCalculationtype(PositionCalculationType.FIX);
		c.setSeparationposition(1000);
		// A fixed separation at 1000, the full caisson width, is refused; the second build is also
		// refused, and it still carries that separation along with 60 shelves.
		assertThrows(DesignException.class, c::createSubElements);
		c.setEtagemobilebascount(60);
		assertThrows(DesignException.class, c::createSubElements);
	}

	@Test
	void exampleHingesDrillTheirPlateHolesInTheSideAlsoAfterARebuild() throws Exception {
		Caisson c = (Caisson) ModelTest.exemple().getChilds().get(0);
		// The checks run on the example as built and again after one rebuild; the update clause
		// rebuilds once more after the last check.
		for (int rebuild = 0; rebuild < 2; rebuild++, c.createSubElements()) {
			Piece2D porte = pieces(c, PieceType.PORTE_DROITE).get(0);
			List<Trou> embases = of(pieces(c, PieceType.DROITE_CUISSON).get(0), Trou.class).stream()
					.filter(t -> t.getName().equals("Embase Charniere HAUT Porte droite")).toList();
			// The right door's top hinge has two plate holes, at depths 500 - 37 and 500 - 69, and
			// the second lies 100 below the door's top edge.
			assertEquals(List.of(500 - 37.0, 500 - 69.0), List.of(embases.get(0).getZpos(), embases.get(1).getZpos()));
			assertEquals(porte.getYpos() + porte.getHauteurext() - 100, embases.get(1).getYpos(), 1e-6);
		}
	}

	@Test
	void drawerRunnersFollowTheCaissonRebuild() throws Exception {
		Caisson c = caisson(600, 800, 560);
		c.createSubElements();
		Tirroir t = new Tirroir(TirroirType.METABOX);
		t.setHauteurext(200);
		t.setYpos(100);
		c.addElement(t);
		c.createSubElements();
		// A drawer added by hand survives the rebuild.
		assertTrue(c.getChilds().contains(t));
		SupportBlocTiroir sg = of(pieces(c, PieceType.GAUCHE_CUISSON).get(0), SupportBlocTiroir.class).get(0);
		// Each side gets one runner; the left one is at x 18 and y 100 + 3.
		assertEquals(1, of(pieces(c, PieceType.DROITE_CUISSON).get(0), SupportBlocTiroir.class).size());
		assertEquals(18, sg.getXpos(), 1e-6);
		assertEquals(103, sg.getYpos(), 1e-6);
		// The drawer front spans 564 + 36 - 3.
		assertEquals(564 + 36 - 3, pieces(t, PieceType.FACADE_EXTERIEUR_TIROIR).get(0).getLongeurext(), 1e-6);
	}

	@Test
	void elementsOfTheZonesFollowTheRebuildAndTheirHolesTheZonesHeight() throws Exception {
		Caisson c = caisson(600, 800, 560);
		// A fixed shelf at 300 splits the caisson into Space3D zones, and the drawer is put into
		// the first one.
		c.setEtagefixinclude(true);
		c.setEtagefixposition(300);
		c.createSubElements();
		Tirroir t = new Tirroir(TirroirType.METABOX);
		t.setHauteurext(200);
		of(c, Space3D.class).get(0).addElement(t);
		c.createSubElements();
		// After the rebuild the drawer is still in the first zone, and its runner is at 18 + 3.
		assertSame(of(c, Space3D.class).get(0), t.getParentdesign());
		Piece2D gauche = pieces(c, PieceType.GAUCHE_CUISSON).get(0);
		assertEquals(18 + 3, of(gauche, SupportBlocTiroir.class).get(0).getYpos(), 1e-6);
		// A door for the second zone is made by PorteCreator, added there, and given hinges by
		// CharniereCreator.
		PorteCreator portes = new PorteCreator();
		portes.setParent(of(c, Space3D.class).get(1));
		portes.create();
		Piece2D porte = (Piece2D) portes.getPorteList().get(0);
		portes.getParent().addElement(porte);
		CharniereCreator charnieres = new CharniereCreator();
		charnieres.setPorte(porte);
		charnieres.create();
		assertEquals(2 * 18 + 300 + 1.5 + 100, of(gauche, Trou.class).get(2).getYpos(), 1e-6);
		c.setEtagefixinclude(false); // no zone any more: their elements stay, in the caisson
		c.createSubElements();
		// With the zones gone, the drawer and the door fall back to the caisson.
		assertSame(c, t.getParentdesign());
		assertSame(c, porte.getParentdesign());
	}

	@Test
	void kitchenHoldsKitchenUnitsAndPropagatesItsSize() throws Exception {
		Cuisine cuisine = new Cuisine();
		cuisine.setBasematerial(mat(18));
		cuisine.setBackmaterial(mat(5));
		// A kitchen refuses a plain Caisson.
		assertFalse(cuisine.canHold(new Caisson()));
		CaissonCuisine bas = new CaissonCuisine(), colonne = new CaissonCuisine(), haut = new CaissonCuisine();
		colonne.setCaissoncuisinetype(CuisineCaissonType.colonne);
		haut.setCaissoncuisinetype(CuisineCaissonType.haut);
		// Three kitchen units, each 600 by 2050 by 560: a base unit, a column and a wall unit.
		for (CaissonCuisine u : List.of(bas, colonne, haut)) {
			u.setName("U" + u.getCaissoncuisinetype());
			u.setLongeurext(600);
			u.setHauteurext(2050);
			u.setProfondeurext(560);
			cuisine.addElement(u);
		}
		haut.setYpos(1400);
		cuisine.setHauteurext(850);
		cuisine.setProfondeurext(580);
		// The kitchen's depth of 580 reaches the base unit, the column keeps its 2050 height and
		// is placed after the base at x 600, and the wall unit at y 1400 starts again at x 0.
		cuisine.update();
		assertEquals(580, bas.getProfondeurext());
		assertEquals(2050, colonne.getHauteurext());
		assertEquals(600, colonne.getXpos());
		assertEquals(0, haut.getXpos());
		assertEquals(1, pieces(bas, PieceType.BANDE_AVANT).size());
		List<SupportMeubleHaut> supports = of(haut.getDos(), SupportMeubleHaut.class);
		// The second wall-unit support sits 60 before the end of the back's length.
		assertEquals(haut.getDos().getLongeurext() - 60, supports.get(1).getXpos(), 1e-6);
		// The description contains the unit name built as "U" plus the type.
		assertTrue(cuisine.printDescription().contains("UBas"));
	}
}
