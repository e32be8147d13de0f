/*
 * Holds the shared state and helper steps that Telium build signature providers use to sign a
 * configuration: the build context, a pin code and the project-type settings chosen from an
 * extension point. The helpers delegate the platform signing steps to the make builder, check
 * whether the code range runs into the data base address, and collect package and external schemes
 * into one ordered list without duplicates. That list is written to a schemes dependencies file
 * and later substituted into a file-content template. Most of the helpers dereference
 * buildContext, so it must be assigned before any of them is called.
 */
package com.alnolix.ingedev.telium.internal.core.makenew;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumPackageSchemeItem;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumProjectUtils;
import com.alnolix.ingedev.telium.internal.core.TeliumVariableResolver;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumSchemesDependenciesFile;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilder;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Common helpers for build signature providers
 */
public class TeliumBuildSignatureProviderInternal
{    
    /** Reference to the build context */
    protected TeliumBuildContext buildContext;

    /** The pin code used for signing */
    protected String pinCode;

    /**
     * Project type settings
     * (depending on the project type, registered as extension-point, the
     * signature process will need some additional operations)
     */
    protected ITeliumBuildSignatureProvider_ProjectTypeSettings projectTypeSettings;

    /** Default constructor */
    public TeliumBuildSignatureProviderInternal()
    {
        super();
    }

    /**
     * Accepts every signing tool version unconditionally; a subclass can override this public
     * method to restrict versions.
     */
    public boolean isToolVersionSupported()
    {
        return true;
    }

    /**
     * Runs the signing steps of the Telium builder for the platform of the build context:
     * binary descriptor, data files, schemes, signature tool and signed file checks.
     * 
     * @return true if the binaries have been generated without errors
     * @throws CoreException
     */
    protected boolean launchBuilderSignatureSteps() throws CoreException
    {
        // Casts the context's builder to TeliumMakeBuilder, so a context built by any other
        // builder type fails here with a ClassCastException; all arguments are read from the
        // current buildContext.
        return ((TeliumMakeBuilder) buildContext.builder)._launchPlatformDependentBuildSteps(
                buildContext.projectContentDesc, buildContext.configDesc, buildContext.buildArgMsg,
                buildContext.teliumCompatibility, buildContext.cos, buildContext.monitor);
    }

    /**
     * Load Project-type provider
     * 
     * @param pluginID The ID of the plugin in which the extension point is
     *            defined
     * @param extensionPointID The ID of the extension point to load
     */
    protected void setProjectTypeSettings(String pluginID,
            String extensionPointID)
    {
        // Load Project types settings if any
        IExtensionPoint extensionPoint = Platform.getExtensionRegistry()
                .getExtensionPoint(pluginID, extensionPointID);

        // The registry returns null when the extension point is not registered, and in that case
        // projectTypeSettings keeps whatever value it already had.
        if (extensionPoint != null)
        {
            for (IExtension extension : extensionPoint.getExtensions())
            {
                for (IConfigurationElement configElement : extension
                        .getConfigurationElements())
                {
                    try
                    {
                        ITeliumBuildSignatureProvider_ProjectTypeSettings projectType =
                                (ITeliumBuildSignatureProvider_ProjectTypeSettings)configElement
                                        .createExecutableExtension("class");
                        // There is no break, so when several contributions support the project
                        // type, the last one iterated overwrites the earlier ones; when none
                        // match, the field is left unchanged.
                        if (projectType.isProjectTypeSupported(buildContext.projectContentDesc
                                .getProjectType()))
                        {
                            projectTypeSettings = projectType;
                        }
                    }
                    catch (CoreException e)
                    {
                        // A contribution that cannot be instantiated is only logged, and the loop
                        // moves on to the remaining elements.
                        TeliumCorePlugin.log(e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Detect if Project code overlaps data
     * 
     * @throws CoreException
     */
    @SuppressWarnings("null")
    protected boolean isCodeOverlapsData() throws CoreException
    {
        String codeBaseAddressTxt = buildContext.configDesc.getCodeBaseAddress();
        long codeBaseAddress = IntegerUtils.decodeUInt(codeBaseAddressTxt);

        long codeSize =
                TeliumProjectUtils.getProjectCodeSize(buildContext.projectContentDesc,
                        buildContext.configName);

        String dataBaseAddressTxt = buildContext.configDesc.getDataBaseAddress();
        long dataBaseAddress = IntegerUtils.decodeUInt(dataBaseAddressTxt);

        // Overlap means the end of the code range lies past the data base address; an end exactly
        // equal to it is allowed. Example: code base 0x1000 plus size 0x2000 ends at 0x3000, so a
        // data base of 0x2800 overlaps while 0x3000 does not.
        if (codeBaseAddress + codeSize > dataBaseAddress)
        {
            // Display errors
            StringBuilder message = new StringBuilder(ICommonConstants.LINE_SEPARATOR);
            // Only the upper-case 0X prefix of the address text as configured is rewritten, so the
            // message always shows a lower-case 0x prefix.
            message.append(
                "Link error detected: code overlaps data (Code base address= ").append( //$NON-NLS-1$
                codeBaseAddressTxt.replace("0X", "0x")).append("; Code size=").append(codeSize) //$NON-NLS-1$ //$NON-NLS-2$
                    .append(" bytes)"); //$NON-NLS-1$
            buildContext.displayMessageToConsole(message.toString(), false);
            buildContext.epmStderrStream.generateMarker(null, 0, message
                    .toString(), 2, null);

            message = new StringBuilder(ICommonConstants.LINE_SEPARATOR);
            message
                    .append("'Data base address' value should be equal or higher to"); //$NON-NLS-1$
            message.append(" '"); //$NON-NLS-1$
            // The suggested minimum is derived from code base plus code size and passed through
            // IntegerUtils.toHex with 4096. It is upper-cased with the English locale so hex
            // letters do not change under locale-specific casing, which also turns the prefix into
            // 0X; the replace then restores 0x.
            message.append(IntegerUtils.toHex(
                IntegerUtils.toHexString(codeBaseAddress + codeSize),
                4096).toUpperCase(Locale.ENGLISH).replace(
                "0X", "0x")); //$NON-NLS-1$ //$NON-NLS-2$
            message.append("'"); //$NON-NLS-1$
            buildContext.epmStdoutStream.generateMarker(null, 0, message
                    .toString(), 0, null);
            // The separator is appended only after the marker is created, so the marker text has
            // no trailing line break while the console output does.
            message.append(ICommonConstants.LINE_SEPARATOR);

            // Display console messages
            buildContext.displayMessageToConsole(message.toString(), false);

            // True signals the overlap to the caller; this method reports the problem but does not
            // throw.
            return true;
        }

        return false;
    }

    /**
     * Updates schemes file + returns path list for schemes to sign with telium
     * binary
     * 
     * @return List of Telium schemes
     * @throws CoreException
     */
    protected ArrayList<String> manageSchemesUpdate() throws CoreException
    {
        // Result
        ArrayList<String> validSchemes = new ArrayList<String>();
        // Sets collapse identical messages, so a scheme listed three times yields one warning; the
        // order in which messages are reported is not defined.
        HashSet<String> schemesWarnings = new HashSet<String>();
        HashSet<String> schemesErrors = new HashSet<String>();

        // Retrieve the descriptor of the configuration
        ITeliumConfigDescriptor configDesc =
                buildContext.projectContentDesc.getConfig(buildContext.configName);

        // Load package schemes
        TeliumPackageSchemeItem[] packageSchemes = configDesc.getPackageSchemes();
        // get manager
        TeliumPackageContentDescriptorManager teliumPackageManager =
                TeliumPackageContentDescriptorManager.getInstance();
        // Package schemes whose package name and version have no registered descriptor are skipped
        // without any message.
        for (TeliumPackageSchemeItem packageScheme : packageSchemes)
        {
            // get package descriptor
            ITeliumPackageContentDescriptor packageContentDesc =
                    teliumPackageManager.getPackageContentDescriptor(
                        packageScheme.getPackageName(), packageScheme
                                .getPackageVersion());
            if (packageContentDesc != null)
            {
                // A location with no path segments, for example an empty string, is dropped here.
                IPath schemePath = new Path(packageScheme.getLocation());
                // Keep the scheme for future signature only if its path is
                // not empty
                if (schemePath.segmentCount() > 0)
                {
                    String packageSchemeFullPath = packageContentDesc.getSchemeFullPath(packageScheme.getLocation());
                    // Duplicates are detected by exact string comparison on the full path, so the
                    // same file spelled two different ways is kept twice. The list keeps insertion
                    // order, and that order becomes the scheme numbering in
                    // updateSchemesInformation.
                    if (!validSchemes.contains(packageSchemeFullPath))
                    {
                        validSchemes.add(packageSchemeFullPath);
                    }
                    else
                    {
                        final String message =
                                MessageFormat.format(
                                    "Warning: the scheme ''{0}'' is duplicated", //$NON-NLS-1$
                                    packageSchemeFullPath);
                        schemesWarnings.add(message);
                    }
                }
            }
        }

        // Load external schemes
        String[] externalSchemes = configDesc.getExternalSchemes();
        TeliumVariableResolver teliumVarRes =
                new TeliumVariableResolver(buildContext.projectContentDesc);
        for (String externalScheme : externalSchemes)
        {
            try
            {
                // Telium variables for this configuration are resolved first, then workspace
                // variables. The assignment happens only after both calls succeed, so an error
                // message names the entry as it was originally written.
                externalScheme = FileUtils
                        .resolveWSVariables(teliumVarRes.resolveValuesInString(
                            externalScheme, configDesc.getName()),
                                FileUtils.WorkspacePathMode.resolverAllMode);
                IPath schemePath = new Path(externalScheme);
                if (schemePath.segmentCount() > 0)
                {
                    // A relative scheme path is anchored to the project's location on disk before
                    // the duplicate check.
                    if (!schemePath.isAbsolute())
                    {
                        externalScheme =
                                buildContext.project.getLocation().append(
                                    schemePath).toOSString();
                    }

                    if (!validSchemes.contains(externalScheme))
                    {
                        validSchemes.add(externalScheme);
                    }
                    else
                    {
                        final String message =
                                MessageFormat.format(
                                    "Warning: the scheme ''{0}'' is duplicated", //$NON-NLS-1$
                                    externalScheme);
                        schemesWarnings.add(message);
                    }
                }
            }
            catch (CoreException e)
            {
                // A scheme that fails to resolve is left out of the list, and the rest of the
                // schemes are still processed.
                final String message =
                        MessageFormat.format(
                            "Error: cannot find external scheme ''{0}''!", //$NON-NLS-1$
                            externalScheme);
                schemesErrors.add(message);
            }
        }
        
        // Generate Schemes file
        TeliumSchemesDependenciesFile schemesDepFile =
                new TeliumSchemesDependenciesFile(buildContext.projectContentDesc);
        // The dependencies file is written from the valid schemes before any warning or error is
        // reported, so reported errors do not stop it from being generated.
        schemesDepFile.generate(buildContext.configName, validSchemes);

        // A blank console line separates this block from the previous build output before each
        // warning is shown as a marker and a console line.
        if (schemesWarnings.size() > 0)
        {
            buildContext.displayMessageToConsole(ICommonConstants.LINE_SEPARATOR, false);
            for (String schemesWarning : schemesWarnings)
            {
                buildContext.epmStderrStream.generateMarker(null, 0,
                        schemesWarning, 1,
                        null);

                // build console message
                StringBuilder warningMessage = new StringBuilder(schemesWarning);
                warningMessage.append(ICommonConstants.LINE_SEPARATOR);
                buildContext.displayMessageToConsole(warningMessage.toString(),
                        true);
            }
        }

        if (schemesErrors.size() > 0)
        {
            buildContext.displayMessageToConsole(ICommonConstants.LINE_SEPARATOR, false);
            for (String schemesError : schemesErrors)
            {
                buildContext.epmStderrStream.generateMarker(null, 0,
                        schemesError, 2, null);

                // build console message
                StringBuilder errorMessage = new StringBuilder(schemesError);
                errorMessage.append(ICommonConstants.LINE_SEPARATOR);
                buildContext
                        .displayMessageToConsole(errorMessage.toString(), true);
            }
            // Both branches return the same list, so a caller cannot tell from the return value
            // that an external scheme was dropped; only the markers and console show it.
            return validSchemes;
        }

        return validSchemes;
    }

    /**
     * Removes generated catalog file for a specified data file
     * 
     * @param dataFile the specified data file
     */
    protected void removeDataCatalogFile(ITeliumConfigDataFileItem dataFile)
    {
        // The catalog is expected at <project>/Bin/<config>/<alias>/<dataBinaryName>.MXX. For
        // example, config Debug, alias DATA1 and binary name app give Bin/Debug/DATA1/app.MXX.
        IPath binariesPath = buildContext.project.getLocation().append("Bin").append( //$NON-NLS-1$
            buildContext.configName);

        binariesPath = binariesPath.append(dataFile.getAlias());

        // Remove Catalog generated file if any
        final String dataFileBinRootName =
                buildContext.projectContentDesc.getDataBinaryName();
        File teliumDataCatalogFile =
                binariesPath.append(dataFileBinRootName + ".MXX").toFile(); //$NON-NLS-1$

        // A missing catalog file is not an error, and the boolean result of delete is not checked.
        if (teliumDataCatalogFile.exists())
        {
            teliumDataCatalogFile.delete();
        }
    }
    /**
     * Update Schemes information in fileContent
     * 
     * @param fileContent File content to correct
     * @param tempDir Directory where the signed schemes will be stored
     * @param schemes List of schemes to sign
     */
    protected void updateSchemesInformation(StringBuilder fileContent,
            String tempDir, ArrayList<String> schemes)
    {
        // if schemes files exist
        if (schemes.size() > 0)
        {
            // The placeholders are replaced everywhere in fileContent, so a template can repeat
            // them.
            StringUtils.replaceAll(fileContent, "%SIGNED_SCHEMES_DIR%", tempDir); //$NON-NLS-1$

            final int nbSchemes = schemes.size();
            StringUtils.replaceAll(fileContent, "%NB_SCHEMES%", Integer //$NON-NLS-1$
                    .toString(nbSchemes));

            // List schemes that have to be updated
            StringBuilder schemesList = new StringBuilder();
            // Scheme numbering starts at 1 and follows the list order produced by
            // manageSchemesUpdate.
            int index = 1;
            for (String scheme : schemes)
            {
                // Each entry is appended as a template line, then the placeholders are replaced
                // across the whole builder. This works because earlier lines no longer contain the
                // placeholders.
                schemesList.append("Schema%SCHEME_INDEX%=%SCHEME_FILE_LOCATION%"); //$NON-NLS-1$
                StringUtils.replaceAll(schemesList, "%SCHEME_INDEX%", //$NON-NLS-1$
                        Integer.toString(index));
                StringUtils.replaceAll(schemesList,
                        "%SCHEME_FILE_LOCATION%", scheme); //$NON-NLS-1$
                // No separator follows the last entry. Example: schemes a and b give "Schema1=a",
                // a separator, then "Schema2=b".
                if (index != nbSchemes)
                {
                    schemesList.append(ICommonConstants.LINE_SEPARATOR);
                }
                index++;
            }
            StringUtils.replaceAll(fileContent, "%SCHEMES_LIST%", schemesList); //$NON-NLS-1$
        }
        else
        {
            // Clean scheme information in fileContent
            StringUtils.replaceAll(fileContent, "%SIGNED_SCHEMES_DIR%", ""); //$NON-NLS-1$ //$NON-NLS-2$
            // With no schemes, all three placeholders are still replaced, so none remain in the
            // generated content; the count becomes 0 and the directory and list become empty.
            StringUtils.replaceAll(fileContent, "%NB_SCHEMES%", "0"); //$NON-NLS-1$ //$NON-NLS-2$
            StringUtils.replaceAll(fileContent, "%SCHEMES_LIST%", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
    
}
