package com.alnolix.ingedev.core.model;

/**
 * This class is a facility that define the listener for addition or removal of a file.
 *
 */
public interface IU32DataListener {

   /**
    * This method is called if a data file or folder has been added or removed in the data project
    * file tree.
    * 
    * @param project the project in which some files has been added or removed 
    */
   void dataChanged(IU32Project project);
}
