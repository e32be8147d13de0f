/*
 * Generates make include files in the workspace vars folder, one per configured OS version, named
 * "<version>_osVars.mk", plus "default_osVars.mk" for the default version. The OS library settings
 * come as XML from the plugin preferences. createFiles drives the run: for each OS it calls
 * buildFileContent once per toolchain entry, and buildSysIncsForMakefile turns path lists into
 * compiler include flags. It then appends a dependency rule and writes the file only when its
 * content changed. Finally it deletes every "*_osVars.mk" file in that folder whose name is not in
 * the list built during this run.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32OsLibraries;
import com.alnolix.ingedev.core.U32OsLibrariesContainer;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.OsLibrarieslToolChain;
import com.alnolix.ingedev.generic.core.utils.MakefileUtils;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

/**
 * This class is used to generate the file <OsVersionString>_osVars.mk.
 * 
 */
public class OsVars implements IWorkspaceVarsConst
{
    /**
     * The suffix both builds each file name and selects which files the cleanup pass in
     * createFiles may delete, so "default_osVars.mk" falls under the cleanup too.
     */
    public static final String OS_MK_END_FILE_NAME = "_osVars.mk";
    
    public OsVars()
    {
        // nothing to do
    }
    
    /**
     * Create the *_osVars.mk files in the folder <wsvars_loc> from the OS libraries stored in the preferences
     * @throws IOException is create file not possible
     */
    public static void createFiles() throws IOException
    {
        // Collects every file name produced in this run; the cleanup pass keeps exactly these
        // names and deletes other matching files.
        Vector<String> osVarsFileNames = new Vector<String>();
        IPath varsLocation = WorkspaceVars.getVarsLocation();
        U32OsLibrariesContainer osContainer = new U32OsLibrariesContainer();
        // When the preference is unset the empty default applies, and the else branch below is
        // taken.
        String xml =
            Platform.getPreferencesService().getString(CorePlugin.getPluginID(),
                    "PREF_OS_XML", "", null);
        
        if (xml.length() > 0)
        {
            try
            {
                // A parse failure is ignored and the loop runs on whatever table the container
                // then returns.
                osContainer.parseXMLIntoContainer(new ByteArrayInputStream(xml.getBytes()));
            }
            catch (CoreException e)
            {
                // nothing to do
            }
            
            IU32OsLibraries[] allOs = osContainer.getU32OsLibrariesTable();
            String defaultOsVersion =
                osContainer.getDefaultU32OsLibrariesVersion();
                
            // Each OS element yields one file, whose content is rebuilt from an empty builder.
            for (IU32OsLibraries element : allOs)
            {
                StringBuilder fileContent = new StringBuilder();
                
                String osVersion = element.getVersion();
                StringBuilder osVarsFileName =
                    new StringBuilder(osVersion).append(OS_MK_END_FILE_NAME);
                // The name is recorded before writing, so the file survives the cleanup even when
                // its content is unchanged and no write happens.
                osVarsFileNames.add(osVarsFileName.toString());
                
                OsLibrarieslToolChain[] osLibsToolchains = element.getToolChains();
                
                // Toolchain entries are appended in table order; an entry whose toolchain matches
                // none of the three types in buildFileContent adds nothing.
                for (OsLibrarieslToolChain toolChainEntry : osLibsToolchains)
                {
                    fileContent = buildFileContent(fileContent, osVersion, toolChainEntry.getToolchain(), toolChainEntry.getIncDirs(), toolChainEntry.getSysLibDir());
                }
                
                // The same builder is passed on, so the default file is built from this version's
                // toolchain sections rather than from delivered OS directories.
                if (osVersion.equals(defaultOsVersion))
                {
                    // create the default_osVars.mk file which in fact is a copy of <defaultOsVersionString>_osVars.mk
                    createDefaultFile(varsLocation, fileContent, osLibsToolchains);
                    // The default file name must be listed here, because it also ends with the
                    // suffix and would otherwise be deleted below.
                    osVarsFileNames.add("default_osVars.mk");
                }
                
                IPath osVarsMkLocation =
                    varsLocation.append(osVarsFileName.toString());
                String osVarsMkLocationStr = osVarsMkLocation.toString();
                
                // escape the spaces of the location for make
                osVarsMkLocationStr = osVarsMkLocationStr.replace(" ", "\\ ");
                
                // The file records its own make-escaped location in OS_VARS_MK_DEPENDENCY, for
                // example "C:/my ws/2.9.2_osVars.mk" becomes "C:/my\ ws/2.9.2_osVars.mk".
                fileContent.append("# ").append(osVarsFileName).append(
                        " dependency rule");
                fileContent.append(StringConstants.LINE_SEPARATOR);
                fileContent.append("OS_VARS_MK_DEPENDENCY")
                        .append(" = ").append(osVarsMkLocationStr);
                fileContent.append(StringConstants.LINE_SEPARATOR);
                
                // The comparison returns false for a missing, empty or differently sized file, so
                // such a file is written, while an identical one is left untouched and keeps its
                // modification time.
                if (!ManageFileContent.isSameFileContent(varsLocation,
                        osVarsFileName.toString(), fileContent.toString()))
                {
                    BufferedWriter writer =
                        new BufferedWriter(new FileWriter(osVarsMkLocation.toFile()));
                    writer.write(fileContent.toString());
                    writer.close();
                }
                
            }
        }
        else
        {
            // no OS configured: no default file is created, the cleanup below removes the old one
            createDefaultFile(varsLocation, null, null);
        }
        
        // delete all *_osVars.mk files in wsvars_loc that have no more corresponding active os
        File mkDir = varsLocation.toFile();
        
        // The name check is a linear search: the index reaches the list size only when no produced
        // name matched.
        for (File mkFile : mkDir.listFiles())
        {
            if (!mkFile.isDirectory() && mkFile.getName().endsWith(OS_MK_END_FILE_NAME))
            {
                int varFileIndex = 0;
                
                for (String osVarsFileName : osVarsFileNames)
                {
                    if (mkFile.getName().equals(osVarsFileName))
                    {
                        break;
                    }
                    varFileIndex++;
                }
                
                if (varFileIndex == osVarsFileNames.size())
                {
                    mkFile.delete();
                }
            }
        }
    }
    
    /**
     * Writes default_osVars.mk. With content given, it appends the dependency rule to that
     * builder. With null content, it builds sections from the delivered OS version and its
     * directories, but only when that version is non-empty and toolchains are supplied; otherwise
     * it returns without writing.
     */
    private static void createDefaultFile(IPath varsLocation,
            StringBuilder fileContent, OsLibrarieslToolChain[] osLibsToolchains)
            throws IOException
    {        
        if (fileContent == null)
        {
            fileContent = new StringBuilder();
    
            String osVersion = CorePlugin.getDeliveredOsVersion();
            
            if (!osVersion.equals("") && (osLibsToolchains != null))
            {
                for (OsLibrarieslToolChain element: osLibsToolchains)
                {
                    IToolChain toolchain = element.getToolchain();
                    // Unlike createFiles, include and library directories come from the plugin's
                    // delivered OS locations for each toolchain, not from the preferences.
                    fileContent = buildFileContent(fileContent, osVersion, toolchain, CorePlugin
                            .getDeliveredOsSysIncsDir(toolchain), CorePlugin.getDeliveredOsSysLibsDir(
                            toolchain));
                }
            }
            else
            {
                // nothing to do. Avoid creation of default_osVars.mk file
                return;
            }
        }

        IPath osVarsMkLocation = varsLocation.append("default_osVars.mk");
        String osVarsMkLocationStr = osVarsMkLocation.toString();
        
        // escape the spaces of the location for make
        osVarsMkLocationStr = osVarsMkLocationStr.replace(" ", "\\ ");
        
        fileContent.append("# ").append("default_osVars.mk").append(
                " dependency rule");
        fileContent.append(StringConstants.LINE_SEPARATOR);
        fileContent.append("OS_VARS_MK_DEPENDENCY").append(
                " = ").append(osVarsMkLocationStr);
        fileContent.append(StringConstants.LINE_SEPARATOR);
        
        // Same compare-then-write rule as for the per-version files.
        if (!ManageFileContent.isSameFileContent(varsLocation,
                "default_osVars.mk", fileContent.toString()))
        {
            BufferedWriter writer =
                new BufferedWriter(new FileWriter(osVarsMkLocation.toFile()));
            writer.write(fileContent.toString());
            writer.close();
        }
    }

    /**
     * Appends to the given builder and returns that same builder. GNU ARM and ARM SDT each get one
     * include variable and one library variable. GNU WIN32 gets two include variables, normal and
     * low priority, and no library variable.
     */
    private static StringBuilder buildFileContent(StringBuilder fileContent,
            String osVersion, IToolChain toolchain, String includeDirs, String systemLibs)
    {
        if (toolchain instanceof AbstractGnuArmToolChain)
        {
            fileContent.append("# System includes path for GNU ARM toolchain");
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append("GNU_ARM_SYS_INC_PATH").append(" = ");
            // Both flags false: plain "-I" flags without the simulation include directory.
            fileContent.append(buildSysIncsForMakefile(includeDirs, osVersion, false, false));
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append("# System libraries path (GNU ARM)");
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append("GNU_ARM_SYS_LIB_PATH").append(" = ");
            fileContent.append(MakefileUtils.makePathMakefileCompliant(systemLibs));
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append(StringConstants.LINE_SEPARATOR);
        }
        else if (toolchain instanceof ArmSdtToolChain)
        {
            fileContent.append("# System includes path for ARM SDT toolchain");
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append("ARM_SDT_SYS_INC_PATH").append(" = ");
            fileContent.append(buildSysIncsForMakefile(includeDirs, osVersion, false, false));
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append("# System libraries path (ARM SDT)");
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append("ARM_SDT_SYS_LIB_PATH").append(" = ");
            fileContent.append(MakefileUtils.makePathMakefileCompliant(systemLibs));
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append(StringConstants.LINE_SEPARATOR);
        }
        else if (toolchain instanceof GnuWin32ToolChain)
        {
            fileContent
                    .append("# System includes path for GNU WIN32 toolchain");
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append("GNU_WIN32_SYS_INC_PATH")
                    .append(" = ");
            // Normal priority plus the simulation include for older OS versions.
            fileContent.append(buildSysIncsForMakefile(includeDirs, osVersion, false, true));
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent
                    .append("# System includes path for GNU WIN32 toolchain with low priority compared to other includes");
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append(
                    "GNU_WIN32_SYS_INC_PATH_LOW_PRIORITY")
                    .append(" = ");
            // Same directories emitted as "-idirafter" flags, which the compiler searches after
            // the other include directories.
            fileContent.append(buildSysIncsForMakefile(includeDirs, osVersion, true, true));
            fileContent.append(StringConstants.LINE_SEPARATOR);
            fileContent.append(StringConstants.LINE_SEPARATOR);
        }
        
        return fileContent;
    }

    /**
     * Turns a path list into space-separated quoted flags. For example, on Windows "C:\a;C:\b"
     * with low priority off gives -I"C:/a" -I"C:/b" with a trailing space. An empty list yields an
     * empty builder, apart from the simulation include.
     */
    private static StringBuilder buildSysIncsForMakefile(String sysIncs, String osVersion, boolean withLowPriority, boolean buildWin32SysIncs) 
    {
        StringBuilder sysIncList = new StringBuilder();
        
        if (buildWin32SysIncs)
        {
            // the simulation spec includes are only added for OS versions before 2.9.2
            if (osVersion.compareToIgnoreCase("2.9.2") < 0)
            {
                // The simulation directory comes first, so it is searched before the listed
                // directories at the same priority.
                if (withLowPriority)
                {
                    sysIncList.append("-idirafter\""); //$NON-NLS-1$
                }
                else
                {
                    sysIncList.append("-I\""); //$NON-NLS-1$
                }
                
                sysIncList.append(CorePlugin.getSimuSpecSysIncDir().replace('\\', '/'));
                sysIncList.append("\" "); //$NON-NLS-1$
            }
        }
        
        // Splits on the platform path separator, ";" on Windows and ":" elsewhere, so the stored
        // list must use that separator.
        StringTokenizer stringToken =
                new StringTokenizer(sysIncs, File.pathSeparator);

        while (stringToken.hasMoreTokens())
        {
            if (withLowPriority)
            {
                sysIncList.append("-idirafter\""); //$NON-NLS-1$
            }
            else
            {
                sysIncList.append("-I\""); //$NON-NLS-1$
            }
            // Backslashes become forward slashes, so Windows paths survive make and the shell
            // quoting.
            sysIncList.append(stringToken.nextToken().replace('\\', '/'));
            sysIncList.append("\" "); //$NON-NLS-1$
        }
        
        return sysIncList;
    }
}
