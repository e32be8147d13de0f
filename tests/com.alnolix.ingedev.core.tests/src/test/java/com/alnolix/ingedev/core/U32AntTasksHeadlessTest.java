/*
 * Runs the U32 Ant tasks through Eclipse's AntRunner on a project made by U32TestProject.create.
 * The build file held in BUILD is written to a temporary folder, and run() executes one target of
 * it per call. The order matters: generate writes the makefiles that query and build rely on, and
 * the auto-build jobs are drained before the build target. A last target, on a plain project,
 * checks that the tasks refuse a project that is not a U32 one.
 */
package com.alnolix.ingedev.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.ant.core.AntRunner;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.Test;

/**
 * The U32 Ant tasks (com.alnolix.ingedev.u32.ant.task) run by Eclipse's Ant runner on a U32 project made as the
 * wizard makes it.
 */
public class U32AntTasksHeadlessTest {

	/**
	 * The query target writes its three results into query.txt, joined as
	 * configs|subProjects|version.release, so a single file read checks all three tasks.
	 */
	private static final String BUILD = """
			<project name="u32" default="generate">
			  <target name="generate"><ingedev.u32.generateBuildFiles project="u32Ant"/></target>
			  <target name="query">
			    <ingedev.u32.getBuildConfigurations project="u32Ant" toolchain="GNU ARM 3.4.3" separator=","
			        outputProperty="configs"/>
			    <ingedev.u32.getSubProjects project="u32Ant" separator="," outputProperty="subProjects"/>
			    <ingedev.u32.getVersionRelease project="u32Ant" subProject="InterModuleLib" versionProperty="version"
			        releaseProperty="release"/>
			    <echo file="${basedir}/query.txt" message="${configs}|${subProjects}|${version}.${release}"/>
			  </target>
			  <target name="build"><ingedev.u32.build project="u32Ant" config="GNU_ARM" kind="full"/></target>
			  <target name="notU32"><ingedev.u32.getSubProjects project="plain" outputProperty="subProjects"/></target>
			</project>
			""";

	@Test
	public void generateQueryAndBuildTasks() throws Exception {
		IProject project = U32TestProject.create("u32Ant");
		File dir = Files.createTempDirectory("u32Ant").toFile();
		File build = new File(dir, "build.xml");
		Files.writeString(build.toPath(), BUILD);

		run(build, "generate");
		assertTrue(project.getLocation().append("MainModule/GNU_ARM/makefile.mk").toFile().isFile());

		run(build, "query");
		// Expected: both configurations separated by a comma, only MainModule as a sub-project,
		// and InterModuleLib's version 1 and release 0 joined as 1.0.
		assertEquals("GNU_ARM_DEBUG,GNU_ARM|MainModule|1.0", Files.readString(new File(dir, "query.txt").toPath()));

		// the workspace sends its pending build events first (the U32 model writes the project's vars file then)
		Job.getJobManager().wakeUp(ResourcesPlugin.FAMILY_AUTO_BUILD);
		// join blocks until every job of the auto-build family has ended, so the build target
		// starts only after the woken job is done.
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
		run(build, "build");
		assertTrue(project.getLocation().append("Bin/GNU_ARM/WW000C001001").toFile().isFile());

		IProject plain = ResourcesPlugin.getWorkspace().getRoot().getProject("plain");
		plain.create(null);
		plain.open(null);
		// AntRunner.run reports a failed task as a CoreException whose message carries the task's
		// text.
		CoreException e = assertThrows(CoreException.class, () -> run(build, "notU32"));
		assertTrue(e.getMessage().contains("is not a U32 project"), e.getMessage());
	}

	private static void run(File build, String... targets) throws CoreException {
		AntRunner runner = new AntRunner();
		runner.setBuildFileLocation(build.getAbsolutePath());
		runner.setExecutionTargets(targets);
		runner.run();
	}
}
