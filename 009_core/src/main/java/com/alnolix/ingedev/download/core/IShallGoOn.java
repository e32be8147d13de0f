package com.alnolix.ingedev.download.core;

/**
 * Asks whether the download shall go on or not
 * 
 */
public interface IShallGoOn {

	/**
	 * 
	 * @param title
	 * @param message
	 * 
	 * @return true if the download shall go on
	 */
	public abstract boolean askIfGoOn(String title, String message);

}
