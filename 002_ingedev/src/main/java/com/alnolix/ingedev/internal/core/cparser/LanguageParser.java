package com.alnolix.ingedev.internal.core.cparser;

import com.alnolix.ingedev.core.project.descriptor.ExportedFunction;

/**
 * A parser of an exported function prototype.
 */
public interface LanguageParser {

	/**
	 * @return the exported function described by the parsed prototype
	 */
	public ExportedFunction getExportedFunction();
}
