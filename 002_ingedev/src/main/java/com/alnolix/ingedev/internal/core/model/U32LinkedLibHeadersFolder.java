/*
 * Lists the header files of one linked library as model elements; the library is found by this
 * folder's name in the parent subproject's descriptor. The constructor runs refresh once, which
 * brings the sorted files map in line with the library's header list: stale entries are removed
 * first, then new paths are resolved through getFile and wrapped as U32LinkedLibHeaderFile
 * children. getChildren, getU32Element and getU32Elements read that map. The status, version and
 * validity queries read the descriptor again on each call and turn any failure into a fallback
 * value.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32File;
import com.alnolix.ingedev.core.model.IU32LinkedLibHeadersFolder;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;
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
 * Folder listing the header files of a linked library.
 */

public class U32LinkedLibHeadersFolder extends U32Element implements IU32LinkedLibHeadersFolder
{
  /**
   * Parent project name that the current entries were resolved against. It is null until the first
   * file is added, and refresh compares it to decide whether existing entries still apply.
   */
  private String headerFilesParentProject;
  private SortedMap<IFile, IU32File> files;
  private String name;
  private IU32SubProject u32ParentSubProject;

  /**
   * Constructor for the headers folder of a linked library
   */
  public U32LinkedLibHeadersFolder (String name, IU32SubProject u32ParentSubProject)
  {
    this.headerFilesParentProject = null;
    // Keys are ordered and matched by the file name of their location, ignoring case. Two header
    // files with the same name in different directories therefore share one key, and only the
    // first one put is kept. A file without a location, or one whose comparison throws, compares
    // as smaller.
    files = new TreeMap<IFile, IU32File>(new Comparator<IFile>() {

      public int compare(IFile o1, IFile o2)
      {
        try {
          IPath loc0 = o1.getLocation();
          IPath loc1 = o2.getLocation();
          if (loc0 == null || loc1 == null) {
            return -1;
          }
          return loc0.toFile().getName().compareToIgnoreCase(loc1.toFile().getName());
        }catch (RuntimeException e){
          return -1;
        }
      }
    });
    this.name = name;
    this.u32ParentSubProject = u32ParentSubProject;
    // A failing descriptor lookup is swallowed, so the folder stays empty until a later refresh
    // succeeds.
    try{
      refresh(false);
    } catch (CoreException e) {
      //Do nothing
    }
  }

  @Override
  public IU32Element[] getChildren()
  {
    if (isValidFolder()){
      // When a subproject uses the reserved link folder, a single text element with the message
      // replaces the header list.
      if (ProjectsLinks.isReservedFolderUsed(getU32Project())) {
        final String message = "The reserved directory \"{0}\" is used for a subproject. No include files can be displayed!"; //$NON-NLS-1$
        final String linkName = "ProjLinks"; //$NON-NLS-1$
        final String formattedMessage = MessageFormat.format(message, linkName);
        return new IU32Element[]{new U32TextElement(formattedMessage, this)};
      }
      return this.files.values().toArray(new IU32Element[this.files.values().size()]);
    }else{
      return new IU32Element[]{};
    }
  }

  @Override
  public IResource getResource()
  {
    return null;
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  /**
   * Resolves a header path, given relative to the library's parent project, into a file of this
   * project. For example, with this project named A, parent B and path inc/x.h, the path becomes
   * ProjLinks/B/inc/x.h. It is made absolute under A's location, canonicalized and made relative
   * to A again. For parent A the path stays inc/x.h. An IOException from canonicalization becomes
   * a CoreException with an error status.
   */
  private IFile getFile(String filePath, String parentProjectName) throws CoreException
  {
    IProject proj = this.getProject();
    String filePathToUse = ""; //$NON-NLS-1$
    if (!parentProjectName.equals(proj.getName())) {
      filePathToUse = new StringBuilder("ProjLinks").append(File.separator).append(parentProjectName).append(File.separator).toString(); //$NON-NLS-1$
    }
    filePathToUse += filePath;
    File file = new File(proj.getLocation().toFile(), filePathToUse);
    try
    {
      String canonicalPath = file.getCanonicalPath();
      filePathToUse = FileUtils.makePathRelative(canonicalPath, proj.getLocation().toString());
    }
    catch (IOException e)
    {
      IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, new StringBuilder("Invalid path: '").append(file.getPath()).append("'").toString(), e);
      throw new CoreException(status);
    }
    return proj.getFile(filePathToUse);
  }

  @Override
  public IU32Element getParent()
  {
    return u32ParentSubProject;
  }

  @Override
  public String getParentProjectName()
  {
    try {
      return getLinkedLib().getParentProjectName();
    } catch (CoreException e) {
      return "unknown parent project"; //$NON-NLS-1$
    }
  }

  @Override
  public boolean isLibBelongsToCurrentProject() {
    try {
      return getU32Project().getProject().equals(getLinkedLib().getParentProject());
    } catch (CoreException e) {
      return false;
    }
  }

  /**
   * Each call looks the library up again by this folder's name, and a CoreException from the
   * descriptor propagates to the caller.
   */
  public LinkedAddedItem getLinkedLib() throws CoreException {
    return this.u32ParentSubProject.getDescriptor().getLinkedLibrary(name);
  }

  @Override
  public void refresh(boolean refreshChildren) throws CoreException
  {
    LinkedAddedItem linkedLib = getLinkedLib();
    // A library with sources is not listed through header files, so the map is left unchanged.
    if (linkedLib.hasSources()) return;

    /* Header files are only listed when the lib belongs to this project or the reserved folder is free */ 
    if (getU32Project().getProject().equals(linkedLib.getParentProject()) || !ProjectsLinks.isReservedFolderUsed(getU32Project())) {

      LinkedFile[] headerFiles = linkedLib.getHeaderFiles();

      /* First need to check if some header files have been removed */
      Collection<IU32File> currentHeaderFiles = files.values();
      Iterator<IU32File> i = currentHeaderFiles.iterator();
      while (i.hasNext()) {
        IU32File addedHeaderFile = i.next();
        boolean isHeaderFileExists = false;
        for (LinkedFile headerFile : headerFiles) {
          IPath filePath = new Path(headerFile.getName());
          // An entry survives only if some header path ends with its name and the stored parent
          // project is unchanged. If the library's parent project changed, every entry is dropped
          // here and rebuilt below.
          if (filePath.lastSegment().equals(addedHeaderFile.getName())
              && headerFilesParentProject != null
              && linkedLib.getParentProjectName().equals(headerFilesParentProject)) {
            isHeaderFileExists = true;
            break;
          }
        }
        if (!isHeaderFileExists) {
          i.remove();
        }
      }
      /* Second need to check if some new header files have been added */
      for (LinkedFile headerFile : headerFiles) {
        // The resolved file is the map key, so a header whose file name is already present is
        // skipped.
        IFile file = getFile(headerFile.getName(), linkedLib.getParentProjectName());
        if (!files.containsKey(file)) {
          IPath iFilePath = new Path(headerFile.getName());
          IU32File newFile = new U32LinkedLibHeaderFile(file, headerFile.getName(), iFilePath.lastSegment(), this);
          files.put(file, newFile);
          // The parent project is recorded only when a file is added, and the removal pass of the
          // next refresh depends on it.
          if (headerFilesParentProject == null || !headerFilesParentProject.equals(linkedLib.getParentProjectName())) {
            headerFilesParentProject = linkedLib.getParentProjectName();
          }
        }
      }

      if(refreshChildren)
        refreshChildren();
    }
  }

  @Override
  public boolean isValidFolder() {
    try {
      LinkedAddedItem linkedLib = this.u32ParentSubProject.getDescriptor().getLinkedLibrary(name);
      if (linkedLib.getParentProject() == null) return false;
      /* Look if Version and release are right */
      linkedLib.getVersion();
      linkedLib.getRelease();
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  @Override
  public String getParentProjectStatus() {
    String projectStatus = ""; //$NON-NLS-1$
    try {
      LinkedAddedItem linkedLib = this.u32ParentSubProject.getDescriptor().getLinkedLibrary(name);
      // Returns "not found" when the parent project does not exist, and "closed" when it is closed
      // and the library has sources. It returns an empty string otherwise, including when any
      // exception occurs.
      if (!linkedLib.getParentProject().exists())
        projectStatus = "not found"; //$NON-NLS-1$
      else if (!linkedLib.getParentProject().isOpen() && linkedLib.hasSources()) {
        projectStatus = "closed"; //$NON-NLS-1$
      }
    } catch (Exception e) {
      //Do nothing
    }
    return projectStatus;
  }

  @Override
  public boolean isLibHasSources() {
    try {
      LinkedAddedItem linkedLib = this.u32ParentSubProject.getDescriptor().getLinkedLibrary(name);
      return linkedLib.hasSources();
    } catch (Exception e) {
      return false;
    }
  }

  @Override
  public String getVersionAndRelease() {
    String versionRelease = "??.??"; //$NON-NLS-1$
    try {
      LinkedAddedItem linkedLib = u32ParentSubProject.getDescriptor().getLinkedLibrary(name);
      // For example, version 3 and release 2 give 3.2; any failure keeps ??.??.
      versionRelease = new StringBuilder().append(linkedLib.getVersion()).append(".").append(linkedLib.getRelease()).toString(); //$NON-NLS-1$
    } catch (Exception e) {
      //Do nothing
    }
    return versionRelease;
  }

  @Override
  public IU32Project getU32Project()
  {
    return u32ParentSubProject.getU32Project();
  }

  @Override
  public IU32Element getU32Element(IResource resource) 
  {
    if (resource instanceof IFile) {
      // The lookup uses the map's comparator, so any file whose location has the same name,
      // ignoring case, matches.
      return files.get(resource);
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
