package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.project.descriptor.IDataFileDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.utils.DataFilesUtils;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.MakefileUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Class to generate data.mk file in project root
 */
public class DataMakefile implements IDataMakefileConst {

  private IProject                  project;

  private IProjectContentDescriptor projectContentDesc;

  private ManageFileContent         manageFile;

  private StringBuilder             fileContent;

  public DataMakefile(IProject project, IProjectContentDescriptor projectContentDesc) {
    this.project = project;
    this.projectContentDesc = projectContentDesc;
    manageFile = new ManageFileContent(project);
  }

  /**
   * Generate data.mk file
   * 
   * @param isForced
   *          write the file even if its content is unchanged
   */
  public void generate(boolean isForced) throws CoreException {
    fileContent = new StringBuilder(ManageFileContent.getFileContent(0, null, "data_makefile.txt")); //$NON-NLS-1$

    /* Set Makefile name */
    StringUtils.replaceAll(fileContent, "%MAKEFILE_FILE_NAME%", "data.mk"); //$NON-NLS-1$ //$NON-NLS-2$
    String[] dataFiles = new String[0];
    String dataRootDir = projectContentDesc.getDataRootDir();
    IFolder dataRootFolder = null;
    // An empty data root setting means no data folder, so the data sections are dropped and the
    // data placeholders below are never filled.
    if(dataRootDir.length() != 0) {
      dataRootFolder = project.getFolder(dataRootDir);
    }

    /* Keep the data sections of the template only if the data folder exists */
    List<String> delim = new ArrayList<String>();
    if(dataRootFolder != null && dataRootFolder.exists()) {
      delim.add("dataRootPathValid"); //$NON-NLS-1$
    }
    fileContent = MakefileUtils.filterOutMakefile(fileContent, ArrayUtils.toArray(delim, String.class));

    // This is the same test as above; data placeholders are substituted only when the data
    // sections were kept.
    if(dataRootFolder != null && dataRootFolder.exists()) {
      /* Set BIN_DIR */
      StringUtils.replaceAll(fileContent, "%BIN_DIR%", "Bin"); //$NON-NLS-1$ //$NON-NLS-2$

      // A user selection takes precedence; otherwise every file found under the data folder is
      // listed.
      if(projectContentDesc.areDataFilesSelectedByUser()) {
        /* Data files selected by the user */
        IDataFileDescriptor[] dataFilesDescr = projectContentDesc.getDataFilesDescr().getDataFileDescriptors();
        dataFiles = new String[dataFilesDescr.length];
        int dataFileIndex = 0;
        for(IDataFileDescriptor dataFileDescr : dataFilesDescr) {
          dataFiles[dataFileIndex++] = dataFileDescr.getLocation();
        }
      }
      else {
        /* Get all files in data folder */
        ArrayList<String> files = new ArrayList<String>();
        DataFilesUtils.getDataFolderFiles(dataRootFolder, files);
        dataFiles = new String[files.size()];
        int dataFileIndex = 0;
        for(String file : files) {
          dataFiles[dataFileIndex++] = file;
        }
      }

      // A linked folder uses its resolved location, e.g. a link to "C:/work/assets" gives path
      // "C:/work/assets" and dir "assets". A plain folder uses the project-relative setting for
      // both.
      if(dataRootFolder.isLinked()) {
        StringUtils.replaceAll(fileContent, "%DATA_ROOT_PATH%", dataRootFolder.getLocation().toString()); //$NON-NLS-1$
        StringUtils.replaceAll(fileContent, "%DATA_ROOT_DIR%", dataRootFolder.getLocation().lastSegment()); //$NON-NLS-1$
      }
      else {
        StringUtils.replaceAll(fileContent, "%DATA_ROOT_PATH%", dataRootDir); //$NON-NLS-1$
        StringUtils.replaceAll(fileContent, "%DATA_ROOT_DIR%", dataRootDir); //$NON-NLS-1$
      }

      /* Set specific make commands to add files in Data folder */
      StringUtils.replaceAll(fileContent, "%ADD_DATA_FILES_CMDS%", setAddDataFilesCmds(dataFiles)); //$NON-NLS-1$
    }

    /* check the archiveGeneratedBuildFiles project attribute to set the derived state */
    boolean archiveBuildFiles = projectContentDesc.getAttributeBoolean("archiveGeneratedBuildFiles", false); //$NON-NLS-1$

    // When the file is unchanged and not forced, only the derived flag is refreshed, so toggling
    // archiveGeneratedBuildFiles takes effect without a rewrite. Derived is the inverse of that
    // attribute, which defaults to false, so data.mk is derived unless archiving is requested.
    if(manageFile.isSameFileContent("data.mk", fileContent.toString()) && !isForced) { //$NON-NLS-1$
      project.getFile(new Path("data.mk")).setDerived(!archiveBuildFiles); //$NON-NLS-1$
    }
    else {
      manageFile.setFileContent("data.mk", !archiveBuildFiles, fileContent.toString()); //$NON-NLS-1$
    }
  }

  /**
   * Set specific make commands to add files in Data folder
   * 
   * @param dataFiles
   *          data file paths relative to the data root
   * @return the make commands
   */
  private StringBuilder setAddDataFilesCmds(String[] dataFiles) {
    StringBuilder addDataFilesCmd = new StringBuilder();
    // No data files gives an empty builder, which removes %ADD_DATA_FILES_CMDS% from the template.
    if(dataFiles.length != 0) {
      /* If there are files in Data folder */
      /* Remove the temporary data folder before adding data files */
      addDataFilesCmd.append(T_REMOVE_FILE_OR_DIRECTORY);
      // Each template is appended and then replaced across the whole builder. Earlier blocks hold
      // no placeholder any more, so only the new block changes.
      StringUtils.replaceAll(addDataFilesCmd, "%PATH%", "$(DATA_ROOT_TMP_PATH)"); //$NON-NLS-1$ //$NON-NLS-2$
      /* Make data subdirectories */
      ArrayList<String> dirsList = new ArrayList<String>();
      for(String dataFile : dataFiles) {
        IPath path = new Path(dataFile);
        // This is the parent directory of the file; a file at the data root gives an empty path.
        path = path.removeLastSegments(1);
        if(!dirsList.contains(path.toString())) {
          boolean createDirectory = true;
          for(int i = 0; i < dirsList.size(); i++) {
            // A directory is skipped when an already listed one starts with its segments, so the
            // result depends on file order. "img/x/a.png" then "img/b.png" makes only "img/x",
            // while the reverse order makes "img" and then "img/x".
            if(path.isPrefixOf(new Path(dirsList.get(i)))) {
              createDirectory = false;
              break;
            }
          }
          if(createDirectory) {
            dirsList.add(path.toString());
            addDataFilesCmd.append(T_MAKE_DIRECTORIES);
            String filePath = "$(DATA_ROOT_TMP_PATH)/" + path.toString(); //$NON-NLS-1$
            StringUtils.replaceAll(addDataFilesCmd, "%PATH%", filePath); //$NON-NLS-1$
          }
        }
      }

      /* Copy data files to the temporary data folder */
      for(String dataFile : dataFiles) {
        // Copies come after all directory commands, and each file keeps its relative path under
        // the temporary folder.
        addDataFilesCmd.append(T_COPY_FILE);
        String dataFilePath = "$(DATA_ROOT_PATH)/" + dataFile; //$NON-NLS-1$
        StringUtils.replaceAll(addDataFilesCmd, "%CP_SRC_FILE_PATH_NAME%", dataFilePath); //$NON-NLS-1$
        String destPath = "$(DATA_ROOT_TMP_PATH)/" + dataFile; //$NON-NLS-1$
        StringUtils.replaceAll(addDataFilesCmd, "%CP_DEST_PATH%", destPath); //$NON-NLS-1$
      }
      return addDataFilesCmd;
    }
    else {
      return addDataFilesCmd;
    }
  }

}
