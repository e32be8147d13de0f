/*
 * An empty class with only a default constructor and no state.
 */
package com.alnolix.ingedev.telium.download.ui.actions;

public class DownloadJobFamily { 
	
	/**
	 * Default constructor
	 */
	public DownloadJobFamily() {
	}
	
}
