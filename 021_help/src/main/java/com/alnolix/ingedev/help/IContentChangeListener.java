package com.alnolix.ingedev.help;

/**
 * The interface a listener of a IHelpFileProvider change event must implement
 */
public interface IContentChangeListener {
	/**
	 * Will be used to let the help manager know something happened
	 */
	public void contentChanged();
}
