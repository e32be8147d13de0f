package com.alnolix.ingedev.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.internal.core.filegenerator.FileGenerator;
import com.alnolix.ingedev.internal.core.resources.descriptor.U32ResourcesDescriptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.Test;

/**
 * The U32 builder run as the build Ant task runs it, on the host stand-in toolchain (GNU make, the ARM cross gcc
 * behind the arm-elf-* wrappers, the resource compiler and download package stand-ins): build with a resource
 * sub-project and the download package, export of a library sub-project, a compile error turned into a marker,
 * clean.
 */
public class U32BuilderHeadlessTest {

	private static final String BUILDER = "com.alnolix.ingedev.core.ingedevBuilder";

	@Test
	public void buildMarkErrorAndClean() throws Exception {
		IProject project = U32TestProject.create("u32Builder");
		IFolder library = project.getFolder("MyLib");
		IFolder texts = project.getFolder("Texts");
		IFile xml = texts.getFile(IU32DefaultNames.XML_RESOURCE_FILE_PATH);
		IU32Project u32Project = CorePlugin.getU32Project(project);
		// a library sub-project with one source, under the project rule as the wizard's operation runs
		ResourcesPlugin.getWorkspace().run(monitor -> {
			library.create(true, true, null);
			u32Project.addSubProject(library, "library");
			library.getFolder("Src").create(true, true, null);
			library.getFile("Src/MyLib.c").create(new ByteArrayInputStream("int Twice(int a)\n{\n\treturn 2 * a;\n}\n"
					.getBytes()), true, null);
			u32Project.getDescriptor().getProjectContent().getSubProject("MyLib").getSources().addFile("MyLib/Src/MyLib.c",
					false, project.getName());
			// a resource sub-project with its default resource file, as the new sub-project wizard makes it
			texts.create(true, true, null);
			u32Project.addSubProject(texts, "resourceModule");
			FileUtils.makeDirs((IFolder) xml.getParent());
			new U32ResourcesDescriptor(xml.getLocation().toFile(), xml).createDefaultFile();
			// the configuration the builder's clean takes
			u32Project.getDescriptor().getProjectContent().setAttribute("activeConfig", "GNU_ARM");
			u32Project.getDescriptor().saveToDisk();
		}, project, 0, null);
		// the build files first, as the project's Ant build file has them generated before the build
		ResourcesPlugin.getWorkspace().run(monitor -> new FileGenerator(project).startProcess(monitor), project, 0,
				null);
		// the workspace sends its pending build events (the U32 model writes the project's vars file then)
		Job.getJobManager().wakeUp(ResourcesPlugin.FAMILY_AUTO_BUILD);
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
		IProjectContentDescriptor content = u32Project.getDescriptor().getProjectContent();
		File binary = project.getLocation().append("Bin/GNU_ARM/" + content.getModuleBinaryName("GNU_ARM", "MainModule"))
				.toFile();
		File resources = project.getLocation().append("Bin/GNU_ARM/" + content.getModuleBinaryName("GNU_ARM", "Texts"))
				.toFile();
		File dwlPackage = project.getLocation().append("Bin/GNU_ARM/" + content.getDownloadablePackageName("GNU_ARM"))
				.toFile();

		build(project, IncrementalProjectBuilder.FULL_BUILD);
		assertEquals(0, problems(project).length, Arrays.toString(problems(project)));
		assertTrue(binary.isFile(), binary.getPath());
		assertTrue(Files.readString(resources.toPath()).startsWith("U32RES 1 terminal"), resources.getPath());
		assertTrue(dwlPackage.isFile(), dwlPackage.getPath());
		// the main module's symbol file, which the debug launches load
		assertEquals(1, content.getAvailableSymbolFiles("GNU_ARM").length);
		assertTrue(project.getFolder("Obj").isDerived());

		File exportDir = Files.createTempDirectory("u32Export").toFile();
		Map<String, String> args = arguments();
		args.put("command", "1");
		args.put("subprojects", "MyLib");
		args.put("exportFormat", "new");
		args.put("exportPath", exportDir.getPath());
		args.put("stripSymbols", "false");
		project.build(IncrementalProjectBuilder.FULL_BUILD, BUILDER, args, null);
		assertTrue(new File(exportDir, "MyLib_1.0.7z").isFile(), Arrays.toString(exportDir.list()));

		IFile main = project.getFile("MainModule/Src/AppMain.c");
		main.setContents(new ByteArrayInputStream("int ApplicationMain(void)\n{\n\treturn undeclared;\n}\n".getBytes()),
				true, false, null);
		build(project, IncrementalProjectBuilder.INCREMENTAL_BUILD);
		IMarker[] problems = main.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
		assertTrue(Arrays.stream(problems).anyMatch(marker -> marker.getAttribute(IMarker.LINE_NUMBER, -1) == 3
				&& marker.getAttribute(IMarker.SEVERITY, -1) == IMarker.SEVERITY_ERROR), Arrays.toString(problems));

		build(project, IncrementalProjectBuilder.CLEAN_BUILD);
		assertFalse(binary.exists());
		assertFalse(dwlPackage.exists());
	}

	private static void build(IProject project, int kind) throws Exception {
		Map<String, String> args = arguments();
		args.put("command", "0");
		project.build(kind, BUILDER, args, null);
	}

	private static Map<String, String> arguments() {
		Map<String, String> args = new HashMap<String, String>();
		args.put("consoleCDT", "false");
		args.put("configName", "GNU_ARM");
		return args;
	}

	private static IMarker[] problems(IProject project) throws Exception {
		return project.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
	}
}
