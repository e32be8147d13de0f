/*
 * Drives the U32 builder through IProject.build with the argument map that arguments() starts, as
 * the build Ant task does. Each build comes after generateBuildFiles() has written the makefiles
 * and waited for the jobs they trigger. Projects come from U32TestProject.create and are changed
 * inside workspace operations that hold the project as rule. Results are checked on disk:
 * program() verifies and strips the header of a program file, symbols() uses the toolchain's nm to
 * list which of given functions a module defines, and problems() collects the markers a build
 * left. run() starts every external tool and insists on exit code 0.
 */
package com.alnolix.ingedev.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.ExportedFunction;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.bin.GenericBinPlugin;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.internal.core.cparser.CParser;
import com.alnolix.ingedev.internal.core.filegenerator.FileGenerator;
import com.alnolix.ingedev.internal.core.project.descriptor.ProjectsLinks;
import com.alnolix.ingedev.internal.core.resources.descriptor.U32ResourcesDescriptor;
import com.alnolix.millennium.tlv.TlvManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.Test;

/**
 * The U32 builder run as the build Ant task runs it, on the host stand-in toolchain (GNU make, the ARM cross gcc
 * behind the arm-elf-* and ARM SDT wrappers, the host gcc, the resource compiler, packager and download package
 * stand-ins): build with a resource sub-project and the download package, export of a library sub-project, a
 * compile error turned into a marker, clean; modules and a library in every configuration; a C++ project.
 */
public class U32BuilderHeadlessTest {

	/**
	 * Id of the builder that every build call here names explicitly.
	 */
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
			// addSubProject registers the folder as a sub-project of type library, and the source
			// file is then added to its sources by a project-relative path.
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
			// createDefaultFile writes the default resource XML at the file's location on disk,
			// which is why its parent folders are made just before.
			new U32ResourcesDescriptor(xml.getLocation().toFile(), xml).createDefaultFile();
			// the configuration the builder's clean takes
			u32Project.getDescriptor().getProjectContent().setAttribute("activeConfig", "GNU_ARM");
			// Saved once, after every change to the descriptor, inside the same operation.
			u32Project.getDescriptor().saveToDisk();
		}, project, 0, null);
		generateBuildFiles(project);
		IProjectContentDescriptor content = u32Project.getDescriptor().getProjectContent();
		// Each output is looked up by the name the descriptor gives it for GNU_ARM, so the test
		// does not depend on how those names are formed.
		File binary = project.getLocation().append("Bin/GNU_ARM/" + content.getModuleBinaryName("GNU_ARM", "MainModule"))
				.toFile();
		File resources = project.getLocation().append("Bin/GNU_ARM/" + content.getModuleBinaryName("GNU_ARM", "Texts"))
				.toFile();
		File dwlPackage = project.getLocation().append("Bin/GNU_ARM/" + content.getDownloadablePackageName("GNU_ARM"))
				.toFile();

		build(project, IncrementalProjectBuilder.FULL_BUILD);
		// The marker list is the failure message, so a failed build shows what it reported.
		assertEquals(0, problems(project).length, Arrays.toString(problems(project)));
		// the program files: the packager's header, then the linked module or the compiled resources
		File symbols = project.getLocation().append(content.getAvailableSymbolFiles("GNU_ARM")[0]).toFile();
		// program() checks the header's hash and returns what follows it, and the main module's
		// program must end with the bytes of its symbol file.
		assertTrue(endsWith(program(binary), Files.readAllBytes(symbols.toPath())), binary.getPath());
		assertTrue(new String(program(resources)).contains("U32RES 1 terminal"), resources.getPath());
		// Called only for the hash check inside program(); its result is not used.
		program(project.getLocation().append("Bin/GNU_ARM/" + content.getConfigFileName("GNU_ARM")).toFile());
		assertTrue(dwlPackage.isFile(), dwlPackage.getPath());
		// the main module's symbol file, which the debug launches load
		assertEquals(1, content.getAvailableSymbolFiles("GNU_ARM").length);
		// The Obj folder must be marked derived after the build.
		assertTrue(project.getFolder("Obj").isDerived());

		File exportDir = Files.createTempDirectory("u32Export").toFile();
		Map<String, String> args = arguments();
		// Export runs as command 1, with the sub-projects to export, the archive format, the
		// target folder and whether to strip symbols.
		args.put("command", "1");
		args.put("subprojects", "MyLib");
		args.put("exportFormat", "new");
		args.put("exportPath", exportDir.getPath());
		args.put("stripSymbols", "true");
		project.build(IncrementalProjectBuilder.FULL_BUILD, BUILDER, args, null);
		// The archive is named after the sub-project and its version, here MyLib and 1.0, and the
		// folder listing is the failure message.
		assertTrue(new File(exportDir, "MyLib_1.0.7z").isFile(), Arrays.toString(exportDir.list()));

		IFile main = project.getFile("MainModule/Src/AppMain.c");
		main.setContents(new ByteArrayInputStream("int ApplicationMain(void)\n{\n\treturn undeclared;\n}\n".getBytes()),
				true, false, null);
		// The package's time is taken before the failing build, to show later that the package is
		// not written again.
		long packaged = dwlPackage.lastModified();
		// An incremental build after the edit must turn the compile error into a problem marker on
		// AppMain.c itself, with that line number and error severity.
		build(project, IncrementalProjectBuilder.INCREMENTAL_BUILD);
		IMarker[] problems = main.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
		assertTrue(Arrays.stream(problems).anyMatch(marker -> marker.getAttribute(IMarker.LINE_NUMBER, -1) == 3
				&& marker.getAttribute(IMarker.SEVERITY, -1) == IMarker.SEVERITY_ERROR), Arrays.toString(problems));
		// no package made again from the binary of the earlier build
		assertEquals(packaged, dwlPackage.lastModified());

		build(project, IncrementalProjectBuilder.CLEAN_BUILD);
		assertFalse(binary.exists());
		// The folder must still exist and be empty, since File.list gives null for a missing
		// folder, which would not equal the empty array.
		assertArrayEquals(new String[0], binary.getParentFile().list());
	}

	/**
	 * A build whose pre-build check fails (a data root folder that is missing), run as the Ant task runs it with
	 * its output on the standard output: the problem is marked and the standard output stays open for the rest of
	 * the run.
	 */
	@Test
	public void failedCheckLeavesStandardOutputOpen() throws Exception {
		IProject project = U32TestProject.create("u32NoData");
		ResourcesPlugin.getWorkspace().run(monitor -> {
			// NoData is never created, so the pre-build check finds the data root missing.
			CorePlugin.getU32Project(project).getDescriptor().getProjectContent().setDataRootDir("NoData");
			CorePlugin.getU32Project(project).getDescriptor().saveToDisk();
		}, project, 0, null);
		generateBuildFiles(project);

		// The real standard output is kept so that finally restores it whatever the build does.
		PrintStream out = System.out;
		// The build's console output lands in this byte buffer while the build runs.
		PrintStream standardOutput = new PrintStream(new ByteArrayOutputStream());
		System.setOut(standardOutput);
		try {
			build(project, IncrementalProjectBuilder.FULL_BUILD);
		} finally {
			System.setOut(out);
		}
		assertTrue(Arrays.stream(problems(project)).anyMatch(marker -> marker.getAttribute(IMarker.MESSAGE, "")
				.contains("'NoData' was not found")), Arrays.toString(problems(project)));
		standardOutput.println("next");
		// PrintStream.close drops the stream's target, so a later println fails and checkError
		// turns true. A byte buffer's own close changes nothing, so only the PrintStream can
		// reveal whether the build closed it.
		assertFalse(standardOutput.checkError(), "the build closed the standard output");
	}

	/**
	 * A project of the main module, a standard and a common module that export a function each, and a library and
	 * an empty one the main module links, made as the new sub-project wizard and the sub-project property pages
	 * make them, rebuilt in each configuration a new project has: every module links its user's functions, the
	 * standard module the call through the main module's jump table (MainModuleLib.c); once the library's source is
	 * edited, a build links the main module again.
	 */
	@Test
	public void modulesAndLibraryBuildInEveryConfiguration() throws Exception {
		IProject project = U32TestProject.create("u32Modules");
		IU32Project u32Project = CorePlugin.getU32Project(project);
		IProjectContentDescriptor content = u32Project.getDescriptor().getProjectContent();
		ResourcesPlugin.getWorkspace().run(monitor -> {
			// Payment is a standard module, Common1 a common module and Utils a library, and each
			// gets one source defining one function.
			subProject(u32Project, "Payment", "standardModule", "int PaymentAmount(int cents)\n{\n\treturn 2 * cents;\n}\n");
			subProject(u32Project, "Common1", "commonModule", "int CommonRate(void)\n{\n\treturn 7;\n}\n");
			// Common1 gets number 0 and the type applicationProvider, set as the sub-project
			// property pages set them.
			content.getSubProject("Common1").setAttribute("commonModuleNb", "0");
			content.getSubProject("Common1").setAttribute("commonModuleType", "applicationProvider");
			subProject(u32Project, "Utils", "library", "int UtilsTwice(int a)\n{\n\treturn 2 * a;\n}\n");
			// a library as the new sub-project wizard makes it, with no source yet
			project.getFolder("Empty").create(true, true, null);
			// Empty gets neither a Src folder nor a source, so the build must cope with a linked
			// library that has nothing to compile.
			u32Project.addSubProject(project.getFolder("Empty"), "library");
			// Each module exports one function: Payment and Common1 for the main module to call,
			// and MainModule its MainTotal for the standard module.
			export(project, "Payment", "int PaymentAmount(int cents);");
			export(project, "Common1", "int CommonRate(void);");
			export(project, "MainModule", "int MainTotal(int a);");
			// Every configuration of the project is mapped to the library configuration of the
			// same name.
			MappedConfig[] mapped = Arrays.stream(content.getAllConfig()).map(config -> new MappedConfig(config, config))
					.toArray(MappedConfig[]::new);
			content.getSubProject("MainModule").setLinkedLibraries(new LinkedAddedItem[] { new LinkedAddedItem(project,
					content.getSubProject("Utils"), "Utils", LinkedAddedItem.TYPE_LIBRARY, mapped, true, true), new LinkedAddedItem(
					project, content.getSubProject("Empty"), "Empty", LinkedAddedItem.TYPE_LIBRARY, mapped, true, true) });
			// ApplicationMain chains a call into each other sub-project: CommonRate in Common1,
			// PaymentAmount in Payment, and UtilsTwice in the library. UtilsTwice is declared by
			// hand because Utils exports no header.
			project.getFile("MainModule/Src/AppMain.c").setContents(new ByteArrayInputStream(("#include \"PaymentExports.h\"\n"
					+ "#include \"Common1Exports.h\"\nint UtilsTwice(int a);\n\nint ApplicationMain(int argc, char *argv[])\n"
					+ "{\n\treturn UtilsTwice(PaymentAmount(CommonRate()));\n}\n\nint MainTotal(int a)\n{\n\treturn a;\n}\n")
					.getBytes()), true, false, null);
			u32Project.getDescriptor().saveToDisk();
		}, project, 0, null);
		generateBuildFiles(project);

		for (String config : content.getAllConfig()) {
			// the configuration made active, then U32 > Rebuild
			content.setAttribute("activeConfig", config);
			u32Project.getDescriptor().saveToDisk();
			// Saving the active configuration schedules build file jobs, which must end before the
			// rebuild starts.
			U32TestProject.joinBuildFileJobs();
			Map<String, String> args = arguments();
			args.put("command", "0");
			args.put("configName", config);
			// A full build that names the configuration, the same one just made active.
			project.build(IncrementalProjectBuilder.FULL_BUILD, BUILDER, args, null);
			assertEquals(0, problems(project).length, config + Arrays.toString(problems(project)));
			// The main module must define every function it calls into, listed in the order passed
			// to symbols().
			assertEquals(List.of("ApplicationMain", "CommonRate", "PaymentAmount", "UtilsTwice"),
					symbols(project, config, "MainModule", "ApplicationMain", "CommonRate", "PaymentAmount", "UtilsTwice"));
			// Payment must define MainTotal, reached through the main module's jump table, as well
			// as its own PaymentAmount.
			assertEquals(List.of("MainTotal", "PaymentAmount"), symbols(project, config, "Payment", "MainTotal",
					"PaymentAmount"));
			assertEquals(List.of("CommonRate"), symbols(project, config, "Common1", "CommonRate"));

			// the library's source edited, then built: the main module linking it is linked again
			project.getFile("Utils/Src/Utils.c").setContents(new ByteArrayInputStream(("int Changed" + config
					+ "(int a)\n{\n\treturn a;\n}\nint UtilsTwice(int a)\n{\n\treturn Changed" + config + "(2 * a);\n}\n")
					.getBytes()), true, false, null);
			// The new function's name carries the configuration, for example ChangedGNU_ARM, so no
			// main module linked in an earlier pass can already hold it. Finding it proves that
			// the incremental build linked MainModule again.
			project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, BUILDER, args, null);
			assertEquals(List.of("Changed" + config), symbols(project, config, "MainModule", "Changed" + config));
		}
	}

	/**
	 * A project using another project's common module, added as the Common Modules property page adds it, builds
	 * the module in its project and calls it in each configuration a new project has.
	 */
	@Test
	public void commonModuleOfAnotherProjectBuildsInEveryConfiguration() throws Exception {
		// The provider project owns the common module, and the user project only refers to it.
		IProject provider = U32TestProject.create("u32ComProvider");
		IProject project = U32TestProject.create("u32ComUser");
		ResourcesPlugin.getWorkspace().run(monitor -> {
			IU32Project u32Provider = CorePlugin.getU32Project(provider);
			subProject(u32Provider, "Rates", "commonModule", "int RatesDaily(void)\n{\n\treturn 5;\n}\n");
			ISubProjectDescriptor rates = u32Provider.getDescriptor().getProjectContent().getSubProject("Rates");
			rates.setAttribute("commonModuleNb", "0");
			rates.setAttribute("commonModuleType", "applicationProvider");
			export(provider, "Rates", "int RatesDaily(void);");
			u32Provider.getDescriptor().saveToDisk();
		}, provider, 0, null);
		ResourcesPlugin.getWorkspace().run(monitor -> {
			// the descriptor as the page reads it when it saves (a descriptor parsed again since is another object)
			IProjectContentDescriptor content = CorePlugin.getU32Project(project).getDescriptor().getProjectContent();
			ISubProjectDescriptor rates = CorePlugin.getU32Project(provider).getDescriptor().getProjectContent()
					.getSubProject("Rates");
			MappedConfig[] mapped = Arrays.stream(content.getAllConfig()).map(config -> new MappedConfig(config, config))
					.toArray(MappedConfig[]::new);
			// The added item points at the provider project and its Rates descriptor, is typed as
			// a common module, and maps every configuration to the one of the same name.
			LinkedAddedItem added = new LinkedAddedItem(provider, rates, "Rates", LinkedAddedItem.TYPE_COMMON_MODULE, mapped,
					true, true);
			// The module's default files are added to the user project, and its include folder to
			// every configuration's user includes, so that AppMain.c can include RatesExports.h.
			content.addDefaultFiles("Rates", provider.getName(), added.getProjectDescriptor(), true);
			for (IConfigDescriptor config : content.getConfigDescriptors()) {
				config.addUserInc(added.getIncDir(project.getName()));
			}
			content.setAddedCommonModules(new LinkedAddedItem[] { added });
			project.getFile("MainModule/Src/AppMain.c").setContents(new ByteArrayInputStream(("#include \"RatesExports.h\"\n\n"
					+ "int ApplicationMain(int argc, char *argv[])\n{\n\treturn RatesDaily();\n}\n").getBytes()), true, false,
					null);
			CorePlugin.getU32Project(project).getDescriptor().saveToDisk();
			// the page then links the projects it depends on (the model's list of them, which the makefiles include)
			ProjectsLinks.createLinks(CorePlugin.getU32Project(project));
		}, project, 0, null);
		// Build files are generated for both projects, the provider's first, though only the user
		// project is built below.
		generateBuildFiles(provider);
		generateBuildFiles(project);

		for (String config : CorePlugin.getU32Project(project).getDescriptor().getProjectContent().getAllConfig()) {
			Map<String, String> args = arguments();
			args.put("command", "0");
			args.put("configName", config);
			project.build(IncrementalProjectBuilder.FULL_BUILD, BUILDER, args, null);
			assertEquals(0, problems(project).length, config + Arrays.toString(problems(project)));
			assertEquals(List.of("RatesDaily"), symbols(project, config, "MainModule", "RatesDaily"));
			// The provider's Rates module must define RatesDaily in that configuration although
			// only the user project was built, so that build must also have built the provider's
			// module.
			assertEquals(List.of("RatesDaily"), symbols(provider, config, "Rates", "RatesDaily"));
		}
	}

	/** A C++ project (AppMain.cpp from the same template) links with ApplicationMain as its entry point. */
	@Test
	public void cppProjectLinksWithItsEntryPoint() throws Exception {
		IProject project = U32TestProject.create("u32Cpp", true);
		generateBuildFiles(project);

		build(project, IncrementalProjectBuilder.FULL_BUILD);
		assertEquals(0, problems(project).length, Arrays.toString(problems(project)));
		String symbolFile = project.getLocation().append(CorePlugin.getU32Project(project).getDescriptor()
				.getProjectContent().getAvailableSymbolFiles("GNU_ARM")[0]).toOSString();
		// readelf -h prints the ELF header, and the dotall pattern keeps only the hex digits after
		// Entry point address: 0x. If the pattern finds nothing, the whole output is left and
		// parseLong throws, failing the test.
		String entry = run(BinPlugin.getGnuArmToolsPath() + "/arm-elf-readelf", "-h", symbolFile).replaceAll(
				"(?s).*Entry point address: *0x([0-9a-f]+).*", "$1");
		// nm prints ApplicationMain as address T ApplicationMain, and that address with its lowest
		// bit set must equal the entry, for example 8000 giving 8001.
		String main = run(BinPlugin.getGnuArmToolsPath() + "/arm-elf-nm", symbolFile).replaceAll(
				"(?s).*\\b([0-9a-f]+) T ApplicationMain\\b.*", "$1");
		// the entry of a Thumb function is its address with the lowest bit set
		assertEquals(Long.parseLong(main, 16) | 1, Long.parseLong(entry, 16));
	}

	/** A sub-project as the new sub-project wizard makes it, with one source file of the user. */
	private static void subProject(IU32Project u32Project, String name, String type, String source) throws CoreException {
		IFolder folder = u32Project.getProject().getFolder(name);
		folder.create(true, true, null);
		u32Project.addSubProject(folder, type);
		folder.getFolder("Src").create(true, true, null);
		folder.getFolder("Inc").create(true, true, null);
		folder.getFile("Src/" + name + ".c").create(new ByteArrayInputStream(source.getBytes()), true, null);
		// The source is listed by its project-relative path, for example Payment/Src/Payment.c.
		u32Project.getDescriptor().getProjectContent().getSubProject(name).getSources()
				.addFile(name + "/Src/" + name + ".c", false, u32Project.getName());
	}

	/** The function exported as the exported function dialog parses its prototype and the page saves it. */
	private static void export(IProject project, String subProject, String prototype) throws CoreException {
		// CParser reads the prototype after an include of the sub-project's UserExports header,
		// for example PaymentUserExports.h for Payment.
		ExportedFunction function = new CParser(project, ("#include \"" + subProject + "UserExports.h\"\n" + prototype
				+ "\n").toCharArray()).getExportedFunction();
		function.setLanguage(CParser.LANGUAGE_STRING);
		function.setIndex(0);
		// The one parsed function, at index 0, makes up the whole array of exported functions
		// given to the sub-project.
		CorePlugin.getU32Project(project).getDescriptor().getProjectContent().getSubProject(subProject)
				.setExportedFunctions(new ExportedFunction[] { function });
	}

	/** Which of the functions the module of the configuration defines, as nm of its toolchain lists them. */
	private static List<String> symbols(IProject project, String config, String module, String... functions)
			throws Exception {
		IProjectContentDescriptor content = CorePlugin.getU32Project(project).getDescriptor().getProjectContent();
		String symbolFile = project.getLocation().append(content.getSymbolFileRelativePath(
				content.getSubProject(module), content.getConfig(config))).toOSString();
		// The SIMULATION configuration is listed with the nm from the MinGW path, and every other
		// configuration with arm-elf-nm.
		String nm = config.equals("SIMULATION") ? GenericBinPlugin.getGenericBinPathProvider().getMingwDllPath() + "/nm"
				: BinPlugin.getGnuArmToolsPath() + "/arm-elf-nm";
		// Only lines of the form address T name or address t name count as defined code. Undefined
		// symbols are printed with blanks instead of an address, so they fail the leading \S+.
		List<String> defined = Arrays.stream(run(nm, symbolFile).split("\n"))
				.filter(line -> line.matches("\\S+ [Tt] .*")).map(line -> line.substring(line.lastIndexOf(' ') + 1))
				.collect(Collectors.toList());
		// The result keeps the order of the requested functions, so callers compare against lists
		// in that order. For example, MainTotal and PaymentAmount both defined give exactly those
		// two, and a missing one drops out.
		return Arrays.stream(functions).filter(defined::contains).collect(Collectors.toList());
	}

	private static String run(String... command) throws Exception {
		// Standard error is merged into the output, so one read drains both and the process cannot
		// stall on a full error pipe.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		// The exit code is checked only after the output has been read to the end, and the output
		// is the failure message.
		assertEquals(0, process.waitFor(), output);
		return output;
	}

	/**
	 * The program of a program file: what follows its header, whose hash record holds the SHA-1 of it, as the
	 * program file reader of the download and the remote debug reads it.
	 */
	private static byte[] program(File file) throws Exception {
		byte[] bytes = Files.readAllBytes(file.toPath());
		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		// Reading the header advances the stream, so readAllBytes below gets only the program.
		byte[] hash = TlvManager.readTlvProgramFileHeader(in).getTlvHash().getValue();
		byte[] program = in.readAllBytes();
		// The header's hash record must equal the SHA-1 of those program bytes.
		assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(program), hash, file.getPath());
		return program;
	}

	private static boolean endsWith(byte[] bytes, byte[] end) {
		// The length check comes first because a longer end would give a negative start index, and
		// Arrays.equals would throw. For example, 10 bytes and a 4-byte end compare bytes 6 to 9
		// with end bytes 0 to 3.
		return bytes.length >= end.length
				&& Arrays.equals(bytes, bytes.length - end.length, bytes.length, end, 0, end.length);
	}

	/** The build files first, as the project's Ant build file has them generated before the build. */
	private static void generateBuildFiles(IProject project) throws Exception {
		// The generator runs in a workspace operation that holds the project as rule.
		ResourcesPlugin.getWorkspace().run(monitor -> new FileGenerator(project).startProcess(monitor), project, 0,
				null);
		// the workspace sends its pending build events (the U32 model writes the project's vars file then)
		Job.getJobManager().wakeUp(ResourcesPlugin.FAMILY_AUTO_BUILD);
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
		// and the build files job the descriptor's save scheduled, which would otherwise run beside the build
		U32TestProject.joinBuildFileJobs();
	}

	private static void build(IProject project, int kind) throws Exception {
		Map<String, String> args = arguments();
		// Every build here passes command 0, while the export in buildMarkErrorAndClean passes 1.
		args.put("command", "0");
		project.build(kind, BUILDER, args, null);
	}

	private static Map<String, String> arguments() {
		// A mutable map, because callers add command and may replace the default configuration,
		// GNU_ARM.
		Map<String, String> args = new HashMap<String, String>();
		args.put("consoleCDT", "false");
		args.put("configName", "GNU_ARM");
		return args;
	}

	private static IMarker[] problems(IProject project) throws Exception {
		// The true flag includes subtypes of PROBLEM markers, and DEPTH_INFINITE takes the markers
		// of every resource in the project.
		return project.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
	}
}
