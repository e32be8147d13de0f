package com.alnolix.ingedev.core.model;

/**
 * Defines an common module subproject.<br>
 * Such a subproject normally contains U32 projects of the Common Module<br>, 
 * nevertheless some common module projects may not contain U32ProjectNature
 */
public interface IU32CommonModuleSubProject extends IU32ModuleSubProject {
	
}
