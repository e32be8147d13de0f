package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.generic.core.RelativeLinkFileSystem;
import com.alnolix.ingedev.generic.core.utils.CoreResourceUtils;
import com.alnolix.ingedev.telium.core.model.ITeliumConfigDataUserLinkedFile;
import com.alnolix.ingedev.telium.core.model.ITeliumDataFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;

import java.net.URI;
import java.text.MessageFormat;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileSystem;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Config data file that is linked itself or lies under a linked folder. Its persisted path is
 * built from the location of the nearest linked ancestor.
 */
public class TeliumConfigDataLinkedFile extends TeliumConfigDataFile implements ITeliumConfigDataUserLinkedFile {

    /**
     * Constructor.
     * 
     * @param file The data file.
     * @param filePath The full filepath of the data file.
     * @param fileName the file name.
     * @param isDefault Flag indicating if this file is the default alias file.
     * @param fileAlias The file alias.
     * @param targetTerminals The list of terminal designated to use this file.
     * @param parentProjectName The parent project name.
     * @param parentFolder The parent folder regrouping data files.
     */
    public TeliumConfigDataLinkedFile(IFile file, String filePath, String fileName, boolean isDefault,
            String fileAlias, String[] targetTerminals, String parentProjectName,
            ITeliumDataFilesVirtualFolder parentFolder) {
        super(file, filePath, fileName, isDefault, fileAlias, targetTerminals, parentProjectName, parentFolder);
    }

    @Override
    public ITeliumElement.TeliumElementType getElementType() {
        return ITeliumElement.TeliumElementType.CONFIG_DATA_LINKED_FILE;
    }

    /**
     * @see ITeliumConfigDataUserLinkedFile#getPersistedPath()
     */
    @Override
    public String getPersistedPath() {
        // When there is no linked ancestor, the file's own location is used instead.
        final IResource parentLinkedContainer = CoreResourceUtils.getLinkedAncestor(getFile());
        if (parentLinkedContainer != null) {
            try {
                final URI parentURI = parentLinkedContainer.getLocationURI();
                final IFileSystem fileSystem = EFS.getFileSystem(parentURI.getScheme());
                IPath parentRelativePath = null;
                // With the relative link file system, the relative path is read from the URI, so
                // the stored path stays relative rather than resolved.
                if (fileSystem instanceof RelativeLinkFileSystem) {
                    parentRelativePath = new Path(RelativeLinkFileSystem.getRelativePathFromRelativeURI(parentURI));
                } else {
                    parentRelativePath = parentLinkedContainer.getLocation();
                }
                // Removes the ancestor's workspace segments to get the path below it. For example,
                // file /P/lnk/a/b.dat under link /P/lnk (2 segments) gives a/b.dat, which is
                // appended to the ancestor's path.
                final IPath relativePath = getFile().getFullPath().removeFirstSegments(
                        parentLinkedContainer.getFullPath().segmentCount());
                return parentRelativePath.append(relativePath).toString();
            } catch (final CoreException e) {
                // Returns an error text rather than throwing, so callers receive it in place of a
                // path.
                return MessageFormat.format("Error: {0}", e.getMessage()); //$NON-NLS-1$
            }
        } else {
            return getFile().getLocation().toString();
        }
    }

}
