package com.alnolix.ingedev.simulation.launch.ui;

/**
 * This interface is used to request binaries and actions for extra bin concept
 */
public interface ISimulationExtraBinaries
{

    /**
     * @return return an array of simulation extra binaries
     * @see ISimulationExtraBin
     */
    ISimulationExtraBin[] getSimulationExtraBinaries();
}
