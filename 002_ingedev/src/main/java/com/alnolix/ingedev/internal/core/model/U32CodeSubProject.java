/*
 * Gives code subprojects four fixed children in order: virtual folders for sources in Src, for
 * headers in Inc and for other files in the subproject's own location, then a Linked Libraries
 * folder tied to this subproject. The export flag passed by subclasses reaches only the header and
 * other-file folders; sources always get false.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32CodeSubProject;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32LinkedLibsHeadersMainFolder;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32VirtualFolder;

import org.eclipse.core.resources.IFolder;

public abstract class U32CodeSubProject extends U32SubProject implements
		IU32CodeSubProject {

	/**
	 * Field initializers run after super(...) returns and before the constructor body, so
	 * getResource() here is called once U32SubProject's constructor has finished.
	 */
	private IU32VirtualFolder srcFolder = new U32VirtualFolder(
			0, "Source Files", this, "sources",
			new String[] { "*.c;*.cpp;*.cxx;*.cc;*.s", "*.*" },
			new String[] { "Source Files (*.c;*.cpp;*.cxx;*.cc;*.s)",
					"All Files (*.*)" },
			getResource().getLocation().append("Src").toString(),
			false);

	private IU32VirtualFolder headerFolder;

	private IU32VirtualFolder otherFolder;

	private IU32LinkedLibsHeadersMainFolder linkedLibsHeaderFolder;
	
	public U32CodeSubProject(IFolder subprojectFolder, IU32Project u32Project, boolean isExportable) {
		super(subprojectFolder, u32Project);
		headerFolder = new U32VirtualFolder(
				1, "Header Files", this, "headers",
				new String[] { "*.h;*.hpp;*.hxx;*.a", "*.*" },
				new String[] { "Header Files (*.h;*.hpp;*.hxx;*.a)",
						"All Files (*.*)" },
				getResource().getLocation().append("Inc").toString(), isExportable);
		otherFolder = new U32VirtualFolder(
				2, "Other Files", this,
				"otherFiles", new String[] { "*.*" },
				new String[] { "Other Files (*.*)" }, getResource().getLocation()
						.toString(), isExportable);
		linkedLibsHeaderFolder = new U32LinkedLibsHeadersMainFolder("Linked Libraries", getU32Project(), this);
	}

	/**
	 * A new array on each call, always holding the same four folder objects in this order.
	 */
	public IU32Element[] getChildren() {
		return new IU32Element[] { srcFolder, headerFolder, otherFolder, linkedLibsHeaderFolder };
	}

}
