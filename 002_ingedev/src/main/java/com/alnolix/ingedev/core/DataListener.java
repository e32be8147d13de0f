/*
 * Regenerates the data makefile when a project's data changes, doing the work in a background
 * workspace job rather than on the notifying thread.
 */
package com.alnolix.ingedev.core;

import com.alnolix.ingedev.core.model.IU32DataListener;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.internal.core.filegenerator.DataMakefile;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class DataListener implements IU32DataListener {

    @Override
    public void dataChanged(final IU32Project project) {
        WorkspaceJob j = new WorkspaceJob("Generating data makefile") {

            @Override
            public IStatus runInWorkspace(IProgressMonitor monitor)
                    throws CoreException {
                // The descriptor content is read when the job runs, not when the change fires, so
                // edits made before the job starts are included.
                DataMakefile dataMakeFile = new DataMakefile(
                        project.getProject(), project.getDescriptor()
                                .getProjectContent());

                dataMakeFile.generate(true);

                return Status.OK_STATUS;
            }
        };
        j.setUser(false);
        // This project-level rule keeps the job from overlapping build-file generation, which
        // locks the same project.
        j.setRule(project.getProject());
        j.schedule();
    }
}
