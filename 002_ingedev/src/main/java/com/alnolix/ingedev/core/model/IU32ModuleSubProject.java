package com.alnolix.ingedev.core.model;

/**
 * Defines an module subproject.<br>
 * Such a subproject normally contains module projects, 
 * nevertheless some module projects may not contain U32ProjectNature.
 * <br>A module subproject is typically :
 * <li>Standard module</li>
 * <li>Common module</li> 
 * 
 */
public interface IU32ModuleSubProject extends IU32CodeSubProject {
	
}
