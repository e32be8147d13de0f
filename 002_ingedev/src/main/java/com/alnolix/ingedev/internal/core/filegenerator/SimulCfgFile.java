/*
 * Writes a binary simul.cfg under the project location plus the given path, through BinaryFile
 * over a RandomAccessFile. After a fixed identifier string, four sections follow in order, each
 * opened by a one-byte tag and two word fields: general data from the chosen configuration, the
 * application name with two blank 260-byte areas, one record per standard and common module, and
 * the zero-terminated name of the project's .mki file. Any failure is wrapped in a CoreException,
 * and the file is closed in every case.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.utils.BinaryFile;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class SimulCfgFile implements ISimulCfgFileConst {
	private IProject project;
	private IProjectContentDescriptor projectContentDesc;

	public SimulCfgFile(IProject project,
			IProjectContentDescriptor projectContentDesc) {
		this.project = project;
		this.projectContentDesc = projectContentDesc;
	}

	public void generate(IPath path, String configName) throws CoreException {
		IPath simulCfgFilePathName = this.project.getLocation();
		simulCfgFilePathName = simulCfgFilePathName.append(path);
		simulCfgFilePathName = simulCfgFilePathName
				.append("simul.cfg");
		RandomAccessFile file = null;
		int nbModules;

		try {
			// Mode "rw" creates the file when it does not exist yet.
			file = new RandomAccessFile(simulCfgFilePathName.toString(), "rw");
			/* Drop any content left from a previous, longer file */
			file.setLength(0);
			BinaryFile simulCfgFile = new BinaryFile(file);

			/* Conf:V2.0 Ident */
			simulCfgFile.writeFixedString("CONF:V2.0",
					"CONF:V2.0".length());

			/* GENERAL_DATA section */
			simulCfgFile
					.writeByte((short) 1);
			simulCfgFile.writeWord(290);
			simulCfgFile
					.writeWord(1);
			this.writeGeneralConfig(simulCfgFile, configName);

			/* MILLENIUM GENERAL DATA section */
			simulCfgFile
					.writeByte((short) 4);
			simulCfgFile
					.writeWord(537);
			simulCfgFile
					.writeWord(1);
			this.writeMilleniumGeneralConfig(simulCfgFile);

			/* MILLENIUM Modules section */
			simulCfgFile
					.writeByte((short) 5);
			simulCfgFile
					.writeWord(292);
			// The count comes from the descriptor's counters, while writeMilleniumModulesConfig
			// writes one record per entry of the module arrays.
			nbModules = this.projectContentDesc.getStandardModulesNb()
					+ this.projectContentDesc.getCommonModulesNb();
			simulCfgFile.writeWord(nbModules);
			this.writeMilleniumModulesConfig(simulCfgFile, configName);

			/* Mki file name */
			StringBuilder mkiFileName = new StringBuilder(
					projectContentDesc.getName());
			mkiFileName.append(".");
			mkiFileName.append("mki");
			simulCfgFile
					.writeByte((short) 6);
			// Equals the bytes written below: the name plus its terminating zero, for example 9
			// for "demo.mki".
			simulCfgFile
					.writeWord(mkiFileName.length()
							+ 1);
			simulCfgFile
					.writeWord(1);
			simulCfgFile.writeFixedZeroString(mkiFileName.toString(),
					mkiFileName.length()
							+ 1);
		} catch (Exception e) {
			// Any exception from the descriptors or the writes, not only I/O, becomes an ERROR
			// status with this plugin's ID and the cause attached.
			IStatus status = new Status(IStatus.ERROR,
					CorePlugin.getPluginID(), -1,
					"Error generating 'simul.cfg' file'", e);
			throw new CoreException(status);
		} finally {
			// A failure to close is ignored so it cannot replace an exception already thrown from
			// the try block.
			try {
				if (file != null) {
					file.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Writes the general-data payload: application number, version and terminal type, a long run
	 * of constant fields, the baudrate, the release number as a single byte, a three-byte country
	 * code, application type and domain number. The order and width of each write define the
	 * layout, so inserting or removing one shifts every later byte.
	 */
	private void writeGeneralConfig(BinaryFile simulCfgFile, String configName)
			throws Exception {
		IU32ConfigDescriptor configDesc = this.projectContentDesc
				.getConfig(configName);

		/* Application Number */
		simulCfgFile.writeWord(this.projectContentDesc.getApplicationNumber());
		/* Application Version */
		simulCfgFile
				.writeWord(this.projectContentDesc.getApplicationVersion());
		/* Terminal Type */
		simulCfgFile.writeWord(configDesc.getTerminalType());
		simulCfgFile.writeWord(0);
		simulCfgFile.writeWord(4);
		simulCfgFile.writeWord(16);
		simulCfgFile.writeWord(1);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeWord(4);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeFixedZeroString("", 5);
		simulCfgFile.writeByte((short) 0);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeFixedZeroString("", 82);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeFixedZeroString("", 51);
		simulCfgFile.writeByte((short) 0);
		simulCfgFile.writeDWord(0L);
		simulCfgFile.writeDWord(0L);
		simulCfgFile.writeWord(1);
		/* Baudrate */
		simulCfgFile.writeDWord(115200L);
		simulCfgFile.writeWord(1);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeWord(0);
		// Thirty pairs of zero bytes, 60 bytes in all.
		for (int i = 0; i < 30; i++) {
			simulCfgFile.writeByte((short) 0);
			simulCfgFile.writeByte((short) 0);
		}
		simulCfgFile.writeWord(0);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeWord(0);
		simulCfgFile.writeWord(0);
		/* Application release number */
		simulCfgFile.writeByte((short) this.projectContentDesc
				.getApplicationReleaseIntForIngeDev5Simu());
		/* Country code */
		simulCfgFile.writeFixedZeroString(
				configDesc.getAttribute("countryCode"),
				3);
		/* Application type */
		simulCfgFile.writeDWord(this.projectContentDesc.getApplicationType());
		/* Domain number */
		simulCfgFile.writeDWord(configDesc.getDomainNumber());
		simulCfgFile.writeDWord(0x18);
		simulCfgFile.writeDWord(0x2D);

		simulCfgFile.writeDWord(0x0);
	}

	private void writeMilleniumGeneralConfig(BinaryFile simulCfgFile)
			throws IOException {
		/* Application name */
		simulCfgFile.writeFixedZeroString(
				projectContentDesc.getApplicationName(), 17);
		// Field sizes stay fixed regardless of content, as passed to writeFixedZeroString.
		simulCfgFile.writeFixedZeroString("", 260);
		simulCfgFile.writeFixedZeroString("", 260);

	}

	/**
	 * Each module becomes a fixed record of 260 + 32 bytes: its name padded with zero bytes to
	 * 260, then its binary name for this configuration padded to 32. Example: name "core" writes 4
	 * bytes then 256 zeros. Standard modules come before common ones.
	 */
	private void writeMilleniumModulesConfig(BinaryFile simulCfgFile,
			String configName) throws Exception {
		int nbBytesWritten;

		ISubProjectDescriptor[] stdMods = projectContentDesc
				.getStandardModules();
		for (ISubProjectDescriptor stdMod : stdMods) {
			nbBytesWritten = 0;
			/* Module name */
			String stdModName = stdMod.getName();
			simulCfgFile.writeFixedString(stdModName, stdModName.length());
			nbBytesWritten += stdModName.length();
			// No padding is added when the name already has 260 or more characters; the
			// binary-name loop below behaves the same at 32.
			for (; nbBytesWritten < 260; nbBytesWritten++) {
				simulCfgFile.writeByte((short) 0);
			}

			nbBytesWritten = 0;
			/* Module binary name */
			String binaryName = projectContentDesc
					.getModuleBinaryName(configName, stdModName);
			simulCfgFile.writeFixedString(binaryName, binaryName.length());
			nbBytesWritten += binaryName.length();
			for (; nbBytesWritten < 32; nbBytesWritten++) {
				simulCfgFile.writeByte((short) 0);
			}
		}

		ISubProjectDescriptor[] comMods = projectContentDesc
				.getCommonModules();
		// Same record layout as the standard-module loop above.
		for (ISubProjectDescriptor comMod : comMods) {
			nbBytesWritten = 0;
			/* Module name */
			String comModName = comMod.getName();
			simulCfgFile.writeFixedString(comModName, comModName.length());
			nbBytesWritten += comModName.length();
			for (; nbBytesWritten < 260; nbBytesWritten++) {
				simulCfgFile.writeByte((short) 0);
			}

			nbBytesWritten = 0;
			/* Module binary name */
			String binaryName = projectContentDesc
					.getModuleBinaryName(configName, comModName);
			simulCfgFile.writeFixedString(binaryName, binaryName.length());
			nbBytesWritten += binaryName.length();
			for (; nbBytesWritten < 32; nbBytesWritten++) {
				simulCfgFile.writeByte((short) 0);
			}
		}
	}
}
