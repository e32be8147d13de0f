package com.alnolix.ingedev.telium.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Static methods to handle application signature for Telium
 */
public class TeliumSignature {
	
	/**
	 * Extension point id for PIN code providers.
	 */
	private static final String PIN_CODE_PROVIDER_EXTENSION_POINT_ID = "pinCodeProvider";
	
	/**
	 * Filled on the first prompt and kept for the life of the class, so the extension registry is
	 * read only once.
	 */
	private static List<IPinCodeProvider> pinCodeProviders = null;

	/**
	 * Prompt for the SST pin code
	 * 
	 * @return the pin code, or "" if the user canceled 
	 */
    public static String getSstPinCode() throws CoreException {
    	return getPinCode("SST Telium Signature");
    }
    
	/**
	 * Prompt for the SAT pin code
	 * 
	 * @return the pin code, or "" if the user canceled 
	 */
    public static String getSatPinCode() throws CoreException {    	
    	return getPinCode("SAT Telium Signature");  	
    }
    

	/**
	 * Prompt for any pin code
	 * 
	 * @param dialogTitle the title of the prompt, may be null or empty
	 * @return the pin code, or "" if the user canceled 
	 */
	private static String getPinCode(String dialogTitle) throws CoreException {
    	String pinCode = getPinCodeProvider().promptForPinCode(dialogTitle);
    	// A null result from the provider means the user cancelled, and it is returned as "".
    	if (pinCode == null) {
    		return "";
    	}
		return pinCode;
	}
	
	private static IPinCodeProvider getPinCodeProvider() throws CoreException {
		if (pinCodeProviders == null) {
			pinCodeProviders = new ArrayList<IPinCodeProvider>();
			IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint("com.alnolix.ingedev.telium.core",
					PIN_CODE_PROVIDER_EXTENSION_POINT_ID);
			if (extensionPoint != null) {
				IExtension[] extensions = extensionPoint.getExtensions();
				for (IExtension extension : extensions) {
					IConfigurationElement[] configElements = extension.getConfigurationElements();
					for (IConfigurationElement configElement : configElements) {
						try {
							// A contribution that fails to load is logged and skipped, and the
							// other contributions are still tried.
							IPinCodeProvider pinCodeProvider = (IPinCodeProvider) configElement.createExecutableExtension("class"); // $NON-NLS-1$
							pinCodeProviders.add(pinCodeProvider);
						} catch (CoreException e) {
							// Log the exception and continue
							TeliumCorePlugin.log(e.getMessage());
						}
					}
				}
			}
		}
		// An empty list stays cached, so once no provider loads, every later call throws.
		if (pinCodeProviders.size() == 0) {
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(),
					"No PIN code provider");
			throw new CoreException(status);
		}
		// When several providers are contributed, only the first one loaded is used.
		return pinCodeProviders.get(0);
	}

}
