package com.alnolix.ingedev.generic.core.utils;

/**
 * RelativeToProjectPath contains information about a file or directory that belongs to project. This class provides the
 * project name such as relative path to attach the instance of this class to a project.
 * 
 * 
 */
public class RelativeToProjectPath {

	/** Represents the root project of the file or directory */
	String projectName;
	/** Represents the path to the file or directory from the project root */
	String projectRelativePathName;

	/**
	 * Getter for the projet name
	 * 
	 * @return
	 */
	public String getProjectName() {
		return projectName;
	}

	/**
	 * Getter from the relative path to project
	 * 
	 * @return
	 */
	public String getProjectRelativePathName() {
		return projectRelativePathName;
	}

	/**
	 * Constructor with project relative path value set up to the root.
	 */
	public RelativeToProjectPath() {
		// An empty relative path stands for the project root. The fields are package-private and
		// set directly within this package.
		this.projectRelativePathName = "";
		this.projectName = "";
	}
}
