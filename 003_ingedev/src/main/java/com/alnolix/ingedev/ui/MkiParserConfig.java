/*
 * Reads a .mki project description once, in the constructor, and keeps the extracted settings in
 * fields that the getters return, some converted to numbers only when asked. Each line is matched
 * by its leading keyword in a fixed order of tests. Some keys keep their first value, while others
 * are overwritten by each later line. An INCLUSIONS line appends a new ModuleSources entry, and
 * the Linker, EXP and quoted file lines that follow attach data to the most recently appended
 * entry, so line order in the file matters. After reading, old-style compiler options go to the
 * compiler that is selected, and String.res and Menu.res beside the .mki file are checked for
 * content.
 */
package com.alnolix.ingedev.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Use this class to parser a *.mki file.
 */
public class MkiParserConfig implements IMkiModel {

	/**
	 * Fields are compared with this to tell whether a first-value-only key has been read yet; a
	 * key read with an empty value still counts as unset, so a later line can fill it.
	 */
	private String EMPTY_STRING = "";
	private String ingedevVersion = EMPTY_STRING;
	private String projectName = EMPTY_STRING;

	private String applicationName = EMPTY_STRING;
	private String applicationType = EMPTY_STRING;
	private String applicationDescription = EMPTY_STRING;
	/**
	 * Stays "0" unless a Compiler line or a CurrentCompiler option sets it; after reading, "1"
	 * selects the GNU options field and any other value selects the ARM one.
	 */
	private String compiler = Integer.toString(0);
	private String[] incPath = new String[0];

	private String keyName = EMPTY_STRING;
	private String keyNumber = EMPTY_STRING;
	private String rsc = EMPTY_STRING;

	private String heapSize = EMPTY_STRING;
	private String mainStackSize = EMPTY_STRING;

	private String countryCode = EMPTY_STRING;
	private String cpuMode = Integer.toString(0);

	private String[] defines = new String[0];
	/**
	 * Default returned as 4 by getOptimization when no Optimization line or option is present.
	 */
	private String optimization = Integer.toString(4);
	private String compilerGnuOptions = EMPTY_STRING;
	private String compilerArmOptions = EMPTY_STRING;
	
	/**
	 * Holds the options of an older-format "Options" line until the whole file is read, because
	 * the target compiler may only be known from a later line.
	 */
	private String oldCompilerTempOptions = EMPTY_STRING;

	/**
	 * Grows by one entry per accepted INCLUSIONS line; later module-specific lines always modify
	 * the last entry.
	 */
	private ModuleSources[] moduleList = new ModuleSources[0];

	private IPath mkiName;

	private boolean debugTag = false;
	private boolean newDF60Format = false;
	private boolean hasResourcesOldFormat = false;
	private boolean hasStringRes, hasMenuRes;
	private File stringRes, menuRes;

	/**
	 * Create a parser for the .mki file
	 * 
	 * @param mkiFileName
	 *            the .mki file name
	 * @throws FileNotFoundException
	 *             if a .mki file has not been provided
	 * @throws CoreException
	 *             if an unexpected error has occurred
	 */
	public MkiParserConfig(String mkiFileName) throws FileNotFoundException, CoreException {
		// All parsing happens here, so a caller either gets a fully read configuration or an
		// exception (missing file, read error, reserved directory name).
		readConfig(mkiFileName);
	}

	/**
	 * Read config file from a mki file
	 * 
	 * @param mkiFile
	 *            the file name to read
	 * @throws FileNotFoundException
	 * @throws CoreException
	 */
	@SuppressWarnings("resource")
	private void readConfig(String mkiFile) throws FileNotFoundException,
			CoreException {
		// Kept so that the String.res and Menu.res checks after the loop, and getProjectFullPath,
		// can find the directory holding the .mki file.
		mkiName = new Path(mkiFile);

		String line = "";
		String value = "";
		StringTokenizer st = null;

		// A missing file raises FileNotFoundException here, before the try block, so it reaches
		// the caller unwrapped.
		BufferedReader fichier = new BufferedReader(new FileReader(mkiFile));

		String[] retour = (String[]) null;

		try {
				while ((line = fichier.readLine()) != null) {
					if (line.startsWith("VersionIngedev")) {
						if (ingedevVersion.equals(EMPTY_STRING)) {
							ingedevVersion = getSimpleFlagValue(line, "=");
						}
					} else if (line.startsWith("ApplicationDescription")) {
						if (applicationDescription.equals(EMPTY_STRING)) {
							applicationDescription = getSimpleFlagValue(line,
									"=");
						}
					} else if (
					line.startsWith("ApplicationName")) {
						if (applicationName.equals(EMPTY_STRING)) {
							applicationName = getSimpleFlagValue(line, "=");
						}
					} else if (line.startsWith("ProjectName")) {
						if (projectName.equals(EMPTY_STRING)) {
							projectName = getSimpleFlagValue(line, "=");
						}
					} else if (line.startsWith("IncPath")) {
						if (incPath.length == 0) {
							// Example: "IncPath=inc;lib" gives ["inc", "lib"]; an empty value
							// gives a one-element array holding "", which still blocks later
							// IncPath lines.
							incPath = getSimpleFlagValue(line, "=").split(";");
						}
					} else if (line.startsWith("ApplicationType")) {
						if (applicationType.equals(EMPTY_STRING)) {
							applicationType = getSimpleFlagValue(line, "=");
						}
					} else if (line.startsWith("CountryCode")) {
						countryCode = getSimpleFlagValue(line, "=");
					} else if (line.startsWith("DebugApplication")) {
						// Any non-zero integer sets the flag; a non-numeric value raises
						// NumberFormatException out of the constructor.
						debugTag = Integer.parseInt(getSimpleFlagValue(line,
								"=")) != 0;
					} else if (line.startsWith("INCLUSIONS")) {
						value = getSimpleFlagValue(line, "=");
						// The value holds comma-separated fields in this order: quoted module
						// name, quoted binary name, type, subtype, status, number, version,
						// release.
						st = new StringTokenizer(value, ",", false);
						if (st.countTokens() >= 5) {
							String moduleName = "";
							// Example: the token "\"Main\"" splits on quotes into ["", "Main"], so
							// index 1 is the unquoted name; an unquoted token leaves the name
							// empty.
							retour = st.nextToken().trim().split("\"");
							if (retour.length >= 2) {
								moduleName = retour[1];
							}
							String moduleBinaryName = "";
							retour = st.nextToken().split("\"");
							if (retour.length >= 2) {
								moduleBinaryName = retour[1];
							}

							String moduleType = st.nextToken();
							String moduleSubType = st.nextToken();
							String status = st.nextToken();
							String number = st.nextToken();
							String version = st.nextToken();
							String release = st.nextToken();

							// A type "1" module supplies the first two characters of its binary
							// name as country code, but only when no CountryCode line was read
							// earlier; a later CountryCode line overwrites it.
							if (moduleType.equals("1")) { // countryCode
								if (countryCode.equals(EMPTY_STRING)) {
									if (moduleBinaryName.length() >= 2) {
										countryCode = moduleBinaryName
												.substring(0, 2);
									}
								}
							}

							// The array is rebuilt with the new module at the end, and the setters
							// below then fill that last slot.
							moduleList = concatenateModList(moduleList,
									new ModuleSources(moduleName));
							moduleList[moduleList.length - 1]
									.setModuleType(moduleType);
							moduleList[moduleList.length - 1]
									.setModuleSubType(moduleSubType);
							moduleList[moduleList.length - 1]
									.setModuleStatus(status);
							moduleList[moduleList.length - 1]
									.setModuleNumber(number);
							moduleList[moduleList.length - 1]
									.setModuleVersion(version);
							moduleList[moduleList.length - 1]
									.setModuleRelease(release);
							moduleList[moduleList.length - 1]
									.setModuleBinaryName(moduleBinaryName);
						}
					} else if (line.startsWith("ProjectOptions")) {
						// The whole line is tokenized on commas; the first token (key and anything
						// before the first comma) is discarded, then type, subtype and an optional
						// value follow.
						st = new StringTokenizer(line, ",", false);
						// Counted before any token is consumed, so four or more means a value
						// token exists after the subtype.
						int countTokens = st.countTokens();
						st.nextToken();
						String projectOptionsType = st.nextToken().trim();
						String projectOptionsSubtype = st.nextToken().trim();
						if (countTokens >= 4) { // else => subtype with no
												// values
							value = st.nextToken().trim();
						} else {
							value = "";
						}
						// Within each type, the else-if chain stores a subtype only while its
						// field is unset, except for the Compiler subtypes CurrentCompiler,
						// Optimization and CpuMode, which are overwritten by each later line.
						if (projectOptionsType.equals("Security")) {
							if (keyName.equals(EMPTY_STRING)
									&& projectOptionsSubtype.equals("KeyName")) {
								if (value.split("\"").length >= 2) {
									// Example: "\"dev.key\"" splits into ["", "dev.key"], so the
									// key name is stored without quotes.
									keyName = value.split("\"")[1];
								}
							} else if (keyNumber.equals(EMPTY_STRING)
									&& projectOptionsSubtype.equals("KeyNumber")) {
								keyNumber = value;
							} else if (rsc.equals(EMPTY_STRING)
									&& projectOptionsSubtype.equals("RSC")) {
								rsc = value;
							}
						} else if (projectOptionsType.equals("Memory")) {
							if (heapSize.equals(EMPTY_STRING)
									&& projectOptionsSubtype.equals("HeapSize")) {
								heapSize = value;
							} else if (mainStackSize.equals(EMPTY_STRING)
									&& projectOptionsSubtype
											.equals("MainStackSize")) {
								mainStackSize = value;
							}
						} else if (projectOptionsType.equals("Compiler")) {
							if (projectOptionsSubtype.equals("CurrentCompiler")) {
								compiler = value;
							} else if (projectOptionsSubtype
									.equals("Optimization")) {
								optimization = value;
							} else if (projectOptionsSubtype.equals("CpuMode")) {
								cpuMode = value;
							} else if (defines.length == 0
									&& projectOptionsSubtype.equals("Defines")) {
								String[] tmpDefines1 = new String[0];
								String[] tmpDefines2 = new String[0];
								// Commas inside the quoted defines were treated as separators, so
								// the remaining tokens are rejoined with ";".
								countTokens = st.countTokens();
								if (countTokens > 0) {
									while (st.hasMoreTokens()) {
										// Example: tokens "\"A" then "B\"" build "\"A;B\"", whose
										// quoted part "A;B" then splits into ["A", "B"].
										value += (";" + st.nextToken());
									}
								}
								if (value.split("\"").length >= 2) {
									String tmp = value.split("\"")[1];
									tmpDefines1 = tmp.split(";");
									// A single entry such as "A  B" is split on spaces and empty
									// pieces dropped, giving ["A", "B"].
									if (tmpDefines1.length == 1) { // May be simple white spaces separated values
										Vector<String> ids = new Vector<String>();
										tmpDefines2 = tmpDefines1[0].split(" ");
										for (int i = 0; i < tmpDefines2.length; i++) {
											if (!tmpDefines2[i].equals("")) {
												ids.add(tmpDefines2[i]);
											}
										}
										defines = ids
												.toArray(new String[ids.size()]);
									} else {
										defines = tmpDefines1;
									}
								}
							} else if (compilerGnuOptions
									.equals(EMPTY_STRING)
									&& projectOptionsSubtype.equals("Options")
									&& value.equals("1")) {
								value = st.nextToken().trim();
								if (value.equals("1") && st.hasMoreTokens()) {
									compilerGnuOptions = st.nextToken().trim();
								}
							} else if (compilerArmOptions
									.equals(EMPTY_STRING)
									&& projectOptionsSubtype.equals("Options")
									&& value.equals("0")) {
								value = st.nextToken().trim();
								if (value.equals("1") && st.hasMoreTokens()) {
									compilerArmOptions = st.nextToken().trim();
								}
							}
						} else if (projectOptionsType.equals("Linker")) {
							// Applies to the most recently added module; once it holds system
							// libraries, later SystemLibraries lines are ignored.
							if (moduleList[moduleList.length - 1].getSysLib().length == 0) {
								if (projectOptionsSubtype
										.equals("SystemLibraries")) {
									String[] tmpDefines1 = new String[0];
									String[] tmpDefines2 = new String[0];
									String[] sysLib = new String[0];
									// Same splitting as for defines but with no quotes: "a;b"
									// gives ["a", "b"], and "a b" falls back to space splitting.
									tmpDefines1 = value.split(";");
									if (tmpDefines1.length == 1) { // May be simple white spaces separated values
										Vector<String> ids = new Vector<String>();
										tmpDefines2 = tmpDefines1[0].split(" ");
										for (int i = 0; i < tmpDefines2.length; i++) {
											if (!tmpDefines2[i].equals("")) {
												ids.add(tmpDefines2[i]);
											}
										}
										sysLib = new String[ids.size()];
										for (int i = 0; i < ids.size(); i++) {
											sysLib[i] = ids.get(i);
										}
									} else {
										sysLib = tmpDefines1;
									}
									for (String element : sysLib) {
										moduleList[moduleList.length - 1]
												.addSysLib(element);
									}
								}
							}
						}
					} else if (line.startsWith("EXP")) {
						value = getSimpleFlagValue(line, "=");
						// Needs two quoted parts. Example: "\"int\" \"foo (void)\"" splits into
						// ["", "int", " ", "foo (void)"] and is stored as "int foo (void)".
						String[] tmpStr = value.split("\"");
						if (tmpStr.length >= 4) {
							value = tmpStr[1] + " " + tmpStr[3];
							if (moduleList[moduleList.length - 1].getModuleName().equals("MainModule")) {
								if (!tmpStr[3].equals("ApplicationMain (void)")) { // the ApplicationMain entry of the main module is skipped
									moduleList[moduleList.length - 1]
											.addExportedFunction(value);
								}
							} else {
								moduleList[moduleList.length - 1]
										.addExportedFunction(value);
							}
						}
					} else if (line.startsWith("\"") && (moduleList.length > 0) && (!moduleList[moduleList.length - 1].getModuleName().equals(""))) {

						// A line starting with a quote lists a file of the current module: the
						// quoted path, then text describing its kind.
						value = line;
						retour = value.split("\"");
						if (retour.length >= 3) {
							value = retour[1];
							IPath resourceDir = new Path(value);
							// Only the directory part of the path is checked against reserved
							// names.
							resourceDir = resourceDir.removeLastSegments(1);
							boolean isFimportObjFile = false;
							if (resourceDir.segmentCount() > 0) {

								// The first directory segment is compared case-insensitively with
								// reserved names; any match aborts the whole import with a
								// CoreException, except Obj files of a module named fimport, which
								// are skipped instead.
								if (resourceDir.segment(0).toString().equalsIgnoreCase("ProjLinks")
											|| resourceDir.segment(0).toString().equalsIgnoreCase("Bin")
											|| resourceDir.segment(0).toString().equalsIgnoreCase("Cfg")
											|| resourceDir.segment(0).toString().equalsIgnoreCase("Obj")
											|| resourceDir.segment(0).toString().equalsIgnoreCase("InterModuleLib"))
								{
									if (resourceDir.segment(0).toString().equalsIgnoreCase("Obj")
											&& moduleList[moduleList.length - 1].getModuleName().equals("fimport"))
									{
										isFimportObjFile = true;
									} else {
										IStatus status = new Status(
												IStatus.ERROR,
												UiPlugin.getPluginID(),
												-1,
														MessageFormat
																.format(
																		"The subproject ''{0}'' contains a directory named ''{1}''  referenced in "
																		+ "the '.mki' file ({2}). This name is reserved to Ingedev 6, please solve this problem before import.",
																moduleList[moduleList.length - 1]
																		.getModuleName(), resourceDir.segment(0)
																		.toString(), line), //$NON-NLS-1$
												null);
								throw new CoreException(status);
									}
								}
								else {
								IPath modulePath = new Path(moduleList[moduleList.length - 1].getModuleName());
								
									// Lowercasing with Locale.ENGLISH keeps the comparison
									// independent of the default locale. Example: module "Lib" and
									// path "lib/gnu_arm/x.o" give directory "lib/gnu_arm", which
									// starts with "lib/gnu_arm" and is rejected.
									if (resourceDir.toString().toLowerCase(Locale.ENGLISH).startsWith(
											modulePath.append("GNU_ARM").toString()
													.toLowerCase(Locale.ENGLISH))
										|| resourceDir.toString().toLowerCase(Locale.ENGLISH).startsWith(
											modulePath.append("ARM_SDT").toString()
													.toLowerCase(Locale.ENGLISH))
										|| resourceDir.toString().toLowerCase(Locale.ENGLISH).startsWith(
											modulePath.append("SIMULATION").toString()
													.toLowerCase(Locale.ENGLISH))) {
									IStatus status = new Status(
											IStatus.ERROR,
											UiPlugin.getPluginID(),
											-1,
											MessageFormat
													.format(
															"The subproject ''{0}'' contains a directory name starting with ''{1}'' "
															+ "referenced int the '.mki' file ({2}). This name is reserved to Ingedev 6, please solve this problem before import.",
															moduleList[moduleList.length - 1]
																	.getModuleName(), resourceDir.toString()
																	.toLowerCase(Locale.ENGLISH), line), //$NON-NLS-1$
											null);
									throw new CoreException(status);
								}
							}
							}
							
							if (!isFimportObjFile) {
								// The first keyword found in the text after the path wins: Source
								// 0, IncludeFile 1, TextFile 2, Library 3; with none the type
								// stays -1.
								int type = -1;
								if (retour[2].indexOf("Source") != -1) {
									type = 0;
								} else if (retour[2].indexOf("IncludeFile") != -1) {
									type = 1;
								} else if (retour[2].indexOf("TextFile") != -1) {
									type = 2;
								} else if (retour[2].indexOf("Library") != -1) {
									type = 3;
								}

								boolean generated;
								// "System" anywhere in that text marks the file as generated,
								// independent of its type.
								if (retour[2].indexOf("System") != -1) {
									generated = true;
								} else {
									generated = false;
								}
								moduleList[moduleList.length - 1]
									.addSourcesFile(value, type, generated);
							}
						}
					} else if (line.startsWith("NewDF60Format")) {
						newDF60Format = Integer.parseInt(getSimpleFlagValue(
								line, "=")) != 0;
					} else if (line.startsWith("Advanced")) {
						// Three comma-separated fields overwrite heap size, main stack size and
						// RSC unconditionally, whatever ProjectOptions set; the fields are not
						// trimmed.
						value = getSimpleFlagValue(line, "=");
						st = new StringTokenizer(value, ",", false);
						if (st.countTokens() >= 3) {
							heapSize = st.nextToken();
							mainStackSize = st.nextToken();
							rsc = st.nextToken();
						}
					} else if (line.startsWith("Compiler")) {
						// The "Compiler" and "Optimization" lines overwrite on every occurrence,
						// so the last line in the file wins.
						compiler = getSimpleFlagValue(line, "=");
					} else if (line.startsWith("Optimization")) {
						optimization = getSimpleFlagValue(line, "=");
					} else if (defines.length == 0 && line.startsWith("Define")) { // only the first "Define" flag encountered is used
						// Only the first "Define" line counts; its value is split on ";" or, for a
						// single entry, on spaces with empty pieces dropped.
						String[] tmpDefines1 = new String[0];
						String[] tmpDefines2 = new String[0];
						String tmp = getSimpleFlagValue(line, "=");
						tmpDefines1 = tmp.split(";");
						if (tmpDefines1.length == 1) { // May be simple white
														// spaces separated
														// values
							Vector<String> ids = new Vector<String>();
							tmpDefines2 = tmpDefines1[0].split(" ");
							for (int i = 0; i < tmpDefines2.length; i++) {
								if (!tmpDefines2[i].equals("")) {
									ids.add(tmpDefines2[i]);
								}
							}
							defines = new String[ids.size()];
							for (int i = 0; i < ids.size(); i++) {
								defines[i] = ids.get(i);
							}
						} else {
							defines = tmpDefines1;
						}
					} else if (oldCompilerTempOptions.equals(EMPTY_STRING) && line.startsWith("Options")
							&& !line.startsWith("OptionsKeys")) { // Older format
						value = getSimpleFlagValue(line, "=");
						// Only values starting with "1" are kept; example: "1 -O2" stores "-O2".
						if (value.startsWith("1")) {
							oldCompilerTempOptions = value.substring(1).trim().substring(0);
						}
					} else if (line.startsWith("OptionsKeys")) {
						value = getSimpleFlagValue(line, "=");
						st = new StringTokenizer(value, "\"", false);
						if (st.countTokens() >= 2) {
							// Tokens come from splitting on quotes; the first is a path of which
							// only the file name is kept, the second is the key number. Both
							// overwrite earlier Security options.
							keyName = new File(st.nextToken().trim()).getName();
							keyNumber = st.nextToken().trim();
						}
					} else if (line.startsWith("DEP")) {
						// discard the dependency block up to the closing "." line
						while ((line = fichier.readLine()) != null) {
							// The dependency block is consumed up to a "." line; at end of file
							// both loops stop.
							if (line.equals(".")) {
								break;
							}
						}
					} else if (line.startsWith("RES")) {
						hasResourcesOldFormat = true;
					}
				}
				fichier.close();
		} catch (IOException io) {
			// Read errors are wrapped in a CoreException carrying the plugin ID, as the other
			// errors of this class are.
			IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(),
					-1, "Error while reading mki file", io); //$NON-NLS-1$
			throw new CoreException(status);
		}
		
		// if old project, putting oldCompiler Options in the good compiler option
		if (!oldCompilerTempOptions.equals(EMPTY_STRING)) {
			// Runs after the loop, so the Compiler line can appear anywhere in the file; the old
			// options replace any value taken from ProjectOptions Options lines.
			if (compiler.equals("1")) { // GNU
				compilerGnuOptions = oldCompilerTempOptions;
			} else {
				compilerArmOptions = oldCompilerTempOptions;
			}
		}
		
		// check resources
		File projectDir = mkiName.toFile().getParentFile();
		
		stringRes = new File(projectDir + File.separator + "String.res");
		// A resource file counts as present only when isUnicodeFileEmpty reports content.
		if (!isUnicodeFileEmpty(stringRes)) {
			hasStringRes = true;
		} else {
			hasStringRes = false;
		}
		
		menuRes = new File(projectDir + File.separator + "Menu.res");
		if (!isUnicodeFileEmpty(menuRes)) {
			hasMenuRes = true;
		} else {
			hasMenuRes = false;
		}

	}
	
	/**
	 * File.length() is 0 for a file that does not exist, so a missing file counts as empty; a
	 * two-long file whose two reads give 255 then 254 counts as empty as well; any other length
	 * counts as non-empty.
	 */
	private boolean isUnicodeFileEmpty(File file) {
		if (file.length() == 0) {
			return true;
		}
		if (file.length() == 2) { // object with only an unicode header => empty file
			try {
				FileReader fileReader = new FileReader(file);
				
				if (fileReader.read() == 255 && fileReader.read() == 254) {
					return true;
				}
			} catch (FileNotFoundException e) {
				// no file => empty ...
				return true;
			} catch (IOException e) {
				// error here without file access ... suppose the file is right;				
			}
			// the file has 2 characters but it's not the unicode header
			return false;
		} else {
			return false;
		}
		
		
	}

	/**
	 * Return the name of the mki file
	 * 
	 * @return the name of the mki file
	 */
	public IPath getMkiName() {
		return mkiName;
	}

	/**
	 * Parse a line to extract the value of a key
	 * 
	 * @param line
	 *            the line to parse
	 * @param token
	 *            the key to get
	 * @return value of a key in the line, empty if keys not found
	 */
	private String getSimpleFlagValue(String line, String token) {
		// Returns the token after the first one, trimmed. Example: "Key = a=b" gives tokens "Key
		// ", " a", "b" and returns "a"; "=x" has the single token "x" and returns "".
		StringTokenizer st = new StringTokenizer(line, token, false);
		while (st.hasMoreTokens()) {
			st.nextToken();
			if (st.hasMoreTokens()) {
				return st.nextToken().trim();
			}
		}
		return "";
	}

	@Override
	public String getApplicationDescription() {
		return applicationDescription;
	}

	@Override
	public String getApplicationName() {
		return applicationName;
	}

	@Override
	public String getProjectName() {
		return projectName;
	}

	/**
	 * Get the Ingedev version read from the mki file
	 * 
	 * @return the Ingedev version
	 * @throws CoreException
	 *             if the value is not a number
	 */
	public float getIngedevVersion() throws CoreException {
		try {
			// If no VersionIngedev line was read, the empty value fails to parse and a
			// CoreException is raised.
			return Float.valueOf(ingedevVersion);
		} catch (NumberFormatException e) {
			IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(),
					-1, "Ingedev version value " + ingedevVersion + " is not correct", e); //$NON-NLS-1$
			throw new CoreException(status);
		}
	}

	public String getCountryCode() {
		return countryCode;
	}

	public boolean isDebugTagSet() {
		return debugTag;
	}

	@Override
	public ModuleSources[] getModuleList() {
		// The field array itself is returned, so callers see and share the parsed modules
		// directly.
		return moduleList;
	}

	public String[] getIncludePath() {
		return incPath;
	}

	public String[] getDefines() {
		return defines;
	}

	public int getOptimization() throws CoreException {
		try {
			// Returns the default 4 when no optimization value was read; other numeric getters
			// have no numeric default except cpu mode and compiler, which start at "0".
			return Integer.valueOf(optimization);
		} catch (NumberFormatException e) {
			IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(),
					-1, "Optimization value " + optimization + " is not correct", e); //$NON-NLS-1$
			throw new CoreException(status);
		}
	}

	public String getCompilerGnuOptions() {
		return compilerGnuOptions;
	}

	public String getCompilerArmOptions() {
		return compilerArmOptions;
	}

	public int getApplicationType() throws CoreException {
		try {
			return Integer.valueOf(applicationType);
		} catch (NumberFormatException e) {
			IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(),
					-1, "Application Type value " + applicationType + " is not correct", e); //$NON-NLS-1$
			throw new CoreException(status);
		}
	}

	public int getCurrentCompiler() throws CoreException {
		try {
			return Integer.valueOf(compiler);
		} catch (NumberFormatException e) {
			IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(),
					-1, "Current Compiler value " + compiler + " is not correct", e); //$NON-NLS-1$
			throw new CoreException(status);
		}
	}

	public int getCpuMode() throws CoreException {
		try {
			return Integer.valueOf(cpuMode);
		} catch (NumberFormatException e) {
			IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(),
					-1, "Cpu Mode value " + cpuMode + " is not correct", e); //$NON-NLS-1$
			throw new CoreException(status);
		}
	}

	@Override
	public boolean newDF60Format() {
		return newDF60Format;
	}

	public String getKeyName() {
		return keyName;
	}

	public String getKeyNumber() {
		return keyNumber;
	}

	public int getRsc() throws CoreException {
		try {
			return Integer.valueOf(rsc);
		} catch (NumberFormatException e) {
			IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(),
					-1, "RSC value " + rsc + " is not correct", e); //$NON-NLS-1$
			throw new CoreException(status);
		}
	}

	/**
	 * Get the heap size in bytes (the mki file gives it in kilobytes)
	 * 
	 * @return the heap size in bytes
	 * @throws CoreException
	 *             if the value is not a number
	 */
	public String getHeapSize() throws CoreException {
		try {
			// The file stores kilobytes; example: "64" returns "65536". An unset or non-numeric
			// value raises a CoreException.
			return Integer.toString(Integer.valueOf(heapSize).intValue() * 1024);
		} catch (NumberFormatException e) {
			IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(),
					-1, "Heap Size value " + heapSize + " is not correct", e); //$NON-NLS-1$
			throw new CoreException(status);
		}
	}

	/**
	 * Get the main stack size in bytes (the mki file gives it in kilobytes)
	 * 
	 * @return the main stack size in bytes
	 * @throws CoreException
	 *             if the value is not a number
	 */
	public String getMainStackSize() throws CoreException {
		try {
			return Integer.toString(Integer.valueOf(mainStackSize).intValue() * 1024);
		} catch (NumberFormatException e) {
			IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(),
					-1, "Main Stack Size value " + mainStackSize + " is not correct", e); //$NON-NLS-1$
			throw new CoreException(status);
		}
	}

	/**
	 * Append a module at the end of a module array
	 * 
	 * @param a1
	 *            the source array
	 * @param a2
	 *            the module to append
	 * @return a new array containing the modules of a1 followed by a2
	 */
	private static ModuleSources[] concatenateModList(ModuleSources[] a1, ModuleSources a2) {
		// The module is wrapped in a one-element array and both arrays are copied into a new one;
		// example: a two-module array gives three, with the new module at index 2.
		ModuleSources[] a3 = new ModuleSources[1];
		a3[0] = a2;
		int a1Len = a1.length;
		int a3Len = a3.length;
		ModuleSources[] res = new ModuleSources[a1Len + a3Len];
		System.arraycopy(a1, 0, res, 0, a1Len);
		System.arraycopy(a3, 0, res, a1Len, a3Len);
		return res;
	}

	/**
	 * Get the directory containing the mki file
	 * 
	 * @return the project directory, null if no mki file
	 */
	public File getProjectFullPath() {
		// mkiName is assigned at the start of readConfig, so any constructed instance takes this
		// branch.
		if (mkiName != null) {
			return mkiName.toFile().getParentFile();
		}
		return null;
	}

	public boolean hasAResourceFile() {
		// True when either String.res or Menu.res has content.
		if (!hasStringRes && !hasMenuRes) {
			return false;
		}
		return true;
	}

	public boolean hasOldFormatResources() {
		return hasResourcesOldFormat;
	}

	public boolean hasStringResources() {
		return hasStringRes;
	}

	public File getStringResourceFile() {
		return stringRes;
	}

	public boolean hasMenuResources() {
		return hasMenuRes;
	}

	public File getMenuResourceFile() {
		return menuRes;
	}

}
