/*
 * Builds a sample dressing named DR1 (4000 x 1200 x 500) with two materials and
 * PortType.FRANCAISE, and generates its child caissons. It then sets fixed-shelf, door and
 * movable-shelf options on three of the children and regenerates each one. main only runs this
 * construction.
 */
package dressing.model;

import dressing.model.types.PortType;

public class ModelTest {

	public static void main(String[] args) {
		exemple();
	}

	/** le dressing DR1 (4000 x 1200 x 500) et trois de ses caissons construits chacun avec ses reglages */
	public static Dressing exemple() {
		Materiaux base =  new Materiaux();
		base.setName("MDF16");
		base.setEpaisseur(18);
		Materiaux dos = new Materiaux();
		dos.setName("MDF5");
		dos.setEpaisseur(5);
		Dressing dr  = new Dressing();
		dr.setName("DR1");
		dr.setLongeurext(4000);
		dr.setProfondeurext(500);
		dr.setHauteurext(1200);
		dr.setBasematerial(base);
		dr.setBackmaterial(dos);
		dr.setPorttype(PortType.FRANCAISE);
		try {
			// Children exist only after this call, and the reads below need at least three of them
			// at indexes 0 to 2.
			dr.createSubElements();
		} catch (DesignException e) {
			e.printStackTrace();
		}
		Caisson  cu1 = (Caisson) dr.getChilds().get(0);
		cu1.setEtagefixinclude(true);
		cu1.setEtagefixposition(600);
		cu1.setPortinclude(true);
		cu1.setEtagemobilebascount(3);
		try {
			// The first caisson is regenerated with its own settings before the other two are
			// changed.
			cu1.createSubElements();
		} catch (DesignException e) {
			e.printStackTrace();
		}
		// Index 2 is configured as cu2 and index 1 as cu3. Both regenerate in one try, so if cu2
		// throws, cu3 is not regenerated.
		Caisson  cu2 = (Caisson) dr.getChilds().get(2);
		
		cu2.setEtagefixinclude(true);
		cu2.setEtagefixposition(600);
		cu2.setPortinclude(true);
		cu2.setLongeurext(800);
		cu2.setEtagemobilebascount(3);
		Caisson  cu3 = (Caisson) dr.getChilds().get(1);
		cu3.setEtagefixinclude(true);
		cu3.setEtagefixposition(600);
		cu3.setPortinclude(true);
		cu3.setLongeurext(500);
		cu3.setEtagemobilebascount(2);
		try {
			cu2.createSubElements();
			cu3.createSubElements();
		} catch (DesignException e) {
			e.printStackTrace();
		}
		return dr;
	}

}
