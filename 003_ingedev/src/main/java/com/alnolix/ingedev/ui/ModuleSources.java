package com.alnolix.ingedev.ui;

import com.alnolix.ingedev.core.CorePlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Contains all File that can be addded in a module
 */
public class ModuleSources {

	/**
	 * Type codes read by addSourcesFile. Any other value still lands in the sources file list but
	 * in no per-type list.
	 */
	public static final int SOURCE = 0;
	public static final int INCLUDE_FILE = 1;
	public static final int TEXT_FILE = 2;
	public static final int LIBRARY = 3;

	private String moduleName;
	private String moduleType;
	private String moduleSubType;
	private String moduleStatus;
	private String moduleNumber;
	private String moduleVersion;
	private String moduleRelease;
	private String moduleBinaryName;

	/**
	 * All lists start empty rather than null so concatenate can always read their length. Each add
	 * replaces the array with a new one, so an array returned earlier by a getter does not show
	 * later additions.
	 */
	private String[] sourcesFile = {};
	private Source[] source = {};
	private Source[] header = {};
	private String[] lib = {};
	private String[] text = {};
	private String[] sysLib = {};
	private String[] expFunctions = {};

	/**
     * {@link ModuleSources} constructor.
     *
     * @param moduleName
     *            module name
     * @param sourcesFile
     *            sources file name
     */
	public ModuleSources(String moduleName, String sourcesFile) {
		this.moduleName = moduleName;
		// This constructor starts the sources file list with one entry, but no per-type list
		// receives it.
		this.sourcesFile = concatenate(this.sourcesFile, sourcesFile);
	}

	/**
     * {@link ModuleSources} constructor.
     *
     * @param moduleName
     *            module name
     */
	public ModuleSources(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
     * Obtain the module name,
     *
     * @return module name
     */
	public String getModuleName() {
		return moduleName;
	}

	/**
     * Obtain the module type,
     *
     * @return module type
     */
	public String getModuleType() {
		return moduleType;
	}

	/**
     * Obtain the module subtype,
     *
     * @return module subtype
     */
	public String getModuleSubType() {
		return moduleSubType;
	}

	/**
     * Obtain the module status,
     *
     * @return module status
     */
	public String getModuleStatus() {
		return moduleStatus;
	}

	/**
     * Obtain the module number,
     *
     * @return module number
     */
	public String getModuleNumber() {
		return moduleNumber;
	}

	/**
     * Obtain the module version,
     *
     * @return module version
     */
	public String getModuleVersion() {
		return moduleVersion;
	}

	/**
     * Obtain the module release,
     *
     * @return module release
     */
	public String getModuleRelease() {
		return moduleRelease;
	}

	/**
     * Obtain the module binary name,
     *
     * @return module binary name
     */
	public String getModuleBinaryName() {
		return moduleBinaryName;
	}

	/**
     * Set the module name,
     *
     * @param moduleName
     *            module name
     */
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
     * Set the module type,
     *
     * @param moduleType
     *            module type
     */
	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	/**
     * Set the module subtype,
     *
     * @param moduleSubType
     *            module subtype
     */
	public void setModuleSubType(String moduleSubType) {
		this.moduleSubType = moduleSubType;
	}

	/**
     * Set the module status,
     *
     * @param moduleStatus
     *            module status
     */
	public void setModuleStatus(String moduleStatus) {
		this.moduleStatus = moduleStatus;
	}

	/**
     * Set the module number,
     *
     * @param moduleNumber
     *            module number
     */
	public void setModuleNumber(String moduleNumber) {
		this.moduleNumber = moduleNumber;
	}

	/**
     * Set the module version,
     *
     * @param moduleVersion
     *            module version
     */
	public void setModuleVersion(String moduleVersion) {
		this.moduleVersion = moduleVersion;
	}

	/**
     * Set the module release,
     *
     * @param moduleRelease
     *            module release
     */
	public void setModuleRelease(String moduleRelease) {
		this.moduleRelease = moduleRelease;
	}

	/**
     * Set the module binary name,
     *
     * @param moduleBinaryName
     *            module binary name
     */
	public void setModuleBinaryName(String moduleBinaryName) {
		this.moduleBinaryName = moduleBinaryName;
	}

	/**
     * Obtain the sources file,
     *
     * @return sources file
     */
	public String[] getSourcesFile() {
		return sourcesFile;
	}

	/**
     * Obtain the exported functions,
     *
     * @return exported functions
     */
	public String[] getExportedFunctions() {
		return this.expFunctions;
	}

	/**
     * Add source file path to the list depending file type (SOURCE, INCLUDE_FILE, TEXT_FILE, LIBRARY).
     *
     * @param src
     *            source file path
     * @param type
     *            file type (SOURCE, INCLUDE_FILE, TEXT_FILE, LIBRARY)
     * @param isGenerated
     * 			  indicate if the source is generated or not
     */
	public void addSourcesFile(String src, int type, boolean isGenerated) {
		// Every path goes into the sources file list first, whatever the type, so this list is the
		// union of all per-type lists plus any paths with an unknown type.
		this.sourcesFile = concatenate(this.sourcesFile, src);
		switch (type) {
			case SOURCE:
				this.source = concatenateSource(this.source, new Source(src, isGenerated));
				break;

			case INCLUDE_FILE:
				this.header = concatenateSource(this.header, new Source(src, isGenerated));
				break;

			case TEXT_FILE:
				this.text = concatenate(this.text, src);
				break;

			case LIBRARY:
				this.lib = concatenate(this.lib, src);
				break;

			// An unknown type is recorded only in the sources file list above.
			default:
				break;
		}
	}

	/**
     * Add the library name to the system libraries.
     *
     * @param librarie
     *            library name
     */
	public void addSysLib(String librarie) {
		this.sysLib = concatenate(this.sysLib, librarie);
	}

	/**
     * Add the function to the array of exported functions
     *
     * @param function
     *            function name
     */
	public void addExportedFunction(String function) {
		this.expFunctions = concatenate(this.expFunctions, function);
	}

	/**
     * Get the list of include files in the module,
     *
     * @return list of include files
     */
	public Source[] getHeader() {
		return header;
	}

	/**
     * Get the libraries in the module,
     *
     * @return libraries
     */
	public String[] getLib() {
		return lib;
	}

	/**
     * Get the list of sources files in the module,
     *
     * @return list of sources files
     */
	public Source[] getSource() {
		return source;
	}

	/**
     * Get the list of text files in the module,
     *
     * @return list of text files
     */
	public String[] getText() {
		return this.text;
	}

	/**
     * Get the list of system libraries in the module,
     *
     * @return list of system libraries
     */
	public String[] getSysLib() {
		return this.sysLib;
	}

	/**
     * Concatenates in the array source, the value
     *
     * @param source
     *            concatenate with source
     * @param value
     *            concatenate with value
     *
     * @return a new array holding source followed by value
     */
	private static String[] concatenate(String[] source, String value) {
		// Returns a new array one longer than source, with value last, and leaves source
		// unchanged. For example, a source of length 2 gives length 3 with value at index 2. A
		// null value is stored as a null element.
		final String[] target = { value };
		final int sourceSize = source.length;
		final int targetSize = target.length;
		final String[] tag = new String[sourceSize + targetSize];

		System.arraycopy(source, 0, tag, 0, sourceSize);
		System.arraycopy(target, 0, tag, sourceSize, targetSize);

		return tag;
	}

	/**
     * Concatenates in the array source, the value
     *
     * @param source
     *            concatenate with source
     * @param value
     *            concatenate with value
     *
     * @return a new array holding source followed by value
     */
	private static Source[] concatenateSource(Source[] source, Source value) {
		final Source[] target = { value };
		final int sourceSize = source.length;
		final int targetSize = target.length;
		final Source[] tag = new Source[sourceSize + targetSize];

		System.arraycopy(source, 0, tag, 0, sourceSize);
		System.arraycopy(target, 0, tag, sourceSize, targetSize);

		return tag;
	}

	/**
	 * Retrieve modules called by this one based on the list of JumpTables in the module's StartUp.c file.
	 * 
	 * @param mkiPath
	 * 			path to the MKI repository
	 * @return the list of modules called by this one
	 * @throws CoreException
	 * 			an error occurs while reading the StartUp.c file
	 */
	public String[] getCalledCommonModules(IPath mkiPath) throws CoreException {

		// Resolves to <mkiPath>/Simul/ModuleStartUp/<moduleName>StartUp.c.
		File startUpFile = mkiPath.append("Simul/ModuleStartUp").append(getModuleName() + "StartUp.c").toFile();
		try {
			ArrayList<String> moduleNames = new ArrayList<String>();
			try (BufferedReader reader = new BufferedReader(new FileReader(startUpFile))) {
				String line = null;
				// A line must match this literal text exactly, including the leading tab and
				// spacing. Argument {1} takes the name between "&p" and "JumpTable". For example,
				// "\tamgNewJumpTableGet(pid, \"X\", &pFooJumpTable);" yields "Foo".
				MessageFormat msg = new MessageFormat("\tamgNewJumpTableGet(pid, \"{0}\", &p{1}JumpTable);");
				while ((line = reader.readLine()) != null) {
					try {
						Object[] result = msg.parse(line);
						// This guards against a parse that returns fewer than two arguments or a
						// non-string second argument.
						if (result.length > 1 && result[1] instanceof String) {
							moduleNames.add((String) result[1]);
						}
					} catch (ParseException e) {
						// pursue line parsing
					}
				}
			}
			// Names keep the order of the file's lines, and duplicates are kept. A file with no
			// matching line gives an empty array.
			return moduleNames.toArray(new String[moduleNames.size()]);
		} catch (IOException ioe) {
			// A missing file is also an IOException here, so it is reported as a CoreException
			// with code -1.
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
			                            "Cannot read file: " + startUpFile.getAbsolutePath() + ": "
			                                                            + ioe.getMessage(),
			                            ioe);
			throw new CoreException(status);
		}

	}

}
