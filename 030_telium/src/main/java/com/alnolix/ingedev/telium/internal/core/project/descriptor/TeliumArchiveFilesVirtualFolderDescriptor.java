/*
 * Keeps a list of archive child elements under one DOM element, each naming a file, the directory
 * it comes from, its parent project and an optional modifier. addFile and updateFile write these
 * entries, and the hasArchiveFile overloads and getFile read them back. Each lookup walks the
 * current archive children again and wraps them in fresh descriptors, so nothing is cached between
 * calls. A dirParentProject equal to the current project's name is stored as an empty string. That
 * name comes from getProject, which reads the project descriptor given at construction.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumArchiveFilesVirtualFolderDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;

/**
 * Descriptor of the virtual folder containing the files to archive.
 * The xml structure looks like that: 
 * <archives>
 *   <archive name="myFile.inp" directoryToArchive="../myProject2/RES" dirParentProject="myProject2">
 *   <archive name="myFile2.inp" directoryToArchive="../myProject2/RES" dirParentProject="myProject2">
 *   ...
 * </archives>
 */
public class TeliumArchiveFilesVirtualFolderDescriptor extends ElementDescriptor implements ITeliumArchiveFilesVirtualFolderDescriptor 
{    
  /**
   * This must be an ITeliumProjectContentDescriptor, because getProject and getProjectDescr cast
   * it to that type and any other type throws ClassCastException.
   */
  protected IElementDescriptor projectDescr;
  
  public TeliumArchiveFilesVirtualFolderDescriptor(Element element, IElementDescriptor projDescr)
  {
    super(element);
    this.projectDescr = projDescr;
  }

  /**
   * Returns null and changes nothing when hasArchiveFile finds the name, compared without case, so
   * an existing "MyFile.inp" blocks adding "myfile.inp". The name and directory pass through
   * java.io.File, so they are stored in this platform's normalized path form. archiveModifierName
   * must not be null because equals is called on it; an empty string leaves the attribute out.
   */
  public IElementDescriptor addFile(String archiveFileName, String directoryToArchive, String dirParentProjectName, String archiveModifierName)
  {
    if (hasArchiveFile(archiveFileName))
      return null;
    
    IElementDescriptor archiveDescr = new ElementDescriptor(addChild("archive"));
    archiveDescr.setName(new File(archiveFileName).getPath());
    archiveDescr.setAttribute("directoryToArchive", new File(directoryToArchive).getPath());
    // For example, with the current project "myProject2", a dirParentProject of "myProject2" is
    // stored as "", while "otherProject" is stored as given.
    if (dirParentProjectName.equals(getProject().getName()))
      dirParentProjectName = "";
    archiveDescr.setAttribute("dirParentProject", dirParentProjectName);
    
    if (!archiveModifierName.equals(""))
      archiveDescr.setAttribute("archiveModifierName", archiveModifierName);
    
    return archiveDescr;
  }
  
  public IElementDescriptor addFile(String archiveFileName, String directoryToArchive, String dirParentProjectName)
  {
    return addFile(archiveFileName, directoryToArchive, dirParentProjectName, "");
  }
  
  /**
   * Returns null when no entry has originalArchiveFileName. Otherwise the entry is edited in place
   * and the name attribute is rewritten only when the name actually changes.
   */
  public IElementDescriptor updateFile(String originalArchiveFileName, String archiveFileName, String directoryToArchive,
      String dirParentProjectName, String archiveModifierName)
  {
    if (!hasArchiveFile(originalArchiveFileName))
      return null;

    IElementDescriptor archiveDescr = getFile(originalArchiveFileName);
    if (!archiveFileName.equals(originalArchiveFileName))
      archiveDescr.setAttribute("name", archiveFileName);
    archiveDescr.setAttribute("directoryToArchive", new File(directoryToArchive).getPath());
    if (dirParentProjectName.equals(getProject().getName()))
      dirParentProjectName = "";
    archiveDescr.setAttribute("dirParentProject", dirParentProjectName);
    
    // A null modifier leaves the stored attribute untouched, an empty one removes it, and any
    // other value replaces it.
    if (archiveModifierName != null)
    {
      if (archiveModifierName.equals(""))
        archiveDescr.removeAttribute("archiveModifierName");
      else
        archiveDescr.setAttribute("archiveModifierName", archiveModifierName);
    }
    
    return archiveDescr;
  }
  
  public IElementDescriptor updateFile(String originalArchiveFileName, String archiveFileName, String directoryToArchive, String dirParentProjectName)
  {
    return updateFile(originalArchiveFileName, archiveFileName, directoryToArchive, dirParentProjectName, null);
  }
 
  /**
   * Returns the first archive child whose name equals the argument with case, or null when none
   * does.
   */
  public IElementDescriptor getFile(String archiveFileName)
  {
    Element[] archiveElements = getChildren("archive");
    for (Element archiveElement : archiveElements)
    {
      IElementDescriptor currentArchiveDescr = new ElementDescriptor(archiveElement);
      if (archiveFileName.equals(currentArchiveDescr.getName()))
        return currentArchiveDescr;
    }
    return null;
  }
  
  public boolean isEmptyFolder()
  {
    Element[] files = getChildren("archive");
    return (files.length == 0);
  }
  
  public boolean hasArchiveFile(String archiveFileName)
  {
    Element[] archiveElements = getChildren("archive");
    for (Element archiveElement : archiveElements)
    {
      IElementDescriptor currentArchiveDescr = new ElementDescriptor(archiveElement);
      if (archiveFileName.equalsIgnoreCase(currentArchiveDescr.getName()))
        return true;
    }
    return false;
  }
  
  /**
   * Matches only when all four values agree: the name, directory and parent project are compared
   * without case, and the modifier with case.
   */
  public boolean hasArchiveFile(String archiveFileName, String directoryToArchive, String dirParentProjectName, String archiveModifierName)
  {
    // Applies the same rule as addFile, so the current project's name matches the stored empty
    // string.
    if (dirParentProjectName.equals(getProject().getName()))
      dirParentProjectName = "";
    
    Element[] archiveElements = getChildren("archive");
    for (Element archiveElement : archiveElements)
    {
      IElementDescriptor currentArchiveDescr = new ElementDescriptor(archiveElement);
      String currentDirectoryToArchive = currentArchiveDescr.getAttribute("directoryToArchive");
      String currentDirParentProject = currentArchiveDescr.getAttribute("dirParentProject");
      String currentArchiveModifierName = currentArchiveDescr.getAttribute("archiveModifierName");
      if (archiveFileName.equalsIgnoreCase(currentArchiveDescr.getName()) && 
          directoryToArchive.equalsIgnoreCase(currentDirectoryToArchive) &&
          dirParentProjectName.equalsIgnoreCase(currentDirParentProject) &&
          archiveModifierName.equals(currentArchiveModifierName))
        return true;
    }
    return false;
  }
  
  public boolean hasArchiveFile(String archiveFileName, String directoryToArchive, String dirParentProjectName)
  {
    return hasArchiveFile(archiveFileName, directoryToArchive, dirParentProjectName, "");
  }
  
  /**
   * Removes only the first child whose name equals the argument with case, and returns the
   * descriptor of that removed element, or null when nothing matched.
   */
  public IElementDescriptor removeFile(String archiveFileName)
  {
    Element[] archiveElements = getChildren("archive");
    for (Element archiveElement : archiveElements)
    {
      IElementDescriptor currentArchiveDescr = new ElementDescriptor(archiveElement);
      if (archiveFileName.equals(currentArchiveDescr.getName()))
      {
        removeChildAndText(archiveElement);
        return currentArchiveDescr;
      }
    }
    return null;
  }

  /**
   * The array follows document order and is empty when the folder has no archive children.
   */
  public IElementDescriptor[] getFiles()
  {
    Element[] archiveElements = getChildren("archive");
    IElementDescriptor[] elementDescrList = new IElementDescriptor[archiveElements.length];
    int i = 0;
    for (Element archiveElement : archiveElements)
      elementDescrList[i++] = new ElementDescriptor(archiveElement);
    
    return elementDescrList; 
  }
  
  public IProject getProject()
  {
    return  ((ITeliumProjectContentDescriptor)projectDescr).getProject();
  }
  
  public ITeliumProjectContentDescriptor getProjectDescr()
  {
    return  ((ITeliumProjectContentDescriptor)projectDescr);
  }
}
