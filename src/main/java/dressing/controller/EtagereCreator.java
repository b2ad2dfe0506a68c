package dressing.controller;

import dressing.model.Caisson;
import dressing.model.ConstraintParam;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Etagere;
import dressing.model.EtagereDistances;
import dressing.model.Space3D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.EtagereReferenceType;
import dressing.model.types.EtagereType;
import dressing.model.types.PieceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Createur des etageres (fixes ou mobiles) d'un caisson ou d'une zone. Elles sont reparties a egale distance sur
 * la hauteur interieure, ou, avec la table des distances, chacune a sa distance (mm) de la precedente, comptee
 * depuis le bas ou le haut de l'interieur. Une etagere fixe doit rester a MIN_POSITION_ETAGERE_FIXE de ses
 * voisines et des bords, une mobile a MIN_ETAGERE_INTER_DISTANCE. Une etagere mobile est posee sur les taquets du
 * caisson (Caisson.ajouterTaquets) ; ceux de l'apercu precedent sont retires a chaque create().
 */
public class EtagereCreator extends ElementCreator {

	static final String E = "@Parent.epaisseurprincipale@";
	static final String JEU = "@usin.jeuEtagereMobile@";

	protected EtagereType etagereType = EtagereType.FIXE;
	protected EtagereReferenceType referenceType = EtagereReferenceType.BAS;
	protected boolean tableDesDistance;
	protected List<EtagereDistances> listDistance = new ArrayList<>();
	protected List<DesignObject3D> etagereList = new ArrayList<>();

	public EtagereCreator() {
		remplir();
	}

	@Override
	public void create() throws DesignException, GeometricEngineException {
		Space3D volume = parentRequired();
		retirerUsinages();
		ConstraintParam c = volume.getConstraintsparam();
		double e = volume.getBasematerial().getEpaisseur();
		double min = etagereType == EtagereType.FIXE ? c.getMIN_POSITION_ETAGERE_FIXE()
				: c.getMIN_ETAGERE_INTER_DISTANCE();
		if (nombre < 1)
			throw new DesignException("Le nombre d'etageres doit etre au moins 1");
		List<Double> distances = distances(volume);
		double cumul = 0;
		for (int i = 0; i < nombre; i++) {
			if (distances.get(i) < min)
				throw new DesignException("La distance de " + listDistance.get(i).getEtagereNom() + " (" + distances.get(i)
						+ " mm) est inferieure au minimum " + min + " mm");
			cumul += distances.get(i);
		}
		double reste = volume.getHauteurint() - cumul - nombre * e;
		if (reste < min)
			throw new DesignException("Les " + nombre + " etageres laissent " + reste + " mm en "
					+ (referenceType == EtagereReferenceType.BAS ? "haut" : "bas") + " de " + volume.getName()
					+ " (minimum " + min + " mm)");
		List<DesignObject3D> etageres = new ArrayList<>();
		cumul = 0;
		for (int i = 0; i < nombre; i++) {
			cumul += distances.get(i);
			String y = referenceType == EtagereReferenceType.HAUT
					? "(@Parent.h@ + @Parent.hi@)/2 - " + cumul + " - " + (i + 1) + "*" + E
					: Y_INT + " + " + cumul + " + " + i + "*" + E;
			Etagere etagere = new Etagere();
			etagere.setName(listDistance.get(i).getEtagereNom());
			if (etagereType == EtagereType.FIXE) {
				etagere.setPiecetype(PieceType.ETAGERE_FIXE);
				equations(etagere, "@Parent.li@", E, "@Parent.pi@", X_INT, y, Z_INT);
			} else {
				etagere.setPiecetype(PieceType.ETAGERE_MOBILE);
				equations(etagere, "@Parent.li@ - 2*" + JEU, E, "@Parent.pi@ - " + JEU, X_INT + " + " + JEU, y, Z_INT);
			}
			etageres.add(preview(etagere));
		}
		etagereList = etageres;
		Caisson caisson = Caisson.caissonDe(parent);
		if (etagereType == EtagereType.MOBILE && caisson != null)
			for (DesignObject3D etagere : etageres)
				usinages.addAll(caisson.ajouterTaquets((Etagere) etagere));
	}

	/** les distances de la table, ou la repartition egale de la hauteur interieure */
	private List<Double> distances(Space3D volume) {
		List<Double> distances = new ArrayList<>();
		double egale = egale(volume);
		for (int i = 0; i < nombre; i++) {
			Double d = i < listDistance.size() ? listDistance.get(i).getEtagereDistance() : null;
			distances.add(tableDesDistance && d != null ? d : egale);
		}
		return distances;
	}

	/** une ligne par etagere, a la distance de la repartition egale */
	@Override
	protected void remplir() {
		List<EtagereDistances> liste = new ArrayList<>();
		double egale = parent != null && parent.getBasematerial() != null ? Math.floor(egale(parent) * 10) / 10 : 0;
		for (int i = 0; i < nombre; i++)
			liste.add(new EtagereDistances("Etagere " + (i + 1), egale));
		setListDistance(liste);
	}

	/** la distance entre les etageres reparties a egale distance sur la hauteur interieure */
	private double egale(Space3D volume) {
		return (volume.getHauteurint() - nombre * volume.getBasematerial().getEpaisseur()) / (nombre + 1);
	}

	/** les etageres construites par le dernier create() */
	public List<DesignObject3D> getEtagereList() {
		return etagereList;
	}

	public EtagereType getEtagereType() {
		return etagereType;
	}

	public void setEtagereType(EtagereType etagereType) {
		EtagereType oldValue = this.etagereType;
		this.etagereType = etagereType;
		firePropertyChange("etagereType", oldValue, etagereType);
	}

	public EtagereReferenceType getReferenceType() {
		return referenceType;
	}

	public void setReferenceType(EtagereReferenceType referenceType) {
		EtagereReferenceType oldValue = this.referenceType;
		this.referenceType = referenceType;
		firePropertyChange("referenceType", oldValue, referenceType);
	}

	public boolean getTableDesDistance() {
		return tableDesDistance;
	}

	public void setTableDesDistance(boolean tableDesDistance) {
		boolean oldValue = this.tableDesDistance;
		this.tableDesDistance = tableDesDistance;
		firePropertyChange("tableDesDistance", oldValue, tableDesDistance);
	}

	public List<EtagereDistances> getListDistance() {
		return listDistance;
	}

	/** la table est modifiee sur place : l'evenement part a chaque appel */
	public void setListDistance(List<EtagereDistances> listDistance) {
		this.listDistance = listDistance;
		firePropertyChange("listDistance", null, listDistance);
	}
}
