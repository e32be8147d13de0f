/*
 * Builds and keeps in sync a sorted set of header-folder children, one for each added common
 * module in the project descriptor that belongs to another project or has no sources. refresh()
 * reads that module list first. It then removes children whose module is gone or no longer passes
 * that test, and adds a U32AddedComModHeadersFolder for each passing module that has no entry yet.
 * The element has no resource, so its name is the one given, and its parent is the subproject when
 * one is set, else the project.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.model.IU32AddedComModHeadersFolder;
import com.alnolix.ingedev.core.model.IU32AddedComModsHeadersMainFolder;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class U32AddedComModsHeadersMainFolder extends U32Element implements
		IU32AddedComModsHeadersMainFolder {

	/**
	 * Keyed by the project folder named after each module and ordered by that name ignoring case,
	 * so "Mod" and "mod" share one entry and children come out alphabetically.
	 */
	private SortedMap<IFolder, IU32AddedComModHeadersFolder> addedComModsFolders = 
		new TreeMap<IFolder, IU32AddedComModHeadersFolder>(new Comparator<IFolder>() {
		public int compare(IFolder o1, IFolder o2) {
			String name0 = o1.getName();
			String name1 = o2.getName();
			return name0.compareToIgnoreCase(name1);
		}
	});
	
	private IU32Project u32Project;
	private IU32SubProject u32ParentSubproj;
	private String name;
	
	public U32AddedComModsHeadersMainFolder(String name, IU32Project u32Project, IU32SubProject u32ParentSubproj) {
		this.name = name;
		this.u32Project = u32Project;
		this.u32ParentSubproj = u32ParentSubproj;
		// The first fill happens here; a CoreException from it is swallowed, so construction never
		// fails on descriptor errors and the map holds whatever was added before the failure.
		try {
			refresh(false);
		}
		catch (CoreException e) {}
	}

	public IU32Element[] getChildren() {
		return addedComModsFolders.values().toArray(new IU32Element[addedComModsFolders.values().size()]);
	}
	
	public IResource getResource() {
		return null;
	}
	
	public String getName() {
		return name;
	}
	
	public IU32Element getParent() {
		return (u32ParentSubproj != null ? u32ParentSubproj : u32Project); 
	}

	public void refresh(boolean refreshChildren) throws CoreException {
		LinkedAddedItem[] addedComMods = 
			u32Project.getDescriptor().getProjectContent().getAddedCommonModules();
		// A live view of the map: iterator.remove() below deletes both key and value from
		// addedComModsFolders.
		Collection<IU32AddedComModHeadersFolder> currentFolders = addedComModsFolders.values();
		
		for (Iterator<IU32AddedComModHeadersFolder> iterator = currentFolders.iterator(); iterator.hasNext();) {
			IU32AddedComModHeadersFolder addedFolder = iterator.next();
			
			boolean isFolderExists = false;
			
			for (LinkedAddedItem addedComMod : addedComMods) {
				if (addedComMod.getName().equals(addedFolder.getName())) {
					// A folder is kept while a listed module has the same name and is added below:
					// one of another project or without sources. A folder whose name is no longer
					// listed is removed.
					isFolderExists = (! addedComMod.getParentProjectName().equals(u32Project.getProject().getName()))
							|| (! addedComMod.hasSources());
					break;
				}
			}
			
			if (!isFolderExists) {
				iterator.remove();
			}
		}
		
		for (LinkedAddedItem addedComMod : addedComMods) {
			if ((! addedComMod.getParentProjectName().equals(u32Project.getProject().getName()))
					|| (! addedComMod.hasSources())) {
				// The key is only a folder handle named after the module, and it is compared by
				// name, so no such folder has to exist in the project.
				IFolder folder = u32Project.getProject().getFolder(addedComMod.getName());

				if (!addedComModsFolders.containsKey(folder)) {
					IU32AddedComModHeadersFolder newAddedFolder = 
						new U32AddedComModHeadersFolder(addedComMod.getName(), u32Project);
					addedComModsFolders.put(folder, newAddedFolder);
				}
			}
		}
		
		// Passing true also refreshes every child recursively through
		// U32Element.refreshChildren().
		if (refreshChildren) {
			refreshChildren();
		}
	}
	
	public IU32Project getU32Project() {
		return u32Project;
	}

	public IU32SubProject getU32SubProject() {
		return u32ParentSubproj;
	}

}
