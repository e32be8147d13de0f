/*
 * Regenerates a project's build files after its descriptor changes, running the generator inside a
 * non-user workspace job that locks the project.
 */
package com.alnolix.ingedev.core;

import com.alnolix.ingedev.core.model.IU32DescriptorListener;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.internal.core.filegenerator.FileGenerator;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class DescriptorListener implements IU32DescriptorListener {

    @Override
    public void descriptorChanged(final IU32Project project) {
        WorkspaceJob j = new WorkspaceJob("Generating build files") {

            @Override
            public IStatus runInWorkspace(IProgressMonitor monitor)
                    throws CoreException {
                FileGenerator fileGenerator = new FileGenerator(project
                        .getProject());
                // The generator gets the job's own progress monitor, so it reports through the
                // running job.
                fileGenerator.startProcess(monitor);
                return Status.OK_STATUS;
            }
        };
        j.setUser(false);
        // This is the same rule the data-makefile job uses, so the two generators never run on one
        // project at the same time.
        j.setRule(project.getProject());
        j.schedule();
    }
}
