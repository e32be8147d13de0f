package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Class for generation mapping.def file for a given config of a given subproject.
 * 
 * 
 * Templates used : gnuarm_main_mapping.def (for mapping.def file of subproject "MainModule" for
 * _gnuarm_config) armsdt_main_mapping.def (for mapping.def file of subproject "MainModule" for
 * _armsdt_config) gnuarm_mapping.def (for mapping.def file of other subprojects for _gnuarm_config)
 * armsdt_mapping.def (for mapping.def file of other subprojects for _armsdt_config)
 * 
 * Tags : %START_LINK_ADDRESS% %START_DATA_ADDRESS%
 * 
 * 
 */
public class MappingDefFile implements IMappingDefFileConst
{
    private IProjectContentDescriptor projectContentDesc;

    private ManageFileContent manageFile;

    public MappingDefFile(IProject project, IProjectContentDescriptor projectContentDesc)
    {
        this.projectContentDesc = projectContentDesc;
        manageFile = new ManageFileContent(project);
    }

    /**
     * Writes <subProjectName>/<configName>/mapping.def in the project. The content comes from one
     * of four templates, with its two address tags replaced. Malformed numeric attributes become a
     * CoreException.
     */
    public void generate(String subProjectName, String configName)
            throws CoreException
    {

        try
        {
            // reading subproject descriptor for extracting templates
            ISubProjectDescriptor subProjectDesc = projectContentDesc
                    .getSubProject(subProjectName);

            // reading config descriptor for extracting templates
            IConfigDescriptor configDesc = projectContentDesc.getConfig(configName);

            // the file content
            StringBuilder fileContent = new StringBuilder();

            // search for the template to apply
            if ((subProjectDesc.getAttribute("type")).equals(
                    "standardModule")
                    && (subProjectName.equals("MainModule")))
            {

                // A toolchain that is neither GNU ARM nor ARM SDT leaves fileContent empty. The
                // replacements below then have nothing to act on.
                if (configDesc.getToolChain() instanceof AbstractGnuArmToolChain)
                {

                    // mapping.def file of subproject "MainModule" for _gnuarm_config
                    fileContent = new StringBuilder(ManageFileContent.getFileContent(
                            0, null, "gnuarm_main_mapping.def"));

                }
                else if (configDesc.getToolChain() instanceof ArmSdtToolChain)
                {

                    // mapping.def file of subproject "MainModule" for _armsdt_config
                    fileContent = new StringBuilder(ManageFileContent.getFileContent(
                            0, null, "armsdt_main_mapping.def"));

                }

            }
            else
            {

                if (configDesc.getToolChain() instanceof AbstractGnuArmToolChain)
                {
                    // mapping.def file of a subproject for gnuarm toolchain
                    fileContent = new StringBuilder(ManageFileContent.getFileContent(
                            0, null, "gnuarm_mapping.def"));

                }
                else if (configDesc.getToolChain() instanceof ArmSdtToolChain)
                {
                    // mapping.def file of a subproject for armsdt toolchain
                    fileContent = new StringBuilder(ManageFileContent.getFileContent(
                            0, null, "armsdt_mapping.def"));
                }
            }

            // Get the % START_LINK_ADDRESS %
            long startAddress = 0x00;
            long linkOffset = 0;

            if ((subProjectDesc.getAttribute("type")).equals(
                    "standardModule"))
            {
                // Long.decode accepts decimal plus the "0x", "#" and leading-zero octal forms. A
                // bad value throws NumberFormatException, which is caught below.
                startAddress = Long.decode(configDesc
                        .getAttribute("startLinkAddr"));

                linkOffset = Long.decode(subProjectDesc
                        .getAttribute("linkOffset"));

            }
            else
            {
                // A commonModuleType other than the three listed leaves startAddress at 0.
                String commonModuleTypeStr = subProjectDesc.getAttribute("commonModuleType");

                int commonModuleNb = 0;

                if (commonModuleTypeStr.equals("group"))
                {
                    startAddress = Long.decode("0x90000000");
                }
                else if (commonModuleTypeStr.equals("localCompany"))
                {
                    startAddress = Long.decode("0xA0000000");
                }
                else if (commonModuleTypeStr.equals("applicationProvider"))
                {
                    startAddress = Long.decode("0xB0000000");
                }

                commonModuleNb = Integer.decode(subProjectDesc.getAttribute("commonModuleNb"));
                // Each common module number adds 0x100000. Type "group" with commonModuleNb 2
                // gives 0x90000000 + 0x200000 = 0x90200000.
                linkOffset = commonModuleNb * Integer.decode("0x100000");
            }

            // Do have the % START_LINK_ADDRESS % value
            StringBuilder linkLoadAdress =
                new StringBuilder("0x").append(Long.toHexString(startAddress
                        + linkOffset));

            // Replace the "%START_LINK_ADDRESS%" token of the mapping.def file content
            // by the start link address value
            StringUtils
                    .replaceAll(fileContent, "%START_LINK_ADDRESS%", linkLoadAdress);

            // Get the value of START DATA LINK ADDRESS
            long lengthCode =
                Long.decode(subProjectDesc.getAttribute("codeSize"));
            // Data starts right after the code. A link address of 0x90200000 with codeSize 0x8000
            // gives 0x90208000.
            StringBuilder linkDataAdress =
                new StringBuilder("0x").append(Long.toHexString(startAddress
                        + linkOffset + lengthCode));

            // Replace the "%START_DATA_ADDRESS%" token of the mapping.def file content
            // by the start data address value
            StringUtils
                    .replaceAll(fileContent, "%START_DATA_ADDRESS%", linkDataAdress);

            // The path is relative to the project root, e.g. MainModule/<configName>/mapping.def.
            IPath fileName = new Path(subProjectName).append(configName).append("mapping.def");

            // Writing only on change leaves an identical file untouched, with its timestamp
            // unchanged.
            if (!manageFile.isSameFileContent(fileName, fileContent.toString()))
            {
                // create the mapping.def file in the suprojectname/configname
                // directory
                manageFile.setFileContent(fileName, false, fileContent.toString());
            }

        }
        catch (NumberFormatException e)
        {
            // Only NumberFormatException is wrapped here. CoreExceptions from reading templates or
            // writing the file propagate unchanged.
            IStatus status =
                new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                        "Cannot generate mapping.def file for subproject '"
                                + subProjectName + "', config '" + configName
                        + "'.", e);

            throw new CoreException(status);

        }

    }
}
