package dressing.model;

import dressing.model.evalutor.Couple;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.CaissonMontageType;
import dressing.model.types.CharniereType;
import dressing.model.types.DosType;
import dressing.model.types.PieceType;
import dressing.model.types.PortType;
import dressing.model.types.PositionCalculationType;
import dressing.model.types.PositionReferenceType;
import dressing.model.types.SeprationAxe;
import dressing.model.types.TrouType;
import dressing.model.types.Zone3DType;
import dressing.model.usinage.Direction;
import dressing.model.usinage.Rainure;
import dressing.model.usinage.Trou;

import java.util.ArrayList;
import java.util.List;

import utils.ParametersProvider;

/**
 * Un caisson : cotes, haut, bas et dos en materiau principal (dos en materiau secondaire), etagere fixe et
 * etageres mobiles, separateur et portes, avec les rainures et trous qui les assemblent.
 * <p>
 * Le dos est en z = 0, la facade en z = profondeur. Les dimensions et positions de chaque panneau sont ses
 * equations ({@code @this.l@ = @Parent.li@} ...) en fonction du caisson ({@code @Parent.*@}) et des parametres
 * d'usinage ({@code @usin.*@}) ; elles sont resolues a chaque recalcul.
 */
public class Caisson extends Space3D {

	private static final long serialVersionUID = 1L;

	/**
	 * Placeholders resolved by the equation engine at each recalculate: E is the main thickness,
	 * EB the secondary thickness used by the back, and JEU_PORTE the door gap.
	 */
	static final String E = "@Parent.epaisseurprincipale@";
	static final String EB = "@Parent.epaisseursecondaire@";
	static final String JEU_PORTE = "@usin.porteJeu@";

	protected boolean etagefixinclude;
	protected double etagefixposition;
	protected boolean portinclude;
	protected int etagemobilebascount;
	protected PortType porttype = PortType.FRANCAISE;
	protected DosType dostype = DosType.DOSINTERIEUR;

	// separateur fixe
	protected boolean withseprator;
	protected boolean sepratortransversal;
	protected SeprationAxe seprationaxe = SeprationAxe.XAXIS;
	protected PositionReferenceType sepPosRefType = PositionReferenceType.DEBUT;
	protected PositionCalculationType positionCalculationtype = PositionCalculationType.POURCENT;
	protected double separationposition = 50;
	protected double sepRetrait;
	protected double sepretraitderiere;

	/** les elements construits par createSubElements (les autres enfants sont gardes a la reconstruction) */
	protected transient List<DesignObject3D> souselements = new ArrayList<>();

	public Caisson() {
		super();
	}

	@Override
	public boolean canHold(DesignObject3D child) {
		// Checked first, so a Dressing is refused even if it also passes as one of the accepted
		// kinds.
		if (child instanceof Dressing)
			return false;
		return child instanceof Piece2D || child instanceof Space3D || child instanceof Accessoire;
	}

	/**
	 * Construit (ou reconstruit) les panneaux du caisson depuis sa taille actuelle et ses reglages. Les elements
	 * construits par un appel precedent sont remplaces ; les elements ajoutes depuis (tiroirs ...) sont gardes et
	 * recalcules.
	 */
	public void createSubElements() throws DesignException {
		// The checks run before anything is removed, so a refused setting leaves the previous
		// build in place.
		verifierContraintes();
		if (ModelProvider.getListParam().isEmpty())
			new ParametersProvider().fillparamList();
		// les elements ajoutes a ces zones passent aux nouvelles zones du meme type, sinon au caisson
		List<Space3D> zones = zones();
		// zones() must be read before this call, because it looks in souselements, which this call
		// clears.
		supprimerSousElements();
		// What remains after the deletion was not built here (wizard or hand-added elements).
		// These are kept and recalculated below.
		List<DesignObject3D> gardes = new ArrayList<>(getChilds());
		try {
			// The back is built and recalculated before updateInterieur, which takes the interior
			// depth from the back's z and depth.
			construireDos();
			// Interior sizes must be current before shelves, zones and separator are recalculated
			// against them.
			updateInterieur();
			if (etagefixinclude)
				construireEtagereFixe();
			// Mobile shelves are built before the sides exist. Their taquet holes are added after
			// construireCarcasse, which ajouterTaquets needs.
			List<Etagere> mobiles = construireEtageresMobiles();
			if (withseprator)
				construireSeparateur();
			construireCarcasse();
			for (Etagere etagere : mobiles)
				ajouterTaquets(etagere);
			// No doors when porttype is null or SANSPORTE, even with portinclude set.
			if (portinclude && porttype != null && porttype != PortType.SANSPORTE)
				construirePortes();
			// Where several new zones share a type, the last one wins. Elements of old zones move
			// over and join gardes.
			for (Space3D zone : zones) {
				Space3D nouvelle = this; // sans zone du meme type, le caisson lui-meme
				for (Space3D z : zones())
					if (z.getZonetype() == zone.getZonetype())
						nouvelle = z;
				for (DesignObject3D element : new ArrayList<>(zone.getChilds())) {
					nouvelle.addElement(element);
					gardes.add(element);
				}
			}
			for (DesignObject3D element : gardes) {
				// A Tirroir rebuilds all its pieces; other kept elements only solve their
				// equations again.
				if (element instanceof Tirroir)
					((Tirroir) element).createSubElements();
				else
					element.recalculate();
				// les etageres mobiles et dos interieurs ajoutes par les assistants, dans les nouveaux cotes
				if (element instanceof Etagere && ((Etagere) element).getPiecetype() == PieceType.ETAGERE_MOBILE)
					ajouterTaquets((Etagere) element);
				else if (element instanceof Piece2D && ((Piece2D) element).getPiecetype() == PieceType.DOS_INTERIEUR)
					rainurerDos((Piece2D) element);
			}
		} catch (GeometricEngineException e) {
			// A failure after supprimerSousElements leaves only what was built so far. A
			// DesignException from the steps passes through unwrapped.
			throw new DesignException(getName() + " : " + e.getMessage());
		}
	}

	/** retire les elements construits par createSubElements (et les usinages qu'ils ont ajoutes ailleurs) */
	protected void supprimerSousElements() {
		for (DesignObject3D element : souselements) {
			if (element instanceof Charniere)
				((Charniere) element).supprimerBabies();
			deletechild(element);
		}
		souselements.clear();
	}

	/** les zones (bas, haut) construites par createSubElements */
	private List<Space3D> zones() {
		List<Space3D> zones = new ArrayList<>();
		for (DesignObject3D element : souselements)
			if (element instanceof Space3D)
				zones.add((Space3D) element);
		return zones;
	}

	protected void verifierContraintes() throws DesignException {
		ConstraintParam c = getConstraintsparam();
		if (getBasematerial() == null)
			throw new DesignException("Le caisson " + getName() + " n'a pas de materiau principal");
		if (getBackmaterial() == null)
			throw new DesignException("Le caisson " + getName() + " n'a pas de materiau du dos");
		if (getLongeurext() < c.getMIN_LONGEUR() || getHauteurext() < c.getMIN_HAUTEUR()
				|| getProfondeurext() < c.getMIN_PROFONDEUR())
			throw new DesignException("Les dimensions du caisson " + getName() + " sont inferieures au minimum ("
					+ c.getMIN_LONGEUR() + " x " + c.getMIN_HAUTEUR() + " x " + c.getMIN_PROFONDEUR() + " mm)");
		double e = getBasematerial().getEpaisseur();
		// With e = 18, a caisson 600 wide and 720 high has an interior of 564 x 684, which is
		// checked against the internal minimums.
		if (getLongeurext() - 2 * e < c.getMIN_CUISSON_LONGEUR_INTERNE()
				|| getHauteurext() - 2 * e < c.getMIN_CUISSON_HAUTEUR_INTERNE())
			throw new DesignException("L'interieur du caisson " + getName() + " est trop petit");
		// The fixed shelf needs MIN_POSITION_ETAGERE_FIXE both below and above it. With height
		// 720, e 18 and position 300, 720 - 36 - 300 - 18 = 366 mm remain above.
		if (etagefixinclude && (etagefixposition < c.getMIN_POSITION_ETAGERE_FIXE()
				|| getHauteurext() - 2 * e - etagefixposition - e < c.getMIN_POSITION_ETAGERE_FIXE()))
			throw new DesignException("La position de l'etagere fixe " + etagefixposition + " mm doit etre entre "
					+ c.getMIN_POSITION_ETAGERE_FIXE() + " mm du bas et " + c.getMIN_POSITION_ETAGERE_FIXE()
					+ " mm du haut du caisson " + getName());
		if (etagemobilebascount > 0) {
			double zone = (etagefixinclude ? etagefixposition : getHauteurext() - 2 * e);
			// Each gap between mobile shelves is checked as construireEtageresMobiles places them:
			// zone 684, e 18 and 2 shelves give (684 - 36) / 3 = 216 mm. A count of zero or less
			// skips the check, and no shelf is built.
			if ((zone - etagemobilebascount * e) / (etagemobilebascount + 1) < c.getMIN_ETAGERE_INTER_DISTANCE())
				throw new DesignException(etagemobilebascount + " etageres mobiles ne tiennent pas dans le caisson "
						+ getName() + " (distance minimale " + c.getMIN_ETAGERE_INTER_DISTANCE() + " mm)");
		}
	}

	/**
	 * Les dimensions interieures : entre les cotes, entre le haut et le bas, devant le dos.
	 */
	protected void updateInterieur() {
		// Without a main material the thickness counts as 0.
		double e = getBasematerial() == null ? 0 : getBasematerial().getEpaisseur();
		setLongeurint(getLongeurext() - 2 * e);
		setHauteurint(getHauteurext() - 2 * e);
		Piece2D dos = getDos();
		// Depth 560 with a back at z 10 that is 8 thick leaves 542 mm. Without a back, the whole
		// depth is interior.
		setProfondeurint(getProfondeurext() - (dos == null ? 0 : dos.getZpos() + dos.getProfondeurext()));
	}

	@Override
	protected void updateproperties() throws GeometricEngineException {
		super.updateproperties();
		updateInterieur();
	}

	/** le dos du caisson (DOS_INTERIEUR ou DOS_EXTERIRUR), le sien avant celui d'un assistant ; null sans dos */
	public Piece2D getDos() {
		Piece2D dos = null;
		// The first back not built here is taken until a built one is found; among built backs,
		// the last one wins.
		for (DesignObject3D child : getChilds())
			if (child instanceof Piece2D && ((Piece2D) child).getPiecetype() != null
					&& ((Piece2D) child).getPiecetype().isBack() && (dos == null || souselements.contains(child)))
				dos = (Piece2D) child;
		return dos;
	}

	/** le caisson de l'element : lui-meme, ou le caisson qui contient sa zone ; null hors d'un caisson */
	public static Caisson caissonDe(DesignObject3D element) {
		// Walks up the parent designs; an element that is itself a Caisson is returned as is.
		while (element != null && !(element instanceof Caisson))
			element = element.getParentdesign();
		return (Caisson) element;
	}

	/** le panneau du caisson de ce type, null s'il n'existe pas */
	public Piece2D getPiece(PieceType type) {
		for (DesignObject3D child : getChilds())
			if (child instanceof Piece2D && ((Piece2D) child).getPiecetype() == type)
				return (Piece2D) child;
		return null;
	}

	/** debut en z des panneaux de la carcasse : derriere un dos exterieur */
	String getZCarcasse() {
		// A string because it goes into equations: the carcass starts EB deep behind an exterior
		// back, and at 0 otherwise.
		return dostype == DosType.DOSEXTERIEUR ? EB : "0";
	}

	private void construireDos() throws DesignException, GeometricEngineException {
		if (dostype == DosType.DOSEXTERIEUR) {
			// An exterior back added by the wizard is kept and is not tracked in souselements, so
			// a rebuild leaves it in place.
			if (getPiece(PieceType.DOS_EXTERIRUR) == null) // un dos exterieur ajoute par l'assistant reste le dos
				ajouterPiece(new Piece2D(), PieceType.DOS_EXTERIRUR, "Dos", getBackmaterial(), "@Parent.l@",
						"@Parent.h@", EB, "0", "0", "0");
		} else {
			// The interior back reaches dosRainureProf into each groove, less half the play. With
			// l 600, E 18, dosRainureProf 8 and jeurainuredos 1, it is 600 - 36 + 15 = 579 wide at
			// x 10.5, ending at 589.5.
			String prof = "2*@usin.dosRainureProf@ - @usin.jeurainuredos@";
			String pos = E + " - @usin.dosRainureProf@ + @usin.jeurainuredos@/2";
			ajouterPiece(new Piece2D(), PieceType.DOS_INTERIEUR, "Dos", getBackmaterial(),
					"@Parent.l@ - 2*" + E + " + " + prof, "@Parent.h@ - 2*" + E + " + " + prof, EB, pos, pos,
					"@usin.dosRainurePositionOffset@");
		}
	}

	/** cotes, haut et bas suivant le type de montage ; rainures du dos interieur */
	protected void construireCarcasse() throws DesignException, GeometricEngineException {
		String z = getZCarcasse();
		// The carcass depth ends at the front: depth 560 behind an 8 mm exterior back gives panels
		// 552 deep from z 8.
		String p = "@Parent.p@ - " + z;
		// Montage L, or no montage set: the sides are full height and the top and bottom fit
		// between them. Any other montage gives a full-width top and bottom with the sides
		// between.
		boolean cotesporteurs = getCaissonMontageType() == null
				|| getCaissonMontageType() == CaissonMontageType.CAISSON_MONTAGE_L;
		String hcote = cotesporteurs ? "@Parent.h@" : "@Parent.h@ - 2*" + E;
		String ycote = cotesporteurs ? "0" : E;
		String lhb = cotesporteurs ? "@Parent.l@ - 2*" + E : "@Parent.l@";
		String xhb = cotesporteurs ? E : "0";
		ajouterPiece(new Piece2D(), PieceType.GAUCHE_CUISSON, "Cote gauche", null, E, hcote, p, "0", ycote, z);
		ajouterPiece(new Piece2D(), PieceType.DROITE_CUISSON, "Cote droit", null, E, hcote, p,
				"@Parent.l@ - " + E, ycote, z);
		construireHaut(lhb, xhb, z);
		construireBas(lhb, xhb, z);
		// Needs the sides, top and bottom already in souselements, so it runs after they are
		// built.
		if (dostype != DosType.DOSEXTERIEUR)
			rainurerDos(getDos());
	}

	/**
	 * les rainures d'un dos interieur dans les panneaux de la carcasse (cotes, haut, bas ...) ou il entre, pour le dos
	 * du caisson et pour celui que l'assistant ajoute ; rend les rainures
	 */
	public List<Rainure> rainurerDos(Piece2D dos) throws DesignException, GeometricEngineException {
		List<Rainure> rainures = new ArrayList<>();
		for (DesignObject3D element : souselements) {
			PieceType type = element instanceof Piece2D ? ((Piece2D) element).getPiecetype() : null;
			// Only panels built here get grooves; panels added by a wizard are not grooved.
			if (type == null || type.isBack() || type.isShelf() || type.isSeperator() || type.isFacade())
				continue; // pas un panneau de la carcasse
			Plan3D inter = element.getIntersect(dos);
			// A groove is made only where the panel and the back overlap on all three axes.
			if (inter.getXinter() != null && inter.getYinter() != null && inter.getZinter() != null) {
				Rainure rainure = new Rainure();
				rainure.setName("Rainure dos");
				rainure.setMother(dos);
				element.addElement(rainure);
				rainures.add(rainure);
				rainure.recalculate();
			}
		}
		return rainures;
	}

	/** le haut du caisson (une caisson de cuisine bas a des bandes a la place) */
	protected void construireHaut(String l, String x, String z) throws DesignException, GeometricEngineException {
		ajouterPiece(new Piece2D(), PieceType.HAUT_CUISSON, "Haut", null, l, E, "@Parent.p@ - " + z, x,
				"@Parent.h@ - " + E, z);
	}

	protected void construireBas(String l, String x, String z) throws DesignException, GeometricEngineException {
		ajouterPiece(new Piece2D(), PieceType.BAS_CUISSON, "Bas", null, l, E, "@Parent.p@ - " + z, x, "0", z);
	}

	/** l'etagere fixe a etagefixposition au-dessus du bas interieur ; elle partage l'interieur en deux zones */
	private void construireEtagereFixe() throws DesignException, GeometricEngineException {
		String zi = "@Parent.p@ - @Parent.pi@";
		// The equations hold etagefixposition as a number, so a new position takes effect only on
		// rebuild. With interior 684, E 18 and position 300: the bottom zone is 300 high at y 18,
		// the shelf is at y 318, and the top zone is 366 high at y 336, ending at 702 under the
		// top.
		ajouterPiece(new Etagere(), PieceType.ETAGERE_FIXE, "Etagere fixe", null, "@Parent.li@", E, "@Parent.pi@", E,
				E + " + " + etagefixposition, zi);
		ajouterZone(Zone3DType.ZONEBAS, "Zone bas", "" + etagefixposition, E);
		ajouterZone(Zone3DType.ZONEHAUT, "Zone haut", "@Parent.hi@ - " + etagefixposition + " - " + E,
				"2*" + E + " + " + etagefixposition);
	}

	private void ajouterZone(Zone3DType type, String name, String h, String y)
			throws DesignException, GeometricEngineException {
		Space3D zone = new Space3D();
		zone.setZonetype(type);
		ajouterElement(zone, name, "@Parent.li@", h, "@Parent.pi@", E, y, "@Parent.p@ - @Parent.pi@");
		zone.recalculate();
	}

	/**
	 * etagemobilebascount etageres mobiles reparties dans la zone du bas (sous l'etagere fixe, ou tout l'interieur) ;
	 * elles sont posees sur des taquets (ajouterTaquets).
	 */
	private List<Etagere> construireEtageresMobiles() throws DesignException, GeometricEngineException {
		int n = etagemobilebascount;
		String zone = etagefixinclude ? "" + etagefixposition : "@Parent.hi@";
		String jeu = "@usin.jeuEtagereMobile@";
		List<Etagere> etageres = new ArrayList<>();
		for (int i = 1; i <= n; i++) {
			// Shelf i sits above i equal gaps and i - 1 shelves. Zone 684, n 2 and E 18 give gaps
			// of 216, with shelves at y 234 and 468.
			String y = E + " + " + i + "*(" + zone + " - " + n + "*" + E + ")/" + (n + 1) + " + " + (i - 1) + "*" + E;
			// The width is li less the play on each side, and the depth is pi less the play.
			etageres.add((Etagere) ajouterPiece(new Etagere(), PieceType.ETAGERE_MOBILE, "Etagere mobile " + i, null,
					"@Parent.li@ - 2*" + jeu, E, "@Parent.pi@ - " + jeu, E + " + " + jeu, y,
					"@Parent.p@ - @Parent.pi@"));
		}
		return etageres;
	}

	/**
	 * les deux trous de taquet (avant, arriere) sous l'etagere mobile dans chaque cote, pour les etageres du caisson
	 * et celles que l'assistant ajoute (au caisson ou a une de ses zones) ; rend les trous
	 */
	public List<Trou> ajouterTaquets(Etagere etagere) throws DesignException, GeometricEngineException {
		List<Trou> trous = new ArrayList<>();
		for (PieceType cote : new PieceType[] { PieceType.GAUCHE_CUISSON, PieceType.DROITE_CUISSON })
			for (TrouType type : new TrouType[] { TrouType.ETAGERE_MOBILE_FRONT, TrouType.ETAGERE_MOBILE_BACK }) {
				// Holes in the left side point to -x and in the right side to +x, four per shelf.
				Trou trou = new Trou(cote == PieceType.GAUCHE_CUISSON ? Direction.XMINUS : Direction.XPLUS);
				trou.setTrouType(type);
				trou.setName("Taquet " + etagere.getName());
				trou.setMother(etagere);
				// Needs both sides, because getPiece returns null without them; this must run
				// after construireCarcasse.
				getPiece(cote).addElement(trou);
				trous.add(trou);
				trou.recalculate();
			}
		return trous;
	}

	/**
	 * Le separateur fixe suivant son axe, a separationposition (en % ou en mm de l'interieur disponible) depuis le
	 * debut ou la fin ; un separateur traversant va jusqu'au fond du caisson a travers le dos.
	 */
	private void construireSeparateur() throws DesignException, GeometricEngineException {
		SeprationAxe axe = seprationaxe == null ? SeprationAxe.XAXIS : seprationaxe;
		// XAXIS is the default, including when seprationaxe is null.
		String taille = axe == SeprationAxe.XAXIS ? "@Parent.li@" : axe == SeprationAxe.YAXIS ? "@Parent.hi@" : "@Parent.pi@";
		String dispo = "(" + taille + " - " + E + ")";
		// A percentage is taken of the room left after one thickness: li 564, E 18 and 50 % give
		// 546 * 50 / 100 = 273 mm.
		String pos = positionCalculationtype == PositionCalculationType.FIX ? "" + separationposition
				: dispo + "*" + separationposition + "/100";
		// The check uses the current interior sizes in mm, so they must be updated before. It
		// reads the main material, which verifierContraintes requires.
		double dispomm = (axe == SeprationAxe.XAXIS ? getLongeurint()
				: axe == SeprationAxe.YAXIS ? getHauteurint() : getProfondeurint()) - getBasematerial().getEpaisseur();
		double posmm = positionCalculationtype == PositionCalculationType.FIX ? separationposition
				: dispomm * separationposition / 100;
		if (posmm < 0 || posmm > dispomm)
			throw new DesignException("La position du separateur du caisson " + getName() + " (" + posmm
					+ " mm) doit etre entre 0 et " + dispomm + " mm");
		if (sepPosRefType == PositionReferenceType.FIN)
			pos = dispo + " - " + pos;
		String zi = "@Parent.p@ - @Parent.pi@";
		// A traversing separator starts at z sepretraitderiere and spans the full depth through
		// the back; a normal one starts in front of the back. Both are shortened by sepRetrait and
		// sepretraitderiere.
		String z = sepratortransversal ? "" + sepretraitderiere : zi + " + " + sepretraitderiere;
		String p = (sepratortransversal ? "@Parent.p@" : "@Parent.pi@") + " - " + sepRetrait + " - " + sepretraitderiere;
		PieceType type = sepratortransversal ? PieceType.SEPRATEUR_TRANSVERSANT : PieceType.SEPRATEUR_NORMAL;
		switch (axe) {
		case YAXIS:
			ajouterPiece(new Separator(), type, "Separateur", null, "@Parent.li@", E, p, E, E + " + " + pos, z);
			break;
		case ZAXIS:
			ajouterPiece(new Separator(), type, "Separateur", null, "@Parent.li@", "@Parent.hi@", E, E, E,
					zi + " + " + pos);
			break;
		default:
			ajouterPiece(new Separator(), type, "Separateur", null, E, "@Parent.hi@", p, E + " + " + pos, E, z);
		}
	}

	/**
	 * Les portes devant le caisson : une porte jusqu'a PORT_MAX_LONGEUR, deux au-dela ; les portes francaises sont
	 * tenues par des charnieres, les coulissantes glissent sur deux plans.
	 */
	private void construirePortes() throws DesignException, GeometricEngineException {
		Materiaux materiau = getFacadeMaterial() != null ? getFacadeMaterial() : getBasematerial();
		String ep = "" + materiau.getEpaisseur();
		List<Piece2D> portes = new ArrayList<>();
		// Up to PORT_MAX_LONGEUR there is a single door, whatever porttype, sliding included.
		if (getLongeurext() <= getConstraintsparam().getPORT_MAX_LONGEUR()) {
			portes.add(ajouterPiece(new Piece2D(), PieceType.PORTE, "Porte", materiau, "@Parent.l@ - " + JEU_PORTE,
					"@Parent.h@ - " + JEU_PORTE, ep, JEU_PORTE + "/2", JEU_PORTE + "/2", "@Parent.p@"));
		} else if (porttype == PortType.COULISSANTE) {
			// The left sliding door sits one door thickness in front of the right one.
			portes.add(ajouterPiece(new Piece2D(), PieceType.PORTE_GAUCHE, "Porte gauche", materiau, "@Parent.l@/2",
					"@Parent.h@ - " + JEU_PORTE, ep, "0", JEU_PORTE + "/2", "@Parent.p@ + " + ep));
			portes.add(ajouterPiece(new Piece2D(), PieceType.PORTE_DROITE, "Porte droite", materiau, "@Parent.l@/2",
					"@Parent.h@ - " + JEU_PORTE, ep, "@Parent.l@/2", JEU_PORTE + "/2", "@Parent.p@"));
		} else {
			// With l 1000 and a gap of 4, each hinged door is 496 wide, at x 2 and 502. That
			// leaves 4 mm between the doors and 2 mm at each edge.
			String l = "(@Parent.l@ - 2*" + JEU_PORTE + ")/2";
			portes.add(ajouterPiece(new Piece2D(), PieceType.PORTE_GAUCHE, "Porte gauche", materiau, l,
					"@Parent.h@ - " + JEU_PORTE, ep, JEU_PORTE + "/2", JEU_PORTE + "/2", "@Parent.p@"));
			portes.add(ajouterPiece(new Piece2D(), PieceType.PORTE_DROITE, "Porte droite", materiau, l,
					"@Parent.h@ - " + JEU_PORTE, ep, "@Parent.l@/2 + " + JEU_PORTE + "/2", JEU_PORTE + "/2",
					"@Parent.p@"));
		}
		for (Piece2D porte : portes) {
			// Only FRANCAISE doors get hinges, one top and one bottom each, so two or four per
			// caisson.
			if (porttype == PortType.FRANCAISE) {
				for (CharniereType type : new CharniereType[] { CharniereType.HAUT, CharniereType.BAS }) {
					Charniere charniere = new Charniere(porte, type);
					// With all equations null, the hinge gets no equations from here.
					ajouterElement(charniere, "Charniere " + type + " " + porte.getName(), null, null, null, null,
							null, null);
					charniere.createSubElements();
				}
			}
		}
	}

	/**
	 * Ajoute un panneau construit au caisson avec son type, son materiau (a defaut le materiau principal) et ses
	 * equations de dimensions et de position.
	 */
	protected Piece2D ajouterPiece(Piece2D piece, PieceType type, String name, Materiaux materiau, String l, String h,
			String p, String x, String y, String z) throws DesignException, GeometricEngineException {
		piece.setPiecetype(type);
		piece.setMaterial(materiau);
		ajouterElement(piece, name, l, h, p, x, y, z);
		// Recalculated at once so its sizes are known to what is built next; updateInterieur, for
		// one, reads the back's.
		piece.recalculate();
		return piece;
	}

	/** ajoute un element construit, ses equations (les null sont omises) et ses materiaux */
	protected DesignObject3D ajouterElement(DesignObject3D element, String name, String l, String h, String p,
			String x, String y, String z) throws DesignException, GeometricEngineException {
		element.setName(name);
		element.setBasematerial(getBasematerial());
		element.setBackmaterial(getBackmaterial());
		element.setFacadeMaterial(getFacadeMaterial());
		setEquations(element, l, h, p, x, y, z);
		addElement(element);
		// Tracked so the next rebuild removes it; only elements added through here are.
		souselements.add(element);
		return element;
	}

	/**
	 * Les equations de dimensions et de position d'un element ({@code @this.l@ h p posx posy posz}) ; une
	 * expression null laisse la valeur actuelle.
	 */
	static void setEquations(DesignObject3D element, String l, String h, String p, String x, String y, String z) {
		String[] keys = { "@this.l@", "@this.h@", "@this.p@", "@this.posx@", "@this.posy@", "@this.posz@" };
		String[] exprs = { l, h, p, x, y, z };
		// Any equation the element had before is dropped, edited ones included.
		element.systemesequations.clear();
		for (int i = 0; i < keys.length; i++)
			if (exprs[i] != null)
				element.systemesequations.add(new Couple<String, String>(keys[i], exprs[i]));
	}

	/**
	 * Prend les materiaux du parent, sauf ceux qui sont propres au caisson (materiaux "free").
	 */
	public void updateMaterialFromParent(DesignObject3D parent) {
		if (parent == null)
			return;
		// A null material on the parent never overwrites.
		if (!isBasematerialfree() && parent.getBasematerial() != null)
			setBasematerial(parent.getBasematerial());
		if (!isBackmaterialfree() && parent.getBackmaterial() != null)
			setBackmaterial(parent.getBackmaterial());
		if (!isFacadematerialfree() && parent.getFacadeMaterial() != null)
			setFacadeMaterial(parent.getFacadeMaterial());
	}

	/**
	 * Le caisson suit la hauteur et la profondeur de son parent (sauf dimension "free") et le type de porte d'un
	 * dressing, puis reconstruit son contenu.
	 */
	public void propagateUpdateToChildrens(DesignObject3D parent) throws DesignException {
		if (parent != null) {
			// The length is never taken from the parent, and the rebuild runs even with a null
			// parent.
			if (!isHauteurextfree())
				setHauteurext(parent.getHauteurext());
			if (!isProfondeurextfree())
				setProfondeurext(parent.getProfondeurext());
			if (parent instanceof Dressing && ((Dressing) parent).getPorttype() != null)
				setPorttype(((Dressing) parent).getPorttype());
		}
		createSubElements();
	}

	@Override
	public DesignObject3D copy(DesignObject3D object)
			throws DesignException, GeometricEngineException, CloneNotSupportedException {
		super.copy(object);
		if (object instanceof Caisson) {
			Caisson caisson = (Caisson) object;
			caisson.setEtagefixinclude(etagefixinclude);
			caisson.setEtagefixposition(etagefixposition);
			caisson.setPortinclude(portinclude);
			caisson.setEtagemobilebascount(etagemobilebascount);
			caisson.setPorttype(porttype);
			caisson.setDostype(dostype);
			caisson.setWithseprator(withseprator);
			caisson.setSepratortransversal(sepratortransversal);
			caisson.setSeprationaxe(seprationaxe);
			caisson.setSepPosRefType(sepPosRefType);
			caisson.setPositionCalculationtype(positionCalculationtype);
			caisson.setSeparationposition(separationposition);
			caisson.setSepRetrait(sepRetrait);
			caisson.setSepretraitderiere(sepretraitderiere);
			// The copy's built elements are matched by child index, so both child lists must be in
			// the same order; the loop stops at the shorter list.
			caisson.souselements.clear();
			for (int i = 0; i < getChilds().size() && i < caisson.getChilds().size(); i++)
				if (souselements.contains(getChilds().get(i)))
					caisson.souselements.add(caisson.getChilds().get(i));
		}
		return object;
	}

	@Override
	public String printDescription() {
		String s = " Caisson " + getName() + " [" + getCaissonMontageType() + ", " + dostype + "]\n";
		s = s + " Longeur externe " + getLongeurext() + " mm \n";
		s = s + " Hauteur externe " + getHauteurext() + " mm \n";
		s = s + " Profondeur externe " + getProfondeurext() + " mm \n";
		s = s + " Position " + getXpos() + " , " + getYpos() + " , " + getZpos() + " mm \n";
		for (DesignObject3D child : getChilds())
			s = s + child.printDescription();
		return s;
	}

	// ------------------------------------------------------------ reglages

	public boolean isEtagefixinclude() {
		return etagefixinclude;
	}

	public void setEtagefixinclude(boolean etagefixinclude) {
		boolean oldValue = this.etagefixinclude;
		this.etagefixinclude = etagefixinclude;
		firePropertyChange("etagefixinclude", oldValue, etagefixinclude);
	}

	public double getEtagefixposition() {
		return etagefixposition;
	}

	public void setEtagefixposition(double etagefixposition) {
		double oldValue = this.etagefixposition;
		this.etagefixposition = etagefixposition;
		firePropertyChange("etagefixposition", oldValue, etagefixposition);
	}

	public boolean isPortinclude() {
		return portinclude;
	}

	public void setPortinclude(boolean portinclude) {
		boolean oldValue = this.portinclude;
		this.portinclude = portinclude;
		firePropertyChange("portinclude", oldValue, portinclude);
	}

	public int getEtagemobilebascount() {
		return etagemobilebascount;
	}

	public void setEtagemobilebascount(int etagemobilebascount) {
		int oldValue = this.etagemobilebascount;
		this.etagemobilebascount = etagemobilebascount;
		firePropertyChange("etagemobilebascount", oldValue, etagemobilebascount);
	}

	public PortType getPorttype() {
		return porttype;
	}

	public void setPorttype(PortType porttype) {
		PortType oldValue = this.porttype;
		this.porttype = porttype;
		firePropertyChange("porttype", oldValue, porttype);
	}

	public DosType getDostype() {
		return dostype;
	}

	public void setDostype(DosType dostype) {
		DosType oldValue = this.dostype;
		this.dostype = dostype;
		firePropertyChange("dostype", oldValue, dostype);
	}

	public boolean isWithseprator() {
		return withseprator;
	}

	public void setWithseprator(boolean withseprator) {
		boolean oldValue = this.withseprator;
		this.withseprator = withseprator;
		firePropertyChange("withseprator", oldValue, withseprator);
	}

	public boolean isSepratortransversal() {
		return sepratortransversal;
	}

	public void setSepratortransversal(boolean sepratortransversal) {
		boolean oldValue = this.sepratortransversal;
		this.sepratortransversal = sepratortransversal;
		firePropertyChange("sepratortransversal", oldValue, sepratortransversal);
	}

	public SeprationAxe getSeprationaxe() {
		return seprationaxe;
	}

	public void setSeprationaxe(SeprationAxe seprationaxe) {
		SeprationAxe oldValue = this.seprationaxe;
		this.seprationaxe = seprationaxe;
		firePropertyChange("seprationaxe", oldValue, seprationaxe);
	}

	public PositionReferenceType getSepPosRefType() {
		return sepPosRefType;
	}

	public void setSepPosRefType(PositionReferenceType sepPosRefType) {
		PositionReferenceType oldValue = this.sepPosRefType;
		this.sepPosRefType = sepPosRefType;
		firePropertyChange("sepPosRefType", oldValue, sepPosRefType);
	}

	public PositionCalculationType getPositionCalculationtype() {
		return positionCalculationtype;
	}

	public void setPositionCalculationtype(PositionCalculationType positionCalculationtype) {
		PositionCalculationType oldValue = this.positionCalculationtype;
		this.positionCalculationtype = positionCalculationtype;
		firePropertyChange("positionCalculationtype", oldValue, positionCalculationtype);
	}

	public double getSeparationposition() {
		return separationposition;
	}

	public void setSeparationposition(double separationposition) {
		double oldValue = this.separationposition;
		this.separationposition = separationposition;
		firePropertyChange("separationposition", oldValue, separationposition);
	}

	public double getSepRetrait() {
		return sepRetrait;
	}

	public void setSepRetrait(double sepRetrait) {
		double oldValue = this.sepRetrait;
		this.sepRetrait = sepRetrait;
		firePropertyChange("sepRetrait", oldValue, sepRetrait);
	}

	public double getSepretraitderiere() {
		return sepretraitderiere;
	}

	public void setSepretraitderiere(double sepretraitderiere) {
		double oldValue = this.sepretraitderiere;
		this.sepretraitderiere = sepretraitderiere;
		firePropertyChange("sepretraitderiere", oldValue, sepretraitderiere);
	}
}
