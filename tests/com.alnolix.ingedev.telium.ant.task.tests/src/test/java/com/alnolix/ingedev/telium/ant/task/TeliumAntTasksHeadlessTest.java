/*
 * Runs the Telium Ant tasks inside the IDE through AntRunner and checks what they change in
 * workspace projects, their descriptors and the package registry. createProject builds a Telium
 * APP or LIB project with its natures, descriptor attributes, two template sources and the default
 * GNU configurations, and saves its descriptor. runAnt wraps task XML in a one-target build file
 * and runs it. settings() applies class-wide state before any test: auto-building off, plus SAT
 * preferences resolved against the working directory. The tests share one workspace and package
 * registry, so each test that needs the SDK adds it first through addSdk.
 */
package com.alnolix.ingedev.telium.ant.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.generic.core.StaticLibNature;
import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumConfigFactory;
import com.alnolix.ingedev.telium.core.utils.TeliumProjectUtils;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.ant.core.AntRunner;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Telium Ant tasks run through the Ant runner of the IDE, as org.eclipse.ant.core.antRunner runs them.
 */
public class TeliumAntTasksHeadlessTest {

	@BeforeAll
	public static void settings() throws Exception {
		// no auto-build of the Telium builder racing the tasks for the projects' files
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		workspace.setAutoBuilding(false);
		// getDescription returns a copy, so the change takes effect only when it is set back.
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		// The relative path resolves against the working directory, so the tests expect to run two
		// levels below the folder that holds stubs. getCanonicalPath stores an absolute path
		// without "..".
		InstanceScope.INSTANCE.getNode(TeliumCorePlugin.PLUGIN_ID).put("satToolPath", new File("../../stubs/host-tools/SAT").getCanonicalPath());
		InstanceScope.INSTANCE.getNode(TeliumCorePlugin.PLUGIN_ID).put("satTerminalToolComPort", "1");
	}

	/** Creates an APP or LIB Telium project as the new project wizard does, with the sources Src/Main.c and Src/Entry.c. */
	private static IProject createProject(String name, String type) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// deleteContent and force are both true, so a project left by an earlier run is removed
		// with its files and create does not fail.
		if (project.exists()) {
			project.delete(true, true, null);
		}
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		// LIB projects get StaticLibNature ahead of the Telium and CDT C natures; APP projects get
		// only the latter two.
		description.setNatureIds(type.equals("LIB") ? new String[] { StaticLibNature.NATURE_ID, TeliumProjectNature.NATURE_ID, "org.eclipse.cdt.core.cnature" }
				: new String[] { TeliumProjectNature.NATURE_ID, "org.eclipse.cdt.core.cnature" });
		project.setDescription(description, null);
		ITeliumProject telProj = TeliumCorePlugin.getDefault().getTeliumModel().addTeliumProject(project);
		ITeliumProjectContentDescriptor content = telProj.getDescriptor().getProjectContent();
		content.setAttribute("projectType", type);
		content.setAttribute("binaryName", "APPTEST");
		content.setAttribute("projectFamily", "APPTEST");
		content.setAttribute("applicationType", "0x6e");
		TeliumProjectUtils.createCProjectDescription(project);
		project.getFolder("Src").create(true, true, null);
		IVirtualFolderDescriptor sources = content.addSourcesVirtualFolder("Source Files");
		for (String file : new String[] { "Main", "Entry" }) {
			// Each source is created from the template of the same name with a .src suffix, for
			// example Main.src for Src/Main.c, and is then registered in the "Source Files"
			// virtual folder.
			project.getFile("Src/" + file + ".c").create(TeliumManageFileContent.getTemplateFileInputStream(file + ".src"), true, null);
			sources.addFile("Src/" + file + ".c", false);
		}
		// Only LIB projects get the ExpInc folder, registered as an exported header.
		if (type.equals("LIB")) {
			project.getFolder("ExpInc").create(true, true, null);
			content.addExportedHeader("ExpInc");
		}
		// The default GNU configurations depend on the type. GNU_ARM_DEBUG is made active, and it
		// is the configuration the build and export tests use.
		content.setConfigs(TeliumConfigFactory.getDefaultGNUConfigs(telProj.getDescriptor(), type));
		content.setAttribute("activeConfig", "GNU_ARM_DEBUG");
		telProj.getDescriptor().saveToDisk();
		return project;
	}

	/** Runs the given tasks as the one target of a build file through the Ant runner. */
	private static void runAnt(String tasks) throws Exception {
		// Each run gets its own temporary folder. The task text is inserted as is, so it must be
		// well-formed XML.
		File buildFile = new File(Files.createTempDirectory("teliumAnt").toFile(), "build.xml");
		Files.writeString(buildFile.toPath(), "<project default=\"run\"><target name=\"run\">\n" + tasks + "</target></project>\n");
		AntRunner runner = new AntRunner();
		runner.setBuildFileLocation(buildFile.getPath());
		// run throws CoreException when the build fails, which the assertThrows checks rely on.
		runner.run();
	}

	/** The addPackage task for the stand-in SDK, which is not added twice. */
	private static String addSdk() throws Exception {
		// The canonical path gives the task an absolute descriptor location whatever the working
		// directory.
		return "<ingedev.telium.addPackage package_descriptor_url=\"" + new File("../../stubs/telium-sdk/SDKDescriptor.xml").getCanonicalPath() + "\" failOnError=\"false\"/>\n";
	}

	/**
	 * A build file adds an SDK package, lists the configurations of a Telium project, changes the compatibility of one and
	 * builds one of them.
	 */
	@Test
	public void tasksRunFromBuildFile() throws Exception {
		IProject project = createProject("teliumAnt", "APP");

		// echo writes the configs property into a file, which is how the test reads an Ant
		// property back after the run.
		File out = new File(Files.createTempDirectory("teliumAnt").toFile(), "configs.txt");
		// The build task has failOnError="false", so a failing make does not abort the run. The
		// APPTEST.AGN check below decides instead.
		runAnt(addSdk()
				+ "<ingedev.telium.getBuildConfigurations project=\"teliumAnt\" outputProperty=\"configs\" separator=\",\"/>\n"
				+ "<ingedev.telium.setBuildConfigsProperties project=\"teliumAnt\" config=\"GNU_ARM_RELEASE\" telium_compatibility=\"Telium 1\"/>\n"
				+ "<echo file=\"" + out.getPath() + "\" message=\"${configs}\"/>\n"
				+ "<ingedev.telium.build project=\"teliumAnt\" config=\"GNU_ARM_DEBUG\" kind=\"full\" failOnError=\"false\"/>\n");

		// The two configuration names are joined by the "," separator, debug first.
		assertEquals("GNU_ARM_DEBUG,GNU_ARM_RELEASE", Files.readString(out.toPath()));
		// the project's descriptor file as the IDE reads it again after the tasks
		ITeliumProjectDescriptor descriptor = TeliumCorePlugin.getTeliumProject(project).getDescriptor();
		// parseFile reads the descriptor again, so the assertion sees what the tasks wrote to
		// disk, not a cached model.
		descriptor.parseFile();
		assertEquals("Telium 1", descriptor.getProjectContent().getConfig("GNU_ARM_RELEASE").getTeliumCompatibility());
		assertNotNull(TeliumPackageContentDescriptorManager.getInstance().getPackageContentDescriptor("Telium SDK", "9.0.0"));
		// built by make with the GNU ARM stand-ins and signed by the SAT stand-in (the size summary marker is left)
		assertTrue(project.getLocation().append("Bin/GNU_ARM_DEBUG/APPTEST.AGN").toFile().isFile());
	}

	/** A project whose descriptor is of the current version is not migrated again: the task fails the build. */
	@Test
	public void migrateProjectRefusesCurrentProject() throws Exception {
		// The project is built by hand with only the Telium nature and a projectType. Its saved
		// descriptor is therefore of the current version.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("teliumAntCurrent");
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { TeliumProjectNature.NATURE_ID });
		project.setDescription(description, null);
		ITeliumProject telProj = TeliumCorePlugin.getDefault().getTeliumModel().addTeliumProject(project);
		telProj.getDescriptor().getProjectContent().setAttribute("projectType", "APP");
		telProj.getDescriptor().saveToDisk();

		CoreException e = assertThrows(CoreException.class, () -> runAnt("<ingedev.telium.migrateProject project=\"teliumAntCurrent\"/>\n"));
		assertTrue(e.getMessage().contains("Project teliumAntCurrent is already migrated!"), e.getMessage());
	}

	/** migratePackage moves the package references of every configuration to the latest installed version. */
	@Test
	public void migratePackageToLatestVersion() throws Exception {
		IProject project = createProject("teliumAntMigrate", "APP");
		ITeliumProjectDescriptor descriptor = TeliumCorePlugin.getTeliumProject(project).getDescriptor();
		for (ITeliumConfigDescriptor config : descriptor.getProjectContent().getConfigDescriptors()) {
			// Before the migration, every configuration refers to version 0.9.0 of the package.
			config.setDefinePackages(new TeliumPackage[] { new TeliumPackage("Telium SDK", "0.9.0") });
		}
		descriptor.saveToDisk();

		// "latest" resolves to the highest installed version, which addSdk has just made 9.0.0.
		runAnt(addSdk() + "<ingedev.telium.migratePackage project=\"teliumAntMigrate\" packageName=\"Telium SDK\" packageVersion=\"0.9.0\" packageNewVersion=\"latest\"/>\n");

		for (ITeliumConfigDescriptor config : TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent().getConfigDescriptors()) {
			// The configuration's name serves as the failure message, so a failure shows which
			// configuration was left behind.
			assertEquals("9.0.0", config.getDefinePackages()[0].getPackageVersion(), config.getName());
		}
		// a misspelled project fails the build instead of migrating nothing
		CoreException e = assertThrows(CoreException.class, () -> runAnt("<ingedev.telium.migratePackage project=\"teliumAntMigrat\" packageName=\"Telium SDK\" packageVersion=\"0.9.0\" packageNewVersion=\"latest\"/>\n"));
		assertTrue(e.getMessage().contains("'teliumAntMigrat' does not exist"), e.getMessage());
	}

	/** The export task builds a LIB project and writes <name>.zip into the export folder; a zip it cannot write fails the build. */
	@Test
	public void exportWritesLibraryZip() throws Exception {
		createProject("teliumAntLib", "LIB");
		// The export folder does not exist beforehand, yet the zip must appear inside it.
		File exportDir = new File(Files.createTempDirectory("teliumAnt").toFile(), "export");
		runAnt("<ingedev.telium.export project=\"teliumAntLib\" config=\"GNU_ARM_DEBUG\" exportPath=\"" + exportDir.getPath() + "\"/>\n");
		assertTrue(new File(exportDir, "teliumAntLib.zip").isFile());
		// a zip that cannot be written (a folder holds its name) fails the build
		File blockedDir = Files.createTempDirectory("teliumAnt").toFile();
		new File(blockedDir, "teliumAntLib.zip").mkdir();
		CoreException e = assertThrows(CoreException.class, () -> runAnt("<ingedev.telium.export project=\"teliumAntLib\" config=\"GNU_ARM_DEBUG\" exportPath=\"" + blockedDir.getPath() + "\"/>\n"));
		assertTrue(e.getMessage().contains("CoreException: Problems"), e.getMessage());
	}

	/** removeAllPackages leaves no SDK package installed. */
	@Test
	public void removeAllPackagesEmptiesRegistry() throws Exception {
		// The SDK is added first, so the registry holds at least one package before
		// removeAllPackages runs.
		runAnt(addSdk() + "<ingedev.telium.removeAllPackages/>\n");
		assertEquals(0, TeliumPackageContentDescriptorManager.getInstance().getAllPackageContentDescriptors().length);
	}
}
