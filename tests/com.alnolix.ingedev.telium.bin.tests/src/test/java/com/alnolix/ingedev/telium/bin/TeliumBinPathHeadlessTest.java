/*
 * Instantiates every registered Telium binaries path provider, checks that each one declares win32
 * and collects their GNU ARM names, and counts the registered tools path providers. It then
 * expects both plugin lookups to throw a CoreException with a fixed status message. Two names and
 * one tools provider are expected.
 */
package com.alnolix.ingedev.telium.bin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;

/**
 * The Telium toolchain and tools path provider lookups on a machine that has only the win32
 * providers.
 */
public class TeliumBinPathHeadlessTest {

	@Test
	public void win32ProvidersRegisteredAndLookupsFail() throws Exception {
		// A TreeSet keeps the names unique, so the comparison with Set.of ignores registration
		// order and would hide a name registered twice.
		Set<String> names = new TreeSet<>();
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.alnolix.ingedev.telium.bin.teliumBinPathProviders")) {
			// createExecutableExtension builds the class named by the element's "class" attribute;
			// the cast fails the test if that class is not a TeliumBinPathProvider.
			TeliumBinPathProvider provider = (TeliumBinPathProvider) element.createExecutableExtension("class");
			assertEquals(Platform.OS_WIN32, provider.getSupportedOsPlatform());
			names.add(provider.getGnuArmName());
		}
		assertEquals(Set.of("gnuArm", "gnuArm4"), names);
		IConfigurationElement[] tools = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.alnolix.ingedev.telium.bin.teliumToolsPathProviders");
		// Only the number of tools providers is checked; none of them is instantiated.
		assertEquals(1, tools.length);

		// every call, not only the first, reports that no provider serves this OS
		for (int i = 0; i < 2; i++) {
			CoreException e = assertThrows(CoreException.class,
					() -> TeliumBinPlugin.getTeliumBinPathProvider("gnuArm4"));
			assertEquals("No Telium binaries path provider is available!", e.getStatus().getMessage());
		}
		CoreException e = assertThrows(CoreException.class, TeliumBinPlugin::getTeliumToolPathProvider);
		assertEquals("No Telium Tools path provider is available!", e.getStatus().getMessage());
	}
}
