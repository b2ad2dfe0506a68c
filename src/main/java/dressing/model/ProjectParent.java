/*
 * Serves the open projects as the hidden tree root: it has no parent, reports children only while
 * the list is non-empty, and hands them out as an array copy.
 */
package dressing.model;

import java.util.ArrayList;
import java.util.List;

/**
 * La racine invisible de l'explorateur de projets : les projets ouverts.
 */
public class ProjectParent implements TreeElement {

	private final List<Project3D> projects = new ArrayList<>();

	public ProjectParent() {
	}

	/**
	 * Returns the live list, so callers add or remove projects on it directly.
	 */
	public List<Project3D> getProjects() {
		return projects;
	}

	@Override
	public Object getDirectParent() {
		return null;
	}

	@Override
	public boolean hasChildren() {
		return !projects.isEmpty();
	}

	@Override
	public Object[] getChildren() {
		return projects.toArray();
	}

	@Override
	public String getNodeName() {
		return "Projets";
	}

	@Override
	public String getLabelIconPath() {
		return "icons/project3d.png";
	}
}
