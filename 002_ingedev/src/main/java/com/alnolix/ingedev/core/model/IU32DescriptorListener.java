package com.alnolix.ingedev.core.model;

/**
 * This interface is used to get information on descriptor changes.
 * 
 */
public interface IU32DescriptorListener {
	/**
	 * This method is called by the model manager when the descriptor associated
	 * with the project has been changed.
	 * 
	 * @param project
	 *            the {@link IU32Project} associated with the changed descriptor
	 */
	public void descriptorChanged(IU32Project project);
}
