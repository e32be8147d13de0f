package com.alnolix.ingedev.generic.ant.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.ant.core.AntRunner;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.junit.jupiter.api.Test;

/**
 * The contributed Ant tasks, run by Eclipse's Ant runner on a build file of a project folder.
 */
public class AntTasksHeadlessTest {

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
		Files.writeString(new File(dir, ".project").toPath(),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<projectDescription><name>antProject</name>"
						+ "<comment></comment><projects></projects><buildSpec></buildSpec><natures></natures>"
						+ "</projectDescription>\n");
		File build = new File(dir, "build.xml");
		Files.writeString(build.toPath(), BUILD);

		// before the import the build file is in no workspace project
		CoreException e = assertThrows(CoreException.class, () -> run(build, "name"));
		assertTrue(e.getMessage().contains("'build.xml' ant file is not in the workspace"), e.getMessage());

		run(build, "import", "name");
		assertTrue(ResourcesPlugin.getWorkspace().getRoot().getProject("antProject").isOpen());
		assertEquals("antProject", Files.readString(new File(dir, "name.txt").toPath()));

		run(build, "remove");
		assertFalse(ResourcesPlugin.getWorkspace().getRoot().getProject("antProject").exists());
		assertTrue(build.exists());
	}

	private static void run(File build, String... targets) throws CoreException {
		AntRunner runner = new AntRunner();
		runner.setBuildFileLocation(build.getAbsolutePath());
		runner.setExecutionTargets(targets);
		runner.run();
	}
}
