/*
 * Builds Telium projects with the make builder and checks the files it leaves on disk, the problem
 * markers and the console output. createProject writes the project descriptor the way the new
 * project wizard does, on the SDK under the stubs directory. Each test then calls build, which
 * always builds the single configuration GNU_ARM_DEBUG. bin and problems read back the results.
 * The settings method sets workspace and plugin preferences once, and every test relies on them.
 * The package manager is a singleton shared by all tests, so the SDK is added only once.
 */
package com.alnolix.ingedev.telium.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.generic.core.StaticLibNature;
import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumConfigFactory;
import com.alnolix.ingedev.telium.core.utils.TeliumDataFileUtils;
import com.alnolix.ingedev.telium.core.utils.TeliumProjectUtils;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilder;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumConfigDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Builds a Telium APP project created as the new project wizard creates it, with make, the GNU ARM
 * stand-in toolchain and the SAT stand-in (Telium 2 signature provider).
 */
public class TeliumBuildHeadlessTest {

	/**
	 * Every build, output path and object path in the class uses this one configuration name, so
	 * it must be one of the names getDefaultGNUConfigs creates.
	 */
	private static final String CONFIG = "GNU_ARM_DEBUG";

	/**
	 * Runs once before any test. The instance-scope preferences written here stay in place for
	 * every test in the class.
	 */
	@BeforeAll
	public static void settings() throws Exception {
		// the tests start each build themselves
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		workspace.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		// getCanonicalPath resolves the relative path against the working directory, so the
		// preference holds an absolute path that stays valid whatever directory the build runs in.
		InstanceScope.INSTANCE.getNode(TeliumCorePlugin.PLUGIN_ID).put("satToolPath", new File("../../stubs/host-tools/SAT").getCanonicalPath());
		InstanceScope.INSTANCE.getNode(TeliumCorePlugin.PLUGIN_ID).put("satTerminalToolComPort", "1");
	}

	/**
	 * Creates an APP, DLL or LIB project as TeliumProjectWizardUtils.createProjectUtils does, on the stand-in SDK, with the
	 * sources Src/Main.c and Src/Entry.c (DLL: Src/GetProcAddr.c, Src/MyDllExport.c and ExpInc/MyDllExport.h).
	 */
	private static IProject createProject(String name, String type) throws Exception {
		// A project left by an earlier run is deleted together with its contents; otherwise create
		// would throw because the project already exists.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (project.exists()) {
			project.delete(true, true, null);
		}
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		// A LIB project gets the static library nature ahead of the Telium and CDT C natures,
		// while APP and DLL projects get only the latter two.
		description.setNatureIds(type.equals("LIB") ? new String[] { StaticLibNature.NATURE_ID, TeliumProjectNature.NATURE_ID, "org.eclipse.cdt.core.cnature" }
				: new String[] { TeliumProjectNature.NATURE_ID, "org.eclipse.cdt.core.cnature" });
		project.setDescription(description, null);

		// Registering the project in the Telium model gives the descriptor that the rest of this
		// method fills in. Nothing is written to disk until saveToDisk at the end.
		ITeliumProject telProj = TeliumCorePlugin.getDefault().getTeliumModel().addTeliumProject(project);
		ITeliumProjectDescriptor telDescr = telProj.getDescriptor();
		ITeliumProjectContentDescriptor content = telDescr.getProjectContent();
		content.setAttribute("projectType", type);
		content.setAttribute("binaryName", "APPTEST");
		content.setAttribute("projectFamily", "APPTEST");
		content.setAttribute("applicationType", "0x6e");
		TeliumProjectUtils.createCProjectDescription(project);

		project.getFolder("Src").create(true, true, null);
		IVirtualFolderDescriptor sources = content.addSourcesVirtualFolder("Source Files");
		content.addOtherVirtualFolder("Other Files");
		// Each pair holds the name of the created source file and the template it is filled from.
		// A DLL gets GetProcAddr.c and MyDllExport.c, and the other types get Main.c and Entry.c.
		String[][] files = type.equals("DLL") ? new String[][] { { "GetProcAddr.c", "GetProcAddr.src" }, { "MyDllExport.c", "MyDllExport.src" } }
				: new String[][] { { "Main.c", "Main.src" }, { "Entry.c", "Entry.src" } };
		for (String[] file : files) {
			project.getFile("Src/" + file[0]).create(TeliumManageFileContent.getTemplateFileInputStream(file[1]), true, null);
			sources.addFile("Src/" + file[0], false);
		}

		// The manager is shared across tests. The isAlreadyAdded check keeps a second
		// createProject call from adding the SDK again, and applyChanges commits the pending
		// addition.
		TeliumPackageContentDescriptorManager packages = TeliumPackageContentDescriptorManager.getInstance();
		String sdk = new File("../../stubs/telium-sdk/SDKDescriptor.xml").getCanonicalPath();
		if (!packages.isAlreadyAdded(sdk)) {
			packages.addPackage(sdk);
			packages.applyChanges();
		}
		// The name and version must match the SDK descriptor in the stubs directory. If no package
		// is registered under them, sdkDesc is null and the configuration loop below throws.
		ITeliumPackageContentDescriptor sdkDesc = packages.getPackageContentDescriptor("Telium SDK", "9.0.0");
		// APP projects have no ExpInc folder. A LIB declares it as its exported headers, and a DLL
		// puts its exported header file in it.
		if (!type.equals("APP")) {
			project.getFolder("ExpInc").create(true, true, null);
		}
		if (type.equals("LIB")) {
			content.addExportedHeader("ExpInc");
		} else if (type.equals("DLL")) {
			project.getFile("ExpInc/MyDllExport.h").create(TeliumManageFileContent.getTemplateFileInputStream("MyDllExport.inc"), true, null);
		}
		// Every default configuration uses the SDK for both defines and includes. Only APP and DLL
		// configurations also link the SDK's libraries.
		ITeliumConfigDescriptor[] configs = TeliumConfigFactory.getDefaultGNUConfigs(telDescr, type);
		for (ITeliumConfigDescriptor config : configs) {
			TeliumPackage sdkPackage = new TeliumPackage(sdkDesc.getName(), sdkDesc.getVersion());
			// the SDK's standard libraries of the configuration's toolchain, as the wizard adds them to an APP or a DLL
			if (!type.equals("LIB")) {
				// The library list is narrowed to the configuration's own toolchain and the
				// "standard" category. Each library is tagged with the SDK name and version so the
				// configuration records which package it comes from.
				config.setPackageLibraries(Arrays.stream(sdkDesc.getLibraryListForToolchainAndCategories(config.getToolChain(), false, new String[] { "standard" }))
						.map(library -> new TeliumPackageLibItem(library, sdkDesc.getName(), sdkDesc.getVersion())).toArray(TeliumPackageLibItem[]::new));
			}
			config.setDefinePackages(new TeliumPackage[] { sdkPackage });
			config.setIncPackages(new TeliumPackage[] { sdkPackage });
		}
		// The configurations are stored before the user defines are computed, because
		// getDefaultUserDefines is given the content along with each configuration. Builds name
		// the configuration explicitly, so activeConfig only matters to code that reads it.
		content.setConfigs(configs);
		content.setAttribute("activeConfig", configs[0].getName());
		for (ITeliumConfigDescriptor config : content.getConfigDescriptors()) {
			config.setUserDefines(TeliumProjectUtils.getDefaultUserDefines(content, config));
		}
		// Writes the descriptor to the project's .teliumProject file, which
		// savedTwiceGivesSameBytes reads back byte for byte.
		telDescr.saveToDisk();
		return project;
	}

	private static void build(IProject project, int kind) throws Exception {
		build(project, kind, new HashMap<String, String>());
	}

	/**
	 * The caller's map is filled in place with the configuration name and consoleCDT=false. Any
	 * "file" entry it already holds is passed on to the builder unchanged.
	 */
	private static void build(IProject project, int kind, Map<String, String> args) throws Exception {
		args.put("configName", CONFIG);
		args.put("consoleCDT", "false");
		project.build(kind, TeliumMakeBuilder.BUILDER_ID, args, new NullProgressMonitor());
	}

	/** The messages of the problem markers of the project, one a line. */
	private static String problems(IProject project) {
		// Matches subtypes of the problem marker at every depth. A CoreException is appended as
		// text rather than thrown, so the method can serve as an assertion message supplier
		// without raising an error of its own.
		StringBuilder text = new StringBuilder();
		try {
			for (IMarker problem : project.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE)) {
				text.append(problem.getAttribute(IMarker.MESSAGE, "")).append('\n');
			}
		} catch (CoreException e) {
			text.append(e);
		}
		return text.toString();
	}

	private static File bin(IProject project, String name) {
		// Resolves the file-system path Bin/GNU_ARM_DEBUG/<name> under the project location.
		return project.getLocation().append("Bin").append(CONFIG).append(name).toFile();
	}

	/** A full build runs the pre-build command, compiles, links, signs (Telium 2), sums up the sizes and runs the post-build command. */
	@Test
	public void fullBuildSignsApplication() throws Exception {
		IProject project = createProject("teliumApp", "APP");
		ITeliumProjectDescriptor telDescr = TeliumCorePlugin.getTeliumProject(project).getDescriptor();
		TeliumConfigDescriptor config = (TeliumConfigDescriptor) telDescr.getProjectContent().getConfig(CONFIG);
		// With binaryName set to APPTEST, the variable expands to pre_APPTEST. The post-build
		// command below becomes post_GNU_ARM_DEBUG, and both files are checked after the build.
		config.setPrebuildCommand("touch pre_${appli_binary_name}", "");
		config.setPostbuildCommand("touch post_${appli_current_config_name}", "");
		telDescr.saveToDisk();
		build(project, IncrementalProjectBuilder.FULL_BUILD);

		// the only marker left is the size summary
		String problems = problems(project);
		// The pattern allows exactly one marker line ending in a newline. The two base addresses
		// are fixed, and the sizes may be any run of digits.
		assertTrue(problems.matches("Telium 2 binary file information: CODE \\(base address=0x0, size=\\d+ bytes\\); DATA \\(base address=0x200000, size=\\d+ bytes\\)\\.\n"), problems);
		assertTrue(project.getLocation().append("Obj").append(CONFIG).append("Main.o").toFile().isFile());
		byte[] binary = Files.readAllBytes(bin(project, "APPTEST.BIN").toPath());
		assertTrue(binary.length > 0);
		// ISO-8859-1 maps each byte to exactly one char, so any binary content decodes without
		// error. The signed file must start with the whole BIN file and also contain the signing
		// mark.
		String signed = new String(Files.readAllBytes(bin(project, "APPTEST.AGN").toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(signed.startsWith(new String(binary, StandardCharsets.ISO_8859_1)) && signed.contains("SIGNED:"));
		// The signing step leaves a parameter file in the object folder, and this test expects it
		// to record Code=0.
		String prm = Files.readString(project.getLocation().append("Obj").append(CONFIG).append("sat.prm").toFile().toPath());
		assertTrue(prm.contains("Code=0"), prm);
		assertTrue(project.getLocation().append("pre_APPTEST").toFile().isFile() && project.getLocation().append("post_" + CONFIG).toFile().isFile());

		// A clean build must delete the binary that the full build produced.
		build(project, IncrementalProjectBuilder.CLEAN_BUILD);
		assertEquals(false, bin(project, "APPTEST.BIN").exists());
	}

	/**
	 * An application as the GOAL wizards make it: its source calls the C library's time functions (whose system calls the
	 * SDK's standard libraries provide) and its default data file Bin/Resources.tar, the archive of a project folder, is
	 * signed into Bin/<cfg>/<alias>.
	 */
	@Test
	public void goalApplicationLinksAndSignsItsDataFile() throws Exception {
		// The added source calls time, localtime and strftime. Linking succeeds only if the SDK
		// standard libraries that createProject added to each configuration provide the system
		// calls behind them.
		IProject project = createProject("teliumGoalApp", "APP");
		ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(project);
		ITeliumProjectContentDescriptor content = telProj.getDescriptor().getProjectContent();
		project.getFile("Src/Clock.c").create(new ByteArrayInputStream(("#include <time.h>\n"
				+ "void Clock(char *text) { time_t now = time(0); strftime(text, 6, \"%H:%M\", localtime(&now)); }\n").getBytes(StandardCharsets.US_ASCII)), true, null);
		content.getVirtualFolder("Source Files").addFile("Src/Clock.c", false);
		project.getFolder("Resources").create(true, true, null);
		project.getFile("Resources/screen.txt").create(new ByteArrayInputStream("screen".getBytes(StandardCharsets.US_ASCII)), true, null);
		// Declares Bin/Resources.tar as the archive of the project's Resources folder, so the
		// build produces the tar before the data file is signed.
		content.addArchiveFilesVirtualFolder().addFile("Bin/Resources.tar", "Resources", project.getName());
		for (ITeliumConfigDescriptor config : content.getConfigDescriptors()) {
			// Every configuration gets the archive's absolute file-system location as its default
			// data file.
			TeliumDataFileUtils.addDefaultDataFileForConfig(project.getFile("Bin/Resources.tar").getLocation().toString(), telProj, config);
		}
		// With the naming convention on, the signed data file name is derived from the application
		// type set in createProject. For 0x6e the test expects DATA006E.PGN under
		// Bin/<cfg>/Resources.
		content.setAttributeBoolean("useDataFileNamingConvention", true);
		content.setAttribute("dataBinaryFileBaseName", TeliumDataFileUtils.getRootNameWithNamingConvention(content.getApplicationType()));
		telProj.getDescriptor().saveToDisk();
		build(project, IncrementalProjectBuilder.FULL_BUILD);

		assertTrue(bin(project, "APPTEST.AGN").isFile(), () -> problems(project));
		// The signed data is read as ISO-8859-1 because strict UTF-8 decoding would throw on
		// arbitrary bytes. The tar member name screen.txt appears as plain text in the archive
		// header.
		String signedData = Files.readString(bin(project, "Resources/DATA006E.PGN").toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(signedData.contains("screen.txt") && signedData.contains("SIGNED:"), signedData);
	}

	/** A descriptor and the installed packages preference, saved again as read back, keep the same bytes. */
	@Test
	public void savedTwiceGivesSameBytes() throws Exception {
		IProject project = createProject("teliumSavedTwice", "APP");
		ITeliumProjectDescriptor telDescr = TeliumCorePlugin.getTeliumProject(project).getDescriptor();
		// The bytes are captured exactly as createProject saved them. Parsing and saving again
		// must reproduce them, which proves the write does not depend on in-memory state that
		// parsing loses.
		byte[] saved = Files.readAllBytes(project.getLocation().append(".teliumProject").toFile().toPath());
		telDescr.parseFile();
		telDescr.saveToDisk();
		assertEquals(new String(saved, StandardCharsets.UTF_8), Files.readString(project.getLocation().append(".teliumProject").toFile().toPath()));

		TeliumPackageContentDescriptorManager packages = TeliumPackageContentDescriptorManager.getInstance();
		// The first applyChanges writes the installed packages preference. The second must leave
		// the same string, so repeated saves neither reorder nor duplicate entries.
		packages.applyChanges();
		String installed = Platform.getPreferencesService().getString(TeliumCorePlugin.PLUGIN_ID, "installedPackages", "", null);
		packages.applyChanges();
		assertEquals(installed, Platform.getPreferencesService().getString(TeliumCorePlugin.PLUGIN_ID, "installedPackages", "", null));
	}

	/** A DLL project builds its binary in Bin/<cfg>, signed by the SAT stand-in, and links with no warning. */
	@Test
	public void dllBuildSignsBinary() throws Exception {
		IProject project = createProject("teliumDll", "DLL");
		build(project, IncrementalProjectBuilder.FULL_BUILD);

		assertTrue(bin(project, "APPTEST.BIN").isFile(), () -> problems(project));
		// A linker message about the entry symbol would show up as a problem marker. No marker may
		// mention it.
		assertTrue(!problems(project).contains("entry symbol"), () -> problems(project));
		// A DLL's signed output carries the .LGN extension, whereas an APP's carries .AGN.
		String signed = new String(Files.readAllBytes(bin(project, "APPTEST.LGN").toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(signed.contains("SIGNED:"), signed);
	}

	/** The build of one source file (builder argument 'file') compiles that file alone; the next build of the project builds it all. */
	@Test
	public void singleFileBuildCompilesThatFile() throws Exception {
		IProject project = createProject("teliumAppFile", "APP");
		Map<String, String> args = new HashMap<String, String>();
		// The builder receives the workspace-relative full path of the file,
		// /teliumAppFile/Src/Main.c, not its location on disk.
		args.put("file", project.getFile("Src/Main.c").getFullPath().toString());
		build(project, IncrementalProjectBuilder.INCREMENTAL_BUILD, args);

		IPath objects = project.getLocation().append("Obj").append(CONFIG);
		assertTrue(objects.append("Main.o").toFile().isFile());
		// The missing Entry.o and the missing binary show that only the named file was compiled
		// and that nothing was linked.
		assertEquals(false, objects.append("Entry.o").toFile().exists());
		assertEquals(false, bin(project, "APPTEST.BIN").exists());

		build(project, IncrementalProjectBuilder.FULL_BUILD);
		assertTrue(objects.append("Entry.o").toFile().isFile() && bin(project, "APPTEST.AGN").isFile(), () -> problems(project));
	}

	/** A signature provider named in the preferences that is not installed stops the signature with an error on the console. */
	@Test
	public void unknownSignatureProviderIsReported() throws Exception {
		IProject project = createProject("teliumAppProvider", "APP");
		// The name given for the Telium 2 signature provider matches no registered provider.
		InstanceScope.INSTANCE.getNode(TeliumCorePlugin.PLUGIN_ID).put("signatureProviderTelium_2", "JSAT");
		// The builder reports the unknown provider on System.err, so the stream is captured. The
		// finally block restores it and removes the preference, so later tests sign with the
		// default provider even if the build throws.
		PrintStream err = System.err;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setErr(new PrintStream(console, true));
		try {
			build(project, IncrementalProjectBuilder.FULL_BUILD);
		} finally {
			System.setErr(err);
			InstanceScope.INSTANCE.getNode(TeliumCorePlugin.PLUGIN_ID).remove("signatureProviderTelium_2");
		}
		assertTrue(console.toString().contains("Signature provider with name 'JSAT' doesn't exist."), console.toString());
		// Compiling and linking still run, and only the signing step is skipped, so the BIN exists
		// but the AGN does not.
		assertTrue(bin(project, "APPTEST.BIN").isFile());
		assertEquals(false, bin(project, "APPTEST.AGN").exists());
	}

	/** A compile error ends the build with an error marker on the source file, and nothing is signed. */
	@Test
	public void compileErrorGivesMarker() throws Exception {
		IProject project = createProject("teliumAppError", "APP");
		// The file is replaced with one that uses an undeclared identifier, so compiling it must
		// fail. The arguments force the write and keep no local history.
		project.getFile("Src/Main.c").setContents(new ByteArrayInputStream("int main(void) { return undefined_name; }\n".getBytes(StandardCharsets.US_ASCII)), true, false, null);
		build(project, IncrementalProjectBuilder.FULL_BUILD);

		// DEPTH_ZERO looks only at markers on Main.c itself, so a marker elsewhere in the project
		// would not satisfy the check.
		IMarker[] problems = project.getFile("Src/Main.c").findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
		assertTrue(problems.length > 0);
		assertEquals(false, bin(project, "APPTEST.AGN").exists());
	}

	/** A LIB project is exported as <name>.zip holding the library of each chosen configuration and the .explib descriptor. */
	@Test
	public void libraryExportWritesZip() throws Exception {
		IProject project = createProject("teliumLib", "LIB");
		// A new temporary directory each run keeps the zip from an earlier run from being read.
		File exportDir = Files.createTempDirectory("teliumExport").toFile();
		ITeliumProject telProj = TeliumCorePlugin.getDefault().getTeliumModel().getTeliumProject(project);
		// Only the test configuration is exported. A null status means the export reported no
		// problem, which is what the next assertion requires.
		MultiStatus status = new TeliumProjectExport(telProj, new String[] { CONFIG }, false).export(exportDir.getPath(), new NullProgressMonitor(), "false");
		assertNull(status, () -> problems(project));

		List<String> entries = new ArrayList<String>();
		try (ZipFile zip = new ZipFile(new File(exportDir, "teliumLib.zip"))) {
			// Backslashes are turned into slashes so that entries written with Windows separators
			// match the expected names too.
			zip.stream().forEach(entry -> entries.add(entry.getName().replace('\\', '/')));
		}
		// The zip holds a folder named after the project, containing the .explib descriptor and
		// one folder per configuration with <binaryName>.lib.
		assertTrue(entries.contains("teliumLib/.explib") && entries.contains("teliumLib/" + CONFIG + "/APPTEST.lib"), entries.toString());
	}
}
