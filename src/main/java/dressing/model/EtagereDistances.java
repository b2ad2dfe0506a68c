/*
 * Pairs a name with a distance and nothing else. The distance is a boxed Double, so it can be
 * null, and both the constructors and the setters store their values unchanged.
 */
package dressing.model;

public class EtagereDistances {
	
	  String etagereNom;
	  Double etagereDistance;
	  
	  
	public String getEtagereNom() {
		return etagereNom;
	}
	public void setEtagereNom(String etagereNom) {
		this.etagereNom = etagereNom;
	}
	public Double getEtagereDistance() {
		return etagereDistance;
	}
	public void setEtagereDistance(Double etagereDistance) {
		this.etagereDistance = etagereDistance;
	}
	public EtagereDistances(String etagereNom, Double etagereDistance) {
		super();
		this.etagereNom = etagereNom;
		this.etagereDistance = etagereDistance;
	}
	
	
	
	  public EtagereDistances()
	  {
		  
	  }

}
