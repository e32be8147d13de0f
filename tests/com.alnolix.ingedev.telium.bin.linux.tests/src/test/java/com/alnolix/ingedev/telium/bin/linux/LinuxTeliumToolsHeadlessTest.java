/*
 * Checks the Linux tool fragments. Every folder reported for four toolchain ids and by the
 * simulation path provider must exist, and arm-elf-gdb.exe must be executable. The bundled make
 * with the gnuArm4 compiler must build an ARM ELF file from a two-rule makefile. SAT.exe must sign
 * the binary named in its parameter file and append its result code to that file. Each tool runs
 * as a separate process and is judged by its exit code and the files it writes.
 */
package com.alnolix.ingedev.telium.bin.linux;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.generic.bin.GenericBinPlugin;
import com.alnolix.ingedev.telium.bin.TeliumBinPathProvider;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;
import com.alnolix.ingedev.telium.simulation.bin.TeliumSimulationBinPathProvider;
import com.alnolix.ingedev.telium.simulation.bin.TeliumSimulationBinPlugin;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Telium toolchains, tools and simulation folders on Linux, through the stand-in fragments, and the
 * build and signing tools run as the builders run them.
 */
public class LinuxTeliumToolsHeadlessTest {

	@Test
	public void everyToolchainIdAndFolderExists() throws Exception {
		for (String id : new String[] { "gnuArm", "gnuArm4", "gnuArm471_v5", "gnuArm471_v7" }) {
			TeliumBinPathProvider provider = TeliumBinPlugin.getTeliumBinPathProvider(id);
			// List.of is immutable and rejects null, so a provider returning a null path fails
			// here. The ArrayList copy lets the system include paths be appended.
			List<String> paths = new ArrayList<>(List.of(provider.getGnuArmToolChainPath(), provider.getGnuArmToolsPath(),
					provider.getGnuArmCStandardLibraryPath(), provider.getGnuArmCppLibraryPath(),
					provider.getGnuArmGCCLibraryPath()));
			paths.addAll(Arrays.asList(provider.getGnuArmSystemIncludesPath()));
			for (String path : paths) {
				assertTrue(new File(path).isDirectory(), id + ": " + path);
			}
		}
		assertTrue(new File(TeliumBinPlugin.getTeliumToolPathProvider().getToolsPath(), "arm-elf-gdb.exe").canExecute());
		TeliumSimulationBinPathProvider simulation = TeliumSimulationBinPlugin.getBinPathProvider();
		for (String path : new String[] { simulation.getSimulationBinariesPath(), simulation.getSimulationLibrariesPath(),
				simulation.getSimulationDefFilePath(), simulation.getSimulationVisualCObjPath() }) {
			assertTrue(new File(path).isDirectory(), path);
		}
	}

	@Test
	public void makeAndGnuArmBuildAnArmElf() throws Exception {
		File dir = Files.createTempDirectory("gnuarm").toFile();
		Files.writeString(new File(dir, "main.c").toPath(), "int counter;\nint main(void)\n{\n\treturn counter + 1;\n}\n");
		// The object rule creates Obj before compiling. The link uses -nostdlib with main as the
		// entry, so no startup files or C library are needed.
		Files.writeString(new File(dir, "makefile.mk").toPath(),
				"Obj/main.elf: Obj/main.o\n\tarm-elf-gcc -nostdlib -e main -o $@ $<\n"
						+ "Obj/main.o: main.c\n\tmkdir -p Obj\n\tarm-elf-gcc -mthumb -O2 -c -o $@ $<\n");
		// -k lets make continue past errors, and inheritIO sends the tools' output to the test
		// log.
		ProcessBuilder make = new ProcessBuilder(GenericBinPlugin.getGenericBinPathProvider().getToolsPath() + "/make.exe",
				"-k", "-C" + dir, "-f", "makefile.mk").inheritIO();
		// The gnuArm4 tools folder goes first in PATH, so the makefile's plain arm-elf-gcc
		// resolves there.
		make.environment().put("PATH",
				TeliumBinPlugin.getTeliumBinPathProvider("gnuArm4").getGnuArmToolsPath() + File.pathSeparator + System.getenv("PATH"));
		assertEquals(0, make.start().waitFor());
		byte[] elf = Files.readAllBytes(new File(dir, "Obj/main.elf").toPath());
		// The first four bytes must be the ELF magic number.
		assertArrayEquals(new byte[] { 0x7f, 'E', 'L', 'F' }, Arrays.copyOf(elf, 4));
		assertEquals(40, elf[18]); // e_machine EM_ARM
	}

	@Test
	public void satSignsTheFileOfItsParameterFile() throws Exception {
		File sat = new File("../../stubs/host-tools/SAT/SAT.exe").getCanonicalFile();
		File dir = Files.createTempDirectory("sat").toFile();
		Files.writeString(new File(dir, "APP.BIN").toPath(), "binary");
		File prm = new File(dir, "sat.prm");
		// The parameter file's [SAT] section names the temporary folder as both the source and
		// destination folder, and APP.BIN as the input.
		Files.writeString(prm.toPath(), "[SAT]\nBinFileDir=" + dir + "\nBinFileName=APP.BIN\nDestinationDir=" + dir + "\n");

		assertEquals(0, new ProcessBuilder(sat.getPath(), "4," + prm + ",00000000,,1,3").start().waitFor());
		// The signed file takes the binary's name with the AGN extension. Its content starts with
		// the original bytes followed by "SIGNED:".
		assertTrue(Files.readString(new File(dir, "APP.AGN").toPath()).startsWith("binarySIGNED:"));
		// The result is appended to the parameter file as an [Error] section: Code 0 and an empty
		// msg mean success.
		assertTrue(Files.readString(prm.toPath()).endsWith("[Error]\nCode=0\nmsg=\n"));

		// a PIN that is no 8-digit code is refused in the parameter file
		assertEquals(0, new ProcessBuilder(sat.getPath(), "4," + prm + ",12,,1,3").start().waitFor());
		assertTrue(Files.readString(prm.toPath()).endsWith("[Error]\nCode=-2\nmsg=Bad PIN code\n"));
	}
}
