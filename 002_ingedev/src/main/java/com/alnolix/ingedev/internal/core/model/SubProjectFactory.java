/*
 * Builds the subproject model object for a folder by choosing a class from the descriptor's type
 * attribute.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;

import org.eclipse.core.resources.IFolder;

public class SubProjectFactory {
	
	/**
	 * Returns null when the type matches none of the four known values, so callers must check the
	 * result.
	 */
	public static IU32SubProject newU32SubProject(ISubProjectDescriptor subprojDesc, IFolder folder, IU32Project u32Project) {
		String subProjectType = subprojDesc.getAttribute("type"); //TODO remove hardcoding
		if (subProjectType.compareTo("standardModule")==0) {
			return new U32StandardModuleSubProject(folder, u32Project);
		}
		else if (subProjectType.compareTo("commonModule")==0) {
			return new U32CommonModuleSubProject(folder, u32Project);
		}
		else if (subProjectType.compareTo("resourceModule")==0) {
			return new U32ResourceSubProject(folder, u32Project);
		}
		else if (subProjectType.compareTo("library")==0) {
			// Case-sensitive, exact match: only a library folder named "InterModuleLib" becomes
			// the managed library, and any other library folder becomes a plain library
			// subproject.
			if (folder.getName().equals("InterModuleLib"))
				return new U32IngedevManagedLib(folder, u32Project);
			else
				return new U32LibSubProject(folder, u32Project);
		}
		else
			return null; //TODO throw exception
	}
}
