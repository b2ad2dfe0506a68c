/*
 * Holds a groove's position, thickness, length and depth as plain values, with a unit name kept
 * beside them. JAXB can marshal it as the root element OperationRainure.
 */
package Guillotine;

import jakarta.xml.bind.annotation.XmlRootElement;

import modeljtree.MetricUnit;

@XmlRootElement(name = "OperationRainure")
public class OperationRainure extends OperationTree {
	
	private static final long serialVersionUID = 1L;
	double xpos;
	double ypos;
	double epaisseur;
	double longeur;
	double profondeur;

	/**
	 * Only a label for the numbers, which are never converted here. It defaults to the name of
	 * MetricUnit.mm and can be set to any string, including null.
	 */
	private String metricunit = MetricUnit.mm.name();

	public String getMetricunit() {
		return metricunit;
	}

	public void setMetricunit(final String metricunit) {
		this.metricunit = metricunit;
	}

	public double getXpos() {
		return xpos;
	}

	public void setXpos(final double xpos) {
		this.xpos = xpos;
	}

	public double getYpos() {
		return ypos;
	}

	public void setYpos(final double ypos) {
		this.ypos = ypos;
	}

	public double getEpaisseur() {
		return epaisseur;
	}

	public void setEpaisseur(final double epaisseur) {
		this.epaisseur = epaisseur;
	}

	public double getLongeur() {
		return longeur;
	}

	public void setLongeur(final double longeur) {
		this.longeur = longeur;
	}

	public double getProfondeur() {
		return profondeur;
	}

	public void setProfondeur(final double profondeur) {
		this.profondeur = profondeur;
	}

}
