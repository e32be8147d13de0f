package com.alnolix.ingedev.telium.goal.workspace.file.manager.exception;

/**
 * Exception thrown by the {@link IFileManager IFileManager}
 *
 */
public class FileManagerException extends Exception {
    /** serial ID */
	private static final long serialVersionUID = 4605640123181622105L;

	/**
	 * The message is used as is; FileManager passes texts loaded through NLS.
	 */
	public FileManagerException(String messageString_p) {
        super(messageString_p);
    }
}
