/*
 * Checks, for each of the four corners of a 600 x 400 sheet, where a 50 x 30 corner cut puts its
 * inner point and its start point, and that the corner and groove operations both report
 * millimetres.
 */
package Guillotine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import dressing.model.Point3D;

class OperationCoinCamTest {

	/** J37: a 50 x 30 corner cut on a 600 x 400 sheet, for each corner. */
	@Test
	void innerAndStartPointPerCorner() {
		OperationCoin op = new OperationCoin();
		op.setXdim(50);
		op.setYdim(30);
		double[][] expected = { // inner x, y, start x, y
				{ 50, 30, 0, 0 }, { 550, 30, 550, 0 }, { 550, 370, 550, 370 }, { 50, 370, 0, 370 } };
		// Rows are read as expected[coin - 1], so COIN1 must be 1 and the four corners
		// consecutive; e.g. corner 3 gives inner x 600 - 50 = 550 and y 400 - 30 = 370.
		for (int coin = OperationCoin.COIN1; coin <= OperationCoin.COIN4; coin++) {
			op.setCoin(coin);
			Point3D in = op.getPointInterieur(600, 400);
			Point3D start = op.getStartPoint(600, 400);
			double[] e = expected[coin - 1];
			assertEquals(e[0], in.x, "inner x, coin " + coin);
			assertEquals(e[1], in.y, "inner y, coin " + coin);
			assertEquals(e[2], start.x, "start x, coin " + coin);
			assertEquals(e[3], start.y, "start y, coin " + coin);
		}
		assertEquals("mm", op.getMetricunit());
		assertEquals("mm", new OperationRainure().getMetricunit());
	}
}
