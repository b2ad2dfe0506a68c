package dressing.cam.model;

import dressing.model.usinage.Trou;
import dressing.model.usinage.Usinage;

/**
 * Une opération d'usinage d'un trou, d'une rainure ou d'une cavité, faite avec un outil.
 * Un trou peut être sans outil : le générateur de G-code prend alors le foret de la face du trou dont le diamètre
 * est le plus proche. Une rainure ou une cavité reçoit sa fraise à la création de l'opération.
 */
public class Operation {

	private Usinage usin;
	private Tool tool;
	private String name;
	private String code;
	private double depth;
	private double step;
	private double start;
	private double end;

	public Operation(Usinage usin) {
		this.usin = usin;
		if (!(usin instanceof Trou)) {
			tool = Tool.getTool(Tool.FACE_FRAISAGE,
					Math.min(usin.getLongeurext(), Math.min(usin.getHauteurext(), usin.getProfondeurext())));
		}
	}

	public Usinage getUsin() {
		return usin;
	}

	public void setUsin(Usinage usin) {
		this.usin = usin;
	}

	public Tool getTool() {
		return tool;
	}

	public void setTool(Tool tool) {
		this.tool = tool;
	}

	/**
	 * @return la forme usinée, vue dans le plan primaire de l'usinage
	 */
	public CamShape getShape() {
		return new Cuboid(usin, usin.getprimaryPlan());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public double getDepth() {
		return depth;
	}

	public void setDepth(double depth) {
		this.depth = depth;
	}

	public double getStep() {
		return step;
	}

	public void setStep(double step) {
		this.step = step;
	}

	public double getStart() {
		return start;
	}

	public void setStart(double start) {
		this.start = start;
	}

	public double getEnd() {
		return end;
	}

	public void setEnd(double end) {
		this.end = end;
	}
}
