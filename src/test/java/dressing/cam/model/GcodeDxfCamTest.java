package dressing.cam.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Vector3;

import dressing.model.Piece2D;
import dressing.model.types.Orientation;
import dressing.model.types.PieceType;
import dressing.model.usinage.Direction;
import dressing.model.usinage.Trou;

/** J31-J33: the G-code and DXF of a caisson's side and of a door with a pocket; the face and tool rules. */
class GcodeDxfCamTest {

	/**
	 * The expected code mixes the template's own "\n" with this separator between generated lines.
	 */
	private static final String N = System.lineSeparator();

	/** J31: a wardrobe's side in the machine.txt template, the hole mirrored to the machine's face, the back groove */
	@Test
	void griggioCodeOfASide() throws Exception {
		Piece2D side = CamPieces.side();
		GriggioCodeGenerator.getInstance().generateCode(side);
		// The program of the face is stored on the piece under "gcode_face", and the back under
		// "gcode_back".
		String code = (String) side.get("gcode_face");
		assertTrue(code.startsWith("TPA\\ALBATROS\\EDICAD\\02.00:1565:r0w0h0s1\n::SIDE=1;\n"), code);
		assertTrue(code.contains("\n::UNm DL=2000 DH=600 DS=18" + N + "'tcn version"), code);
		assertTrue(code.contains("$=Top\n" //
				+ "W#81{ ::WTp WS=1  #8015=0 #1=1002.5 #2=37.0 #3=-10 #1002=8 #201=1 #203=1 #205=1 #1001=0 }W" + N
				+ "W#89{ ::WTs WS=2  #8015=0 #1=10.0 #2=582.5 #3=1 #201=1 #203=1 #205=9 #1001=100 #8101=0 #8096=0 #40=0"
				+ " #8135=0 #8136=0 #8180=0 #8181=0 #8185=0 #8186=0 }W" + N //
				+ "W#2201{ ::WTl  #8015=0 #1=1990.0 #42=0 }W" + N + "}SIDE"), code);
		// The side has no hole on its back, so no back program is made.
		assertNull(side.get("gcode_back"));
	}

	/** J32: the same side for the HoleMaster, then the pocket of a door (contour inside by the cutter radius) */
	@Test
	void holeMasterCodeOfASideAndOfAPocket() throws Exception {
		Piece2D side = CamPieces.side();
		HoleMasterGcodeGenerator.getInstance().generateCode(side);
		assertEquals(String.join(N, "L2000 W600 D18", "O6 T9", "F0", "G0 X10 Y582 Z18", "G1 X1990 Y582 Z10", "O1 T1",
				"F0", "G0 X1002 Y37 Z18", "G1 X1002 Y37 Z8", ""), side.get("gcode_face"));
		// a cooking base keeps its front hole with its lateral one
		side.setPiecetype(PieceType.BAS_CUISSON);
		Trou lateral = new Trou(9, 0, 30, 8);
		lateral.setDirection(Direction.YPLUS);
		side.addElement(lateral);
		HoleMasterGcodeGenerator.getInstance().generateCode(side);
		assertTrue(((String) side.get("gcode_face")).contains("O1 T1"), (String) side.get("gcode_face"));

		Piece2D door = CamPieces.door();
		HoleMasterGcodeGenerator.getInstance().generateCode(door);
		assertTrue(((String) door.get("gcode_face")).startsWith(String.join(N, "L720 W600 D18", "O100 T10", "F0",
				"G0 X565.0 Y25.0 Z18", "G1 X615.0 Y25.0 Z5", "O100 T10")));
	}

	/** J33: the side seen on its machined face: the hole as a circle, the groove as 4 lines or one polyline */
	@Test
	void dxfOfASide() throws Exception {
		Piece2D side = CamPieces.side();
		// The side's machining is seen from the RIGHT view.
		assertEquals(PlanUsinage.RIGHT, DXF_Writer.getFaceView(side));
		String head = "0\nSECTION\n2\nHEADER\n9\n$ACADVER\n1\nAC1009\n0\nENDSEC\n0\nSECTION\n2\nENTITIES\n";
		// The circle's radius is 2.5, that is a 5 mm hole.
		String circle = "0\nCIRCLE\n8\n0\n10\n37.0\n20\n997.5\n40\n2.5\n";
		String end = "0\nENDSEC\n0\nEOF\n";
		assertEquals(head + circle + line(580, 10, 585, 10) + line(585, 10, 585, 1990) + line(580, 10, 580, 1990)
				+ line(580, 1990, 585, 1990) + end, DXF_Writer.getDXF(side, PlanUsinage.RIGHT));
		// USE_POLYLINE is static; it is reset in finally so other tests get separate lines.
		DXF_STATIC_VALUE.USE_POLYLINE = true;
		try {
			String dxf = DXF_Writer.getDXF(side, PlanUsinage.RIGHT);
			assertTrue(dxf.startsWith(head + circle + "0\nPOLYLINE\n"), dxf);
			// In polyline output the group codes are padded with spaces, unlike the LINE and
			// CIRCLE entities.
			assertTrue(dxf.endsWith("0\nVERTEX\n8\n0\n 10\n580.0\n 20\n10.0\n 30\n0.0\n  0\nSEQEND\n" + end), dxf);
		} finally {
			DXF_STATIC_VALUE.USE_POLYLINE = false;
		}
		// the other face shows nothing but the header
		assertEquals("0\nSECTION\n2\nHEADER\n9\n$ACADVER\n1\nAC1009\n0\nENDSEC\n",
				DXF_Writer.getDXF(side, PlanUsinage.LEFT));
	}

	private static String line(double x1, double y1, double x2, double y2) {
		return "0\nLINE\n8\n0\n10\n" + x1 + "\n20\n" + y1 + "\n11\n" + x2 + "\n21\n" + y2 + "\n";
	}

	/** the face of a hole from its machine start and end, and which side of the piece it belongs to */
	@Test
	void faceOfAHole() throws Exception {
		GriggioCodeGenerator griggio = GriggioCodeGenerator.getInstance();
		HoleMasterGcodeGenerator holeMaster = HoleMasterGcodeGenerator.getInstance();
		Vector3 o = new Vector3(100, 100, 0);
		// The ends go +Z, +X, -X, +Y and -Y from the start. Each pair gives the face number for
		// Griggio, then for HoleMaster.
		int[][] faces = { { 1, 1 }, { 4, 2 }, { 6, 3 }, { 3, 4 }, { 5, 5 } }; // Griggio, HoleMaster
		Vector3[] ends = { new Vector3(100, 100, 10), new Vector3(110, 100, 0), new Vector3(90, 100, 0),
				new Vector3(100, 110, 0), new Vector3(100, 90, 0) };
		for (int i = 0; i < ends.length; i++) {
			assertEquals(faces[i][0], griggio.getTrouface(o, ends[i]), "Griggio " + ends[i]);
			assertEquals(faces[i][1], holeMaster.getTrouface(o, ends[i]), "HoleMaster " + ends[i]);
		}
		Piece2D side = CamPieces.side();
		// the hole of a vertical piece on its -X face is on the face program, +X on the back, Z on a side
		assertEquals(0, griggio.getCheek(new Trou(Direction.XMINUS), Orientation.VERTICAL, side));
		assertEquals(1, holeMaster.getCheek(new Trou(Direction.XPLUS), Orientation.VERTICAL, side));
		assertEquals(100, griggio.getCheek(new Trou(Direction.ZPLUS), Orientation.VERTICAL, side));
		assertEquals(1, griggio.getCheek(new Trou(Direction.YPLUS), Orientation.HORIZONTAL, side));
	}

	/** the drill of the hole's face with the nearest diameter, the operation's own tool only when nearer */
	@Test
	void toolOfAHole() throws Exception {
		CamPieces.side(); // loads the tools
		Trou trou = new Trou(0, 0, 10, 8);
		Operation op = new Operation(trou);
		GriggioCodeGenerator griggio = GriggioCodeGenerator.getInstance();
		// On face 1 the 8 mm vertical drill has code 2; on face 4 the horizontal one has code 8.
		assertEquals("2", griggio.getTool(trou, op, 1).getCode()); // Foret 8 vertical
		assertEquals("8", griggio.getTool(trou, op, 4).getCode()); // Foret 8 horizontal
		assertEquals("8", HoleMasterGcodeGenerator.getInstance().getTool(trou, op, 2).getCode());
		assertNull(griggio.getTool(trou, op, 7));
		// The operation's 35 mm tool is further from the 8 mm hole than the face's drill, so the
		// drill is kept.
		op.setTool(Tool.getTool(1, 35));
		assertEquals("2", griggio.getTool(trou, op, 1).getCode());
		trou.setDiameter(35);
		// At diameter 35 the operation's tool is the nearer one and is used.
		assertEquals("6", griggio.getTool(trou, op, 1).getCode());
	}
}
