package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.bin.GenericBinPlugin;
import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.project.descriptor.AdditionalMakeFile;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmRvdsToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumImportedLibItem;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.TeliumPackageSchemeItem;
import com.alnolix.ingedev.telium.core.TeliumProjectLibItem;
import com.alnolix.ingedev.telium.core.TeliumToolChainFactory;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.internal.core.TeliumBuildConfiguration;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implement the <code>ITeliumConfigDescriptor</code> interface <br />
 * for the Telium project specific builder
 */
public class TeliumConfigDescriptor extends ElementDescriptor implements ITeliumConfigDescriptor {

	private static final String TAG_USER_DEFINES = "userDefines"; //$NON-NLS-1$
	private static final String TAG_USER_INCS = "userIncs"; //$NON-NLS-1$
	private static final String TAG_SYSTEM_INCS = "systemIncs"; //$NON-NLS-1$
	private final static String TAG_USER_SYSTEM_LIBRARIES = "userSystemLibraries"; //$NON-NLS-1$
	private final static String TAG_USER_SYSTEM_LIBRARIES_OPTIONS = "userSystemLibrariesOptions"; //$NON-NLS-1$
	private final static String TAG_USER_DEFINE = "userDefine"; //$NON-NLS-1$
	private final static String TAG_USER_INC = "userInc"; //$NON-NLS-1$
	private final static String TAG_SYSTEM_INC = "systemInc"; //$NON-NLS-1$
	private final static String TAG_USER_SYSTEM_LIBRARY = "userSystemLibrary"; //$NON-NLS-1$
	private final static String TAG_USER_SYSTEM_LIBRARY_OPTION = "userSystemLibraryOption"; //$NON-NLS-1$

	private final static String TAG_USER_ASSEMBLER_DEFINES = "userAsmDefines"; //$NON-NLS-1$
	private final static String TAG_USER_ASSEMBLER_DEFINE = "userAsmDefine"; //$NON-NLS-1$
	private final static String TAG_USER_ASSEMBLER_INCS = "userAsmIncs"; //$NON-NLS-1$
	private final static String TAG_SYSTEM_ASSEMBLER_INCS = "systemAsmIncs"; //$NON-NLS-1$
	private final static String TAG_USER_ASSEMBLER_INC = "userAsmInc"; //$NON-NLS-1$
	private final static String TAG_SYSTEM_ASSEMBLER_INC = "systemAsmInc"; //$NON-NLS-1$

	private static final String ATTR_VALUE = "value"; //$NON-NLS-1$

	// Prebuild & Postbuild
	private static final String TAG_PREBUILD = "prebuild";		 //$NON-NLS-1$
	private static final String TAG_POSTBUILD = "postbuild";	//$NON-NLS-1$
	private static final String ATTR_COMMAND = "command";		 //$NON-NLS-1$
	private static final String ATTR_DESCRIPTION = "description"; //$NON-NLS-1$

	public static final String TAG_PROJECT_LIBS = "projectLibraries"; //$NON-NLS-1$
	public static final String TAG_SIMPLE_LIBS = "simpleLibraries"; //$NON-NLS-1$
	public static final String TAG_IMPORTED_LIBS = "importedLibraries"; //$NON-NLS-1$
	public static final String TAG_PACKAGE_LIBS = "packageLibraries"; //$NON-NLS-1$
	public static final String TAG_PACKAGE_SCHEMES = "packageSchemes"; //$NON-NLS-1$
	public static final String TAG_EXTERNAL_SCHEMES = "externalSchemes"; //$NON-NLS-1$
	public static final String TAG_EXTERNAL_SCHEME = "externalScheme"; //$NON-NLS-1$
	private static final String TAG_PACKAGE_INCS = "packageIncs"; //$NON-NLS-1$
	private static final String TAG_PACKAGE_DEFINES = "packageDefines"; //$NON-NLS-1$
	
	public static final String TAG_ADDITIONAL_MK_FILES = "additionalMkFiles"; //$NON-NLS-1$
	public static final String TAG_ADDITIONAL_MK_FILE = "additionalMkFile"; //$NON-NLS-1$
	
	public static final String TAG_DATA_FILES = "dataFiles"; //$NON-NLS-1$

	// flags telling whether the lists were modified outside the options screen
	private boolean userCIncsModifiedOutOfScreen = false;
	private boolean systemCIncsModifiedOutOfScreen = false;
	private boolean userSystemLibsModifiedOutOfScreen = false;
	private boolean userAsmIncsModifiedOutOfScreen = false;
	private boolean systemAsmIncsModifiedOutOfScreen = false;
	private boolean packageIncsModifiedOutOfScreen = false;
	private boolean packageDefinesModifiedOutOfScreen = false;

	protected ITeliumProjectDescriptor projDescr;

	/**
	 * Constructor
	 * @param elt the XML tree (<code>Element</code>) of the configuration
	 * @param projDescr the <code>ITeliumProjectDescriptor</code> of the project owning this element 
	 */
	public TeliumConfigDescriptor(Element elt, ITeliumProjectDescriptor projDescr) {
		super(elt);
		this.projDescr = projDescr;
	}

    /**
     * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#cloneConfig()
     */
	@Override
	public ITeliumConfigDescriptor cloneConfig() {
        // This is a deep DOM copy that shares the same project descriptor. A cloned node has no
        // parent until it is inserted somewhere. The out-of-screen flags are not copied and start
        // as false.
        Element clone = (Element) element.cloneNode(true);
        return new TeliumConfigDescriptor(clone, projDescr);			
	}

    /**
     * Returns the user defines associated to the element as a formatted string array. <br />
     * Used by the builder in order to start the compiler.
	 * @throws CoreException Problem accessing the environment configuration
     */
	@Override
	public String [] getUserDefinesForToolChain() throws CoreException { //add escape char to the user define element
	
		String [] defines = getUserDefinesElement().getChildrenAttributes(TAG_USER_DEFINE, ATTR_VALUE);
		
		// return the treated defines string array
		return getDefinesForToolChain(defines); 
	}
	

	/**
	 * Returns the user ASM defines associated to the element as a formatted string array. <br />
	 * Used by the builder in order to start the compiler.
	 * @throws CoreException Problem accessing the environment configuration
	 */
	@Override
	public String [] getAsmUserDefinesForToolChain() throws CoreException { //add escape char to the user define element
	
		String [] defines = getAsmUserDefinesElement().getChildrenAttributes(TAG_USER_ASSEMBLER_DEFINE, ATTR_VALUE);
		
		// return the treated defines string array
		return getDefinesForToolChain(defines); 
	}
	
	/**
	 * Rewrites each define for the compiler command line and keeps input order, so entry i of the
	 * result always comes from entry i of the input. Only a value that is wholly wrapped in double
	 * quotes is changed; everything else passes through as stored.
	 */
	private String [] getDefinesForToolChain(String [] defines) throws CoreException { //add escape char to the user define element
		String newDefName = null;
		String newDefValue = null;
		IToolChain toolchain;
		int quotationMark;
		
		String [] userDefines = new String[defines.length];
		int defineIndex = 0;
		for (String define : defines) {
			if (define.contains("=")) { //$NON-NLS-1$
				// Splits at the first '=' only, so a value may itself contain '='. For example,
				// A=B=C gives the name A and the value B=C.
				newDefName = define.substring(0,define.indexOf('='));
				newDefValue = define.substring(define.indexOf('=')+1);
				// The toolchain is only looked up for quoted values, so a config with no quoted
				// define never reads the compiler attribute here. A CoreException from that lookup
				// is passed on to the caller.
				if (newDefValue.startsWith("\"") && newDefValue.endsWith("\"")) { //$NON-NLS-1$ //$NON-NLS-2$
					toolchain = getToolChain();
					// With no toolchain (a group config or a resource project), the quoted value
					// is kept exactly as written.
					if (toolchain != null) {
						quotationMark = newDefValue.lastIndexOf("\""); //$NON-NLS-1$
						// For GNU ARM toolchains the quotes are wrapped in single quotes. For
						// example, MSG="hi" becomes MSG='"hi"'.
						if (toolchain instanceof AbstractGnuArmToolChain) {
							newDefValue = "'\"" + newDefValue.substring(1,quotationMark) + "\"'"; //$NON-NLS-1$ //$NON-NLS-2$
						}
						else {
							// For every other toolchain the quotes are backslash-escaped. For
							// example, MSG="hi" becomes MSG=\"hi\".
							newDefValue = "\\\"" + newDefValue.substring(1,quotationMark) + "\\\""; //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
				userDefines[defineIndex] = newDefName + "=" + newDefValue; //$NON-NLS-1$
			}
			else {
				userDefines[defineIndex] = define;
			}
			defineIndex++;
		}
		
		// return the treated defines string array
		return userDefines; 
	}
	/**
	 * Removes all of the user defines associated to this configuration
	 */
	public void removeUserDefines() {
		removeChildAndText(getChildElement(TAG_USER_DEFINES));
	}

	/**
	 * Removes all of the ASM user defines associated to this configuration
	 */
	public void removeAsmUserDefines() {
		removeChildAndText(getChildElement(TAG_USER_ASSEMBLER_DEFINES));
	}
	
	/**
	 * Returns the user defines associated to the element. <br />
	 * Used in order to display the user defines strings in the 
	 * toolchain option dialog.
	 * @return the user defines strings
	 */
	@Override
	public String [] getUserDefines() {
	  	return getUserDefinesElement().getChildrenAttributes(TAG_USER_DEFINE, ATTR_VALUE);
	}	

	/**
	 * Returns the ASM user defines associated to the element. <br />
	 * Used in order to display the user defines strings in the 
	 * toolchain option dialog.
	 * @return the user defines strings
	 */
	public String [] getAsmUserDefines() {
	  	return getAsmUserDefinesElement().getChildrenAttributes(TAG_USER_ASSEMBLER_DEFINE, ATTR_VALUE);
	}	
	
	/**
     * Sets the user defines list associated to the element. <br />
	 * @param userDefines the list of formatted defines
	 */
	public void setUserDefines(String [] userDefines)	{
		// The array must not be null. An empty array removes the whole userDefines element instead
		// of leaving it empty. Unlike the include setters, empty strings are stored.
		if (userDefines.length != 0) {
			IElementDescriptor userDefinesElement = getUserDefinesElement();
			userDefinesElement.removeChildren(TAG_USER_DEFINE);
	
			for (String item: userDefines) {
				userDefinesElement.addSimpleChild(TAG_USER_DEFINE, ATTR_VALUE, item);
			}
		}
		else {
			removeChildAndText(getChildElement(TAG_USER_DEFINES));
		}
	}

	/**
     * Sets the ASM user defines list associated to the element. <br />
	 * @param userDefines the list of formatted defines
	 */
	public void setAsmUserDefines(String [] userDefines)	{
		// The same rules apply to ASM defines: the array must not be null, and an empty array
		// removes the element.
		if (userDefines.length!= 0) {
			IElementDescriptor userDefinesElement = getAsmUserDefinesElement();
			userDefinesElement.removeChildren(TAG_USER_ASSEMBLER_DEFINE);
	
			for (String item: userDefines) {
				userDefinesElement.addSimpleChild(TAG_USER_ASSEMBLER_DEFINE, ATTR_VALUE, item);
			}
		}
		else {
			removeChildAndText(getChildElement(TAG_USER_ASSEMBLER_DEFINES));
		}
	}
		
	/**
	 * Gets the user includes directories associated to this configuration.
	 * @return the list of directories
	 */
	@Override
	public String [] getUserIncs()	{
		return getUserIncsElement().getChildrenAttributes(TAG_USER_INC, ATTR_VALUE);
	}
	
	/**
	 * Gets the system includes directories associated to this configuration.
	 * @return the list of directories
	 */
	@Override
	public String [] getSystemIncs()	{
		return getSystemIncsElement().getChildrenAttributes(TAG_SYSTEM_INC, ATTR_VALUE);
	}

	/**
	 * Gets the user system libraries directories associated to this configuration.
	 * @return the list of directories
	 */
	@Override
	public String [] getUserSystemLibraries()	{
		return getUserSystemLibrariesElement().getChildrenAttributes(TAG_USER_SYSTEM_LIBRARY, ATTR_VALUE);
	}

	/**
	 * Gets the user system libraries options associated to this configuration.
	 * @return the list of options
	 */
	@Override
	public String[] getUserSystemLibrariesOptions() {
		return getUserSystemLibrariesOptionsElement().getChildrenAttributes(TAG_USER_SYSTEM_LIBRARY_OPTION, ATTR_VALUE);
	}

	/**
	 * Gets the user ASM includes directories associated to this configuration.
	 * @return the list of directories
	 */
	@Override
	public String [] getAsmUserIncs()	{
		return getAsmUserIncsElement().getChildrenAttributes(TAG_USER_ASSEMBLER_INC, ATTR_VALUE);
	}	
	
	/**
	 * Gets the system ASM includes directories associated to this configuration.
	 * @return the list of directories
	 */
	@Override
	public String [] getAsmSystemIncs()	{
		return getAsmSystemIncsElement().getChildrenAttributes(TAG_SYSTEM_ASSEMBLER_INC, ATTR_VALUE);
	}	
	
	public void removeUserIncs() {
		removeChildAndText(getChildElement(TAG_USER_INCS));
	}
	
	public void removeSystemIncs() {
		removeChildAndText(getChildElement(TAG_SYSTEM_INCS));
	}
	
	public void removeUserSystemLibraries() {
		removeChildAndText(getChildElement(TAG_USER_SYSTEM_LIBRARIES));
	}

	public void removeUserSystemLibrariesOptions() {
		removeChildAndText(getChildElement(TAG_USER_SYSTEM_LIBRARIES_OPTIONS));
	}

	public void removeAsmUserIncs() {
		removeChildAndText(getChildElement(TAG_USER_ASSEMBLER_INCS));
	}
	
	public void removeAsmSystemIncs() {
		removeChildAndText(getChildElement(TAG_SYSTEM_ASSEMBLER_INCS));
	}
	/**
     * Sets the list of user includes directories associated to this configuration. 
	 * @param userIncs the list of directories
	 */
	public void setUserIncs(String [] userIncs)	{
		// A non-empty array replaces all entries. Empty strings in it are skipped and are never
		// stored, so an array of only empty strings leaves the element with no entries.
		if (userIncs.length != 0) {
			IElementDescriptor userIncsElement = getUserIncsElement();
			userIncsElement.removeChildren(TAG_USER_INC);
	
			for (String item: userIncs) {
				if (item.length() > 0) {
					userIncsElement.addSimpleChild(TAG_USER_INC , ATTR_VALUE, item);
				}
			}
		}
		else {
			removeUserIncs();
		}
	}

	/**
     * Sets the list of system (SDK) includes directories associated to this configuration. 
	 * @param systemIncs the list of directories
	 */
	public void setSystemIncs(String [] systemIncs)	{
		// Same replace-all rule for system includes; empty strings are skipped.
		if (systemIncs.length != 0) {
			IElementDescriptor systemIncsElement = getSystemIncsElement();
			systemIncsElement.removeChildren(TAG_SYSTEM_INC);
	
			for (String item: systemIncs) {
				if (item.length() > 0) {
					systemIncsElement.addSimpleChild(TAG_SYSTEM_INC , ATTR_VALUE, item);
				}
			}
		}
		else {
			removeSystemIncs();
		}
	}

	/**
     * Sets the list of user system libraries directories associated to this configuration. 
	 * @param userSystemLibs the list of directories
	 */
	public void setUserSystemLibs(String [] userSystemLibs)	{
		// Same replace-all rule for system library directories; empty strings are skipped.
		if (userSystemLibs.length != 0) {
			IElementDescriptor userSystemLibrariesElement = getUserSystemLibrariesElement();
			userSystemLibrariesElement.removeChildren(TAG_USER_SYSTEM_LIBRARY);
	
			for (String item: userSystemLibs) {
				if (item.length() > 0) {
					userSystemLibrariesElement.addSimpleChild(TAG_USER_SYSTEM_LIBRARY , ATTR_VALUE, item);
				}
			}
		}
		else {
			removeUserSystemLibraries();
		}
	}
	
	/**
     * Sets the list of user system libraries options associated to this configuration. 
	 * @param userSystemLibs the list of options
	 */
	public void setUserSystemLibsOptions(String[] userSystemLibs) {
		// Same replace-all rule for library options; empty strings are skipped.
		if (userSystemLibs.length != 0) {
			IElementDescriptor userSystemLibrariesElement = getUserSystemLibrariesOptionsElement();
			userSystemLibrariesElement.removeChildren(TAG_USER_SYSTEM_LIBRARY_OPTION);
	
			for (String item: userSystemLibs) {
				if (item.length() > 0) {
					userSystemLibrariesElement.addSimpleChild(TAG_USER_SYSTEM_LIBRARY_OPTION , ATTR_VALUE, item);
				}
			}
		}
		else {
			removeUserSystemLibrariesOptions();
		}
	}
	/**
     * Sets the list of user ASM includes directories associated to this configuration. 
	 * @param userIncs the list of directories
	 */
	public void setAsmUserIncs(String [] userIncs)	{
		// Same replace-all rule for ASM user includes; empty strings are skipped.
		if (userIncs.length != 0) {
			IElementDescriptor userIncsElement = getAsmUserIncsElement();
			userIncsElement.removeChildren(TAG_USER_ASSEMBLER_INC);
	
			for (String item: userIncs) {
				if (item.length() > 0) {
					userIncsElement.addSimpleChild(TAG_USER_ASSEMBLER_INC , ATTR_VALUE, item);
				}
			}
		}
		else {
			removeAsmUserIncs();
		}
	}
	
	/**
     * Sets the list of system ASM includes directories associated to this configuration. 
	 * @param sysIncs the list of directories
	 */
	public void setAsmSystemIncs(String [] sysIncs)	{
		// Same replace-all rule for ASM system includes; empty strings are skipped.
		if (sysIncs.length != 0) {
			IElementDescriptor sysIncsElement = getAsmSystemIncsElement();
			sysIncsElement.removeChildren(TAG_SYSTEM_ASSEMBLER_INC);
	
			for (String item: sysIncs) {
				if (item.length() > 0) {
					sysIncsElement.addSimpleChild(TAG_SYSTEM_ASSEMBLER_INC , ATTR_VALUE, item);
				}
			}
		}
		else {
			removeAsmSystemIncs();
		}
	}

	@Override
	public void setDataFiles(ITeliumConfigDataFileItem[] dataFiles) throws CoreException {
		TeliumConfigDataFilesDescriptor dataFilesDesc = getDataFilesDescriptor();
		// A null or empty array removes the whole dataFiles element, so getDataFiles then returns
		// an empty array.
		if (dataFiles == null || dataFiles.length == 0) {
			removeChildAndText(dataFilesDesc.getElement());
		}
		else {
			dataFilesDesc.setDataFiles(dataFiles);
		}
	}

	@Override
	public ITeliumConfigDataFileItem[] getDataFiles() {
		// With no dataFiles element the result is an empty array, never null.
		if (hasChild(TAG_DATA_FILES)) {
			return getDataFilesDescriptor().getDataFiles();
		}
		else {
			return new ITeliumConfigDataFileItem[0];
		}
	}

	@Override
	public ITeliumConfigDataFileItem getTargetTerminalDataFile(String associatedTargetTerminal) {
		// Finds the first data file that lists the given terminal. When none matches, or the
		// terminal is null or empty, the default data file is returned, which may be null.
		boolean dataFileNotFound = true;
		ITeliumConfigDataFileItem foundDataFile = null;
		ITeliumConfigDataFileItem[] dataFiles = this.getDataFiles();
		
		if (!(associatedTargetTerminal == null) && (!associatedTargetTerminal.equals(""))) { //$NON-NLS-1$
			for (ITeliumConfigDataFileItem dataFile : dataFiles) {
				// For each associated target terminal, check if it is the one we search for
				for (String targetTerminal : dataFile.getTargetTerminals()) {
					if (targetTerminal.equals(associatedTargetTerminal)) {
						dataFileNotFound = false;
						break;
					}
				}
				
				if (!dataFileNotFound) {
					foundDataFile = dataFile;
					break;
				}
			}
		}

		// No data file found => get the default one
		if (dataFileNotFound) {
			// Also reached when there are no data files at all. In that case the result is null.
			foundDataFile = this.getDefaultDataFile();
		}
		return foundDataFile;
	}

	@Override
	public ITeliumConfigDataFileItem getDefaultDataFile() {
		// The first data file flagged as default wins. Null is returned when none is flagged.
		ITeliumConfigDataFileItem foundDataFile = null;
		
		for (ITeliumConfigDataFileItem dataFile : this.getDataFiles()) {
			if (dataFile.isDefault()) {
				foundDataFile = dataFile;
				break;
			}
		}
		
		return foundDataFile;
	}

	@Override
	public boolean hasDataFiles() {
		return (this.getDataFiles().length != 0);
	}

	@Override
	public boolean hasDataFile(String fileName, String fileAlias) {
		ITeliumConfigDataFileItem foundDataFile = null;
		
		for (ITeliumConfigDataFileItem existingDataFile : this.getDataFiles()) {
			// Both the alias and the file name must match. The same file under another alias does
			// not count.
			if (existingDataFile.getAlias().equals(fileAlias) && existingDataFile.getFileName().equals(fileName)) {
				foundDataFile = existingDataFile;
				break;
			}
		}
		
		return (foundDataFile != null);
	}

	/** 
	 * Internal usages
	 */
	
	/**
	 * @return the userDefines element of the configuration
	 */
	protected IElementDescriptor getUserDefinesElement() {
		return new ElementDescriptor(this.getChildElement(TAG_USER_DEFINES));
	}
	/**
	 * @return the ASM userDefines element of the configuration
	 */
	protected IElementDescriptor getAsmUserDefinesElement() {
		return new ElementDescriptor(this.getChildElement(TAG_USER_ASSEMBLER_DEFINES));
	}	
	
	/**
	 * @return the userIncs element of the configuration
	 */
	protected IElementDescriptor getUserIncsElement() {
		return new ElementDescriptor(this.getChildElement(TAG_USER_INCS));
	}
	
	
	/**
	 * @return the systemIncs element of the configuration
	 */
	protected IElementDescriptor getSystemIncsElement() {
		return new ElementDescriptor(this.getChildElement(TAG_SYSTEM_INCS));
	}

	/**
	 * @return the userSystemLibraries element of the configuration
	 */
	protected IElementDescriptor getUserSystemLibrariesElement() {
		return new ElementDescriptor(this.getChildElement(TAG_USER_SYSTEM_LIBRARIES));
	}

	/**
	 * @return the userSystemLibrariesoptions element of the configuration
	 */
	protected IElementDescriptor getUserSystemLibrariesOptionsElement() {
		return new ElementDescriptor(this.getChildElement(TAG_USER_SYSTEM_LIBRARIES_OPTIONS));
	}

	
	/**
	 * @return the ASM userIncs element of the configuration
	 */
	protected IElementDescriptor getAsmUserIncsElement() {
		return new ElementDescriptor(this.getChildElement(TAG_USER_ASSEMBLER_INCS));
	}
	
	
	/**
	 * @return the ASM systemIncs element of the configuration
	 */
	protected IElementDescriptor getAsmSystemIncsElement() {
		return new ElementDescriptor(this.getChildElement(TAG_SYSTEM_ASSEMBLER_INCS));
	}

	/**
	 * @return the external SDK Schemes element of the configuration
	 */
	protected IElementDescriptor getExternalSchemesElement() {
		return new ElementDescriptor(this.getChildElement(TAG_EXTERNAL_SCHEMES));
	}
	/**
	 * @return the data file descriptor element of the configuration
	 */
	protected IElementDescriptor getDataFilesElement() {
		return new ElementDescriptor(this.getChildElement(TAG_DATA_FILES));
	}
	
	
	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#getDefaultDefine(java.lang.String)
	 */
	@Override
	public String getDefaultDefine(String projectType) {
		// For Library OS project, the config defines elements are initialized with no default define
		if (projectType.equals("OSLIB") || //$NON-NLS-1$
				projectType.equals("OS") || //$NON-NLS-1$
				projectType.equals("OSDLL")) { //$NON-NLS-1$
			// OS-type projects start with no default define, so an empty string is returned.
			return ""; //$NON-NLS-1$
		}
		else {
			return getDefaultDefine();
		}
	}
	
	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#getDefaultDefine()
	 */
	@Override
	public String getDefaultDefine() { 
	
		// Locale.ENGLISH keeps the upper-casing the same on every platform locale. For example,
		// config debug gives _ING_DEBUG.
		return "_ING_" + this.getName().toUpperCase(Locale.ENGLISH);  //$NON-NLS-1$
	}
	
	
	/**
	 * Get the default ASM Define specific for this config.<br />
	 * @return the Default define string
	 */
	public String getDefaultAsmDefine() { 	
		// first ASM default define is empty (no default define)
		return "";  //$NON-NLS-1$
	}

	
	/**
	 * Remove the default define associated to this configuration 
	 */
	public void removeDefaultDefine()
	{
	  	//remove the default define
  		getUserDefinesElement().removeChild(TAG_USER_DEFINE, ATTR_VALUE, getDefaultDefine());
	}

	/**
	 * Set the name of the configuration (used by rename action)
	 */
	@Override
	public void setName (String newName) {
		
		// Only the name changes. getDefaultDefine and removeDefaultDefine use the current name, so
		// after a rename they no longer match a define built from the old name.
		super.setName(newName);
	}
    
	/**
	 * Add a user imclude directory to the list of user includes
	 * @param inc the directories
	 */
	public void addUserInc(String inc) {
		// do nothing if inc is undefined
		if (inc.length() > 0) {
			// The argument must not be null. An empty string is ignored, and a value that is
			// already listed is not added a second time.
			IElementDescriptor userIncs = getUserIncsElement();
			// see if the Inc already exists
			if (!userIncs.hasChild(TAG_USER_INC, ATTR_VALUE ,inc)) {
				getUserIncsElement().addSimpleChild(TAG_USER_INC , ATTR_VALUE, inc);
			}
		}
	}
	
	/**
	 * Add a system SDK imclude directory to the list of system includes
	 * @param inc the directories
	 */
	public void addSystemInc(String inc) {
		// do nothing if inc is undefined
		if (inc.length() > 0) {
			// Same rule for system includes: empty values and values already listed are ignored.
			IElementDescriptor systemIncs = getSystemIncsElement();
			// see if the Inc already exists
			if (!systemIncs.hasChild(TAG_SYSTEM_INC, ATTR_VALUE ,inc)) {
				getSystemIncsElement().addSimpleChild(TAG_SYSTEM_INC , ATTR_VALUE, inc);
			}
		}
	}
	
	/**
	 * Add a directory to the list of system libraries
	 * @param inc the directories
	 */
	public void addUserSystemLibrary(String inc) {
		// do nothing if inc is undefined
		if (inc.length() > 0) {
			// Same rule for system library directories: empty values and values already listed are
			// ignored.
			IElementDescriptor userSystemLibraries = getUserSystemLibrariesElement();
			// see if the Inc already exists
			if (!userSystemLibraries.hasChild(TAG_USER_SYSTEM_LIBRARY, ATTR_VALUE ,inc)) {
				getUserSystemLibrariesElement().addSimpleChild(TAG_USER_SYSTEM_LIBRARY , ATTR_VALUE, inc);
			}
		}
	}

	/**
	 * Add an option to the list of system libraries options
	 * @param inc the option
	 */
	public void addUserSystemLibraryOptions(String inc) {
		// do nothing if inc is undefined
		if (inc.length() > 0) {
			// Same rule for library options: empty values and values already listed are ignored.
			IElementDescriptor userSystemLibrariesOptions = getUserSystemLibrariesOptionsElement();
			// see if the Inc already exists
			if (!userSystemLibrariesOptions.hasChild(TAG_USER_SYSTEM_LIBRARY_OPTION, ATTR_VALUE ,inc)) {
				getUserSystemLibrariesOptionsElement().addSimpleChild(TAG_USER_SYSTEM_LIBRARY_OPTION , ATTR_VALUE, inc);
			}
		}
	}

	/**
	 * Add a user imclude directory to the list of ASM user includes
	 * @param inc the directories
	 */
	public void addAsmUserInc(String inc) {
		// do nothing if inc is undefined
		if (inc.length() > 0) {
			// Same rule for ASM user includes: empty values and values already listed are ignored.
			IElementDescriptor userIncs = getAsmUserIncsElement();
			// see if the Inc already exists
			if (!userIncs.hasChild(TAG_USER_ASSEMBLER_INC, ATTR_VALUE ,inc)) {
				getAsmUserIncsElement().addSimpleChild(TAG_USER_ASSEMBLER_INC , ATTR_VALUE, inc);
			}
		}
	}
	
	/**
	 * Add a system imclude directory to the list of system ASM includes 
	 * @param inc the directories
	 */
	public void addAsmSystemInc(String inc) {
		// do nothing if inc is undefined
		if (inc.length() > 0) {
			// Same rule for ASM system includes: empty values and values already listed are
			// ignored.
			IElementDescriptor sysIncs = getAsmSystemIncsElement();
			// see if the Inc already exists
			if (!sysIncs.hasChild(TAG_SYSTEM_ASSEMBLER_INC, ATTR_VALUE ,inc)) {
				getAsmSystemIncsElement().addSimpleChild(TAG_SYSTEM_ASSEMBLER_INC , ATTR_VALUE, inc);
			}
		}
	}
	
	/**
	 * Remove a user imclude directory from the list of user includes
	 * @param inc the directories
	 */
	public void removeUserInc(String inc) {
		getUserIncsElement().removeChild(TAG_USER_INC, ATTR_VALUE ,inc);
	}
	
	/**
	 * Remove a system imclude directory from the list of system includes
	 * @param inc the directories
	 */
	public void removeSystemInc(String inc) {
		getSystemIncsElement().removeChild(TAG_SYSTEM_INC, ATTR_VALUE ,inc);
	}
	
	/**
	 * Remove a directory from the list of system libraries 
	 * @param inc the directories
	 */
	public void removeUserSystemLibrary(String inc) {
		getUserSystemLibrariesElement().removeChild(TAG_USER_SYSTEM_LIBRARY, ATTR_VALUE ,inc);
	}

	/**
	 * Remove an option from the list of system libraries options 
	 * @param inc the option
	 */
	public void removeUserSystemLibraryOption(String inc) {
		getUserSystemLibrariesOptionsElement().removeChild(TAG_USER_SYSTEM_LIBRARY_OPTION, ATTR_VALUE ,inc);
	}

	/**
	 * Remove a user ASM imclude directory from the list of ASM user includes
	 * @param inc the directories
	 */
	public void removeAsmUserInc(String inc) {
		getAsmUserIncsElement().removeChild(TAG_USER_ASSEMBLER_INC, ATTR_VALUE ,inc);
	}
	
	/**
	 * Remove a system imclude directory from the list of system ASM includes 
	 * @param inc the directories
	 */
	public void removeAsmSystemInc(String inc) {
		getAsmSystemIncsElement().removeChild(TAG_SYSTEM_ASSEMBLER_INC, ATTR_VALUE ,inc);
	}

	@Override
	public void addDefaultSystemLibraries() throws CoreException {
		// Only OS and OSDLL projects get default library folders. The values stay as ${...}
		// expressions here and are stored unresolved.
		String projectType = this.projDescr.getProjectContent().getProjectType();
		if (projectType.equals("OS") || //$NON-NLS-1$
				projectType.equals("OSDLL")) { //$NON-NLS-1$
			addUserSystemLibrary("${appli_current_config_toolchain_root_location:/arm-ingenico-linux-gnueabi/lib}"); //$NON-NLS-1$
			addUserSystemLibrary("${appli_current_config_toolchain_root_location:/lib/gcc/arm-ingenico-linux-gnueabi/4.7.1}"); //$NON-NLS-1$
			
		}
	}

	@Override
	public void addDefaultSystemLibrariesOptions() throws CoreException {
		String projectType = this.projDescr.getProjectContent().getProjectType();
		if (projectType.equals("OS") || //$NON-NLS-1$
				projectType.equals("OSDLL")) { //$NON-NLS-1$
			// Added only for OS and OSDLL projects, and skipped when already present.
			addUserSystemLibraryOptions("c"); //$NON-NLS-1$
			addUserSystemLibraryOptions("gcc"); //$NON-NLS-1$
		}
	}

	/**
	 * Add the default user include directories
	 */
	@Override
	public void addDefaultIncs() throws CoreException {
	
		// Inc is always added. Calling this again adds nothing new, because addUserInc skips
		// duplicates.
		addUserInc("Inc"); //$NON-NLS-1$
		
		// if DLL or LIB add the "ExpInc" to the default user inclusion directories
		String projectType = this.projDescr.getProjectContent().getProjectType();
		if (projectType.equals("DLL") || //$NON-NLS-1$
		    projectType.equals("LIB") || //$NON-NLS-1$
		    projectType.equals("OSLIB") || //$NON-NLS-1$
		    projectType.equals("OSDLL") ) { //$NON-NLS-1$
			// Only library-like project types export headers, so only they get ExpInc.
			addUserInc("ExpInc"); //$NON-NLS-1$
		}
		
		// Exported include folders of linked libraries are added too. A folder shared by two
		// libraries appears only once.
		for (AbstractTeliumLibItem linkedLib : this.getAbstractProjectLibraries()) {
			// add exported includes of all linked project libraries
			for (String exportedIncDir : linkedLib.getExpIncDirectories()) {
				addUserInc(exportedIncDir);
			}
		}
	}
	
	 /**
     * Returns the associated toolchain to the element or <i>null</i> for a group config or a resource project
	 * @return the associated toolchain to the element 
	 * @throws CoreException if the compiler option is undefined (compiler option is mandatory)
	 */
	@Override
	public IToolChain getToolChain() throws CoreException {	
		// The compiler attribute names the toolchain; the factory returns null for an id it does
		// not map to a single toolchain.
		String compiler = this.getAttribute("compiler"); //$NON-NLS-1$

		IToolChain toolChain = TeliumToolChainFactory.getToolChain(compiler);
		if (toolChain != null ) {
			return toolChain;
		}
		else {
			// check if group config
			if (this instanceof TeliumGroupConfigDescriptor) { 
		 		 // Group configs have no toolchain of their own, so null is returned instead of an
		 		 // error. This check comes before any project lookup.
		 		 return toolChain; // null
		 	}
			
			// control if resource project type (resource project does not have toolchain)
			if (projDescr.getProjectContent().getProjectType().equals("RES")) { //$NON-NLS-1$
				// Resource projects build without a toolchain, so null is returned.
				return null;
			}
			
			// Every other config must name a toolchain. A missing or unknown compiler id is
			// reported as an error.
			throw new CoreException(new Status (
					IStatus.ERROR,
					TeliumCorePlugin.getPluginID(),
					-1,
					MessageFormat
						.format("Config ''{0}'' has no toolchain specified.", new Object[] {this.getName()}), //$NON-NLS-1$
					null));
			
		}
	}
	
	/**
	 * A single-toolchain id gives a one-element array. The combined ids below expand to fixed
	 * lists, and any other id throws.
	 */
	public IToolChain[] getToolChains() throws CoreException {
		String compiler = this.getAttribute("compiler"); //$NON-NLS-1$
		
		/** Single toolchain **/
		IToolChain toolChain = TeliumToolChainFactory.getToolChain(compiler);
		if (toolChain != null) {
			return new IToolChain[] { toolChain };
		}
		/** Multiple toolchains **/
		// GNU ARM and ARM SDT toolchains
		else if (compiler.equals("armSdtGnuArm")) { //$NON-NLS-1$
			// The order of each list is the order of the toolchains in the returned array.
			return new IToolChain[] {
					TeliumToolChainFactory.getToolChain("gnuArm"),//$NON-NLS-1$
					TeliumToolChainFactory.getToolChain("gnuArm4"),//$NON-NLS-1$
					TeliumToolChainFactory.getToolChain("armSdt")//$NON-NLS-1$
			};
		}
		else if (compiler.equals("amSdtGnuWin32")) { //$NON-NLS-1$
			return new IToolChain[] {
					TeliumToolChainFactory.getToolChain("gnuWin32"),//$NON-NLS-1$
					TeliumToolChainFactory.getToolChain("armSdt")//$NON-NLS-1$
			};
		}
		else if (compiler.equals("gnuArmGnuWin32")) { //$NON-NLS-1$ 
			return new IToolChain[] {
					TeliumToolChainFactory.getToolChain("gnuWin32"),//$NON-NLS-1$
					TeliumToolChainFactory.getToolChain("gnuArm"),//$NON-NLS-1$
					TeliumToolChainFactory.getToolChain("gnuArm4")//$NON-NLS-1$
			};	
		}
		else if (compiler.equals("gnuArmGnuArm4")) { //$NON-NLS-1$ 
			return new IToolChain[] {
					TeliumToolChainFactory.getToolChain("gnuArm"), //$NON-NLS-1$
					TeliumToolChainFactory.getToolChain("gnuArm4")//$NON-NLS-1$
			};	
		}
		else if (compiler.equals("ArmRvdsGnuArm")) { //$NON-NLS-1$ 
			return new IToolChain[] {
					TeliumToolChainFactory.getToolChain("gnuArm"), //$NON-NLS-1$
					TeliumToolChainFactory.getToolChain("gnuArm4"), //$NON-NLS-1$
					TeliumToolChainFactory.getToolChain("armRvds")//$NON-NLS-1$
			};	
		}
		else {
			throw new CoreException(new Status (
					IStatus.ERROR,
					TeliumCorePlugin.getPluginID(),
					-1,
					MessageFormat
						.format("Config ''{0}'' has no specified toochains.", new Object[] {this.getName()}), //$NON-NLS-1$
					null));
		}
	}
	
	@Override
	public IBuildConfiguration toBuildConfiguration() throws CoreException {
		// Throws when getToolChain does, that is for a config with no valid compiler unless it is
		// a group config or a resource project.
		return new TeliumBuildConfiguration(getName(), getToolChain());
	}

	@Override
	public void setDefaultAttributes(String toolChainID) {
		// Only these four ids count as GNU for the defaults below. Any other id, including
		// gnuWin32, gets none of the GNU-only attributes.
		boolean isGnuToolchain = false;
		if (toolChainID.equals("gnuArm") || toolChainID.equals("gnuArm4") || //$NON-NLS-1$ //$NON-NLS-2$
				toolChainID.equals("gnuArm471_v7") || toolChainID.equals("gnuArm471_v5")) { //$NON-NLS-1$ //$NON-NLS-2$
			isGnuToolchain = true;
		}
		
		// The compiler attribute must be set before the getToolChain calls below, because
		// getToolChain reads this attribute to pick the toolchain.
		this.setAttribute("compiler", toolChainID); //$NON-NLS-1$
			
		// Set specific default attributes to the project configuration
		boolean isOs = projDescr.getProjectContent().getProjectType().equals("OS"); //$NON-NLS-1$
		boolean isOsLib = projDescr.getProjectContent().getProjectType().equals("OSLIB"); //$NON-NLS-1$
		boolean isDll = projDescr.getProjectContent().getProjectType().equals("DLL"); //$NON-NLS-1$
		boolean isOsDll = projDescr.getProjectContent().getProjectType().equals("OSDLL"); //$NON-NLS-1$
		boolean isSystem = isOs || isOsLib || isOsDll;
		// Non-system projects only fill in attributes that are missing, so values already chosen
		// by the user survive a second call. System projects (OS, OSLIB, OSDLL) take the branch
		// below instead.
		if (!isSystem) {
			// Set default data/code base address attributes
			if (isGnuToolchain || toolChainID.equals("armSdt") || toolChainID.equals("armRvds")) { //$NON-NLS-1$ //$NON-NLS-2$
				// DLL projects get the module base addresses and every other non-system type gets
				// the application ones. For example, a DLL gets codeBaseAddr 0xE1000000 and
				// dataBaseAddr 0xE1020000, while an application gets 0x0 and 0x200000.
				if (isDll) {
					// modules
					if (!this.hasAttribute("codeBaseAddr")) { //$NON-NLS-1$
						this.setAttribute("codeBaseAddr", "0xE1000000"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				else {
					// applications
					if (!this.hasAttribute("codeBaseAddr")) { //$NON-NLS-1$
						this.setAttribute("codeBaseAddr", "0x0"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				if (isDll) {
					// modules
					if (!this.hasAttribute("dataBaseAddr")) { //$NON-NLS-1$
						this.setAttribute("dataBaseAddr", "0xE1020000"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				else {
					// applications
					if (!this.hasAttribute("dataBaseAddr")) { //$NON-NLS-1$
						this.setAttribute("dataBaseAddr", "0x200000"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			
				// Set default code generation attribute
				if (!this.hasAttribute("cpuMode")) { //$NON-NLS-1$
					this.setAttribute("cpuMode", "thumb"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				// Set default custom compilation and link options
				if (!this.hasAttribute("compilerCustomOpt")) { //$NON-NLS-1$
					// If the toolchain cannot be resolved, the error is printed and
					// compilerCustomOpt stays unset. The remaining defaults are still applied.
					try {
						this.setAttribute("compilerCustomOpt", getToolChain().getCompilerInitializeOptions()); //$NON-NLS-1$
					}
					catch (CoreException e) {
						e.printStackTrace();
					}
				}
				if (!this.hasAttribute("linkerCustomOpt")) { //$NON-NLS-1$
					this.setAttribute("linkerCustomOpt", ""); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			
			// Set C++ exceptions default attributes
			if (isGnuToolchain || toolChainID.equals("gnuWin32")) { //$NON-NLS-1$
				if (!this.hasAttribute("enableCPPExceptions")) { //$NON-NLS-1$
					this.setAttributeBoolean("enableCPPExceptions", false); //$NON-NLS-1$ 
				}
			}
			
			// Set sign, CRC & ZIP default attributes
			if (isGnuToolchain || toolChainID.equals("armSdt") || toolChainID.equals("armRvds") //$NON-NLS-1$ //$NON-NLS-2$
					|| toolChainID.equals("gnuWin32")) { //$NON-NLS-1$
				if (!this.hasAttribute("sign")) { //$NON-NLS-1$
					this.setAttributeBoolean("sign", true); //$NON-NLS-1$
				}
				if (!this.hasAttribute("crc")) { //$NON-NLS-1$
					this.setAttributeBoolean("crc", true); //$NON-NLS-1$
				}
				if (!this.hasAttribute("zip")) { //$NON-NLS-1$
					this.setAttributeBoolean("zip", true); //$NON-NLS-1$
				}
				if (!this.hasAttribute("teliumCompatibility")) { //$NON-NLS-1$
					this.setAttribute("teliumCompatibility", "Telium 2"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (!this.hasAttribute("defaultTeliumCompatibility")) { //$NON-NLS-1$
					this.setAttribute("defaultTeliumCompatibility", "Telium 2"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			
			// Set GNU ARM toochain default attributes
			if (isGnuToolchain) {
				if (!this.hasAttribute("gnuOptim")) { //$NON-NLS-1$
					this.setAttribute("gnuOptim", "-Os"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				// The stack protection default applies only to gnuArm4, not to the other GNU ids.
				if (toolChainID.equals("gnuArm4")) { //$NON-NLS-1$
					if (!this.hasAttribute("gnu4StackProtectionMode")) { //$NON-NLS-1$
						this.setAttribute("gnu4StackProtectionMode", "ProPolice"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
			else if(toolChainID.equals("armSdt")) { //$NON-NLS-1$
				// Set ARM SDT toolchain default attributes
				if (!this.hasAttribute("armSdtOptim")) { //$NON-NLS-1$
					this.setAttribute("armSdtOptim", "-O2"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (!this.hasAttribute("armSdtOptimPriority")) { //$NON-NLS-1$
					this.setAttribute("armSdtOptimPriority", "-Ospace"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			else if(toolChainID.equals("armRvds")) { //$NON-NLS-1$
				// Set ARM RVDS toolchain default attributes
				if (!this.hasAttribute("armSdtOptim")) { //$NON-NLS-1$
					this.setAttribute("armSdtOptim", "-O2"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (!this.hasAttribute("armSdtOptimPriority")) { //$NON-NLS-1$
					this.setAttribute("armSdtOptimPriority", "-Ospace"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		else {	
			
			// Set default custom compilation and link options
			if (!this.hasAttribute("compilerCustomOpt")) { //$NON-NLS-1$
				try {
					this.setAttribute("compilerCustomOpt", getToolChain().getCompilerInitializeOptions()); //$NON-NLS-1$
				}
				catch (CoreException e) {
					e.printStackTrace();
				}
			}
			if (!this.hasAttribute("linkerCustomOpt")) { //$NON-NLS-1$
				this.setAttribute("linkerCustomOpt", ""); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (!this.hasAttribute("assemblerCustomOpt")) { //$NON-NLS-1$
				this.setAttribute("assemblerCustomOpt", ""); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// Set the default mapping file as empty (none selected)
			if (!this.hasAttribute("mappingFile")) { //$NON-NLS-1$
				this.setAttribute("mappingFile", ""); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// Unlike the other defaults, this one is always written, so an existing sign=true on
			// an OS-type config is overwritten with false.
			this.setAttributeBoolean("sign", false); // all OS must be unsigned //$NON-NLS-1$
		}
	}
	
	/**
	 * Set the default attributes for resource project or group config
	 *  (so without specified toolchain)
	 */
	@Override
	public void setDefaultResourceAttributes() {
		// These are the same sign, CRC, ZIP and compatibility defaults that toolchain configs get,
		// and they are also applied only when the attribute is missing.
		if (!this.hasAttribute("sign")) { //$NON-NLS-1$
			this.setAttributeBoolean("sign", true); //$NON-NLS-1$
		}
		if (!this.hasAttribute("crc")) { //$NON-NLS-1$
			this.setAttributeBoolean("crc", true); //$NON-NLS-1$
		}
		if (!this.hasAttribute("zip")) { //$NON-NLS-1$
			this.setAttributeBoolean("zip", true); //$NON-NLS-1$
		}
		// defaults compatibility = Telium 2 (may be updated)
		if (!this.hasAttribute("teliumCompatibility")) { //$NON-NLS-1$
			this.setAttribute("teliumCompatibility", "Telium 2"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!this.hasAttribute("defaultTeliumCompatibility")) { //$NON-NLS-1$
			this.setAttribute("defaultTeliumCompatibility", "Telium 2"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	
	/**
     * Migrate build config of a SDK 1.1 telium project into a SDK 1.2 project. <br />
	 */
	@Override
	public void telium_1_1_To_1_2Migration() {
		// packages shared by include and define
		ArrayList<TeliumPackage> defineAndIncPackages = new ArrayList<TeliumPackage>();
		
		// group config does not handle lib so, they do not have to be updated
		if (!(this instanceof TeliumGroupConfigDescriptor)) {
			// only update the define and include packages if not already set
			if (this.getDefinePackages().length == 0) {
				// Test package required by linked libraries
				for (ITeliumPackageContentDescriptor packageDesc : getLibPackageDescriptors()) {
				    // The duplicate check relies on TeliumPackage.equals. Several linked libraries
				    // from the same package version add that package only once.
				    TeliumPackage definePackage = new TeliumPackage(packageDesc.getName(), packageDesc.getVersion());
				    if (!defineAndIncPackages.contains(definePackage)) {
				    	defineAndIncPackages.add(new TeliumPackage(packageDesc.getName(), packageDesc.getVersion()));
				    }
				}
				
				// update both define and include package dependancies of the configuration
				setDefinePackages(defineAndIncPackages.toArray(new TeliumPackage[0]));
				// Includes and defines get the same package list. This whole step is skipped when
				// define packages already exist, so running the migration again does not overwrite
				// them.
				setIncPackages(defineAndIncPackages.toArray(new TeliumPackage[0]));
			}
			
			// set telium compatibility attribute
			this.setAttribute("teliumCompatibility", "Telium 2"); //$NON-NLS-1$ //$NON-NLS-2$
			
			// gnuWin32 configs have signing, CRC and ZIP turned off. Other compilers keep their
			// current values.
			if(getAttribute("compiler").equals("gnuWin32")) { //$NON-NLS-1$ //$NON-NLS-2$
				this.setAttributeBoolean("sign", false); //$NON-NLS-1$
				this.setAttributeBoolean("crc", false); //$NON-NLS-1$
				this.setAttributeBoolean("zip", false); //$NON-NLS-1$
			}
		}
	}
	
	/**
     * Migrate the data file config of a Telium SDK 1.x(X < 2.0) telium project into a Telium SDK 2.0 project. <br />
	 */
	@Override
	public void telium_To_2_0_Data_Files_Migration(String dataFileName, String dataParentProjectName) {
		try {
			ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(this.projDescr.getProjectContent().getProject()); 
			ArrayList<ITeliumConfigDataFileItem> dataFiles = new ArrayList<ITeliumConfigDataFileItem>();
	
			// Get the parent project
			IProject parentProject = null;
			// An empty parent name means the data file belongs to this config's own project.
			if (!dataParentProjectName.equals("")) { //$NON-NLS-1$
				parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(dataParentProjectName);
			}		
			else {
				parentProject = telProj.getProject();
			}
				
			// Get the data file name without extension
			String dataFileAlias = FileUtils.getFileRootName(dataFileName);
			
			// The alias is the file name without its extension, and the entry lists no target
			// terminals.
			ITeliumConfigDataFileItem dataFile = new TeliumConfigDataFileItem(true, dataFileAlias, dataFileName, new String[0], parentProject);
			
			dataFiles.add(dataFile);
		
			// The data files are given as a list holding only this one entry.
			this.setDataFiles(dataFiles.toArray(new ITeliumConfigDataFileItem[dataFiles.size()]));
		}
		catch (CoreException ce) {
			// Failures are logged and not rethrown, so the migration carries on for the caller.
			TeliumCorePlugin.log(ce.getStatus());
		}
	}
	
	
	/**
	 * Sets the Prebuild command line and description
	 * @param command the command to set
	 * @param description the description to set
	 */
	public void setPrebuildCommand(String command, String description)
	{
		ElementDescriptor elt = new ElementDescriptor(getChildElement(TAG_PREBUILD));
		elt.setAttribute(ATTR_COMMAND, command);
		elt.setAttribute(ATTR_DESCRIPTION, description);
	}

	/**
	 * Sets the Postbuild command line and description
	 * @param command the command to set
	 * @param description the description to set
	 */
	public void setPostbuildCommand(String command, String description)
	{
		ElementDescriptor elt = new ElementDescriptor(getChildElement(TAG_POSTBUILD));
		elt.setAttribute(ATTR_COMMAND, command);
		elt.setAttribute(ATTR_DESCRIPTION, description);
	}

	/**
	 * Gets the Prebuild command line
	 * @return the Prebuild command line
	 */
	@Override
	public String getPrebuildCommand()
	{
		ElementDescriptor elt = new ElementDescriptor(getChildElement(TAG_PREBUILD));
		return elt.getAttribute(ATTR_COMMAND);
	}
	
	/**
	 * Gets the description of the Prebuild command 
	 * @return the Prebuild command description
	 */
	public String getPrebuildDescription()
	{
		ElementDescriptor elt = new ElementDescriptor(getChildElement(TAG_PREBUILD));
		return elt.getAttribute(ATTR_DESCRIPTION);
	}
	
	/**
	 * Gets the Postbuild command line
	 * @return the Postbuild command line
	 */
	@Override
	public String getPostbuildCommand() {
		ElementDescriptor elt = new ElementDescriptor(getChildElement(TAG_POSTBUILD));
		return elt.getAttribute(ATTR_COMMAND);
	}
	
	/**
	 * Gets the description of the Postbuild command 
	 * @return the Postbuild command description
	 */
	public String getPostbuildDescription() {
		ElementDescriptor elt = new ElementDescriptor(getChildElement(TAG_POSTBUILD));
		return elt.getAttribute(ATTR_DESCRIPTION);
	}
	
	@Override
	public String getCodeBaseAddress() {
		// Read straight from the DOM element, so a missing attribute gives an empty string.
		return element.getAttribute("codeBaseAddr"); //$NON-NLS-1$
	}
	
	@Override
	public String getDataBaseAddress() {
		return element.getAttribute("dataBaseAddr"); //$NON-NLS-1$
	}
	
	/**
	 *  @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#isSignAfterBuild()
	 */
	@Override
	public boolean isSignAfterBuild() {
		// Sign defaults to true when the attribute is absent.
		return this.getAttributeBoolean("sign", true); //$NON-NLS-1$
	}
	
	@Override
	public int isCRC_enabledAfterBuild() {
		boolean crcstate;
		try {
			// When reading crc throws a CoreException, the sign setting is used instead, and that
			// setting itself defaults to true. The result is 1 for enabled and 0 for disabled.
			crcstate = this.getAttributeBoolean("crc"); //$NON-NLS-1$
		} catch (CoreException e) {
			crcstate = this.isSignAfterBuild();
		}
		return boolToInt(crcstate);
	}
	
	@Override
	public int isZIP_enabledAfterBuild() {
		boolean zipstate;
		try {
			// Same fallback as for CRC: when reading zip throws, the sign setting decides.
			zipstate = this.getAttributeBoolean("zip"); //$NON-NLS-1$
		} catch (CoreException e) {
			zipstate = this.isSignAfterBuild();
		}
		return boolToInt(zipstate);
	}

	@Override
	public String getTeliumCompatibility() {
		// Falls back to "Telium 2" when the attribute is absent.
		return this.getAttribute("teliumCompatibility", "Telium 2"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public String getDefaultTeliumCompatibility() {
		return this.getAttribute("defaultTeliumCompatibility"); //$NON-NLS-1$
	}
	
	@Override
	public String getBestTeliumCompatibility() {
		// Lookup order: the explicit default compatibility first, then the config's own
		// compatibility. "All" cannot name a build target, so it is mapped to "Telium 2".
		String bestTeliumCompatibility = this.getDefaultTeliumCompatibility();
		// Default Telium compatibility is not defined
		if (bestTeliumCompatibility.length() == 0) {
			// Get the config Telium compatibility (may be ALL)
			bestTeliumCompatibility = this.getTeliumCompatibility();
			// The value ALL can not be used to produce the app: use Telium 2
			if (bestTeliumCompatibility.equals("All")) { //$NON-NLS-1$
				bestTeliumCompatibility = "Telium 2"; //$NON-NLS-1$
			}
		}
		return bestTeliumCompatibility;
	}
	
	@Override
	public String getAppliFullBinaryName(String teliumCompatibility) {
		// The extension follows the compatibility and the project type. For example, binary APP
		// gives APP.SGN for Telium 1, APP.LGN for a Telium 2 DLL, and APP.AGN otherwise.
		StringBuilder appliBinName = new StringBuilder(projDescr.getProjectContent().getBinaryName());
		// Application extension depends on its Telium compatibility 
		if (teliumCompatibility.equals("Telium 1")) //$NON-NLS-1$
			// .SGN for Telium 1 applications/modules
			appliBinName.append(".SGN"); //$NON-NLS-1$
			// .LGN extension for Telium 2 modules
		else if (projDescr.getProjectContent().getProjectType().equals("DLL") || //$NON-NLS-1$
				projDescr.getProjectContent().getProjectType().equals("DLL")) //$NON-NLS-1$
				appliBinName.append(".LGN"); //$NON-NLS-1$
				// .AGN extension for Telium 2 applications
			else
				appliBinName.append(".AGN"); //$NON-NLS-1$
		return appliBinName.toString();
	};
	
	@Override
	public String getAppliCatalogFileExtension(String teliumCompatibility) {
		// Returns the extension without its leading dot, that is "MXX".
		return ".MXX".substring(1); //$NON-NLS-1$
	}

	@Override
	public String getAppliToolChainLocation() {
		IToolChain toolChain;
		String toolChainLocation = ""; //$NON-NLS-1$
		// Any CoreException leaves the location empty. A null toolchain (a group config or a
		// resource project) matches none of the branches and also gives an empty location.
		try {
			toolChain = getToolChain();
			if (toolChain instanceof ArmSdtToolChain) {
				// An empty preference leaves the location empty.
				String armSdtToolsPath = Platform.getPreferencesService().getString(GenericCorePlugin.getPluginID(), "armSdtToolsDir", "", null); //$NON-NLS-1$ //$NON-NLS-2$
				if (armSdtToolsPath.length() != 0) {
					IPath armSdtToolChainPath = new Path(armSdtToolsPath);
					// get the path folder (without bin/exe file)
					if (armSdtToolChainPath.segmentCount() > 1) {
						toolChainLocation = armSdtToolChainPath.removeLastSegments(1).toString();
					}
					else {
						toolChainLocation = armSdtToolChainPath.toString();
					}
				}
			}
			else if (toolChain instanceof ArmRvdsToolChain) {
				String armRvdsToolsPath = Platform.getPreferencesService().getString(GenericCorePlugin.getPluginID(), "armRvdsToolsDir", "", null); //$NON-NLS-1$ //$NON-NLS-2$
				if (armRvdsToolsPath.length() != 0) {
					IPath armRvdsToolChainPath = new Path(armRvdsToolsPath);
					// get the path folder (without bin/exe file)
					if (armRvdsToolChainPath.segmentCount() > 1) {
						toolChainLocation = armRvdsToolChainPath.removeLastSegments(1).toString();
					}
					else {
						toolChainLocation = armRvdsToolChainPath.toString();
					}
				}
			}
			else if (toolChain instanceof AbstractGnuArmToolChain) {
				// GNU ARM paths come from the bin path provider for this toolchain's descriptor
				// id, not from a preference.
				toolChainLocation = TeliumBinPlugin.getTeliumBinPathProvider(toolChain.getDescriptorID()).getGnuArmToolChainPath();
			}
			else if (toolChain instanceof GnuWin32ToolChain) {
				toolChainLocation = GenericBinPlugin.getGenericBinPathProvider().getGnuWin32ToolChainPath();
			}
		} catch (CoreException e) {
			// Should not happen
		}
		
		// return the corrected path string (backslashes and spaces converted)
		return FileUtils.convertPathBackslashAndSpaces(toolChainLocation);
	}

	@Override
	public String getTeliumSDKForSimApp() {
		// Falls back to "default" when no SDK is chosen for the simulator application.
		return getAttribute("simAppSDK", "default"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	public TeliumConfigDataFilesDescriptor getDataFilesDescriptor() {
		// A new descriptor is built on every call, so it holds no state of its own beyond the
		// element.
		return new TeliumConfigDataFilesDescriptor(this.getChildElement(TAG_DATA_FILES), projDescr.getProjectContent());
	}

	private TeliumProjectLibrariesDescriptor getProjectLibsDescr() {
		return new TeliumProjectLibrariesDescriptor(getChildElement(TAG_PROJECT_LIBS), this);
	}

	private TeliumPackageLibrariesDescriptor getPackageLibsDescr() {
		return new TeliumPackageLibrariesDescriptor(getChildElement(TAG_PACKAGE_LIBS));
	}

	private TeliumPackageSchemesDescriptor getPackageSchemesDescr() {
		return new TeliumPackageSchemesDescriptor(getChildElement(TAG_PACKAGE_SCHEMES));
	}

	private TeliumPackageIncsDescriptor getIncPackagesDescr() {
		return new TeliumPackageIncsDescriptor(getChildElement(TAG_PACKAGE_INCS));
	}

	private TeliumPackageDefinesDescriptor getDefinePackagesDescr() {
		return new TeliumPackageDefinesDescriptor(getChildElement(TAG_PACKAGE_DEFINES));
	}

	@Override
	public AbstractTeliumLibItem getProjectLibrary(String libName) throws CoreException {
		for (AbstractTeliumLibItem linkedLib : this.getAbstractProjectLibraries()) {
			if (linkedLib.getName().equals(libName)) {
				return linkedLib;
			}
		}
		return null;
	}
	
	@Override
	public TeliumPackageLibItem getPackageLibrary(String libName) {
		for (TeliumPackageLibItem linkedLib : this.getPackageLibraries()) {
			// Package libraries are matched on their location, not on a library name.
			if (linkedLib.getLocation().equals(libName)) {
				return linkedLib;
			}
		}
		return null;
	}


	@Override
	public AbstractTeliumLibItem[] getAbstractProjectLibraries() throws CoreException {
		if (this.hasChild(TAG_PROJECT_LIBS)) {
			// With no projectLibraries element the result is an empty array, never null.
			return getProjectLibsDescr().getProjectLinkedLibs();
		}
		else {
			return new AbstractTeliumLibItem[0];
		}
	}

	@Override
	public TeliumProjectLibItem[] getProjectLibraries() throws CoreException {
		AbstractTeliumLibItem abstracProjectLibraries[] = getAbstractProjectLibraries();
		ArrayList<TeliumProjectLibItem> teliumProjectLib = new ArrayList<TeliumProjectLibItem>();
		
		for (AbstractTeliumLibItem abstracProjectLibrarie : abstracProjectLibraries) {
			// Only project libraries are kept, in their stored order. Imported libraries are
			// filtered out.
			if (abstracProjectLibrarie instanceof TeliumProjectLibItem) {
				teliumProjectLib.add((TeliumProjectLibItem)abstracProjectLibrarie);
			}
		}
		
		return teliumProjectLib.toArray(new TeliumProjectLibItem[teliumProjectLib.size()]);
	}
	
	@Override
	public TeliumImportedLibItem[] getImportedLibraries() throws CoreException {
		AbstractTeliumLibItem abstracProjectLibraries[] = getAbstractProjectLibraries();
		ArrayList<TeliumImportedLibItem> teliumImportedLib = new ArrayList<TeliumImportedLibItem>();
		
		for (AbstractTeliumLibItem abstracProjectLibrarie : abstracProjectLibraries) {
			// Only imported libraries are kept, in their stored order.
			if (abstracProjectLibrarie instanceof TeliumImportedLibItem) {
				teliumImportedLib.add((TeliumImportedLibItem)abstracProjectLibrarie);
			}
		}
		
		return teliumImportedLib.toArray(new TeliumImportedLibItem[teliumImportedLib.size()]);
	}

	@Override
	public void setAbstractProjectLibraries (AbstractTeliumLibItem[] libs) {
		
		TeliumProjectLibrariesDescriptor linkedLibraries = getProjectLibsDescr();

		// The array must not be null. An empty array removes the whole projectLibraries element.
		if (libs.length == 0) {
			removeChildAndText(linkedLibraries.getElement());
		}
		else {
			linkedLibraries.setLibItems(libs);
		}
	}
	
	@Override
	public TeliumPackageLibItem[] getPackageLibraries() {
		if (this.hasChild(TAG_PACKAGE_LIBS)) {
			return getPackageLibsDescr().getPackageLinkedLibs();
		}
		else {
			return new TeliumPackageLibItem[0];
		}
	}
	
	@Override
	public void setPackageLibraries (TeliumPackageLibItem[] libs) {
		
		TeliumPackageLibrariesDescriptor linkedLibraries = getPackageLibsDescr();
	
		// Unlike the other setters, null is accepted here and treated the same as empty.
		if ((libs == null) || (libs.length == 0)) {
			removeChildAndText(linkedLibraries.getElement());
		}
		else {
			linkedLibraries.setPackageLibItems(libs);
		}
	}
	
	private TeliumSimpleLibrariesDescriptor getSimpleLibsDescr() {
		return new TeliumSimpleLibrariesDescriptor(getChildElement(TAG_SIMPLE_LIBS));
	}

	@Override
	public String getSimpleLibrary(String libName) throws CoreException {
		for (String linkedLib : this.getSimpleLibraries()) {
			if (linkedLib.equals(libName)) {
				return linkedLib;
			}
		}
		return null;
	}

	@Override
	public String[] getSimpleLibraries() throws CoreException {
		if (this.hasChild(TAG_SIMPLE_LIBS)) {
			return getSimpleLibsDescr().getSimpleLibs();
		}
		else {
			return new String[0];
		}
	}

	@Override
	public void setSimpleLibraries(String[] libs) {
		TeliumSimpleLibrariesDescriptor linkedLibraries = getSimpleLibsDescr();
		
		// The array must not be null; an empty array removes the simpleLibraries element.
		if (libs.length == 0) {
			removeChildAndText(linkedLibraries.getElement());
		}
		else {
			linkedLibraries.setSimpleLibItems(libs);
		}
	}
	
	@Override
	public TeliumPackage[] getIncPackages() {
		if (this.hasChild(TAG_PACKAGE_INCS)) {
			return getIncPackagesDescr().getIncPackages();
		}
		else {
			return new TeliumPackage[0];
		}
	}
	
	@Override
	public void setIncPackages (TeliumPackage[] incPackages) {
		
		TeliumPackageIncsDescriptor incPackageDescs = getIncPackagesDescr();

		// The array must not be null; an empty array removes the packageIncs element.
		if (incPackages.length == 0) {
			removeChildAndText(incPackageDescs.getElement());
		}
		else {
			incPackageDescs.setIncPackages(incPackages);
		}
	}

	@Override
	public TeliumPackage[] getDefinePackages() {
		if (this.hasChild(TAG_PACKAGE_DEFINES)) {
			return getDefinePackagesDescr().getDefinePackages();
		}
		else {
			return new TeliumPackage[0];
		}
	}
	
	@Override
	public void setDefinePackages (TeliumPackage[] definePackages) {
		
		TeliumPackageDefinesDescriptor defPackageDescs = getDefinePackagesDescr();

		// The array must not be null; an empty array removes the packageDefines element.
		if (definePackages.length == 0) {
			removeChildAndText(defPackageDescs.getElement());
		}
		else {
			defPackageDescs.setDefinePackages(definePackages);
		}
	}

	@Override
	public boolean hasSchemes() {
		// Every configuration reports that it has schemes.
		return true;
	}

	@Override
	public TeliumPackageSchemeItem[] getPackageSchemes() {
		if (this.hasChild(TAG_PACKAGE_SCHEMES)) {
			return getPackageSchemesDescr().getPackageLinkedSchemes();
		}
		else {
			return new TeliumPackageSchemeItem[0];
		}
	}
	
	@Override
	public void setPackageSchemes (TeliumPackageSchemeItem[] schemes) {
		
		TeliumPackageSchemesDescriptor linkedSchemes = getPackageSchemesDescr();
	
		// The array must not be null; an empty array removes the packageSchemes element.
		if (schemes.length == 0) {
			removeChildAndText(linkedSchemes.getElement());
		}
		else {
			linkedSchemes.setPackageSchemeItems(schemes);
		}
	}
	
	@Override
	public String[] getExternalSchemes() {
		// External schemes store their value in the name attribute, not in value.
		return getExternalSchemesElement().getChildrenAttributes(TAG_EXTERNAL_SCHEME, "name"); //$NON-NLS-1$
	}
	
	/**
	 * Removes all the external schemes associated to this configuration
	 */
	public void removeExternalSchemes() {
		removeChildAndText(getChildElement(TAG_EXTERNAL_SCHEMES));
	}

	@Override
	public void setExternalSchemes(String[] schemes) {
		// A non-empty array replaces all external schemes and skips empty strings. An empty array
		// removes the element.
		if (schemes.length != 0) {
			IElementDescriptor userSchemesElement = getExternalSchemesElement();
			userSchemesElement.removeChildren(TAG_EXTERNAL_SCHEME);
	
			for (String item : schemes) {
				if (item.length() > 0) {
					userSchemesElement.addSimpleChild(TAG_EXTERNAL_SCHEME , "name", item); //$NON-NLS-1$
				}
			}
		}
		else {
			removeExternalSchemes();
		}
	}

	
	@Override
	public ArrayList<ITeliumPackageContentDescriptor> getLibPackageDescriptors()  {

		TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager.getInstance();

		// Create the linked lib array
		ArrayList<ITeliumPackageContentDescriptor> libPackages = new ArrayList<ITeliumPackageContentDescriptor>();
		ITeliumPackageContentDescriptor onePackage = null;
		
		// add imported lib packages if any
		for (TeliumPackageLibItem packageLib : getPackageLibraries()) {
			onePackage = null;
			try {
				onePackage = teliumPackageManager.getPackageContentDescriptor(packageLib.getPackageName(), packageLib.getPackageVersion());
				// A package that cannot be resolved, or whose lookup throws, is skipped. Two
				// libraries from the same package give two entries, which is why the migration
				// removes duplicates.
				if (onePackage != null) {
					libPackages.add(onePackage);
				}
			} catch (CoreException e) {
				// Should not happen
				e.printStackTrace();
			}
		}

		return libPackages;
	}
	
   	@Override
  	public void addAdditionalMakeFile(String relPathAndName, String parent) throws CoreException {
  		Element e = getElement();
  		Document d = e.getOwnerDocument();
  		// getElementsByTagName searches all descendants in document order, and only the first
  		// container found is used.
  		Element es = (Element)(e.getElementsByTagName(TAG_ADDITIONAL_MK_FILES).item(0));
  		if (es==null) {
  			es = d.createElement(TAG_ADDITIONAL_MK_FILES);
  		}
  		// This runs whether the container was found or just created. DOM appendChild first removes
  		// a node that is already in the tree, so an existing container ends up as the last child
  		// of this element.
  		e.appendChild(es);
  		e = d.createElement(TAG_ADDITIONAL_MK_FILE);
  		e.setAttribute("name", relPathAndName); //$NON-NLS-1$
  		e.setAttribute("parentProject", parent); //$NON-NLS-1$
  		es.appendChild(e);
  	}

	@Override
	public List<AdditionalMakeFile> getAdditionalMakeFiles() throws CoreException {
		List<AdditionalMakeFile> l = new ArrayList<AdditionalMakeFile>();
		NodeList elts;
		int n;
		Node node;
		// Only the first additionalMkFiles container is read, the same one addAdditionalMakeFile
		// writes into.
		elts = getElement().getElementsByTagName(TAG_ADDITIONAL_MK_FILES);
		
		if ((elts != null)  && (elts.getLength() != 0)) {
			node = elts.item(0);
			if (node == null) {
				// This case can not happen (we know the tag is present)
				return l;
			}
			elts = node.getChildNodes(); 
			n = elts.getLength();
			for ( int i = 0 ; i < n ; i++ ){
				   node = elts.item(i);
				   // Text and comment nodes between entries are skipped. A missing name or
				   // parentProject attribute comes back as an empty string from DOM getAttribute.
				   if (node.getNodeType() == Node.ELEMENT_NODE) {
					   Element e = (Element) node ;
					   l.add(new AdditionalMakeFile(e.getAttribute("name"),e.getAttribute("parentProject"))); //$NON-NLS-1$ //$NON-NLS-2$
				   }
			}
			return l;
		}
		return l;
	}
  	
	public void changeUserIncParentProject(String oldParentProjectName, String newParentProjectName) {
		// Loops over the array returned by getUserIncs, so removing and re-adding entries during
		// the loop does not change what is visited.
		for (String oneUserInc : getUserIncs()) {
			// The trailing '/' stops a project whose name only starts with the old name from
			// matching. For example, renaming Old does not touch ${workspace_loc:/OldLib/...}.
			String workspaceLocToFind = "${workspace_loc:/" + oldParentProjectName + "/"; //$NON-NLS-1$ //$NON-NLS-2$
			String workspaceLocToReplace = "${workspace_loc:/" + newParentProjectName + "/"; //$NON-NLS-1$ //$NON-NLS-2$
			if (oneUserInc.startsWith(workspaceLocToFind)) {
				// Replace by the new project name
				this.removeUserInc(oneUserInc);
				// String.replace changes every occurrence, not only the prefix. For example,
				// ${workspace_loc:/Old/Inc} becomes ${workspace_loc:/New/Inc}. The new path goes
				// back in through addUserInc, so it is skipped if that path is already listed.
				oneUserInc = oneUserInc.replace(workspaceLocToFind, workspaceLocToReplace);
				this.addUserInc(oneUserInc);
			}
		}
	}

	public void changeSystemIncParentProject(String oldParentProjectName, String newParentProjectName) {
		for (String oneSystemInc : getSystemIncs()) {
			String workspaceLocToFind = "${workspace_loc:/" + oldParentProjectName + "/"; //$NON-NLS-1$ //$NON-NLS-2$
			String workspaceLocToReplace = "${workspace_loc:/" + newParentProjectName + "/"; //$NON-NLS-1$ //$NON-NLS-2$
			if (oneSystemInc.startsWith(workspaceLocToFind)) {
				// Replace by the new project name
				this.removeSystemInc(oneSystemInc);
				// Same as for user includes: every occurrence is replaced, and addSystemInc skips
				// the new path if it is already present.
				oneSystemInc = oneSystemInc.replace(workspaceLocToFind, workspaceLocToReplace);
				this.addSystemInc(oneSystemInc);
			}
		}
	}

	public void changeUserAsmIncParentProject(String oldParentProjectName, String newParentProjectName) {
		for (String oneUserInc : getAsmUserIncs()) {
			String workspaceLocToFind = "${workspace_loc:/" + oldParentProjectName + "/"; //$NON-NLS-1$ //$NON-NLS-2$
			String workspaceLocToReplace = "${workspace_loc:/" + newParentProjectName + "/"; //$NON-NLS-1$ //$NON-NLS-2$
			if (oneUserInc.startsWith(workspaceLocToFind)) {
				// Replace by the new project name
				this.removeAsmUserInc(oneUserInc);
				// Same rule for ASM user includes; the re-add skips a path that is already listed.
				oneUserInc = oneUserInc.replace(workspaceLocToFind, workspaceLocToReplace);
				this.addAsmUserInc(oneUserInc);
			}
		}
	}

	public void changeSystemAsmIncParentProject(String oldParentProjectName, String newParentProjectName) {
		for (String oneSystemInc : getAsmSystemIncs()) {
			String workspaceLocToFind = "${workspace_loc:/" + oldParentProjectName + "/"; //$NON-NLS-1$ //$NON-NLS-2$
			String workspaceLocToReplace = "${workspace_loc:/" + newParentProjectName + "/"; //$NON-NLS-1$ //$NON-NLS-2$
			if (oneSystemInc.startsWith(workspaceLocToFind)) {
				// Replace by the new project name
				this.removeAsmSystemInc(oneSystemInc);
				// Same rule for ASM system includes; the re-add skips a path that is already
				// listed.
				oneSystemInc = oneSystemInc.replace(workspaceLocToFind, workspaceLocToReplace);
				this.addAsmSystemInc(oneSystemInc);
			}
		}
	}

	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#isUserIncsModifiedOutOfScreen()
	 */
	@Override
	public boolean isUserIncsModifiedOutOfScreen() {
		// The out-of-screen flags live only in this object and are never written to the XML.
		return this.userCIncsModifiedOutOfScreen ;
	}
	
	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#isSystemIncsModifiedOutOfScreen()
	 */
	@Override
	public boolean isSystemIncsModifiedOutOfScreen() {
		return this.systemCIncsModifiedOutOfScreen ;
	}

	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#isUserSystemLibsModifiedOutOfScreen()
	 */
	@Override
	public boolean isUserSystemLibsModifiedOutOfScreen() {
		return this.userSystemLibsModifiedOutOfScreen;
	}
	
	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#isUserAsmIncsModifiedOutOfScreen()
	 */
	@Override
	public boolean isUserAsmIncsModifiedOutOfScreen() {
		return this.userAsmIncsModifiedOutOfScreen ;
	}
	
	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#isUserAsmSystemIncsModifiedOutOfScreen()
	 */
	@Override
	public boolean isUserAsmSystemIncsModifiedOutOfScreen() {
		return this.systemAsmIncsModifiedOutOfScreen ;
	}
	
	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#isPackageIncsModifiedOutOfScreen()
	 */
	@Override
	public boolean isPackageIncsModifiedOutOfScreen() {
		return packageIncsModifiedOutOfScreen ;
	}
	
	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#isPackageDefinesModifiedOutOfScreen()
	 */
	@Override
	public boolean isPackageDefinesModifiedOutOfScreen() {
		return packageDefinesModifiedOutOfScreen ;
	}
	
	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#setUserIncsModifiedOutOfScreen(boolean)
	 */
	@Override
	public void setUserIncsModifiedOutOfScreen(boolean mofified) {
		this.userCIncsModifiedOutOfScreen = mofified;
	}

	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#setSystemIncsModifiedOutOfScreen(boolean)
	 */
	@Override
	public void setSystemIncsModifiedOutOfScreen(boolean mofified) {
		this.systemCIncsModifiedOutOfScreen = mofified;
	}

	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#setUserSystemLibsModifiedOutOfScreen(boolean)
	 */
	@Override
	public void setUserSystemLibsModifiedOutOfScreen(boolean mofified) {
		this.userSystemLibsModifiedOutOfScreen = mofified;
	}
	
	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#setAsmUserIncsModifiedOutOfScreen(boolean)
	 */
	@Override
	public void setAsmUserIncsModifiedOutOfScreen(boolean mofified) {
		this.userAsmIncsModifiedOutOfScreen = mofified;
	}

	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#setSystemAsmIncsModifiedOutOfScreen(boolean)
	 */
	@Override
	public void setSystemAsmIncsModifiedOutOfScreen(boolean mofified) {
		this.systemAsmIncsModifiedOutOfScreen = mofified;
	}

	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#setPackageIncsModifiedOutOfScreen(boolean)
	 */
	@Override
	public void setPackageIncsModifiedOutOfScreen(boolean mofified) {
		this.packageIncsModifiedOutOfScreen = mofified;
	}
	
	/**
	 * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor#setPackageDefinesModifiedOutOfScreen(boolean)
	 */
	@Override
	public void setPackageDefinesModifiedOutOfScreen(boolean mofified) {
		this.packageDefinesModifiedOutOfScreen = mofified;
	}

	@Override
	public ITeliumProjectDescriptor getTeliumProjectDescriptor() {
		return this.projDescr;
	}
		
    /**
     * @param bool
     * @return bool convert to integer
     */
    private int boolToInt(boolean bool){
        if  (bool) {
            return 1;
        }
        return 0;
    }

	@Override
	public TeliumConfigDataFilesDescriptor addDataFilesDescriptor() {
		// Creates the container only once. Later calls return a descriptor over the existing
		// element.
		if (!hasChild(TAG_DATA_FILES)) {
			Element addedElement = addChild(TAG_DATA_FILES);
			// New containers always get the display name "Data Files".
			addedElement.setAttribute("name", "Data Files"); //$NON-NLS-1$ //$NON-NLS-2$
			return new TeliumConfigDataFilesDescriptor(addedElement, projDescr.getProjectContent());
		}
		return this.getDataFilesDescriptor();
	}
	
}
