/*
 * Mirrors one project folder as a tree of virtual data folders and data files, sorted by name
 * ignoring case with folders before files. refresh() lists the folder's members, narrowed in
 * user-selected mode to those the project content descriptor records, then drops children whose
 * names are no longer listed and adds missing ones. Each new subfolder is built by the
 * constructor, which refreshes it at once, so creating a folder builds its whole subtree.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32DataFile;
import com.alnolix.ingedev.core.model.IU32DataVirtualFolder;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IDataFilesDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.utils.DataFilesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class U32DataVirtualFolder extends U32Element implements IU32DataVirtualFolder {

	protected SortedMap<IFolder, IU32DataVirtualFolder> dataFolders = new TreeMap<IFolder, IU32DataVirtualFolder>(new Comparator<IFolder>() {
		public int compare(IFolder o1, IFolder o2) {
			String name0 = o1.getName();
			String name1 = o2.getName();
			return name0.compareToIgnoreCase(name1);
		}
	});
	
	/**
	 * Ordered by the file name of each file's local location ignoring case; if either location is
	 * null the first file is reported as smaller.
	 */
	protected SortedMap<IFile, IU32DataFile> dataFiles = new TreeMap<IFile, IU32DataFile>(new Comparator<IFile>() {
		public int compare(IFile o1, IFile o2) {
			IPath name0 = o1.getLocation();
			IPath name1 = o2.getLocation();
			
			if ((name0 != null) && (name1 != null))
				return name0.toFile().getName().compareToIgnoreCase(name1.toFile().getName());
			return -1;
		}
	});
	
	protected String name;
	protected IU32Project u32Project;
	protected IPath folderPath;

	public U32DataVirtualFolder(String name, IU32Project u32Project, IPath folderPath) {
		this.name = name;
		this.u32Project = u32Project;
		this.folderPath = folderPath;
		// The initial refresh runs here and a CoreException is swallowed, so construction still
		// succeeds with whatever children were added before the failure.
		try {
			refresh(false);
		}
		catch (CoreException e) {}
	}
	
	/**
	 * Folders fill the array first, then files, each group in its map's key order.
	 */
	public IU32Element[] getChildren() {
		IU32Element[] elements = new IU32Element[dataFolders.values().size() + dataFiles.values().size()];
		
		int i = 0;
		for (IU32DataVirtualFolder dataFolder : dataFolders.values()) {
			elements[i++] = dataFolder;
		}
		for (IU32DataFile dataFile : dataFiles.values()) {
			elements[i++] = dataFile;
		}
		
		return elements;
	}

	public IResource getResource() {
		return null;
	}
	
	public String getName() {
		return name;
	}

	public IU32Element getParent() {
		return u32Project;
	}

	public IProjectContentDescriptor getProjectContentDescriptor() throws CoreException {
		return u32Project.getDescriptor().getProjectContent();
	}

	public IDataFilesDescriptor getDataFilesDescriptor() throws CoreException {
		return getProjectContentDescriptor().getDataFilesDescr();
	}
	
	public void refresh(boolean refreshChildren) throws CoreException {
		
		ArrayList<String> resourceFolders = new ArrayList<String>();
		ArrayList<String> resourceFiles = new ArrayList<String>();
		
		// An empty folderPath leaves both name lists empty, so the loops below remove every
		// existing child.
		if (!folderPath.isEmpty()) {
			boolean selectDataFilesMode = 
				getProjectContentDescriptor().areDataFilesSelectedByUser();
				
			IFolder folder = u32Project.getProject().getFolder(folderPath);
			if (folder.exists()) {
				for (IResource resource : folder.members()) {
					if (resource instanceof IFolder) {						
						// In selected mode a subfolder counts only if the descriptor lists its
						// full path and DataFilesUtils finds a referenced file in it; otherwise
						// every subfolder counts.
						if ((!selectDataFilesMode) 
								|| (selectDataFilesMode && getProjectContentDescriptor().hasDataFolder(resource.getFullPath())
								&& DataFilesUtils.isDataFolderContainsReferencedFile((IFolder) resource, null)))
							resourceFolders.add(resource.getName());
					}
					else if (resource instanceof IFile) {
						// Files follow the same rule but need only a descriptor entry for their
						// full path.
						if ((!selectDataFilesMode) 
								|| (selectDataFilesMode && getProjectContentDescriptor().hasDataFile(resource.getFullPath()))) 
							resourceFiles.add(resource.getName());
					}
				}
			}
		}
				
		String[] resFolders = resourceFolders.toArray(new String[resourceFolders.size()]);
		Collection<IU32DataVirtualFolder> currentFolders = dataFolders.values();
		
		for (Iterator<IU32DataVirtualFolder> iterator = currentFolders.iterator(); iterator.hasNext();) {
			IU32DataVirtualFolder dataFolder = iterator.next();
			
			boolean isFolderExists = false;
			
			for (String resFolder : resFolders) {
				if (resFolder.equals(dataFolder.getName())) {
					isFolderExists = true;
					break;
				}
			}
			
			if (!isFolderExists) {
				// Removing through the values iterator deletes the entry from dataFolders itself.
				iterator.remove();
			}
		}
		
		for (String resFolder : resFolders) {
			IFolder projFolder = u32Project.getProject().getFolder(folderPath.append(resFolder));

			// Even outside selected mode a new subfolder is added only if it holds a referenced
			// file, while one already in the map is kept by name alone.
			if (!dataFolders.containsKey(projFolder) 
					&& DataFilesUtils.isDataFolderContainsReferencedFile(projFolder, null)) {
				// append the foldername to the directory path to give the file path:
				// the full path with the current folder is the path of the current virtual folder
				// added by the folder name 
				IPath newFolderFilesLocation = folderPath.append(resFolder);

				// Example: folderPath data and resFolder img give a child named img whose own
				// refresh lists the members of data/img.
				IU32DataVirtualFolder newDataFolder = new U32DataVirtualFolder(resFolder, u32Project, newFolderFilesLocation);
				dataFolders.put(projFolder, newDataFolder);
			}
			
		}

		String[] resFiles = resourceFiles.toArray(new String[resourceFiles.size()]);
		Collection<IU32DataFile> currentFiles = dataFiles.values();
		
		for (Iterator<IU32DataFile> iterator = currentFiles.iterator(); iterator.hasNext();) {
			IU32DataFile dataFile = iterator.next();
			
			boolean isFileExists = false;
			
			for (String resFile : resFiles) {
				if (resFile.equals(dataFile.getName())) {
					isFileExists = true;
					break;
				}
			}
			
			if (!isFileExists) {
				iterator.remove();
			}
		}
		
		for (String resFile : resFiles) {
			// append the filename to the directory path to give the file path
			String filePath = folderPath.toString() + File.separator + resFile;
			// filePath joins with the platform separator, e.g. data\a.bin on Windows, while the
			// IFile handle is built from the IPath.
			IFile projFile = u32Project.getProject().getFile(folderPath.append(resFile));

			// Existing entries keep their U32DataFile; only newly listed files get one, with this
			// folder as parent.
			if (!dataFiles.containsKey(projFile)) {
				IU32DataFile newDataFile = new U32DataFile(projFile, filePath, resFile, this);
				dataFiles.put(projFile, newDataFile);
			}
		}
		
		// New subfolders were already refreshed when created; passing true also refreshes the
		// existing children recursively.
		if (refreshChildren) {
			refreshChildren();
		}
	}
	
	public IU32Project getU32Project() {
		return u32Project;
	}

}
