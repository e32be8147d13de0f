/*
 * Project row for a project reached through an external simulation descriptor, adding that
 * descriptor's absolute path; the path is fixed at construction and has no setter.
 */
package com.alnolix.ingedev.simulation.launch.ui;

public class ExternalProjectItem extends ProjectItem
{
    // Simulation descriptor absolute file name
    protected String simlationDescriptorPath;

    public ExternalProjectItem(String name, String config, boolean clearDFS, boolean reloadDFS, boolean eraseSRAM, 
                        boolean shouldRun, String path)
    {
        super(name, config, clearDFS, reloadDFS, eraseSRAM, shouldRun);
        this.simlationDescriptorPath = path;
    }
    
    public String getSimlationDescriptorPath()
    {
        return simlationDescriptorPath;
    }
}
