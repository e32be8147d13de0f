package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.project.descriptor.IGroupConfigDescriptor;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.ProjectLibItemView;

import java.util.ArrayList;

/**
 * Descriptor for Telium project group configuration.
 */
public interface ITeliumGroupConfigDescriptor extends IGroupConfigDescriptor
{
	
    /**
     * A group configuration holds several member configurations along with per-library include and
     * define edits. The edits are keyed by library name and kept as separate add and remove lists.
     * Each set method takes a whole list for one library, and each add method takes a single
     * entry. Project library headers are plain strings, while package library includes and defines
     * are TeliumPackage objects. Project libraries have only include lists, with no define lists,
     * while package libraries have both. An edit therefore has to go through the method family
     * that matches the library kind and the list kind.
     */
    public void setGroupConfigDescriptors(ITeliumConfigDescriptor[] configDescriptors);
   
    public ITeliumConfigDescriptor[] getGroupConfigDescriptors();
    
    /**
     * Looks up one member configuration by name among those returned by getGroupConfigDescriptors.
     * The result for a name that matches no member is left to implementations, so callers should
     * be ready for no match.
     */
    public ITeliumConfigDescriptor getGroupConfigDescriptorOfName(String str);
    	
    /**
     * Sets the project library items of the group configuration
     * according to pProjectLibItems
     */
    public void setGroupConfigProjectLibItems(ProjectLibItemView[] pProjectLibItems);
    
    /**
     * Gets the project library items of the group configuration
     */
    public ProjectLibItemView[] getGroupConfigProjectLibItems();
	
    /**
     * Sets the project library header files to add for pLibraryName
     */
	public void setGroupConfigProjectLibIncsToAdd(String pLibraryName,
			ArrayList<String> pProjectLibIncsToAdd);
	
	/**
	 * Adds a project library header file to add for pLibraryName
	 */
	public void addGroupConfigProjectLibIncsToAdd(String pLibraryName, String pProjectLibIncToAdd);
	
	/**
	 * @return the library header files to add for pLibraryName
	 */
	public ArrayList<String> getGroupConfigProjectLibIncsToAdd(String pLibraryName);
	
    /**
     * Sets the project library header files to remove for pLibraryName
     */
	public void setGroupConfigProjectLibIncsToRemove(String pLibraryName,
			ArrayList<String> pProjectLibIncsToRemove);
	
	/**
	 * Adds a project library header file to remove for pLibraryName
	 */
	public void addGroupConfigProjectLibIncsToRemove(String pLibraryName, String pProjectLibIncToRemove);
	
	/**
	 * @return the library header files to remove for pLibraryName
	 */
	public ArrayList<String> getGroupConfigProjectLibIncsToRemove(String pLibraryName);
	
	
	
	/** ***************** PACKAGE LIBRARIES OPTIONS **************** */
	
    /**
     * Sets the package library header files to remove for pLibraryName
     */
	public void setGroupConfigPackageLibIncsToRemove(String pLibraryName,
			ArrayList<TeliumPackage> pPackageLibIncsToRemove);
	
	/**
	 * Adds a package library header file to remove for pLibraryName
	 */
	public void addGroupConfigPackageLibIncsToRemove(String pLibraryName, TeliumPackage pPackageLibIncToRemove);
	
	/**
	 * @return the package library header files to remove for pLibraryName
	 */
	public ArrayList<TeliumPackage> getGroupConfigPackageLibIncsToRemove(String pLibraryName);
	
	
    /**
     * Sets the package library defines to remove for pLibraryName
     */
	public void setGroupConfigPackageLibDefsToRemove(String pLibraryName,
			ArrayList<TeliumPackage> pPackageLibDefToRemove);
	
	/**
	 * Adds a package library define to remove for pLibraryName
	 */
	public void addGroupConfigPackageLibDefsToRemove(String pLibraryName, TeliumPackage pPackageLibDefToRemove);
	
	/**
	 * @return the package library defines to remove for pLibraryName
	 */
	public ArrayList<TeliumPackage> getGroupConfigPackageLibDefsToRemove(String pLibraryName);
	
	
    /**
     * Sets the package library header files to add for pLibraryName
     */
	public void setGroupConfigPackageLibIncsToAdd(String pLibraryName,
			ArrayList<TeliumPackage> pPackageLibIncsToAdd);
	
	/**
	 * Adds a package library header file to add for pLibraryName
	 */
	public void addGroupConfigPackageLibIncsToAdd(String pLibraryName, TeliumPackage pPackageLibIncToAdd);
	
	/**
	 * @return the package library header files to add for pLibraryName
	 */
	public ArrayList<TeliumPackage> getGroupConfigPackageLibIncsToAdd(String pLibraryName);
	
	
    /**
     * Sets the package library defines to add for pLibraryName
     */
	public void setGroupConfigPackageLibDefsToAdd(String pLibraryName,
			ArrayList<TeliumPackage> pPackageLibDefToAdd);
	
	/**
	 * Adds a package library define to add for pLibraryName
	 */
	public void addGroupConfigPackageLibDefsToAdd(String pLibraryName, TeliumPackage pPackageLibDefToAdd);
	
	/**
	 * @return the package library define to add for pLibraryName
	 */
	public ArrayList<TeliumPackage> getGroupConfigPackageLibDefsToAdd(String pLibraryName);
	
}
