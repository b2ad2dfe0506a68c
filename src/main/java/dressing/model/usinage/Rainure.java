/*
 * Models a groove cut into a piece. Its box is recomputed from where its parent piece overlaps its
 * mother object, and it is projected onto one machining face so it can be written as DXF text. For
 * a single groove, the projected rectangle is written as four lines or as one closed polyline. The
 * assembled output works differently. It reduces each groove to a centre axis, joins collinear
 * axes whose ends lie within 20 units, then writes each axis as a bare line or as a band of its
 * recorded thickness. The fields epaisseur, listRainure and listEpaisseur are scratch state that
 * each assembled call rewrites.
 */
package dressing.model.usinage;

import com.badlogic.gdx.math.Vector3;

import dressing.cam.model.DXF_STATIC_VALUE;
import dressing.cam.model.PlanUsinage;
import dressing.cam.model.Rotationangle;
import dressing.config.ReportingPreferences;
import dressing.model.DesignException;
import dressing.model.DesignObject3D;
import dressing.model.Intervale;
import dressing.model.Piece2D;
import dressing.model.Plan3D;
import dressing.model.debitage.DebitageFormulas;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.DesignType;

import java.util.ArrayList;
import java.util.HashMap;

import tech.dranevik.graphunit.PLineDXFEntity;
import tech.dranevik.graphunit.PointDXF;
import tech.dranevik.graphunit.PolyLineDXFEntity;

public class Rainure extends Usinage {
	/**
	 * Set false by updateproperties when the parent/mother intersection lacks an interval on any
	 * axis, and true when all three exist.
	 */
	boolean exist = true;
	/**
	 * Overwritten during assembled output: first with each groove's smaller projected side, then
	 * with the thickness stored for each line being written.
	 */
	public float epaisseur;
	/**
	 * Centre axes gathered by getDXFLineEntetityassemble; cleared at the start of each call.
	 */
	ArrayList<PLineDXFEntity> listRainure = new ArrayList<>();
	/**
	 * Lines merged by the assemble methods are added here with the thickness of the first line of
	 * the merged pair.
	 */
	HashMap<PLineDXFEntity, Float> listEpaisseur = new HashMap<>(); // the thickness of each groove axis
	/**
	 * Shared instance created when the class loads; it can be replaced through the setter.
	 */
	public static Rainure rainureinstance = new Rainure();

	/**
	 * @return the rainureinstance
	 */
	public static Rainure getRainureinstance() {
		return rainureinstance;
	}

	/**
	 * @param rainureinstance the rainureinstance to set
	 */
	public static void setRainureinstance(Rainure rainureinstance) {
		Rainure.rainureinstance = rainureinstance;
	}

	/**
	 * Cette methode outrepasse la méthode pour modifier les valeurs des
	 * dimensions de la rainure afin de l'adapter à la forme du dos,
	 * l'intersection etant calculée entre la piece parent et le dos pour les
	 * rainures qui possedent un dos
	 * 
	 */
	@Override
	public void updateproperties() throws GeometricEngineException {
		// Only GENERIC grooves use the superclass computation; a null or any other type takes its
		// box from the parent/mother overlap.
		if (this.getDesignType() == null || !this.getDesignType().equals(DesignType.GENERIC)) {
			DesignObject3D parent = this.getParentdesign();
			if (parent == null)
				throw new GeometricEngineException(
						"le Piece parent de cette rainure " + getName() + " est inexistent il faut l'insérer");
			if (this.getMother() == null)
				throw new GeometricEngineException(
						"le dos de cette rainure " + getName() + " est inexistent il faut l'insérer");
			double xpos = this.getXpos();
			double ypos = this.getYpos();
			double zpos = this.getZpos();
			double longeur = this.getLongeurext();
			double hauteur = this.getHauteurext();
			double profondeur = this.getProfondeurext();
			Plan3D inter = parent.getIntersect(getMother());
			Intervale xinter = inter.getXinter();
			Intervale yinter = inter.getYinter();
			Intervale zinter = inter.getZinter();
			// A missing interval means the two objects do not overlap. The groove is flagged
			// absent and keeps its previous position and size.
			if (xinter == null || yinter == null || zinter == null) {
				this.exist = false;
				return;
			}
			this.exist = true;
			// If a getter throws part-way, the remaining values keep the current ones read above.
			try {
				xpos = xinter.getMininter();
				ypos = yinter.getMininter();
				zpos = zinter.getMininter();
				longeur = xinter.getlong();
				hauteur = yinter.getlong();
				profondeur = zinter.getlong();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			// The overlap minimum is turned into a position relative to the parent, e.g. overlap
			// min x 512 with parent absolute x 500 stores xpos 12.
			this.setXpos(xpos - parent.getXPosABS());
			this.setYpos(ypos - parent.getYPosABS());
			this.setZpos(zpos - parent.getZPosABS());
			this.setLongeurext(longeur);
			// Inner and outer sizes are kept equal for a groove.
			this.setLongeurint(longeur);
			this.setHauteurext(hauteur);
			this.setHauteurint(hauteur);
			this.setProfondeurext(profondeur);
			this.setProfondeurint(profondeur);
		} else
			super.updateproperties();

	}

	public double getRainureLength() {
		// The longest of the three sides, e.g. 18, 600 and 8 give 600.
		return Math.max(Math.max(this.getLongeurext(), this.getHauteurext()), this.getProfondeurext());
	}

	@Override
	public boolean isdrawable() {
		// Grooves are never drawn as 3D objects; they only appear as machining output.
		return false;
	}

	/**
	 * Projects the box onto a face and returns the horizontal side: FRONT/BACK use length,
	 * LEFT/RIGHT use depth, TOP/DOWN use length. Returns 0 for any face the switch does not list.
	 */
	public double getWidth(PlanUsinage pl) {
		float width = 0f;
		float height = 0f;

		switch (pl) {
		case FRONT:
			width = (float) this.getLongeurext();
			height = (float) this.getHauteurext();
			break;

		case BACK:
			width = (float) this.getLongeurext();
			height = (float) this.getHauteurext();
			break;

		case LEFT:
			width = (float) this.getProfondeurext();
			height = (float) this.getHauteurext();
			break;

		case RIGHT:
			width = (float) this.getProfondeurext();
			height = (float) this.getHauteurext();
			break;

		case TOP:
			width = (float) this.getLongeurext();
			height = (float) this.getProfondeurext();
			break;

		case DOWN:
			width = (float) this.getLongeurext();
			height = (float) this.getProfondeurext();
			break;
		default:
			break;
		}

		return width;
	}

	/**
	 * Same face mapping as getWidth but returns the vertical side: height for
	 * FRONT/BACK/LEFT/RIGHT, depth for TOP/DOWN.
	 */
	public double getHight(PlanUsinage pl) {
		float width = 0f;
		float height = 0f;
		switch (pl) {
		case FRONT:
			width = (float) this.getLongeurext();
			height = (float) this.getHauteurext();
			break;

		case BACK:
			width = (float) this.getLongeurext();
			height = (float) this.getHauteurext();
			break;

		case LEFT:
			width = (float) this.getProfondeurext();
			height = (float) this.getHauteurext();
			break;

		case RIGHT:
			width = (float) this.getProfondeurext();
			height = (float) this.getHauteurext();
			break;

		case TOP:
			width = (float) this.getLongeurext();
			height = (float) this.getProfondeurext();
			break;

		case DOWN:
			width = (float) this.getLongeurext();
			height = (float) this.getProfondeurext();
			break;
		default:
			break;
		}

		return height;
	}

	// permet d'imprimer les entites comme des lignes simples ou comme une polyline

	public String getDXFLineEntetity(PlanUsinage persp, Rotationangle anglerotation) {
		float width = (float) this.getWidth(persp);
		float height = (float) this.getHight(persp);
		String s = "";

		// multiple ligne simple
		PLineDXFEntity line1 = null;
		PLineDXFEntity line2 = null;
		PLineDXFEntity line3 = null;
		PLineDXFEntity line4 = null;

		// Requires the parent to be a Piece2D; the origin is measured against that piece's face
		// size.
		PointDXF origin = getOrigin(persp, (Piece2D) this.getParentdesign());
		// Corners run p1 origin, p2 to the right by width, p3 diagonal, p4 above p1 by height.
		PointDXF p1 = origin.getLocation();
		PointDXF p2 = p1.getLocation();
		p2.x = p2.x + width;
		PointDXF p3 = p2.getLocation();
		p3.y = p3.y + height;
		PointDXF p4 = p1.getLocation();
		p4.y = p4.y + height;

		// The polyline form repeats p1 as its last vertex so the outline ends where it started.
		if (!DXF_STATIC_VALUE.USE_POLYLINE) {
			line1 = new PLineDXFEntity(p1, p2);
			line2 = new PLineDXFEntity(p2, p3);
			line3 = new PLineDXFEntity(p1, p4);
			line4 = new PLineDXFEntity(p4, p3);
			s += line1.getDXFLineEntetity();
			s += line2.getDXFLineEntetity();
			s += line3.getDXFLineEntetity();
			s += line4.getDXFLineEntetity();
		} else {
			PolyLineDXFEntity poly = new PolyLineDXFEntity(true); // creation d'un poly line entity
			poly.addVertices(p1);
			poly.addVertices(p2);
			poly.addVertices(p3);
			poly.addVertices(p4);
			poly.addVertices(p1);
			s += poly.getDXFEntity(anglerotation);
		}

		return s;
	}

	// return a location
	// origin of the usinage in graph coordinate
	public PointDXF getOrigin(PlanUsinage persp, Piece2D piece2d) {
		// BACK, RIGHT and TOP mirror the offset across the piece so the groove's far edge becomes
		// its near edge. For example, on BACK a piece width of 600, xpos 100 and length 18 give x
		// = 600 - 100 - 18 = 482. A face not in the switch leaves (0,0).
		PointDXF centre = new PointDXF(0,0);
		float width = (float) piece2d.getWidth(persp);	
		float height = (float) piece2d.getHight(persp);

		switch (persp) {
		case FRONT:
			centre.x = (float) (this.getXpos());
			centre.y = (float) (this.getYpos());
			break;

		case BACK:
			centre.x = (float) (width - this.getXpos() - this.getLongeurext());
			centre.y = (float) (this.getYpos());
			break;

		case LEFT:
			centre.x = (float) (this.getZpos());
			centre.y = (float) (this.getYpos());
			break;

		case RIGHT:
			centre.x = (float) (width - this.getZpos() - this.getProfondeurext());
			centre.y = (float) (this.getYpos());
			break;

		case TOP:
			centre.x = (float) (this.getXpos());
			centre.y = (float) (height - this.getZpos() - this.getProfondeurext());
			break;

		case DOWN:
			centre.x = (float) (this.getXpos());
			centre.y = (float) (this.getZpos());
			break;

		}
		return centre;

	}

	public Vector3 getRainureAxe() {
		// TODO uniformiser choix axe rainurage
		double rainurelength = Math.max(Math.max(this.getLongeurext(), this.getHauteurext()), this.getProfondeurext());
		// Ties favour X, then Y; exact comparison works because Math.max returns one of its inputs
		// unchanged.
		if (rainurelength == this.getLongeurext())
			return Vector3.X;
		else if (rainurelength == this.getHauteurext())
			return Vector3.Y;
		else
			return Vector3.Z;
	}

	public String getDXFLineEntetityassemble(PlanUsinage persp, ArrayList<Rainure> rainures, Piece2D parentpiece,
			Rotationangle anglerotation) {
		// Clearing drops axes and thicknesses left by an earlier call, since both collections are
		// instance fields.
		listRainure.clear();
		listEpaisseur.clear();
		PointDXF p1 = new PointDXF();
		PointDXF p2 = new PointDXF();
		PointDXF p3 = new PointDXF();
		PointDXF p4 = new PointDXF();
		ArrayList<PLineDXFEntity> listdxflineaGenerer = new ArrayList<PLineDXFEntity>();
		ArrayList<PLineDXFEntity> listdxfsameaxeX = new ArrayList<PLineDXFEntity>();
		ArrayList<PLineDXFEntity> listdxfsameaxeY = new ArrayList<PLineDXFEntity>();

		for (Rainure rn : rainures) {
			float width = (float) rn.getWidth(persp);
			float height = (float) rn.getHight(persp);
			// Thickness is the narrower projected side, e.g. 600 by 8 gives 8.
			epaisseur = Math.min(height, width);

			PointDXF origin = rn.getOrigin(persp, parentpiece);

			// choix de la direction en fonction du parametre epaisseur et hauteur

			if (height < width) {
				p1 = origin.getLocation();
				p2 = p1.getLocation();
				p2.x = p2.x + width;
				p3 = p2.getLocation();
				p3.y = p3.y + height;
				p4 = p1.getLocation();
				p4.y = p4.y + height;
			}

			if (width <= height) {
				p1 = origin.getLocation();
				p2 = p1.getLocation();
				p2.y = p2.y + height;
				p3 = p2.getLocation();
				p3.x = p3.x + width;
				p4 = p1.getLocation();
				p4.x = p4.x + width;
			}

			PointDXF pstart = new PointDXF();
			PointDXF pend = new PointDXF();
			PLineDXFEntity axerainure = new PLineDXFEntity(pstart, pend);
			// Wide groove: the axis is horizontal at mid-height, e.g. origin (10,20), width 600,
			// height 8 gives (10,24) to (610,24).
			if (epsilonEquals(p1.x, p4.x, 0.1f)) {
				pstart = p1.getLocation();
				float y = Math.min(height / 2, width / 2);
				pstart.y += y;
				pend = p3.getLocation();
				pend.y = pstart.y;
				axerainure = new PLineDXFEntity(pstart, pend);
				listRainure.add(axerainure);
				listEpaisseur.put(axerainure, epaisseur);
			}
			// Tall groove: the axis is vertical at mid-width, running from the origin's y to y
			// plus height.
			if (epsilonEquals(p1.y, p4.y, 0.1f)) {
				pstart = p1.getLocation();
				float x = Math.min(width / 2, height / 2);
				pstart.x += x;
				pend = p3.getLocation();
				pend.x = pstart.x;
				axerainure = new PLineDXFEntity(pstart, pend);
				listRainure.add(axerainure);
				listEpaisseur.put(axerainure, epaisseur);
			}

		}

		String s = "";
		// Returns every axis to write: horizontal ones first, then vertical, with joinable axes
		// already merged.
		listdxflineaGenerer = testingAdjacentRainurefixed(listRainure, listdxfsameaxeX, listdxfsameaxeY);
		if (listdxflineaGenerer != null) {
			for (PLineDXFEntity line : listdxflineaGenerer) {
				// Merged axes find their thickness here because the assemble methods registered
				// them in listEpaisseur.
				epaisseur = listEpaisseur.get(line);
				PolyLineDXFEntity poly = new PolyLineDXFEntity(true); // creation d'un poly line entity axe uniquement
				// With the preference on (the default), only the axis is written, as a
				// start-end-start polyline.
				if (ReportingPreferences.getInstance().getProperty("DXF.VueRainureLine", true)) {
					poly.addVertices(line.Satrtpoint);
					poly.addVertices(line.EndPoint);
					poly.addVertices(line.Satrtpoint);
					s += poly.getDXFEntity(anglerotation);
				} else {
					// Vertical axis: the band spans x plus or minus half the thickness, e.g. x 14
					// and thickness 8 give 10 to 18.
					if (epsilonEquals(line.Satrtpoint.x, line.EndPoint.x, 0.1f)) {

						PointDXF X1 = new PointDXF(); // creation d un 4 point X1 ... pour la forme epaisse axe Y
						PointDXF X2 = new PointDXF();
						PointDXF X3 = new PointDXF();
						PointDXF X4 = new PointDXF();
						float ys = line.Satrtpoint.y;
						float x = line.Satrtpoint.x;
						float ye = line.EndPoint.y;
						X1.x = x - epaisseur / 2;
						X1.y = ys;
						X2.x = x - epaisseur / 2;
						X2.y = ye;
						X3.x = x + epaisseur / 2;
						X3.y = ye;
						X4.x = x + epaisseur / 2;
						X4.y = ys;

						poly.addVertices(X1);
						poly.addVertices(X2);
						poly.addVertices(X3);
						poly.addVertices(X4);
						poly.addVertices(X1);
						s += poly.getDXFEntity(anglerotation);

					}

					// Horizontal axis: the band spans y plus or minus half the thickness over the
					// axis length.
					if (epsilonEquals(line.Satrtpoint.y, line.EndPoint.y, 0.1f)) {
						PointDXF X1 = new PointDXF(); // creation d un 4 point X1 ... pour la forme epaisse axe X
						PointDXF X2 = new PointDXF();
						PointDXF X3 = new PointDXF();
						PointDXF X4 = new PointDXF();
						float xs = line.Satrtpoint.x;
						float y = line.Satrtpoint.y;
						float xe = line.EndPoint.x;
						X1.x = xs;
						X1.y = y - epaisseur / 2;
						X2.x = xe;
						X2.y = y - epaisseur / 2;
						X3.x = xe;
						X3.y = y + epaisseur / 2;
						X4.x = xs;
						X4.y = y + epaisseur / 2;

						poly.addVertices(X1);
						poly.addVertices(X2);
						poly.addVertices(X3);
						poly.addVertices(X4);
						poly.addVertices(X1);
						s += poly.getDXFEntity(anglerotation);
					}
				}
			}
			return s;
		}
		return s;

	}

	/**
	 * Sorts axes by direction. Lines with equal x, which are vertical, go to listdxfsameaxeX;
	 * lines with equal y, which are horizontal, go to listdxfsameaxeY. Each group is merged, and
	 * unmatched lines come before the group's last survivor.
	 */
	private ArrayList<PLineDXFEntity> testingAdjacentRainurefixed(ArrayList<PLineDXFEntity> axesRainure,
			ArrayList<PLineDXFEntity> listdxfsameaxeX, ArrayList<PLineDXFEntity> listdxfsameaxeY) {

		ArrayList<PLineDXFEntity> listdxflineaGenerer = new ArrayList<PLineDXFEntity>();
		int j = axesRainure.size();
		if (j > 0) {

			for (PLineDXFEntity axerainuredxf : axesRainure) {

				if (epsilonEquals(axerainuredxf.Satrtpoint.x, axerainuredxf.EndPoint.x, 0.1f)) {
					listdxfsameaxeX.add(axerainuredxf);

				}
				if (epsilonEquals(axerainuredxf.Satrtpoint.y, axerainuredxf.EndPoint.y, 0.1f)) {
					listdxfsameaxeY.add(axerainuredxf);

				}
			}

		}

		// After merging, the group list holds at most one line (the final merged or leftover
		// axis), so it is appended after the unmatched ones.
		if (listdxfsameaxeY != null && listdxfsameaxeY.size() > 0) {
			ArrayList<PLineDXFEntity> nonAssembledY = new ArrayList<PLineDXFEntity>();
			assembleRainureY(listdxfsameaxeY, nonAssembledY);
			listdxflineaGenerer.addAll(nonAssembledY);
			listdxflineaGenerer.addAll(listdxfsameaxeY);
		}

		if (listdxfsameaxeX != null && listdxfsameaxeX.size() > 0) {
			ArrayList<PLineDXFEntity> nonAssembledX = new ArrayList<PLineDXFEntity>();
			assembleRainureX(listdxfsameaxeX, nonAssembledX);
			listdxflineaGenerer.addAll(nonAssembledX);
			listdxflineaGenerer.addAll(listdxfsameaxeX);
		}
		return listdxflineaGenerer;
	}

	/**
	 * Process list of whole PLineDXFEntity parallel to X axis Main goal is to merge
	 * matching PLineDXFEntity only !
	 * 
	 * @param listdxfsameaxeY
	 */
	private void assembleRainureY(ArrayList<PLineDXFEntity> listdxfsameaxeY, ArrayList<PLineDXFEntity> nonAssembledY) {
		// Takes the first line out and looks for another at the same y whose start lies within 20
		// of the first line's end x, or whose end lies within 20 of its start x. A distance of
		// exactly 0 does not match. On a match, the two lines are replaced by one spanning from
		// the lower start to the higher end. That merged line goes to the front, so the next pass
		// can absorb more. Otherwise the first line is set aside as unmatched. Recursion stops
		// once one line or none is left.
		PLineDXFEntity matchedrainure = null;

		if (listdxfsameaxeY.size() > 1) {
			int i = 0;
			float x1 = listdxfsameaxeY.get(i).Satrtpoint.x;
			float x = listdxfsameaxeY.get(i).EndPoint.x;
			float y = listdxfsameaxeY.get(i).EndPoint.y;
			PLineDXFEntity lineatester = listdxfsameaxeY.get(i);
			listdxfsameaxeY.remove(i);
			for (PLineDXFEntity axerainuredxfy : listdxfsameaxeY) {
				if ((epsilonEquals(axerainuredxfy.Satrtpoint.y, y, 0.1f)
						&& (Math.abs(axerainuredxfy.Satrtpoint.x - x) < 20.0f)
						&& Math.abs(axerainuredxfy.Satrtpoint.x - x) > 0)
						|| (epsilonEquals(axerainuredxfy.EndPoint.y, y, 0.1f)
								&& (Math.abs(axerainuredxfy.EndPoint.x - x1) < 20.0f)
								&& Math.abs(axerainuredxfy.EndPoint.x - x1) > 0)) {
					matchedrainure = axerainuredxfy;
					break;
				}
				i++;
			}

			if (matchedrainure != null) {
				PointDXF p1 = new PointDXF();
				PointDXF p2 = new PointDXF();
				// Example: (0,24)-(300,24) and (310,24)-(600,24) are 10 apart, so they become
				// (0,24)-(600,24).
				p1.x = Math.min(x1, matchedrainure.Satrtpoint.x);
				p1.y = y;
				p2.y = y;
				p2.x = Math.max(x, matchedrainure.EndPoint.x);
				PLineDXFEntity axerainureassemble = new PLineDXFEntity(p1, p2);
				// The merged line inherits the tested line's thickness; the matched line's
				// thickness is not consulted.
				listEpaisseur.put(axerainureassemble, listEpaisseur.get(lineatester));
				listdxfsameaxeY.remove(matchedrainure);
				listdxfsameaxeY.add(0, axerainureassemble);
				assembleRainureY(listdxfsameaxeY, nonAssembledY);
				return;
			} else {
				nonAssembledY.add(lineatester);
				assembleRainureY(listdxfsameaxeY, nonAssembledY);
				return;
			}
		}
	}

	/**
	 * Process list of whole PLineDXFEntity parallel to Y axis Main goal is to merge
	 * matching PLineDXFEntity only !
	 * 
	 * @param listdxfsameaxeX
	 */
	private void assembleRainureX(ArrayList<PLineDXFEntity> listdxfsameaxeX, ArrayList<PLineDXFEntity> nonAssembledX) {
		// Vertical version of assembleRainureY: lines must share x within 0.1, and the gap is
		// measured in y against the 20 limit. The merged line keeps the tested line's x.
		PLineDXFEntity matchedrainure = null;

		if (listdxfsameaxeX.size() > 1) {
			int i = 0;
			float y1 = listdxfsameaxeX.get(i).Satrtpoint.y;
			float x = listdxfsameaxeX.get(i).EndPoint.x;
			float y = listdxfsameaxeX.get(i).EndPoint.y;
			PLineDXFEntity lineatester = listdxfsameaxeX.get(i);
			listdxfsameaxeX.remove(i);
			for (PLineDXFEntity axerainuredxfx : listdxfsameaxeX) {
				if ((epsilonEquals(axerainuredxfx.Satrtpoint.x, x, 0.1f)
						&& (Math.abs(axerainuredxfx.Satrtpoint.y - y) < 20.0f)
						&& Math.abs(axerainuredxfx.Satrtpoint.y - y) > 0)
						|| (epsilonEquals(axerainuredxfx.EndPoint.x, x, 0.1f)
								&& (Math.abs(axerainuredxfx.EndPoint.y - y1) < 20.0f)
								&& (Math.abs(axerainuredxfx.EndPoint.y - y1) > 0))) {
					matchedrainure = axerainuredxfx;
					break;
				}
			}

			if (matchedrainure != null) {
				PointDXF p1 = new PointDXF();
				PointDXF p2 = new PointDXF();
				p1.x = x;
				// The merged span runs from the lower start y to the higher end y of the pair.
				p1.y = Math.min(y1, matchedrainure.Satrtpoint.y);
				p2.y = Math.max(y, matchedrainure.EndPoint.y);
				p2.x = x;
				PLineDXFEntity axerainureassemble = new PLineDXFEntity(p1, p2);
				listEpaisseur.put(axerainureassemble, listEpaisseur.get(lineatester));
				listdxfsameaxeX.remove(matchedrainure);
				listdxfsameaxeX.add(0, axerainureassemble);
				assembleRainureX(listdxfsameaxeX, nonAssembledX);
				return;
			} else {
				nonAssembledX.add(lineatester);
				assembleRainureX(listdxfsameaxeX, nonAssembledX);
				return;
			}
		}
	}

	@Override
	public DesignObject3D clone() {
		// On a copy failure the stack trace is printed and the new instance is still returned,
		// with whatever was copied before the exception.
		Rainure space = new Rainure();
		try {
			space = (Rainure) copy(space);
		} catch (DesignException | GeometricEngineException | CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return space;
	}

	@Override
	public DesignObject3D copy(DesignObject3D object)
			throws DesignException, GeometricEngineException, CloneNotSupportedException {
		Rainure rainure = (Rainure) object;
		// Adds nothing beyond the superclass copy.
		rainure = (Rainure) super.copy(rainure);
		return rainure;

	}

	@Override
	public DebitageFormulas getDebitageFormulas() {
		// Creates DebitageFormulas on first use, and also replaces formulas of any other type.
		if((this.formulas == null) || (!(this.formulas instanceof DebitageFormulas))){
			this.formulas = new DebitageFormulas();
		}
		return this.formulas;
	}

	public static boolean epsilonEquals(float f1, float f2, float epsilon) {

		// Inclusive tolerance test, true when f2 lies within epsilon of f1, e.g. 5.0 and 5.05 with
		// 0.1.
		if ((f1 + epsilon) >= f2 && (f1 - epsilon) <= f2)
			return true;

		return false;

	}

}
