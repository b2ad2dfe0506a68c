package dressing.controller;

import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Space3D;
import dressing.model.evalutor.Couple;
import dressing.model.evalutor.GeometricEngineException;

import java.util.ArrayList;
import java.util.List;

/**
 * Base des createurs des elements d'un volume (caisson ou zone) : etageres, tiroirs, portes, dos, separateur.
 * L'apercu que create() construit est calcule dans le volume (ses equations {@code @Parent.*@}) sans en etre un
 * enfant ; l'assistant l'y ajoute a la fin.
 */
public abstract class ElementCreator extends DesignCreator {

	/** debut de l'interieur du volume suivant x, y et z (le dos est en z = 0, la facade en z = profondeur) */
	static final String X_INT = "(@Parent.l@ - @Parent.li@)/2";
	static final String Y_INT = "(@Parent.h@ - @Parent.hi@)/2";
	static final String Z_INT = "@Parent.p@ - @Parent.pi@";

	protected Space3D parent;
	/** le nombre d'elements (etageres, tiroirs) */
	protected int nombre = 1;
	/** les usinages que le dernier create() a ajoutes aux panneaux du caisson (trous de taquet, rainures du dos) */
	protected List<DesignObject3D> usinages = new ArrayList<>();

	public Space3D getParent() {
		return parent;
	}

	public void setParent(Space3D parent) {
		Space3D oldValue = this.parent;
		this.parent = parent;
		firePropertyChange("parent", oldValue, parent);
		remplir();
	}

	public int getNombre() {
		return nombre;
	}

	/** un autre nombre d'elements refait leur table */
	public void setNombre(int nombre) {
		int oldValue = this.nombre;
		this.nombre = nombre;
		if (oldValue != nombre)
			remplir();
		firePropertyChange("nombre", oldValue, nombre);
	}

	/** la table des elements (distances, hauteurs) par defaut, pour le parent et le nombre d'elements */
	protected void remplir() {
	}

	/** le volume de l'element, exige par create() */
	protected Space3D parentRequired() throws DesignException {
		if (parent == null)
			throw new DesignException("Selectionnez le caisson ou la zone qui recevra l'element");
		if (parent.getBasematerial() == null)
			throw new DesignException(parent.getName() + " n'a pas de materiau principal");
		return parent;
	}

	/** retire des panneaux les usinages du dernier apercu : a chaque create(), et quand l'assistant est annule */
	public void retirerUsinages() {
		for (DesignObject3D usinage : usinages)
			usinage.getParentdesign().deletechild(usinage);
		usinages.clear();
	}

	/**
	 * Les equations de dimensions et de position ({@code @this.l@ h p posx posy posz}) de l'element ; une
	 * expression null laisse la valeur actuelle.
	 */
	static void equations(DesignObject3D element, String l, String h, String p, String x, String y, String z) {
		String[] keys = { "@this.l@", "@this.h@", "@this.p@", "@this.posx@", "@this.posy@", "@this.posz@" };
		String[] exprs = { l, h, p, x, y, z };
		List<Couple> couples = element.getSystemesequations();
		couples.clear();
		for (int i = 0; i < keys.length; i++)
			if (exprs[i] != null)
				couples.add(new Couple<String, String>(keys[i], exprs[i]));
	}

	/**
	 * Calcule l'element dans le volume sans l'y ajouter : il prend ses materiaux et le volume pour parent de ses
	 * equations.
	 */
	protected <T extends DesignObject3D> T preview(T element) throws DesignException, GeometricEngineException {
		element.setBasematerial(parent.getBasematerial());
		element.setBackmaterial(parent.getBackmaterial());
		element.setFacadeMaterial(parent.getFacadeMaterial());
		element.setParentdesign(parent);
		element.recalculate();
		return element;
	}
}
