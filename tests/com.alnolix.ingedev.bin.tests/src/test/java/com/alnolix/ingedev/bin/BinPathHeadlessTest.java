/*
 * Runs in an installation where the win32 contribution is the only one to the
 * com.alnolix.ingedev.bin.binPath extension point. It checks that contribution and how BinPlugin
 * behaves with no provider for the running OS. The second test checks that SimulCfg refuses a
 * project folder that lacks its configuration file.
 */
package com.alnolix.ingedev.bin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;

/**
 * The binPath lookups of BinPlugin on a machine that has only the win32 contribution.
 */
public class BinPathHeadlessTest {

	@Test
	public void win32ProviderIsRegisteredAndLinuxLookupsFail() throws Exception {
		IConfigurationElement[] elements = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.alnolix.ingedev.bin.binPath");
		// Exactly one contribution is expected, so any other platform's contribution in the test
		// runtime would make this length 2.
		assertEquals(1, elements.length);
		assertEquals("win32", elements[0].getAttribute("platform"));
		assertEquals("signTools", elements[0].getAttribute("type"));
		IBinPathProvider provider = (IBinPathProvider) elements[0].createExecutableExtension("class");
		// the win32 provider finds no IngeSign.exe here
		assertThrows(CoreException.class, provider::getPath);

		// no provider for this OS: the sign tools path stays empty and the $os$ folders are missing
		assertEquals("", BinPlugin.getSignToolsPath());
		// Unlike getSignToolsPath, which gives an empty string, this lookup throws, and its status
		// message still shows the folder with the $os$ placeholder.
		CoreException e = assertThrows(CoreException.class, BinPlugin::getIngenicoToolsPath);
		assertEquals("Cannot get path of tool 'tools': impossible to find URL for '$os$/tools'.",
				e.getStatus().getMessage());
	}

	@Test
	public void simulCfgNeedsTheProjectFile() throws Exception {
		File project = Files.createTempDirectory("simulcfg").toFile();
		CoreException e = assertThrows(CoreException.class, () -> new SimulCfg(project));
		// File.separator keeps the check right on any OS, and the message doubles as the failure
		// text so the actual wording shows.
		assertTrue(e.getMessage().contains("Simul" + File.separator + "simul.cfg"), e.getMessage());
	}
}
