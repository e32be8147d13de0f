/*
 * Keeps one U32LinkedLibHeadersFolder for each linked library of the parent subproject. They are
 * held in a map keyed by a project folder named after the library and sorted by name, ignoring
 * case. The constructor runs refresh once. Refresh reads the descriptor's linked libraries, drops
 * folders whose library is gone, then creates folders for new libraries, and each new folder fills
 * itself when it is constructed. getChildren returns the folders in key order, and the resource
 * lookups map a folder, or a file's parent folder, to its entry.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32LinkedLibHeadersFolder;
import com.alnolix.ingedev.core.model.IU32LinkedLibsHeadersMainFolder;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Folder grouping the header folders of all linked libraries of a subproject.
 */

public class U32LinkedLibsHeadersMainFolder extends U32Element implements IU32LinkedLibsHeadersMainFolder
{
  private SortedMap<IFolder, IU32LinkedLibHeadersFolder> linkedLibsFolders;
  private IU32Project u32Project;
  private String name;
  private IU32SubProject u32ParentSubproj;

  /**
   * Constructor for the main folder of the linked libraries headers
   */
  public U32LinkedLibsHeadersMainFolder (String name, IU32Project u32Project, IU32SubProject u32ParentSubProj)
  {
    linkedLibsFolders = new TreeMap<IFolder, IU32LinkedLibHeadersFolder>(new Comparator<IFolder>() {
      public int compare(IFolder o1, IFolder o2)
      {
        String name0 = o1.getName();
        String name1 = o2.getName();
        return name0.compareToIgnoreCase(name1);
      }
    });
    this.name = name;
    this.u32Project = u32Project;
    this.u32ParentSubproj = u32ParentSubProj;
    try{
      refresh(false);
    } catch (CoreException e) {
      //Do nothing
    }
  }

  @Override
  public IU32Element[] getChildren()
  {
    return linkedLibsFolders.values().toArray(new IU32Element[linkedLibsFolders.values().size()]);
  }

  @Override
  public IResource getResource()
  {
    return null;
  }

  @Override
  public String getName()
  {
    return name;
  }

  @Override
  public IU32Element getParent()
  {
    // Falls back to the project only when no subproject was given.
    if (u32ParentSubproj != null) {
      return u32ParentSubproj;
    }
    else {
      return u32Project;
    }
  }

  @Override
  public void refresh(boolean refreshChildren) throws CoreException
  {
    // Reads the parent subproject's descriptor. A CoreException from it propagates, and the
    // constructor swallows it, leaving the map empty.
    LinkedAddedItem[] linkedLibs = u32ParentSubproj.getDescriptor().getLinkedLibraries();

    /* First need to check if some folders have been removed */
    Collection<IU32LinkedLibHeadersFolder> currentFolders = linkedLibsFolders.values();
    Iterator<IU32LinkedLibHeadersFolder> i = currentFolders.iterator();
    while (i.hasNext())
    {
      IU32LinkedLibHeadersFolder importFolder = i.next();
      boolean isFolderExists = false;
      for(LinkedAddedItem linkedLib : linkedLibs) {
        // Library names are compared exactly here, while map keys compare ignoring case.
        if (linkedLib.getName().equals(importFolder.getName())) {
          isFolderExists = true;
          break;
        }
      }
      if (!isFolderExists)
        i.remove();
    }

    /* Second need to check if some new folder have been added */
    for(LinkedAddedItem linkedLib : linkedLibs)
    {
      // The IFolder serves only as a key built from the library name. Folders that already exist
      // in the map are kept as they are and are not refreshed here.
      IFolder folder = this.getProject().getFolder(linkedLib.getName());
      if (!linkedLibsFolders.containsKey(folder)) {
        IU32LinkedLibHeadersFolder newLinkedFolder = new U32LinkedLibHeadersFolder(linkedLib.getName(), u32ParentSubproj);
        linkedLibsFolders.put(folder, newLinkedFolder);
      }
    }

    // Child folders are refreshed only when the caller asks for it.
    if(refreshChildren)
      refreshChildren();
  }

  @Override
  public IU32Project getU32Project() {
    return u32Project;
  }

  @Override
  public IU32SubProject getU32SubProject() {
    return u32ParentSubproj;
  }

  @Override
  public IU32Element getU32Element(IResource resource)
  {
    if (resource instanceof IFolder) {
      return linkedLibsFolders.get(resource);
    } else if (resource instanceof IFile) {
      final IFile file = (IFile)resource;
      final IContainer parent = file.getParent();
      if (parent instanceof IFolder) {
        final IFolder folderParent = (IFolder) parent;
        return linkedLibsFolders.get(folderParent);
      }
    }
    return null;
  }

  @Override
  public IU32Element[] getU32Elements(IResource resource)
  {
    IU32Element u32Element = getU32Element(resource);
    if (u32Element != null) {
      return new IU32Element[] {u32Element};
    }
    return new IU32Element[] {};
  }
}
