/*
 * Builds a tree of converter IO objects rooted at one file. The base constructor keeps the file
 * only when it is a GML file. Then init resolves its IML and TBR files and, unless the file is a
 * WML file, wraps each linked GML file in a child ConverterIOs, so the include chain is resolved
 * while the object is built.
 */
package com.alnolix.ingedev.telium.goal.core.converter.io;

import com.alnolix.ingedev.telium.goal.core.io.services.DALFileLocatorService;
import com.alnolix.ingedev.telium.goal.core.utils.GoalUtils;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IFile;

public class ConverterIOs extends AbstractConverterIO {

  /**
   * Collection of the included WIDGETS
   */
  protected Collection<ConverterIOs> _subIO = null;
  

  /**
   * Initialization of all Resources
   */
  @Override
  protected void init() {
    super.init();
    _subIO = new HashSet<ConverterIOs>();
    
    
    if(!GoalUtils.isWMLFile(_gml)) {
      IFile[] linkedGMLToWML = DALFileLocatorService.INSTANCE.getLinkedGML(_gml);
      if(linkedGMLToWML != null && linkedGMLToWML.length > 0) {
        
        for(IFile f : linkedGMLToWML) {
          // Each child runs init from its own constructor, so linked files of linked files are
          // reached recursively.
          ConverterIOs subIOs = new ConverterIOs(f);
          _subIO.add(subIOs);
        }
      }
    }
    
  }

  public ConverterIOs(IFile file_p) {
    super(file_p);
    init();
  }

  public Collection<ConverterIOs> getChildren() {
    return _subIO;
  }

  public boolean hasChildren() {
    if (_subIO != null && !_subIO.isEmpty())
      return true;
    return false;
  }

}
