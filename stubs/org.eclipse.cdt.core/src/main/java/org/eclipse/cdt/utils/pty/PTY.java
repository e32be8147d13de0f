/*
 * STAND-IN for org.eclipse.cdt.utils.pty.PTY of the CDT native plug-in (not served): the pseudo terminal type that
 * Spawner's constructors take. No pseudo terminal is opened here; Spawner gives such processes plain pipes.
 */
package org.eclipse.cdt.utils.pty;

public class PTY
{
}
