package com.alnolix.ingedev.core.model;

/**
 * Defines an standard module subproject.<br>
 * Such a subproject normally contains standard module projects, 
 * nevertheless some standard module projects may not contain U32ProjectNature
 * 
 */
public interface IU32StandardModuleSubProject extends IU32ModuleSubProject {
	
}
