/*
 * Builds the door panels in front of the parent volume and keeps them as previews in porteList.
 * create() validates the type, takes the facade material or else the base material, and chooses
 * one or two doors from the volume's outer length and the door type. porte() then gives each panel
 * its type, name, material and formulas. The play expression JEU is taken off the height and the
 * widths, and half of it offsets the doors.
 */
package dressing.controller;

import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Materiaux;
import dressing.model.Piece2D;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.PieceType;
import dressing.model.types.PortType;

import java.util.ArrayList;
import java.util.List;

/**
 * Createur des portes devant un caisson (ou une zone), suivant leur type : une porte jusqu'a PORT_MAX_LONGEUR, deux
 * au-dela (battantes cote a cote, ou coulissantes sur deux plans) ; en materiau de facade, a defaut le materiau
 * principal. Les charnieres sont ajoutees par leur propre assistant.
 */
public class PorteCreator extends ElementCreator {

	static final String JEU = "@usin.porteJeu@";

	protected PortType porttype = PortType.FRANCAISE;
	protected List<DesignObject3D> porteList = new ArrayList<>();

	public PorteCreator() {
	}

	@Override
	public void create() throws DesignException, GeometricEngineException {
		Space3D volume = parentRequired();
		if (porttype == null || porttype == PortType.SANSPORTE)
			throw new DesignException("Choisissez un type de porte : \"" + PortType.SANSPORTE + "\" n'en cree aucune");
		Materiaux materiau = volume.getFacadeMaterial() != null ? volume.getFacadeMaterial() : volume.getBasematerial();
		String ep = "" + materiau.getEpaisseur();
		String h = "@Parent.h@ - " + JEU;
		List<DesignObject3D> portes = new ArrayList<>();
		// One door whenever the outer length is within PORT_MAX_LONGEUR, whatever the type,
		// COULISSANTE included.
		if (volume.getLongeurext() <= volume.getConstraintsparam().getPORT_MAX_LONGEUR()) {
			portes.add(porte(PieceType.PORTE, "Porte", materiau, "@Parent.l@ - " + JEU, h, ep, JEU + "/2", "@Parent.p@"));
		} else if (porttype == PortType.COULISSANTE) {
			// Sliding doors each take half the length with no play; the left one sits one door
			// thickness further in z, so the two run on separate planes.
			portes.add(porte(PieceType.PORTE_GAUCHE, "Porte gauche", materiau, "@Parent.l@/2", h, ep, "0",
					"@Parent.p@ + " + ep));
			portes.add(porte(PieceType.PORTE_DROITE, "Porte droite", materiau, "@Parent.l@/2", h, ep, "@Parent.l@/2",
					"@Parent.p@"));
		} else {
			// Hinged pair: with l = 1000 and a play of 2, each door is 498 wide, the left at x 1
			// to 499 and the right at 501 to 999, leaving 1 at each edge and 2 between them.
			String l = "(@Parent.l@ - 2*" + JEU + ")/2";
			portes.add(porte(PieceType.PORTE_GAUCHE, "Porte gauche", materiau, l, h, ep, JEU + "/2", "@Parent.p@"));
			portes.add(porte(PieceType.PORTE_DROITE, "Porte droite", materiau, l, h, ep,
					"@Parent.l@/2 + " + JEU + "/2", "@Parent.p@"));
		}
		// Assigned only after every door was built, so a failure leaves the previous list.
		porteList = portes;
	}

	private Piece2D porte(PieceType type, String nom, Materiaux materiau, String l, String h, String p, String x,
			String z) throws DesignException, GeometricEngineException {
		Piece2D porte = new Piece2D();
		porte.setPiecetype(type);
		porte.setName(nom);
		porte.setMaterial(materiau);
		// Every door is raised by half the play in y.
		equations(porte, l, h, p, x, JEU + "/2", z);
		return preview(porte);
	}

	/** les portes construites par le dernier create() */
	public List<DesignObject3D> getPorteList() {
		return porteList;
	}

	public PortType getPorttype() {
		return porttype;
	}

	public void setPorttype(PortType porttype) {
		PortType oldValue = this.porttype;
		this.porttype = porttype;
		firePropertyChange("porttype", oldValue, porttype);
	}
}
