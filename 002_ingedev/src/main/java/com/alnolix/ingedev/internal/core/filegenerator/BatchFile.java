/*
 * Fills the build.bat and export.bat templates with tool paths, the GnuWin32 library path,
 * subproject and configuration lists and make call lines. Each file is written only when
 * manageFile reports that its content changed. generate loads a template into the shared
 * fileContent builder, and setContentVariables edits that builder in place. So a template must be
 * loaded before each fill, and one file is finished before the next template replaces it.
 * build.bat lists every configuration with one call each. export.bat keeps only common module and
 * library subprojects, plus the export configuration lists.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.generic.bin.GenericBinPlugin;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class BatchFile implements IBatchFileConst {

  private IProjectContentDescriptor projectContentDesc;

  private ManageFileContent         manageFile;

  /**
   * Holds the template text being filled. It is reassigned for each batch file and edited in place
   * by setContentVariables.
   */
  private StringBuilder             fileContent;

  public BatchFile(IProject project, IProjectContentDescriptor projectContentDesc) {
    this.projectContentDesc = projectContentDesc;
    manageFile = new ManageFileContent(project);
  }

  /**
   * Generate build.bat and export.bat files
   */
  public void generate(String[] subProjectList, String[] configList) throws CoreException {
    final String pathEnvIng5 = CorePlugin.getIngeDevBuildToolsPathIngeDev5();
    final String pathEnvCurrentIngeDev = CorePlugin.getIngeDevBuildToolsPathCurrentIngeDev();
    String gnuWin32LibsPath = GenericBinPlugin.getGenericBinPathProvider().getGnuWin32LibraryPath();
    // This path goes into .bat files, so it is converted to backslashes. The two tool paths above
    // are inserted as returned.
    gnuWin32LibsPath = FileUtils.convertPathSlashToBackslash(gnuWin32LibsPath);

    /*
     * Generate build.bat file
     */
    fileContent = new StringBuilder(ManageFileContent.getFileContent(0, null, "build.bat")); //$NON-NLS-1$
    setContentVariables("build.bat", subProjectList, configList, pathEnvIng5, pathEnvCurrentIngeDev, gnuWin32LibsPath, WorkspaceVars.getVarsLocation().toString()); //$NON-NLS-1$
    // Comparing first leaves an unchanged build.bat as it is instead of rewriting it on every
    // generation.
    if(!manageFile.isSameFileContent("build.bat", fileContent.toString())) { //$NON-NLS-1$
      manageFile.setFileContent("build.bat", true, fileContent.toString()); //$NON-NLS-1$
    }
    /*
     * Generate export.bat file
     */
    fileContent = new StringBuilder(ManageFileContent.getFileContent(0, null, "export.bat")); //$NON-NLS-1$
    // export.bat follows the same load, fill, compare and write steps, only after build.bat is
    // complete.
    setContentVariables("export.bat", subProjectList, configList, pathEnvIng5, pathEnvCurrentIngeDev, gnuWin32LibsPath, WorkspaceVars.getVarsLocation().toString()); //$NON-NLS-1$
    if(!manageFile.isSameFileContent("export.bat", fileContent.toString())) { //$NON-NLS-1$
      manageFile.setFileContent("export.bat", true, fileContent.toString()); //$NON-NLS-1$
    }
  }

  private void setContentVariables(String batchFileName, String[] subProjectList, String[] configList, String pathEnvIngeDev5, String pathEnvCurrentIngeDev, String gccWin32LibraryPath, String varsMkPath)
      throws CoreException {

    // %PATH_ENV_ING5% is substituted only in export.bat. In build.bat that token is left as it is.
    if(batchFileName.equals("export.bat")) { //$NON-NLS-1$
      /* PATH_ENV of IngeDev 5 */
      StringUtils.replaceAll(fileContent, "%PATH_ENV_ING5%", pathEnvIngeDev5); //$NON-NLS-1$
    }
    StringUtils.replaceAll(fileContent, "%PATH_ENV%", pathEnvCurrentIngeDev); //$NON-NLS-1$
    /* Set GnuWin32 library path */
    StringUtils.replaceAll(fileContent, "%LIBRARY_PATH%", gccWin32LibraryPath); //$NON-NLS-1$
    /* Set MAKE_OPTS */
    StringUtils.replaceAll(fileContent, "%MAKE_OPTS%", "-k"); //$NON-NLS-1$ //$NON-NLS-2$

    String makefileCall;
    String rebuildMakefileCall;
    // Each file uses its own pair of call templates from IBatchFileConst. Both get the vars
    // makefile path before the file-specific tokens below.
    if(batchFileName.equals("build.bat")) { //$NON-NLS-1$
      makefileCall = T_MAKEFILE_CALL;
      rebuildMakefileCall = T_REBUILD_MAKEFILE_CALL;
    }
    else {
      makefileCall = T_EXPORT_MAKEFILE_CALL;
      rebuildMakefileCall = T_EXPORT_REBUILD_MAKEFILE_CALL;
    }
    makefileCall = makefileCall.replace("%VARS_MK_PATH%", varsMkPath);
    rebuildMakefileCall = rebuildMakefileCall.replace("%VARS_MK_PATH%", varsMkPath);

    if(batchFileName.equals("build.bat")) { //$NON-NLS-1$
      /* %CONFIG_NAME% -> %3, the configuration passed as batch argument */
      makefileCall = makefileCall.replace("%CONFIG_NAME%", "%3"); //$NON-NLS-1$ //$NON-NLS-2$
      rebuildMakefileCall = rebuildMakefileCall.replace("%CONFIG_NAME%", "%3"); //$NON-NLS-1$ //$NON-NLS-2$
      /* Set current Makefile file name */
      makefileCall = makefileCall.replace("%MAKEFILE_FILE_NAME%", "makefile.mk"); //$NON-NLS-1$ //$NON-NLS-2$
      rebuildMakefileCall = rebuildMakefileCall.replace("%MAKEFILE_FILE_NAME%", "makefile.mk"); //$NON-NLS-1$ //$NON-NLS-2$
      /* Set subprojects list */
      StringBuilder subProjects = new StringBuilder();
      // Names are joined with ":" and the trailing separator is removed, e.g. {"App","Lib"} gives
      // "App:Lib:" and then "App:Lib". The length check is needed because on an empty list
      // lastIndexOf returns -1, and delete(-1, ...) would throw. An empty list yields an empty
      // replacement.
      for(String subProjectName : subProjectList) {
        subProjects.append(subProjectName).append(":"); //$NON-NLS-1$
      }
      if(subProjectList.length != 0) {
        subProjects.delete(subProjects.lastIndexOf(":"), subProjects.length()); //$NON-NLS-1$
      }
      StringUtils.replaceAll(fileContent, "%SUBPROJECTS_LIST%", subProjects); //$NON-NLS-1$

      /* Set configurations list */
      StringBuilder configs = new StringBuilder();
      for(String configName : configList) {
        configs.append(configName).append(":"); //$NON-NLS-1$
      }
      // Same join as above, e.g. {"Debug","Release"} becomes "Debug:Release".
      if(configList.length != 0) {
        configs.delete(configs.lastIndexOf(":"), configs.length()); //$NON-NLS-1$
      }
      StringUtils.replaceAll(fileContent, "%CONFIGS_LIST%", configs); //$NON-NLS-1$
    }
    else {
      /* Set current Makefile file name */
      makefileCall = makefileCall.replace("%MAKEFILE_FILE_NAME%", "export.mk"); //$NON-NLS-1$ //$NON-NLS-2$
      rebuildMakefileCall = rebuildMakefileCall.replace("%MAKEFILE_FILE_NAME%", "export.mk"); //$NON-NLS-1$ //$NON-NLS-2$

      // use the system's temp path, without trailing slash
      String tempPath = FileUtils.SYSTEM_TMP_DIR;
      // Backslashes become slashes and one trailing slash is dropped, e.g. "C:\Temp\" gives
      // "C:/Temp/" and then "C:/Temp". Because the string ends with "/", lastIndexOf finds that
      // final slash.
      tempPath = tempPath.replace('\\', '/');
      if(tempPath.endsWith("/")) { //$NON-NLS-1$
        tempPath = tempPath.substring(0, tempPath.lastIndexOf("/")); //$NON-NLS-1$
      }
      makefileCall = makefileCall.replace("%SYSTEM_TMP_PATH%", tempPath); //$NON-NLS-1$
      rebuildMakefileCall = rebuildMakefileCall.replace("%SYSTEM_TMP_PATH%", tempPath); //$NON-NLS-1$

      // keep only common module and library subprojects
      java.util.ArrayList<String> subprojectsArray = new java.util.ArrayList<String>();
      for(String subProjectName : subProjectList) {
        // The type attribute comes from the project descriptor, not from the name. For example,
        // {App of another type, Core as library, InterModuleLib as library} keeps only Core.
        String subProjectType = this.projectContentDesc.getSubProject(subProjectName).getAttribute("type"); //$NON-NLS-1$
        if(subProjectType.equals("commonModule") || subProjectType.equals("library")) { //$NON-NLS-1$ //$NON-NLS-2$
          // skip the inter-module library
          if(!subProjectName.equals("InterModuleLib")) { //$NON-NLS-1$
            subprojectsArray.add(subProjectName);
          }
        }
      }

      /* Set subprojects list */
      StringBuilder subProjects = new StringBuilder();
      for(String subProject : subprojectsArray) {
        subProjects.append(subProject).append(":"); //$NON-NLS-1$
      }
      if(subprojectsArray.size() != 0) {
        subProjects.delete(subProjects.lastIndexOf(":"), subProjects.length()); //$NON-NLS-1$
      }
      StringUtils.replaceAll(fileContent, "%SUBPROJECTS_LIST%", subProjects); //$NON-NLS-1$

      /* Set export configurations list */
      java.util.ArrayList<String> configsForIngeDev5Array = new java.util.ArrayList<String>();
      java.util.ArrayList<String> configsForCurrentIngeDevArray = new java.util.ArrayList<String>();

      // The IngeDev 5 list holds the terminal configurations first, then the simulation ones, each
      // in its source order. The current IngeDev list is filled separately.
      for(String ing5TermConfig : projectContentDesc.getIngeDev5ExportTerminalConfigs()) {
        configsForIngeDev5Array.add(ing5TermConfig);
      }
      for(String ing5SimuConfig : projectContentDesc.getIngeDev5ExportSimulationConfigs()) {
        configsForIngeDev5Array.add(ing5SimuConfig);
      }
      for(String currentIngeDevConfig : projectContentDesc.getCurrentIngeDevExportConfigs()) {
        configsForCurrentIngeDevArray.add(currentIngeDevConfig);
      }

      StringBuilder configsForIngeDev5 = new StringBuilder();
      for(String configForIngeDev5 : configsForIngeDev5Array) {
        configsForIngeDev5.append(configForIngeDev5).append(":"); //$NON-NLS-1$
      }
      // These guards avoid delete(-1, ...) on an empty list, as in the build.bat joins.
      if(configsForIngeDev5Array.size() != 0) {
        configsForIngeDev5.delete(configsForIngeDev5.lastIndexOf(":"), configsForIngeDev5.length()); //$NON-NLS-1$
      }
      StringUtils.replaceAll(fileContent, "%CONFIGS_LIST_FOR_INGEDEV5%", configsForIngeDev5); //$NON-NLS-1$

      StringBuilder configsForCurrentIngeDev = new StringBuilder();
      for(String configForCurrentIngeDev : configsForCurrentIngeDevArray) {
        configsForCurrentIngeDev.append(configForCurrentIngeDev).append(":"); //$NON-NLS-1$
      }
      if(configsForCurrentIngeDevArray.size() != 0) {
        configsForCurrentIngeDev.delete(configsForCurrentIngeDev.lastIndexOf(":"), configsForCurrentIngeDev.length()); //$NON-NLS-1$
      }
      StringUtils.replaceAll(fileContent, "%CONFIGS_LIST_FOR_CURRENT_INGEDEV%", configsForCurrentIngeDev); //$NON-NLS-1$
    }

    // These single-call tokens are filled in both files, after the file-specific replacements
    // above, using the strings chosen for this file.
    StringUtils.replaceAll(fileContent, "%MAKEFILE_CALL%", makefileCall); //$NON-NLS-1$
    StringUtils.replaceAll(fileContent, "%REBUILD_MAKEFILE_CALL%", rebuildMakefileCall); //$NON-NLS-1$

    if(batchFileName.equals("build.bat")) { //$NON-NLS-1$
      /* Makefile calls for all configurations */
      int configNb = configList.length;
      StringBuilder makefileCalls = new StringBuilder();
      StringBuilder rebuildMakefileCalls = new StringBuilder();
      // Each pass appends a fresh, unsubstituted copy of the raw templates and runs the
      // replacements over the whole builder. Earlier copies no longer hold placeholders, so only
      // the new copy takes this configuration. For {"Debug","Release"}, the first pass yields one
      // Debug call, and the second appends a copy that becomes the Release call. Unlike the single
      // call above, the configuration name is written literally rather than as %3.
      for(int configIndex = 0; configIndex < configNb; configIndex++) {
        makefileCalls.append(T_MAKEFILE_CALL);
        rebuildMakefileCalls.append(T_REBUILD_MAKEFILE_CALL);
        /* Set path of the vars makefile */
        StringUtils.replaceAll(makefileCalls, "%VARS_MK_PATH%", varsMkPath);
        StringUtils.replaceAll(rebuildMakefileCalls, "%VARS_MK_PATH%", varsMkPath);
        /* Set current configuration name */
        StringUtils.replaceAll(makefileCalls, "%CONFIG_NAME%", configList[configIndex]); //$NON-NLS-1$
        StringUtils.replaceAll(rebuildMakefileCalls, "%CONFIG_NAME%", configList[configIndex]); //$NON-NLS-1$
        /* Set current Makefile file name */
        StringUtils.replaceAll(makefileCalls, "%MAKEFILE_FILE_NAME%", "makefile.mk"); //$NON-NLS-1$ //$NON-NLS-2$
        StringUtils.replaceAll(rebuildMakefileCalls, "%MAKEFILE_FILE_NAME%", "makefile.mk"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      // With no configurations both builders stay empty, so both tokens are simply removed from
      // build.bat.
      StringUtils.replaceAll(fileContent, "%ALL_CONFIG_MAKEFILE_CALL%", makefileCalls); //$NON-NLS-1$
      StringUtils.replaceAll(fileContent, "%ALL_CONFIG_REBUILD_MAKEFILE_CALL%", rebuildMakefileCalls); //$NON-NLS-1$
    }
  }

}
