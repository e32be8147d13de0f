package com.alnolix.ingedev.telium.goal.core.io.services;

import com.alnolix.ingedev.telium.goal.core.internal.io.registry.DALFileLocatorRegistry;
import com.alnolix.ingedev.telium.goal.core.internal.io.registry.FileLocatorPriority_Enum;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFile;

/**
 * Service designed to call all possible file handlers in order to get master manage file.<br>
 * Handles priorities.
 * 
 * @see FileLocatorPriority_Enum {@link FileLocatorPriority_Enum} Priority for file locator
 */
public class DALFileLocatorService implements IGoalFileLocator{

	/**
	 * Shared instance. bypass and reset change the locator list for every caller.
	 */
	public final static DALFileLocatorService INSTANCE = new DALFileLocatorService(); 

	protected boolean _bypassMode = false;
	
	protected IGoalFileLocator[] _sortedfileLocators;
	
	protected DALFileLocatorService() {
	}
	
	/**
	 * Restricts all lookups to the single locator registered under id_p. Returns false and leaves
	 * the current list untouched when no such id exists.
	 */
	public final boolean bypass(String id_p) {
		boolean result = false;
		
		IGoalFileLocator fileLocator = DALFileLocatorRegistry.INSTANCE.getDalFileLocator(id_p);
		
		if(fileLocator != null) {
			_bypassMode = true;
			_sortedfileLocators = new IGoalFileLocator[] {fileLocator};
			result = true;
		}
		
		return result;
	}
	
	/**
	 * After leaving bypass mode, the next lookup rebuilds the full priority-sorted list.
	 */
	public final void reset() {
		if(_bypassMode) {
			_bypassMode = false;
			_sortedfileLocators = null;
		}
	}
	
	@Override
	public IFile[] getLinkedGML(IFile file_p) {
		Object result = getFiles(SwitchType.LINKED_GML, file_p);
		return result != null ? (IFile[]) result : null;
	}

	@Override
	public IFile getIML(IFile file_p) {
		Object result = getFiles(SwitchType.IML, file_p);
		return result != null ? (IFile) result : null;
	}

	@Override
	public IFile getTBR(IFile file_p) {
		Object result = getFiles(SwitchType.TBR, file_p);
		return result != null ? (IFile) result : null;
	}
	
	protected Object getFiles(SwitchType type_p, IFile file_p) {
		// Built once and then cached, so later registry changes are not seen until reset after a
		// bypass.
		if(_sortedfileLocators == null) {
			_sortedfileLocators = getSortedFileLocators();
		}
		
		Object result = null;
		
		// For IML and TBR, the first non-null answer wins, so a higher-priority locator shadows
		// the lower ones.
		for(IGoalFileLocator locator : _sortedfileLocators) {
			switch (type_p) {
			case IML:
				result = locator.getIML(file_p);
				break;

			case TBR:
				result = locator.getTBR(file_p);
				break;

			case LINKED_GML:
				result = locator.getLinkedGML(file_p);
				break;
			}
			
			//stop process if file is found (linked gmls are only asked of the first locator)
			if(result != null || SwitchType.LINKED_GML == type_p) {
				break;
			}
		}

		return result;
	}
	
	/**
	 * Return a sorted handlers array based on their priority.
	 * 
	 * @return A sorted handlers array based on their priority.
	 */
	protected IGoalFileLocator[] getSortedFileLocators() {
		// Locators sharing one priority come in HashSet order, so their relative order is not
		// fixed. With no locators, the array is empty and every lookup returns null.
		IGoalFileLocator[] result = null;
		ArrayList<IGoalFileLocator> list = new ArrayList<IGoalFileLocator>();

		Collection<IGoalFileLocator> locators = null;
		for(FileLocatorPriority_Enum priority : FileLocatorPriority_Enum.getSortedPriorities()) {
			locators = DALFileLocatorRegistry.INSTANCE.getFileLocators(priority);

			if(!locators.isEmpty()) {
				list.addAll(locators);
			}
		}

		result = list.isEmpty() ? new IGoalFileLocator[0] : list.toArray(new IGoalFileLocator[list.size()]);

		return result;
	}
	
	/**
	 * Enum for method switch
	 */
	protected enum SwitchType {
		IML,
		TBR,
		LINKED_GML;
	}
}
