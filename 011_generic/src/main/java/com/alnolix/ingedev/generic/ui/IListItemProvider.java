/*
 * Supplies a string list's initial items, new and edited values, and edit and remove permission
 * per item.
 */
package com.alnolix.ingedev.generic.ui;

public interface IListItemProvider {
	
	String[] getInitialContent();
	
	String promptForNewItem();
	
	String editItem(String item);
	
	boolean isEditAllowed(String item);
	
	boolean isRemoveAllowed(String item);
	

}
