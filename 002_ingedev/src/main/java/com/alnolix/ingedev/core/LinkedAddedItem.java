package com.alnolix.ingedev.core;

import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.utils.U32NamingConventionUtils;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.LinkedFile;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectsVars;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Class used to model a LinkedSubProject (link or added sub-project inside a U32 Project)
 * @see {@link ILinkableOrAddableSubProject}
 */

public class LinkedAddedItem{
	protected IProjectContentDescriptor itemProjDescr = null;//use in case it's a SourceLib
	protected ISubProjectDescriptor itemDescr = null;
	protected String name;
	protected IProject parentProject = null;
	protected boolean headersExported;
	protected int type;
	
	public static final int TYPE_UNKNOWN = -1;
	public static final int TYPE_COMMON_MODULE = 0;
	public static final int TYPE_LIBRARY = 1; 
	
	/**
	 * As links or Added items can be dependent from the selected Config (ex: Debug, Release...), they can include different DLLs {@link MappedConfig}
	 */
	protected MappedConfig[] mappedConfigs;
	protected boolean withSources;
	
	/**
	 * Base constructor
	 * @param parentProject
	 * @param itemDescr
	 * @param name
	 * @param type one of the TYPE_* constants
	 * @param mappedConfigs contains the mapping of the app projects config names vs the Link/Added items(from src) 
	 * @param headersExported
	 * @param withSources
	 */
	public LinkedAddedItem(IProject parentProject, ISubProjectDescriptor itemDescr, String name, int type, MappedConfig[] mappedConfigs, boolean headersExported, boolean withSources) throws CoreException{
		this.parentProject = parentProject;
		this.itemDescr = itemDescr;
		this.name         = name;
		this.type         = type;
		this.mappedConfigs =  mappedConfigs;
		this.headersExported = headersExported;
		this.withSources  = withSources;
		// The project-content descriptor is loaded only when the parent project is open and has
		// the IngeDev nature. Otherwise it stays null, and the source-based getters throw instead
		// of answering.
		if((parentProject != null) && (parentProject.isOpen()==true) && (parentProject.hasNature("com.alnolix.ingedev.core.ingedevNature"))) this.itemProjDescr = CorePlugin.getU32Project(parentProject).getDescriptor().getProjectContent();
	}
	
	/**
	 * Makes a deep copy of the rcvd LinkedItem
	 * @param srcItem
	 */
	public LinkedAddedItem(LinkedAddedItem srcItem) throws CoreException{
		// A null source leaves every field at its default. Type is then 0, which equals
		// TYPE_COMMON_MODULE, not TYPE_UNKNOWN, and mappedConfigs is null.
		if(srcItem != null){
			this.parentProject = srcItem.getParentProject();
			this.itemDescr = srcItem.getDescriptor();
			this.name         = srcItem.getName();
			this.type         = srcItem.getType();
			MappedConfig[] srcCfgs = srcItem.getMappedConfigs();
			// Only the mapped configs are copied one by one. The parent project and item
			// descriptor are shared with the source, and a null source array throws here.
			this.mappedConfigs = new MappedConfig[srcCfgs.length];
			for(int i=0; i < srcCfgs.length; i++) this.mappedConfigs[i] = new MappedConfig(srcCfgs[i]);
			this.headersExported = srcItem.areHeaderExported();
			this.withSources  = srcItem.hasSources();
			if((parentProject != null) && (parentProject.isOpen()==true) && (parentProject.hasNature("com.alnolix.ingedev.core.ingedevNature"))) itemProjDescr = CorePlugin.getU32Project(parentProject).getDescriptor().getProjectContent();
		}
	}
	
	/**
	 * Returns the the project Config vs LinkedItem information
	 * @return
	 */
	public MappedConfig[] getMappedConfigs(){
		return mappedConfigs;
	}
	
	/**
	 * Sets the link with the appl project config/the mapped configs in the module
	 * @param mappedConfigs
	 */
	public void setMappedConfigs(MappedConfig[] mappedConfigs){
		this.mappedConfigs = mappedConfigs;
	}
	
	/**
	 * Adds the mappedConfigToAdd to the internal list of mappedConfigs
	 * @param mappedConfigToAdd must be non null
	 */
	public void addMappedConfig(MappedConfig mappedConfigToAdd){
		// mappedConfigs must be non-null. The array is always replaced by a new one, even when
		// nothing is added.
		ArrayList<MappedConfig> tmpMappedConfigs = new ArrayList<MappedConfig>(mappedConfigs.length+1);
		tmpMappedConfigs.addAll(Arrays.asList(mappedConfigs));
		boolean alreadyThere = false;
		for(MappedConfig cfg : tmpMappedConfigs){
			// Duplicates are matched on project config name only. An existing mapping for that
			// name is kept and the new one is dropped.
			if(cfg.getProjectConfigName().equals(mappedConfigToAdd.getProjectConfigName())){
				alreadyThere = true;
				break;
			}
		}
		if(!alreadyThere) tmpMappedConfigs.add(mappedConfigToAdd);
		mappedConfigs = tmpMappedConfigs.toArray(new MappedConfig[tmpMappedConfigs.size()]);
	}
	
	public IProjectContentDescriptor getProjectDescriptor(){
		return this.itemProjDescr;
	}
	
	public ISubProjectDescriptor getDescriptor(){
		return this.itemDescr;
	}
	
	/**
	 * Returns the item name
	 * @return
	 */
	public String getName(){
		return this.name;
	}
	
	/**
	 * Does the item has sources ?
	 * @return
	 */
	public boolean hasSources(){
		return this.withSources;
	}
	
	/**
	 * Returns the parent project's name
	 * @return
	 */
	public String getParentProjectName(){
		return parentProject.getName();
	}
	
	/**
	 * Returns the parent project
	 * @return
	 */
	public IProject getParentProject(){
		return parentProject;
	}
	
	/**
	 * Sets the parent project
	 * @param newParentProject
	 */
	public void setParentProject(IProject newParentProject){
		this.parentProject = newParentProject;
	}
	
	/**
	 * Are the item's headers auto-exported ?
	 * @return
	 */
	public boolean areHeaderExported(){
		return this.headersExported;
	}
	
	/**
	 * Sets whether the item's headers are auto-exported
	 * @param headersExported
	 */
	public void setHeaderExported(boolean headersExported){
		this.headersExported = headersExported;
	}
	
	/**
	 * Returns the mapped config for the appl project config
	 * @param projConfigName
	 * @return the mapped config, null if not found
	 */
	public MappedConfig getMappedConfig(String projConfigName){
		//retrieve the mapped config 
		for(MappedConfig mappedConfig: mappedConfigs){
			// A null projConfigName never matches, so it returns null. Every stored mapping needs
			// a non-null project config name.
			if(mappedConfig.getProjectConfigName().equals(projConfigName)){
				return mappedConfig;
			}
		}
		return null;
	}
	
	/**
	 * Get the value of 'varName' variable found in the mkfile of the mapped config
	 * @param varName
	 * @param config
	 * @return the value ("" if not found), null if the config name is empty
	 * @throws IOException
	 */
	public String getVarValue(String varName, MappedConfig config) throws IOException {
		String configName = config.getConfigName();
        // An empty config name gives null, not "", so callers must handle both results.
        if(!configName.equals("")) return getVarValueForConfig(varName, configName);
        return null;
	}
	
	/**
	 * Get the value of 'varName' variable found in the mkfile of the config mapped to the project config
	 * @param varName
	 * @param projConfigName
	 * @return the value ("" if not found), null if no mapped config or its name is empty
	 * @throws IOException
	 */
	public String getVarValue(String varName, String projConfigName) throws IOException {
		MappedConfig cfg = this.getMappedConfig(projConfigName);
        if((cfg != null) && (!cfg.getConfigName().equals(""))) return getVarValueForConfig(varName, cfg.getConfigName());
        return null;
	}
	
	/**
	 * Computes the value of 'varName' from the config's mkfile
	 * @param varName
	 * @param configName
	 * @return "" if not found!
	 * @throws IOException
	 */
	public String getVarValueForConfig(String varName, String configName) throws IOException {
        IPath path = getItemPath();
        path = path.append(configName);
       	// For example, item "Lib" and config "Debug" read <parent
       	// location>/Lib/Debug/Lib_Debug.mk.
       	path = path.append(getName()+"_"+configName+".mk");
        // The key looked up there is LIB_DEBUG_<varName>. A missing file throws IOException, while
        // a missing key becomes "".
        String value = getValue(path.toFile(), varName, getName(), configName);
        if(value == null) value = "";
        return value;
	}
	
	/**
	 * Get the value of 'varName' variable found in the item's mkfile
	 * @param varName
	 * @return the value if found, "" otherwise
	 * @throws IOException
	 */
	public String getVarValue(String varName) throws IOException {
        IPath path = getItemPath();
       	path = path.append(getName()+".mk");
        // The item-level file is <item path>/<name>.mk, and the key is <NAME>_<varName> with no
        // config part.
        String value = getValue(path.toFile(), varName, getName(), null);
        if(value == null) value = "";
        return value;
	}
	
	
	/**
	 * Get the value of &lt;subProjName&gt;_&lt;varName&gt; variable of the mkfile
	 * @param mkFile
	 * @param varName
	 * @param subProjName
	 * @return the value if found, null otherwise
	 * @throws IOException
	 */
    public static String getVarValue(File mkFile, String varName, String subProjName) throws IOException{
    	return getVarValue(new FileReader(mkFile), varName, subProjName);
	}
    
    /**
	 * Get the value of &lt;subProjName&gt;_&lt;varName&gt; variable of the mkfile
	 * @param reader
	 * @param varName
	 * @param subProjName
	 * @return the value if found, null otherwise
	 * @throws IOException
	 */
    public static String getVarValue(Reader reader, String varName, String subProjName) throws IOException{
        BufferedReader bufReader = new BufferedReader(reader);
        // Only the sub-project name is upper-cased, so varName must already be in the case used in
        // the file.
        String strToSearchFor = subProjName.toUpperCase(Locale.ENGLISH)+"_"+varName;
        String line;
		while ((line = bufReader.readLine()) != null)
		{
			// Consecutive '=' count as one separator, and empty tokens are dropped. "A=" gives one
			// token and is skipped. "A=x=y" gives three and is skipped. "A==x" gives two and
			// matches.
			StringTokenizer tokenizer = new StringTokenizer(line, "=");
			if (tokenizer.countTokens() == 2)
			{
				String varVal = tokenizer.nextToken().trim();
				// The first matching line wins, and the reader is closed before returning.
				if (varVal.equals(strToSearchFor))
				{
					bufReader.close();
					return tokenizer.nextToken().trim();
				}
			}
		}
	    bufReader.close();
        return null;
	}
    
	/**
	 * 
	 * @param projConfigName
	 * @return the binary name, null if the mapped config name is empty
	 * @throws Exception if the parent project is not found, closed or not valid
	 */
	public String getBinaryName(String projConfigName) throws Exception{
		if(withSources){
			if(itemProjDescr != null){
				// projConfigName must have a mapping here, since the result of getMappedConfig is
				// dereferenced.
				String configName = getMappedConfig(projConfigName).getConfigName();
				if (!configName.equals("")) return itemProjDescr.getModuleBinaryName(getMappedConfig(projConfigName).getConfigName(), this.getName());
			}else throw new Exception("'"+this.getParentProjectName()+"' project is not found, closed or not valid!");
		}else{
			// Without sources the name comes from the mk file. It is null when there is no mapping
			// or the mapped name is empty, and "" when the key is absent.
			return this.getVarValue("BIN_NAME", projConfigName);
		}
		// Reached only with sources when the mapped config name is empty.
		return null;
	}
	
	/**
	 * 
	 * @param mappedConfig
	 * @return the binary name, null if the mapped config name is empty
	 * @throws Exception if the parent project is not found, closed or not valid
	 */
	public String getBinaryName(MappedConfig mappedConfig) throws Exception{
		if(withSources){
			if(itemProjDescr != null){
				String configName = mappedConfig.getConfigName();
				if (!configName.equals("")) return itemProjDescr.getModuleBinaryName(mappedConfig.getConfigName(), this.getName());
			}else throw new Exception("'"+this.getParentProjectName()+"' project is not found, closed or not valid!");
		}else{
			return this.getVarValue("BIN_NAME", mappedConfig);
		}
		return null;
	}

	/**
	 * Returns the toolchain's descriptor ID
	 * @param projConfigName
	 * @return
	 */
	public String getToolchainID(String projConfigName) throws Exception{
		String toolChain = "";
		if(this.withSources){
			if(itemProjDescr != null){
				// projConfigName must be mapped, and the config must exist in the descriptor.
				toolChain = this.itemProjDescr.getConfig(getMappedConfig(projConfigName).getConfigName()).getToolChain().getDescriptorID();
			}else throw new IOException("'"+this.name+"' linked/Added item is not found, closed or not valid!");
		}else{
			toolChain = this.getVarValue("TOOLCHAIN", projConfigName);
		}
		return toolChain;
	}
	

	/**
	 * Is the item's source IngeDev format ?
	 * @param projConfigName
	 * @return
	 * @throws Exception 
	 */
	public boolean isIngeDev5Format(String projConfigName) throws Exception{
		if(this.withSources){//source format
			if(itemProjDescr != null){	
				return itemProjDescr.getConfig(getMappedConfig(projConfigName).getConfigName()).isIngedev5Format();
			}else throw new IOException("'"+this.name+"' linked/Added item is not found, closed or not valid!");
		}else{
			String ingeDevFormat = this.getVarValue("FORMAT", projConfigName);
			// Only "old" or "5" mean IngeDev 5 format. Any other value, including "", means false.
			if("old".equals(ingeDevFormat) || ("5".equals(ingeDevFormat))) return true;
			return false;
		}
	}
	
	/**
	 * Get the version number of an item, left-padded with zeros to 2 digits
	 * @return
	 */
	public String getVersion() throws IOException{
		String finalVersion = "";
		String version = "";
		if(this.withSources){
			if(itemDescr != null) version = itemDescr.getVersion();
			else throw new IOException("'"+this.name+"' linked/Added item is not found, closed or not valid!");
		}else{
			version = this.getVarValue("VERSION");
		}
		// Padding example: "3" gives "03", "" gives "00", and "123" stays unchanged.
		if(version.length()<2){
			int zeroToAdd = 2 - version.length();
			for(int i=0;i< zeroToAdd ; i++){
				finalVersion += "0";
			}
		}
		finalVersion += version;
		return finalVersion;
	}
	
	/** 
	 * Get the release number of an item, left-padded with zeros to 2 digits
	 * @return
	 */
	public String getRelease() throws IOException{
		String finalRelease = "";
		String release = "";
		if(this.withSources){
			if(itemDescr != null) release = itemDescr.getRelease();
			else throw new IOException("'"+this.name+"' linked/Added item is not found, closed or not valid!");
		}else{
			release = this.getVarValue("RELEASE");
		}
		if(release.length()<2){
			int zeroToAdd = 2 - release.length();
			for(int i=0;i< zeroToAdd ; i++){
				finalRelease += "0";
			}
		}
		finalRelease += release;
		return finalRelease;
	}
	
	/**
	 * Gets the module number, only for common modules
	 * @return
	 * @throws Exception 
	 */
	public int getNumber() throws Exception{
		int number = 0;
		if (this.withSources)
		{
			if(itemDescr != null){
				number = itemDescr.getCommonModuleNb();
			}else throw new IOException("'"+this.name+"' linked/Added item is not found, closed or not valid!");
		}else{
			try{
				// Integer.decode accepts decimal, "0x"/"#" hex and leading-zero octal. An empty or
				// missing value throws and falls back to the binary name.
				number = Integer.decode(this.getVarValue("NUMBER")).intValue();
			}catch(Exception e){
				// fall back on the number encoded in the binary name
				String binFileName ="";
				// The fallback uses the first mapped config, or the first subdirectory of the item
				// when no mapping array is set.
				if(this.mappedConfigs != null) binFileName = this.getBinaryName(mappedConfigs[0]);
				else binFileName = getVarValueForConfig("BIN_NAME",getFirstConfigFound());
				number = U32NamingConventionUtils.getNumberFromModuleBinName(binFileName);
			}
		}
		return number;
	}
	
	/**
	 * Are C++ exported functions supported by the item ?
	 * @return
	 * @throws Exception 
	 */
	public boolean getCppExportedFctSupport() throws Exception{
	    boolean cppExportedFctSupport = false;//default in case the value is missing
		if (this.withSources)
		{
			if(itemProjDescr != null){
				cppExportedFctSupport = itemProjDescr.areCppExportedFunctionsAllowed();
			}else throw new Exception("'"+this.getParentProjectName()+"' project is not found, closed or not valid!");
		}else{
		    try{
		        // Only the exact text "true" enables support. Any read error keeps the default
		        // false.
		        cppExportedFctSupport = this.getVarValue("CPP_EXPORT").equals("true");
		    }catch(Exception e){}
		}
		return cppExportedFctSupport;
	}
	
	/**
	 * Get the value of <subProjName>_[cfgName_]<varName> variable of the mk file
	 * @param mkFile
	 * @param varName
	 * @param subProjName (subproject name)
	 * @param cfgName (configuration name) can be null
	 * @return the value if found, null otherwise
	 * @throws IOException
	 */
    public static String getValue(File mkFile, String varName, String subProjName, String cfgName) throws IOException{
		return getValue(new FileReader(mkFile), varName, subProjName, cfgName);
	}
        
    /**
	 * Get the value of <subProjName>_[cfgName_]<varName> variable of the mk file whose content is described by the input stream
	 * @param is
	 * @param varName
	 * @param subProjName (subproject name)
	 * @param cfgName (configuration name) can be null
	 * @return the value if found, null otherwise
	 * @throws IOException
	 */
    public static String getValue(InputStream is, String varName, String subProjName, String cfgName) throws IOException{
        return getValue(new InputStreamReader(is), varName, subProjName, cfgName);
    }
    
    /**
	 * Get the value of <subProjName>_[cfgName_]<varName> variable of the mk file whose content is read from the reader
	 * @param reader
	 * @param varName
	 * @param subProjName (subproject name)
	 * @param cfgName (configuration name) can be null
	 * @return the value if found, null otherwise
	 * @throws IOException
	 */
    public static String getValue(Reader reader, String varName, String subProjName, String cfgName) throws IOException{
        BufferedReader bufReader = new BufferedReader(reader);
        String strToSearchFor;
        // For example, subProjName "lib", cfgName "debug" and varName "BIN_NAME" search for
        // LIB_DEBUG_BIN_NAME.
        if(cfgName !=null) strToSearchFor= subProjName.toUpperCase(Locale.ENGLISH)+"_"+cfgName.toUpperCase(Locale.ENGLISH)+"_"+varName;
        else strToSearchFor=subProjName.toUpperCase(Locale.ENGLISH)+"_"+varName;
        String line;
		while ((line = bufReader.readLine()) != null)
		{
			StringTokenizer tokenizer = new StringTokenizer(line, "=");
			if (tokenizer.countTokens() == 2)
			{
				String varVal = tokenizer.nextToken().trim();
				if (varVal.equals(strToSearchFor))
				{
					bufReader.close();
					return tokenizer.nextToken().trim();
				}
			}
		}
	    bufReader.close();
        return null;
	}
	
	/**
	 * Returns the include directory of the item, prefixed with the parent project location variable
	 * when the item belongs to another project
	 * @param currentProjectName
	 * @return
	 */
	public String getIncDir(String currentProjectName){
		String itemsPath = "";
		if(parentProject != null){
			String parentProjectName = parentProject.getName();
			// An item owned by another project is prefixed with that project's location variable.
			// For example, "$(<var>)/Lib/Inc" for a source item, or just "Lib" when local without
			// sources. With no parent project the result is "".
			if(!parentProjectName.equals(currentProjectName)) itemsPath += "$("+ProjectsVars.getProjectLocationVarName(parentProjectName)+")"+File.separator;
			itemsPath += getName(); 
			if(withSources)itemsPath += File.separator+"Inc";
		}
		return itemsPath;
	}
	
	public int getType(){
		return this.type;
	}

	/**
	 * Returns the path of the item(linked or Added)
	 * @return
	 */
	public IPath getItemPath(){
		if(parentProject != null){
			IPath parentProjectLocation = parentProject.getLocation();
			// A project with no local location gives just the item name as a relative path. With
			// no parent at all the path is empty.
			if(parentProjectLocation == null){
				return new Path(getName());
			}else return parentProjectLocation.append(getName());
		}else return new Path("");
	}
	
	/**
	 * Returns the header files of the item
	 * @return
	 */
	public LinkedFile[] getHeaderFiles() {
		LinkedFile[] headerFiles = null;
		if (this.withSources)
		{
			if(itemDescr != null){
				IElementDescriptor[] headers = itemDescr.getHeaders().getFiles();
				headerFiles = new LinkedFile[headers.length];
				int headerIndex = 0;
				String fileParentProject;
				for(IElementDescriptor header: headers){
					fileParentProject = header.getAttribute("parentProject");
					// A header with no parentProject attribute is attributed to this item's parent
					// project if accessible, otherwise to "".
					if(fileParentProject.equals("")){
						String parentProjectName = "";
						if(this.getParentProject()!=null && this.getParentProject().isAccessible()) parentProjectName = this.getParentProject().getName();
						headerFiles[headerIndex++] = new LinkedFile(header.getName(), parentProjectName);
					}else{
						headerFiles[headerIndex++] = new LinkedFile(header.getName(), fileParentProject);
					}
				}
			}else{
				headerFiles = new LinkedFile[0];
			}
		}else{
			IPath linkedElementDir = getItemPath();
			String parentProjectName = "";
			if(this.getParentProject()!=null && this.getParentProject().isAccessible()) parentProjectName = this.getParentProject().getName();
			File[] files = linkedElementDir.toFile().listFiles();
			if(files!=null){
				ArrayList<LinkedFile> headerFilesList = new ArrayList<LinkedFile>(files.length);
				for(File file : files){
					if(file.isFile() && FileUtils.getFileExtension(file.getName()).equals("h")){
						headerFilesList.add(new LinkedFile(linkedElementDir.lastSegment()+File.separator+file.getName(), parentProjectName));
					}
				}
				headerFiles = headerFilesList.toArray(new LinkedFile[headerFilesList.size()]);
			}else headerFiles = new LinkedFile[0];
		}
		return headerFiles;
	}
	
	private String getFirstConfigFound(){
		String firstConfigFound = "";
		File subprojDir = this.getItemPath().toFile();
		File[] files = subprojDir.listFiles();
		if(files!=null){//can be null for an empty linked item (ex: headers folder)
			for(File file : files){
				if(file.isDirectory()){
					// listFiles order is unspecified, so "first" is whichever directory comes
					// first. The result is "" when there is none.
					firstConfigFound = file.getName();
					break;
				}
			}
		}
		return firstConfigFound;
	}

	/**
	 * Does the file belongs to the item ?
	 * @param fileDescr
	 * @return
	 */
	public boolean doesFileBelongToItem(IElementDescriptor fileDescr) {
		String fileParentProject = fileDescr.getAttribute("parentProject");
		// Matching is a plain prefix test on the name, so item "Lib" also claims files under
		// "LibX".
		if(fileParentProject.equals("") && fileDescr.getName().startsWith(this.getName())){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the parent/content of this model or null if it doesn't exist
	 * @return
	 */
	public ILinkableOrAddableSubProject getItem(){
		if(parentProject != null){
			// TYPE_UNKNOWN and any other value give null, as does a null parent project.
			switch (type){
				case TYPE_COMMON_MODULE :
					return CorePlugin.getAddableComMod(parentProject, this.getName(), this.withSources);
				case TYPE_LIBRARY :
					return CorePlugin.getLinkableLib(parentProject,this.getName(), this.withSources);
				default:
					return null;
			}
		}else return null;
	}
}
