/*
 * Holds a project name and a path relative to it, both starting empty, readable through getters
 * but settable only within this package.
 */
package com.alnolix.ingedev.incendo.core.utils;

public class RelativeToProjectPath{
	String projectName ;
	String projectRelativePathName = "" ;

	public String getProjectName() {
		return projectName ;
	}
	public String getProjectRelativePathName() {
		return projectRelativePathName ;
	}
	public RelativeToProjectPath(){
		projectName = "" ;		
	}

}
