package com.alnolix.ingedev.telium.core;

import org.eclipse.core.resources.IProject;

/**
 * 
 * <b>ITeliumArchiveItem</b>
 * <p>
 * Description : Interface of archive which could be modify by {@link ITeliumArchiveModifier}.
 * </P> 
 * @ingroup Telium
 */
public interface ITeliumArchiveItem {

	public void setName(String name);
	
	public String getName();
	
	public void setDirectoryLocation(String location);
	
	public String getDirectoryLocation();
	
	public void setDirectoryProject(IProject project);
	
	public IProject getDirectoryProject();
	
	/**
	 * Stores a modifier name of the kind ITeliumArchiveModifier.getName() returns, not the
	 * modifier itself.
	 */
	public void setArchiveModifierName(String name);
	
	public String getArchiveModifierName();
	
	public void setArchiveProject(IProject project);
	
	public IProject getArchiveProject();
	
}
