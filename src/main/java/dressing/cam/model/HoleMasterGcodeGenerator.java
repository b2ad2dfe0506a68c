/*
 * Turns a Piece2D's holes, grooves and rectangular cavities into machine text and stores it on the
 * piece under "gcode_face" and "gcode_back". generateCode gathers operations (cavities first, then
 * hole operations grouped by tool), maps each shape into machine coordinates through a
 * SystemCoordinateSwitcher set up from the piece, and uses getCheek to decide which side's text
 * each block joins. getTool picks hole tools by allowed face and closest diameter, while
 * sortVertices and generaterRectangulaireFreizeBlock turn a cavity into milling passes. Each
 * output string begins with the same dimension header.
 */
package dressing.cam.model;

import static com.badlogic.gdx.math.Vector3.X;
import static com.badlogic.gdx.math.Vector3.Y;
import static com.badlogic.gdx.math.Vector3.Z;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HoleMasterGcodeGenerator implements GcodeGenerator {

	/**
	 * Shared instance, created on the first getInstance call; being public, it can also be read
	 * directly and is null before that call.
	 */
	public static HoleMasterGcodeGenerator instance;
	/**
	 * Platform line separator, so the output's line endings depend on the OS running the generator
	 * ("\r\n" on Windows, "\n" elsewhere).
	 */
	public final String N = System.getProperty("line.separator");

	/**
	 * The null check and creation both run under the class lock, so concurrent first calls still
	 * create a single instance.
	 */
	public static HoleMasterGcodeGenerator getInstance() {

		synchronized(HoleMasterGcodeGenerator.class){
			if(instance == null){
				instance = new HoleMasterGcodeGenerator();
			}
			return instance;
		}

	}

	/**
	 * Emits four lines: the face/tool operation line, "F0", a rapid G0 to start and a G1 to end.
	 * Coordinates are truncated toward zero by the int cast, e.g. 12.9 becomes 12 and -0.5 becomes
	 * 0.
	 */
	@Override
	public String generateHoleBlock(String tool, int face, Vector3 start, Vector3 end,int depth) {
		String operatioLine = "O" + face + " T" + tool + N;
		String block = "";
		block += operatioLine;
		block += "F0" + N;
		String startLine = "G0 X" + (int) start.x + " Y" + (int) start.y + " Z" + (int) start.z + N;
		block += startLine;
		String endLine ="";
		endLine = "G1 X" + (int) end.x + " Y" + (int) end.y + " Z" + (int) end.z + N;
		block += endLine;
		return block;
	}


	@Override
	public String generateHeader(Vector3 point) {

		// Truncated piece size, e.g. (600.7, 400, 18) gives "L600 W400 D18".
		String header = "L" + (int) point.x + " W" + (int) point.y + " D" + (int) point.z + N;
		return header;

	}

	/**
	 * Same four-line layout as generateHoleBlock, used for grooves.
	 */
	@Override
	public String generaterRainureBlock(String tool, int face, Vector3 start, Vector3 end,int depth) {
		String operatioLine = "O" + face + " T" + tool + N;
		String block = "";
		block += operatioLine;
		block += "F0" + N;
		String startLine = "G0 X" + (int) start.x + " Y" + (int) start.y + " Z" + (int) start.z + N;
		block += startLine;
		String endLine = "";

		endLine = "G1 X" + (int) end.x + " Y" + (int) end.y + " Z" + (int) end.z + N;
		block += endLine;

		return block;
	}

	/**
	 * Emits one milling pass per side of the rectangle point1..point4 (min-min, max-min, max-max,
	 * min-max as built by sortVertices), skipping any side lying on the piece border. Each pass is
	 * offset inward by cutterRadius, moves from the top (piece.z) down to piece.z - depth, and
	 * prints float coordinates, unlike the other blocks. Example: point1 (100,50), point2
	 * (300,50), radius 5 gives G0 X105.0 Y55.0 and G1 X295.0 Y55.0.
	 */
	@Override
	public String generaterRectangulaireFreizeBlock(String tool, int face, Vector3 point1, Vector3 point2,
	        Vector3 point3, Vector3 point4, Vector3 piece, int depth,float cutterRadius) {

		String operatioLine = "O" + face + " T" + tool + N;
		String f = "F0" + N;
		String block = "";
		// Y + step(Protondeur)
		if(point1.y > 0){

			// Bottom side: ends that touch the piece edge (x 0 or piece.x) keep their value so the
			// cutter runs off the edge; inner ends are pulled in by the radius.
			float x1 = point1.x ;
			float x2 = point2.x ;
			float y = point1.y ;
			if(x1!=0)
			x1 +=cutterRadius;
			if(x2!=piece.x)
			x2 -= cutterRadius;
			y+= cutterRadius;
			String block_1 = "G0 X" + x1 + " Y" + y + " Z" + (int) piece.z + N;
			String endblock_1 = "G1 X" + x2 + " Y" + y + " Z" + ((int) piece.z - depth) + N;
			block += operatioLine + f + block_1 + endblock_1;
		}

		// X + step(largeur)
		if(point2.x<piece.x){
			// Right side, shifted left by the radius, with inner ends shortened the same way.
			float y1 = point2.y ;
			float y2 = point3.y ;
			float x = point2.x ;
			if(y1!=0)
			y1+=cutterRadius;
			if(y2!=piece.y)
			y2-=cutterRadius;
			x-=cutterRadius;
			String block_2 = "G0 X" + x + " Y" + y1 + " Z" + (int) piece.z + N;
			String endblock_2 = "G1 X" + x + " Y" + y2 + " Z" + ((int) piece.z - depth) + N;
			block += operatioLine + f + block_2 + endblock_2;
		}


		// Y - step(profondeur)
		if(point3.y<piece.y){
			// Top side, traversed from point3 back toward point4 and shifted down by the radius.
			float x1 = point3.x ;
			float x2 = point4.x ;
			float y = point3.y;
			if(x1!=piece.x)
			x1-=cutterRadius;
			if(x2!=0)
			x2+=cutterRadius;
			y-=cutterRadius;

			String block_3 = "G0 X" + x1 + " Y" + y + " Z" + (int) piece.z + N;
			String endblock_3 = "G1 X" + x2 + " Y" + y + " Z" + ((int) piece.z - depth) + N;
			block += operatioLine + f + block_3 + endblock_3;
		}


		// X - step(largeur)
		if(point4.x>0){
			// Left side, traversed from point4 down to point1 and shifted right by the radius.
			float y1 = point4.y ;
			float y2 = point1.y ;
			float x = point4.x;

			if(y1!=piece.y)
			y1-=cutterRadius;
			if(y2!=0)
			y2+=cutterRadius;
			x+=cutterRadius;
			String block_4 = "G0 X" + x + " Y" + y1 + " Z" + (int) piece.z + N;
			String endblock_4 = "G1 X" + x + " Y" + y2 + " Z" + ((int) piece.z - depth) + N;
			block += operatioLine + f + block_4 + endblock_4;
		}
		return block;
	}

	@Override
	public void generateCode(Piece2D piece) {

		// calculate the transforamtion for all points

		SystemCoordinateSwitcher scs = new SystemCoordinateSwitcher();
		// Must be initialised before any toMachineCoordinate call below, as the mapping is derived
		// from this piece.
		scs.init(piece);

		List<Trou> trouList = piece.getTrous();
		List<Usinage> cavities = piece.getCavities();

		ArrayList<Operation> trouOperations = new ArrayList<>();
		for (Trou trou : trouList) {

			trouOperations.addAll(trou.getOperations());
		}

		// Groups hole operations by tool through Tool's equals/hashCode; the groups are later
		// visited in HashMap order, not insertion order.
		Map<Tool, List<Operation>> layers = new HashMap<>();
		for (Operation operation : trouOperations) {

			Tool tool = operation.getTool();
			List<Operation> toolsOperations ;
			if(layers.containsKey(tool)){
				toolsOperations = layers.get(tool);
			}else {
				toolsOperations = new ArrayList<>();
				layers.put(tool, toolsOperations);
			}
			toolsOperations.add(operation);
		}
		// Processing order: all cavity operations first, then each tool's hole operations after
		// Util.sortOps; text is appended in this order.
		ArrayList<Operation> sortedOperations = new ArrayList<>();
		for(Usinage cavity: cavities){

			sortedOperations.addAll(cavity.getOperations());
		}
		for(Tool tool: layers.keySet()){
			Util.sortOps(layers.get(tool));;
			sortedOperations.addAll(layers.get(tool));
		}
		// x is the piece length, y its width and z its thickness; the same vector is passed as the
		// piece size to the cavity blocks.
		Vector3 dimension = CoordinateSystem.getPieceDimension(piece);
		float length = dimension.x;
		float depth = dimension.z;
		float width = dimension.y;
		Vector3 vector;
		// Chooses the axis along which groove and cavity depth is read by a dot product with the
		// extents. The Vector3 statics are shared instances, so the later == tests identify the
		// axis.
		switch (piece.getPieceOrientation()) {
		
		case HORIZONTAL:
			vector= Y;
			break;
		case VERTICAL:
			vector= X;
			break;
		case PROUFOUND:
			vector= Z;
			break;
		default:
			vector= Z;
			break;
		}
		String header = generateHeader(new Vector3(length, width, depth));
		
		String gcode = "";
		String gcodeBack = "";
		
		String lateralTrou = "";
		String lateralTrouBack = "";

		String extrusion = "";
		String extrusionback = "";
		
		String gcodeRainure = "";
		String gcodeBackRainure = "";
		
		for (Operation op : sortedOperations) {
			
			Tool tool = op.getTool();
		


			Usinage usin = op.getUsin();
			if (usin instanceof Trou) {
				
				Trou cercle = (Trou) usin;
				// switch coordinates
				Vector3 start = scs.toMachineCoordinate(cercle.getStart());
				Vector3 end = scs.toMachineCoordinate(cercle.getEnd());
				
				// A machine start z of 0 means the hole is entered from the opposite face: end z
				// is reflected (depth 18, end z 12 gives 6) and x is mirrored about the length.
				// Start z is always set to the top.
				double sense = start.z;
				start.z = depth;
				if (sense == 0) {

					end.z *= -1;
					end.z += depth;
					
					start.x = length - start.x;
					end.x = length - end.x;
				}
				
				// Face comes from the direction of travel after the mirroring above.
				int face = getTrouface(start, end);

				Tool opTool = getTool((Trou)usin,op,face);
				if(opTool!=null)
				{
					
					
					// 0 sends the hole to the front text, 1 to the back text, and 100 (side holes)
					// to both lateral strings: once as computed and once mirrored in x, with face
					// and tool re-chosen because mirroring swaps faces 2 and 3.
					double cheek = getCheek(cercle,piece.getPieceOrientation(),piece);
					if(cheek == 0)
						gcode += generateHoleBlock(opTool.getCode(), face, start, end,(int)cercle.getDepth());
					if(cheek == 1)
						gcodeBack += generateHoleBlock(opTool.getCode(), face, start, end,(int)cercle.getDepth());
					if(cheek == 100){
							lateralTrou += generateHoleBlock(opTool.getCode(), face, start, end,(int)cercle.getDepth());
							start.x = length-start.x;
							end.x = length-end.x;
							face = getTrouface(start, end);
							opTool = getTool((Trou)usin,op,face);
							lateralTrouBack += generateHoleBlock(opTool.getCode(), face, start, end,(int)cercle.getDepth());
					}
				}

			} else if (op.getUsin() instanceof Rainure  ) {
				
				Rainure rainure = (Rainure) op.getUsin();
				// Groove depth is its extent on the selected axis, e.g. axis Y with extents (500,
				// 8, 10) gives 8.
				float depthR = vector.dot(new Vector3((float)rainure.getLongeurext(), (float)rainure.getHauteurext(),(float)rainure.getProfondeurext()));
				
				// The groove runs along its largest extent from its origin; the cross coordinate
				// is moved by half an extent so the pass runs down the middle. On a tie, length is
				// tested first, then height.
				double distance = Math.max(Math.max(rainure.getLongeurext(), rainure.getHauteurext()), rainure.getProfondeurext());
				Vector3 start = new Vector3((float)rainure.getXpos(),(float)rainure.getYpos(),(float)rainure.getZpos());
				Vector3 end = new Vector3((float)rainure.getXpos(),(float)rainure.getYpos(),(float)rainure.getZpos());
				
				if(distance == rainure.getLongeurext()){
					
					start.z += rainure.getProfondeurext()/2;
					end.x += distance;	
					end.y = start.y;
					end.z = start.z;
				}else
					if(distance == rainure.getHauteurext()){

						// correction
						if(start.x == 0)
							start.x += rainure.getLongeurext();
						
						// On Z pieces the groove is centred across x, otherwise across z.
						if(vector == Z){
							start.x += rainure.getLongeurext()/2;
							end.y += distance;
							end.x = start.x;
							end.z = start.z;
						}else{
							start.z += rainure.getProfondeurext()/2;
							end.y += distance;
							end.x = start.x;
							end.z = start.z;
						}
	
				}else{
					start.x += rainure.getLongeurext()/2;
					end.z += distance;	
					end.x = start.x;
					end.y = start.y;
				}
				
				Vector3 startX = scs.toMachineCoordinate(start);
				Vector3 endX = scs.toMachineCoordinate(end);
				
				// Orders the pair by machine x, then sets the start at the top and lowers the end
				// by depthR. Face 1 marks a groove running along machine y; only face 6 grooves
				// are written below.
				if(startX.x > endX.x){
					Vector3 bucket = startX;
					startX = endX;
					endX = bucket;
				}
				
				startX.z = depth;
				//generation gcode
				int face = 6;
				if (startX.x == endX.x) {
					face = 1;
				}
				endX.z = depth - depthR;
				
				// For grooves 0 is front, 1 is back and -1 (not on a piece edge) produces no text.
				int cheek = getCheek(rainure,piece.getPieceOrientation(),piece);
				
				if(face == 6){
					
					if(cheek==0){
						
						// Front grooves on Z and X pieces are mirrored about the length; mirroring
						// reverses the x order, so the pair is swapped again and the z values are
						// reset.
						if(vector == Z || vector == X){
							startX.x = length - startX.x;
							endX.x = length - endX.x;
							
							if(startX.x > endX.x){
								Vector3 bucket = startX;
								startX = endX;
								endX = bucket;
							}
							
							startX.z = depth;
							endX.z = depth - depthR;
						}
							// Uses the operation's own tool rather than a getTool selection.
							gcodeRainure += generaterRainureBlock(tool.getCode(), face, startX, endX, -1);
						
					}
					
					if(cheek==1){
						
							
						// Back grooves are mirrored only on Y pieces.
						if(vector == Y){
							startX.x = length - startX.x;
							endX.x = length - endX.x;
							
							if(startX.x > endX.x){
								Vector3 bucket = startX;
								startX = endX;
								endX = bucket;
							}
							
							startX.z = depth;
							endX.z = depth - depthR;
						}
						gcodeBackRainure += generaterRainureBlock(tool.getCode(), face, startX, endX, -1);
						
					}
				}
				
			} else {

				// Cavity operations are expected to carry a Cuboid shape; any other shape raises
				// ClassCastException here.
				Cuboid cubeD = (Cuboid) op.getShape();
				Usinage cube = cubeD.getCube();
				int cavityDepth = (int) (vector.dot(new Vector3 ((float) cube.getLongeurext(), (float) cube.getHauteurext(), (float) cube.getProfondeurext())));
				
				// The digits give the offsets added per axis (x, y, z), e.g. vertice101 adds
				// length to x and depth to z.
				Vector3 vertice000 = new Vector3((float)cube.getXpos(), (float)cube.getYpos(), (float)cube.getZpos());
				Vector3 vertice001 = new Vector3((float)cube.getXpos(), (float)cube.getYpos(), (float)cube.getZpos() + (float)cube.getProfondeurext());
				Vector3 vertice010 = new Vector3((float)cube.getXpos(), (float)cube.getYpos() + (float)cube.getHauteurext(), (float)cube.getZpos());
				Vector3 vertice011 = new Vector3((float)cube.getXpos(), (float)cube.getYpos() + (float)cube.getHauteurext(), (float)cube.getZpos() + (float)cube.getProfondeurext());
				Vector3 vertice100 = new Vector3((float)cube.getXpos() + (float)cube.getLongeurext(), (float)cube.getYpos(), (float)cube.getZpos());
				Vector3 vertice101 = new Vector3((float)cube.getXpos() + (float)cube.getLongeurext(), (float)cube.getYpos(), (float)cube.getZpos() + (float)cube.getProfondeurext());
				Vector3 vertice110 = new Vector3((float)cube.getXpos() + (float)cube.getLongeurext(), (float)cube.getYpos() + (float)cube.getHauteurext(), (float)cube.getZpos());
				Vector3 vertice111 = new Vector3((float)cube.getXpos() + (float)cube.getLongeurext(), (float)cube.getYpos() + (float)cube.getHauteurext(), (float)cube.getZpos() + (float)cube.getProfondeurext());

				vertice000 = scs.toMachineCoordinate(vertice000);
				vertice001 = scs.toMachineCoordinate(vertice001);
				vertice010 = scs.toMachineCoordinate(vertice010);
				vertice011 = scs.toMachineCoordinate(vertice011);
				vertice100 = scs.toMachineCoordinate(vertice100);
				vertice101 = scs.toMachineCoordinate(vertice101);
				vertice110 = scs.toMachineCoordinate(vertice110);
				vertice111 = scs.toMachineCoordinate(vertice111);
				
				
				ArrayList<Vector3> vertices = new ArrayList<Vector3>();
				vertices.add(vertice111);
				vertices.add(vertice110);				
				vertices.add(vertice101);
				vertices.add(vertice100);
				vertices.add(vertice011);
				vertices.add(vertice010);
				vertices.add(vertice001);
				vertices.add(vertice000);
				
				// keep vertices that share their x and y with an earlier vertex
				int j = 0 ;
				ArrayList<Vector3> verticesToConsider = new ArrayList<Vector3>();
				// For each index j, vertices after it with the same x and y (but a different
				// object, and not already collected by equals) are added; the loop ends once four
				// are collected.
				while(verticesToConsider.size()<4){
					for(int i=j;i<vertices.size();i++){
						if(vertices.get(i)!=vertices.get(j))
						if(!verticesToConsider.contains(vertices.get(i)))
						if(vertices.get(i).x == vertices.get(j).x)
						if(vertices.get(i).y == vertices.get(j).y){
							verticesToConsider.add(vertices.get(i));
						}
							
					}
					j++;
				}

		        String gcodeExtrusion1 = "";
		        String gcodeExtrusion2 = "";
		        
		        // The collected corners are reduced to their bounding rectangle at the piece top.
		        Vector3[] points = sortVertices(verticesToConsider, dimension,tool);
				
		        int face = Tool.FACE_FRAISAGE;  //extrusion face

				// Radius is half the cutter diameter.
				gcodeExtrusion1 += generaterRectangulaireFreizeBlock(tool.getCode(), face ,
				        points[0], points[1],
				        points[2], points[3],
				        dimension, cavityDepth,(float)tool.getCutter_diameter()/2);

				// Mirrors the corners in place about the length; the rectangle is rebuilt
				// afterwards because mirroring swaps min and max x.
				for (Vector3 v : verticesToConsider) {
					v.x = length - v.x;

				}
			        
				points = sortVertices(verticesToConsider, dimension,tool);
				
				gcodeExtrusion2 += generaterRectangulaireFreizeBlock(tool.getCode(), face,
				        points[0], points[1],
				        points[2], points[3],
				        dimension, cavityDepth,(float)tool.getCutter_diameter()/2);

				
				// On Z and X pieces the unmirrored outline goes to the back text and the mirrored
				// one to the front; Y pieces use the reverse.
				if(vector == Z || vector == X){
					extrusionback += gcodeExtrusion1;
					extrusion += gcodeExtrusion2;
					
				}else{
					extrusionback += gcodeExtrusion2;
					extrusion += gcodeExtrusion1;
				}

			}

		}
		
		// Ensures cavity and side-hole text goes into only one of the two outputs.
		boolean lateralAdded = false;
		
		// Front output: header and grooves, then cavities and side holes (only when the piece is
		// not BAS_CUISSON, front holes exist and there are no back holes), then front holes.
		if(!gcode.isEmpty() || !gcodeRainure.isEmpty()){
			
			String code = header;
			code+=gcodeRainure;
					if(!piece.getPiecetype().equals(PieceType.BAS_CUISSON) && !gcode.isEmpty()){
						
						if(gcodeBack.isEmpty()){
							code+=extrusion;
							code+=lateralTrou;
							lateralAdded = true;
						}
					}
			code+=gcode;			
			piece.put("gcode_face", code);
		}
		

		// Back output takes cavities and side holes when the front output did not.
		if(!gcodeBack.isEmpty() || !gcodeBackRainure.isEmpty()){
			
			String code = header;
			code+=gcodeBackRainure;
			if(!lateralAdded){
				code+=extrusionback;
				code+=lateralTrouBack;
				lateralAdded = true;
			}
			code+=gcodeBack;
			piece.put("gcode_back",code);
		}

			// Fallback when neither side took cavities or side holes: rewrites "gcode_face" with
			// them included, replacing any earlier value.
			if(!lateralAdded)
			if(!extrusion.isEmpty() || !lateralTrou.isEmpty() ) {
				String code = header;
				code += gcodeRainure;
				code += extrusion;
				code += lateralTrou;
				code += gcode;
				piece.put("gcode_face", code);
				lateralAdded = true;
			}

	}

	public int getTrouface(Vector3 start, Vector3 end) {
		
		// Later tests win, so y direction overrides x, e.g. start (10,20) to end (30,5) gives 2
		// then 5. Face stays 1 when x and y are both unchanged.
		int face = 1; //Z
		if (start.x < end.x) {

			face = 2;

		}
		if (start.x > end.x) {

			face = 3;

		}
		if (start.y < end.y) {

			face = 4;

		}
		if (start.y > end.y) {

			face = 5;

		}
		return face;
	}

	/**
	 *Select the tool to use 
	 */
	public Tool getTool(Trou usin, Operation op, int face) {
	
		// The operation's tool is kept if its comma-separated "face" property lists this face.
		// Every listed tool that lists the face then replaces it when its cutter diameter is
		// strictly closer to the hole diameter (ties keep the earlier). Example: hole 8, op tool
		// 10, listed tool 8 gives the listed tool. Returns null if no tool lists the face;
		// non-numeric entries throw NumberFormatException.
		List<Tool> tools = ModelProvider.getTools();
		
		Tool opTool = null;
		Tool tool = op.getTool();
		if(tool != null){
			String faceProp = tool.getProperty("face");
			if (faceProp != null && !faceProp.isEmpty()) {

				String[] faces = faceProp.split(",");
				for (String f : faces) {
					int fa = Integer.valueOf(f);
					if (fa == face)
							opTool = tool;
				}
			} 
			
		}
		
		
		for (Tool tt : tools) {

			if(tt!=null){
				String faceProp = tt.getProperty("face");
				if (faceProp != null && !faceProp.isEmpty()) {

					String[] faces = faceProp.split(",");
					for (String f : faces) {
						int fa = Integer.valueOf(f);
						if (fa == face) {
							if (opTool == null) {
								opTool = tt;
							}

							if (Math.abs(tt.getCutter_diameter() - usin.getDiameter()) < Math
							        .abs(opTool.getCutter_diameter() - usin.getDiameter()))
								opTool = tt;
						}

					}
				}
			}
		}
		return opTool;
	}
	/**
	 * Computes the corners of the bounding rectangle of the vertices, at the piece's top height.
	 */
	
	private Vector3[] sortVertices(ArrayList<Vector3> vertices, Vector3 piece, Tool tool)
	{
		// Starting bounds assume coordinates in 0 to 10000; an empty list leaves min at 10000 and
		// max at 0.
		float minX = 10000, maxX = 0, minY = 10000, maxY = 0;
		for(Vector3 point: vertices){
			
			if(point.x<minX)
			minX=point.x;
			if(point.x>maxX)
			maxX=point.x;
			if(point.y<minY)
			minY=point.y;
			if(point.y>maxY)
			maxY=point.y;
		}
		Vector3 p1 = new Vector3(minX, minY, piece.z);
		Vector3 p2 = new Vector3(maxX, minY, piece.z);
		Vector3 p3 = new Vector3(maxX, maxY, piece.z);
		Vector3 p4 = new Vector3(minX, maxY, piece.z);

		return new Vector3[] { p1, p2, p3, p4 };
		

		
	}
	 
	
	public int getCheek(Usinage usin, Orientation orientation, Piece2D piece){
		
		
		// -1 means neither side. Holes use the direction along the piece axis: plus gives 1, minus
		// gives 0, any other gives 100.
		int cheek = -1;
		
		
		if (usin instanceof Trou ) {
		
			Direction direction =  ((Trou)usin).getDirection();
			if (orientation == Orientation.HORIZONTAL) {			// Y
				
				switch(direction){
				
				case YPLUS: cheek = 1;
				break;
				
				case YMINUS: cheek =  0;
				break;
				
				default: cheek = 100;
				break;
				}
				
			}else {
				if (orientation == Orientation.VERTICAL) {		// X
					
					switch(direction){
					case XPLUS: cheek = 1;
					break;
					
					case XMINUS: cheek =  0;
					break;
					
					default: cheek = 100;
					break;
					}
					
				}else {// Z
					
					switch(direction){
					
					case ZPLUS: cheek = 1;
					break;
					
					case ZMINUS: cheek =  0;
					break;
					
					default: cheek = 100;
					break;
					}
					
				}
			}
		}
		
		
		if (usin instanceof Rainure ) {
			
			Rainure rainure = (Rainure) usin;
			// Grooves are tested on the axis of the orientation: starting at 0 gives 1, ending
			// exactly at the piece extent (exact double equality) gives 0, otherwise -1.
			if (orientation == Orientation.VERTICAL) {

				cheek = 0;
				if (rainure.getXpos() == 0)
					cheek = 1;
				else {

					if (rainure.getXpos()+ rainure.getLongeurext() == piece.getLongeurext())
						cheek = 0;
					else cheek = -1;
				}

			} else {
				
				if (orientation == Orientation.HORIZONTAL) {
					cheek = 1;

					if (rainure.getYpos() == 0)
						cheek = 1;//back
					else {

						
						if (rainure.getYpos()+ rainure.getHauteurext() == piece.getHauteurext())
							cheek = 0;
						else cheek = -1;
					}
				}else{
					
					cheek = 0;
					if (rainure.getZpos() == 0)
						cheek = 1;//back
					else {

						if (rainure.getZpos()+ rainure.getProfondeurext() == piece.getProfondeurext())
							cheek = 0;
						else cheek = -1;
					}
				}
			}
		}
		return cheek ; 
	}

}
