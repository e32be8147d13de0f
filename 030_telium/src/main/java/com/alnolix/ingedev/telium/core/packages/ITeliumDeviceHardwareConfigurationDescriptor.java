package com.alnolix.ingedev.telium.core.packages;

/**
 * Interface allowing the description of a device (=terminal) hardware configuration.
 **/
public interface ITeliumDeviceHardwareConfigurationDescriptor {

	/**
	 * The shown implementation reads only the first terminals container and collects terminal
	 * elements at any depth under it.
	 */
	public final static String TAG_TERMINALS = "terminals";
    public final static String TAG_TERMINAL  = "terminal";
    
   
     /**
     * @return an array of TeliumTerminalHardwareConfiguration objects describing the corresponding terminal 
     * hardware configurations
	 */
	public ITeliumTerminalHardwareConfigurationDescriptor[] getTerminalHardwareConfigurationDescriptors();
}
