package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.generic.core.ConfigAssociatedToolchainItem;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * 
 * <b>AbstractTeliumLibItem</b>
 * <p>
 * Description : Provides a litle configurator in order to get/set some library information according to a selected build configuration. 
 * </P> 
 * @ingroup Libraries
 */
public abstract class AbstractTeliumLibItem
{
	/**
	 * Set only by subclasses; this class has no setter for it, and getName returns it as stored.
	 */
	protected String name;		
	/**
	 * Null until setMappedConfigs is called.
	 */
	protected String linkedLibConfigName;
	protected IProject parentProject=null;
	
	
	/**
	 * Name displayed for a library, together with its validity.
	 */
	public static class DisplayName {
		protected String display_value;
		/**
		 * Defaults to false, so a new DisplayName reports the library as not valid until
		 * setValid(true) is called.
		 */
		protected boolean existance_value;	
		
		/**
		 * @return the name displayed
		 */
		public String getValue(){
			return display_value;
		}
		/**
		 * @param display_value: the name displayed
		 */
		public void setValue(String display_value) {
			this.display_value = display_value;
		}
		
		public void setValid(boolean existance_value){
			this.existance_value=existance_value;
		}
		
		/**
		 * @return true if the library actually exists (or is total virtual library) 
		 */
		public boolean isValid(){
			return this.existance_value;
		}
	}

	

	/**
	 *
	 * @return the  mapping between the selected build configuration of the selected build toolchain: specifies the which build configuration of the lib project is linked
	 */
	public String getMappedConfig(){
		return this.linkedLibConfigName;
	}

	/**
	 * Replaces the single name read back by getMappedConfig(). Null is kept as given, so
	 * getMappedConfig() can return null.
	 */
	public void setMappedConfigs(String linkConfigName){
		this.linkedLibConfigName=linkConfigName;
	}
	
	/**
	 * @return The library name
	 */
	public String getName(){
		return this.name;
	}
	
	/**
	 * @return The library project name.
	 */
	public abstract String getParentProjectName();
	
	/**
	 * @return The path relative to the libraries project root to the libraries project files.
	 */
	public abstract IPath getPathRelativeToProject();
	public abstract void setPathRelativeToProject(IPath path);
   /**
	* @return the extra included directories list: allow user to only select some directories rather than the   <code> getPathRelativeToProject() </code>
	*/
	public abstract String[] getExpIncDirectories();


	/**
	 * @return the display (decorated archive name)
	 */
	public abstract DisplayName getDisplayName();
		
	/**
	 * @return Archive build configurations ,according to the build toolchain [ being unsorted array]
	 */
	public abstract ConfigAssociatedToolchainItem[] getAllConfigs();
	
	/**
	 * @return the absolute path of selected archive
	 * @throws CoreException
	 */
	public abstract String getPathAndName() throws CoreException ;
	
	/**
	 * @return the status of the parent library project (true=Telium library project , false= other project or deleted/closed open project )
	 */
	public abstract boolean isProjectTeliumAndExisting();
	
	/**
	 * Null until a subclass assigns parentProject; this class has no setter for it.
	 */
	public IProject getParentProject(){
		return this.parentProject;
	}
	


}
