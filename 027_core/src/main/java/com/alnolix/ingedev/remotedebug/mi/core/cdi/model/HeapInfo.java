package com.alnolix.ingedev.remotedebug.mi.core.cdi.model;

import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDIHeapInfo;
import com.alnolix.ingedev.remotedebug.mi.core.cdi.HeapManager;
import com.alnolix.ingedev.remotedebug.mi.core.output.MIHeapHandle;

import org.eclipse.cdt.debug.mi.core.cdi.model.CObject;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;

/**
 * CDI model object wrapping a single heap statistics entry.
 */
public class HeapInfo extends CObject implements ICDIHeapInfo {

	/**
	 * Every accessor below delegates to this handle, so it must be set before any of them is
	 * called.
	 */
	MIHeapHandle heapHandle;
	HeapManager heapManager;

	public HeapInfo(Target target, HeapManager heapManager,
			MIHeapHandle heapHandle) {
		super(target);
		this.heapManager = heapManager;
		this.heapHandle = heapHandle;
	}

	/**
	 * Replaces the wrapped handle; getName, getText, getValue and isWritable then read the new
	 * one.
	 */
	public void setMIColumnsTitle(MIHeapHandle stackHandle) {
		this.heapHandle = stackHandle;
	}

	public MIHeapHandle getMIColumnsTitle() {
		return heapHandle;
	}

	/**
	 * Returns the name of the element that should be looked up to get the associated
	 * value. The format is specific to the back-end used. 
	 * @return - the name of the element
	 */
	public String getName() {
		return heapHandle.getName();
	}

	@Override
	public String getText() {
		return heapHandle.getText();
	}

	/**
	 * Returns the value of the handle.
	 * @return String representation of the heap handle
	 */
	@Override
	public String getValue() {
		return heapHandle.getValue();
	}

	/**
	 * Sets the value of the handle.
	 * @param value
	 */
	@Override
	public void setValue(String value) {
		heapHandle.setValue(value);
	}

	/**
	 * If it's possible to set the value for the handle.
	 * @return true if possible, false otherwise.
	 */
	@Override
	public boolean isWritable() {
		// The parser passes true for entries written with "=" and false for entries written with
		// ":".
		return heapHandle.isWritable();
	}

}
