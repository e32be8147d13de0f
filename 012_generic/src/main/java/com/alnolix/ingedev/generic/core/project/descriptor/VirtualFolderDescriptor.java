/*
 * Stores a virtual folder's files as child elements tagged file. Each child holds a name, a
 * generated flag, a parentProject attribute and, when true, an exported flag. The addFile
 * overloads funnel into the four-argument form, which checks hasFile first.
 * getFileNamesForMakefile turns subclass-supplied names into makefile paths through getProject.
 */
package com.alnolix.ingedev.generic.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.RelativeLinkFileSystem;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;

public abstract class VirtualFolderDescriptor extends ElementDescriptor implements
		IVirtualFolderDescriptor {

	public static final String TAG_FILE = "file"; //$NON-NLS-1$

	/**
	 * Owning project's descriptor; addFile compares the given parent project name with its name.
	 */
	protected IElementDescriptor projectDescr;

	public VirtualFolderDescriptor(Element element, IElementDescriptor projectDescr) {
		super(element);
		this.projectDescr = projectDescr;
	}

	public IElementDescriptor addFile(String relativeName, boolean generated, String parentProjectName, boolean exported) {
		// With an empty parent name hasFile ignores the parent, so any entry with the same last
		// path segment blocks the add, case ignored: with src/a.c stored, adding lib/A.C returns
		// null.
		if (hasFile(relativeName,"")) // a file with the same name already exists, whatever its parent project
			return null;

		IElementDescriptor file = new ElementDescriptor(addChild(TAG_FILE));
		File f = new File(relativeName);
		file.setName(f.getPath());
		file.setAttributeBoolean(ATTR_GENERATED, generated);
		// Both an empty name and this project's own name are stored as an empty parentProject, so
		// only other projects are recorded by name.
		if (parentProjectName.equals(""))
			file.setAttribute("parentProject", "");
		else if(parentProjectName .equals(projectDescr.getName()))
			file.setAttribute("parentProject", "");
		else
			file.setAttribute("parentProject", parentProjectName);
		// Written only when true; a false call leaves the attribute absent.
		if(exported)
		file.setAttributeBoolean(ATTR_EXPORTED, exported);
		
		
		return file;
	}

public IElementDescriptor addFile(String relativeName, boolean generated, String parentprojectName) {
	return addFile(relativeName, generated, parentprojectName, false);
}

public IElementDescriptor addFile(String relativeName, boolean generated) {
		return addFile(relativeName, generated, "");
}
	public boolean hasFile(String filename, String parentProjectName) {
		String filename2 = new File(filename).getName();
		Element[] files = getChildren(TAG_FILE);
		for (Element e : files) {
			IElementDescriptor file = new ElementDescriptor(e);
			String parentProject;
			// An empty argument leaves only the base-name test; otherwise the stored attribute
			// must equal the argument exactly.
			if("".equals(parentProjectName))
				parentProject ="";
			else
			parentProject=file.getAttribute("parentProject");
			if (filename2.equalsIgnoreCase(new File(file.getName()).getName())
					&& (parentProject.equals(parentProjectName)))
				return true;
		}
		return false;
	}

	public IElementDescriptor getFile(String filename) {

		File f = new File(filename);

		Element[] files = getChildren(TAG_FILE);
		for (Element e : files) {
			IElementDescriptor file = new ElementDescriptor(e);
			// Whole-path File equality, unlike the base-name test in hasFile; the first match
			// wins.
			if (f.equals(new File(file.getName())))
				return file;
		}

		return null;
	}

	public IElementDescriptor removeFile(String filename) {
		File f = new File(filename);
		Element[] files = getChildren(TAG_FILE);
		for (Element e : files) {
			IElementDescriptor file = new ElementDescriptor(e);
			if (f.equals(new File(file.getName()))) {
				// Only the first matching entry is removed.
				removeChildAndText(e);
				return file;
			}
		}

		return null;
	}

	public String[] getFileNamesForMakefile() {
		String[] tmpFileNames = getFileNamesForSpecificMakefile();
		String[] sourceFileList = new String[tmpFileNames.length];
		int i = 0;

		for (String tmpFileName : tmpFileNames) {
			// No modification to apply on variable in linked file name, Use it
			// directly.
			
			if (tmpFileName.indexOf("$") != -1) {
				sourceFileList[i++] = tmpFileName;
				continue;
			}

			IFile currentFile = getProject().getFile(tmpFileName);

			// Unlinked files stay project-relative; linked ones, including those under a linked
			// ancestor, become their location, or a path from the location URI when there is no
			// local location.
			if (!currentFile.isLinked(IResource.CHECK_ANCESTORS)) {
				sourceFileList[i++] = tmpFileName;
			} else {
				if (currentFile.getLocation() != null){
					sourceFileList[i++] = currentFile.getLocation().toString();
				}
				else{ // the file is linked with a relative location that cannot be resolved:
						// derive the path from its location URI instead
					sourceFileList[i++] = RelativeLinkFileSystem
							.getRelativePathFromRelativeURI(currentFile
									.getLocationURI()); 
				}
			}

		}

		return sourceFileList;
	}

	public IElementDescriptor[] getFiles() {
		Element[] fileElements = getChildren(TAG_FILE);
		IElementDescriptor[] files = new IElementDescriptor[fileElements.length];
		for (int i = 0; i < files.length; i++)
			files[i] = new ElementDescriptor(fileElements[i]);
		return files;
	}

	protected abstract String[] getFileNamesForSpecificMakefile();

	protected abstract IElementDescriptor getProjectDescr();

}
