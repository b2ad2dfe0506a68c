package dressing.model;

/**
 * Un noeud de l'explorateur de projet.
 */
public interface TreeElement {

	Object getDirectParent();

	boolean hasChildren();

	Object[] getChildren();

	String getNodeName();

	String getLabelIconPath();
}
