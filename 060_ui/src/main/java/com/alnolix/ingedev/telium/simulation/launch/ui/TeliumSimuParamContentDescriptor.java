/*
 * Turns a launch configuration into the child elements of a simulation-parameter XML root: the
 * simulator DLL and COM port, logging options, communications scripting options, SDK information
 * from the first listed project's active configuration, and one entry per project that can be
 * found. All content is written by a single call to createFileContent, which builds each element
 * through the inherited addChild on the root element given to the constructor. Any CoreException
 * raised while reading the configuration or the projects is rewrapped with a "Cannot create
 * descriptor file" message. Elements are attached as the work proceeds, so a failure part way
 * through leaves the earlier elements in place.
 */
package com.alnolix.ingedev.telium.simulation.launch.ui;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.model.ITeliumModel;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.ComponentDescriptor;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.simulation.bin.TeliumSimulationBinPlugin;
import com.alnolix.ingedev.telium.simulation.core.ITeliumSimulationConstants;
import com.alnolix.ingedev.telium.simulation.core.TeliumSimuCorePlugin;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.w3c.dom.Element;

/**
 * Define the content of an XML file containing information required for the
 * simulation
 */
public class TeliumSimuParamContentDescriptor extends ElementDescriptor {
    // Name of the library providing the simulated APIs.
    private static final String SIMULATED_APIS_LIBRARY_NAME = "eft30"; //$NON-NLS-1$

    // Tags and attributes for XML simulation parameter file.
    private static final String TAG_SIMULATION = "simulation"; //$NON-NLS-1$
    private static final String ATTR_COM_PORT_NUMBER = "comPortNumber"; //$NON-NLS-1$
    private static final String TAG_LOG_FILE = "logFile"; //$NON-NLS-1$
    private static final String ATTR_CREATE_LOG_FILE = "createLogFile"; //$NON-NLS-1$
    private static final String ATTR_LOG_FILE_NAME = "logFileName"; //$NON-NLS-1$
    private static final String TAG_COMMUNICATIONS_SCRIPTING = "communicationsScripting"; //$NON-NLS-1$
    private static final String ATTR_ACTIVATE = "activate"; //$NON-NLS-1$
    private static final String ATTR_SAVE_DIALOG_MODE = "saveDialogMode"; //$NON-NLS-1$
    private static final String ATTR_FILE_DIRECTORY = "fileDirectory"; //$NON-NLS-1$
    private static final String TAG_SDK_INFO = "sdkInfo"; //$NON-NLS-1$
    private static final String ATTR_SDK_VERSION = "sdkVersion"; //$NON-NLS-1$
    private static final String ATTR_FCTS_TABLE_PATH = "fctsTablePath"; //$NON-NLS-1$
    /**
     * The applis element holds one appli child for each listed project found in the Telium model.
     */
    private static final String TAG_APPLIS = "applis"; //$NON-NLS-1$
    private static final String TAG_APPLI = "appli"; //$NON-NLS-1$
    /**
     * The dllPath attribute name is shared by the simulation, communicationsScripting and appli
     * elements, each with a different DLL.
     */
    private static final String ATTR_DLL_PATH = "dllPath"; //$NON-NLS-1$
    private static final String ATTR_APP_TYPE = "appType"; //$NON-NLS-1$

    /**
     * TeliumSimuParamContentDescriptor constructor.
     * 
     * @param fileContentElement
     *            The root element.
     */
    public TeliumSimuParamContentDescriptor(Element fileContentElement) {
        // The root element passed in becomes the parent of every element that createFileContent
        // adds.
        super(fileContentElement);
    }

    /**
     * Generate the content of the XML simulation parameter file.
     * 
     * @param config
     *            Launch configuration information.
     */
    public void createFileContent(ILaunchConfiguration config) throws CoreException {
        // Holds the failure status so the exception is thrown after the try block, always as a new
        // CoreException whose message starts with "Cannot create descriptor file: ".
        IStatus exception = null;

        try {
            // Get default com port nb.
            String defaultComPortNb = Integer.toString(Platform.getPreferencesService().getInt(
                    TeliumSimuCorePlugin.getPluginID(), "terminalComPort", 4, null)); //$NON-NLS-1$
            // The default comes from the "terminalComPort" preference of the simulation core
            // plugin, or 4 when that preference is unset, which gives the string "4".
            String comPortNb = defaultComPortNb;
            // Get launch COM port
            boolean useDefaultComPortParams = config.getAttribute(ITeliumSimulationConstants.ATTR_USE_DEFAULT_COM_PORT,
                    true);
            // The custom port is read only when the use-default flag is explicitly false. Its
            // fallback is the preference value, so a missing custom entry still gives the default
            // port.
            if (!useDefaultComPortParams) {
                comPortNb = config.getAttribute(ITeliumSimulationConstants.ATTR_CUSTOM_COM_PORT_NUMBER, defaultComPortNb);
            }
            // <simulation dllPath=terminal_path comPortNumber=terminal_com_port_number>
            Element simulationElement = addChild(TAG_SIMULATION);
            // The simulation element gets the main simulation DLL, while the scripting element
            // below gets the alternate DLL.
            simulationElement.setAttribute(ATTR_DLL_PATH, TeliumSimulationBinPlugin.getSimulationDllPath());
            simulationElement.setAttribute(ATTR_COM_PORT_NUMBER, comPortNb);

            // Get log file properties.
            boolean createLogFile = config.getAttribute(ITeliumSimulationConstants.ATTR_CREATE_LOG_FILE, false);
            // With no attributes stored, this gives createLogFile="false" and an empty
            // logFileName.
            String logFileName = config.getAttribute(ITeliumSimulationConstants.ATTR_LOG_FILE_NAME, ""); //$NON-NLS-1$
            //    <logFile createLogFile=true-false logFileName=file_name />
            Element logFileElement = addChild(TAG_LOG_FILE);
            logFileElement.setAttribute(ATTR_CREATE_LOG_FILE, Boolean.toString(createLogFile));
            logFileElement.setAttribute(ATTR_LOG_FILE_NAME, logFileName);

            // Get communications scripting properties.
            boolean activateScripting = config.getAttribute(ITeliumSimulationConstants.ATTR_SCRIPTING_COMMUNICATIONS,
                    false);
            // Saving in dialog mode defaults to true, whereas activating scripting defaults to
            // false.
            boolean saveDialogMode = config.getAttribute(ITeliumSimulationConstants.ATTR_SAVE_COMMUNICATIONS, true);
            String fileDir = config.getAttribute(ITeliumSimulationConstants.ATTR_COMMUNICATIONS_FILE_DIR, ""); //$NON-NLS-1$
            // <communicationsScripting dllPath=Path activate=true-false saveDialogMode=true-false fileDirectory=Path />
            Element scriptingElement = addChild(TAG_COMMUNICATIONS_SCRIPTING);
            scriptingElement.setAttribute(ATTR_DLL_PATH, TeliumSimulationBinPlugin.getSimulationAlternateDllPath());
            scriptingElement.setAttribute(ATTR_ACTIVATE, Boolean.toString(activateScripting));
            scriptingElement.setAttribute(ATTR_SAVE_DIALOG_MODE, Boolean.toString(saveDialogMode));
            scriptingElement.setAttribute(ATTR_FILE_DIRECTORY, fileDir);

            // Get project list.
            List projectNames = config.getAttribute(ITeliumSimulationConstants.ATTR_PROJECT_NAMES,
                    (List) null);
            // At least one project is required. On a null or empty list the simulation, logFile
            // and communicationsScripting elements are already attached, but sdkInfo and applis
            // are not.
            if (projectNames == null || projectNames.isEmpty()) {
                throw new CoreException(new Status(Status.ERROR, TeliumSimuLaunchUIPlugin.getUniqueIdentifier(), -1,
                        "No projects associated to launch configuration", null)); //$NON-NLS-1$
            }
            // <sdkInfo sdkVersion=SDK_internal_library_version fctsTablePath=FctsTableFullPath />
            Element sdkInfoElement = addChild(TAG_SDK_INFO);

            // Search in the project library descriptor the eft30 library.
            ITeliumModel model = TeliumCorePlugin.getDefault().getTeliumModel();

            // Use the active configuration of the first project
            ITeliumProject firstProject = model.getTeliumProject((String) projectNames.get(0));
            // Only the first project is required to exist; any later name that cannot be found is
            // skipped silently in the loop below.
            if (firstProject == null) {
                throw new CoreException(new Status(Status.ERROR, TeliumSimuLaunchUIPlugin.getUniqueIdentifier(), -1,
                        "Project not found: " + projectNames.get(0), null)); //$NON-NLS-1$
            }
            // SDK information comes only from the first project's active configuration, and the
            // configurations of the other projects are not consulted.
            ITeliumConfigDescriptor activeConfigDescr = firstProject
                    .getDescriptor().getProjectContent().getActiveConfig();

            // Get EFT30 information.
            TeliumPackageLibItem eft30Lib = activeConfigDescr.getPackageLibrary(SIMULATED_APIS_LIBRARY_NAME);
            String sdkVersion = ""; //$NON-NLS-1$
            String fctsTablePath = ""; //$NON-NLS-1$
            // When the active configuration has no eft30 library, both sdkVersion and
            // fctsTablePath are written as empty strings.
            if (eft30Lib != null) {
                sdkVersion = eft30Lib.getPackageVersion();
                // Now search for the simulator component of the package.
                ITeliumPackageContentDescriptor packageDesc = TeliumPackageContentDescriptorManager.getInstance()
                        .getPackageContentDescriptor(eft30Lib.getPackageName(), eft30Lib.getPackageVersion());
                // The package descriptor is looked up by the library's package name and version,
                // and the functions table comes from its "Simulator" component.
                ComponentDescriptor componentDesc = packageDesc
                        .getComponent("Simulator"); //$NON-NLS-1$
                String functionsTableFileName = null;
                if (componentDesc != null) {
                    functionsTableFileName = componentDesc.getFunctionsTableFileName();
                    if (functionsTableFileName != null) {
                        // The path is built as package base path, then component location, then
                        // file name: base "C:/pkgs/p", location "sim" and file "fcts.txt" give
                        // "C:/pkgs/p/sim/fcts.txt". If the component or file name is missing, the
                        // path stays empty.
                        fctsTablePath = packageDesc.getBasePath().append(componentDesc.getLocation())
                                .append(functionsTableFileName).toString();
                    }
                }
            }
            sdkInfoElement.setAttribute(ATTR_SDK_VERSION, sdkVersion);
            // IPath.toString uses '/' separators, so the path is passed through
            // FileUtils.convertPathSlashToBackslash before it is written.
            sdkInfoElement.setAttribute(ATTR_FCTS_TABLE_PATH, FileUtils.convertPathSlashToBackslash(fctsTablePath));

            // The application(s)
            // <applis>
            Element applisElement = addChild(TAG_APPLIS);
            // Wrapping the applis element lets appli children be created with the same addChild
            // helper that the root uses.
            ElementDescriptor applisDescriptor = new ElementDescriptor(applisElement);
            // For each application
            for (Object projectName : projectNames) {
                // The first name was already checked, so applis holds at least one appli. Other
                // names missing from the model produce no entry.
                ITeliumProject teliumProj = model.getTeliumProject((String) projectName);
                if (teliumProj != null) {
                    // Get the project content descriptor
                    ITeliumProjectContentDescriptor teliumProjectDescr = teliumProj.getDescriptor()
                            .getProjectContent();
                    // Get the DLL path on hard disk
                    // <appli dllPath=DLLfullPath appType=POS/
                    Element appliElement = applisDescriptor.addChild(TAG_APPLI);
                    IPath dllPath = teliumProj.getProject().getLocation();
                    // The project's binary file path is appended to the project's file-system
                    // location and written below with OS-specific separators.
                    dllPath = dllPath.append(teliumProjectDescr.getBinaryFile(null));
                    // Add these attributes to file
                    appliElement.setAttribute(ATTR_DLL_PATH, dllPath.toOSString());
                    appliElement.setAttribute(ATTR_APP_TYPE, teliumProjectDescr.getApplicationType());
                }
            }
        }
        catch (CoreException e) {
            // All CoreExceptions from the steps above end up here, keeping the original exception
            // as the cause.
            exception = new Status(Status.ERROR, TeliumSimuLaunchUIPlugin.getUniqueIdentifier(), -1,
                    "Cannot create descriptor file: " + e.getMessage(), e); //$NON-NLS-1$
        }
        if (exception != null) {
            throw new CoreException(exception);
        }
    }

}
