/*
 * A managed library subproject reported as "Ingedev Managed Library", whose children are exactly
 * two virtual folders: sources in the Src subfolder and headers in the Inc subfolder of its
 * location.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32IngedevManagedLib;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32VirtualFolder;

import org.eclipse.core.resources.IFolder;

public class U32IngedevManagedLib extends U32SubProject implements IU32IngedevManagedLib {

	public static final String INGEDEV_MANAGED_LIBRARY_TYPE_STRING = "Ingedev Managed Library";

	/**
	 * Initializers run after super(...) returns, so getResource() here is called once
	 * U32SubProject's constructor has finished; unlike code subprojects, both folders get false as
	 * their last argument.
	 */
	private IU32VirtualFolder srcFolder = new U32VirtualFolder(
			0, "Source Files", this, "sources",
			new String[] { "*.c;*.cpp;*.cxx;*.cc;*.s", "*.*" },
			new String[] { "Source Files (*.c;*.cpp;*.cxx;*.cc;*.s)",
					"All Files (*.*)" },
					getResource().getLocation().append("Src").toString(),
					false);

	private IU32VirtualFolder headerFolder = new U32VirtualFolder(
			1, "Header Files", this, "headers",
			new String[] { "*.h;*.hpp;*.hxx;*.a", "*.*" },
			new String[] { "Header Files (*.h;*.hpp;*.hxx;*.a)",
					"All Files (*.*)" },
					getResource().getLocation().append("Inc").toString(),
					false);
	
	public U32IngedevManagedLib(IFolder subprojectFolder, IU32Project u32Project) {
		super(subprojectFolder, u32Project);
	}

	public String getTypeString() {
		return INGEDEV_MANAGED_LIBRARY_TYPE_STRING;
	}

	public IU32Element[] getChildren() {
		return new IU32Element[] { srcFolder, headerFolder };
	}

}
