/*
 * Finds the importProject application in the extension registry, creates its run class directly
 * and starts it with a proxy context that answers only getArguments. It then checks that the
 * project named in the folder's .project is open in the workspace at that folder.
 */
package com.alnolix.ingedev.generic.commandlinetools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.junit.jupiter.api.Test;

/**
 * The importProject application, found in the registry and started with a -projDir argument.
 */
public class ImportProjectHeadlessTest {

	@Test
	public void importsTheProjectFolderGivenOnTheCommandLine() throws Exception {
		File dir = Files.createTempDirectory("importProject").toFile();
		Files.writeString(new File(dir, ".project").toPath(),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<projectDescription><name>importedByApp</name>"
						+ "<comment></comment><projects></projects><buildSpec></buildSpec><natures></natures>"
						+ "</projectDescription>\n");
		IConfigurationElement run = Platform.getExtensionRegistry()
				.getExtension("org.eclipse.core.runtime.applications",
						"com.alnolix.ingedev.generic.commandlinetools.importProject")
				.getConfigurationElements()[0].getChildren("run")[0];
		IApplication application = (IApplication) run.createExecutableExtension("class");

		// The arguments reach the application through the context: -d first, then -projDir with
		// the folder.
		Object result = application.start(context("-d", "-projDir", dir.getPath()));

		assertEquals(IApplication.EXIT_OK, result);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("importedByApp");
		assertTrue(project.isOpen());
		// Compared with the canonical path, so a temporary folder reached through a symbolic link
		// still matches the location.
		assertEquals(IPath.fromOSString(dir.getCanonicalPath()), project.getLocation());
	}

	/** An application context holding only the command-line arguments. */
	private static IApplicationContext context(String... args) {
		// Every other method on the proxy returns null, so a call to one returning a primitive
		// would throw NullPointerException.
		return (IApplicationContext) Proxy.newProxyInstance(IApplicationContext.class.getClassLoader(),
				new Class<?>[] { IApplicationContext.class },
				(proxy, method, methodArgs) -> "getArguments".equals(method.getName())
						? Map.of(IApplicationContext.APPLICATION_ARGS, args) : null);
	}
}
