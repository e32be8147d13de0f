package com.alnolix.ingedev.telium.goal.engine.ui.core.internal.utils;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.ITeliumlSDKGoalDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.goal.engine.ui.utils.DummyUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Class containing utilities methods related to SDK
 */
public class GoalEngineSDKUtils {

	/** Denote instances of indirectly bound instances to the SDK */
	private enum SDKValueKind {DllFilePathFromSDK, DllFileVersionFromSDK, JarFilePathFromSDK};
	
	/**
	 * @deprecated use {@link #findTeliumSDK(IProject)} instead.
	 *  
	 * @param file_p
	 * @return the {@link ITeliumPackageContentDescriptor} found for the project of the given {@link IFile}
	 */
	@Deprecated
	public static ITeliumPackageContentDescriptor findTeliumSDK(IFile file_p) {
		ITeliumPackageContentDescriptor result = null;
		
		// A null file returns null without any search, so the project-based fallback to the
		// highest installed SDK is not reached.
		if (file_p != null) {
			result = findTeliumSDK(file_p.getProject());
		}
		return result;
	}

	/**
	 * @param project_p
	 * @return the {@link ITeliumPackageContentDescriptor} found within the given {@link IProject}
	 */
	public static ITeliumPackageContentDescriptor findTeliumSDK(IProject project_p) {
		// Stays null unless the project's most recent SDK or the highest installed "Telium SDK"
		// package resolves to a descriptor.
		ITeliumPackageContentDescriptor teliumPackageDesc = null;
		try {
			TeliumPackageContentDescriptorManager packageManager = TeliumPackageContentDescriptorManager.getInstance();

			TeliumPackage mostRecentSDKPackage = null;
			ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(project_p);
			// Projects with no Telium project model skip straight to the fallback below.
			if (telProj != null) {
				ITeliumProjectContentDescriptor telDesc = telProj.getDescriptor().getProjectContent();
				mostRecentSDKPackage  = telDesc.getMostRecentSDKUsed();
				if (mostRecentSDKPackage != null) {
					teliumPackageDesc = packageManager.getPackageContentDescriptor(mostRecentSDKPackage.getPackageName(), mostRecentSDKPackage.getPackageVersion());
				}
			}
			// Also reached when the project records an SDK that the package manager no longer
			// knows.
			if (teliumPackageDesc == null) {
				// If no SDK is found for the project, the highest available Telium SDK version is picked up
				teliumPackageDesc = packageManager.getPackageContentDescriptorHigherVersion("Telium SDK");
			}
		
		} catch (CoreException e) {
			// A CoreException is only printed, so the caller gets whatever was resolved before it,
			// possibly null.
			e.printStackTrace();
		}
			
		
		return teliumPackageDesc;
	}
	
	/**
	 * @param teliumSDKPackageDescriptor_p
	 * @return the path to the preview DLL
	 */
	public static String getPreviewDllFilePathFromSDK(ITeliumPackageContentDescriptor teliumSDKPackageDescriptor_p) {
		return getXXXFromSDK(teliumSDKPackageDescriptor_p, SDKValueKind.DllFilePathFromSDK);
	}

	/**
	 * @param teliumSDKPackageDescriptor_p
	 * @return the Version of the preview DLL
	 */
	public static String getPreviewDllFileVersionFromSDK(ITeliumPackageContentDescriptor teliumSDKPackageDescriptor_p) {
		return getXXXFromSDK(teliumSDKPackageDescriptor_p, SDKValueKind.DllFileVersionFromSDK);
	}

	/**
	 * @param teliumSDKPackageDescriptor_p
	 * @return the path to the preview jar
	 */
	public static String getPreviewJarFilePathFromSDK(ITeliumPackageContentDescriptor teliumSDKPackageDescriptor_p) {
		return getXXXFromSDK(teliumSDKPackageDescriptor_p, SDKValueKind.JarFilePathFromSDK);
	}

	/** @return the wanted value from the goal descriptor of the Telium SDK, or null if empty
	 * @param teliumSDKPackageDescriptor_p
	 * @param valueKind_p */
	private static String getXXXFromSDK(ITeliumPackageContentDescriptor teliumSDKPackageDescriptor_p,
			SDKValueKind valueKind_p) {
		String result = null;
		// The descriptor argument must not be null; it is dereferenced directly.
		ITeliumlSDKGoalDescriptor goalDesc = teliumSDKPackageDescriptor_p.getGoalDescriptor();
		if (goalDesc != null) {
			switch (valueKind_p) {
			case DllFilePathFromSDK : 
				// The DLL location depends on the preview OS, so one SDK can yield different paths
				// on different platforms.
				result = goalDesc.getPreviewDllLocation(DummyUtils.getGoalPreviewOS());
				break;
			
			case DllFileVersionFromSDK :
				result = goalDesc.getPreviewDllVersion();
				break;
			
			case JarFilePathFromSDK:
				result = goalDesc.getPreviewJarLocation();
			    break;
			default:
				break;
			};
			
			// Empty strings become null, so callers check a single "not set" value.
			if (result.equals("")) {
				result = null;
			}
		}
		return result;
	}

}
