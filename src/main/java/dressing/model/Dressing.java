package dressing.model;

import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.DosType;
import dressing.model.types.PortType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Un dressing : des caissons cote a cote sur toute sa longueur, de sa hauteur et de sa profondeur. L'interieur
 * d'un dressing est son exterieur (il n'a pas de panneaux propres).
 */
public class Dressing extends Space3D {

	private static final long serialVersionUID = 1L;

	PortType porttype = PortType.FRANCAISE;
	/** nombre de caissons ; 0 : un caisson par largeur de deux portes (2 x PORT_MAX_LONGEUR) */
	protected int caissoncount;
	protected DosType dostype = DosType.DOSINTERIEUR;
	protected String etage = "";
	protected String appartement = "";

	public Dressing() {
		super();
	}

	@Override
	public boolean canHold(DesignObject3D child) {
		return child instanceof Caisson;
	}

	/**
	 * Divise le dressing en caissons cote a cote de longueurs egales, chacun de la hauteur et de la profondeur du
	 * dressing, avec ses materiaux, son type de porte, de dos et de montage, et construit leurs panneaux. Un nouvel
	 * appel remplace les caissons.
	 */
	public void createSubElements() throws DesignException {
		ConstraintParam c = getConstraintsparam();
		// Checked before the old caissons are removed, so a call that fails here leaves the
		// dressing as it was.
		if (getLongeurext() < c.getMIN_LONGEUR() || getHauteurext() < c.getMIN_HAUTEUR()
				|| getProfondeurext() < c.getMIN_PROFONDEUR())
			throw new DesignException("Les dimensions du dressing " + getName() + " sont inferieures au minimum ("
					+ c.getMIN_LONGEUR() + " x " + c.getMIN_HAUTEUR() + " x " + c.getMIN_PROFONDEUR() + " mm)");
		// A count of 0 or less gives one caisson per two maximum door widths, rounded up. For
		// example, 2500 mm with PORT_MAX_LONGEUR 600 gives ceil(2500 / 1200) = 3 caissons of about
		// 833 mm each.
		int count = caissoncount > 0 ? caissoncount
				: (int) Math.ceil(getLongeurext() / (2 * c.getPORT_MAX_LONGEUR()));
		// Iterates over a copy because deletechild changes the child list.
		for (DesignObject3D child : new ArrayList<>(getChilds()))
			deletechild(child);
		// A dressing has no panels of its own, so its interior is its exterior.
		setLongeurint(getLongeurext());
		setHauteurint(getHauteurext());
		setProfondeurint(getProfondeurext());
		double longeur = getLongeurext() / count;
		try {
			for (int i = 0; i < count; i++) {
				Caisson caisson = new Caisson();
				caisson.setName(getName() + "-C" + (i + 1));
				caisson.setConstraintsparam(getConstraintsparam());
				caisson.setLongeurext(longeur);
				if (getCaissonMontageType() != null)
					caisson.setCaissonMontageType(getCaissonMontageType());
				caisson.setDostype(getDostype());
				caisson.setPorttype(getPorttype());
				caisson.updateMaterialFromParent(this);
				addElement(caisson);
				caisson.propagateUpdateToChildrens(this);
			}
			setUpdatechildsPositions();
		} catch (GeometricEngineException e) {
			throw new DesignException(getName() + " : " + e.getMessage());
		}
	}

	/**
	 * Applique les nouvelles dimensions et materiaux : les caissons dont la longueur n'est pas fixee (longeurextfree faux)
	 * se partagent la longueur restante, chacun suit la hauteur, la profondeur et les materiaux du dressing et
	 * reconstruit ses panneaux, puis ils sont replaces cote a cote.
	 */
	public void update() throws Exception {
		// Caissons whose isLongeurextfree() is true keep their length, which comes off the total;
		// the others split the rest evenly. For example, 3000 mm with one kept 1000 mm caisson and
		// two others gives 1000 mm each.
		List<Caisson> caissons = new ArrayList<>();
		double libre = getLongeurext();
		for (DesignObject3D child : getChilds()) {
			if (child instanceof Caisson) {
				caissons.add((Caisson) child);
				if (child.isLongeurextfree())
					libre -= child.getLongeurext();
			}
		}
		long nonfixes = caissons.stream().filter(cu -> !cu.isLongeurextfree()).count();
		setLongeurint(getLongeurext());
		setHauteurint(getHauteurext());
		setProfondeurint(getProfondeurext());
		for (Caisson caisson : caissons) {
			// When every caisson keeps its length, nonfixes is 0 but this division never runs.
			if (!caisson.isLongeurextfree())
				caisson.setLongeurext(libre / nonfixes);
			caisson.updateMaterialFromParent(this);
			// The first failure marks both the caisson and the dressing, fires project.error and
			// stops, so later caissons are not updated or placed.
			try {
				caisson.propagateUpdateToChildrens(this);
				caisson.setErrorexist(false);
				caisson.setErrormsg("");
			} catch (Exception e) {
				caisson.setErrorexist(true);
				caisson.setErrormsg(e.getMessage());
				setErrorexist(true);
				setErrormsg(e.getMessage());
				firePropertyChange("project.error", null, true);
				throw e;
			}
		}
		setUpdatechildsPositions();
		// Error flags are cleared only once every caisson has rebuilt.
		setErrorexist(false);
		setErrormsg("");
		firePropertyChange("project.recalculate", null, this);
	}

	/**
	 * Replace les volumes enfants cote a cote suivant X, dans l'ordre, depuis l'origine du dressing ; ceux qui sont
	 * a la meme hauteur (ypos) forment une rangee (ex. les meubles hauts d'une cuisine au-dessus des meubles bas).
	 */
	@Override
	public void setUpdatechildsPositions() throws DesignException, GeometricEngineException {
		// Holds the running X end of each row, keyed by the exact ypos value. Widths 600 and 800
		// at ypos 0 go to x 0 and 600, and a caisson at ypos 1400 starts again at 0.
		Map<Double, Double> rangees = new HashMap<>();
		for (DesignObject3D child : getChilds()) {
			if (child instanceof Space3D) {
				double x = rangees.getOrDefault(child.getYpos(), 0.0);
				child.setXpos(x);
				rangees.put(child.getYpos(), x + child.getLongeurext());
			}
		}
	}

	@Override
	public String printDescription() {
		String s = " Dressing " + getName() + "\n";
		s = s + " Longeur externe " + getLongeurext() + " mm \n";
		s = s + " Hauteur externe " + getHauteurext() + " mm \n";
		s = s + " Profondeur externe " + getProfondeurext() + " mm \n";
		s = s + "#################### Les sous elements ########## \n";
		for (DesignObject3D child : getChilds())
			s = s + child.printDescription();
		return s;
	}

	@Override
	public DesignObject3D copy(DesignObject3D object)
			throws DesignException, GeometricEngineException, CloneNotSupportedException {
		super.copy(object);
		if (object instanceof Dressing) {
			Dressing dressing = (Dressing) object;
			dressing.setPorttype(getPorttype());
			dressing.setCaissoncount(caissoncount);
			dressing.setDostype(dostype);
			dressing.setEtage(etage);
			dressing.setAppartement(appartement);
		}
		return object;
	}

	public PortType getPorttype() {
		return porttype;
	}

	public void setPorttype(PortType porttype) {
		PortType oldValue = this.porttype;
		this.porttype = porttype;
		firePropertyChange("porttype", oldValue, porttype);
	}

	public int getCaissoncount() {
		return caissoncount;
	}

	public void setCaissoncount(int caissoncount) {
		int oldValue = this.caissoncount;
		this.caissoncount = caissoncount;
		firePropertyChange("caissoncount", oldValue, caissoncount);
	}

	public DosType getDostype() {
		return dostype;
	}

	public void setDostype(DosType dostype) {
		DosType oldValue = this.dostype;
		this.dostype = dostype;
		firePropertyChange("dostype", oldValue, dostype);
	}

	public String getEtage() {
		return etage;
	}

	public void setEtage(String etage) {
		String oldValue = this.etage;
		this.etage = etage;
		firePropertyChange("etage", oldValue, etage);
	}

	public String getAppartement() {
		return appartement;
	}

	public void setAppartement(String appartement) {
		String oldValue = this.appartement;
		this.appartement = appartement;
		firePropertyChange("appartement", oldValue, appartement);
	}
}
