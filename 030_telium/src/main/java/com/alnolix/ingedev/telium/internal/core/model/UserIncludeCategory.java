package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.RelativeToProjectPath;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.IUserIncludeCategory;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import java.util.ArrayList;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Tree node listing the user include paths of the active configuration. Each path becomes a
 * browsable UserIncludeDir, or a text line saying why it cannot be shown.
 */
public class UserIncludeCategory extends TeliumElement implements IUserIncludeCategory {

    public UserIncludeCategory(final IncludeContainer parent) {
        super(parent);
    }

    @Override
    public IResource getResource() {
        return null; // no resource is attached to the user include category.
    }

    /**
     * The list is rebuilt from the active configuration on every call. A CoreException turns into
     * a single text child carrying its message.
     */
    @Override
    public ITeliumElement[] getChildren() {

        try {

            final IProject project = getProject();
            final ArrayList<ITeliumElement> allUserIncs = new ArrayList<ITeliumElement>();

            final ITeliumConfigDescriptor activeConfig = getTeliumProject().getDescriptor().getProjectContent().getActiveConfig();

            for (final String userInc : activeConfig.getUserIncs()) {

                // Yields a project name and a project-relative path for workspace-variable forms
                // such as WORKSPACE_LOC/foo/bar, and null for plain paths.
                final RelativeToProjectPath relativeToProjectPath = FileUtils.getRelativeToProjectPathFromWSVariables(userInc,
                        FileUtils.WorkspacePathMode.workspaceLocMode);
                IFolder folder = null;

                if (relativeToProjectPath != null) { // 1. Linked folders from the workspace like WORKSPACE_LOC/foo/bar

                    // An empty project-relative path names a whole project. It is shown with the
                    // referenced project as its container.
                    if (relativeToProjectPath.getProjectRelativePathName().equals("")) { // If the userPathInc points to a project
                                                                                         // in the workspace
                        allUserIncs.add(new UserIncludeDir(this, userInc,
                                project.getWorkspace().getRoot().getProject(relativeToProjectPath.getProjectName())));
                    } else {
                        // 2. Get the IFolder linked under .links/projLinks
                        folder = project.getFolder(new StringBuilder(".links/projLinks/").append(relativeToProjectPath.getProjectName())
                                .append("/").append(relativeToProjectPath.getProjectRelativePathName()).toString());

                        // 3. Frame directly the different cases only if the folder exists
                        if (!folder.exists()) { // folder doesn't exist, just display a line
                            // The folder is looked for under .links/projLinks/<project>/<path>;
                            // when it is missing, only a "(not found)" line is shown.
                            allUserIncs.add(new UserIncludeTextElement(userInc + " (not found)", this));

                        } else { // folder exists
                            allUserIncs.add(new UserIncludeDir(this, userInc, folder));
                        }
                    }

                } else {
                    final IPath folderPath = new Path(userInc);

                    if (folderPath.isAbsolute()) { // Check if the folder is absolute 2. Absolute folder

                        // Only absolute paths under the workspace root location are looked up. Any
                        // other absolute path cannot be browsed.
                        if (project.getWorkspace().getRoot().getLocation().isPrefixOf(folderPath)) { // 21. Test if the absolute
                                                                                                     // folder is in the workspace
                            final IPath workspaceRelativePath = folderPath
                                    .removeFirstSegments(project.getWorkspace().getRoot().getLocation().segmentCount()).setDevice(null);
                            folder = workspaceRelativePath.segmentCount() > 1 ? project.getWorkspace().getRoot().getFolder(workspaceRelativePath) : null;
                            if (folder == null || !folder.exists()) { // folder doesn't exists in the workspace
                                allUserIncs.add(new UserIncludeTextElement(userInc + " (not found)", this));
                            }

                            else { // folder exists and is in the local
                                   // workspace
                                allUserIncs.add(new UserIncludeDir(this, userInc, folder));
                            }
                        } else { // 22. The folder is not in the
                                 // workspace
                            allUserIncs.add(new UserIncludeTextElement(userInc + " (content cannot be displayed)", this));
                        }

                    } else { // 3. Relative folder
                        // Any ".." makes the path non-browsable, for example "../common/inc". A
                        // name such as "a..b" matches as well.
                        if (userInc.toString().contains("..")) { // 31. Relative folder cannot be displayed
                            allUserIncs.add(new UserIncludeTextElement(userInc + " (content cannot be displayed)", this));

                        } else { // 32. Relative folder: looked up in the current project
                            // Other relative paths are resolved inside the current project, so
                            // "inc" maps to the project folder "inc".
                            folder = project.getFolder(userInc);
                            if (!folder.exists()) { // folder doesn't exists in the workspace
                                allUserIncs.add(new UserIncludeTextElement(userInc + " (not found)", this));
                            }

                            else { // folder exists and is in the local
                                   // workspace
                                allUserIncs.add(new UserIncludeDir(this, userInc, folder));
                            }
                        }
                    }
                }
            }
            return ArrayUtils.toArray(allUserIncs, ITeliumElement.class);
        }

        catch (final CoreException e) {
            return new ITeliumElement[] { new TeliumTextElement(e.getMessage(), this) };
        }
    }

    @Override
    public TeliumElementType getElementType() {
        return TeliumElementType.USER_INCLUDE_CATEGORY;
    }
}
