package com.alnolix.ingedev.core.project.descriptor.old;

/**
 * This interface gives access to old u32 project descriptor services
 *
 */
public interface IU32ProjectOldDescriptor {
	
	/** Project's signing data */
	
	/** attribute : domainNb - the domain number*/
	public static final String ATTR_DOMAIN_NB = "domainNb"; //$NON-NLS-1$
	
	/** attribute : useSigningBox - true if default file names have to be used for signing*/		
	public static final String ATTR_USE_SIGNING_BOX = "useSigningBox"; //$NON-NLS-1$	
	
	/** attribute :  keyName - the name of the key to use for signing (if  ATTR_USE_SIGNING_BOX is set to true)*/
	public static final String ATTR_KEY_NAME = "keyName"; //$NON-NLS-1$	
	
	/** attribute :  keyNb - the number of the key to use for signing (if  ATTR_USE_SIGNING_BOX is set to true)*/
	public static final String ATTR_KEY_NB = "keyNb"; //$NON-NLS-1$		
	
	
	/** attribute :  heapSize - The size of the heap.*/
	public static final String ATTR_HEAP_SIZE = "heapSize"; //$NON-NLS-1$		
	
	/** attribute :  mainTaskStackSize - The stack size of the Main Tasks.*/
	public static final String ATTR_MAIN_TASK_STACK_SIZE = "mainTaskStackSize"; //$NON-NLS-1$			

	
	/**
	 * Returns the descriptors of the imported item folders defined in this project
	 * @return IImportedItemOldDescriptor[] the imported item descriptors, <code>null</code> if none
	 */
	public IImportedItemOldDescriptor[] getImportedCommonModuleDescriptors();
	
	
	/**
	 * Removes the imported folders defined in this project.
	 */
	public void removeImportedCommonModules();								
}
