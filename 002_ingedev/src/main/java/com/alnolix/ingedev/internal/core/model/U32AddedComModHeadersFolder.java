/*
 * Model node listing the header files of a common module added to a project. On each call it looks
 * up its LinkedAddedItem in the project descriptor by the folder name. refresh brings a sorted map
 * of header-file wrappers in line with the module's current header list. getChildren exposes those
 * wrappers unless a subproject uses the reserved "ProjLinks" folder. The constructor runs refresh
 * at once and ignores its failure, so a folder can start with an empty map.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.model.IU32AddedComModHeadersFolder;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32File;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.generic.core.LinkedFile;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.internal.core.project.descriptor.ProjectsLinks;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Contains the header files of a subproject.
 */
@SuppressWarnings("restriction")
public class U32AddedComModHeadersFolder extends U32Element implements IU32AddedComModHeadersFolder {

	/**
	 * Keys are compared only by the case-insensitive file name of their location, so two headers
	 * with the same name in different directories count as one key. When either location is null,
	 * the comparator returns -1, so such a file never equals an existing key.
	 */
	private SortedMap<IFile, IU32File> files = new TreeMap<IFile, IU32File>(new Comparator<IFile>() {
		@Override
		public int compare(IFile file0, IFile file1) {
			IPath loc0 = file0.getLocation();
			IPath loc1 = file1.getLocation();

			if (loc0 != null && loc1 != null) {
				return loc0.toFile().getName().compareToIgnoreCase(loc1.toFile().getName());
			} else {
				return -1;
			}
		}
	});

	private IU32Project u32Project;
	private String name;

	/**
	 * Constructor
	 * 
	 * @param name
	 *            Name of the folder
	 * @param u32Project
	 *            Project owning the folder
	 */
	public U32AddedComModHeadersFolder(String name, IU32Project u32Project) {
		this.name = name;
		this.u32Project = u32Project;
		try {
			// Fills the map without refreshing children; if the module lookup throws, the map
			// simply stays empty.
			refresh(false);
		} catch (CoreException e) {
		}
	}

	@Override
	public IU32Element[] getChildren() {
		if (isValidFolder()) {
			// While the reserved folder is used for a subproject, a single text element replaces
			// the header list, so no file wrappers are shown.
			if (ProjectsLinks.isReservedFolderUsed(u32Project)) {

				return new IU32Element[] { new U32TextElement(MessageFormat.format(
						"The reserved directory \"{0}\" is used for a subproject. No include files can be displayed!", "ProjLinks"),
						this) };
			} else {
				return this.files.values().toArray(new IU32Element[this.files.values().size()]);
			}
		}
		return new IU32Element[0];
	}

	@Override
	public IResource getResource() {
		return null;
	}

	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Resolves a header to a file handle in this project. For a header owned by another project,
	 * "ProjLinks/<parent>/" is prepended; for example "inc/a.h" from project Lib seen in App
	 * becomes ProjLinks/Lib/inc/a.h. The path is canonicalised against the project location
	 * (resolving ".." segments) and made relative again before the handle is requested. An
	 * IOException becomes a CoreException.
	 */
	private IFile getFile(String filePath, String parentProjectName) throws CoreException {
		IProject proj = getProject();

		String filePathToUse = "";

		// Prepend link path if parent project is different
		if (!parentProjectName.equals(proj.getName())) {
			filePathToUse = "ProjLinks" + File.separator + parentProjectName + File.separator;
		}

		filePathToUse = filePathToUse + filePath;

		// Create the file in project with real location
		File file = new File(proj.getLocation().toFile(), filePathToUse);

		try {
			filePathToUse = file.getCanonicalPath();
			filePathToUse = FileUtils.makePathRelative(filePathToUse, proj.getLocation().toString());
		} catch (IOException e) {
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
					"Invalid path: '" + file.getPath() + "'", e);
			throw new CoreException(status);
		}

		return proj.getFile(filePathToUse);
	}

	@Override
	public IU32Element getParent() {
		return this.u32Project;
	}

	@Override
	public String getParentProjectName() {
		try {
			// When the module lookup fails, this fixed placeholder text is returned instead of an
			// exception.
			return getAddedComMod().getParentProjectName();
		} catch (CoreException e) {
			return "unknown parent project";
		}
	}
	
	@Override
	public boolean isComModBelongsToCurrentProject() {
		try {
			return this.u32Project.getProject().equals(getAddedComMod().getParentProject());
		} catch (CoreException e) {
			return false;
		}
	}

	public LinkedAddedItem getAddedComMod() throws CoreException {
		return this.u32Project.getDescriptor().getProjectContent().getAddedCommonModule(this.name);
	}

	@Override
	public void refresh(boolean refreshChildren) throws CoreException {
		// Throws CoreException when the descriptor lookup fails. A module that has sources returns
		// at once and leaves the current map untouched.
		LinkedAddedItem addedComMod = getAddedComMod();
		
		if(addedComMod.hasSources()) {
			return;
		}
		
		// The map is only synchronised when the module belongs to this project or the reserved
		// folder is free; otherwise neither the files nor the children are refreshed.
		if (this.u32Project.getProject().equals(addedComMod.getParentProject())
			|| !ProjectsLinks.isReservedFolderUsed(this.u32Project)) {
	
			if (addedComMod.getParentProject() != null
					&& (addedComMod.getParentProject().isOpen() || !addedComMod.hasSources())) {
				LinkedFile[] headerFiles = addedComMod.getHeaderFiles();
	
				// Remove added files which were deleted in subproject
				Collection<IU32File> currentHeaderFiles = this.files.values();
	
				Iterator<IU32File> i = currentHeaderFiles.iterator();
				while (i.hasNext()) {
					IU32File addedHeaderFile = i.next();
	
					boolean isHeaderFileExists = false;
	
					for (LinkedFile headerFile : headerFiles) {
						if (headerFile.getName().equals(addedHeaderFile.getName())) {
							isHeaderFileExists = true;
							break;
						}
					}
	
					if (!isHeaderFileExists) {
						i.remove();
					}
				}
	
				for (LinkedFile headerFile : headerFiles) {
					IFile file = getFile(headerFile.getName(), addedComMod.getParentProjectName());
	
					// Existing wrappers are kept and only keys not yet in the map get a new
					// wrapper, named by the last path segment.
					if (!this.files.containsKey(file)) {
						IPath iFilePath = new Path(headerFile.getName());
						IU32File newFile = new U32AddedComModHeaderFile(file, headerFile.getName(), iFilePath.lastSegment(), this);
						this.files.put(file, newFile);
					}
				}
			}
			else {
				// A module without a parent project, or with a closed one, leaves the folder with
				// no files.
				this.files.clear();
			}
	
			if (refreshChildren) {
				refreshChildren();
			}
		}
	}

	@Override
	public boolean isValidFolder() {
		try {
			// Any exception, including from the number, version or release getters, makes the
			// folder invalid, as does a missing parent project.
			com.alnolix.ingedev.core.LinkedAddedItem addedComMod = this.u32Project.getDescriptor().getProjectContent()
					.getAddedCommonModule(this.name);

			if (addedComMod.getParentProject() == null) {
				return false;
			}
			
			// Only checks that these can be read without an exception
			addedComMod.getNumber();
			addedComMod.getVersion();
			addedComMod.getRelease();

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public String getParentProjectStatus() {
		String projectStatus = "";
		try {
			com.alnolix.ingedev.core.LinkedAddedItem addedComMod = this.u32Project.getDescriptor().getProjectContent()
					.getAddedCommonModule(this.name);
			// An empty string means the parent project is fine. "closed" is only reported when the
			// module has sources, and a null parent project throws and is caught as "not found".
			if (!addedComMod.getParentProject().exists()) {
				projectStatus = "not found";
			} else if(!addedComMod.getParentProject().isOpen() && addedComMod.hasSources()) {
				projectStatus = "closed";
			}
		} catch (Exception e) {
			projectStatus = "not found";
		}

		return projectStatus;
	}
	
	@Override
	public boolean isComModHasSources() {
		try {
			com.alnolix.ingedev.core.LinkedAddedItem addedComMod = this.u32Project.getDescriptor().getProjectContent()
					.getAddedCommonModule(this.name);
			return addedComMod.hasSources();
		} catch (Exception e) {
			return false;
		}
	}
	
	@Override
	public String getVersionAndRelease() {
		// Returned unchanged as "??.??" whenever the module lookup or its getters throw.
		String versionRelease = "??." + "??";

		try {
			com.alnolix.ingedev.core.LinkedAddedItem linkedLib = this.u32Project.getDescriptor().getProjectContent()
					.getAddedCommonModule(this.name);

			versionRelease = linkedLib.getVersion() + "." + linkedLib.getRelease();
		} catch (Exception e) {
		}
		return versionRelease;
	}

	@Override
	public IU32Project getU32Project() {
		return this.u32Project;
	}

	@Override
	public IU32Element getU32Element(IResource resource) {
		if (resource instanceof IFile) {
			// The map lookup goes through the name-based comparator, so any IFile whose location
			// has the same file name finds the wrapper.
			return this.files.get(resource);
		}
		return null;
	}

	@Override
	public IU32Element[] getU32Elements(IResource resource) {
		IU32Element u32Element = getU32Element(resource);
		if (u32Element != null) {
			return new IU32Element[] { u32Element };
		}
		return new IU32Element[0];
	}
}
