/*
 * Places a corner cut of xdim by ydim at one of four corners of a width by high panel, chosen by
 * coin, and turns it into panel coordinates. Both point methods take the panel size at call time
 * and read the same coin and dimensions. The start point is the cut's corner with the smallest x
 * and y. The interior point is the cut's corner that faces into the panel.
 */
package Guillotine;

import dressing.model.Point3D;

import modeljtree.MetricUnit;

public class OperationCoin extends OperationTree {

	private static final long serialVersionUID = 1L;
	public static final int  COIN1=1 ;
	public static final int  COIN2=2 ;
	public static final int  COIN3=3 ;
	public static final int  COIN4=4 ;
	double xdim;
	double ydim;
	/**
	 * Expected to be one of COIN1 to COIN4. Any other value falls to the last branch of both
	 * methods, the same as COIN4.
	 */
	int coin;
	private String metricunit= MetricUnit.mm.name();

	

	public String getMetricunit() {
		return metricunit;
	}

	public void setMetricunit(String metricunit) {
		this.metricunit = metricunit;
	}

	public double getXdim() {
		return xdim;
	}

	public void setXdim(double xdim) {
		this.xdim = xdim;
	}

	public double getYdim() {
		return ydim;
	}

	public void setYdim(double ydim) {
		this.ydim = ydim;
	}

	public void setCoin(final int coin) {
		this.coin = coin;
	}

	public int getCoin() {
		return coin;
	}

	/**
	 * Example with width 600, high 400, xdim 50, ydim 30: COIN1 gives (50,30), COIN2 gives
	 * (550,30), COIN3 gives (550,370) and COIN4 gives (50,370).
	 */
	public Point3D getPointInterieur(final float width, final float high) {
		final Point3D p = new Point3D();

		if (getCoin() == OperationCoin.COIN1) {
			p.x = (float) getXdim();
			p.y = (float) getYdim();

		} else if (getCoin() == OperationCoin.COIN2) {
			p.x = width - (float) (getXdim());
			p.y = (float) getYdim();

		} else if (getCoin() == OperationCoin.COIN3) {
			p.x = width - (float) (getXdim());
			p.y = high - (float) (getYdim());

		} else {
			p.x = (float) (getXdim());
			p.y = high - (float) (getYdim());
		}
		return p;
	}

	/**
	 * @param width
	 * @param high
	 * @return the start point of the corner cut, depending on the selected coin
	 */
	public Point3D getStartPoint(final float width, final float high) {
		final Point3D p = new Point3D();

		// With the same numbers, COIN2 starts at (550,0) while its interior point is (550,30).
		// COIN3 starts at (550,370), which is the same point as its interior point.
		if (getCoin() == OperationCoin.COIN1) {
			p.x = 0;
			p.y = 0;
		} else if (getCoin() == OperationCoin.COIN2) {
			p.x = width - (float) (getXdim());
			p.y = 0;
		} else if (getCoin() == OperationCoin.COIN3) {
			p.x = width - (float) (getXdim());
			p.y = high - (float) (getYdim());
		} else {
			p.x = 0;
			p.y = high - (float) (getYdim());
		}
		return p;
	}

}
