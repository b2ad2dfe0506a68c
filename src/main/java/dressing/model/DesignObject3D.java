/*
 * Base of the design tree: each element holds its sizes, relative and absolute positions,
 * materials, parameters, parent, mother and children, and reports changes through property change
 * events. recalculate() walks the tree from the top. An element with a parent evaluates its
 * Debitage, lets any free dimension override the formula, and applies the results through
 * updateproperties(); it then recurses into a copy of its children. Relative position setters push
 * new absolute positions down the subtree, so parents must be placed before their children. copy()
 * and clone() duplicate an element with deep-cloned children, and equality is object identity
 * despite the Properties base.
 */
package dressing.model;

import dressing.cam.model.HoleMasterGcodeGenerator;
import dressing.model.debitage.Debitage;
import dressing.model.debitage.DebitageFormulas;
import dressing.model.evalutor.Couple;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.evalutor.Equation;
import dressing.model.types.DesignType;
import dressing.model.types.PieceType;

import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import tech.dranevik.solids.Solide3D;

/**
 * Element de conception 3D : un volume (Space3D), un panneau (Piece2D), un usinage (Usinage) ou un projet.
 * <p>
 * Dimensions en mm : X = longeur, Y = hauteur, Z = profondeur ; ...ext exterieur, ...int interieur.
 * xpos/ypos/zpos sont relatives au parent (parentdesign), XPosABS/YPosABS/ZPosABS absolues.
 * <p>
 * Les dimensions et positions viennent des equations de debitage (getDebitage()) : les formules de
 * l'element (getDebitageFormulas(), plus ses equations systeme getSystemEquation) donnent les cles
 * {@code @this.l@ @this.h@ @this.p@ @this.li@ @this.hi@ @this.pi@ @this.posx@ @this.posy@ @this.posz@} en
 * fonction de {@code @Parent.*@}, {@code @Mother.*@} et des parametres d'usinage {@code @usin.*@} ;
 * GeomtericEngine les resout et updateproperties() les applique. recalculate() le fait pour cet element puis
 * pour ses enfants. Une dimension "free" est fixee par l'utilisateur : sa valeur remplace la formule.
 * <p>
 * Les proprietes (Properties) de l'element sont passees au moteur de script des formules (cles "$..." : fonctions
 * JavaScript, EXIST_EXPRESSION, HAVE_OPPOSITE_EXPRESSION, EXPORTED..., gcode_face/gcode_back).
 */
public abstract class DesignObject3D extends Properties implements Solide3D, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is null after deserialization; firePropertyChange checks for that.
	 */
	protected transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	protected String name = "";
	/**
	 * Random for each new instance, but copy() gives the copy the source's ID, so copies share it.
	 */
	protected UUID ID = UUID.randomUUID();
	protected String designCaissonType = "";
	protected DesignType designType;

	protected double longeurext;
	protected double hauteurext;
	protected double profondeurext;
	protected double longeurint;
	protected double hauteurint;
	protected double profondeurint;

	protected double xpos;
	protected double ypos;
	protected double zpos;
	protected double XPosABS;
	protected double YPosABS;
	protected double ZPosABS;

	/**
	 * When a flag is true, recalculate() feeds the current size into the equations as a manual
	 * value in place of its formula.
	 */
	protected boolean longeurextfree;
	protected boolean hauteurextfree;
	protected boolean profondeurextfree;

	protected Materiaux basematerial;
	protected Materiaux backmaterial;
	protected Materiaux facadeMaterial;
	protected boolean basematerialfree;
	protected boolean backmaterialfree;
	protected boolean facadematerialfree;

	protected DesignObject3D parentdesign;
	/**
	 * Second reference element, set by callers; copy() passes the same reference on.
	 */
	protected DesignObject3D mother;
	protected List<DesignObject3D> childs = new ArrayList<>();
	/**
	 * Transient and not carried over by copy().
	 */
	protected transient Kitchen kitchen;

	/**
	 * Own equations; copy() gives the copy new lists holding the same Couple objects.
	 */
	protected List<Couple> systemesequations = new ArrayList<>();
	protected List<Couple> systemesequationsasparent = new ArrayList<>();
	protected Debitage debitage;
	protected DebitageFormulas formulas;

	protected ArrayList<Parameters> params = new ArrayList<>();
	/**
	 * Null until set; copy() hands the copy the same list object, and likewise for
	 * constraintsparam.
	 */
	protected ArrayList<Parameters> usineparam;
	protected ConstraintParam constraintsparam = new ConstraintParam();

	protected Boolean selected = false;
	/**
	 * When false, firePropertyChange sends nothing, including the child added, child removed and
	 * recalculate events.
	 */
	protected boolean notificationon = true;

	public DesignObject3D() {
		super();
	}

	// ------------------------------------------------------------ Solide3D

	@Override
	public double getXSize() {
		// Solide3D sizes are the exterior sizes, and the positions below are the absolute ones.
		return getLongeurext();
	}

	@Override
	public double getYSize() {
		return getHauteurext();
	}

	@Override
	public double getZSize() {
		return getProfondeurext();
	}

	@Override
	public double getXPosition() {
		return getXPosABS();
	}

	@Override
	public double getYPosition() {
		return getYPosABS();
	}

	@Override
	public double getZPosition() {
		return getZPosABS();
	}

	@Override
	public List getChildren() {
		return getChilds();
	}

	@Override
	public Solide3D getParent() {
		return getParentdesign();
	}

	@Override
	public BufferedImage getImage() {
		// No image, and every element reports itself drawable.
		return null;
	}

	@Override
	public boolean isdrawable() {
		return true;
	}

	@Override
	public Boolean isSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		Boolean oldValue = this.selected;
		this.selected = selected;
		firePropertyChange("selected", oldValue, selected);
	}

	// ------------------------------------------------------------ identite

	public String getName() {
		return name;
	}

	public void setName(String name) {
		String oldValue = this.name;
		this.name = name;
		firePropertyChange("name", oldValue, name);
	}

	public UUID getID() {
		return ID;
	}

	public void setID(UUID iD) {
		UUID oldValue = this.ID;
		ID = iD;
		firePropertyChange("ID", oldValue, iD);
	}

	public String getDesignCaissonType() {
		return designCaissonType;
	}

	public void setDesignCaissonType(String designCaissonType) {
		String oldValue = this.designCaissonType;
		// Null is stored as an empty string, and the event carries the stored value.
		this.designCaissonType = designCaissonType == null ? "" : designCaissonType;
		firePropertyChange("designCaissonType", oldValue, this.designCaissonType);
	}

	public DesignType getDesignType() {
		return designType;
	}

	public void setDesignType(DesignType designType) {
		DesignType oldValue = this.designType;
		this.designType = designType;
		firePropertyChange("designType", oldValue, designType);
	}

	public void setKitchen(Kitchen kitchen) {
		this.kitchen = kitchen;
	}

	public Kitchen getKitchen() {
		return kitchen;
	}

	// ------------------------------------------------------------ dimensions

	public double getLongeurext() {
		return longeurext;
	}

	public void setLongeurext(double longeurext) {
		double oldValue = this.longeurext;
		this.longeurext = longeurext;
		firePropertyChange("longeurext", oldValue, longeurext);
	}

	public double getHauteurext() {
		return hauteurext;
	}

	public void setHauteurext(double hauteurext) {
		double oldValue = this.hauteurext;
		this.hauteurext = hauteurext;
		firePropertyChange("hauteurext", oldValue, hauteurext);
	}

	public double getProfondeurext() {
		return profondeurext;
	}

	public void setProfondeurext(double profondeurext) {
		double oldValue = this.profondeurext;
		this.profondeurext = profondeurext;
		firePropertyChange("profondeurext", oldValue, profondeurext);
	}

	public double getLongeurint() {
		return longeurint;
	}

	public void setLongeurint(double longeurint) {
		double oldValue = this.longeurint;
		this.longeurint = longeurint;
		firePropertyChange("longeurint", oldValue, longeurint);
	}

	public double getHauteurint() {
		return hauteurint;
	}

	public void setHauteurint(double hauteurint) {
		double oldValue = this.hauteurint;
		this.hauteurint = hauteurint;
		firePropertyChange("hauteurint", oldValue, hauteurint);
	}

	public double getProfondeurint() {
		return profondeurint;
	}

	public void setProfondeurint(double profondeurint) {
		double oldValue = this.profondeurint;
		this.profondeurint = profondeurint;
		firePropertyChange("profondeurint", oldValue, profondeurint);
	}

	public boolean isLongeurextfree() {
		return longeurextfree;
	}

	public void setLongeurextfree(boolean longeurextfree) {
		boolean oldValue = this.longeurextfree;
		this.longeurextfree = longeurextfree;
		firePropertyChange("longeurextfree", oldValue, longeurextfree);
	}

	public boolean isHauteurextfree() {
		return hauteurextfree;
	}

	public void setHauteurextfree(boolean hauteurextfree) {
		boolean oldValue = this.hauteurextfree;
		this.hauteurextfree = hauteurextfree;
		firePropertyChange("hauteurextfree", oldValue, hauteurextfree);
	}

	public boolean isProfondeurextfree() {
		return profondeurextfree;
	}

	public void setProfondeurextfree(boolean profondeurextfree) {
		boolean oldValue = this.profondeurextfree;
		this.profondeurextfree = profondeurextfree;
		firePropertyChange("profondeurextfree", oldValue, profondeurextfree);
	}

	// ------------------------------------------------------------ positions

	public double getXpos() {
		return xpos;
	}

	/** position relative au parent ; la position absolue suit (ainsi que celles des enfants). */
	public void setXpos(double xpos) {
		double oldValue = this.xpos;
		this.xpos = xpos;
		// The absolute positions of this element and its whole subtree are updated before the
		// event, so listeners see them; updateproperties() calls the three setters in turn, each
		// recomputing the subtree.
		updateAbsolutePositions();
		firePropertyChange("xpos", oldValue, xpos);
	}

	public double getYpos() {
		return ypos;
	}

	public void setYpos(double ypos) {
		double oldValue = this.ypos;
		this.ypos = ypos;
		updateAbsolutePositions();
		firePropertyChange("ypos", oldValue, ypos);
	}

	public double getZpos() {
		return zpos;
	}

	public void setZpos(double zpos) {
		double oldValue = this.zpos;
		this.zpos = zpos;
		updateAbsolutePositions();
		firePropertyChange("zpos", oldValue, zpos);
	}

	public double getXPosABS() {
		return XPosABS;
	}

	/**
	 * Sets the absolute value alone; xpos and the children keep their values until
	 * transformtoParentCords() or updateAbsolutePositions() reconciles them.
	 */
	public void setXPosABS(double xPosABS) {
		double oldValue = this.XPosABS;
		XPosABS = xPosABS;
		firePropertyChange("XPosABS", oldValue, xPosABS);
	}

	public double getYPosABS() {
		return YPosABS;
	}

	public void setYPosABS(double yPosABS) {
		double oldValue = this.YPosABS;
		YPosABS = yPosABS;
		firePropertyChange("YPosABS", oldValue, yPosABS);
	}

	public double getZPosABS() {
		return ZPosABS;
	}

	public void setZPosABS(double zPosABS) {
		double oldValue = this.ZPosABS;
		ZPosABS = zPosABS;
		firePropertyChange("ZPosABS", oldValue, zPosABS);
	}

	/**
	 * Position absolue = position absolue du parent + position relative ; recursif sur les enfants.
	 */
	protected void updateAbsolutePositions() {
		// Without a parent, the absolute position equals the relative one.
		double px = 0, py = 0, pz = 0;
		if (parentdesign != null) {
			px = parentdesign.getXPosABS();
			py = parentdesign.getYPosABS();
			pz = parentdesign.getZPosABS();
		}
		// Uses the parent's current absolute position, so that must already be up to date: a
		// parent at 100 and xpos 18 give 118, and a child with xpos 5 then gets 123.
		setXPosABS(px + xpos);
		setYPosABS(py + ypos);
		setZPosABS(pz + zpos);
		if (childs != null)
			for (DesignObject3D child : childs)
				child.updateAbsolutePositions();
	}

	/**
	 * Convertit la position absolue en position relative au parent.
	 */
	public void transformtoParentCords() {
		double px = 0, py = 0, pz = 0;
		if (parentdesign != null) {
			px = parentdesign.getXPosABS();
			py = parentdesign.getYPosABS();
			pz = parentdesign.getZPosABS();
		}
		// All three offsets are read before any setter runs, because each setXpos, setYpos or
		// setZpos call rewrites every absolute coordinate from the relative ones; an absolute 250
		// under a parent at 100 gives xpos 150.
		double x = getXPosABS() - px;
		double y = getYPosABS() - py;
		double z = getZPosABS() - pz;
		setXpos(x);
		setYpos(y);
		setZpos(z);
	}

	/**
	 * Intersection de la boite absolue de cet element avec celle d'un autre ; un intervalle est null quand les
	 * boites ne se touchent pas suivant cet axe.
	 */
	public Plan3D getIntersect(DesignObject3D other) {
		// Each box runs from the absolute position over the exterior size on each axis, so both
		// elements need up-to-date absolute positions.
		Intervale x = new Intervale(getXPosABS(), true, getXPosABS() + getLongeurext(), true)
				.getintersection(new Intervale(other.getXPosABS(), true, other.getXPosABS() + other.getLongeurext(), true));
		Intervale y = new Intervale(getYPosABS(), true, getYPosABS() + getHauteurext(), true)
				.getintersection(new Intervale(other.getYPosABS(), true, other.getYPosABS() + other.getHauteurext(), true));
		Intervale z = new Intervale(getZPosABS(), true, getZPosABS() + getProfondeurext(), true)
				.getintersection(new Intervale(other.getZPosABS(), true, other.getZPosABS() + other.getProfondeurext(), true));
		return new Plan3D(x, y, z);
	}

	// ------------------------------------------------------------ materiaux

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

	public Materiaux getFacadeMaterial() {
		return facadeMaterial;
	}

	public void setFacadeMaterial(Materiaux facadeMaterial) {
		Materiaux oldValue = this.facadeMaterial;
		this.facadeMaterial = facadeMaterial;
		firePropertyChange("facadeMaterial", oldValue, facadeMaterial);
	}

	public boolean isBasematerialfree() {
		return basematerialfree;
	}

	public void setBasematerialfree(boolean basematerialfree) {
		boolean oldValue = this.basematerialfree;
		this.basematerialfree = basematerialfree;
		firePropertyChange("basematerialfree", oldValue, basematerialfree);
	}

	public boolean isBackmaterialfree() {
		return backmaterialfree;
	}

	public void setBackmaterialfree(boolean backmaterialfree) {
		boolean oldValue = this.backmaterialfree;
		this.backmaterialfree = backmaterialfree;
		firePropertyChange("backmaterialfree", oldValue, backmaterialfree);
	}

	public boolean isFacadematerialfree() {
		return facadematerialfree;
	}

	public void setFacadematerialfree(boolean facadematerialfree) {
		boolean oldValue = this.facadematerialfree;
		this.facadematerialfree = facadematerialfree;
		firePropertyChange("facadematerialfree", oldValue, facadematerialfree);
	}

	// ------------------------------------------------------------ parametres

	public ArrayList<Parameters> getParams() {
		return params;
	}

	public void setParams(ArrayList<Parameters> params) {
		ArrayList<Parameters> oldValue = this.params;
		this.params = params;
		firePropertyChange("params", oldValue, params);
	}

	/**
	 * Copie les valeurs des parametres donnes dans les parametres de cet element.
	 */
	public void copyParams(ArrayList<Parameters> source) {
		// Builds new Parameters carrying name, code and value, so no Parameters object is shared
		// with the source; a null source leaves an empty list.
		ArrayList<Parameters> copy = new ArrayList<>();
		if (source != null) {
			for (Parameters param : source) {
				Parameters p = new Parameters();
				p.setName(param.getName());
				p.setCode(param.getCode());
				p.setValue(param.getValue());
				copy.add(p);
			}
		}
		setParams(copy);
	}

	/**
	 * Remplit (ou reinitialise) les parametres de cet element depuis les parametres d'usinage du programme
	 * (ModelProvider.getListParam()). Un element qui a ses propres parametres les utilise dans ses formules
	 * et les transmet a ses enfants.
	 */
	public void fillParams() {
		// Replaces whatever parameters the element had.
		copyParams(ModelProvider.getListParam());
	}

	public ArrayList<Parameters> getUsineparam() {
		return usineparam;
	}

	public void setUsineparam(ArrayList<Parameters> usineparam) {
		ArrayList<Parameters> oldValue = this.usineparam;
		this.usineparam = usineparam;
		firePropertyChange("usineparam", oldValue, usineparam);
	}

	public ConstraintParam getConstraintsparam() {
		return constraintsparam;
	}

	public void setConstraintsparam(ConstraintParam constraintsparam) {
		ConstraintParam oldValue = this.constraintsparam;
		this.constraintsparam = constraintsparam;
		firePropertyChange("constraintsparam", oldValue, constraintsparam);
	}

	/** les proprietes de l'element (cles de script, gcode, ...) */
	public Properties getProps() {
		return this;
	}

	public void setProps(Properties props) {
		// Skipped when given itself, since clear() would empty the source before putAll; null just
		// clears all properties.
		if (props != this) {
			clear();
			if (props != null)
				putAll(props);
		}
	}

	// ------------------------------------------------------------ arbre

	public DesignObject3D getParentdesign() {
		return parentdesign;
	}

	public void setParentdesign(DesignObject3D parentdesign) {
		DesignObject3D oldValue = this.parentdesign;
		this.parentdesign = parentdesign;
		// Only the back-link and the absolute positions change here; the parent's child list is
		// maintained by addElement, addChilds and deletechild.
		updateAbsolutePositions();
		firePropertyChange("parentdesign", oldValue, parentdesign);
	}

	/** second element de reference : le dos pour une rainure, le tiroir pour un support ... */
	public DesignObject3D getMother() {
		return mother;
	}

	public void setMother(DesignObject3D mother) {
		DesignObject3D oldValue = this.mother;
		this.mother = mother;
		firePropertyChange("mother", oldValue, mother);
	}

	public List<DesignObject3D> getChilds() {
		if (childs == null)
			childs = new ArrayList<>();
		return childs;
	}

	public void setChilds(List<DesignObject3D> childs) {
		List<DesignObject3D> oldValue = this.childs;
		this.childs = childs;
		firePropertyChange("childs", oldValue, childs);
	}

	/**
	 * Les elements que cet element peut contenir.
	 */
	public boolean canHold(DesignObject3D child) {
		return true;
	}

	/**
	 * Ajoute un enfant : il doit pouvoir etre contenu (canHold) ; il prend cet element pour parent.
	 * Ses dimensions ne sont pas recalculees ici (voir recalculate()).
	 */
	public void addElement(DesignObject3D child) throws DesignException, GeometricEngineException {
		if (child == null)
			throw new DesignException("Impossible d'ajouter un element null dans " + getName());
		if (!canHold(child))
			throw new DesignException(getName() + " ne peut pas contenir " + child.getName() + " ("
					+ child.getClass().getSimpleName() + ")");
		// contains() uses the identity equals below, so adding the same instance twice keeps one
		// entry, while two distinct elements with equal contents are both kept.
		if (!getChilds().contains(child))
			getChilds().add(child);
		// Setting the parent also recomputes the child's absolute positions from this element's.
		child.setParentdesign(this);
		firePropertyChange("project.child.added", null, child);
	}

	public void addChilds(List<DesignObject3D> newchilds) {
		// Unlike addElement, there is no null or canHold check here, and one childs event is fired
		// for the whole batch.
		for (DesignObject3D child : newchilds) {
			if (!getChilds().contains(child))
				getChilds().add(child);
			child.setParentdesign(this);
		}
		firePropertyChange("childs", null, childs);
	}

	public void deletechild(DesignObject3D child) {
		// Events fire only when the child was present; its parent link is cleared only if it still
		// points here, and its absolute positions are left unchanged.
		if (getChilds().remove(child)) {
			if (child.getParentdesign() == this)
				child.parentdesign = null;
			firePropertyChange("project.child.removed", child, null);
		}
	}

	/** tous les panneaux de cet element et de ses sous-elements (liste de debit) */
	public List<Piece2D> getListPieces() {
		List<Piece2D> pieces = new ArrayList<>();
		// Depth first: a panel is listed before the panels nested under it, and the children of
		// panels are searched too.
		for (DesignObject3D child : getChilds()) {
			if (child instanceof Piece2D)
				pieces.add((Piece2D) child);
			pieces.addAll(child.getListPieces());
		}
		return pieces;
	}

	/** les panneaux de cote (gauche/droite) de cet element et de ses sous-elements */
	public List<Piece2D> getListCotes() {
		List<Piece2D> cotes = new ArrayList<>();
		for (Piece2D piece : getListPieces()) {
			PieceType type = piece.getPiecetype();
			// Both the cuisson side types and the COTE types count as sides.
			if (type == PieceType.GAUCHE_CUISSON || type == PieceType.DROITE_CUISSON || type == PieceType.COTE_GAUCHE
					|| type == PieceType.COTE_DROITE)
				cotes.add(piece);
		}
		return cotes;
	}

	/**
	 * Genere le G-code (machine HoleMaster) de chaque panneau : proprietes "gcode_face"/"gcode_back" des panneaux.
	 */
	public void generateElementsGcode() {
		for (Piece2D piece : getListPieces()) {
			// Every panel of the subtree, at any depth, goes to the one shared generator instance.
			HoleMasterGcodeGenerator.getInstance().generateCode(piece);
		}
	}

	/**
	 * Prints relative positions, with each child's description following its parent's in the same
	 * text.
	 */
	public String printDescription() {
		String s = "";
		s = s + " " + getClass().getSimpleName() + " " + getName() + "\n";
		s = s + " Longeur externe " + getLongeurext() + " mm \n";
		s = s + " Hauteur externe " + getHauteurext() + " mm \n";
		s = s + " Profondeur externe " + getProfondeurext() + " mm \n";
		s = s + " Position " + getXpos() + " , " + getYpos() + " , " + getZpos() + " mm \n";
		for (DesignObject3D child : getChilds()) {
			s = s + child.printDescription();
		}
		return s;
	}

	// ------------------------------------------------------------ equations

	public List<Couple> getSystemesequations() {
		return systemesequations;
	}

	public void setSystemesequations(List<Couple> systemesequations) {
		this.systemesequations = systemesequations;
	}

	public List<Couple> getSystemesequationsasparent() {
		return systemesequationsasparent;
	}

	public void setSystemesequationsasparent(List<Couple> systemesequationsasparent) {
		this.systemesequationsasparent = systemesequationsasparent;
	}

	/**
	 * Les equations (cle, expression) propres a cet element, construites depuis sa definition EMF.
	 */
	public List<Couple> getSystemEquation(Object emf) {
		// The base version ignores its argument and returns the live systemesequations list, not a
		// copy.
		return systemesequations;
	}

	/**
	 * Le systeme d'equations de debitage de cet element dans son parent.
	 */
	public Debitage getDebitage() {
		// Created lazily, and re-bound to the current parent and this element on every call, so it
		// follows reparenting.
		if (debitage == null)
			debitage = new Debitage();
		debitage.setParent(getParentdesign());
		debitage.setChild(this);
		return debitage;
	}

	public void setDebitage(Debitage debitage) {
		this.debitage = debitage;
	}

	public DebitageFormulas getDebitageFormulas() {
		if (formulas == null)
			formulas = new DebitageFormulas();
		return formulas;
	}

	/**
	 * Recalcule cet element depuis ses equations dans son parent (un element sans parent garde ses valeurs), puis
	 * recalcule ses enfants. Une dimension "free" (fixee par l'utilisateur) garde sa valeur.
	 *
	 * @throws DesignException          formules impossibles a construire
	 * @throws GeometricEngineException equation qui ne peut pas etre resolue
	 */
	public void recalculate() throws DesignException, GeometricEngineException {
		// A root keeps its own values; only its children are recalculated.
		if (getParentdesign() != null) {
			Debitage deb = getDebitage();
			deb.createupdateDebitage();
			ArrayList<Equation> equations = deb.getEquations();
			// Added after createupdateDebitage, so the manual value replaces the formula; a free
			// length of 600 adds @this.l@ = "600.0".
			if (isLongeurextfree())
				DebitageFormulas.ADDOrUpdateEquation("@this.l@", "" + getLongeurext(), Equation.CALCULATION_MANUAL, equations);
			if (isHauteurextfree())
				DebitageFormulas.ADDOrUpdateEquation("@this.h@", "" + getHauteurext(), Equation.CALCULATION_MANUAL, equations);
			if (isProfondeurextfree())
				DebitageFormulas.ADDOrUpdateEquation("@this.p@", "" + getProfondeurext(), Equation.CALCULATION_MANUAL,
						equations);
			try {
				deb.evaluate();
				updateproperties();
			} catch (GeometricEngineException e) {
				// Only this element's own evaluation is wrapped; each child adds its own name in
				// its own call.
				throw new GeometricEngineException(getName() + " : " + e.getMessage(), e);
			}
		}
		// Iterates over a copy, so a child's recalculate may add or remove siblings; a child that
		// throws stops the remaining siblings and this element's event.
		for (DesignObject3D child : new ArrayList<>(getChilds())) {
			child.recalculate();
		}
		// Fired after the whole subtree is done; with a null old value it is never suppressed as
		// unchanged.
		firePropertyChange("project.recalculate", null, this);
	}

	/**
	 * Applique les equations resolues du debitage ({@code @this.*@}) aux dimensions et positions.
	 */
	protected void updateproperties() throws GeometricEngineException {
		// Nothing to apply before getDebitage() has created the system.
		if (debitage == null)
			return;
		ArrayList<Equation> equations = debitage.getEquations();
		// A key with no equation leaves its value unchanged; dimensions are applied before
		// positions.
		Double value = evaluation("@this.l@", equations);
		if (value != null)
			setLongeurext(value);
		value = evaluation("@this.h@", equations);
		if (value != null)
			setHauteurext(value);
		value = evaluation("@this.p@", equations);
		if (value != null)
			setProfondeurext(value);
		value = evaluation("@this.li@", equations);
		if (value != null)
			setLongeurint(value);
		value = evaluation("@this.hi@", equations);
		if (value != null)
			setHauteurint(value);
		value = evaluation("@this.pi@", equations);
		if (value != null)
			setProfondeurint(value);
		value = evaluation("@this.posx@", equations);
		if (value != null)
			setXpos(value);
		value = evaluation("@this.posy@", equations);
		if (value != null)
			setYpos(value);
		value = evaluation("@this.posz@", equations);
		if (value != null)
			setZpos(value);
	}

	private static Double evaluation(String key, ArrayList<Equation> equations) throws GeometricEngineException {
		Equation eq = Equation.FIND_EQUATION(key, equations);
		if (eq == null)
			return null;
		// An equation that exists but was not solved is an error, not a skip.
		if (!eq.isEvaluated())
			throw new GeometricEngineException(key + " n'est pas evalue : " + eq.getExpr());
		return eq.getEvaluation(null);
	}

	// ------------------------------------------------------------ copie

	/**
	 * Copie l'etat de cet element dans l'element donne et le retourne.
	 */
	public DesignObject3D copy(DesignObject3D object)
			throws DesignException, GeometricEngineException, CloneNotSupportedException {
		// The copy points to the same parent but is not added to that parent's child list.
		object.setParentdesign(getParentdesign());
		object.setMother(getMother());
		object.setUsineparam(getUsineparam());
		object.setConstraintsparam(getConstraintsparam());
		object.copyParams(getParams());
		object.setLongeurext(getLongeurext());
		object.setLongeurextfree(isLongeurextfree());
		object.setProfondeurext(getProfondeurext());
		object.setProfondeurextfree(isProfondeurextfree());
		object.setHauteurext(getHauteurext());
		object.setHauteurextfree(isHauteurextfree());
		object.setLongeurint(getLongeurint());
		object.setProfondeurint(getProfondeurint());
		object.setHauteurint(getHauteurint());
		object.setName(getName());
		object.setDesignType(getDesignType());
		object.setDesignCaissonType(getDesignCaissonType());
		object.setBasematerial(getBasematerial());
		object.setBasematerialfree(isBasematerialfree());
		object.setBackmaterial(getBackmaterial());
		object.setBackmaterialfree(isBackmaterialfree());
		object.setFacadeMaterial(getFacadeMaterial());
		object.setFacadematerialfree(isFacadematerialfree());
		// The relative setters recompute absolute positions from the shared parent, then the
		// source's absolute values are written over them.
		object.setXpos(getXpos());
		object.setYpos(getYpos());
		object.setZpos(getZpos());
		object.setXPosABS(getXPosABS());
		object.setYPosABS(getYPosABS());
		object.setZPosABS(getZPosABS());
		object.setProps(getProps());
		// New lists holding the same Couple objects; the Properties entries were copied through
		// setProps just above.
		object.systemesequations = new ArrayList<>(systemesequations);
		object.systemesequationsasparent = new ArrayList<>(systemesequationsasparent);
		// The copy takes the source's ID in place of its own random one.
		object.setID(getID());
		// Children are deep-copied with clone(), and each copy gets the new object as parent.
		object.getChilds().clear();
		for (DesignObject3D child : getChilds()) {
			DesignObject3D childcopy = child.clone();
			object.getChilds().add(childcopy);
			childcopy.setParentdesign(object);
		}
		return object;
	}

	/**
	 * Une copie de cet element (de sa classe) avec ses enfants.
	 */
	@Override
	public DesignObject3D clone() {
		try {
			// Each subclass needs a no-argument constructor this class can call; otherwise the
			// error is printed and null is returned.
			DesignObject3D object = getClass().getDeclaredConstructor().newInstance();
			return copy(object);
		} catch (ReflectiveOperationException | DesignException | GeometricEngineException
				| CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}

	// ------------------------------------------------------------ identite d'objet (pas celle de la table)

	@Override
	public boolean equals(Object o) {
		// Identity equality overrides the content comparison inherited from Properties, so child
		// lists find and remove the exact instance, and two elements with the same properties stay
		// distinct.
		return this == o;
	}

	@Override
	public int hashCode() {
		// Matches the identity equals.
		return System.identityHashCode(this);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + getName();
	}

	// ------------------------------------------------------------ evenements

	public void setNotificationon(boolean notificationon) {
		this.notificationon = notificationon;
	}

	public boolean isNotificationon() {
		return notificationon;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// PropertyChangeSupport also drops events whose old and new values are equal and non-null,
		// so setting the same name twice notifies only once.
		if (notificationon && propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}
}
