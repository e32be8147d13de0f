package com.alnolix.ingedev.remotedebug.mi.core.output;

/**
 * In Eclipse a MIStackHandle handle is used to abstract direct access to stack elements
 * within the debugger back-end.
 *
 */
public class MIStackHandle {

	/**
	 * String array with all values in one line
	 */
	protected String[] value;

	/**
	 * 
	 * @return value.length
	 */
	public int getSize() {
		// Counts every comma-separated field of the line.
		return value.length;
	}

	/**
	 * Constructor
	 * @param value
	 */
	public MIStackHandle(String[] value) {
		this.value = value;
	}

	/**
	 * Returns the value for a specified index of the handle.
	 * @return String representation of the stack handle
	 */
	public String getValue(int index) {
		// An out-of-range index returns an empty string instead of throwing.
		if (index >= 0 && index < value.length) {
			return value[index];
		}
		return "";
	}

	/**
	 * Sets the value for a specified index of the handle.
	 * @param value
	 */
	public void setValue(String[] value, int index) {
		// The parameter shadows the field; index must be valid in both arrays or nothing is
		// copied.
		if (index >= 0 && index < value.length && index < this.value.length) {
			this.value[index] = value[index];
		}
	}
}
