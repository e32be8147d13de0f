/*
 * A common module subproject: a U32ModuleSubProject built with its third constructor argument
 * fixed to true that reports "Common Module" as its type string.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32CommonModuleSubProject;
import com.alnolix.ingedev.core.model.IU32Project;

import org.eclipse.core.resources.IFolder;

public class U32CommonModuleSubProject extends U32ModuleSubProject implements
		IU32CommonModuleSubProject {

	public static final String COMMON_MODULE_TYPE_STRING = "Common Module";

	public U32CommonModuleSubProject(IFolder projectFolder, IU32Project u32Project) {
		super(projectFolder, u32Project, true);
	}

	@Override
	public String getTypeString() {
		return COMMON_MODULE_TYPE_STRING;
	}

}
