/*
 * Turns a piece's holes, grooves and cavities into the text of one or two machine programs and
 * stores them in the piece under "gcode_face" and "gcode_back". generateCode reads a template
 * file, converts each machining operation to machine coordinates with a SystemCoordinateSwitcher,
 * and uses getCheek to sort the result into front, back or side strings. The block builders
 * (holes, straight grooves, rectangular pockets) only format text. The assembled strings then fill
 * the template placeholders @header@, @side1@, @side3@ to @side6@ and @Sides@. fixIndex finally
 * numbers every @Number@ left in the blocks.
 */
package dressing.cam.model;

import com.badlogic.gdx.math.Vector3;

import dressing.mathutils.CoordinateSystem;
import dressing.model.ModelProvider;
import dressing.model.Piece2D;
import dressing.model.cam.SystemCoordinateSwitcher;
import dressing.model.types.Orientation;
import dressing.model.types.PieceType;
import dressing.model.usinage.Direction;
import dressing.model.usinage.Rainure;
import dressing.model.usinage.Trou;
import dressing.model.usinage.Usinage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Generates the Griggio machine code of a piece, based on the machine.txt
 * template, and stores it in the piece properties.
 */
public class GriggioCodeGenerator implements GcodeGenerator {
	// the system line separator
	public final String N = System.getProperty("line.separator");
	/**
	 * Shared instance; getInstance sets it once and then returns it on every later call.
	 */
	public static GriggioCodeGenerator instance;

	/**
	 * Returns the shared instance, creating it on first use.
	 * 
	 * @return the shared instance
	 */
	public static GriggioCodeGenerator getInstance() {
		// Locking on the class object means concurrent first calls still create only one
		// generator.
		synchronized (GriggioCodeGenerator.class) {
			if (instance == null) {
				instance = new GriggioCodeGenerator();
			}
			return instance;
		}
	}

	@Override
	public String generateHoleBlock(String tool, int face, Vector3 point1, Vector3 point2, int depth) {
		String code = "";
		if (face == 1) {
			code = "W#81{ ::WTp WS=@Number@  #8015=0 #1=" + point1.x + " #2=" + point1.y + " #3=" + (-depth)
					+ " #1002=8 #201=1 #203=1 #205=" + tool + " #1001=0 }W" + N;
		} else {
			// Working on a copy keeps the caller's point intact, so generateCode can still mirror
			// or reuse it afterwards.
			Vector3 pointRepostionner = point1.cpy();
			switch (face) {
			case 3:
				pointRepostionner.x = point1.x;
				pointRepostionner.y = point1.z;
				break;
			case 4:
				pointRepostionner.x = point1.y;
				pointRepostionner.y = point1.z;
				break;
			case 5:
				pointRepostionner.x = point2.x - point1.x;
				pointRepostionner.y = point1.z;
				break;
			case 6:
				pointRepostionner.x = point1.y;
				pointRepostionner.y = point1.z;
				break;
			default:
				break;
			}
			code = "W#81{ ::WTp WS=@Number@  #8015=0 #1=" + pointRepostionner.x + " #2=" + pointRepostionner.y + " #3="
					+ (-depth) + " #201=1 #203=1 #205=" + tool + " #1001=0 }W" + N;
		}
		return code;
	}

	/**
	 * Casting truncates each size, so a width of 600.7 is written as DL=600.
	 */
	@Override
	public String generateHeader(Vector3 point) {
		String code = "::UNm DL=" + (int) point.x + " DH=" + (int) point.y + " DS=" + (int) point.z + N;
		return code;
	}

	/**
	 * Writes a start block at point1, then a line move to point2. The move carries #1 when the x
	 * values differ and #2 otherwise, so only axis-parallel grooves come out as drawn.
	 * generateCode passes depth -1, which yields #3=1.
	 */
	@Override
	public String generaterRainureBlock(String tool, int face, Vector3 point1, Vector3 point2, int depth) {
		String code = "W#89{ ::WTs WS=@Number@  #8015=0 #1=" + point1.x + " #2=" + point1.y + " #3=" + (-depth)
				+ " #201=1 #203=1 #205=" + tool
				+ " #1001=100 #8101=0 #8096=0 #40=0 #8135=0 #8136=0 #8180=0 #8181=0 #8185=0 #8186=0 }W"
				+ N;

		// For a move from (100,50) to (400,50) this writes #1=400. For a move from (100,50) to
		// (100,300) it writes #2=300.
		code += "W#2201{ ::WTl  #8015=0 " + (point1.x != point2.x ? "#1=" + point2.x : "#2=" + point2.y) + " #42=0 }W"
				+ N;

		return code;
	}

	/**
	 * Cuts the outline of a rectangle as up to four straight grooves at pieceSize.z. The corners
	 * come in the order xMin/yMin, xMax/yMin, xMax/yMax, xMin/yMax, which is what sortVertices
	 * returns. Each edge runs only if it does not lie on the piece border. The offset (the cutter
	 * radius) moves the tool centre inside the outline.
	 */
	@Override
	public String generaterRectangulaireFreizeBlock(String tool, int face, Vector3 point1, Vector3 point2,
			Vector3 point3, Vector3 point4, Vector3 pieceSize, int depth, float offset) {
		String code = "";

		// This is the bottom edge, and it is skipped when it lies at y = 0. For example, with
		// corners x 0 to 200 at y 50, a piece width of 600 and offset 4, x1 stays 0 because it is
		// on the border, x2 becomes 196 and y becomes 54.
		if (point1.y > 0) {
			float x1 = point1.x;
			float x2 = point2.x;
			float y = point1.y;
			if (x1 != 0)
				x1 = x1 + offset;
			if (x2 != pieceSize.x)
				x2 = x2 - offset;
			y = y + offset;
			String block = this.generaterRainureBlock(tool, face, new Vector3(x1, y, pieceSize.z),
					new Vector3(x2, y, pieceSize.z), depth);
			code += block;
		}

		// This is the right edge, and it is skipped when it reaches the piece width. The line
		// moves left by the offset, and each end is pulled in unless it touches y = 0 or the piece
		// length.
		if (point2.x < pieceSize.x) {
			float y1 = point2.y;
			float y2 = point3.y;
			float x = point2.x;
			if (y1 != 0)
				y1 = y1 + offset;
			if (y2 != pieceSize.y)
				y2 = y2 - offset;
			x = x - offset;
			String block = this.generaterRainureBlock(tool, face, new Vector3(x, y1, pieceSize.z),
					new Vector3(x, y2, pieceSize.z), depth);
			code += block;
		}

		// This is the top edge, and it is skipped at the piece length. It runs from xMax back to
		// xMin and is lowered by the offset.
		if (point3.y < pieceSize.y) {

			float x1 = point3.x;
			float x2 = point4.x;
			float y = point3.y;
			if (x1 != pieceSize.x)
				x1 = x1 - offset;
			if (x2 != 0)
				x2 = x2 + offset;
			y = y - offset;
			String block = this.generaterRainureBlock(tool, face, new Vector3(x1, y, pieceSize.z),
					new Vector3(x2, y, pieceSize.z), depth);
			code += block;
		}
		// This is the left edge, and it is skipped at x = 0. It runs from yMax down to yMin and is
		// moved right by the offset.
		if (point4.x > 0) {
			float y1 = point4.y;
			float y2 = point1.y;
			float x = point4.x;
			if (y1 != pieceSize.y)
				y1 = y1 - offset;
			if (y2 != 0)
				y2 = y2 + offset;
			x = x + offset;
			String block = this.generaterRainureBlock(tool, face, new Vector3(x, y1, pieceSize.z),
					new Vector3(x, y2, pieceSize.z), depth);
			code += block;
		}
		return code;
	}

	/**
	 * Joins the UTF-8 lines with "\n", adding one after the last line too. If reading fails, it
	 * prints the error and returns whatever was read, which may be empty.
	 */
	private static String readLineByLineJava8(String filePath) {
		StringBuilder contentBuilder = new StringBuilder();
		try (Stream<String> stream = Files.lines(Paths.get(filePath), StandardCharsets.UTF_8)) {
			stream.forEach(s -> contentBuilder.append(s).append("\n"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return contentBuilder.toString();
	}

	/**
	 * Finds machine.txt under the "Dressing" bundle's install location. The location is cut from
	 * its "file:" prefix onward and those five characters are dropped, so
	 * "reference:file:/opt/app/" becomes "/opt/app/".
	 */
	private String codeTemplate() {
		Bundle bundle = Platform.getBundle("Dressing");
		String path = bundle.getLocation();
		String f1 = "file:";
		// If "file:" is absent, indexOf gives -1 and substring(-1) throws
		// StringIndexOutOfBoundsException.
		int idx = path.indexOf(f1);
		path = path.substring(idx);
		int b = path.length();
		path = path.substring(5, b);
		File file = new File(path + "src/dressing/model/cam/machine.txt");
		String template = "";
		try {
			// Decoded with the platform default charset. If the read fails, the method returns an
			// empty template and every later placeholder replace finds nothing.
			template = new String(Files.readAllBytes(Paths.get(file.getPath())));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return template;
	}

	@Override
	public void generateCode(Piece2D piece) {
		String code = codeTemplate();
		String code2 = codeTemplate();
		String first1Face = "";
		String second1Face = "";
		String side1 = "";
		String side3 = "";
		String side4 = "";
		String side5 = "";
		String side6 = "";
		String back3 = "";
		String back4 = "";
		String back5 = "";
		String back6 = "";
		String otherHistoryfirstFace = "";
		String extrution = "";
		String extrutionBACK = "";

		// init must run before any toMachineCoordinate call below, because all hole, groove and
		// cavity points go through this switcher.
		SystemCoordinateSwitcher scs = new SystemCoordinateSwitcher();
		scs.init(piece);
		List<Trou> trous = piece.getTrous();
		List<Usinage> cavities = piece.getCavities();

		ArrayList<Operation> holeOperations = new ArrayList<Operation>();
		for (Trou trou : trous) {
			holeOperations.addAll(trou.getOperations());
		}

		// Groups hole operations by tool so that each tool's holes end up consecutive. Grouping
		// relies on Tool equality, and HashMap iteration leaves the order of the groups
		// unspecified.
		Map<Tool, List<Operation>> toolToHoles = new HashMap<Tool, List<Operation>>();
		for (Operation op : holeOperations) {
			Tool tool = op.getTool();
			List<Operation> operations;
			if (toolToHoles.containsKey(tool)) {
				operations = toolToHoles.get(tool);
			} else {
				operations = new ArrayList<Operation>();
				toolToHoles.put(tool, operations);
			}
			operations.add(op);

		}

		// Cavity operations come first in their given order, followed by each tool's hole group
		// after Util.sortOps has ordered it.
		ArrayList<Operation> sortedOperation = new ArrayList<Operation>(); // ceci va contenir les usinages
																			// congrument par l'outils
		for (Usinage usinage : cavities) { // juste pour avoir une place où rammsser ce que on va produire
			sortedOperation.addAll(usinage.getOperations());
		}

		for (Tool tool : toolToHoles.keySet()) { // transfere des donnes de la map vers le ArrayList
			Util.sortOps(toolToHoles.get(tool));
			sortedOperation.addAll(toolToHoles.get(tool));
		}

		Vector3 dim = CoordinateSystem.getPieceDimension(piece);
		float width = dim.x;
		float depth = dim.z;
		float length = dim.y;
		// The top axis picks which box extent becomes a cut depth later: Y for HORIZONTAL, X for
		// VERTICAL, and Z otherwise. PROUFOUND falls through to default with top already Z.
		Vector3 top = Vector3.Z;
		switch (piece.getPieceOrientation()) {
		case HORIZONTAL:
			top = Vector3.Y;
			break;
		case VERTICAL:
			top = Vector3.X;
			break;
		case PROUFOUND:
			top = Vector3.Z;
		default:
			break;
		}

		dim = new Vector3(width, length, depth);
		String header = this.generateHeader(dim);
		// "@header@" has no regex metacharacters, and the header holds only digits and letters, so
		// replaceAll behaves like a plain replace here.
		code = code.replaceAll("@header@", header);
		code2 = code2.replace("@header@", header);

		for (Operation op : sortedOperation) {

			Tool tool = op.getTool();
			Usinage usin = op.getUsin();
			if (usin instanceof Trou) {

				Trou trou = (Trou) usin;
				Vector3 startP = scs.toMachineCoordinate(trou.getStart());
				Vector3 endP = scs.toMachineCoordinate(trou.getEnd());

				// The face comes from the direction between the converted start and end points.
				// getTool then needs a tool whose "face" property lists that face, and holes with
				// no such tool are skipped.
				int tFace = getTrouface(startP, endP);
				Tool trouTool = getTool(trou, op, tFace);
				if (trouTool != null) {
					// Cheek 0 goes to the front program with x mirrored across the width, cheek 1
					// goes to the back program unchanged, and cheek 100 marks a side hole that is
					// emitted twice.
					double cheek = getCheek(trou, piece.getPieceOrientation(), piece);
					if (cheek == 0) {
						startP.x = width - startP.x;
						first1Face += this.generateHoleBlock(trouTool.getCode(), tFace, startP, dim, (int) trou.getDepth());
					}
					if (cheek == 1) {
						second1Face += this.generateHoleBlock(trouTool.getCode(), tFace, startP, dim,
								(int) trou.getDepth());
					}
					if (cheek == 100) {
						String faceRes = this.generateHoleBlock(trouTool.getCode(), tFace, startP, dim,
								(int) trou.getDepth());
						String backRes = "";
						// Mirroring reverses the x direction, so the face is computed again. For
						// example, start 100 and end 130 give face 4, but mirrored in a 600 width
						// they become 500 and 470 and give face 6.
						startP.x = width - startP.x;
						endP.x = width - endP.x;

						int bFace = getTrouface(startP, endP);
						Tool tr = getTool(trou, op, bFace);

						backRes = this.generateHoleBlock(tr.getCode(), bFace, startP, dim, (int) trou.getDepth());
						// Face 1 results fall through to default and are not kept for side holes.
						switch (tFace) {
						case 3:
							side3 += faceRes;
							break;
						case 4:
							side4 += faceRes;
							break;
						case 5:
							side5 += faceRes;
							break;
						case 6:
							side6 += faceRes;
							break;
						default:
							break;
						}
						switch (bFace) {
						case 3:
							back3 += backRes;
							break;
						case 4:
							back4 += backRes;
							break;
						case 5:
							back5 += backRes;
							break;
						case 6:
							back6 += backRes;
							break;
						default:
							break;
						}
					}

				}
			} else if (op.getUsin() instanceof Rainure) {
				Rainure rainure = (Rainure) op.getUsin();

				// The dot product with the unit top axis picks out the groove's extent along that
				// axis. With top = Y and hauteurext = 8, rainureHeight is 8, and that value is the
				// cut depth.
				float rainureHeight = top.dot(new Vector3((float)rainure.getLongeurext(),
						(float)rainure.getHauteurext(), (float)rainure.getProfondeurext()));
				
				// Calcul de la position en coordonée machine
				double longestEdge = Math.max(Math.max(rainure.getLongeurext(), rainure.getHauteurext()),
						rainure.getProfondeurext());

				// Both ends start at the groove's origin corner. The branch below pushes the end
				// along the groove's longest extent and centres the start across one of the other
				// extents.
				Vector3 startPReal =  new Vector3((float)rainure.getXpos(), (float)rainure.getYpos(), (float)rainure.getZpos());
				Vector3 endPReal = new Vector3((float)rainure.getXpos(), (float)rainure.getYpos(), (float)rainure.getZpos());

				// Exact equality picks the axis. When extents tie, X wins over Y and Y wins over
				// Z.
				if (longestEdge == rainure.getLongeurext()) { // la rainure est sur l'axe X
					startPReal.z += rainure.getProfondeurext() / 2;
					endPReal.x += longestEdge;
					endPReal.y = startPReal.y;
					endPReal.z = startPReal.z;
				} else if (longestEdge == rainure.getHauteurext()) { // la rainure est sur l'axe Y
					// A groove that starts at x = 0 has its start moved by its full x extent
					// before any centring.
					if (startPReal.x == 0) {
						startPReal.x += rainure.getLongeurext();
					}
					if (top == Vector3.Z) {
						startPReal.x += rainure.getLongeurext() / 2;
						endPReal.y += longestEdge;
						endPReal.x = startPReal.x;
						endPReal.z = startPReal.z;
					} else {
						startPReal.z += rainure.getProfondeurext() / 2;
						endPReal.y += longestEdge;
						endPReal.x = startPReal.x;
						endPReal.z = startPReal.z;
					}

				} else { // la rainure est sur l'azxe Z
					startPReal.x += rainure.getLongeurext() / 2;
					endPReal.z += longestEdge;
					endPReal.x = startPReal.x;
					endPReal.y = startPReal.y;
				}


				Vector3 startP = scs.toMachineCoordinate(startPReal);
				Vector3 endP = scs.toMachineCoordinate(endPReal);

				// Swapping ensures startP has the smaller machine x, so the block always runs
				// toward increasing x.
				if (startP.x > endP.x) {
					Vector3 temporary = startP;
					startP = endP;
					endP = temporary;
				}
				// The start z is the piece depth and the end z is the depth minus the groove
				// height, so each x-ordered pair of points runs from the surface down to the
				// groove bottom.
				startP.z = depth;
				int rainureFace = 6;
				if (startP.x == endP.x) // on vas compare les deuxs X pour savoir si la rainure est sur les
										// portefesuilles
					rainureFace = 1;
				endP.z = depth - rainureHeight;

				// Cheek 0 grooves are appended to side1, which later joins the front program.
				// Cheek 1 grooves go to otherHistoryfirstFace, which joins the back program.
				// Grooves with cheek -1 produce no code.
				int cheek = getCheek(rainure, piece.getPieceOrientation(), piece);
				if (cheek == 0) {

					// On these orientations the front grooves are mirrored across the width and
					// then put back in ascending x order with their z values restored.
					if (top == Vector3.Z || top == Vector3.X) {
						startP.x = width - startP.x;
						endP.x = width - endP.x;
						if (startP.x > endP.x) {
							Vector3 temporary = startP;
							startP = endP;
							endP = temporary;
						}
						startP.z = depth;
						endP.z = depth - rainureHeight;
					}

					side1 += generaterRainureBlock(tool.getCode(), rainureFace, startP, endP, -1);
				}

				if (cheek == 1) {
					// Only when top is Y are the back grooves mirrored.
					if (top == Vector3.Y) {
						startP.x = width - startP.x;
						endP.x = width - endP.x;
						if (startP.x > endP.x) {
							Vector3 temporary = startP;
							startP = endP;
							endP = temporary;
						}
						startP.z = depth;
						endP.z = depth - rainureHeight;
					}

					otherHistoryfirstFace += generaterRainureBlock(tool.getCode(), rainureFace, startP, endP, -1);
				}

			} else {
				// Any operation that is neither a hole nor a groove is taken as a box-shaped
				// cavity described by the usinage of its Cuboid shape. depCav is that box's extent
				// along the top axis, truncated to an int.
				Cuboid cuboid = (Cuboid) op.getShape();

				Usinage attendedUsinage = cuboid.getCube();
				int depCav = (int) top.dot(new Vector3((float)attendedUsinage.getLongeurext(),
						(float)attendedUsinage.getHauteurext(), (float)attendedUsinage.getProfondeurext()));

				// The eight box corners: A sits at xpos and B at xpos plus longeurext, and the
				// suffixes 1 to 4 mark the low and high combinations of y and z.
				Vector3 A1 = new Vector3((float)attendedUsinage.getXpos(), (float)attendedUsinage.getYpos(), (float)attendedUsinage.getZpos());
				Vector3 A2 = new Vector3((float)attendedUsinage.getXpos(), (float)attendedUsinage.getYpos(),
						(float)attendedUsinage.getZpos() + (float)attendedUsinage.getProfondeurext());
				Vector3 A3 = new Vector3((float)attendedUsinage.getXpos(),
						(float)attendedUsinage.getYpos() + (float)attendedUsinage.getHauteurext(), (float)attendedUsinage.getZpos());
				Vector3 A4 = new Vector3((float)attendedUsinage.getXpos(),
						(float)attendedUsinage.getYpos() + (float)attendedUsinage.getHauteurext(),
						(float)attendedUsinage.getZpos() + (float)attendedUsinage.getProfondeurext());
				Vector3 B1 = new Vector3((float)attendedUsinage.getXpos() + (float)attendedUsinage.getLongeurext(),
						(float)attendedUsinage.getYpos(), (float)attendedUsinage.getZpos());
				Vector3 B2 = new Vector3((float)attendedUsinage.getXpos() + (float)attendedUsinage.getLongeurext(),
						(float)attendedUsinage.getYpos(), (float)attendedUsinage.getZpos() + (float)attendedUsinage.getProfondeurext());
				Vector3 B3 = new Vector3((float)attendedUsinage.getXpos() + (float)attendedUsinage.getLongeurext(),
						(float)attendedUsinage.getYpos() + (float)attendedUsinage.getHauteurext(), (float)attendedUsinage.getZpos());
				Vector3 B4 = new Vector3((float)attendedUsinage.getXpos() + (float)attendedUsinage.getLongeurext(),
						(float)attendedUsinage.getYpos() + (float)attendedUsinage.getHauteurext(),
						(float)attendedUsinage.getZpos() + (float)attendedUsinage.getProfondeurext());

				A1 = scs.toMachineCoordinate(A1);
				A2 = scs.toMachineCoordinate(A2);
				A3 = scs.toMachineCoordinate(A3);
				A4 = scs.toMachineCoordinate(A4);
				B1 = scs.toMachineCoordinate(B1);
				B2 = scs.toMachineCoordinate(B2);
				B3 = scs.toMachineCoordinate(B3);
				B4 = scs.toMachineCoordinate(B4);

				ArrayList<Vector3> ar = new ArrayList<Vector3>();
				ar.add(B4);
				ar.add(B3);
				ar.add(B2);
				ar.add(B1);
				ar.add(A4);
				ar.add(A3);
				ar.add(A2);
				ar.add(A1);

				// Reference inequality skips the vertex itself, while contains compares by value.
				// The loop ends only once four vertices are gathered, so it needs a box whose
				// corners fall into x/y columns shared by two corners each, as when one box axis
				// maps onto machine z.
				int j = 0;
				ArrayList<Vector3> thePointes = new ArrayList<Vector3>();
				// collect the vertices that share their x and y with another vertex
				while (thePointes.size() < 4) {

					for (int i = j; i < ar.size(); i++) {
						if (ar.get(i) != ar.get(j)) {
							if (!thePointes.contains(ar.get(i))) {
								if (ar.get(i).x == ar.get(j).x) {
									if (ar.get(i).y == ar.get(j).y) {
										thePointes.add(ar.get(i));
									}
								}
							}

						}

					}
					j++;
				}

				String extrutionCodeBackFace = "";
				String extrutionCode = "";
				// sortVertices reduces the gathered vertices to their bounding rectangle, and half
				// the cutter diameter is used as the inward offset.
				Vector3[] pointes = sortVertices(thePointes, dim, tool);

				int face = Tool.FACE_FRAISAGE;
				extrutionCode += generaterRectangulaireFreizeBlock(tool.getCode(), face, pointes[0], pointes[1], pointes[2],
						pointes[3], dim, depCav, (float) tool.getCutter_diameter() / 2);

				// This mirrors the gathered vectors in place, so it must come after the front
				// outline is built. Re-sorting then yields the back-face rectangle.
				for (Vector3 p : thePointes) {
					p.x = width - p.x;
				}
				pointes = sortVertices(thePointes, dim, tool);
				extrutionCodeBackFace += generaterRectangulaireFreizeBlock(tool.getCode(), face, pointes[0], pointes[1], pointes[2],
						pointes[3], dim, depCav, (float) tool.getCutter_diameter() / 2);

				// With top Z or X, the unmirrored outline belongs to the back and the mirrored one
				// to the front. With top Y it is the other way round.
				if (top == Vector3.Z || top == Vector3.X) {
					extrutionBACK += extrutionCode;
					extrution += extrutionCodeBackFace;

				} else {
					extrutionBACK += extrutionCodeBackFace;
					extrution += extrutionCode;

				}

			}
		}

		// ici je vas examiner i est ce que je dois produire deux programme G ou plus
		// parceque les fichers G ne vont pas etre ecris d'une façon linier
		boolean created = false;
		// The groove strings are merged into the hole strings here, so the checks below treat
		// grooves and holes alike.
		first1Face += side1;
		second1Face += otherHistoryfirstFace;
		// The front program is built only when some front block exists.
		if (!first1Face.isEmpty()) {
			String finalCode = code;
			String sidesbySLine = "1;";

			// Outside BAS_CUISSON pieces, and only when nothing goes to the back, the side holes
			// and the front cavity outlines join the front program. created then records that they
			// have been used.
			if (!piece.getPiecetype().equals(PieceType.BAS_CUISSON)) {
				if (!first1Face.isEmpty() && second1Face.isEmpty()) {
					// in this case the 1st side should have all the 1st side and all the portfeuill
					// for yhe first side and all the upcalap section of portfeil 1 2 3 4 4 6 if
					// there is any
					finalCode = finalCode.replace("@side3@", side3);
					finalCode = finalCode.replace("@side4@", side4);
					finalCode = finalCode.replace("@side5@", side5);
					finalCode = finalCode.replace("@side6@", side6);
					if (!side3.isEmpty()) {
						sidesbySLine += "3;";
					}
					if (!side4.isEmpty()) {
						sidesbySLine += "4;";
					}
					if (!side5.isEmpty()) {
						sidesbySLine += "5;";
					}
					if (!side6.isEmpty()) {
						sidesbySLine += "6;";
					}
					if (extrution != null && !extrution.isEmpty()) {
						first1Face += extrution;
					}

					created = true;
				}
			}

			// @Sides@ receives the list of faces used, for example "1;3;6;" when faces 3 and 6
			// hold holes.
			finalCode = finalCode.replace("@side1@", first1Face);
			finalCode = finalCode.replace("@Sides@", sidesbySLine);
			finalCode = fixIndex(finalCode);
			// fixIndex has to run before storing, because the template and the blocks still
			// contain @Number@.
			piece.put("gcode_face", finalCode);
		}

		// The back program starts from the same template. If the front has not taken them, it
		// takes the mirrored side holes (back3 to back6) and the back cavity outlines.
		if (!second1Face.isEmpty()) {
			String finalCode2 = code;
			String sidesbySLine = "1;";

			if (!created) {
				finalCode2 = finalCode2.replace("@side3@", back3);
				finalCode2 = finalCode2.replace("@side4@", back4);
				finalCode2 = finalCode2.replace("@side5@", back5);
				finalCode2 = finalCode2.replace("@side6@", back6);
				if (!back3.isEmpty()) {
					sidesbySLine += "3;";
				}
				if (!back4.isEmpty()) {
					sidesbySLine += "4;";
				}
				if (!back5.isEmpty()) {
					sidesbySLine += "5;";
				}
				if (!back6.isEmpty()) {
					sidesbySLine += "6;";
				}
				if (extrutionBACK != null && !extrutionBACK.isEmpty()) {
					second1Face += extrutionBACK;
				}
				created = true;
			}

			finalCode2 = finalCode2.replace("@side1@", second1Face);
			finalCode2 = finalCode2.replace("@Sides@", sidesbySLine);
			finalCode2 = fixIndex(finalCode2);
			piece.put("gcode_back", finalCode2);

		}

		// When no program has taken the side holes or the front cavity outlines, a third program
		// is built for them. It is stored under "gcode_face" as well, so for a BAS_CUISSON piece
		// it replaces the front program written earlier, and it still carries first1Face through
		// @side1@.
		if (!created && (!side3.isEmpty() || !side4.isEmpty() || !side5.isEmpty() || !side6.isEmpty()
				|| !extrution.isEmpty())) {
			String finalCode3 = code;

			// the 1 front face normaly is vide
			if (extrution != null && !extrution.isEmpty()) {
				first1Face += extrution;
			}
			finalCode3 = finalCode3.replace("@side1@", first1Face);
			finalCode3 = finalCode3.replace("@side3@", side3);
			finalCode3 = finalCode3.replace("@side4@", side4);
			finalCode3 = finalCode3.replace("@side5@", side5);
			finalCode3 = finalCode3.replace("@side6@", side6);
			// Unlike the other two programs, this face list does not start with "1;".
			String sidesbySLine = "";
			if (!side3.isEmpty()) {
				sidesbySLine += "3;";
			}
			if (!side4.isEmpty()) {
				sidesbySLine += "4;";
			}
			if (!side5.isEmpty()) {
				sidesbySLine += "5;";
			}
			if (!side6.isEmpty()) {
				sidesbySLine += "6;";
			}
			finalCode3 = finalCode3.replace("@Sides@", sidesbySLine);

			finalCode3 = fixIndex(finalCode3);
			piece.put("gcode_face", finalCode3);
			created = true;

		}

	}

	private String fixIndex(String finalCode) {
		int i = 1;
		String a = "@Number@";
		while (finalCode.contains(a)) {

			finalCode = finalCode.replaceFirst(a, String.valueOf(i));
			i++;
		}
		return finalCode;
	}

	/**
	 * Starts with the operation's own tool if its comma-separated "face" property (such as "1,3")
	 * lists posTrou. It then scans all tools listing that face and switches only to one whose
	 * cutter diameter is strictly closer to the hole's, so on a tie the operation's tool stays.
	 * Integer.valueOf throws on entries that are not plain integers, such as " 3". The result is
	 * null when no tool lists the face.
	 */
	public Tool getTool(Trou trou, Operation op, int posTrou) {
		List<Tool> listTools = ModelProvider.getTools();
		String[] strFound;
		Tool retTool = null;

		Tool tool = op.getTool();
		if (tool != null) {
			String strTrou = tool.getProperty("face");
			if (strTrou != null && !strTrou.isEmpty()) {
				strFound = strTrou.split(",");

				for (String str : strFound) {
					int i = Integer.valueOf(str);
					if (i == posTrou) {
						retTool = tool;
					}
				}
			}
		}

		for (Tool k : listTools) { // keep the tool of this face whose diameter is closest to the hole's
			if (k != null) {
				String strTrou = k.getProperty("face");
				if (strTrou != null && !strTrou.isEmpty()) {
					strFound = strTrou.split(",");

					for (String str : strFound) {
						int i = Integer.valueOf(str);
						if (i == posTrou) {
							if (retTool == null) {
								retTool = k;
							}
							if (Math.abs(k.getCutter_diameter() - trou.getDiameter()) < Math
									.abs(retTool.getCutter_diameter() - trou.getDiameter())) {
								retTool = k;
							}
						}
					}
				}
			}
		}
		return retTool;

	}

	/**
	 * The checks run in order and later ones win, so any y difference overrides an x difference.
	 * For example, (10,0) to (10,20) gives 3, and equal x and y give 1.
	 */
	public int getTrouface(Vector3 startP, Vector3 endP) {

		int ret = 1;
		if (startP.x < endP.x) {
			ret = 4;
		}
		if (startP.x > endP.x) {
			ret = 6;
		}
		if (startP.y < endP.y) {
			ret = 3;
		}
		if (startP.y > endP.y) {
			ret = 5;
		}
		return ret;
	}

	/**
	 * For a hole, 1 or 0 means it is drilled along the piece's thickness axis in the plus or minus
	 * direction, and 100 means any other direction, treated as a side hole. For a groove, 1 means
	 * it touches the low border on that axis, 0 the high border, and -1 neither. Any other usinage
	 * gets -1.
	 */
	public int getCheek(Usinage usin, Orientation pieceOrientationState, Piece2D piecc) {
		int ret = -1;

		if (usin instanceof Trou) {
			Trou trou = (Trou) usin;
			Direction trouDirection = trou.getDirection();
			if (pieceOrientationState == Orientation.HORIZONTAL) {// H
				switch (trouDirection) {
				case YPLUS:
					ret = 1;
					break;
				case YMINUS:
					ret = 0;
					break;
				default:
					ret = 100;
					break;
				}

			} else if (pieceOrientationState == Orientation.VERTICAL) {// left
				switch (trouDirection) {
				case XPLUS:
					ret = 1;
					break;
				case XMINUS:
					ret = 0;
					break;
				default:
					ret = 100;
					break;
				}
			} else { // profoundeur

				switch (trouDirection) {
				case ZPLUS:
					ret = 1;
					break;
				case ZMINUS:
					ret = 0;
					break;
				default:
					ret = 100;
					break;
				}
			}
		}

		if (usin instanceof Rainure) {
			Rainure rainure = (Rainure) usin;

			if (pieceOrientationState == Orientation.VERTICAL) {// the piece is left head
				ret = 0;
				if (rainure.getXpos() == 0) {
					ret = 1;
				} else if ((rainure.getXpos() + rainure.getLongeurext() == piecc.getLongeurext())) {
					ret = 0;
				} else {
					ret = -1;
				}

			} else if (pieceOrientationState == Orientation.HORIZONTAL) { // horixantal
				ret = 1;
				if (rainure.getYpos() == 0) {

					ret = 1;
				} else if ((rainure.getYpos() + rainure.getHauteurext() == piecc.getHauteurext())) {
					ret = 0;
				} else {
					ret = -1;
				}

			} else { // profoundeur

				ret = 0;
				if (rainure.getZpos() == 0) {
					ret = 1;
				} else if ((rainure.getZpos() + rainure.getProfondeurext() == piecc.getProfondeurext())) {
					ret = 0;
				} else {
					ret = -1;
				}

			}

		}

		return ret;

	}

	/**
	 * Returns the bounding rectangle in the corner order the pocket builder expects, with every z
	 * set to dim.z. Because the starting bounds are 10000 and 0, coordinates must lie between
	 * them. For example, x 100 and 300 with y 50 and 200 give (100,50), (300,50), (300,200),
	 * (100,200).
	 */
	private Vector3[] sortVertices(ArrayList<Vector3> vertices, Vector3 dim, Tool tool) {
		float xMin = 10000;
		float xMax = 0;
		float yMin = 10000;
		float yMax = 0;
		for (Vector3 v : vertices) {
			if (v.x < xMin) {
				xMin = v.x;
			}
			if (v.x > xMax) {
				xMax = v.x;
			}
			if (v.y < yMin) {
				yMin = v.y;
			}
			if (v.y > yMax) {
				yMax = v.y;
			}
		}

		Vector3 v1 = new Vector3(xMin, yMin, dim.z);
		Vector3 v2 = new Vector3(xMax, yMin, dim.z);
		Vector3 v3 = new Vector3(xMax, yMax, dim.z);
		Vector3 v4 = new Vector3(xMin, yMax, dim.z);
		Vector3[] corners = { v1, v2, v3, v4 };
		return corners;
	}
}
