/*
 * Models one workspace project as the root of an IngeDev element tree, driven by a project
 * descriptor object that is created lazily and shared by almost every method. A folder-keyed,
 * name-sorted cache of sub-project objects is filled from the descriptor on first use and
 * reconciled with it on refresh. getChildren turns that cache into tree children plus two virtual
 * folders, or into a single text element when the descriptor cannot be read or its major version
 * differs. Mutating calls edit the descriptor and then save it to disk. Other methods create
 * project-relative linked files, keep timestamps and the project name in persistent properties,
 * and compute the projects this one depends on.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.model.IU32AddedComModsHeadersMainFolder;
import com.alnolix.ingedev.core.model.IU32DataRootVirtualFolder;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Model;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.core.RelativeLinkFileSystem;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.LinksUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectsVars;
import com.alnolix.ingedev.internal.core.project.descriptor.U32ProjectDescriptor;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Instance state is shared between tree display, refresh and dependency queries; refresh and
 * getSubprojectMap synchronize on the instance, while descriptor creation uses its own lock.
 */
@SuppressWarnings("nls")
public class U32Project extends U32ProjectElement implements IU32Project
{
    /**
     * Null until getSubprojectMap or refresh first builds it. Keys compare by folder name ignoring
     * case, and values may be null when the factory rejected a sub-project type, so readers of the
     * values check for null.
     */
    private SortedMap<IFolder, IU32SubProject> subProjectMap;

    private U32ProjectDescriptor descriptor;
    /**
     * Guards only the one-time creation of the descriptor; it is a separate monitor from the one
     * used by the synchronized methods, so reading the descriptor never waits on a refresh.
     */
    private final Object descriptorCreationLock = new Object();
    /**
     * Both virtual folders are created on first request and the same instances are returned by
     * every later getChildren call.
     */
    private IU32AddedComModsHeadersMainFolder addedComModsHeaderFolder = null;
    private IU32DataRootVirtualFolder dataRootVirtualFolder = null;

    /**
     * Set by a failed refresh and cleared by a successful one; while set, getChildren shows only
     * an error text instead of reading the descriptor again.
     */
    private CoreException lastErrorInSubProjectRetrieval = null;
    /**
     * Null until the first updateDependentProjects call, which getDependentProjects and
     * hasDependentProject trigger lazily; after that the list keeps its contents until
     * updateDependentProjects runs again.
     */
    private ArrayList<IProject> dependentProjects = null;

    public U32Project(final IProject project,
                      final IU32Model model)
    {
        super(project, model);
    }

    /**
     * Returns true even for a closed project, although getChildren then yields an empty array, so
     * a tree may show an expander that opens onto nothing.
     */
    @Override
    public boolean hasChildren()
    {
        return true;
    }

    /**
     * Checks run in a fixed order: a closed project gives no children; a recorded refresh error,
     * an unreadable descriptor or a major version mismatch each give one text element; otherwise
     * the sub-projects in case-insensitive name order, then the two virtual folders. For example,
     * three cached sub-projects give an array of length 5 with the sub-projects at indices 0 to 2,
     * the common modules folder at 3 and the data files folder at 4.
     */
    @Override
    public IU32Element[] getChildren()
    {
        try
        {
            if (project.isOpen())
            {
                // The recorded error wins over the descriptor checks, so after a failed refresh
                // the tree keeps showing that failure until a refresh succeeds.
                if (lastErrorInSubProjectRetrieval != null)
                {
                    return new IU32Element[]{ new U32TextElement(MessageFormat.format("Invalid .ingProject file: {0}",
                                                                                      lastErrorInSubProjectRetrieval.getMessage()),
                                                         this) };
                }
                else
                {
                    // get the descriptor.
                    try
                    {
                        final IU32ProjectDescriptor descr = getDescriptor();
                        // A negative difference is reported as needing migration and a positive
                        // one as too recent; only a difference of zero goes on to build the real
                        // children.
                        if (descr.getMajorVersionDiff() < 0)
                        {
                            return new IU32Element[]{ new U32TextElement("Project must be migrated to new IngeDev version", this) };
                        }
                        else if (descr.getMajorVersionDiff() > 0)
                        {
                            return new IU32Element[]{ new U32TextElement("Project is too recent and cannot be displayed", this) };
                        }
                    }
                    catch (final CoreException e)
                    { // failed to read the descriptor.
                        // Covers only a descriptor that cannot be created; failures while building
                        // the sub-project map are caught by the outer handler below.
                        return new IU32Element[]{ new U32TextElement(MessageFormat.format("Invalid descriptor file: {0}", e.getMessage()),
                                                                     this) };
                    }

                    // +2 to include the Added Common Modules and Data Files virtual folders
                    IU32Element[] elements = new IU32Element[getSubprojectMap().values().size() + 2];

                    // The index advances past every cached value, including null ones, so the two
                    // virtual folders always land in the last two slots.
                    int i = 0;

                    for (final IU32SubProject subProject : getSubprojectMap().values())
                    {
                        elements[i++] = subProject;
                    }

                    elements[i++] = getComModsHeaderFilesVirtualFolder();
                    elements[i] = getDataFilesRootVirtualFolder();

                    return elements;
                }
            }
            else
            {
                return new IU32Element[0];
            }
        }
        catch (final CoreException e)
        {
            // Reached when getSubprojectMap fails; the exception message becomes the only child.
            return new IU32Element[]{ new U32TextElement(e.getMessage(), this) };
        }
    }

    /**
     * Creates the descriptor at most once; if its constructor throws, the field stays null and the
     * next call tries again. Callers that read the field directly rely on this having succeeded
     * earlier.
     */
    public IU32ProjectDescriptor getDescriptor() throws CoreException
    {
        synchronized (descriptorCreationLock)
        {
            if (descriptor == null)
            {
                descriptor = new U32ProjectDescriptor(this);
            }
        }
        return descriptor;
    }

    /**
     * True if the <tt>folder</tt> argument corresponds to a subproject
     * referenced in the descriptor.
     *
     * @param folder a directory under the project.
     * @return True if there is a subproject configured in the descriptor for
     *         this folder, false otherwise.
     */
    public boolean hasSubProject(final IFolder folder)
    {
        try
        {
            // Because the map comparator uses names only, any folder handle whose name matches a
            // cached key ignoring case counts as present; a failure to build the map reports false
            // rather than throwing.
            return getSubprojectMap().containsKey(folder);
        }
        catch (final CoreException e)
        {
            return false;
        }
    }

    /**
     * Registers the sub-project in the descriptor and its default files, then asks the factory for
     * the model object; if the type is rejected, the descriptor entry is removed and an error is
     * thrown, and the descriptor is saved only on success. It reads the descriptor field directly,
     * so the descriptor must already exist, and it does not put the result into the cache: the
     * next refresh adds it because its folder is not yet a key.
     */
    public IU32SubProject addSubProject(final IFolder folder, final String subProjectType) throws CoreException
    {
        final ISubProjectDescriptor subprojDescr = descriptor.getProjectContent().addSubProject(folder.getName(),
                                                                                                                  subProjectType,
                                                                                                                  true);
        descriptor.getProjectContent().addDefaultFiles(folder.getName());
        final IU32SubProject newSubProject = SubProjectFactory.newU32SubProject(subprojDescr, folder, this);
        if (newSubProject == null)
        {
            final IStatus status = new Status(IStatus.ERROR,
                                              CorePlugin.getPluginID(),
                                              -1,
                                              MessageFormat.format("Type ''{0}'' is not valid for subProject ''{1}''.",
                                                                   subProjectType,
                                                                   folder.getName()),
                                              null);
            // Removes the entry just added so a rejected type does not stay in the descriptor that
            // a later save would write out.
            descriptor.getProjectContent().removeSubProject(folder.getName());
            throw new CoreException(status);
        }

        descriptor.saveToDisk();

        return newSubProject;
    }

    /**
     * Created with no path and reused; the displayed name is fixed.
     */
    private IU32AddedComModsHeadersMainFolder getComModsHeaderFilesVirtualFolder()
    {
        if (addedComModsHeaderFolder == null)
        {
            addedComModsHeaderFolder = new U32AddedComModsHeadersMainFolder("Added Common Modules", this, null);
        }
        return addedComModsHeaderFolder;
    }

    /**
     * The root path is read from the descriptor only on the first call, so a data root changed in
     * the descriptor later is not reflected until this object is recreated.
     */
    public IU32DataRootVirtualFolder getDataFilesRootVirtualFolder()
    {
        if (dataRootVirtualFolder == null)
        {
            String dataRootDirName = descriptor.getProjectContent().getDataRootDir();
            dataRootVirtualFolder = new U32DataRootVirtualFolder("Data Files", this, new Path(dataRootDirName));
        }
        return dataRootVirtualFolder;
    }

    /**
     * Returns null both for a folder with no sub-project and for a folder whose sub-project type
     * the factory rejected.
     */
    public IU32SubProject getU32SubProject(final IFolder folder) throws CoreException
    {
        return getSubprojectMap().get(folder);
    }

    /**
     * Remove the default files referenced by the subproject.
     *
     * @param folder the folder were the files must be deleted.
     * @throws CoreException
     */
    public void removeU32SubProject(final IFolder folder) throws CoreException
    {
        // Each step below runs even when an earlier one fails; the failures are gathered here and
        // reported together at the end.
        List<CoreException> exceptions = new ArrayList<CoreException>();

        final IProjectContentDescriptor projContent = descriptor.getProjectContent();

        try
        {
            projContent.removeDefaultFiles(folder.getName());
        }
        catch (final CoreException e)
        {
            exceptions.add(e);
        }

        // delete target files
        {
            final String[] filesToDelete = projContent.getDefaultFiles(folder.getName());
            for (String element : filesToDelete)
            {
                try
                {
                    // Entries are project-relative paths; FORCE deletes even when the workspace is
                    // out of sync with the file system, and KEEP_HISTORY keeps a local history
                    // copy.
                    project.getFile(element).delete(IResource.FORCE | IResource.KEEP_HISTORY, null);
                }
                catch (final CoreException e)
                {
                    exceptions.add(e);
                }
            }
        }

        // delete Obj folder
        {
            // The build output folder is named after the sub-project under Obj, for example
            // sub-project folder App gives Obj/App in the project.
            final IFolder objFolder = project.getFolder(new Path("Obj").append(folder.getName()));
            try
            {
                objFolder.delete(IResource.FORCE, null);
            }
            catch (final CoreException e)
            {
                exceptions.add(e);
            }
        }

        // removes the subprojects from the descriptor
        if (projContent.removeSubProject(folder.getName()) != null)
        {
            getDescriptor().saveToDisk();
        }

        // A single failure is rethrown unchanged; two or more are wrapped in one MultiStatus whose
        // children are the individual statuses, so the caller sees every problem.
        if (exceptions.size() == 1)
        {
            throw exceptions.get(0);
        }
        else if (exceptions.size() > 1)
        {
            final MultiStatus multiStatus = new MultiStatus(CorePlugin.getPluginID(),
                                                            -1,
                                                            MessageFormat.format("Problems encountered while deleting subproject ''{0}''.",
                                                                                 folder.getName()),
                                                            null);
            for (CoreException coreException : exceptions)
            {
                multiStatus.add(coreException.getStatus());
            }
            throw new CoreException(multiStatus);
        }
    }

    /**
     * Keeps existing sub-project objects and only drops or adds entries, so identities survive a
     * refresh. On failure the exception is recorded for getChildren and rethrown, and children are
     * not refreshed.
     */
    @Override
    public synchronized void refresh(final boolean refreshChildren) throws CoreException
    {
        try
        {
            final IProjectContentDescriptor projectContentDescr = getDescriptor().getProjectContent();

            if (subProjectMap != null)
            {
                final Collection<IU32SubProject> subprojects = subProjectMap.values();
                // Removing through the values iterator removes the whole mapping from the TreeMap.
                for (final Iterator<IU32SubProject> i = subprojects.iterator(); i.hasNext();)
                {
                    final IU32SubProject subproj = i.next();

                    // Dropping null entries lets addDescriptorSubprojectsToMap call the factory
                    // again for those folders.
                    if (subproj == null || !projectContentDescr.hasSubProject(subproj.getName()))
                    {
                        i.remove();
                    }
                }

                addDescriptorSubprojectsToMap(projectContentDescr, subProjectMap);
            }
            else
            {
                // First-time build follows the same path as getSubprojectMap, but here under the
                // refresh error handling.
                createSubprojectMap();
                addDescriptorSubprojectsToMap(projectContentDescr, subProjectMap);
            }

            lastErrorInSubProjectRetrieval = null;

        }
        catch (CoreException e)
        {
            lastErrorInSubProjectRetrieval = e;
            throw e;
        }

        if (refreshChildren)
        {
            refreshChildren();
        }
    }

    /**
     * Works on any map passed in; only folders not already keyed are added, so existing objects
     * are kept. A null from the factory is logged and still stored, which marks the folder as
     * known and keeps later calls from logging it again.
     */
    public void addDescriptorSubprojectsToMap(final IProjectContentDescriptor descr,
                                              final Map<IFolder, IU32SubProject> map)
    {
        for (final ISubProjectDescriptor subprojDescr : descr.getSubProjectsDescr())
        {
            // Folder handles are direct children of the project named after the sub-project,
            // matching how callers look them up.
            final IFolder folder = project.getFolder(subprojDescr.getName());

            // only adds the subproject if not already present in the
            // cache.
            if (!map.containsKey(folder))
            {
                final IU32SubProject newSubProject = SubProjectFactory.newU32SubProject(subprojDescr, folder, this);
                if (newSubProject == null)
                {
                    CorePlugin.log(MessageFormat.format("Invalid type for subProject ''{0}''.", folder.getName()));
                }
                map.put(folder, newSubProject);
            }
        }
    }

    @Override
    public IU32Project getU32Project()
    {
        return this;
    }

    /**
     * Returns an existing workspace file for the physical file when one can be found, otherwise
     * creates a new linked file under the given folder. Lookups run in order: a linked file in the
     * target container, a linked file anywhere in the project, then a file inside a linked folder
     * whose location contains the path. A new link stores a project-relative URI when a relative
     * path can be built, otherwise the plain path.
     */
    public synchronized IFile createLinkedFile(final File physicalFile, final boolean usePathVariable, final String virtualFolderDirectory) throws CoreException
    {
        try
        {
            final IPath physicalPath;
            // Without a path variable the canonical path is used, which resolves symbolic links
            // and may throw IOException; with one, the workspace path variable manager resolves
            // the variable.
            if (!usePathVariable)
            {
                physicalPath = new Path(physicalFile.getCanonicalPath());
            }
            else
            {
                physicalPath = getResource().getWorkspace().getPathVariableManager().resolvePath(new Path(physicalFile.getPath()));
            }

            IContainer dirContainer = null;
            // An empty string or a single dot means the project root; any other value names a
            // project-relative folder, which must not be null.
            if (virtualFolderDirectory.equals("") || virtualFolderDirectory.equals("."))
            {
                dirContainer = project;
            }
            else
            {
                dirContainer = project.getFolder(virtualFolderDirectory);
            }

            // Is there an existing linked file in virtual folder/project that
            // leads to the same physical file?
            IFile workspaceFile = LinksUtils.getExistingLinkedFileInFolderOrProject(physicalPath.toFile(), dirContainer);
            if (workspaceFile != null)
            {
                return workspaceFile;
            }

            // Is there an existing linked file in project that leads to the
            // same physical file?
            workspaceFile = LinksUtils.getExistingLinkedFileInFolderOrProject(physicalPath.toFile(), project);
            if (workspaceFile != null)
            {
                return workspaceFile;
            }

            // Is there an existing linked folder with the physical image of the
            // physicalFile inside ?
            IFolder workspaceFolder = LinksUtils.getExistingLinkedFolderInFolderOrProject(physicalPath, project);
            if (workspaceFolder != null)
            {
                String linkedFolderName = workspaceFolder.getLocation().toString();
                // Locates the linked folder's location inside the file's path; for example
                // location /data/libs in /data/libs/sub/a.c is found at index 0.
                int indexOfFilePathRelativeToFolder = physicalPath.toString().indexOf(linkedFolderName);

                if (indexOfFilePathRelativeToFolder != -1)
                {
                    // Skips the folder location and the following separator: 0 + 1 + 10 = 11,
                    // giving sub/a.c for the example above.
                    String relativeToLinkedFolderPath = physicalPath.toString()
                                                                    .substring(indexOfFilePathRelativeToFolder + 1
                                                                               + linkedFolderName.length());
                    // getFile returns a handle whether or not the file exists, so a path under a
                    // linked folder is returned here without a link being created.
                    workspaceFile = workspaceFolder.getFile(relativeToLinkedFolderPath);
                    if (workspaceFile != null)
                    {
                        return workspaceFile;
                    }
                }

            }

            // if the virtual folder that should contain the workspace
            // file doesn't exist then it is created
            if (!(dirContainer instanceof IProject))
            {
                if (!dirContainer.exists())
                {
                    // Only virtual folders need creating; the project itself always exists when
                    // this runs.
                    FileUtils.createDirIgnoreCase((IFolder)dirContainer, false);
                }
            }

            // builds a workspace file with the unique name: does not
            // create the file.
            String fileName = physicalFile.getName();

            workspaceFile = project.getFile(virtualFolderDirectory + "/" + fileName);
            final String fileExt = workspaceFile.getFileExtension();
            // Splits off the extension so a counter can go between title and extension, for
            // example main.c gives title main from length 6 minus 1 minus 1 = 4 characters.
            final String fileTitle = (fileExt != null ? fileName.substring(0, fileName.length() - fileExt.length() - 1)
                                                    : fileName);

            // A name is taken when a model element already owns it or a non-linked file exists
            // there; a linked file with no model element may be reused. Candidates after main.c
            // are main0.c, main1.c and so on until one is free.
            for (int i = 0; getU32Element(workspaceFile) != null || !workspaceFile.isLinked() && workspaceFile.exists(); i++)
            {
                // builds a workspace file with the unique name: does not
                // create the file.
                fileName = fileTitle + i + (fileExt != null ? "." + fileExt : "");

                workspaceFile = project.getFile(virtualFolderDirectory + "/" + fileName);
            }

            // A reusable linked file at the chosen name is deleted first so the new link can be
            // created at the same place.
            if (workspaceFile.isLinked())
            {
                workspaceFile.delete(true, false, null);
            }

            IPath pathToUse;
            // With a path variable the stored link keeps the unresolved variable form, so it
            // follows the variable if it changes; otherwise the canonical path is stored.
            if (usePathVariable)
                pathToUse = new Path(physicalFile.getPath());
            else
                pathToUse = physicalPath;

            // The result is treated as unchanged input when the file cannot be expressed relative
            // to the canonical project location.
            final String relativePath = FileUtils.makePathRelative(pathToUse.toString(),
                                                                   project.getLocation().toFile().getCanonicalPath().toString());

            // no path relative to the project location could be built ?
            if (relativePath.equals(pathToUse.toString()))
            {
                // create the link with physicalFile.getPath() (that can be a path variable or full path to file)
                workspaceFile.createLink(pathToUse,
                                         IResource.ALLOW_MISSING_LOCAL,
                                         null);
                return workspaceFile;
            }
            else
            {
                URI uriRelativeToProjectPath = null;
                try
                {
                    // Builds a URI in the relative-path file system that carries the project name
                    // and the path relative to the project location.
                    uriRelativeToProjectPath = RelativeLinkFileSystem.getRelativeToProjectURI(project.getName(), relativePath);
                }
                catch (URISyntaxException e)
                {
                    final IStatus status = new Status(IStatus.ERROR,
                        CorePlugin.getPluginID(),
                        -1,
                        "Invalid URI: '" + physicalFile.getPath() + "'",
                        e);
                    throw new CoreException(status);
                }

                // create a link relative to the project: i.e the path stored is the relative path of the
                // file to the parent project folder
                workspaceFile.createLink(uriRelativeToProjectPath,
                                         IResource.REPLACE | IResource.ALLOW_MISSING_LOCAL,
                                         null);
                return workspaceFile;
            }
        }
        catch (IOException e)
        {
            // Either canonical path lookup can throw IOException; it is reported as an invalid
            // path of the physical file.
            final IStatus status = new Status(IStatus.ERROR,
                                              CorePlugin.getPluginID(),
                                              -1,
                                              "Invalid path: '" + physicalFile.getPath() + "'",
                                              e);
            throw new CoreException(status);
        }
    }

    /**
     * @return the exportable subProjects of that project, whether or not they
     *         really exist in the workspace. Or an empty array.
     */
    public IU32SubProject[] getExportableSubProjects()
    {
        try
        {
            final ISubProjectDescriptor[] exportableSubProjDescr = getDescriptor().getProjectContent().getExportableSubProjects();

            final List<IU32SubProject> exportableSubProj = new ArrayList<IU32SubProject>(exportableSubProjDescr.length);

            final Collection<IU32SubProject> allSubProj = getSubprojectMap().values();
            for (final ISubProjectDescriptor subprojDescr : exportableSubProjDescr)
            {
                for (final IU32SubProject subproj : allSubProj)
                {
                    if (subproj != null && subproj.getName().equals(subprojDescr.getName()))
                    {
                        exportableSubProj.add(subproj);
                        break;
                    }
                }
            }

            return ArrayUtils.toArray(exportableSubProj, IU32SubProject.class);
        }
        catch (final CoreException e)
        {
            return new IU32SubProject[0];
        }
    }

    /**
     * lazy creation of {@link #subProjectMap} and initial population from the
     * descriptor document.
     *
     * @return the SubProject map.
     * @throws CoreException
     */
    private synchronized Map<IFolder, IU32SubProject> getSubprojectMap() throws CoreException
    {
        if (subProjectMap == null)
        {
            createSubprojectMap();
            addDescriptorSubprojectsToMap(getDescriptor().getProjectContent(), subProjectMap);
        }

        return subProjectMap;
    }

    private void createSubprojectMap()
    {
        // Orders and matches folders by name alone, ignoring case and parent path; folders named
        // App and app therefore share one entry.
        subProjectMap = new TreeMap<IFolder, IU32SubProject>(new Comparator<IFolder>()
        {
            @Override
            public int compare(final IFolder first,
                               final IFolder second)
            {
                return first.getName().compareToIgnoreCase(second.getName());
            }
        });
    }

    /**
     * A file-system location for the descriptor, unlike getDescriptorIFile, which returns a
     * workspace handle for the same name.
     */
    public IPath getDescriptorFullPath()
    {
        final IPath path = project.getLocation();
        return path.append(".ingProject");
    }

    @Override
    public File getDescriptorFile()
    {
        return getDescriptorFullPath().toFile();
    }

    @Override
    public IFile getDescriptorIFile()
    {
        return project.getFile(".ingProject");
    }

    /**
     * Reports true when no timestamp was stored, when the stored value is not a number, when the
     * property cannot be read, or when the file's modification time differs; false only when they
     * are equal. A file that does not exist has modification time 0.
     */
    @Override
    public boolean descriptorExternallyModified()
    {
        Long savedLastModifTime = null;
        try
        {
            String lastChangeTimeString = project.getPersistentProperty(INGPROJECT_LAST_CHANGE_TIME);
            if (lastChangeTimeString == null)
            {
                // no time stamp recorded for the descriptor yet.
                return true;
            }
            savedLastModifTime = Long.valueOf(lastChangeTimeString);
        }
        catch (final NumberFormatException e)
        {
        }
        catch (final CoreException e)
        {
        }

        if (savedLastModifTime == null || getDescriptorFile().lastModified() != savedLastModifTime.longValue())
        {
            return true;
        }

        return false;
    }

    @Override
    public void resetDescriptorTimeStamp() throws CoreException
    {
        // Pairs with descriptorExternallyModified: storing the current time makes that check
        // report false until the file changes again.
        project.setPersistentProperty(INGPROJECT_LAST_CHANGE_TIME, Long.toString(getDescriptorFile().lastModified()));
    }

    /**
     * Includes the project itself, the projects of added common modules and of every sub-project's
     * linked libraries, keeping only open projects; the set removes duplicates.
     */
    @Override
    public Set<IProject> getDependenciesWithSources() throws CoreException
    {
        final Set<IProject> dep = new HashSet<IProject>();

        // the project itself is part of the dependencies
        dep.add(getProject());

        final IU32ProjectDescriptor descr = getDescriptor();

        // add added common module projects
        final LinkedAddedItem[] addedComMods = descr.getProjectContent().getAddedCommonModules();
        for (final LinkedAddedItem addedComMod : addedComMods)
        {
            final IProject addedComModProject = addedComMod.getParentProject();
            if (addedComModProject.isOpen())
            {
                dep.add(addedComModProject);
            }
        }

        // sub project linked libraries projects
        final ISubProjectDescriptor[] subProjects = descr.getProjectContent().getSubProjectsDescr();

        for (final ISubProjectDescriptor subProject : subProjects)
        {
            final LinkedAddedItem[] linkedLibs = subProject.getLinkedLibraries();
            for (final LinkedAddedItem linkedLib : linkedLibs)
            {
                final IProject linkedLibProject = linkedLib.getParentProject();
                if (linkedLibProject.isOpen())
                {
                    dep.add(linkedLibProject);
                }
            }
        }

        return dep;
    }

    /**
     * this operation is potentially costly and not thread safe so it's up to
     * the client to regularly call updateDependentProjects() to ensure a good
     * update of the information returned by getDependentProjects()
     */
    @Override
    public void updateDependentProjects() throws CoreException
    {
        // The list is reused and emptied so projects from an earlier run that are no longer
        // referenced drop out.
        if (dependentProjects == null)
        {
            dependentProjects = new ArrayList<IProject>();
        }
        else
        {
            dependentProjects.clear();
        }

        final IU32ProjectDescriptor descr = getDescriptor();

        // get added common modules projects
        final LinkedAddedItem[] addedComMods = descr.getProjectContent().getAddedCommonModules();
        for (final LinkedAddedItem addedComMod : addedComMods)
        {
            final IProject addedComModProject = addedComMod.getParentProject();
            // Each source below skips this project and projects already listed, so the list has no
            // duplicates and keeps first-seen order; unlike getDependenciesWithSources, closed
            // projects are kept.
            if (!addedComModProject.equals(getProject()) && !dependentProjects.contains(addedComModProject))
            {
                dependentProjects.add(addedComModProject);
            }
        }

        // get linked libraries projects
        final ISubProjectDescriptor[] subProjects = descr.getProjectContent().getSubProjectsDescr();

        for (final ISubProjectDescriptor subProject : subProjects)
        {
            // Sub-projects of type resourceModule and the one named InterModuleLib contribute
            // neither linked libraries nor linked-file projects.
            if (!subProject.getAttribute("type").equals("resourceModule")
                && !subProject.getName().equals("InterModuleLib"))
            {
                final LinkedAddedItem[] linkedLibs = subProject.getLinkedLibraries();
                for (final LinkedAddedItem linkedLib : linkedLibs)
                {
                    final IProject linkedLibProject = linkedLib.getParentProject();
                    if (!linkedLibProject.equals(getProject())
                        && !dependentProjects.contains(linkedLibProject))
                    {
                        dependentProjects.add(linkedLibProject);
                    }
                }
            }
        }

        // get the linked files project
        for (final ISubProjectDescriptor subProject : subProjects)
        {
            if (!subProject.getAttribute("type").equals("resourceModule")
                && !subProject.getName().equals("InterModuleLib"))
            {
                final Vector<IProject> linkedFilesProjects = subProject.getWorkspaceLinkedFilesProjects();
                for (final IProject linkedFilesProject : linkedFilesProjects)
                {
                    if (!linkedFilesProject.equals(getProject())
                        && !dependentProjects.contains(linkedFilesProject))
                    {
                        dependentProjects.add(linkedFilesProject);
                    }
                }
            }
        }

        //************************************************************/
        // Add dependent projects defined into additional include files
        //************************************************************/

        // Complete the additionnal projects defined into the .ingProject file
        NodeList nodes = descriptor.getDocument().getElementsByTagName("additionalMkFile");
        final int n = nodes.getLength();

        for (int i = 0 ; i < n ; i++)
        {
            Element el = (Element) nodes.item(i);
            String parentName = el.getAttribute("parentProject");

            // DOM returns an empty string for an absent attribute, so both absent and empty parent
            // names are skipped.
            if ((parentName == null) || (parentName.length() == 0))
            {
                // Not associated with a parent project. Simply ignore...
                continue;
            }
            else
            {
                // The workspace returns a project handle for any name, so a parent that does not
                // exist is still added here.
                IProject parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parentName);
                if (!parentProject.equals(getProject())
                    && !dependentProjects.contains(parentProject))
                {
                    dependentProjects.add(parentProject);
                }
            }
        }

        // Add project using userInc like project linked in the dependentProjects
        for (IU32ConfigDescriptor configDesc : getDescriptor().getProjectContent().getConfigDescriptors())
        {
            for (String element : configDesc.getUserIncs())
            {
                IPath incPath = new Path(element);
                // Only entries starting with a variable reference are used. For example
                // $(FOO_PROJECT_LOCATION)/inc gives first segment $(FOO_PROJECT_LOCATION), then
                // FOO_PROJECT_LOCATION after the two leading and one trailing characters are cut,
                // then FOO after the suffix is removed, which ProjectsVars maps to a project name.
                if (element.startsWith("$("))
                {
                    String firstSegment = incPath.segment(0);
                    incPath = incPath.removeFirstSegments(1);
                    if (firstSegment.endsWith(")"))
                    {
                        firstSegment = firstSegment.substring(2, firstSegment.length() - 1);
                        if (firstSegment.endsWith("_PROJECT_LOCATION"))
                        {
                            firstSegment = firstSegment.substring(0, firstSegment.length() - "_PROJECT_LOCATION".length());
                            String projectName = ProjectsVars.getProjectNameFromVar(firstSegment);
                            IProject incProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

                            // Unlike the makefile parents above, only projects that exist in the
                            // workspace are added.
                            if (incProject.exists())
                            {// This project does exists
                                if (!incProject.equals(getProject())
                                    && !dependentProjects.contains(incProject))
                                {
                                    dependentProjects.add(incProject);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public IProject[] getDependentProjects() throws CoreException
    {
        // Computes the list on first use only; later calls return the stored result until
        // updateDependentProjects runs again.
        if (dependentProjects == null)
        {
            updateDependentProjects();
        }

        // Returns a fresh array, so callers cannot change the stored list through it.
        return dependentProjects.toArray(new IProject[dependentProjects.size()]);
    }

    /**
     * Does this project depends on dependentProject? It calls updateDependentProjects()
     * if the dependent projects are not known yet and tests if dependentProject is among
     * them.
     *
     * @param dependentProject
     * @return true if this project contains references (include...) to files defined in the given project.
     * @throws CoreException
     */
    @Override
    public boolean hasDependentProject(IProject dependentProject) throws CoreException
    {
        // Same lazy computation as getDependentProjects, then a plain membership test using
        // project equality.
        if (dependentProjects == null)
        {
            updateDependentProjects();
        }

        // test if dependentProject is among the dependent projects
        if (dependentProjects.contains(dependentProject))
        {
            return true;
        }
        return false;
    }

    @Override
    public void includeAdditionalMakeFile(String subProjectName,
                                          String relPathAndName,
                                          String makefileParent,
                                          String config) throws CoreException
    {
        // Uses the descriptor field directly, so the descriptor must already exist; the change is
        // written to disk right after.
        descriptor.getProjectContent()
                  .getSubProject(subProjectName)
                  .addAdditionalMakeFile(relPathAndName, makefileParent, config);

        // saves the descriptor on disk
        descriptor.saveToDisk();
    }

    @Override
    public void includeAdditionalMakeFile(String subProjectName,
                                          String[][] mkFlsProps) throws CoreException
    {
        // Adds several makefiles in one descriptor change and saves once rather than once per
        // file.
        descriptor.getProjectContent()
                  .getSubProject(subProjectName)
                  .addAdditionalMakeFiles(mkFlsProps);

        // saves the descriptor on disk
        descriptor.saveToDisk();
    }

    public IU32Element[] getU32Elements(IResource resource)
    {
        // The project's own resource maps to this element; every other resource goes through the
        // inherited lookup.
        if (resource.equals(getResource()))
        {
            return new IU32Element[]{this};
        }

        return super.getU32Elements(resource);
    }


    public String getLastProjectNamePersitentProperty()
    {
        try
        {
            // Missing property and read failure both give an empty string, which never equals a
            // real project name in updateRelativeLinkedFile.
            String lastName = project.getPersistentProperty(IU32Project.INGPROJECT_LAST_PROJECT_NAME);
            if (lastName != null)
            {
                return lastName;
            }
            else
            {
                return "";
            }
        }
        catch (CoreException e)
        {
            return "";
        }
    }

    public void setLastProjectNamePersistentProperty() throws CoreException
    {
        project.setPersistentProperty(IU32Project.INGPROJECT_LAST_PROJECT_NAME, project.getName());
    }

    /**
     * Collects linked files under a project or folder, descending only into folders that are
     * neither derived nor linked, so linked folders are neither returned nor searched. Any other
     * resource gives an empty result, and a folder whose members cannot be read contributes
     * nothing.
     */
    public Vector<IResource> getLinkedResources(IResource resource)
    {
        Vector<IResource> linkedResources = new Vector<IResource>();

        if (resource instanceof IProject || resource instanceof IFolder)
        {
            IResource[] members = new IResource[0];
            try
            {
                if (resource instanceof IProject)
                    members = ((IProject)resource).members();
                else if (resource instanceof IFolder)
                    members = ((IFolder)resource).members();
            }
            catch (CoreException e)
            {
                e.printStackTrace();
                return linkedResources;
            }
            for (org.eclipse.core.resources.IResource element : members)
            {
                if (element.getType() == IResource.FILE && element.isLinked())
                {
                    linkedResources.add(element);
                }
                else if (element.getType() == IResource.FOLDER && !element.isDerived() && !element.isLinked())
                {
                    Vector<IResource> folderLinkedResources = getLinkedResources(element);
                    linkedResources.addAll(folderLinkedResources);
                }
            }
        }

        return linkedResources;
    }

    /**
     * Runs its work only when the stored project name differs from the current one, which is the
     * case after a rename or on the first run; the new name is stored before the links are
     * rewritten, so a later call with the same name returns at once.
     */
    public void updateRelativeLinkedFile() throws CoreException
    {


        // if last persistentProjectName equals the project name do nothing
        if (!getLastProjectNamePersitentProperty().equals(project.getName()))
            setLastProjectNamePersistentProperty();
        else
            return;

        // get the linked files of the project
        for (IResource oneLinkedResource : getLinkedResources(project))
        {
            // check if the linked file is not a workspace path file
            URI uri = oneLinkedResource.getLocationURI();
            // Only links in the relative-path file system are rewritten; links without a location
            // or with another scheme are left alone.
            if (uri == null || !uri.getScheme().equals("com.alnolix.ingedev.filesystem.relativePath"))
                continue;
            // get the project name associated with the relative path link
            String uriRelativePath = uri.getPath();
            // The project name sits between the leading slash and the first /.. sequence; for
            // example path /OldName/../src/a.c gives index 8, name OldName and relative part
            // ../src/a.c.
            int indexEndProject = uriRelativePath.indexOf("/..");
            if (indexEndProject == -1)
                continue;
            // A link whose path lacks /.. was skipped above, so both substrings are in range here.
            String projectName = uriRelativePath.substring(1, indexEndProject);
            String relativePathName = uriRelativePath.substring(indexEndProject + 1);
            // if the project associated with the relative path link is not the current project
            if (!projectName.equals(project.getName()))
            {
                // modify the URI to the valid projectName

                // get old link resource full path
                IPath linkedResourcePath = oneLinkedResource.getProjectRelativePath();
                // delete old linked resource
                oneLinkedResource.delete(true, null);
                // create the same link resource with good relativeLinkPath
                IFile newLinkedResource = project.getFile(linkedResourcePath);
                // Links already pointing through the current project name are untouched; others
                // are deleted and recreated at the same project-relative path with the new name in
                // their URI.
                URI newURI;
                try
                {
                    newURI = new URI(null, null, "com.alnolix.ingedev.filesystem.relativePath:/"
                            + project.getName() + "/" + relativePathName, null);
                }
                catch (URISyntaxException e)
                {
                    e.printStackTrace();
                    continue;
                }
                // ALLOW_MISSING_LOCAL keeps the link even when the relative target cannot be found
                // on disk.
                newLinkedResource.createLink(newURI, IResource.ALLOW_MISSING_LOCAL, null);
            }
        }
        return;
    }

}
