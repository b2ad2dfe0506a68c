package dressing.controller;

import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Space3D;
import dressing.model.Tirroir;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.TirroirType;

import java.util.ArrayList;
import java.util.List;

/**
 * Createur des N tiroirs d'une zone (ou d'un caisson) : empiles depuis le bas de l'interieur, chacun a sa hauteur
 * (par defaut la hauteur interieure partagee en N). Les coulisses des tiroirs METABOX et TENDENBOX sont posees sur
 * les cotes du caisson ; celles de l'apercu precedent en sont retirees a chaque create().
 */
public class TiroireCreator extends ElementCreator {

	protected TirroirType tirroirType = TirroirType.CLASSIC;
	protected List<Double> hauteurs = new ArrayList<>();
	protected List<DesignObject3D> tiroirList = new ArrayList<>();

	public TiroireCreator() {
		name = "Tiroir";
		remplir();
	}

	@Override
	public void create() throws DesignException, GeometricEngineException {
		Space3D volume = parentRequired();
		retirerCoulisses(tiroirList);
		tiroirList = new ArrayList<>();
		if (nombre < 1)
			throw new DesignException("Le nombre de tiroirs doit etre au moins 1");
		double total = 0;
		for (int i = 0; i < nombre; i++)
			total += hauteurs.get(i);
		if (total > volume.getHauteurint())
			throw new DesignException("Les tiroirs (" + total + " mm) depassent la hauteur interieure de "
					+ volume.getName() + " (" + volume.getHauteurint() + " mm)");
		tiroirList = empiler(volume, nombre, tirroirType, name, hauteurs);
	}

	/**
	 * Construit n tiroirs dans le volume, du bas de son interieur vers le haut, aux hauteurs donnees ; un tiroir
	 * refuse (trop bas, sans caisson pour ses coulisses) leve DesignException apres avoir retire les coulisses deja
	 * posees.
	 */
	static List<DesignObject3D> empiler(Space3D volume, int n, TirroirType type, String name, List<Double> hauteurs)
			throws DesignException {
		List<DesignObject3D> tiroirs = new ArrayList<>();
		double y = (volume.getHauteurext() - volume.getHauteurint()) / 2;
		try {
			for (int i = 0; i < n; i++) {
				Tirroir tiroir = new Tirroir(type);
				tiroir.setName(name + " " + (i + 1));
				tiroir.setHauteurext(hauteurs.get(i));
				tiroir.setYpos(y);
				tiroirs.add(tiroir);
				tiroir.setParentdesign(volume);
				tiroir.createSubElements();
				y += hauteurs.get(i);
			}
		} catch (DesignException e) {
			retirerCoulisses(tiroirs);
			throw e;
		}
		return tiroirs;
	}

	/** retire des cotes du caisson les coulisses des tiroirs donnes (apercu d'un assistant annule) */
	public static void retirerCoulisses(List<DesignObject3D> tiroirs) {
		for (DesignObject3D tiroir : tiroirs)
			for (DesignObject3D coulisse : ((Tirroir) tiroir).getSupports())
				if (coulisse.getParentdesign() != null)
					coulisse.getParentdesign().deletechild(coulisse);
	}

	/** la hauteur interieure partagee entre les tiroirs */
	@Override
	protected void remplir() {
		List<Double> liste = new ArrayList<>();
		double h = parent == null ? 0 : Math.floor(parent.getHauteurint() / Math.max(nombre, 1) * 10) / 10;
		for (int i = 0; i < nombre; i++)
			liste.add(h);
		setHauteurs(liste);
	}

	/** les tiroirs construits par le dernier create() */
	public List<DesignObject3D> getTiroirList() {
		return tiroirList;
	}

	public TirroirType getTirroirType() {
		return tirroirType;
	}

	public void setTirroirType(TirroirType tirroirType) {
		TirroirType oldValue = this.tirroirType;
		this.tirroirType = tirroirType;
		firePropertyChange("tirroirType", oldValue, tirroirType);
	}

	public List<Double> getHauteurs() {
		return hauteurs;
	}

	public void setHauteurs(List<Double> hauteurs) {
		List<Double> oldValue = this.hauteurs;
		this.hauteurs = hauteurs;
		firePropertyChange("hauteurs", oldValue, hauteurs);
	}
}
