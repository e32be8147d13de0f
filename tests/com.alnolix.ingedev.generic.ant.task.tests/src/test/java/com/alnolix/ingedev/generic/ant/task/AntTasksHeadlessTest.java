/*
 * Runs the contributed Ant tasks through Eclipse's AntRunner on build files written into temporary
 * folders and checks their effect on the workspace. run executes the named targets in order, and a
 * failing task comes back as CoreException. One test imports, names and removes a plain project.
 * createU32Project sets up a U32 project inside one workspace operation; the other tests then
 * generate, build and export it while listeners record conflicting jobs, or read its descriptor
 * while a job holds the project's rule.
 */
package com.alnolix.ingedev.generic.ant.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.U32ConfigFactory;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.internal.core.filegenerator.ManageFileContent;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.ant.core.AntRunner;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.junit.jupiter.api.Test;

/**
 * The contributed Ant tasks, run by Eclipse's Ant runner on a build file of a project folder.
 */
public class AntTasksHeadlessTest {

	/**
	 * The name target sends the property through echo into name.txt, so the test reads the task's
	 * result from disk; remove names antProject, the name written into .project below.
	 */
	private static final String BUILD = """
			<project name="tasks" default="import">
			  <target name="import"><ingedev.importProject projectDir="${basedir}"/></target>
			  <target name="name">
			    <ingedev.getCurrentProjectName outputProperty="current"/>
			    <echo file="${basedir}/name.txt" message="${current}"/>
			  </target>
			  <target name="remove"><ingedev.removeProject projectName="antProject"/></target>
			</project>
			""";

	@Test
	public void importNameAndRemoveProject() throws Exception {
		File dir = Files.createTempDirectory("antProject").toFile();
		// A minimal .project whose name, antProject, is the one the import must register and the
		// remove target must drop.
		Files.writeString(new File(dir, ".project").toPath(),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<projectDescription><name>antProject</name>"
						+ "<comment></comment><projects></projects><buildSpec></buildSpec><natures></natures>"
						+ "</projectDescription>\n");
		File build = new File(dir, "build.xml");
		Files.writeString(build.toPath(), BUILD);

		// before the import the build file is in no workspace project
		CoreException e = assertThrows(CoreException.class, () -> run(build, "name"));
		assertTrue(e.getMessage().contains("'build.xml' ant file is not in the workspace"), e.getMessage());

		// Targets run in the order given, so the project is already in the workspace when name
		// runs.
		run(build, "import", "name");
		assertTrue(ResourcesPlugin.getWorkspace().getRoot().getProject("antProject").isOpen());
		assertEquals("antProject", Files.readString(new File(dir, "name.txt").toPath()));

		run(build, "remove");
		assertFalse(ResourcesPlugin.getWorkspace().getRoot().getProject("antProject").exists());
		// Removing the project from the workspace keeps its files on disk, so build.xml is still
		// there.
		assertTrue(build.exists());
	}

	/**
	 * One build file generates the build files of a U32 project made as the wizard makes it, builds it (full) and
	 * exports its library, with Build Automatically on as in the IDE: no job writing the project (build files
	 * generation, Build Automatically) runs while a build of the run does, and the run leaves no job running.
	 */
	@Test
	public void generateBuildAndExportU32ProjectInOneRun() throws Exception {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceDescription settings = workspace.getDescription();
		// With auto-build on, Build Automatically jobs can start during the run; the listeners
		// below must see none of them overlap a build.
		settings.setAutoBuilding(true);
		workspace.setDescription(settings);
		IProject project = createU32Project("u32AntRun");
		File dir = Files.createTempDirectory("u32AntRun").toFile();
		File build = new File(dir, "build.xml");
		File export = new File(dir, "export");
		Files.writeString(build.toPath(), "<project default=\"all\"><target name=\"all\">\n"
				+ "<ingedev.u32.generateBuildFiles project=\"u32AntRun\"/>\n"
				+ "<ingedev.u32.build project=\"u32AntRun\" kind=\"full\"/>\n"
				+ "<ingedev.u32.export project=\"u32AntRun\" subProject=\"MyLib\" config=\"GNU_ARM_DEBUG\" exportPath=\""
				+ export.getPath() + "\"/>\n</target></project>\n");

		// the builds of the run are made in this thread, between its PRE_BUILD and POST_BUILD events
		Thread antThread = Thread.currentThread();
		// One-element array so the lambda and the anonymous listener share a flag they can both
		// write; it is set on PRE_BUILD and cleared on POST_BUILD.
		boolean[] building = new boolean[1];
		// Synchronized because job change callbacks can arrive on other threads.
		List<String> beside = Collections.synchronizedList(new ArrayList<String>());
		IResourceChangeListener builds = event -> {
			// Only events fired on the Ant thread mark this run's builds; at each build boundary,
			// every job running on another thread whose rule conflicts with the project is
			// recorded.
			if (Thread.currentThread() == antThread) {
				building[0] = event.getType() == IResourceChangeEvent.PRE_BUILD;
				for (Job job : Job.getJobManager().find(null)) {
					if (job.getState() == Job.RUNNING && job.getThread() != antThread && job.getRule() != null
							&& job.getRule().isConflicting(project)) {
						beside.add(job.getName());
					}
				}
			}
		};
		IJobChangeListener jobs = new JobChangeAdapter() {
			@Override
			public void running(IJobChangeEvent event) {
				// Catches a conflicting job that starts while a build is in progress, which the
				// snapshot taken at PRE_BUILD would miss.
				if (building[0] && event.getJob().getRule() != null && event.getJob().getRule().isConflicting(project)) {
					beside.add(event.getJob().getName());
				}
			}
		};
		workspace.addResourceChangeListener(builds, IResourceChangeEvent.PRE_BUILD | IResourceChangeEvent.POST_BUILD);
		Job.getJobManager().addJobChangeListener(jobs);
		try {
			run(build, "all");
		}
		finally {
			// Removed in finally so a failing run does not leave the listeners attached for later
			// tests.
			workspace.removeResourceChangeListener(builds);
			Job.getJobManager().removeJobChangeListener(jobs);
		}
		// An empty list means no job with a rule conflicting with the project ran during any build
		// of the run.
		assertEquals(List.of(), beside);
		assertTrue(project.getLocation().append("Bin/GNU_ARM_DEBUG/WW000C001001").toFile().isFile());
		assertTrue(new File(export, "MyLib_1.0.7z").isFile());
		assertTrue(Job.getJobManager().isIdle());
	}

	/**
	 * A task that reads a project's descriptor reads it once the job holding the project's rule has ended, as the
	 * plug-in's start-up job 'Initializing U32 build files...' does while it reads and regenerates the descriptor;
	 * read beside that job, a configuration name was read as '' and logged as 'Config '' was not found'.
	 */
	@Test
	public void getVersionReleaseReadsTheDescriptorAfterTheJobHoldingTheProject() throws Exception {
		IProject project = createU32Project("u32AntRead");
		// Taken before the job starts, so the job and the Ant task work on the same descriptor
		// content.
		IProjectContentDescriptor content = CorePlugin.getU32Project(project).getDescriptor().getProjectContent();
		CountDownLatch holding = new CountDownLatch(1);
		// The job sets version to 2, signals, keeps the project's rule for a second, then restores
		// 1; a task reading during that second would see 2.
		Job job = new Job("descriptor of u32AntRead") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				content.setAttribute("version", "2");
				holding.countDown();
				try {
					Thread.sleep(1000);
				}
				catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				content.setAttribute("version", "1");
				return Status.OK_STATUS;
			}
		};
		// A project rule conflicts with any rule on the project or its resources, so such work
		// waits for this job.
		job.setRule(project);
		job.schedule();
		// Ant starts only after the job holds the rule and has written version 2.
		assertTrue(holding.await(30, TimeUnit.SECONDS));
		File dir = Files.createTempDirectory("u32AntRead").toFile();
		File build = new File(dir, "build.xml");
		Files.writeString(build.toPath(), "<project default=\"all\"><target name=\"all\">\n"
				+ "<ingedev.u32.getVersionRelease project=\"u32AntRead\" versionProperty=\"v\" releaseProperty=\"r\"/>\n"
				+ "<echo file=\"${basedir}/version.txt\" message=\"${v}.${r}\"/>\n</target></project>\n");
		run(build, "all");
		// "1.0" joins version and release, release 0 coming from createU32Project, so it shows the
		// read came after the job restored version 1.
		assertEquals("1.0", Files.readString(new File(dir, "version.txt").toPath()));
	}

	/**
	 * A U32 project made with the core calls of the new U32 project wizard (MainModule with AppMain.c,
	 * InterModuleLib) and a library added as New U32 Subproject adds it.
	 */
	private static IProject createU32Project(String name) throws CoreException {
		// The whole setup runs as one workspace operation under the root rule, so jobs touching
		// the workspace wait until the descriptor is saved.
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(name);
		workspace.run(monitor -> {
			IProjectDescription description = workspace.newProjectDescription(name);
			project.create(description, null);
			project.open(null);
			// Natures are set only after create and open, since setDescription needs an accessible
			// project.
			description.setNatureIds(new String[] { "com.alnolix.ingedev.core.ingedevNature", "org.eclipse.cdt.core.cnature" });
			project.setDescription(description, null);
			IU32ProjectDescriptor descriptor = CorePlugin.getDefault().getU32Model().addU32Project(project).getDescriptor();
			descriptor.getProjectContent().setAttribute("appName", name);
			descriptor.getProjectContent().setAttribute("number", "12");
			descriptor.getProjectContent().setAttribute("version", "1");
			descriptor.getProjectContent().setAttribute("release", "0");
			descriptor.getProjectContent().setAttribute("appType", "user");
			descriptor.getProjectContent().setAttribute("softType", "std");
			descriptor.getProjectContent().setAttribute("u32OsVersion", "1.0");
			// configs[0] becomes the active configuration, so getDefaultConfigs must return at
			// least one.
			IConfigDescriptor[] configs = U32ConfigFactory.getDefaultConfigs(project, descriptor);
			descriptor.getProjectContent().setConfigs(configs);
			descriptor.getProjectContent().setAttribute("activeConfig", configs[0].getName());
			ISubProjectDescriptor mainModule = descriptor.getProjectContent().addSubProject("MainModule", "standardModule", true);
			project.getFolder("MainModule").create(true, true, null);
			project.getFolder("MainModule/Src").create(true, true, null);
			project.getFolder("MainModule/Inc").create(true, true, null);
			project.getFile("MainModule/Src/AppMain.c").create(ManageFileContent.getTemplateFileInputStream("AppMain.src"), true, null);
			mainModule.getSources().addFile("MainModule/Src/AppMain.c", false, name);
			// MyLib, version 1 and release 0, is the library the export test packs.
			for (String library : new String[] { "InterModuleLib", "MyLib" }) {
				ISubProjectDescriptor subProject = descriptor.getProjectContent().addSubProject(library, "library", true);
				subProject.setVersion("1");
				subProject.setRelease("0");
				project.getFolder(library).create(true, true, null);
			}
			descriptor.getProjectContent().addDefaultFiles("MainModule");
			// Saved last, once attributes, configurations, sub-projects and default files are all
			// set.
			descriptor.saveToDisk();
		}, workspace.getRoot(), 0, null);
		return project;
	}

	/**
	 * Targets run in the given order within one run; a failing task makes run throw CoreException.
	 */
	private static void run(File build, String... targets) throws CoreException {
		AntRunner runner = new AntRunner();
		runner.setBuildFileLocation(build.getAbsolutePath());
		runner.setExecutionTargets(targets);
		runner.run();
	}
}
