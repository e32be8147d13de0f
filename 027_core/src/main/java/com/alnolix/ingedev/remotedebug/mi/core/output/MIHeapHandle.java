/*
 * Holds one heap line with the same four values and accessors as MILdbgHandle, and adds no state
 * or behaviour.
 */
package com.alnolix.ingedev.remotedebug.mi.core.output;

/**
 * One heap information line read from the answer of "monitor heap": name, text, value and
 * whether it is writable ("=" in the answer) or not (":").
 */
public class MIHeapHandle extends MILdbgHandle
{
	public MIHeapHandle(String name, String text, String value, boolean writable)
	{
		super(name, text, value, writable);
	}
}
