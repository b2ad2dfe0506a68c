/*
 * A one-dimensional range from mininter to maxinter with flags marking whether each end is
 * included. It offers a length, a near-zero point test, containment and intersection. None of
 * these methods reads the inclusion flags, and every interval the intersection builds is closed at
 * both ends.
 */
package dressing.model;

public class Intervale {

	double mininter ;
	double maxinter ;

	boolean  ismaxIncluded = false;
	boolean  isminIncluded = false;

	/**
	 * This tolerance applies only to isPoint; the intersection compares endpoints with exact
	 * equality.
	 */
	private static double EPSILON = 0.000001;


	public double getMininter() {
		return mininter;
	}

	public void setMininter(double mininter) {
		this.mininter = mininter;
	}

	public double getMaxinter() {
		return maxinter;
	}

	public void setMaxinter(double maxinter) {
		this.maxinter = maxinter;
	}

	public Intervale(double mininter,boolean  isminIncluded ,	double maxinter ,boolean  ismaxsIncluded) {
		super();
		this.mininter = mininter;
		this.maxinter = maxinter;
		this.ismaxIncluded = ismaxsIncluded;

		this.isminIncluded = isminIncluded;
	}

	public Intervale() {

	}



	@Override
	public String toString() {
		return "Intervale [mininter=" + mininter + ", maxinter=" + maxinter
				+ ", ismaxIncluded=" + ismaxIncluded + ", isminIncluded="
				+ isminIncluded + "]";
	}

	/**
	 * Example: [5, 5.0000005] has a length of 5e-7, which is within EPSILON, so it counts as a
	 * point.
	 */
	public boolean isPoint()
	{
		if ( ( Math.abs( getMaxinter() - getMininter()) )<= EPSILON )
		{
			return true;
		}
		return false;
	}

	public double getlong()
	{
		return Math.abs(  getMaxinter() - getMininter() );
	}

	private boolean contains(int position)
	{
		if ( ( getMininter() <= position ) && (position <=  getMaxinter()))
		{
			return true ;
		}
		return false;

	}


	/**
	 * The ends count as inside, so two equal intervals contain each other.
	 */
	public boolean contains(Intervale inter)
	{

		if (( inter.getMininter() >= getMininter() ) && ( inter.getMaxinter() <= getMaxinter() ) )
		{
			return true ;
		}
		return false;

	}

	private double size()
	{
		return getlong();
	}

	/**
	 * Disjoint ranges give null, and ranges touching at one end give a single-point interval.
	 * Otherwise max is whichever maximum lies inside the other range, and min is whichever minimum
	 * does. Example: [0,10] with [5,20] gives max 10 and min 5, so the result is [5,10]. Touching
	 * case: [0,5] with [5,9] gives [5,5].
	 */
	public Intervale  getintersection(Intervale inter)
	{
		double max = 0;
		double min = 0;


		//no itntersection
		if ( (getMaxinter() < inter.getMininter()) || ( inter.getMaxinter() < getMininter()   ) ){
			return null;
		}else if (getMaxinter() == inter.getMininter()){
			return new Intervale( getMaxinter(),true,getMaxinter(),true);
		}else if (inter.getMaxinter() == getMininter()  ){
			return new Intervale( inter.getMaxinter(),true,inter.getMaxinter(),true);
		}

		if ((getMaxinter() >= inter.getMininter()) && (getMaxinter() <= inter.getMaxinter())  )
		{
			max =getMaxinter() ;

		}else if  ((inter.getMaxinter() >= getMininter()) && (inter.getMaxinter() <= getMaxinter())  )
		{
			max = inter.getMaxinter();
		}



		if ((getMininter() >= inter.getMininter()) && (getMininter() <= inter.getMaxinter())  )
		{
			min =getMininter() ;

		}else if  ((inter.getMininter() >= getMininter()) && (inter.getMininter() <= getMaxinter())  )
		{
			min = inter.getMininter();
		}


		return new Intervale( min,true,max,true);

	}

}
