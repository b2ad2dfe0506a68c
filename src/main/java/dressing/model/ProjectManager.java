package dressing.model;

import dressing.config.WorkspaceConfiguration;

/** The project being worked on: its folder (the workspace folder until a project is opened). */
public class ProjectManager {
	private static final ProjectManager manager = new ProjectManager();
	private String currentProjectDirectory = WorkspaceConfiguration.WORKSPACE;

	public static ProjectManager getManager() {
		return manager;
	}

	public String getCurrentProjectDirectory() {
		return currentProjectDirectory;
	}

	public void setCurrentProjectDirectory(String currentProjectDirectory) {
		this.currentProjectDirectory = currentProjectDirectory;
	}
}
