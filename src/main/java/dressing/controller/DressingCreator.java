/*
 * Holds the new-dressing wizard's properties as a bean and, in create(), builds a new Dressing
 * from them. fill copies the name, address, dimensions, materials and door type, and
 * CuisineCreator reuses it for a Cuisine. The dressing is then split into caissons, and each
 * caisson gets the door, fixed-separator and setback settings before building its own parts. Every
 * setter reports old and new values through DesignCreator's PropertyChangeSupport, which sends
 * nothing when the two are equal and non-null; setSeparatorisometrique also reports the derived
 * "sepnotisometrique".
 */
package dressing.controller;

import dressing.model.Caisson;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Dressing;
import dressing.model.Materiaux;
import dressing.model.Project3D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.CaissonMontageType;
import dressing.model.types.DosType;
import dressing.model.types.PortType;
import dressing.model.types.PositionCalculationType;
import dressing.model.types.PositionReferenceType;
import dressing.model.types.SeprationAxe;

/**
 * Createur d'un dressing (assistant "Nouveau dressing") : nom, etage, appartement, materiaux et dimensions
 * exterieures (page 1), puis caissons, portes, dos, montage et separateur fixe (page 2).
 */
public class DressingCreator extends DesignCreator {

	/**
	 * Stored and announced for the wizard, but create() never reads it, so the dressing is not
	 * attached to the project here.
	 */
	protected Project3D parent;
	/**
	 * Replaced only when create() reaches its last line, so a create() that throws keeps the
	 * previous preview.
	 */
	protected Dressing dressingInstance;

	protected String etage = "";
	protected String appartement = "";
	protected Materiaux basematerial;
	protected Materiaux backmaterial;
	protected PortType porttype = PortType.FRANCAISE;

	/** 0 : le dressing choisit (un caisson par largeur de deux portes) */
	protected int caissoncount;
	protected DosType dostype = DosType.DOSINTERIEUR;
	protected CaissonMontageType caissonMontageType = CaissonMontageType.CAISSON_MONTAGE_L;
	protected boolean withporte;
	protected boolean withseprator;
	protected boolean sepratortransversal;
	protected SeprationAxe seprationaxe = SeprationAxe.XAXIS;
	protected PositionReferenceType sepPosRefType = PositionReferenceType.DEBUT;
	/**
	 * With the default POURCENT calculation, 50 puts the separator halfway. create() ignores this
	 * value and the calculation type when separatorisometrique is set.
	 */
	protected double separationposition = 50;
	protected PositionCalculationType positionCalculationtype = PositionCalculationType.POURCENT;
	protected boolean separatorisometrique;
	/**
	 * Both setbacks are copied unchanged to every caisson; no range is checked here.
	 */
	protected double sepRetrait;
	protected double sepretraitderiere;

	public DressingCreator() {
	}

	/**
	 * Un nouveau dressing divise en caissoncount caissons (type de dos et de montage), puis chaque caisson reprend
	 * ses portes et son separateur fixe (a 50% s'il est isometrique).
	 */
	@Override
	public void create() throws DesignException, GeometricEngineException {
		// A new object on each call, so repeated previews never modify an earlier dressing.
		Dressing dressing = new Dressing();
		fill(dressing);
		// Count, back type and mounting type are set before createSubElements, which builds the
		// caissons from them.
		dressing.setCaissoncount(caissoncount);
		dressing.setDostype(dostype);
		dressing.setCaissonMontageType(caissonMontageType);
		dressing.createSubElements();
		// Relies on each child built by Dressing.createSubElements being a Caisson; any other
		// child type makes the cast throw ClassCastException.
		for (DesignObject3D child : dressing.getChilds()) {
			Caisson caisson = (Caisson) child;
			caisson.setPortinclude(withporte);
			caisson.setWithseprator(withseprator);
			caisson.setSepratortransversal(sepratortransversal);
			caisson.setSeprationaxe(seprationaxe);
			caisson.setSepPosRefType(sepPosRefType);
			// Example: separatorisometrique true with separationposition 30 and any calculation
			// type gives each caisson 50 with POURCENT, the middle.
			caisson.setSeparationposition(separatorisometrique ? 50 : separationposition);
			caisson.setPositionCalculationtype(
					separatorisometrique ? PositionCalculationType.POURCENT : positionCalculationtype);
			caisson.setSepRetrait(sepRetrait);
			caisson.setSepretraitderiere(sepretraitderiere);
			// Runs after all the setters above so the caisson builds its doors and separator from
			// these values and not from its defaults.
			caisson.createSubElements();
		}
		dressingInstance = dressing;
	}

	/** donne au dressing (ou a la cuisine) le nom, l'adresse, les dimensions, les materiaux et le type de porte */
	protected void fill(Dressing dressing) {
		// Validates nothing and copies null materials as they are; CuisineCreator checks minimum
		// dimensions after calling this.
		dressing.setName(name);
		dressing.setEtage(etage);
		dressing.setAppartement(appartement);
		dressing.setLongeurext(longeur);
		dressing.setHauteurext(hauteur);
		dressing.setProfondeurext(profondeur);
		dressing.setBasematerial(basematerial);
		dressing.setBackmaterial(backmaterial);
		dressing.setPorttype(porttype);
	}

	public Dressing getDressingInstance() {
		return dressingInstance;
	}

	public Project3D getParent() {
		return parent;
	}

	/**
	 * Unlike CaissonCreator.setParent, it copies no height or depth from the parent and does not
	 * return early when the same parent is passed again.
	 */
	public void setParent(Project3D parent) {
		Project3D oldValue = this.parent;
		this.parent = parent;
		firePropertyChange("parent", oldValue, parent);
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

	public Materiaux getBasematerial() {
		return basematerial;
	}

	public void setBasematerial(Materiaux basematerial) {
		Materiaux oldValue = this.basematerial;
		this.basematerial = basematerial;
		firePropertyChange("basematerial", oldValue, basematerial);
	}

	public Materiaux getBackmaterial() {
		return backmaterial;
	}

	public void setBackmaterial(Materiaux backmaterial) {
		Materiaux oldValue = this.backmaterial;
		this.backmaterial = backmaterial;
		firePropertyChange("backmaterial", oldValue, backmaterial);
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

	/**
	 * No check here; 0 and negative values go straight to the Dressing in create().
	 */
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

	public CaissonMontageType getCaissonMontageType() {
		return caissonMontageType;
	}

	public void setCaissonMontageType(CaissonMontageType caissonMontageType) {
		CaissonMontageType oldValue = this.caissonMontageType;
		this.caissonMontageType = caissonMontageType;
		firePropertyChange("caissonMontageType", oldValue, caissonMontageType);
	}

	public boolean isWithporte() {
		return withporte;
	}

	public void setWithporte(boolean withporte) {
		boolean oldValue = this.withporte;
		this.withporte = withporte;
		firePropertyChange("withporte", oldValue, withporte);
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

	public double getSeparationposition() {
		return separationposition;
	}

	public void setSeparationposition(double separationposition) {
		double oldValue = this.separationposition;
		this.separationposition = separationposition;
		firePropertyChange("separationposition", oldValue, separationposition);
	}

	public PositionCalculationType getPositionCalculationtype() {
		return positionCalculationtype;
	}

	public void setPositionCalculationtype(PositionCalculationType positionCalculationtype) {
		PositionCalculationType oldValue = this.positionCalculationtype;
		this.positionCalculationtype = positionCalculationtype;
		firePropertyChange("positionCalculationtype", oldValue, positionCalculationtype);
	}

	public boolean isSeparatorisometrique() {
		return separatorisometrique;
	}

	/** separateur a 50% : la position et son type ne sont plus saisis (sepnotisometrique suit) */
	public void setSeparatorisometrique(boolean separatorisometrique) {
		// Both events are fired so fields bound to either form update. Example: true to false
		// sends separatorisometrique true→false, then sepnotisometrique false→true.
		boolean oldValue = this.separatorisometrique;
		this.separatorisometrique = separatorisometrique;
		firePropertyChange("separatorisometrique", oldValue, separatorisometrique);
		firePropertyChange("sepnotisometrique", !oldValue, !separatorisometrique);
	}

	public boolean isSepnotisometrique() {
		// Derived value with no field of its own, so it can never disagree with
		// separatorisometrique.
		return !separatorisometrique;
	}

	public void setSepnotisometrique(boolean sepnotisometrique) {
		// Delegates so that one field holds the state and both events are still fired.
		setSeparatorisometrique(!sepnotisometrique);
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
