/*
 * Builds an unsaved U32 simulation launch configuration with GMA debugging on and terminal type 1,
 * then has XMLSimulDescriptor write the simulator's parameter file. The first appli element of
 * that file must be named GMA and must point to a directory that holds simuDescriptor.xml, which
 * shows that the GMA simulation package was extracted there.
 */
package com.alnolix.ingedev.gma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.simulation.launch.ui.XMLSimulDescriptor;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The GMA of the current delivery simulated beside the applications of a U32 simulation: the simulator's
 * parameter file names the GMA of the chosen terminal type from its simulation package, extracted from the
 * GMA delivery stand-in.
 */
class SimulationGmaBinariesUiTest
{
	@Test
	void parameterFileNamesTheExtractedGmaSimulationPackage() throws Exception
	{
		// A null container gives a working copy that is never saved, so no configuration stays
		// behind in the workspace.
		ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager()
				.getLaunchConfigurationType("com.alnolix.ingedev.launch.simulationU32Launch").newInstance(null, "gmaSim");
		wc.setAttribute("com.alnolix.ingedev.gma.DEBUG_GMA", true);
		// Terminal type 1 selects which GMA simulation package the file names.
		wc.setAttribute("com.alnolix.ingedev.gma.GMA_TERMINAL_TYPE", 1);
		File file = new XMLSimulDescriptor().createXmlFile(wc);
		// Only the first appli element is checked, and it must be the GMA entry.
		Element appli = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
				.getElementsByTagName("appli").item(0);
		assertEquals("GMA", appli.getAttribute("userName"));
		// The directory must contain simuDescriptor.xml, which only an extracted package provides;
		// on failure the path is shown.
		assertTrue(new File(appli.getAttribute("path"), "simuDescriptor.xml").isFile(), appli.getAttribute("path"));
	}
}
