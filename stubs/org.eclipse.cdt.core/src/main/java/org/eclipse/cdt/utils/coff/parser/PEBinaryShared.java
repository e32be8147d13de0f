/*
 * STAND-IN for org.eclipse.cdt.utils.coff.parser.PEBinaryShared, which the embedded jar holds only under its newer name
 * PEBinaryShared64: a PE shared library (DLL), as the U32 simulation launcher (029) hands the debugger its symbol files.
 */
package org.eclipse.cdt.utils.coff.parser;

import org.eclipse.cdt.core.IBinaryParser;
import org.eclipse.core.runtime.IPath;

public class PEBinaryShared extends PEBinaryShared64
{
	public PEBinaryShared(IBinaryParser parser, IPath path)
	{
		super(parser, path);
	}
}
