/*
 * Builds the default build configurations for a new Telium project. Each configuration is a
 * TeliumConfigDescriptor around a fresh "config" element created from the project descriptor's XML
 * document. getDefaultConfigs reads the project type and always starts from the GNU debug and
 * release pair made by getDefaultGNUConfigs. It then adds an ARM SDT, ARM RVDS or simulation
 * configuration, depending on whether the type is DLL, a system type (OS, OSLIB, OSDLL) or
 * anything else. getDefaultResourceConfigs returns one resource configuration.
 */
package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumConfigDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;

public class TeliumConfigFactory
{
    /**
     * Return the default GNU configs for the provided project type.
     * 
     * @param projDescr
     * @param projectType
     * @return the default GNU debug and release configs.
     * @throws CoreException 
     */
    public static ITeliumConfigDescriptor[] getDefaultGNUConfigs(ITeliumProjectDescriptor projDescr, String projectType)
        throws CoreException {
        
        // projectType must be non-null because equals is called on it. The three system types
        // share one path; any other value, such as "APP" or "DLL", takes the gnuArm4 path.
        boolean isOsLib = projectType.equals(ITeliumProjectContentDescriptor.OS_LIB_TYPE);
        boolean isOsDll = projectType.equals(ITeliumProjectContentDescriptor.OS_DLL_TYPE);
        boolean isOs = projectType.equals(ITeliumProjectContentDescriptor.OS_TYPE);
        boolean isSystem = isOsLib || isOs || isOsDll;

        
        // Application config
        TeliumConfigDescriptor gnuArmReleaseConfig = null;
        TeliumConfigDescriptor gnuArmDebugConfig = null;
        
        // Release config
        Element gnuConfigElement = projDescr.getDocument().createElement("config");
        // Each descriptor wraps its own newly created element, so the release and debug
        // configurations do not share attribute state.
        gnuArmReleaseConfig = new TeliumConfigDescriptor(gnuConfigElement, projDescr);
        gnuArmReleaseConfig.setName("GNU_ARM_RELEASE");
        // Only system projects get the default system libraries and their options. Non-system
        // releases keep plain gnuArm4 defaults.
        if(isSystem) {
            gnuArmReleaseConfig.setDefaultAttributes("gnuArm471_v5");
            gnuArmReleaseConfig.addDefaultSystemLibraries();
            gnuArmReleaseConfig.addDefaultSystemLibrariesOptions();
        }
        else {
        	gnuArmReleaseConfig.setDefaultAttributes("gnuArm4");
        }
        
        // Include paths are added on both branches, after the toolchain defaults have been set.
        gnuArmReleaseConfig.addDefaultIncs();
        
        // Debug config
        Element gnuDebugConfigElement = projDescr.getDocument().createElement("config");
        gnuArmDebugConfig = new TeliumConfigDescriptor(gnuDebugConfigElement, projDescr);
        // For system types the debug configuration receives the same calls as release and differs
        // only by its name.
        gnuArmDebugConfig.setName("GNU_ARM_DEBUG");
        if(isSystem) {
            gnuArmDebugConfig.setDefaultAttributes("gnuArm471_v5");
            gnuArmDebugConfig.addDefaultSystemLibraries();
            gnuArmDebugConfig.addDefaultSystemLibrariesOptions();
        }
        else {
        	// Non-system debug builds turn optimisation off with -O0 and disable sign, CRC and zip
        	// output.
        	gnuArmDebugConfig.setDefaultAttributes("gnuArm4");
        	gnuArmDebugConfig.setAttribute("gnuOptim", "-O0");
        	
        	// Desactivation of sign and crc generation.
        	gnuArmDebugConfig.setAttributeBoolean("sign", false);
        	gnuArmDebugConfig.setAttributeBoolean("crc", false);
        	
        	// Desactivation of zip.
        	gnuArmDebugConfig.setAttributeBoolean("zip", false);        	
        }
        
        gnuArmDebugConfig.addDefaultIncs();
        
        // Debug comes before release in the array, and getDefaultConfigs keeps that order when it
        // copies the pair.
        return new ITeliumConfigDescriptor[] {
        		gnuArmDebugConfig,
        		gnuArmReleaseConfig };        
    }
    
    /**
     * Return a list of the default configs for the type of the provided project.
     * 
     * @param project
     * @param projDescr
     * @return a list of the default configs for the project type.
     * @throws CoreException 
     */
    public static ITeliumConfigDescriptor[] getDefaultConfigs(IProject project, ITeliumProjectDescriptor projDescr)
        throws CoreException {

        // Application config
        TeliumConfigDescriptor armSdtReleaseConfig = null;
        
        // Simulation config
        TeliumConfigDescriptor simulationConfig = null;

        // Release config for system projects
        TeliumConfigDescriptor armRvdsReleaseConfig = null;
        
        // The type read here drives every branch below, and the same string is passed on to
        // getDefaultGNUConfigs.
        String projectType = projDescr.getProjectContent().getProjectType();
        
        // The GNU pair is built for every type and added first in each branch, so it always heads
        // the result.
        List<ITeliumConfigDescriptor> gnuConfigs = Arrays.asList(getDefaultGNUConfigs(projDescr, projectType));
        
        List<ITeliumConfigDescriptor> allConfigs = new ArrayList<ITeliumConfigDescriptor>();

        boolean isOsLib = projectType.equals(ITeliumProjectContentDescriptor.OS_LIB_TYPE);
        boolean isOsDll = projectType.equals(ITeliumProjectContentDescriptor.OS_DLL_TYPE);
        boolean isOs = projectType.equals(ITeliumProjectContentDescriptor.OS_TYPE);
        boolean isSystem = isOsLib || isOs || isOsDll;

        // A DLL is never a system type, since "DLL" differs from "OS", "OSLIB" and "OSDLL". The
        // three final branches are therefore mutually exclusive.
        boolean isDll = projectType.equals(ITeliumProjectContentDescriptor.DLL_TYPE);    
        
            
        // For all projects except system ones
        if (!isSystem) {
              
            // Build config
            Element armSdtReleaseConfigElement = projDescr.getDocument().createElement(
                "config");
            // Non-system types get an ARM SDT release configuration, while system types get ARM
            // RVDS instead.
            armSdtReleaseConfig = new TeliumConfigDescriptor(armSdtReleaseConfigElement, projDescr);
            armSdtReleaseConfig.setName("ARM_SDT_RELEASE");
            armSdtReleaseConfig.setDefaultAttributes("armSdt");
            armSdtReleaseConfig.addDefaultIncs();

        } else {
             
            // Build config
            Element armRvdsReleaseConfigElement = projDescr.getDocument().createElement(
                "config");
            armRvdsReleaseConfig = new TeliumConfigDescriptor(armRvdsReleaseConfigElement, projDescr);
            armRvdsReleaseConfig.setName("ARM_RVDS");
            armRvdsReleaseConfig.setDefaultAttributes("armRvds");
            armRvdsReleaseConfig.addDefaultIncs();                           
        }


        // Simulation
        if (!isDll && !isSystem) {            

            // The simulation configuration is built only for non-DLL, non-system types. It uses
            // gnuWin32 defaults with sign, CRC and zip disabled.
            Element simulationConfigElement = projDescr.getDocument().createElement(
                "config");
            simulationConfig = new TeliumConfigDescriptor(simulationConfigElement, projDescr);
            simulationConfig.setName("SIMULATION");
            simulationConfig.setDefaultAttributes("gnuWin32");  
            
            // desactivation of sign and crc generation
            simulationConfig.setAttributeBoolean("sign", false);
            simulationConfig.setAttributeBoolean("crc", false);    
            
            // desactivation of zip
            simulationConfig.setAttributeBoolean("zip", false);
            
            simulationConfig.addDefaultIncs();                        
        }
                

       
        // For DLL, system or other projects
        if (isDll) {
            
            // Each branch adds only descriptors that its matching condition above created, so no
            // null is appended. Worked results: DLL gives [GNU_ARM_DEBUG, GNU_ARM_RELEASE,
            // ARM_SDT_RELEASE]; OS gives [GNU_ARM_DEBUG, GNU_ARM_RELEASE, ARM_RVDS]; APP gives
            // [GNU_ARM_DEBUG, GNU_ARM_RELEASE, ARM_SDT_RELEASE, SIMULATION].
            allConfigs.addAll(gnuConfigs);
            allConfigs.add(armSdtReleaseConfig);
        }
        else if (isSystem) {
        	
            allConfigs.addAll(gnuConfigs);
            allConfigs.add(armRvdsReleaseConfig);
        }
        else {
        
            allConfigs.addAll(gnuConfigs);
        	allConfigs.add(armSdtReleaseConfig);
        	allConfigs.add(simulationConfig);        	
        }

        // The array is sized to the list, which holds three or four entries.
        return allConfigs.toArray(new ITeliumConfigDescriptor[allConfigs.size()]);
    }
    
    
    /**
     * provide the default resources configuration
     * 
     * @return {@link ITeliumConfigDescriptor}[]
     * @throws CoreException 
     */
    public static ITeliumConfigDescriptor[] getDefaultResourceConfigs(ITeliumProjectDescriptor projDescr)
        throws CoreException {
        
        
        TeliumConfigDescriptor defaultResourceConfig = null;

        // The resource configuration uses no toolchain defaults. It is named DEFAULT_RESOURCE, has
        // sign, CRC and zip disabled, and then receives its resource-specific defaults.
        Element configElement = projDescr.getDocument().createElement("config");
        defaultResourceConfig = new TeliumConfigDescriptor(configElement, projDescr);
        defaultResourceConfig.setName("DEFAULT_RESOURCE");
        defaultResourceConfig.setAttributeBoolean("sign", false);
        defaultResourceConfig.setAttributeBoolean("crc", false);
        defaultResourceConfig.setAttributeBoolean("zip", false);        
        defaultResourceConfig.setDefaultResourceAttributes();             

        return new ITeliumConfigDescriptor[] { defaultResourceConfig };
    }
    
}
