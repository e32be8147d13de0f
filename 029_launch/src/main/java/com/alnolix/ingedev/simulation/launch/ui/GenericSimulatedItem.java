/*
 * Mutable per-item launch flags: whether to run the item, clear or load the DFS, and erase SRAM.
 * CheckableSimulatedItemsProviderAdapter maps a table checkbox to shouldRun, and the providers
 * edit the other flags from TRUE/FALSE text.
 */
package com.alnolix.ingedev.simulation.launch.ui;

public class GenericSimulatedItem
{

    // True => clear DFS
    protected boolean clearDFS;
    
    // True => load DFS
    protected boolean reloadDFS;
    
    // Should run this package
    protected boolean shouldRun;
 
    // True => erase the SRAM memory
    protected boolean eraseSRAM;
    
    
    /**
     * The first argument is stored as shouldRun; the order is run, clear DFS, load DFS, erase
     * SRAM.
     */
    public GenericSimulatedItem(boolean shouldLaunch, boolean clearDFS, 
                                boolean reloadDFS, boolean eraseSRAM)
    {
        this.shouldRun = shouldLaunch;
        this.clearDFS = clearDFS;
        this.reloadDFS = reloadDFS;
        this.eraseSRAM = eraseSRAM;
    }   
    
    public boolean isClearDFS()
    {
        return clearDFS;
    }

    public boolean isReloadDFS()
    {
        return reloadDFS;
    }
    
    public void setClearDFS(boolean clearDFS)
    {
        this.clearDFS = clearDFS;           
    }
    
    public void setReloadDFS(boolean reloadDFS)
    { 
        this.reloadDFS = reloadDFS;
    }
    
    public boolean shouldRun()
    {
        return shouldRun;
    }   
    
    public void setShouldRun(boolean shouldLaunch)
    {
        this.shouldRun = shouldLaunch;
    }
    
    public boolean isEraseSRAM()
    {
        return eraseSRAM;
    }
    
    public void setEraseSRAM(boolean eraseSRAM)
    {
        this.eraseSRAM = eraseSRAM;
    }
}
