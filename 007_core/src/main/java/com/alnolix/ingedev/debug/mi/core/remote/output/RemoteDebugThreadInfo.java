/*
 * Holds one thread parsed from console output: the gdb thread number, the task ID as a hex string
 * and the task name, all set once in the constructor.
 */
package com.alnolix.ingedev.debug.mi.core.remote.output;

public class RemoteDebugThreadInfo {
	private int gdbID;
	private String u32taskIDHex;
	private String u32taskName;
	
	public RemoteDebugThreadInfo(int id, String name, String hexID){
		gdbID = id;
		u32taskName = name;
		u32taskIDHex = hexID;
	}

	public int getGdbID() {
		return gdbID;
	}

	public String getU32taskName() {
		return u32taskName;
	}

	public String getU32taskIDHex() {
		return u32taskIDHex;
	}
}
