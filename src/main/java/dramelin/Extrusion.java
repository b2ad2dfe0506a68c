package dramelin;

import dressing.cam.model.Cercle2D;
import dressing.model.usinage.Rainure;

/**
 * The Class Extrusion.
 */
 public abstract class Extrusion {
	
	/** The extrusiontype. */
	public Enum extrusiontype ;

	/** The cerceextrusion. */
	public Cercle2D cerceextrusion ;

	/** The rectextrusion. */
	public Rainure  rectextrusion ; 

}
