/*
 * Runs a one-target Ant build that writes ${ingedev.version} into a file and compares it with the
 * version of the commandlinetools bundle; an undefined property would be written literally and
 * fail the match.
 */
package com.alnolix.ingedev.generic.ant.property;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.ant.core.AntRunner;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;

/**
 * The contributed Ant property ingedev.version, read by Eclipse's Ant runner in the IDE's product.
 */
public class IngeDevVersionPropertyHeadlessTest {

	@Test
	public void antPropertyIsTheVersionOfTheBundleDefiningTheProduct() throws Exception {
		File dir = Files.createTempDirectory("ingedevVersion").toFile();
		File build = new File(dir, "build.xml");
		Files.writeString(build.toPath(), """
				<project name="version" default="echo">
				  <target name="echo"><echo file="${basedir}/version.txt" message="${ingedev.version}"/></target>
				</project>
				""");
		AntRunner runner = new AntRunner();
		runner.setBuildFileLocation(build.getAbsolutePath());
		runner.run();

		assertEquals(Platform.getBundle("com.alnolix.ingedev.generic.commandlinetools").getVersion().toString(),
				Files.readString(new File(dir, "version.txt").toPath()));
	}
}
