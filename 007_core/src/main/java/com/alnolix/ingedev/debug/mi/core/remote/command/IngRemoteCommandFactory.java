/*
 * Extends the Ingenico command factory with builders for terminal-specific commands: monitor
 * queries, file date and age, library loading, remote file copy, software activation and a thread
 * listing. Most builders pass the factory's MI version on to the command, but createCLIInfoThreads
 * and createCLIRemotePut do not. Each call returns a new command object, which the caller posts to
 * the MI session before reading its answer.
 */
package com.alnolix.ingedev.debug.mi.core.remote.command;

import com.alnolix.ingedev.debug.mi.core.command.CLILoadLib;
import com.alnolix.ingedev.debug.mi.core.command.CLISoftwareActivate;
import com.alnolix.ingedev.debug.mi.core.command.IngCommandFactory;
import com.alnolix.ingedev.debug.mi.core.command.MIFileAge;
import com.alnolix.ingedev.debug.mi.core.command.MIFileDate;

import org.eclipse.cdt.debug.mi.core.command.CLIInfoThreads;

/**
 * Ingenico extension to provide new MI commands for the target.
 *
 */
public class IngRemoteCommandFactory extends IngCommandFactory {


	/**
	 * Constructor 
	 */
	public IngRemoteCommandFactory(String miVersion) {
		super(miVersion);
	}

	/*
	 * For monitor commands 
	 */
	public MIShowTerminalType createMIShowTerminalType() {
		return new MIShowTerminalType(getMIVersion());
	}
	
	/**
	 * newCommand selects the "show libVersion" monitor query instead of "show version".
	 */
	public MIShowLDbgVersion createMIShowLdbgVersion(boolean newCommand) {	
		return new MIShowLDbgVersion(getMIVersion(), newCommand);
	}

	public MIShowTeliumArch createMIShowTeliumArch() {
		return new MIShowTeliumArch(getMIVersion());
	}

	public MISetAppName createMISetAppName(String appName) {
		return new MISetAppName(getMIVersion(), appName);
	}

	public MIFileDate createMIFileDate(String fileName) {
		return new MIFileDate(getMIVersion(), fileName);
	}
	
	public MIFileAge createMIFileAge(String fileName) {
		return new MIFileAge(getMIVersion(), fileName);
	}

	public CLILoadLib createCLILoadLib(String dllFamilyName) {
		return new CLILoadLib(getMIVersion(), dllFamilyName);
	}

	/**
	 * Returns RemoteCLIInfoThreads under the CDT CLIInfoThreads type, so callers typed against the
	 * base command get the remote variant without a cast.
	 */
	public CLIInfoThreads createCLIInfoThreads() {
		return new RemoteCLIInfoThreads();
	}
	
	/**
	 * Paths are passed as given, and CLIRemotePut puts each one in double quotes.
	 */
	public CLIRemotePut createCLIRemotePut(String hostFile, String targetFile) {
		return new CLIRemotePut(hostFile, targetFile);
	}

	public CLISoftwareActivate createCLISoftwareActivate() {
		return new CLISoftwareActivate(getMIVersion());
	}
	
}
