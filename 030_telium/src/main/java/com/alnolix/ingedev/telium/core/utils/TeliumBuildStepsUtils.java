package com.alnolix.ingedev.telium.core.utils;

import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.telium.core.ITeliumPreBuildAction;
import com.alnolix.ingedev.telium.core.ITeliumVariableResolver;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.internal.core.TeliumVariableResolver;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilderUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.cdt.core.CommandLauncher;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Util class that implements some useful common methods to manage pre/post
 * build commands steps.
 * 
 */
public class TeliumBuildStepsUtils {
	/** The extension identifier to load pre-build action extension */
	private static final String PRE_BUILD_ACTIONR_EXTENSION_POINT_ID = "preBuildAction"; //$NON-NLS-1$

	/** The Constant PRE_BUILD_COMMAND_TYPE. */
	public static final int PRE_BUILD_COMMAND_TYPE = 0;

	/** The Constant POST_BUILD_COMMAND_TYPE. */
	public static final int POST_BUILD_COMMAND_TYPE = 1;

	/**
	 * Gets all pre-build actions defined by
	 * com.alnolix.ingedev.telium.core.preBuildAction extension point.
	 * 
	 * @return the list with all instances of ITeliumPreBuildAction class.
	 */
	public static ArrayList<ITeliumPreBuildAction> getTeliumPreBuildActions() {
		ArrayList<ITeliumPreBuildAction> teliumPreBuildActions = new ArrayList<ITeliumPreBuildAction>();

		// Null when no such extension point is registered, in which case an empty list is
		// returned.
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(
				"com.alnolix.ingedev.telium.core", //$NON-NLS-1$
				PRE_BUILD_ACTIONR_EXTENSION_POINT_ID);

		if (extensionPoint != null) {

			for (IExtension extension : extensionPoint.getExtensions()) {
				for (IConfigurationElement configElement : extension.getConfigurationElements()) {
					try {
						// Get the instance of TeliumPreBuildAction class
						ITeliumPreBuildAction teliumPreBuildAction = (ITeliumPreBuildAction) configElement
								.createExecutableExtension("class"); //$NON-NLS-1$
						// Add the new instance to pre-build actions extension
						// list
						teliumPreBuildActions.add(teliumPreBuildAction);
					} catch (CoreException e) {
						// An element whose class cannot be created is logged and skipped; the
						// remaining actions are still loaded.
						TeliumCorePlugin.log(e.getMessage());
					}
				}
			}
		}
		return teliumPreBuildActions;
	}

	/**
	 * Launch pre-build or post-build command , depending on parameter.
	 * 
	 * @param stdout
	 *            the standard output stream
	 * @param stderr
	 *            the standard error stream
	 * @param monitor
	 *            the progress monitor
	 * @param projectContentDesc
	 *            the Telium project content descriptor
	 * @param configName
	 *            the configuration name
	 * @param commandType
	 *            the type of command to launch (pre-build or post-build)
	 * @throws CoreException
	 *             the core exception
	 */
	public static void launchCommand(OutputStream stdout, OutputStream stderr, final IProgressMonitor monitor,
			ITeliumProjectContentDescriptor projectContentDesc, String configName, int commandType)
			throws CoreException {
		// Get the command string to launch
		String commandString;

		// Initialize the command type string that will be displayed in messages
		String commandTypeString;

		// Any commandType other than PRE_BUILD_COMMAND_TYPE runs the post-build command.
		if (commandType == PRE_BUILD_COMMAND_TYPE) {
			commandString = projectContentDesc.getConfig(configName).getPrebuildCommand();
			commandTypeString = "pre-build"; //$NON-NLS-1$
		} else {
			commandString = projectContentDesc.getConfig(configName).getPostbuildCommand();
			commandTypeString = "post-build"; //$NON-NLS-1$
		}

		// Display a message in build progress monitor
		monitor.subTask("Launching " + commandTypeString + " command..."); //$NON-NLS-1$ //$NON-NLS-2$

		// Run the command
		if (commandString.length() > 0) {
			// Replace variables present in the command string
			ITeliumVariableResolver teliumVarRes = new TeliumVariableResolver(projectContentDesc);
			// Variables are resolved before splitting, so a variable value that contains spaces
			// becomes several arguments.
			commandString = teliumVarRes.resolveValuesInString(commandString, configName);

			// The resolved string is split on single spaces with no quote handling: the first
			// token is the executable and the rest are its arguments, in order. For example, "make
			// -C out all" runs "make" with "-C", "out" and "all".
			StringTokenizer token = new StringTokenizer(commandString, " "); //$NON-NLS-1$
			// The command to launch
			String command = token.nextToken();
			// The list of command parameters
			ArrayList<String> params = new ArrayList<String>();
			// Fill in the command parameters list
			while (token.hasMoreTokens()) {
				params.add(token.nextToken());
			}

			// The toolchain name is passed as null when the config has no toolchain.
			TeliumMakeBuilderUtils.displayBuildHeaderInfoMessageToConsole(stdout, projectContentDesc.getName(),
					configName, (projectContentDesc.getConfig(configName).getToolChain() != null) ? projectContentDesc
							.getConfig(configName).getToolChain().getName() : null);

			TeliumMakeBuilderUtils
					.displayMessageToConsole(stdout, ICommonConstants.LINE_SEPARATOR, false);// Empty line
			TeliumMakeBuilderUtils.displayMessageToConsole(stdout,
					MessageFormat.format("Launching ''{0}'' command (''{1}'')...", commandTypeString, command), false); //$NON-NLS-1$

			TeliumMakeBuilderUtils
					.displayMessageToConsole(stdout, ICommonConstants.LINE_SEPARATOR, false);// Empty line
			CommandLauncher launcher = new CommandLauncher();
			// Keeps the launcher from echoing the command line; the message written above already
			// names the command.
			launcher.showCommand(false);

			Process process = null;

			IPath commandPath = new Path(command);

			// Build the command working directory
			IPath workingDirectory = projectContentDesc.getProject().getLocation();
			// Build command argument list
			String[] commandArgs = params.toArray(new String[params.size()]);

			// A null environment lets the command inherit the IDE's own.
			process = launcher.execute(commandPath, commandArgs, null, workingDirectory, monitor);

			String errMsg = ""; //$NON-NLS-1$

			if (process != null) {
				try {
					// Closing the child's stdin means a command that reads input gets end-of-input
					// instead of waiting.
					process.getOutputStream().close();
				} catch (IOException e) {
					// ignore
				}
				// Copies the process output into stdout and stderr until the process ends. The
				// zero-tick SubProgressMonitor lets the launcher report on the build monitor
				// without using any of its work. Any result other than OK takes the launcher's
				// error message.
				if (launcher.waitAndRead(stdout, stderr, new SubProgressMonitor(monitor, 0)) != CommandLauncher.OK) {
					errMsg = launcher.getErrorMessage();
				} else if (process.exitValue() != 0) {
					errMsg = MessageFormat.format("exit code {0}", String.valueOf(process.exitValue())); //$NON-NLS-1$
				}
				process.destroy();
			} else {
				// A null process means the launch itself failed, so the launcher's error message
				// is reported.
				errMsg = launcher.getErrorMessage();
			}

			// Success is judged by an empty error message; a non-zero exit value of the process
			// sets an error message above.
			if (errMsg.length() == 0) {

				// Display command execution successful message
				TeliumMakeBuilderUtils.displayBuildFooterInfoMessageToConsole(stdout);
			} else {
				// Display command execution error

				IStatus status = TeliumCorePlugin.makeStatus(
						IStatus.ERROR,
						MessageFormat.format("Error running ''{0}'' command ''{1}'' (''{2}'')!", commandTypeString, //$NON-NLS-1$
								command, errMsg), null);
				throw new CoreException(status);
			}
		}
	}
}
