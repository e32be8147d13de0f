/*
 * A library code subproject reported as "Library", built on U32CodeSubProject with the export flag
 * set to true.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32LibSubProject;
import com.alnolix.ingedev.core.model.IU32Project;

import org.eclipse.core.resources.IFolder;

public class U32LibSubProject extends U32CodeSubProject implements
		IU32LibSubProject {

	public static final String LIBRARY_TYPE_STRING = "Library";

	public U32LibSubProject(IFolder subprojectFolder, IU32Project u32Project) {
		super(subprojectFolder, u32Project, true);
	}
	
	public String getTypeString() {
		return LIBRARY_TYPE_STRING;
	}

}
