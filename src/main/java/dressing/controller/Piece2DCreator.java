/*
 * Builds one panel inside the parent volume from settings a wizard page binds to, and keeps it as
 * a preview. create() checks for a parent and calls retirerUsinages() before any validation, then
 * branches on piecetype: back panels go through dos() and separators through separateur(), and
 * both get their type, material and name from nommer(). Panels are placed by string formulas over
 * the parent's dimensions and machining parameters. A separator's offset along its axis is
 * computed here as a number and written into its formula. Every setter fires a property change so
 * the bound page can follow.
 */
package dressing.controller;

import dressing.model.Caisson;
import dressing.model.DesignException;
import dressing.model.Materiaux;
import dressing.model.Piece2D;
import dressing.model.Separator;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.DosType;
import dressing.model.types.PieceType;
import dressing.model.types.PositionCalculationType;
import dressing.model.types.PositionReferenceType;
import dressing.model.types.SeprationAxe;

/**
 * Createur d'un panneau d'un caisson ou d'une zone, suivant son type (que la page deduit de ses choix) : le dos,
 * interieur (dans les rainures des cotes, du haut et du bas) ou exterieur (derriere tout le volume), en materiau du
 * dos ; ou un separateur fixe suivant son axe, a sa position depuis le debut ou la fin de l'interieur (en % de
 * l'interieur disponible, 50 % le centre, ou en mm), traversant le dos ou non, avec ses retraits.
 */
public class Piece2DCreator extends ElementCreator {

	protected PieceType piecetype;
	protected Materiaux material;
	/**
	 * Default for the page only; create() picks interior or exterior back from piecetype, not from
	 * this field.
	 */
	protected DosType dostype = DosType.DOSINTERIEUR;
	protected boolean sepratortransversal;
	/**
	 * XAXIS is also the default branch of separateur(), giving an upright separator of thickness e
	 * across the width.
	 */
	protected SeprationAxe seprationaxe = SeprationAxe.XAXIS;
	protected PositionReferenceType sepPosRefType = PositionReferenceType.DEBUT;
	protected PositionCalculationType positionCalculationType = PositionCalculationType.POURCENT;
	/**
	 * Read as a percentage of the free interior when positionCalculationType is POURCENT, as
	 * millimetres otherwise; 50 % puts the separator in the middle.
	 */
	protected double separationposition = 50;
	protected boolean isSepIsometrique = true;
	/**
	 * sepRetrait only shortens the separator's depth; sepretraitderiere shortens it too and also
	 * shifts its z start by the same amount.
	 */
	protected double sepRetrait;
	protected double sepretraitderiere;
	/**
	 * Replaced only when preview succeeds, so a create() that throws leaves the previous panel
	 * here.
	 */
	protected Piece2D piece2DInstance;

	public Piece2DCreator() {
	}

	@Override
	public void create() throws DesignException, GeometricEngineException {
		parentRequired();
		// Runs before the checks below, so even a create() that then fails has already called it.
		retirerUsinages();
		if (piecetype == null)
			throw new DesignException("Choisissez le type du panneau");
		if (getMaterial() == null)
			throw new DesignException("Choisissez le materiau du panneau");
		// Grooves from rainurerDos are added only for DOS_INTERIEUR when a Caisson is found for
		// the parent; other back types get none.
		if (piecetype.isBack()) {
			piece2DInstance = preview(dos());
			Caisson caisson = Caisson.caissonDe(parent);
			if (piecetype == PieceType.DOS_INTERIEUR && caisson != null)
				usinages.addAll(caisson.rainurerDos(piece2DInstance));
		} else if (piecetype == PieceType.SEPRATEUR_NORMAL || piecetype == PieceType.SEPRATEUR_TRANSVERSANT)
			piece2DInstance = preview(separateur());
		else
			throw new DesignException("Type de panneau non supporte : " + piecetype);
	}

	private Piece2D dos() {
		Piece2D dos = new Piece2D();
		nommer(dos, "Dos");
		// The material thickness concatenated as text, such as "18.0", becomes the panel's depth
		// formula.
		String p = "" + getMaterial().getEpaisseur();
		if (piecetype == PieceType.DOS_EXTERIRUR) {
			equations(dos, "@Parent.l@", "@Parent.h@", p, "0", "0", "0");
		} else {
			// The interior back reaches into the grooves on both sides: with li = 564, groove
			// depth 8 and play 1 it is 564 + 16 - 1 = 579 long and starts 7.5 before the interior
			// X, leaving 0.5 of play at each groove bottom.
			String prof = " + 2*@usin.dosRainureProf@ - @usin.jeurainuredos@";
			String retrait = " - @usin.dosRainureProf@ + @usin.jeurainuredos@/2";
			equations(dos, "@Parent.li@" + prof, "@Parent.hi@" + prof, p, X_INT + retrait, Y_INT + retrait,
					"@usin.dosRainurePositionOffset@");
		}
		return dos;
	}

	private Piece2D separateur() throws DesignException {
		double e = getMaterial().getEpaisseur();
		// Interior size along the chosen axis: X uses the interior length, Y the interior height,
		// and any other axis the interior depth.
		double taille = seprationaxe == SeprationAxe.XAXIS ? parent.getLongeurint()
				: seprationaxe == SeprationAxe.YAXIS ? parent.getHauteurint() : parent.getProfondeurint();
		// Free travel for the separator's near face: the interior minus its own thickness, so 0
		// puts it against the start and dispo against the end.
		double dispo = taille - e;
		double pos = separationposition;
		if (positionCalculationType == PositionCalculationType.POURCENT) {
			// Percent bounds are exclusive, so 0 % and 100 % are refused; interior 800, thickness
			// 18 and 50 % give 782 * 0.5 = 391, leaving 391 mm on each side.
			if (pos <= 0 || pos >= 100)
				throw new DesignException("La position du separateur (" + pos + " %) doit etre entre 0 et 100 %");
			pos = dispo * pos / 100;
		} else if (pos < 0 || pos > dispo) {
			throw new DesignException("La position du separateur (" + pos + " mm) doit etre entre 0 et " + dispo + " mm");
		}
		// Measuring from the end mirrors the offset: 100 mm from the end with dispo 782 becomes
		// 682 from the start.
		if (sepPosRefType == PositionReferenceType.FIN)
			pos = dispo - pos;
		double retraits = sepRetrait + sepretraitderiere;
		// A transversal separator starts at z = sepretraitderiere from the parent origin and spans
		// the outer depth; a normal one starts that far past Z_INT and spans the interior depth.
		String z = sepratortransversal ? "" + sepretraitderiere : Z_INT + " + " + sepretraitderiere;
		String p = (sepratortransversal ? "@Parent.p@" : "@Parent.pi@") + " - " + retraits;
		// Checked for every axis; the combined retreats must leave a positive depth, e.g. an
		// interior depth of 560 with retreats of 20 and 10 gives 530.
		if (retraits >= (sepratortransversal ? parent.getProfondeurext() : parent.getProfondeurint()))
			throw new DesignException("Les retraits du separateur (" + retraits + " mm) depassent sa profondeur");
		Separator separateur = new Separator();
		nommer(separateur, "Separateur");
		switch (seprationaxe) {
		case YAXIS:
			equations(separateur, "@Parent.li@", "" + e, p, X_INT, Y_INT + " + " + pos, z);
			break;
		// A ZAXIS separator spans the full interior length and height, is placed by pos in depth,
		// and uses neither p nor z.
		case ZAXIS:
			equations(separateur, "@Parent.li@", "@Parent.hi@", "" + e, X_INT, Y_INT, Z_INT + " + " + pos);
			break;
		default:
			equations(separateur, "" + e, "@Parent.hi@", p, X_INT + " + " + pos, Y_INT, z);
		}
		return separateur;
	}

	private void nommer(Piece2D piece, String defaut) {
		piece.setPiecetype(piecetype);
		piece.setMaterial(getMaterial());
		// A null or empty name falls back to "Dos" or "Separateur".
		piece.setName(name == null || name.isEmpty() ? defaut : name);
	}

	/** le panneau construit par le dernier create() */
	public Piece2D getPiece2DInstance() {
		return piece2DInstance;
	}

	public PieceType getPiecetype() {
		return piecetype;
	}

	public void setPiecetype(PieceType piecetype) {
		PieceType oldValue = this.piecetype;
		this.piecetype = piecetype;
		firePropertyChange("piecetype", oldValue, piecetype);
	}

	/** le materiau choisi, a defaut celui du volume : son materiau du dos pour un dos, le principal sinon */
	public Materiaux getMaterial() {
		// An explicit choice wins; with no choice and no parent the result is null, which create()
		// reports as a missing material.
		if (material != null || parent == null)
			return material;
		// Follows piecetype, so changing the type can change the effective material although
		// setPiecetype fires only a piecetype event.
		return piecetype != null && piecetype.isBack() ? parent.getBackmaterial() : parent.getBasematerial();
	}

	public void setMaterial(Materiaux material) {
		Materiaux oldValue = this.material;
		this.material = material;
		firePropertyChange("material", oldValue, material);
	}

	public DosType getDostype() {
		return dostype;
	}

	public void setDostype(DosType dostype) {
		DosType oldValue = this.dostype;
		this.dostype = dostype;
		firePropertyChange("dostype", oldValue, dostype);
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

	public PositionCalculationType getPositionCalculationType() {
		return positionCalculationType;
	}

	public void setPositionCalculationType(PositionCalculationType positionCalculationType) {
		PositionCalculationType oldValue = this.positionCalculationType;
		this.positionCalculationType = positionCalculationType;
		firePropertyChange("positionCalculationType", oldValue, positionCalculationType);
	}

	public double getSeparationposition() {
		return separationposition;
	}

	public void setSeparationposition(double separationposition) {
		double oldValue = this.separationposition;
		this.separationposition = separationposition;
		firePropertyChange("separationposition", oldValue, separationposition);
	}

	/** separateur au centre (50 %) ; l'evenement "isSepIsometrique" fait passer la page en % ou en mm */
	public boolean isSepIsometrique() {
		return isSepIsometrique;
	}

	public void setSepIsometrique(boolean isSepIsometrique) {
		boolean oldValue = this.isSepIsometrique;
		this.isSepIsometrique = isSepIsometrique;
		firePropertyChange("isSepIsometrique", oldValue, isSepIsometrique);
		// isSepnotisometrique has no field of its own, so its change is fired here with the
		// negated old and new values.
		firePropertyChange("sepnotisometrique", !oldValue, !isSepIsometrique);
	}

	/** la position se saisit quand le separateur n'est pas au centre */
	public boolean isSepnotisometrique() {
		return !isSepIsometrique;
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
