package com.alnolix.ingedev.telium.core.utils;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.ITeliumDeviceHardwareConfigurationDescriptor;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.ITeliumTerminalHardwareConfigurationDescriptor;
import com.alnolix.ingedev.telium.core.packages.ScreenResolution;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * This class is used to retrieve info from Telium SDK package
 */
public class TeliumSdkPackageDeviceHwConfUtils {

	/**
	 * Return a list of the available screen resolutions according to the installed Telium SDK(s)
	 * @param project The current project
	 * @return The list of screen resolution
	 * @throws CoreException
	 */
	public static ScreenResolution[] getAvailableScreenResolutions(IProject project) throws CoreException {
		// Result is never null: empty when no SDK descriptor or hardware configuration is found.
		ArrayList<ScreenResolution> screenResolutions = new ArrayList<ScreenResolution>();
		
		ITeliumPackageContentDescriptor teliumPackageContentDesc = null;
		TeliumPackageContentDescriptorManager packageManager = TeliumPackageContentDescriptorManager.getInstance();
		TeliumPackage mostRecentSDKPackage = null;
		
		// Try to find if the associated SDK's HW configurations
		ITeliumProject teliumProject = TeliumCorePlugin.getTeliumProject(project);
		// The project's most recent SDK takes precedence. A non-Telium project, or one with no
		// recorded SDK, falls through to the highest installed version.
		if (teliumProject != null) {
			ITeliumProjectContentDescriptor telDesc = teliumProject.getDescriptor().getProjectContent();
			mostRecentSDKPackage = telDesc.getMostRecentSDKUsed();
			if (mostRecentSDKPackage != null) {
				teliumPackageContentDesc = packageManager.getPackageContentDescriptor(mostRecentSDKPackage.getPackageName(), mostRecentSDKPackage.getPackageVersion());
			}
		}
		// Also reached when no descriptor matches the recorded SDK's name and version.
		if (teliumPackageContentDesc == null) {
			// Try to retrieve screen resolutions from the highest version SDK installed on the system
			teliumPackageContentDesc = packageManager.getPackageContentDescriptorHigherVersion("Telium SDK");
		}
		if (teliumPackageContentDesc != null) {
			ITeliumDeviceHardwareConfigurationDescriptor devHwdConfDesc = teliumPackageContentDesc.getDeviceHardwareConfigurationDescriptor();
			if (devHwdConfDesc != null) {
				for (ITeliumTerminalHardwareConfigurationDescriptor hwDesc : devHwdConfDesc.getTerminalHardwareConfigurationDescriptors()) {
					ScreenResolution screenRes = hwDesc.getScreenResolution();
					
					// Terminal configurations without a screen resolution are skipped, so the
					// result can be shorter than the configuration list.
					if (screenRes != null) screenResolutions.add(screenRes);
				}
			}
		}
		return screenResolutions.toArray(new ScreenResolution[screenResolutions.size()]);
	}

	/**
	 * Return list of availables terminals
	 * @param project The current project
	 * @return The list of terminals
	 */
	public static String[] getAvailableTerminals(IProject project) {
		ArrayList<String> availableTerminals = new ArrayList<String>();
		
		// One terminal name per screen resolution, in the same order.
		try {
			ScreenResolution[] screenResolutions = getAvailableScreenResolutions(project);
			for (ScreenResolution screenResolution : screenResolutions) {
				availableTerminals.add(screenResolution.getTerminalName());			
			}
		} catch (CoreException ce) {
			// The failure is logged rather than thrown; nothing was added, so callers get an empty
			// array.
			TeliumCorePlugin.log(ce.getStatus());
		}
		return availableTerminals.toArray(new String[availableTerminals.size()]);
	}
	
	/**
	 * Returns the terminals description
	 * @param project The current project
	 * @param terminalName The terminals name
	 * @return The description
	 */
	public static String getAvailableTerminalDescription(IProject project, String terminalName) {
		String terminalDescription = "";
		
		try {
			ScreenResolution[] screenResolutions = getAvailableScreenResolutions(project);
			for (ScreenResolution screenResolution : screenResolutions) {
				// The first terminal with a matching name wins. An unknown or null name, or a
				// lookup failure, yields "" rather than null.
				if (screenResolution.getTerminalName().equals(terminalName)) {
					terminalDescription = screenResolution.getTerminalDescription();
					break;
				}			
			}
		} catch (CoreException ce) {
			TeliumCorePlugin.log(ce.getStatus());
		}
		return terminalDescription; 
	}
	
}
