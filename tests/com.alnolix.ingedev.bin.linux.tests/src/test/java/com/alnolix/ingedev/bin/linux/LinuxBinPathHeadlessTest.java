/*
 * Checks on Linux that BinPlugin's tool folders hold the executables and library folder the build
 * needs, and that SimulCfg reads a project's simulator configuration. The second test writes
 * Simul/simul.cfg itself. simulCfg() lays out a header string followed by records, each built by
 * record() from an id, a length and a data block. word() stores every 16-bit value low byte first.
 * The same SimulCfg object is queried again after the file is overwritten.
 */
package com.alnolix.ingedev.bin.linux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.bin.SimulCfg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * BinPlugin's folders and SimulCfg on Linux, through the stand-in fragment com.alnolix.ingedev.bin.linux.
 */
public class LinuxBinPathHeadlessTest {

	@Test
	public void pathsExist() throws Exception {
		// canExecute, not just exists, is asserted, so each tool must carry the execute
		// permission.
		assertTrue(new File(BinPlugin.getSignToolsPath(), "IngeSign.exe").canExecute());
		assertTrue(new File(BinPlugin.getIngenicoToolsPath(), "cfgparser.exe").canExecute());
		assertTrue(new File(BinPlugin.getGnuArmToolsPath(), "arm-elf-gcc").canExecute());
		assertTrue(new File(BinPlugin.getGnuArmLibsPath()).isDirectory());
	}

	@Test
	public void simulCfgReadsTheProjectConfiguration() throws Exception {
		File project = Files.createTempDirectory("simul").toFile();
		File cfg = new File(project, "Simul/simul.cfg");
		cfg.getParentFile().mkdirs();
		Files.write(cfg.toPath(), simulCfg());
		// SimulCfg looks for Simul/simul.cfg under the folder it is given, so the temporary
		// directory serves as the project root.
		SimulCfg sim = new SimulCfg(project);
		assertEquals("1234", sim.getAppliNumber());
		assertEquals("7", sim.getVersionNumber());
		assertEquals("4", sim.getSystemType());
		assertEquals("3", sim.getReleaseNumber());
		assertEquals("70000", sim.getDomainNumber());
		assertEquals("DEMO", sim.getAppNameOldDF60());
		assertEquals("demo", sim.getCfgName());

		// a file that is no configuration gives empty values
		Files.writeString(cfg.toPath(), "garbage");
		// The same object now answers with an empty string, so its getters are expected to follow
		// the file's current content rather than what the file held when the object was built.
		assertEquals("", sim.getAppliNumber());
	}

	/** A simul.cfg laid out as the project's SimulCfgFile writes it. */
	private static byte[] simulCfg() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("CONF:V2.0".getBytes());
		byte[] general = new byte[290];
		// 1234 is 0x04D2, stored as the bytes D2 04.
		word(general, 0, 1234);
		word(general, 2, 7);
		word(general, 16, 4);
		general[266] = 3;
		// 70000 does not fit in 16 bits. 70000 & 0xFFFF is 4464, at offset 274, and 70000 >> 16 is
		// 1, at offset 276; getDomainNumber is expected to join them back into 70000.
		word(general, 274, 70000 & 0xFFFF);
		word(general, 276, 70000 >> 16);
		record(out, 1, general);
		byte[] millenium = new byte[537];
		System.arraycopy("DEMO".getBytes(), 0, millenium, 0, 4);
		record(out, 4, millenium);
		// The name is zero-terminated, and getCfgName is expected to give it without its .mki
		// ending, as demo.
		record(out, 6, "demo.mki\0".getBytes());
		return out.toByteArray();
	}

	private static void record(ByteArrayOutputStream out, int id, byte[] data) {
		byte[] header = new byte[5];
		header[0] = (byte) id;
		// For example, the 290-byte general record gets the header bytes 01, 22 01, 01 00, since
		// 290 is 0x0122.
		word(header, 1, data.length);
		word(header, 3, 1);
		out.writeBytes(header);
		out.writeBytes(data);
	}

	private static void word(byte[] b, int offset, int value) {
		b[offset] = (byte) value;
		b[offset + 1] = (byte) (value >> 8);
	}
}
