package com.alnolix.ingedev.core.model;

/**
 * Defines a lib subproject.<br>
 * A lib subproject contains libs and headers folders<br>
 * This lib subproject is imported in the U32 project to enable<br> 
 * to add new libraries to the U32 project
 * 
 */
public interface IU32LibSubProject extends IU32CodeSubProject {
	
}
