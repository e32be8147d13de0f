package com.alnolix.ingedev.bin;

import org.eclipse.core.runtime.CoreException;

/**
 * Implemented by classes named in the class attribute of binPath elements.
 */
public interface IBinPathProvider {
	/**
	 * Return the complete path to bin path.
	 */
	public String getPath() throws CoreException;
}
