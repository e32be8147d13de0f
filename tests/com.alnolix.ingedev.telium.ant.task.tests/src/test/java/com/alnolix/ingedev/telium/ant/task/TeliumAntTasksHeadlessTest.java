package com.alnolix.ingedev.telium.ant.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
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
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		InstanceScope.INSTANCE.getNode(TeliumCorePlugin.PLUGIN_ID).put("satToolPath", new File("../../stubs/host-tools/SAT").getCanonicalPath());
		InstanceScope.INSTANCE.getNode(TeliumCorePlugin.PLUGIN_ID).put("satTerminalToolComPort", "1");
	}

	/**
	 * A build file adds an SDK package, lists the configurations of a Telium project, changes the compatibility of one and
	 * builds one of them.
	 */
	@Test
	public void tasksRunFromBuildFile() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("teliumAnt");
		if (project.exists()) {
			project.delete(true, true, null);
		}
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { TeliumProjectNature.NATURE_ID, "org.eclipse.cdt.core.cnature" });
		project.setDescription(description, null);
		ITeliumProject telProj = TeliumCorePlugin.getDefault().getTeliumModel().addTeliumProject(project);
		ITeliumProjectContentDescriptor content = telProj.getDescriptor().getProjectContent();
		content.setAttribute("projectType", "APP");
		content.setAttribute("binaryName", "APPTEST");
		content.setAttribute("projectFamily", "APPTEST");
		content.setAttribute("applicationType", "0x6e");
		TeliumProjectUtils.createCProjectDescription(project);
		project.getFolder("Src").create(true, true, null);
		IVirtualFolderDescriptor sources = content.addSourcesVirtualFolder("Source Files");
		for (String file : new String[] { "Main", "Entry" }) {
			project.getFile("Src/" + file + ".c").create(TeliumManageFileContent.getTemplateFileInputStream(file + ".src"), true, null);
			sources.addFile("Src/" + file + ".c", false);
		}
		content.setConfigs(TeliumConfigFactory.getDefaultGNUConfigs(telProj.getDescriptor(), "APP"));
		telProj.getDescriptor().saveToDisk();

		File dir = Files.createTempDirectory("teliumAnt").toFile();
		File out = new File(dir, "configs.txt");
		File buildFile = new File(dir, "build.xml");
		String sdk = new File("../../stubs/telium-sdk/SDKDescriptor.xml").getCanonicalPath();
		Files.writeString(buildFile.toPath(), "<project default=\"run\"><target name=\"run\">\n"
				+ "<ingedev.telium.addPackage package_descriptor_url=\"" + sdk + "\"/>\n"
				+ "<ingedev.telium.getBuildConfigurations project=\"teliumAnt\" outputProperty=\"configs\" separator=\",\"/>\n"
				+ "<ingedev.telium.setBuildConfigsProperties project=\"teliumAnt\" config=\"GNU_ARM_RELEASE\" telium_compatibility=\"Telium 1\"/>\n"
				+ "<echo file=\"" + out.getPath() + "\" message=\"${configs}\"/>\n"
				+ "<ingedev.telium.build project=\"teliumAnt\" config=\"GNU_ARM_DEBUG\" kind=\"full\" failOnError=\"false\"/>\n"
				+ "</target></project>\n");

		AntRunner runner = new AntRunner();
		runner.setBuildFileLocation(buildFile.getPath());
		runner.run();

		assertEquals("GNU_ARM_DEBUG,GNU_ARM_RELEASE", Files.readString(out.toPath()));
		// the project's descriptor as the IDE reads it after the tasks
		assertEquals("Telium 1", TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent().getConfig("GNU_ARM_RELEASE").getTeliumCompatibility());
		assertNotNull(TeliumPackageContentDescriptorManager.getInstance().getPackageContentDescriptor("Telium SDK", "1.0.0"));
		// built by make with the GNU ARM stand-ins and signed by the SAT stand-in (the size summary marker is left)
		assertTrue(project.getLocation().append("Bin/GNU_ARM_DEBUG/APPTEST.AGN").toFile().isFile());
	}

	/** A project whose descriptor is of the current version is not migrated again: the task fails the build. */
	@Test
	public void migrateProjectRefusesCurrentProject() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("teliumAntCurrent");
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { TeliumProjectNature.NATURE_ID });
		project.setDescription(description, null);
		ITeliumProject telProj = TeliumCorePlugin.getDefault().getTeliumModel().addTeliumProject(project);
		telProj.getDescriptor().getProjectContent().setAttribute("projectType", "APP");
		telProj.getDescriptor().saveToDisk();

		File buildFile = new File(Files.createTempDirectory("teliumAnt").toFile(), "build.xml");
		Files.writeString(buildFile.toPath(), "<project default=\"run\"><target name=\"run\"><ingedev.telium.migrateProject project=\"teliumAntCurrent\"/></target></project>\n");
		AntRunner runner = new AntRunner();
		runner.setBuildFileLocation(buildFile.getPath());
		CoreException e = assertThrows(CoreException.class, () -> runner.run());
		assertTrue(e.getMessage().contains("Project teliumAntCurrent is already migrated!"), e.getMessage());
	}
}
