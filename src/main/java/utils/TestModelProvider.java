/*
 * Builds a small in-memory list of three materials for tests, exposed through a getter and a
 * setter.
 */
package utils;

import dressing.model.Materiaux;

import java.util.ArrayList;
import java.util.List;

public class TestModelProvider {
	
	public TestModelProvider(){
		
		Materiaux m1 = new Materiaux();
		m1.setEpaisseur(18);
		m1.setName("MDF-18");
		materiallist.add(m1);
		
		m1 =  new Materiaux();
		m1.setEpaisseur(5);
		m1.setName("MDF-5");
		materiallist.add(m1);
		
		m1 =  new Materiaux();
		m1.setEpaisseur(16);
		m1.setName("MDF-16");
		materiallist.add(m1);
	}
	
	/**
	 * Field initializers run before the constructor body, so this list already exists when the
	 * constructor adds to it.
	 */
	private  List<Materiaux> materiallist  = new  ArrayList<Materiaux>();

	public  List<Materiaux> getMateriallist() {
		return materiallist;
	}

	public  void setMateriallist(List<Materiaux> materiallist) {
		this.materiallist = materiallist;
	}
	

	

}
