/*
 * A simulated item for one extra binary, which adds a chosen package stored as an index into that
 * binary's package array. Selecting by id or by name first resets to index 0, then scans every
 * package, so the last match wins and no match leaves the first package.
 */
package com.alnolix.ingedev.simulation.launch.ui;

public class ExtraBinItem extends GenericSimulatedItem {
    protected ISimulationExtraBin simulationExtraBin;
    
    protected int selectedPackageIndex;
    
    public ExtraBinItem(boolean shouldLaunch, boolean clearDFS,
                        boolean reloadDFS, boolean eraseSRAM, ISimulationExtraBin simulationExtraBin)
    {
        super(shouldLaunch, clearDFS, reloadDFS, eraseSRAM);
        this.simulationExtraBin = simulationExtraBin;
        selectedPackageIndex = 0;
    }
    
    /**
     * The display name is the binary's text.
     */
    public String getName()
    {
        return simulationExtraBin.getText();
    }
    
    public ISimulationExtraBin getSimulationExtraBin(){
        return simulationExtraBin;
    }
    
    public ISimulationExtraBin.ISimulationPackage getSelectedPackage(){
        // An index that has gone out of range resets to 0 before use.
        if (selectedPackageIndex < 0 || selectedPackageIndex >= simulationExtraBin.getPackages().length){
            selectedPackageIndex = 0;
        }
        return simulationExtraBin.getPackages()[selectedPackageIndex];
    }

    public void setSelectedPackageById(int selectedPackageId){
        selectedPackageIndex = 0;
        for (int i = 0; i < simulationExtraBin.getPackages().length; ++i){
            // There is no break, so with duplicate ids the later package is kept.
            if (simulationExtraBin.getPackages()[i].getId() == selectedPackageId){
                selectedPackageIndex = i;
            }
        }
    }

    public void setSelectedPackageByName(String selectedPackageName){
        selectedPackageIndex = 0;
        for (int i = 0; i < simulationExtraBin.getPackages().length; ++i){
            if (simulationExtraBin.getPackages()[i].getName().equals(selectedPackageName)){
                selectedPackageIndex = i;
            }
        }
    }
}
