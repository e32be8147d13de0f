/*
 * Builds the starting set of build configurations for a new project. Each one is a
 * ConfigDescriptor wrapped around a fresh "config" element created from the project descriptor's
 * XML document. Each gets its name, then its toolchain defaults, then module includes taken from
 * the project content. Unless the install type is "Demo", three ARM configs are built before the
 * simulation config, which is built in every case.
 */
package com.alnolix.ingedev.core.project.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.internal.core.project.descriptor.ConfigDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;

public class ConfigFactory {	
	/** Factory method to create default configs for a new project */
	public static IConfigDescriptor[] getDefaultConfigs(IProject project, IU32ProjectDescriptor projDescr) throws CoreException {
		// Define variable
		ConfigDescriptor gnuArmConfig = null;
		// These stay null in a Demo install; the Demo return below never puts them in the array.
		ConfigDescriptor gnuArmDebugConfig = null;
		ConfigDescriptor armSdtConfig = null;
		ConfigDescriptor simulationConfig = null;

		// IngeDev Standard
		if (!CorePlugin.getIngedevInstallType().equals("Demo")) {
			// Create GMA config
			Element gnuConfigElement = projDescr.getDocument().createElement("config");
			// createElement only makes the node in the descriptor's document; the new descriptor
			// wraps it.
			gnuArmConfig = new ConfigDescriptor(gnuConfigElement);
			gnuArmConfig.setName(IConfigDescriptor.CONFIG_GNU_ARM_NAME);
			gnuArmConfig.setDefaultAttributes(IConfigDescriptor.TOOLCHAIN_GNU_ARM);
			// Per the interface, this clears previous module settings. A CoreException here ends
			// the whole factory call.
			gnuArmConfig.addModulesIncs(project, projDescr.getProjectContent());
	
			// Create GMA Debug config
			Element gnuDebugConfigElement = projDescr.getDocument().createElement("config");
			gnuArmDebugConfig = new ConfigDescriptor(gnuDebugConfigElement);
			gnuArmDebugConfig.setName(IConfigDescriptor.CONFIG_GNU_ARM_DEBUG_NAME);
			gnuArmDebugConfig.setDefaultAttributes(ConfigDescriptor.TOOLCHAIN_GNU_ARM);
			// This uses the same GNU ARM toolchain defaults, then authorizes debug and sets GNU
			// optimization to -O0.
			gnuArmDebugConfig.setAttributeBoolean(IConfigDescriptor.ATTR_AUTHORIZE_DEBUG, true);
			gnuArmDebugConfig.setAttribute(IConfigDescriptor.ATTR_GNU_OPTIMIZATION, ConfigDescriptor.GNU_OPTIMIZATION_NONE);
			gnuArmDebugConfig.addModulesIncs(project, projDescr.getProjectContent());
			
			// Create ARM SDT config
			Element armSdtConfigElement = projDescr.getDocument().createElement("config");
			armSdtConfig = new ConfigDescriptor(armSdtConfigElement);
			armSdtConfig.setName(IConfigDescriptor.CONFIG_ARM_SDT_NAME);
			armSdtConfig.setDefaultAttributes(ConfigDescriptor.TOOLCHAIN_ARM_SDT);
			armSdtConfig.addModulesIncs(project, projDescr.getProjectContent());
		}

		// Create Win32 config
        Element simulationConfigElement = projDescr.getDocument().createElement("config");
        // The simulation config uses the GNU Win32 toolchain.
        simulationConfig = new ConfigDescriptor(simulationConfigElement);
        simulationConfig.setName(IConfigDescriptor.CONFIG_SIMULATION_NAME);
        simulationConfig.setDefaultAttributes(ConfigDescriptor.TOOLCHAIN_GNU_WIN32);
        simulationConfig.addModulesIncs(project, projDescr.getProjectContent());
        
        // Return config
        if (!CorePlugin.getIngedevInstallType().equals("Demo")) {
        	// The install type is read again here. A non-Demo install gets four configs: GNU_ARM,
        	// GNU_ARM_DEBUG, ARM_SDT, SIMULATION.
        	return new IConfigDescriptor[] { gnuArmConfig, gnuArmDebugConfig, armSdtConfig, simulationConfig };
        }	else {
        	// A Demo install gets a one-element array.
        	return new IConfigDescriptor[] { simulationConfig };
        }
	}
}
