/*
 * Draws a front-view sketch of a Solide3D tree into a Graphics2D and adds dimension lines to it.
 * draw first walks the tree depth-first: it outlines every Piece2D except interior-back pieces as
 * a rectangle, and it collects every Space3D it meets into the shared lists. From the collected
 * spaces it then builds horizontal (axis 0) and vertical (axis 1) measures. Caisson and Dressing
 * spaces use their outer size, other spaces their inner size, and axis 1 also measures the gaps
 * between shelves. Each axis's measures are sorted and given stacking levels so that overlapping
 * ones are offset, then drawn. The four list fields are per-call scratch state that draw clears at
 * the start of each call.
 */
package tech.dranevik.j3d;

import dressing.cam.model.PlanUsinage;
import dressing.model.Caisson;
import dressing.model.DesignObject3D;
import dressing.model.Dressing;
import dressing.model.Etagere;
import dressing.model.Piece2D;
import dressing.model.Point3D;
import dressing.model.Separator;
import dressing.model.Space3D;
import dressing.model.types.PieceType;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tech.dranevik.solids.Solide3D;

public class DressingDrawer {

	/**
	 * Root whose descendants are drawn; its Y size also sets the vertical offset applied in draw.
	 */
	private Solide3D solide3d;

	/**
	 * Scratch lists filled during one draw call and cleared at the start of the next; the X and Y
	 * measure lists are built from spaceslist.
	 */
	ArrayList<Piece2D> piecelist = new ArrayList<>();
	ArrayList<Space3D> spaceslist = new ArrayList<>();
	ArrayList<Mesure> mesuresX = new ArrayList<>();
	ArrayList<Mesure> mesuresY = new ArrayList<>();

	public DressingDrawer(Solide3D solide3d) {
		super();
		this.solide3d = solide3d;
	}

	public void draw(Graphics2D g) {
		/*************** Reset des objets ************/
		piecelist.clear();
		spaceslist.clear();
		mesuresX.clear();
		mesuresY.clear();
		// Everything below is drawn at 0.15 scale and shifted by (800, ySize + 100) in the scaled
		// units, which leaves room for the measure bands that sit at negative X.
		g.scale(0.15, 0.15);
		g.translate(800, this.solide3d.getYSize() + 100);
		drawchilds(g, this.solide3d);
		// axe 0 : X, axe 1 : Y
		genrateMesureBetweenSapces(spaceslist, mesuresX, 0);
		drawmesures(g, mesuresX);
		genrateMesureBetweenSapces(spaceslist, mesuresY, 1);
		drawmesures(g, mesuresY);
		// Undoes the translate and then the scale, in reverse order, so the caller's transform is
		// restored after drawing.
		g.translate(-800, -this.solide3d.getYSize() - 100);
		g.scale(1 / 0.15, 1 / 0.15);
	}

	/**
	 * Draws each measure as a dimension line with end ticks and its value as text, offset by its
	 * level in steps of 50 scaled units. A measure with an axe other than 0 or 1 is not drawn.
	 */
	private void drawmesures(Graphics2D g, ArrayList<Mesure> mesures) {
		g.setFont(g.getFont().deriveFont(40.0f));
		int levelsize = 50;

		for (Mesure m : mesures) {
			if (m.getAxe() == 0) {
				PlanUsinage perspect = PlanUsinage.FRONT;
				BasicStroke strk = new BasicStroke(3);
				Point3D p3d = m.getConvertedPoin1tIn2D(perspect);
				Point p = new Point((int) p3d.getX(), (int) p3d.getY());
				g.setColor(Color.BLACK);
				g.setStroke(strk);
				// Horizontal measures sit at a fixed band, not at the space's own Y. Example:
				// level 2 puts the line at y=160, the ticks from 140 to 180 and the text at y=200,
				// centred over the span starting at p.x.
				g.drawString("" + ((int) m.getValue()), p.x + (int) m.getValue() / 2, 100 + m.getLevel() * levelsize);
				g.drawLine(p.x, 60 + m.getLevel() * levelsize, p.x + (int) m.getValue(), 60 + m.getLevel() * levelsize);
				g.drawLine(p.x, 40 + m.getLevel() * levelsize, p.x, 80 + m.getLevel() * levelsize);
				g.drawLine(p.x + (int) m.getValue(), 40 + m.getLevel() * levelsize, p.x + (int) m.getValue(),
						80 + m.getLevel() * levelsize);

			}
			if (m.getAxe() == 1) {
				PlanUsinage perspect = PlanUsinage.FRONT;
				BasicStroke strk = new BasicStroke(3);
				Point3D p3d = m.getConvertedPoin1tIn2D(perspect);
				Point p = new Point((int) p3d.getX(), (int) p3d.getY());
				g.setColor(Color.BLACK);
				g.setStroke(strk);
				// Rotating by +90° maps a text point (a, b) to (-b, a). The value is therefore
				// written vertically at x = -(100 + level·50), beside the line drawn at x = -60 -
				// level·50. The line runs from p.y up to p.y - value.
				g.rotate(Math.PI/2);
				g.drawString("" + ((int) m.getValue()), p.y - (int) m.getValue() / 2, 100 + m.getLevel() * levelsize);
				g.rotate(-Math.PI/2);
				g.drawLine(
						-60 - m.getLevel() * levelsize, p.y, 
						-60 - m.getLevel() * levelsize, p.y - (int) m.getValue() );
				g.drawLine(-40 - m.getLevel() * levelsize, p.y, -80 - m.getLevel() * levelsize, p.y);
				g.drawLine(-40- m.getLevel() * levelsize, p.y - (int) m.getValue(), -80 - m.getLevel() * levelsize, p.y - (int) m.getValue());
			}
		}

	}

	/**
	 * Depth-first pre-order recursion. Spaces are added in visiting order, and the children of a
	 * piece or space are visited right after it.
	 */
	private void drawchilds(Graphics2D g, Solide3D solide3d) {
		for (Solide3D sld : solide3d.getChildren()) {
			if (sld instanceof Piece2D) {
				if(!((Piece2D) sld).getPiecetype().equals(PieceType.DOS_INTERIEUR))
				{
				drawpiece((Piece2D) sld, g);
				this.piecelist.add((Piece2D) sld);
				}
			} else if (sld instanceof Space3D) {
				this.spaceslist.add((Space3D) sld);
			}
			if (sld.getChildren().size() > 0) {
				drawchilds(g, sld);
			}
		}
	}

	/**
	 * Outlines the piece's front-plane footprint: its converted 2D origin, with the width and
	 * height taken in the FRONT plane and truncated to int.
	 */
	private void drawpiece(Piece2D sld, Graphics2D g) {
		PlanUsinage perspect = PlanUsinage.FRONT;
		BasicStroke strk = new BasicStroke(3);
		int dimx = (int) sld.getWidth(perspect);
		int dimy = (int) sld.getHight(perspect);
		Point3D p3d = sld.getConvertedPointIn2D(perspect);
		Point p = new Point((int) p3d.getX(), (int) p3d.getY());
		g.setColor(Color.BLACK);
		g.setStroke(strk);
		g.drawRect(p.x, p.y, dimx, dimy);
	}

	/**
	 * Calculate mesures between childs spaces and organise the levels
	 * 
	 * @param spaces
	 * @param mesures
	 */
	private void genrateMesureBetweenSapces(List<Space3D> spaces, List<Mesure> mesures, int mesureaxe) {
		// Sorting the list according to the is x position
		if (mesureaxe == 1) {
			// Axis 1 only: sorts spaces by absolute X ascending. organiseSpacelevels2 re-sorts the
			// measures afterwards anyway.
			Collections.sort(spaces, new Comparator<Space3D>() {

				@Override
				public int compare(Space3D o1, Space3D o2) {
					if (o1.getXPosABS() > o2.getXPosABS()) {
						return 1;
					} else if (o1.getXPosABS() < o2.getXPosABS()) {
						return -1;
					}
					return 0;

				}

			});
		}
		for (int i = 0; i < spaces.size(); i++) {
			Space3D space = spaces.get(i);
			if (mesureaxe == 1) {
				/******************* Generate the mesure according to the Y position ABS ********************/
				double ecartexterneinterneY = (space.getHauteurext() - space.getHauteurint()) / 2;
				// For ordinary spaces the measure spans the inner height, centred inside the outer
				// height. Example: outer 2000 and inner 1964 give a gap of 18, so the measure runs
				// from y+18 to y+1982 with value 1964.
				if(!(space instanceof Caisson) && ! (space instanceof Dressing)) {
				
				Point3D p1 = new Point3D(space.getXPosABS(), space.getYPosABS() + ecartexterneinterneY,
						space.getYpos());
				Point3D p2 = new Point3D(space.getXPosABS(),
						space.getYPosABS()+ space.getHauteurint() + ecartexterneinterneY, space.getYpos());
				Mesure m = new Mesure(p1, p2, 1, p2.getY() - p1.getY(), 0);
				// A measure equal to one already listed (by Mesure.equals) is skipped, so shared
				// dimensions appear once.
				if (!mesures.contains(m)) {
					mesures.add(m);
				}
				}else {
					// Caisson and Dressing spaces are measured over their full outer height, from
					// their absolute Y.
					Point3D p1 = new Point3D(space.getXPosABS(), space.getYPosABS() ,
							space.getYpos());
					Point3D p2 = new Point3D(space.getXPosABS(),
							space.getYPosABS()+ space.getHauteurext(), space.getYpos());
					Mesure m = new Mesure(p1, p2, 1, p2.getY() - p1.getY(), 0);
					if (!mesures.contains(m)) {
						mesures.add(m);
					}
				}
				// Adds the shelf-to-shelf gaps of this space to the same vertical list, so they
				// are levelled together with the space heights.
				generateMesuresBetweenEtagere(space, mesures);
			} else if (mesureaxe == 0) {
				// Same centring as on the Y axis, applied to the length: the inner length is
				// offset by half of (outer minus inner) from the absolute X.
				double ecartexterneinterneX = (space.getLongeurext() - space.getLongeurint()) / 2;
				if(!(space instanceof Caisson) && ! (space instanceof Dressing)) {
				Point3D p1 = new Point3D(space.getXPosABS() + ecartexterneinterneX, space.getYPosABS(),
						space.getYpos());
				Point3D p2 = new Point3D(space.getXPosABS() + ecartexterneinterneX + space.getLongeurint(),
						space.getYPosABS(), space.getYpos());
				Mesure m = new Mesure(p1, p2, 0, p2.getX() - p1.getX(), 0);
				if (!mesures.contains(m)) {
					mesures.add(m);
				}		
				}else {
					Point3D p1 = new Point3D(space.getXPosABS() , space.getYPosABS(),
							space.getYpos());
					Point3D p2 = new Point3D(space.getXPosABS() + space.getLongeurext(),
							space.getYPosABS(), space.getYpos());
					Mesure m = new Mesure(p1, p2, 0, p2.getX() - p1.getX(), 0);
					if (!mesures.contains(m)) {
						mesures.add(m);
					}	
				}
			}
		}
		// Levels are assigned only after every measure for this axis exists, because the
		// intersection checks compare against the whole sorted list.
		organiseSpacelevels2(mesures, mesureaxe);
	}

	/**
	 * Splits a space's inner height at its direct Etagere children: bottom to the first shelf,
	 * between consecutive shelves, and the last shelf to the top. Nothing is added when there are
	 * no children or no shelves.
	 */
	private void generateMesuresBetweenEtagere(Space3D space, List<Mesure> mesures) {
		if (space.getChilds().isEmpty()) {
			return;
		}

		List<Piece2D> etagres = new ArrayList<>();
		for (DesignObject3D p : space.getChilds()) {
			if (p instanceof Etagere) {
				etagres.add((Piece2D) p);
			}
		}

		if (etagres.isEmpty()) {
			return;
		}

		// Sorting shelves by absolute Y ascending makes consecutive entries neighbours, so i-1 to
		// i is the gap between two adjacent shelves.
		Collections.sort(etagres, new Comparator<Piece2D>() {

			@Override
			public int compare(Piece2D o1, Piece2D o2) {
				if (o1.getYPosABS() < o2.getYPosABS()) {
					return -1;
				} else if (o1.getYPosABS() > o2.getYPosABS()) {
					return 1;
				} else {
					return 0;
				}

			}
		});
		// The same half-difference between outer and inner height used in
		// genrateMesureBetweenSapces. It is added to shelf positions as well as to the interior
		// bottom and top.
		double ecartexterneinterneY = (space.getHauteurext() - space.getHauteurint()) / 2;
		// Mesurer entre etagere
		for (int i = 0; i < etagres.size(); i++) {
			Piece2D piece = etagres.get(i);
			// With a single shelf, both this case and the last-shelf case run, which gives one
			// measure below the shelf and one above it.
			if (i == 0) {
				Point3D p1 = new Point3D(space.getXPosABS(), space.getYPosABS() + ecartexterneinterneY,
						space.getZpos());
				Point3D p2 = new Point3D(space.getXPosABS(), piece.getYPosABS(), space.getZpos());
				Mesure m = new Mesure(p1, p2, 1, p2.getY() - p1.getY(), 0);
				if (!mesures.contains(m)) {
					mesures.add(m);
				}
			}

			// The top segment runs from the last shelf, shifted by the gap, up to the interior
			// top: absolute Y + inner height + gap.
			if (i == etagres.size() - 1) {
				Point3D p1 = new Point3D(space.getXPosABS(), piece.getYPosABS() + ecartexterneinterneY,
						space.getZpos());
				Point3D p2 = new Point3D(space.getXPosABS(),
						space.getYPosABS() + space.getHauteurint() + ecartexterneinterneY, space.getZpos());
				Mesure m = new Mesure(p1, p2, 1, p2.getY() - p1.getY(), 0);
				if (!mesures.contains(m)) {
					mesures.add(m);
				}
			}

			// The segment between two shelves starts at the previous shelf shifted by the gap and
			// ends at the current shelf's raw Y.
			if (i > 0) {
				Piece2D pieceavant = etagres.get(i - 1);
				Point3D p1 = new Point3D(space.getXPosABS(), pieceavant.getYPosABS() + ecartexterneinterneY,
						space.getZpos());
				Point3D p2 = new Point3D(space.getXPosABS(), piece.getYPosABS(), space.getZpos());
				Mesure m = new Mesure(p1, p2, 1, p2.getY() - p1.getY(), 0);
				if (!mesures.contains(m)) {
					mesures.add(m);
				}
			}
		}
	}

	/**
	 * Sorts measures by point1 X descending for axis 1, or by Y descending for axis 0; ties go
	 * smaller-absolute-value first. It then walks them once, giving each a level that never goes
	 * below the previous one.
	 */
	private void organiseSpacelevels2(List<Mesure> mesures, int mesureaxe) {

		// Sorting
		Collections.sort(mesures, new Comparator<Mesure>() {

			@Override
			public int compare(Mesure o1, Mesure o2) {
				if (mesureaxe == 1) {
					if (o1.getPoint1().getX() > o2.getPoint1().getX()) {
						return -1;
					} else if (o1.getPoint1().getX() < o2.getPoint1().getX()) {
						return 1;
					} else {
						// X Equality
						if (Math.abs(o1.getValue()) > Math.abs(o2.getValue())) {
							return 1;
						} else if (Math.abs(o1.getValue()) < Math.abs(o2.getValue())) {
							return -1;
						} else {
							return 0;
						}
					}
				} else if (mesureaxe == 0) {
					if (o1.getPoint1().getY() > o2.getPoint1().getY()) {
						return -1;
					} else if (o1.getPoint1().getY() < o2.getPoint1().getY()) {
						return 1;
					} else {
						// Y Equality
						if (Math.abs(o1.getValue()) > Math.abs(o2.getValue())) {
							return 1;
						} else if (Math.abs(o1.getValue()) < Math.abs(o2.getValue())) {
							return -1;
						} else {
							return 0;
						}
					}

				}
				return 0;
			}
		});

		if (mesureaxe == 1) {
			int level = 0;
			Double lastx = null;
			for (int i = 0; i < mesures.size(); i++) {
				Mesure m0 = mesures.get(i);
				// Each measure starts at the current running level, which only grows across the
				// loop.
				m0.setLevel(level);
				if (lastx != null) {
					// A drop in X (or in Y on axis 0) means a new column or row, so the level goes
					// up one. Example: point1 X values of 1200, 1200, 600 get levels 0, 0 (unless
					// they intersect), 1.
					if (m0.getPoint1().getX() < lastx) {
						// forward
						level++;
						m0.setLevel(level);
					} else {
						// possibilite d'interserction
						// retorde on test l'intersection
						if (i > 0) {

							// At the same or a higher coordinate, the measure is compared with
							// every earlier one. The first one that intersects it on the same
							// level and is not equal to it pushes the level up one, and the scan
							// stops.
							for (int j = 0; j < i; j++) {
								Mesure m1 = mesures.get(j);
								if (m1.intersect(m0)) {
									// intersection
									if (m1.getLevel() == m0.getLevel() && !m1.equals(m0)) {
										level++;
										m0.setLevel(level);
										break;
									}
								}
							}

						}
					}

				}
				lastx = m0.getPoint1().getX();
			}

		}

		// Same levelling as for axis 1, using point1 Y in place of X.
		if (mesureaxe == 0) {
			int level = 0;
			Double lasty = null;
			for (int i = 0; i < mesures.size(); i++) {
				Mesure m0 = mesures.get(i);
				m0.setLevel(level);
				if (lasty != null) {
					if (m0.getPoint1().getY() < lasty) {
						// forward
						level++;
						m0.setLevel(level);
					} else {
						// possibilite d'interserction
						// retorde on test l'intersection
						if (i > 0) {

							for (int j = 0; j < i; j++) {
								Mesure m1 = mesures.get(j);
								if (m1.intersect(m0)) {
									// intersection
									if (m1.getLevel() == m0.getLevel() && !m1.equals(m0)) {
										level++;
										m0.setLevel(level);
										break;
									}
								}
							}

						}
					}

				}
				lasty = m0.getPoint1().getY();
			}

		}

	}

	/**
	 * Organise level according to values and intersections
	 * 
	 * @param mesures
	 * @param mesureaxe
	 */
	private void organiseSpacelevels(List<Mesure> mesures, int mesureaxe) {

		// Sorting
		Collections.sort(mesures, new Comparator<Mesure>() {

			@Override
			public int compare(Mesure o1, Mesure o2) {

				// Orders measures by absolute value, largest first. The levelling pass below then
				// lowers the smaller of any intersecting pair on the same level, which can make
				// levels negative.
				if (Math.abs(o1.getValue()) > Math.abs(o2.getValue())) {
					return -1;
				} else if (Math.abs(o1.getValue()) < Math.abs(o2.getValue())) {
					return 1;
				} else {
					return 0;
				}

			}
		});

		// Service des level
		if (mesures.size() >= 2) {
			for (int i = 1; i < mesures.size(); i++) {
				Mesure m0 = mesures.get(i);
				// Tester correctement l'interparallelisme
				for (Mesure m1 : mesures) {
					if (m1.intersect(m0)) {
						// intersection
						if (m1.getLevel() == m0.getLevel() && !m1.equals(m0)) {
							if (Math.abs(m1.getValue()) <= Math.abs(m0.getValue())) {
								m1.setLevel(m1.getLevel() - 1);
							} else {
								m0.setLevel(m0.getLevel() - 1);
							}
						}
					}
				}
			}

		}

	}

	/**
	 * Generate the mesures between x and y
	 * 
	 * @param pieces
	 * @param mesures
	 * @param mesureaxe
	 */
	private void genrateMesureBetweenPieces(List<Piece2D> pieces, List<Mesure> mesures, int mesureaxe) {

		// Sorts pieces by absolute X for axis 0 or by absolute Y for axis 1; any other axis adds
		// no measures.
		if (mesureaxe == 0) {
			Collections.sort(pieces, new Comparator<Piece2D>() {

				@Override
				public int compare(Piece2D o1, Piece2D o2) {
					if (o1.getXPosABS() < o2.getXPosABS()) {
						return -1;
					} else if (o1.getXPosABS() == o2.getXPosABS()) {
						return 0;
					} else {
						return 1;
					}
				}
			});
		} else if (mesureaxe == 1) {
			Collections.sort(pieces, new Comparator<Piece2D>() {

				@Override
				public int compare(Piece2D o1, Piece2D o2) {
					if (o1.getYPosABS() < o2.getYPosABS()) {
						return -1;
					} else if (o1.getYPosABS() > o2.getYPosABS()) {
						return 1;
					} else {
						return 0;
					}
				}
			});
		} else {
			return;
		}

		// Developpment avec les sort premier element x croissant
		// axe x c'est la largeur axe y c'est la hauteur
		int i = 0;
		int j;
		// Walks the pieces from index i until i reaches the last index. For each i it looks for
		// the first later piece where either piece is a shelf or a separator, the two are parallel
		// and they share the other axis.
		whele: while (!(i == pieces.size() - 1)) {
			Piece2D sld1 = pieces.get(i);
			for (j = i; j < pieces.size(); j++) {
				Piece2D sld2 = pieces.get(j);
				if (!sld1.equals(sld2)) {
					if (sld1 instanceof Etagere || sld1 instanceof Separator || sld2 instanceof Etagere
							|| sld2 instanceof Separator) {
						// Construire le moyen de mesurer
						if (sld1.isParallelAccordingtoY(sld2) && sld1.isShareAccordingtoX(sld2)
								&& mesureaxe == 1) {
							// parrallélisme si
							Point3D p1 = new Point3D(sld1.getXPosABS(), sld1.getYPosABS(), sld1.getYpos());
							Point3D p2 = new Point3D(sld2.getXPosABS(), sld2.getYPosABS(), sld2.getYpos());
							Mesure m = new Mesure(p1, p2, 1, p2.getY() - p1.getY(),
									sld1.getHauteurext());
							mesures.add(m);
							// On a match the measure runs between the two pieces' absolute
							// positions, and the walk jumps to j so that the matched piece becomes
							// the next start.
							i = j;
							continue whele;

						} else if (sld1.isParallelAccordingtoX(sld2) && sld1.isShareAccordingtoY(sld2)
								&& mesureaxe == 0) {
							// Partage le meme espace en Y
							Point3D p1 = new Point3D(sld1.getXPosABS(), sld1.getYPosABS(), sld1.getYpos());
							Point3D p2 = new Point3D(sld2.getXPosABS(), sld2.getYPosABS(), sld2.getYpos());
							Mesure m = new Mesure(p1, p2, 0, p2.getX() - p1.getX(),
									sld1.getHauteurext());
							mesures.add(m);
							i = j;
							continue whele;
						}
					}
				}
			}
			// No partner found for piece i, so the walk moves on to the next piece.
			i++;// new one

		}
		organiselevels(mesures, mesureaxe);

	}

	/**
	 * This function take array of mesures and organise their levels to be visually
	 * clear in sketches
	 * 
	 * @param mesures
	 */
	private void organiselevels(List<Mesure> mesures, int mesureaxe) {
		// Sorting according to value
		Collections.sort(mesures, new Comparator<Mesure>() {

			@Override
			public int compare(Mesure o1, Mesure o2) {
				// Orders measures by signed value, ascending, before the pairwise level pass.
				if (o1.getValue() > o2.getValue()) {
					return 1;
				} else if (o1.getValue() < o2.getValue()) {
					return -1;
				} else {
					return 0;
				}

			}
		});

		// For every ordered pair of distinct intersecting measures, the one with the larger
		// absolute value is set one level above the other. When the absolute values are equal, m1
		// is the one raised. Later pairs can overwrite levels set by earlier ones.
		for (Mesure m1 : mesures) {
			for (Mesure m2 : mesures) {

				if (!(m1.equals(m2))) {
					if (m1.intersect(m2))
						if (Math.abs(m1.getValue()) < Math.abs(m2.getValue())) {
							// if value are not the same then we set the level to the bigger one as the
							// smaller
							m2.setLevel(m1.getLevel() + 1);
						} else {
							m1.setLevel(m2.getLevel() + 1);
						}
				}
			}

		}

	}

}
