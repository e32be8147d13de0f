package com.alnolix.ingedev.core;

import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.OsLibrarieslToolChain;

/**
 * Holds the OS libraries settings: version, help directory and per-toolchain directories
 */
public class U32OsLibraries implements IU32OsLibraries{

    private String osVersion;
    private String u32HelpDirectory;
    /**
     * The available toolchains are read once per class load. Every instance's table has that
     * length and the same order.
     */
    private static final IToolChain[] toolChains = U32ToolChainFactory.getAvailableToolChains();
	private OsLibrarieslToolChain[] toolChainTable = new  OsLibrarieslToolChain[toolChains.length]; 
	
    public U32OsLibraries(String version)
    {
        this.osVersion = version;
		for(int i= 0; i < toolChains.length ; i++){
			// Each entry starts with empty include and system-library directories rather than
			// null.
			toolChainTable[i] = new OsLibrarieslToolChain(toolChains[i]);
			toolChainTable[i].setIncDirs("");
			toolChainTable[i].setSysLibDir("");
		}
    }

    /**
     * Sets the version.
     * @param version the version to set
     */
    @Override
    public void setVersion(String version) {
        this.osVersion = version;
    }

    /**
     * Gets the version.
     * @return the version
     */
    @Override
    public String getVersion() {
        return osVersion;
    }
    
    /**
     * Gets the help directory
     * @return
     */
    @Override
    public String getHelpDir(){
        return u32HelpDirectory;
    }
    
    /**
    * Sets the help directory
    * @param dir
    */
    @Override
    public void setHelpDir(String dir){
    	u32HelpDirectory = dir;
    }
    
    /**
     * Gets a copy of the toolchains
     * @return
     */
    @Override
    public OsLibrarieslToolChain[] getToolChains(){
    	// The caller gets fresh entries, so editing them does not change this object. The
    	// toolchain objects themselves are shared.
    	OsLibrarieslToolChain[] tmpToolChainTable = new OsLibrarieslToolChain[toolChainTable.length];
    	for(int i= 0; i < toolChainTable.length ; i++){
    		tmpToolChainTable[i] = new OsLibrarieslToolChain(toolChainTable[i].getToolchain());
    		tmpToolChainTable[i].setIncDirs(toolChainTable[i].getIncDirs());
    		tmpToolChainTable[i].setSysLibDir(toolChainTable[i].getSysLibDir());
		}
    	return tmpToolChainTable;
    }
    
	/**
	 * Sets the directories for a tool chain
	 * @param toolChainId the tool chain id
	 * @param sysLibDir the system library directory
	 * @param incDirs the include directory
	 */
    @Override
    public void setToolChain(String toolChainId, String sysLibDir, String incDirs){
		// Every entry whose descriptor ID matches is updated. An unknown ID is silently ignored.
		for(OsLibrarieslToolChain element : toolChainTable){
			if(element.getToolchain().getDescriptorID().equals(toolChainId)){
				element.setIncDirs(incDirs);
				element.setSysLibDir(sysLibDir);
			}
		}
	}
}
