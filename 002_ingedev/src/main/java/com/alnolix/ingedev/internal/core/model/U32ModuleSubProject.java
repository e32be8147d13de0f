/*
 * Shared base of the module sub-project classes; it adds no state and passes the folder, the
 * owning project and the exportable flag straight to U32CodeSubProject.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32ModuleSubProject;
import com.alnolix.ingedev.core.model.IU32Project;

import org.eclipse.core.resources.IFolder;

/**
 * Base of the module sub-projects (standard and common modules) of a U32 project.
 */
public abstract class U32ModuleSubProject extends U32CodeSubProject implements IU32ModuleSubProject {

	public U32ModuleSubProject(IFolder subProjectFolder, IU32Project u32Project, boolean isExportable) {
		super(subProjectFolder, u32Project, isExportable);
	}
}
