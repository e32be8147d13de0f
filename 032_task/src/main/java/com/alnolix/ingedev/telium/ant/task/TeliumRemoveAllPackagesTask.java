package com.alnolix.ingedev.telium.ant.task;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Removes all installed Telium packages.
 */
public class TeliumRemoveAllPackagesTask extends Task {

    /*
     * (non-Javadoc)
     *
     * @see org.apache.tools.ant.Task#execute()
     */
    @Override
    public void execute() throws BuildException {
        // Every installed package descriptor is removed one by one, then applyChanges is called
        // once after the loop.
        final TeliumPackageContentDescriptorManager packageManager = TeliumPackageContentDescriptorManager.getInstance();
        final ITeliumPackageContentDescriptor[] allPackageDescs = packageManager.getAllPackageContentDescriptors();
        for (final ITeliumPackageContentDescriptor packageDesc : allPackageDescs) {
            packageManager.removePackage(packageDesc);
            // Logged per package as soon as removal is requested, before applyChanges runs.
            log("Package " + packageDesc.getName() + " V " + packageDesc.getVersion() + " removed succesfully.");
        }
        packageManager.applyChanges();
        // the task ends once the jobs its work started have ended (the Ant runner ends the platform after the last task)
        CommandLineUtils.waitForJobs();
    }

}
