/*
 * Maps the dataFile children of a dataFiles element to and from ITeliumConfigDataFileItem objects.
 * addFile stores file names with backslashes and stores the parent project as an empty name when
 * it is the current project, and getDataFiles reverses both steps. findDataFileElement uses the
 * same normalization to match an item against stored entries, and both hasFile and removeFile rely
 * on it. setDataFiles rewrites the whole list by clearing every dataFile child and calling addFile
 * once per item.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDataFileDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDataFilesDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;

/**
 * Descriptor of data files.
 * The xml structure looks like that:
 * <dataFiles>
 *   <dataFile isDefault="true" alias="" name="iso.000">
 *     <targetTerminals>
 *        <targetTerminal name="iso.000" />
 *        <targetTerminal name="iso.001" />
 *        ...
 *     </targetTerminals>
 *   </dataFile>
 *   <dataFile isDefault="true" alias="" name="iso.001">
 *   ...
 * </dataFiles>
 */
public class TeliumConfigDataFilesDescriptor extends ElementDescriptor implements ITeliumConfigDataFilesDescriptor 
{
  /**
   * The project of this content descriptor counts as the current project, both when parent project
   * names are stored and when they are resolved.
   */
  protected ITeliumProjectContentDescriptor projectContentDesc;
  
  public TeliumConfigDataFilesDescriptor(Element element, ITeliumProjectContentDescriptor projectContentDesc)
  {
    super(element);
    this.projectContentDesc = projectContentDesc;
  }

  @Override
  public ITeliumConfigDataFileItem[] getDataFiles()
  {
    ITeliumConfigDataFileDescriptor[] dataFilesDescr = getDataFilesDescr();
    ArrayList<ITeliumConfigDataFileItem> dataFileItems = new ArrayList<ITeliumConfigDataFileItem>();
    for (ITeliumConfigDataFileDescriptor dataFileDescr : dataFilesDescr)
    {
      IProject parentProject = null;
      String parentProjectName = dataFileDescr.getParentProjectName();
      // An empty name resolves to the current project; any other name asks the workspace root,
      // which in Eclipse returns a project handle even when no such project exists.
      if (!parentProjectName.equals(""))
        parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjectName);
      else
        parentProject = projectContentDesc.getProject();
      
      // the name is stored with backslashes (see addFile): read it as a path of this machine
      dataFileItems.add(new TeliumConfigDataFileItem(dataFileDescr.isDefault(), dataFileDescr.getAlias(), 
          FileUtils.convertPathBackslashToSlash(dataFileDescr.getFileName()), dataFileDescr.getDataFileTargetTerminalsDescriptor().getDataFileTargetTerminals(), parentProject));
    }
    
    // The array is typed TeliumConfigDataFileItem[], so every element must be that class, which
    // holds because only that class is added above.
    return dataFileItems.toArray(new TeliumConfigDataFileItem[dataFileItems.size()]);
  }

  /**
   * Items keep the order of the given array, and a null array throws NullPointerException after
   * the old children are already removed.
   */
  @Override
  public void setDataFiles(ITeliumConfigDataFileItem[] dataFiles) throws CoreException
  {
    // clear
    removeChildren("dataFile");
    // set
    for (ITeliumConfigDataFileItem dataFile : dataFiles)
      addFile(dataFile);
  }

  @Override
  public IElementDescriptor addFile(ITeliumConfigDataFileItem dataFile) throws CoreException
  {
    // This always appends a new dataFile, even if an equal entry exists; callers that need
    // uniqueness must check hasFile first.
    ITeliumConfigDataFileDescriptor dataFileDescr = new TeliumConfigDataFileDescriptor(addChild("dataFile"), projectContentDesc);
    
    dataFileDescr.setDefault(dataFile.isDefault());
    dataFileDescr.setAlias(dataFile.getAlias());
    // For example, "res/iso.000" is stored as "res\iso.000", and getDataFiles turns it back into
    // "res/iso.000".
    dataFileDescr.setFileName(FileUtils.convertPathSlashToBackslash(dataFile.getFileName()));
    dataFileDescr.getDataFileTargetTerminalsDescriptor().setDataFileTargetTerminals(dataFile.getTargetTerminals());
    String parentProjectName = "";
    // A null parent project, or one with the current project's name, is stored as "", and any
    // other project by its name.
    if (dataFile.getParentProject() != null && !dataFile.getParentProject().getName().equals(projectContentDesc.getProject().getName()))
      parentProjectName = dataFile.getParentProject().getName();
    dataFileDescr.setParentProjectName(parentProjectName);
    
    return dataFileDescr;
  }

  /**
   * Removal happens only when an entry matches all settings, as in hasFile. The first matching
   * element is the one removed.
   */
  @Override
  public void removeFile(ITeliumConfigDataFileItem dataFile)
  {
    Element dataFileElement = findDataFileElement(dataFile);
    // The element is detached through its own parent node.
    if (dataFileElement != null)
      dataFileElement.getParentNode().removeChild(dataFileElement);
  }

  @Override
  public boolean hasFile(ITeliumConfigDataFileItem dataFile)
  {
    return findDataFileElement(dataFile) != null;
  }
  
  /**
   * A match needs the same default flag, the same alias with case, the same parent project name
   * after the empty-name rule, and the same file name without case after the slash-to-backslash
   * step. For example, an item named "res/ISO.000" matches a stored "res\iso.000".
   */
  private Element findDataFileElement(ITeliumConfigDataFileItem dataFile)
  {
    // The parent project name is stored empty when it is the current project
    String parentProjectName = "";
    if (dataFile.getParentProject() != null && !dataFile.getParentProject().getName().equals(projectContentDesc.getProject().getName()))
      parentProjectName = dataFile.getParentProject().getName();
    for (Element dataFileElement : getChildren("dataFile"))
    {
      ITeliumConfigDataFileDescriptor dataFileDescr = new TeliumConfigDataFileDescriptor(dataFileElement, projectContentDesc);
      if ((dataFileDescr.isDefault() == dataFile.isDefault()) &&
          (dataFileDescr.getAlias().equals(dataFile.getAlias())) &&
          (dataFileDescr.getFileName().equalsIgnoreCase(FileUtils.convertPathSlashToBackslash(dataFile.getFileName()))) &&
          (dataFileDescr.getParentProjectName().equals(parentProjectName)))
        return dataFileElement;
    }
    return null;
  }

  /**
   * Wraps each dataFile child, in document order, in a new descriptor that shares this object's
   * content descriptor.
   */
  private ITeliumConfigDataFileDescriptor[] getDataFilesDescr()
  {
    Element[] dataFileElements = getChildren("dataFile");
    ArrayList<ITeliumConfigDataFileDescriptor> dataFilesDescr = new ArrayList<ITeliumConfigDataFileDescriptor>();
    for (Element dataFileElement : dataFileElements)
      dataFilesDescr.add(new TeliumConfigDataFileDescriptor(dataFileElement, projectContentDesc));
    
    return dataFilesDescr.toArray(new TeliumConfigDataFileDescriptor[dataFilesDescr.size()]);
  }
}
