/*
 * Holds a project-relative make file path and a parent project name, both assigned only by the
 * constructor and read back through getters.
 */
package com.alnolix.ingedev.generic.core.project.descriptor;

public class AdditionalMakeFile {

	private String projectRelativePath;
	
	private String parenProjectName;
	
	public AdditionalMakeFile(String projectRelativePath, String parentProjectName) {
		this.projectRelativePath = projectRelativePath;
		this.parenProjectName = parentProjectName;
	}
	
	public String getProjectRelativePath() {
		return projectRelativePath;
	}
	
	public String getParentProjectName() {
		return parenProjectName;
	}
}
