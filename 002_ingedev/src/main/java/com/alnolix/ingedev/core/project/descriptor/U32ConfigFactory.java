/*
 * Builds the default build configurations for a new project. Each one gets a fresh "config"
 * element from the project descriptor's document, a name, its toolchain's defaults and then the
 * module include paths. Outside the Demo install type it makes GNU_ARM, GNU_ARM_DEBUG, ARM_SDT and
 * SIMULATION; in Demo it makes only SIMULATION.
 */
package com.alnolix.ingedev.core.project.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.internal.core.project.descriptor.ConfigDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;

/**
 * Config factory
 * 
 */
public class U32ConfigFactory {

    public static IU32ConfigDescriptor[] getDefaultConfigs(IProject project, IU32ProjectDescriptor projDescr) throws CoreException {
        ConfigDescriptor gnuArmConfig = null;
        ConfigDescriptor gnuArmDebugConfig = null;
        ConfigDescriptor armSdtConfig = null;
        ConfigDescriptor simulationConfig = null;

        // Only non-Demo installs get the ARM toolchain configurations; in Demo the three locals
        // stay null and are left out of the result.
        if (!CorePlugin.getIngeDevInstallType().equals("Demo")) {
            Element configElement = projDescr.getDocument().createElement("config");
            gnuArmConfig = new ConfigDescriptor(configElement);
            gnuArmConfig.setName("GNU_ARM");
            gnuArmConfig.setDefaultAttributes("gnuArm");
            gnuArmConfig.addModulesIncs(project, projDescr.getProjectContent());

            configElement = projDescr.getDocument().createElement("config");
            gnuArmDebugConfig = new ConfigDescriptor(configElement);
            gnuArmDebugConfig.setName("GNU_ARM_DEBUG");
            gnuArmDebugConfig.setDefaultAttributes("gnuArm");
            // The debug variant differs from GNU_ARM only by these two settings, written after
            // setDefaultAttributes so they are the last values set.
            gnuArmDebugConfig.setAttributeBoolean(IU32ConfigDescriptor.ATTR_AUTHORIZE_DEBUG, true);
            gnuArmDebugConfig.setAttribute(IU32ConfigDescriptor.ATTR_GNU_OPTIMIZATION, IU32ConfigDescriptor.GNU_OPTIMIZATION_NONE);
            gnuArmDebugConfig.addModulesIncs(project, projDescr.getProjectContent());

            configElement = projDescr.getDocument().createElement("config");
            armSdtConfig = new ConfigDescriptor(configElement);
            armSdtConfig.setName("ARM_SDT");
            armSdtConfig.setDefaultAttributes("armSdt");
            armSdtConfig.addModulesIncs(project, projDescr.getProjectContent());
        }

        // SIMULATION is built for every install type, using the gnuWin32 defaults.
        Element configElement = projDescr.getDocument().createElement("config");
        simulationConfig = new ConfigDescriptor(configElement);
        simulationConfig.setName("SIMULATION");
        simulationConfig.setDefaultAttributes("gnuWin32");
        simulationConfig.addModulesIncs(project, projDescr.getProjectContent());

        // The install type is checked again here; the returned order puts GNU_ARM_DEBUG before
        // GNU_ARM, unlike the creation order.
        if (!CorePlugin.getIngeDevInstallType().equals("Demo"))
            return new IU32ConfigDescriptor[] { gnuArmDebugConfig, gnuArmConfig, armSdtConfig, simulationConfig };
        else
            return new IU32ConfigDescriptor[] { simulationConfig };

    }

}
