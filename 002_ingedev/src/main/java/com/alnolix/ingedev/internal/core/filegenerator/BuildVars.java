package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.generic.bin.GenericBinPlugin;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/** Utility class to generate a build properties file to be used by Ant to call the IngeDev generated Makefiles */
public class BuildVars {

  private static final String PROPERTY_FILE_COMMENTS  = "This file can be loaded by an Ant script. It contains the properties necessary to call the IngeDev-generated makefiles."; //$NON-NLS-1$

  /**
   * Generate the buildVars.properties file in the given folder
   * 
   * @param fileLocation
   *          the folder where the file is written
   */
  static void generateFile(IPath fileLocation) throws IOException, CoreException {
    Properties prop = new Properties();
    prop.setProperty("ingeDevBuildToolsPath", CorePlugin.getIngeDevBuildToolsPathCurrentIngeDev()); //$NON-NLS-1$
    prop.setProperty("ingeDev5BuildToolsPath", CorePlugin.getIngeDevBuildToolsPathIngeDev5()); //$NON-NLS-1$
    prop.setProperty("libraryPath", GenericBinPlugin.getGenericBinPathProvider().getGnuWin32LibraryPath()); //$NON-NLS-1$
    prop.setProperty("makeDir", GenericBinPlugin.getGenericBinPathProvider().getToolsPath()); //$NON-NLS-1$
    File buildVarsFile = fileLocation.append("buildVars.properties").toFile(); //$NON-NLS-1$
    try(OutputStream out = new BufferedOutputStream(new FileOutputStream(buildVarsFile))) {
      prop.store(out, PROPERTY_FILE_COMMENTS);
    }
  }

}
