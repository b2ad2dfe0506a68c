/*
 * Models a saved project as the top node of a design tree whose only accepted children are Space3D
 * volumes. It is never drawn itself, and each change to its directory, extension or full path is
 * announced through firePropertyChange with the old and new values.
 */
package dressing.model;

/**
 * Un projet : la racine d'un arbre d'elements de conception, enregistre dans un fichier (fullpath).
 */
public class Project3D extends DesignObject3D {

	private static final long serialVersionUID = 1L;

	protected String directory = "";
	protected String extension = ".dressing";
	protected String fullpath = "";

	public Project3D() {
		super();
	}

	@Override
	public boolean canHold(DesignObject3D child) {
		// Any other kind of child is refused, and so is null, because instanceof is false for
		// null.
		return child instanceof Space3D;
	}

	@Override
	public boolean isdrawable() {
		return false;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		String oldValue = this.directory;
		this.directory = directory;
		firePropertyChange("directory", oldValue, directory);
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		String oldValue = this.extension;
		this.extension = extension;
		firePropertyChange("extension", oldValue, extension);
	}

	public String getFullpath() {
		return fullpath;
	}

	public void setFullpath(String fullpath) {
		String oldValue = this.fullpath;
		this.fullpath = fullpath;
		firePropertyChange("fullpath", oldValue, fullpath);
	}
}
