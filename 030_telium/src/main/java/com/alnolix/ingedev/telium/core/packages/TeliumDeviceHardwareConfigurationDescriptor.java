package com.alnolix.ingedev.telium.core.packages;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads terminal hardware configurations from a deviceHwConf element each time they are requested.
 * Nothing is cached.
 */
public class TeliumDeviceHardwareConfigurationDescriptor implements ITeliumDeviceHardwareConfigurationDescriptor{
    
    Element deviceHwConfElement;
    ITeliumPackageContentDescriptor packageDesc;
    
    public TeliumDeviceHardwareConfigurationDescriptor(Element deviceHwConfElement, ITeliumPackageContentDescriptor packageDesc){
        //Base constructor which simply sets the two members of the object
        this.deviceHwConfElement = deviceHwConfElement;
        this.packageDesc = packageDesc;
    }
	
    /**
     * Returns an array of TeliumTerminalHardwareConfiguration objects describing the corresponding terminal hardware configurations
     * contained in the associated package.
     */
    public ITeliumTerminalHardwareConfigurationDescriptor[] getTerminalHardwareConfigurationDescriptors(){
        //Gets the terminals container defined for this package
        NodeList terminalsNodes = deviceHwConfElement.getElementsByTagName(TAG_TERMINALS);
        
        // No terminals container yields an empty array, never null.
        if(terminalsNodes.getLength()==0){
            return new ITeliumTerminalHardwareConfigurationDescriptor[0];
        }

        // Only the first terminals container is used. Any further ones are ignored.
        Element terminalsElement = (Element) terminalsNodes.item(0); 
        //Gets the list of the terminals defined for this package
        NodeList terminalNodes = terminalsElement.getElementsByTagName(TAG_TERMINAL);
        
        int nbTerminals = terminalNodes.getLength();
        
        ArrayList<ITeliumTerminalHardwareConfigurationDescriptor> teliumTerminalHwConfArray = new ArrayList<ITeliumTerminalHardwareConfigurationDescriptor>();
        
        //Iterates on each terminal tag
        for (int i=0; i<nbTerminals; i++) {
	    Element terminalElement = (Element) terminalNodes.item(i);    
            String terminalName = terminalElement.getAttribute(ITeliumPackagesConstants.ATTR_NAME);
            String terminalDescription = terminalElement.getAttribute(ITeliumPackagesConstants.ATTR_DESCRIPTION);
            // Terminals without a name attribute are skipped, so the result can be shorter than
            // the terminal count.
            if(terminalName.length()!=0){
                teliumTerminalHwConfArray.add(new TeliumTerminalHardwareConfiguration(terminalElement, this, terminalName, terminalDescription));
            }
        }
        
        // The array's runtime type is TeliumTerminalHardwareConfiguration[]. Storing another
        // implementation of the interface into it throws ArrayStoreException.
        return teliumTerminalHwConfArray.toArray(new TeliumTerminalHardwareConfiguration[teliumTerminalHwConfArray.size()]);
    }

}
