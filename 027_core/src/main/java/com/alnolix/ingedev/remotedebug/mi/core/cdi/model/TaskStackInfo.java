package com.alnolix.ingedev.remotedebug.mi.core.cdi.model;

import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDITaskStackInfo;
import com.alnolix.ingedev.remotedebug.mi.core.cdi.StackValuesManager;
import com.alnolix.ingedev.remotedebug.mi.core.output.MIStackHandle;

import org.eclipse.cdt.debug.mi.core.cdi.model.CObject;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;

/**
 * Special stack info for Ingenico, wrapping one line of stack values.
 */
public class TaskStackInfo extends CObject implements ICDITaskStackInfo {

	StackValuesManager valuesManager;
	MIStackHandle stackHandle;
	/**
	 * Defaults to false, so the three-argument constructor always builds a values line, not a
	 * titles line.
	 */
	boolean titles = false;

	/**
	 * Contains all section information from "columns stack" and "values stack"
	 * @param target
	 * @param stackManager
	 * @param stackHandle
	 * @param titles whether the values of this handle are the column titles
	 */
	public TaskStackInfo(Target target, StackValuesManager stackManager,
			MIStackHandle stackHandle, boolean titles) {
		// Delegates first so target, manager and handle are set before the titles flag.
		this(target, stackManager, stackHandle);
		this.titles = titles;
	}
	/**
	 * Contains all section information from "values stack"
	 * @param target
	 * @param stackManager
	 * @param stackHandle
	 */
	public TaskStackInfo(Target target, StackValuesManager stackManager,
			MIStackHandle stackHandle) {
		super(target);
		this.valuesManager = stackManager;
		this.stackHandle = stackHandle;
	}

	/**
	 * Replaces the wrapped line; getValue, setValue and getSize then read the new handle.
	 */
	public void setMIStackValue(MIStackHandle stackHandle) {
		this.stackHandle = stackHandle;
	}

	public MIStackHandle getMIStackValue() {
		return stackHandle;
	}

	/**
	 * Returns the value for a specified index of the handle.
	 * @return String representation of the stack handle
	 */
	@Override
	public String getValue(int index) {
		// An out-of-range index gives an empty string rather than an exception.
		return stackHandle.getValue(index);
	}

	/**
	 * Sets the value for a specified index of the handle.
	 * @param value
	 */
	@Override
	public void setValue(String[] value, int index) {
		// Copies value[index] into the handle only if index is valid for both arrays; otherwise
		// nothing changes.
		stackHandle.setValue(value, index);
	}

	/**
	 * @return the number of values in the handle
	 */
	@Override
	public int getSize() {
		return stackHandle.getSize();
	}

	/**
	 * If the first array is array with titles
	 * @return true if it contains the titles, false otherwise
	 */
	@Override
	public boolean containsTitles() {
		return this.titles;
	}

}
