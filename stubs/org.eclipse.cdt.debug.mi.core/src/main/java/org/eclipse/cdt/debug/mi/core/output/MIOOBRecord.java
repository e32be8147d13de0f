/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

/**
 * An out-of-band record: an asynchronous record or a stream record.
 */
public abstract class MIOOBRecord
{
}
