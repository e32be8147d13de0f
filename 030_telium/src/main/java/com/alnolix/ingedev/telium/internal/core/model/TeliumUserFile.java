/*
 * The abstract base for user file elements; it passes every constructor argument on to TeliumFile,
 * and each subclass shown supplies its own element type.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumUserFile;
import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;

import org.eclipse.core.resources.IFile;

public abstract class TeliumUserFile extends TeliumFile implements ITeliumUserFile {
    public TeliumUserFile(IFile file, String filePath, String fileName, String parentProjectName, ITeliumVirtualFolder parentVirtualFolder) {
		super(file, filePath, fileName, parentProjectName, parentVirtualFolder);
	}
}
