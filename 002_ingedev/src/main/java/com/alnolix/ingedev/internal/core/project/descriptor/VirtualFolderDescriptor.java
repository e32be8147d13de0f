package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.IElementDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.internal.core.ElementDescriptor;
import com.alnolix.ingedev.generic.core.utils.ProjectsVars;

import java.io.File;

import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;

/**
 * This class manages the 'VirtualFolder' tag. This tag contains a list of
 * file tags ('file').
 */
public class VirtualFolderDescriptor extends ElementDescriptor implements IVirtualFolderDescriptor{

    public static final String ATTR_IMPORTED_FROM = "importedFrom";
    
    public static final String IMPORTED_FROM_COM_MOD = "comMod";
    
    public static final String IMPORTED_FROM_NONE = "none";
    
    public static final String IMPORTED_FROM_LIB = "lib";
    
    /**
     * File tag name.
     */
    public static final String TAG_FILE = "file";

    /**
     * Creates a new instance of VirtualFolderDescriptor.
     * @param element Associated element
     */
    public VirtualFolderDescriptor(Element element) {
        super(element);
    }

    /**
     * Adds a file to the list of virtual files
     * @param fileName name of the file to add
     * @param generated does the file has been automatically generated ?
     * @param currentProjectName current project name
     * @param parentProjectName parent project name
     * @param exported flag to help building header export makefile rule.
     * @return the descriptor of the added file
     */
    public IElementDescriptor addFile(String fileName, boolean generated, String currentProjectName, String parentProjectName, boolean exported) {
        // Duplicates are detected by file name alone, ignoring case and directory, so "src/a.c"
        // blocks "inc/A.c". Callers get null rather than a descriptor in that case.
        if (hasFile(fileName)) {
            return null;
        }

        IElementDescriptor file = new ElementDescriptor(addChild(TAG_FILE));
        // new File normalizes the separators, for example removing duplicate and trailing ones.
        file.setName(new File(fileName).getPath());//Path of the file is normalized.
        file.setAttributeBoolean("generated", generated);
        // parentProjectName must not be null. Own files get no "parentProject" attribute, and
        // files exported by the current project get "". Both read back as "", so the makefile
        // paths treat them alike.
        if (!parentProjectName.equals("")) {  // This file comes from an 'exported' project
            if (parentProjectName.equals(currentProjectName)) {  // This is an EXPORT_INC file, not an included files
                file.setAttribute("parentProject", "");
            }
            else {
                file.setAttribute("parentProject", parentProjectName);
            }
        }
        // Written only when true. A missing attribute counts as not exported for
        // getExportIncFileNames.
        if (exported){
            file.setAttributeBoolean("exported", exported);  // Flag to help building header export makefile rule.
        }

        return file;
    }

    /**
     * Adds a file to the list of virtual files
     * @param fileName name of the file to add
     * @param generated does the file has been automatically generated ?
     * @param currentProjectName current project name
     * @param parentProjectName parent project name
     * @return the descriptor of the added file
     */
    public IElementDescriptor addFile(String fileName, boolean generated, String currentProjectName, String parentProjectName) {
        return addFile(fileName, generated, currentProjectName, parentProjectName, false);
    }

    /**
     * Adds a file to the list of virtual files of the original project
     * @param fileName name of the file to add
     * @param generated does the file has been automatically generated ?
     * @param currentProjectName current project name
     * @return the descriptor of the added file
     */
    public IElementDescriptor addFile(String fileName, boolean generated, String currentProjectName) {
        return addFile(fileName, generated, currentProjectName, "");
    }
    
    /**
     * Check if there is a file with the specified filename
     * @param filePath path of the file to check; only its name is compared
     * @return true if there is a file with the given filename
     */
    public boolean hasFile(String filePath) {
        // Only the names are compared, ignoring case. getFile and removeFile instead compare whole
        // paths with File.equals, so hasFile can be true while getFile returns null.
        String fileNameToCheck = new File(filePath).getName();
        Element[] files = this.getChildren(TAG_FILE);
        for (int i = 0; i < files.length; i++) {
            IElementDescriptor currentFile = new ElementDescriptor(files[i]);
            if (fileNameToCheck.equalsIgnoreCase(new File(currentFile.getName()).getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get the file with the specified path, or <code>null</code>
     * @param filePath path of the file to get
     * @return the wanted file descriptor or <code>null</code>
     */
    public IElementDescriptor getFile(String filePath) {
        File fileToCheck = new File(filePath);
        Element[] files = getChildren(TAG_FILE);
        for (int i = 0; i < files.length; i++) {
            IElementDescriptor currentFile = new ElementDescriptor(files[i]);
            if (fileToCheck.equals(new File(currentFile.getName()))) {
                return currentFile;
            }
        }
        return null;
    }

    /**
     * Removes the specified file to the list of files
     * @param fileName name of the file to remove
     * @return the descriptor of the removed file or <tt>null</tt>
     */
    public IElementDescriptor removeFile(String fileName) {
        // Only the first matching entry is removed.
        File fileToRemove = new File(fileName);
        Element[] files = getChildren(TAG_FILE);
        for (int i = 0; i < files.length; i++) {
            IElementDescriptor currentFile = new ElementDescriptor(files[i]);
            if (fileToRemove.equals(new File(currentFile.getName()))) {
                removeChildAndText(files[i]);
                return currentFile;
            }
        }
        return null;
    }
    
    /**
     * Gets all modules file names.
     * @return an array containing all module file names.
     */
    public String[] getFileNamesForMakefile() {
        // Own relative paths are prefixed with $(PROJECT_PATH) and own absolute paths are kept as
        // is. Files from a parent project use that project's location variable. Example: "src/a.c"
        // becomes "$(PROJECT_PATH)/src/a.c" with the platform separator.
        Element[] children = getChildren(TAG_FILE);
        String[] fileNames = new String[children.length];
        for (int i = 0; i < children.length; i++) {
            String parentProjectName = children[i].getAttribute("parentProject");
            fileNames[i] = "";
            if (parentProjectName.equals("")) {
                Path path = new Path(children[i].getAttribute("name"));
                if (!path.isAbsolute()) {
                    fileNames[i] =  "$(PROJECT_PATH)" + File.separator;
                }
            }
            else {
                fileNames[i] = "$(" + ProjectsVars.getProjectLocationVarName(parentProjectName) + ")" + File.separator;
            }
            fileNames[i] += children[i].getAttribute("name"); 
        }
         return fileNames;
    }
      
    /**
     * Gets all exported modules header file names.
     * @return an array containing all exported header file names.
     */
    public String[] getExportIncFileNames() {
        // Only files with exported="true" are returned. Files with an empty parent get no prefix
        // even when relative. The variable name is built here as <parent>_PROJECT_LOCATION rather
        // than through ProjectsVars.
        Element[] files = getChildren(TAG_FILE, "exported", BOOLEAN_TRUE);
        String[] expFileNames = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            String parentProjectName = files[i].getAttribute("parentProject");
            expFileNames[i] = "";
            if (!parentProjectName.equals("")) {
                expFileNames[i] = "$(" + parentProjectName + "_PROJECT_LOCATION" + ")" + File.separator;
            }
            expFileNames[i] += files[i].getAttribute("name"); 
        }
         return expFileNames;
    }
           
   /**
    * Gets the list of the files descriptors.
    * @return the list of the files elements descriptors.
    */
    public IElementDescriptor[] getFiles() {
       Element[] fileElements = getChildren(TAG_FILE);
       IElementDescriptor[] files = new IElementDescriptor[fileElements.length];
       for (int i = 0; i < files.length; i++) {
           files[i] = new ElementDescriptor(fileElements[i]);
       }
       return files;
    }
}
