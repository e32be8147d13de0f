/*
 * Upgrades a simulation launch configuration in place by adding the attributes that newer code
 * expects, filled with values that match the old behaviour. One static method works in guarded
 * stages. The first clears the legacy DEBUG_GMA_BIN flag and its GMA descriptor entry. The second
 * adds per-project clear and reload DFS tables for unversioned configurations. The third adds
 * external-project and per-extra-binary settings for unversioned or 1.0 configurations. All writes
 * go to one working copy, which is saved only if some stage ran, so a configuration already at 2.0
 * with the flag off is left untouched.
 */
package com.alnolix.ingedev.simulation.launch.internal.ui;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.simulation.debug.core.U32SimulationConfigUtils;
import com.alnolix.ingedev.simulation.launch.ui.ISimulationExtraBin;
import com.alnolix.ingedev.simulation.launch.ui.SimulationLaunchUiPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

/**
 * This migrator allows to migrate an old simulation launch configuration to a
 * launch configuration with the new content. It simply adds in the launch configuration
 * the new attributes needed with the value corresponding to the old behaviour.
 */
public class U32SimulationLaunchConfigMigrator {
 /**
	 * Migration of launch configurations
         * Add: simu version
	 *  Launch configuration version 2.0: new properties for clear DFS, reload DFS, erase SRAM
	 *  
	 * @param config launch configuration
	 * @throws CoreException 
	 */
 public static void migrate(final ILaunchConfiguration config) throws CoreException {
  // When the caller already passed a working copy it is used directly, so its unsaved edits stay
  // and are saved together with these.
  final ILaunchConfigurationWorkingCopy wc;
  if (config.isWorkingCopy()) {
   wc = (ILaunchConfigurationWorkingCopy) config;
  } else {
   wc = config.getWorkingCopy();
  }
  // Set by each stage that edits the copy; it stays false for a configuration already at version
  // 2.0 with the GMA flag off, so no save happens.
  boolean needsSaving = false;

  // Legacy flag: when true, this stage drops the GMA simulation descriptor from the external
  // projects and turns every extra binary on instead.
  if (config.getAttribute("com.alnolix.ingedev.launch.ui.DEBUG_GMA_BIN", false)) {
   final String externalProjectsName = config.getAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_PROJECT_ATTRS", "");
   final List<String> externalProjectsNameTable = new ArrayList<String>();
   // Copied into an ArrayList because the list from Arrays.asList is fixed-size and its remove
   // would throw UnsupportedOperationException.
   externalProjectsNameTable.addAll(Arrays.asList(U32SimulationConfigUtils.parseString(externalProjectsName)));

   // The pattern matches a descriptor path under a GMA plugin folder with a three-part numeric
   // version, for example
   // .../plugins/com.alnolix.ingedev.gma_1.2.3.x/gma/bin/simul/simuDescriptor.xml.
   for (final String extProjectName : externalProjectsNameTable) {
    // remove the GMA simulation descriptor from the external projects
    if (extProjectName.matches(".*/plugins/com.alnolix.ingedev.gma_[0-9]+\\.[0-9]+\\.[0-9]+\\..*/gma/bin/simul/simuDescriptor.xml")) {
     externalProjectsNameTable.remove(extProjectName);
     wc.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_PROJECT_ATTRS", U32SimulationConfigUtils.createString(ArrayUtils
       .toArray(externalProjectsNameTable, String.class)));
     // Leaving the loop right after the removal is required, since continuing a for-each over a
     // list just modified would throw ConcurrentModificationException; only the first match is
     // removed.
     break;
    }
   }

   // for each simulation bin, set the should run, version and package id properties
   for (final ISimulationExtraBin extraBin : SimulationLaunchUiPlugin.getDefault().getSimulationExtraBinaries()) {
    final ISimulationExtraBin.ISimulationPackage[] simuPackages = extraBin.getPackages();
    // Binaries with no packages are skipped; otherwise the first package supplies both the version
    // and the package id.
    if (simuPackages.length > 0) {
     wc.setAttribute(extraBin.getAttributeNameShouldRun(), true);
     wc.setAttribute(extraBin.getAttributeNameVersion(), simuPackages[0].getVersion());
     wc.setAttribute(extraBin.getAttributeNamePackageId(), simuPackages[0].getId());
    }
   }
   // Clearing the flag keeps this stage from running again on a later migration.
   wc.setAttribute("com.alnolix.ingedev.launch.ui.DEBUG_GMA_BIN", false);
   needsSaving = true;
  }

  // Captured before the next stage writes "2.0", so the external-project stage still sees the
  // original value: an unversioned configuration runs both stages, a "1.0" one runs only the
  // second, and a "2.0" one runs neither.
  final String launchConfigVersion = config.getAttribute("com.alnolix.ingedev.launch.ui.LAUNCH_CONFIG_VERSION", "");
  if (config.getAttribute("com.alnolix.ingedev.launch.ui.LAUNCH_CONFIG_VERSION", "").equals("")) // Version 2.0
  {
   // The tables are sized to the workspace project list, one flag per project; for three projects,
   // clear-DFS becomes three false values and reload-DFS three true values.
   final String[] projectsNameTable = U32SimulationConfigUtils.getSimulatedWorkspaceProjects(config);

   String clearDFS = config.getAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_CLEAR_DFS", "");
   // An existing table is left as it is; only a missing attribute is filled.
   if (clearDFS.equals("")) {
    final boolean[] clearDFSTable = new boolean[projectsNameTable.length];
    Arrays.fill(clearDFSTable, false);
    wc.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_CLEAR_DFS",
      U32SimulationConfigUtils.createStringFromBooleanTable(clearDFSTable));
   }

   String reloadDFS = config.getAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_RELOAD_DFS", "");
   if (reloadDFS.equals("")) {
    final boolean[] reloadDFSTable = new boolean[projectsNameTable.length];
    Arrays.fill(reloadDFSTable, true);
    wc.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_RELOAD_DFS",
      U32SimulationConfigUtils.createStringFromBooleanTable(reloadDFSTable));
   }
   wc.setAttribute("com.alnolix.ingedev.launch.ui.LAUNCH_CONFIG_VERSION", "2.0");
   needsSaving = true;
  }

  // filling attributes for external projects (clearDFS, reloadDFS, eraseSRAM groups)
  if (launchConfigVersion.equals("")
    || launchConfigVersion.equals("1.0")) {
   // Same defaults for external projects, plus an erase-SRAM table, all sized to the external
   // project list.
   final String[] externalProjectsNameTable = U32SimulationConfigUtils.getSimulatedExternalProjects(config);

   String clearDFS = config.getAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_PROJECT_ATTRS_CLEAR_DFS", "");
   if (clearDFS.equals("")) {
    final boolean[] clearDFSTable = new boolean[externalProjectsNameTable.length];
    Arrays.fill(clearDFSTable, false);
    wc.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_PROJECT_ATTRS_CLEAR_DFS",
      U32SimulationConfigUtils.createStringFromBooleanTable(clearDFSTable));
   }

   String reloadDFS = config.getAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_ATTRS_RELOAD_DFS", "");
   if (reloadDFS.equals("")) {
    final boolean[] reloadDFSTable = new boolean[externalProjectsNameTable.length];
    Arrays.fill(reloadDFSTable, true);
    wc.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_ATTRS_RELOAD_DFS",
      U32SimulationConfigUtils.createStringFromBooleanTable(reloadDFSTable));
   }

   String eraseSRAM = config.getAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_ATTRS_ERASE_SRAM", "");
   if (eraseSRAM.equals("")) {
    final boolean[] eraseSRAMTable = new boolean[externalProjectsNameTable.length];
    Arrays.fill(eraseSRAMTable, false);
    wc.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_ATTRS_ERASE_SRAM",
      U32SimulationConfigUtils.createStringFromBooleanTable(eraseSRAMTable));
   }

   // for each simulation bin, set the version, should run, package id, clear DFS, load DFS and erase SRAM properties
   for (final ISimulationExtraBin extraBin : SimulationLaunchUiPlugin.getDefault().getSimulationExtraBinaries()) {
    // Each extra binary with at least one package is switched on with its first package and gets
    // the same DFS and SRAM defaults as projects: no clear, load, no erase.
    final ISimulationExtraBin.ISimulationPackage[] simuPackages = extraBin.getPackages();
    if (simuPackages.length > 0) {
     wc.setAttribute(extraBin.getAttributeNameVersion(), simuPackages[0].getVersion());
     wc.setAttribute(extraBin.getAttributeNameShouldRun(), true);
     wc.setAttribute(extraBin.getAttributeNamePackageId(), simuPackages[0].getId());
     wc.setAttribute(extraBin.getAttributeNameClearDFS(), false);
     wc.setAttribute(extraBin.getAttributeNameLoadDFS(), true);
     wc.setAttribute(extraBin.getAttributeNameEraseSRAM(), false);
    }
   }

   wc.setAttribute("com.alnolix.ingedev.launch.ui.LAUNCH_CONFIG_VERSION", "2.0");
   needsSaving = true;
  }

  // One save covers every stage that ran.
  if (needsSaving) {
   wc.doSave();
  }
 }
}
