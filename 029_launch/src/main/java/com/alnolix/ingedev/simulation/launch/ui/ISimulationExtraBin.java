/*
 * An extra binary that can be simulated, with its packages, display texts, and the attribute names
 * its run, version, package, DFS and SRAM settings are saved under.
 */
package com.alnolix.ingedev.simulation.launch.ui;

import java.io.IOException;

public interface ISimulationExtraBin {
    ISimulationPackage[] getPackages();
    String getVersion();
    String getText();
    String getToolTipText();
    
    String getAttributeNameShouldRun();
    String getAttributeNameVersion();
    String getAttributeNamePackageId();
    String getAttributeNameClearDFS();
    String getAttributeNameLoadDFS();
    String getAttributeNameEraseSRAM();
    
    public interface ISimulationPackage{
        String getName();
        String getVersion();
        /**
         * ExtraBinItem matches this id in setSelectedPackageById.
         */
        int getId();
        String getDescriptorLocation();
        void unzipPackage() throws IOException;
    }
}
