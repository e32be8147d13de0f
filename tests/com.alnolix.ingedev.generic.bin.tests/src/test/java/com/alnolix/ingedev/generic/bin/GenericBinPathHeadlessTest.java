/*
 * With only the win32 path provider registered, the plug-in's provider lookup must throw
 * CoreException with its fixed message on this platform, and throw again on a second call.
 */
package com.alnolix.ingedev.generic.bin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;

/**
 * The generic binaries path provider lookup on a machine that has only the win32 provider.
 */
public class GenericBinPathHeadlessTest {

	@Test
	public void onlyWin32ProviderSoLookupFails() throws Exception {
		IConfigurationElement[] elements = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.alnolix.ingedev.generic.bin.genericBinPathProviders");
		// Exactly one contribution, instantiated directly to check that it serves win32 alone.
		assertEquals(1, elements.length);
		GenericBinPathProvider provider = (GenericBinPathProvider) elements[0].createExecutableExtension("class");
		assertEquals(Platform.OS_WIN32, provider.getSupportedOsPlatform());

		// a failed lookup caches nothing: every call reports the missing provider
		for (int i = 0; i < 2; i++) {
			CoreException e = assertThrows(CoreException.class, GenericBinPlugin::getGenericBinPathProvider);
			assertEquals("No generic binaries path provider is available!", e.getStatus().getMessage());
		}
	}
}
