package dressing.controller;

import dressing.model.CaissonCuisine;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.CuisineCaissonType;
import dressing.model.types.TirroirType;

import java.util.ArrayList;
import java.util.List;

/**
 * Createur d'un bloc tiroir de cuisine : un caisson de cuisine Bloc_Tiroir (600 mm de long, de la hauteur et de la
 * profondeur de la cuisine) rempli de N tiroirs de meme hauteur, sur coulisses METABOX par defaut.
 */
public class BlocTirroirCreator extends CaissonCuisineCreator {

	protected int nombre = 3;
	protected TirroirType tirroirType = TirroirType.METABOX;

	public BlocTirroirCreator() {
		name = "Bloc tiroir";
		caissoncuisinetype = CuisineCaissonType.Bloc_Tiroir;
	}

	@Override
	public void create() throws DesignException, GeometricEngineException {
		if (nombre < 1)
			throw new DesignException("Le nombre de tiroirs doit etre au moins 1");
		super.create();
		CaissonCuisine bloc = getCaissonInstance();
		List<Double> hauteurs = new ArrayList<>();
		for (int i = 0; i < nombre; i++)
			hauteurs.add(bloc.getHauteurint() / nombre);
		for (DesignObject3D tiroir : TiroireCreator.empiler(bloc, nombre, tirroirType, "Tiroir", hauteurs))
			bloc.addElement(tiroir);
	}

	/** le bloc construit par le dernier create() */
	public CaissonCuisine getInstance() {
		return getCaissonInstance();
	}

	public int getNombre() {
		return nombre;
	}

	public void setNombre(int nombre) {
		int oldValue = this.nombre;
		this.nombre = nombre;
		firePropertyChange("nombre", oldValue, nombre);
	}

	public TirroirType getTirroirType() {
		return tirroirType;
	}

	public void setTirroirType(TirroirType tirroirType) {
		TirroirType oldValue = this.tirroirType;
		this.tirroirType = tirroirType;
		firePropertyChange("tirroirType", oldValue, tirroirType);
	}
}
