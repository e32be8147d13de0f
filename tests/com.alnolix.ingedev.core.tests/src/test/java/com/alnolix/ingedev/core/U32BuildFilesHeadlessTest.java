/*
 * Exercises the command-line applications of com.alnolix.ingedev.commandlineapplications, and
 * FileGenerator, on projects made by U32TestProject.create. Each application is found in the
 * extension registry under org.eclipse.core.runtime.applications and instantiated from the class
 * of its run element. It is started with context(), which supplies only the -projDir arguments,
 * and the instance location is released after each start. The other tests call
 * FileGenerator.startProcess directly inside a workspace operation that holds the project as rule.
 * One runs it on a descriptor with an invalid software type, the other on data files in two
 * folders whose names share a prefix.
 */
package com.alnolix.ingedev.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.internal.core.filegenerator.FileGenerator;
import com.alnolix.ingedev.internal.core.filegenerator.WorkspaceVars;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.junit.jupiter.api.Test;

/**
 * The generateBuildFiles application (com.alnolix.ingedev.commandlineapplications) found in the registry and run on
 * a U32 project made as the wizard makes it; a generation error leaves the project to be generated again; the
 * importProject application.
 */
public class U32BuildFilesHeadlessTest {

	@Test
	public void generateBuildFilesApplicationWritesTheMakefiles() throws Exception {
		IProject project = U32TestProject.create("u32BuildFiles");
		IConfigurationElement run = Platform.getExtensionRegistry()
				.getExtension("org.eclipse.core.runtime.applications",
						"com.alnolix.ingedev.commandlineapplications.generateBuildFiles")
				.getConfigurationElements()[0].getChildren("run")[0];
		// createExecutableExtension loads and instantiates the class named by the run element's
		// class attribute, the IApplication itself.
		IApplication application = (IApplication) run.createExecutableExtension("class");

		// start must return EXIT_OK.
		assertEquals(IApplication.EXIT_OK,
				application.start(context("-projDir", project.getLocation().toOSString())));
		Platform.getInstanceLocation().release(); // as the application's process ends

		File dir = project.getLocation().toFile();
		String makefile = Files.readString(new File(dir, "makefile.mk").toPath());
		// The whole makefile is the failure message, so a missing build_MainModule shows what was
		// generated instead.
		assertTrue(makefile.contains("build_MainModule"), makefile);
		assertTrue(new File(dir, "export.mk").isFile());
		// Every sub-project gets its own GNU_ARM makefile, InterModuleLib as well as MainModule,
		// and the main module also gets a generated Src/__head.c.
		assertTrue(new File(dir, "MainModule/GNU_ARM/makefile.mk").isFile());
		assertTrue(new File(dir, "MainModule/Src/__head.c").isFile());
		assertTrue(new File(dir, "InterModuleLib/GNU_ARM/makefile.mk").isFile());
		assertTrue(new File(dir, "Cfg/GNU_ARM").isDirectory());
		// vars.mk is expected at the location WorkspaceVars gives, not inside the project folder.
		assertTrue(WorkspaceVars.getVarsLocation().append("vars.mk").toFile().isFile());
	}

	@Test
	public void importProjectApplicationOpensAU32ProjectFolder() throws Exception {
		IProject project = U32TestProject.create("u32Imported");
		String location = project.getLocation().toOSString();
		// With deleteContent false and force true, the project leaves the workspace but its folder
		// stays on disk, ready for the import application to open again from location.
		project.delete(false, true, null);
		IApplication application = (IApplication) Platform.getExtensionRegistry()
				.getExtension("org.eclipse.core.runtime.applications",
						"com.alnolix.ingedev.commandlineapplications.importProject")
				.getConfigurationElements()[0].getChildren("run")[0].createExecutableExtension("class");

		assertEquals(IApplication.EXIT_OK, application.start(context("-projDir", location)));
		Platform.getInstanceLocation().release(); // as the application's process ends

		// The old handle is expected to be open again, so the import keeps the name u32Imported.
		assertTrue(project.isOpen());
		// The descriptor read back from the folder must again contain MainModule.
		assertEquals("MainModule", CorePlugin.getU32Project(project).getDescriptor().getProjectContent()
				.getSubProject("MainModule").getName());
	}

	@Test
	public void generationErrorKeepsTheProjectDirty() throws Exception {
		IProject project = U32TestProject.create("u32BadSoftType");

		// under the project rule, as the generateBuildFiles application runs it
		CoreException e = assertThrows(CoreException.class, () -> ResourcesPlugin.getWorkspace().run(monitor -> {
			// The invalid software type is saved to disk before the generator starts.
			CorePlugin.getU32Project(project).getDescriptor().getProjectContent().setAttribute("softType", "none");
			CorePlugin.getU32Project(project).getDescriptor().saveToDisk();
			new FileGenerator(project).startProcess(monitor);
		}, project, 0, null));
		// Every child status must report the bad software type, and the statuses form the failure
		// message.
		assertTrue(Arrays.stream(e.getStatus().getChildren())
				.allMatch(status -> status.getMessage().contains("Incorrect software type 'none'")),
				Arrays.toString(e.getStatus().getChildren()));

		// After the failure, PROJECT_DIRTY must still be true, so the project still counts as
		// needing generation.
		assertEquals("true", project.getPersistentProperty(IU32Project.PROJECT_DIRTY));
	}

	/**
	 * Data files chosen by the user in two folders, the one whose name starts with the other's first: data.mk makes
	 * both folders before it copies the files into them.
	 */
	@Test
	public void dataMakefileMakesEachFolderOfTheDataFiles() throws Exception {
		IProject project = U32TestProject.create("u32DataFiles");

		ResourcesPlugin.getWorkspace().run(monitor -> {
			project.getFolder("Data").create(true, true, null);
			for (String file : new String[] { "img2/a.dat", "img/b.dat" }) {
				IFile data = project.getFolder("Data").getFile(file);
				((IFolder) data.getParent()).create(true, true, null);
				// Each file's parent folder is created just before the file, since IFile.create
				// needs an existing parent.
				data.create(new ByteArrayInputStream("data".getBytes()), true, null);
			}
			IProjectContentDescriptor content = CorePlugin.getU32Project(project).getDescriptor().getProjectContent();
			// Data is the data root, and the files are picked one by one relative to it, as a user
			// picks them.
			content.setDataRootDir("Data");
			content.setDataFilesSelectedByUser(true);
			content.getDataFilesDescr().addDataFile("img2/a.dat");
			content.getDataFilesDescr().addDataFile("img/b.dat");
			CorePlugin.getU32Project(project).getDescriptor().saveToDisk();
			new FileGenerator(project).startProcess(monitor);
		}, project, 0, null);

		String dataMakefile = Files.readString(new File(project.getLocation().toFile(), "data.mk").toPath());
		// The closing parentheses end the folder name: /img)) is not a substring of /img2)), so
		// each folder is checked on its own.
		assertTrue(dataMakefile.contains("$(DATA_ROOT_TMP_PATH)/img))"), dataMakefile);
		assertTrue(dataMakefile.contains("$(DATA_ROOT_TMP_PATH)/img2))"), dataMakefile);
	}

	/** An application context holding only the command-line arguments. */
	static IApplicationContext context(String... args) {
		// A dynamic proxy: getArguments gives a map holding the arguments under APPLICATION_ARGS,
		// and every other method of IApplicationContext answers null.
		return (IApplicationContext) Proxy.newProxyInstance(IApplicationContext.class.getClassLoader(),
				new Class<?>[] { IApplicationContext.class },
				(proxy, method, methodArgs) -> "getArguments".equals(method.getName())
						? Map.of(IApplicationContext.APPLICATION_ARGS, args) : null);
	}
}
