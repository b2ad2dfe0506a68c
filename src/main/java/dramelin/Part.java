package dramelin;

import com.badlogic.gdx.math.Vector2;

import dressing.model.Piece2D;
import dressing.model.usinage.Usinage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Class Part.
 */
public class Part {
	
	/** The extrusionreferonce. */
	public Extrusion extrusionreferonce ;
	
	/** The list extrusion. */
	public  ArrayList<Usinage> listExtrusion = new ArrayList<Usinage>();
	
	/** The listposition. */
	public ArrayList<Vector2> listposition = new ArrayList<Vector2>();
	
	/** The systemeextrusion. */
	public HashMap<Extrusion, Piece2D> systemeextrusion ;
	
	/** The containerpart. */
	public Piece2D Containerpart ;

	public HashMap<Usinage, Vector2> partdata = new HashMap<Usinage, Vector2>();
	
	
	/**
	 * Instantiates a new part.
	 */
	public Part() {
		
	}
	
	/**
	 * Instantiates a new part.
	 *
	 * @param listExtrusion the list extrusion
	 * @param listposition the listposition
	 * @param systemeextrusion the systemeextrusion
	 * @param PieceMere the container part
	 */
	public Part(ArrayList<Usinage> listExtrusion, ArrayList<Vector2> listposition,
			HashMap<Extrusion, Piece2D> systemeextrusion , Piece2D PieceMere) {
		
		// The lists and the map are kept by reference, so changes made by the caller show here and
		// the other way round. With the no-argument constructor, systemeextrusion stays null while
		// both lists start empty.
		this.listExtrusion = listExtrusion;
		this.listposition = listposition;
		this.systemeextrusion = systemeextrusion;
		this.Containerpart = PieceMere;
	}
	
	/**
	 * Gets the list extrusion.
	 *
	 * @return the list extrusion
	 */
	public ArrayList<Usinage> getListExtrusion() {
		// Returns the live list. The application window walks it and adds its elements as children
		// of the chosen piece.
		return listExtrusion;
	}
	
	/**
	 * Sets the list extrusion.
	 *
	 * @param listExtrusion the new list extrusion
	 */
	public void setListExtrusion(ArrayList<Usinage> listExtrusion) {
		this.listExtrusion = listExtrusion;
	}
	
	/**
	 * Gets the listposition.
	 *
	 * @return the listposition
	 */
	public ArrayList<Vector2> getListposition() {
		return listposition;
	}
	
	/**
	 * Sets the listposition.
	 *
	 * @param listposition the new listposition
	 */
	public void setListposition(ArrayList<Vector2> listposition) {
		this.listposition = listposition;
	}
	
	/**
	 * Gets the systemeextrusion.
	 *
	 * @return the systemeextrusion
	 */
	public HashMap<Extrusion, Piece2D> getSystemeextrusion() {
		return systemeextrusion;
	}
	
	/**
	 * Sets the systemeextrusion.
	 *
	 * @param systemeextrusion the systemeextrusion
	 */
	public void setSystemeextrusion(HashMap<Extrusion, Piece2D> systemeextrusion) {
		this.systemeextrusion = systemeextrusion;
	}
	
	/**
	 * Gets the parentpart.
	 *
	 * @return the parentpart
	 */
	public Piece2D getParentpart() {
		// The parent part and the container part are the same field, the one the constructor fills
		// from PieceMere.
		return Containerpart;
	}
	
	/**
	 * Sets the parentpart.
	 *
	 * @param parentpart the new parentpart
	 */
	public void setParentpart(Piece2D parentpart) {
		Containerpart = parentpart;
	}
	

}
