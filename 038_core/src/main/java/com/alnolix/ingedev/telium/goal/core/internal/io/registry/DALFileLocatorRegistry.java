/*
 * Builds, on the first lookup, two indexes of the file locators contributed through an extension
 * point: one keyed by contribution id and one grouping them by priority. Both public getters call
 * doInitialize, which must run init before populate so that the maps and the empty per-priority
 * sets exist before any contribution is added. A contribution is dropped when its id, its priority
 * or its created instance is null.
 */
package com.alnolix.ingedev.telium.goal.core.internal.io.registry;

import com.alnolix.ingedev.generic.core.utils.ExtensionPointUtils;
import com.alnolix.ingedev.telium.goal.core.io.services.IGoalFileLocator;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Registry that gather handlers contributed through DALFileLocator extension point
 * 
 *
 */
public final class DALFileLocatorRegistry {

	public static final DALFileLocatorRegistry INSTANCE = new DALFileLocatorRegistry();
	
	private Map<String, IGoalFileLocator> _map = null;
	
	/**
	 * init gives every enum value its own set, so getFileLocators never returns null for a
	 * non-null priority and callers can test isEmpty directly.
	 */
	private Map<FileLocatorPriority_Enum, Collection<IGoalFileLocator>> _priorityMapping = null;

	/**
	 * Set only after populate finishes; both getters check it.
	 */
	private boolean _initialized = false;
	
	private DALFileLocatorRegistry() {
		
	}
	
	public Collection<IGoalFileLocator> getFileLocators(FileLocatorPriority_Enum priority_p) {
		if(!_initialized) {
			doInitialize();
		}
		
		return _priorityMapping.get(priority_p);
	}
	
	public IGoalFileLocator getDalFileLocator(String id_p) {
		if(!_initialized) {
			doInitialize();
		}
		
		return _map.get(id_p);
	}
	
	private void doInitialize() {
		init();
		populate();
		_initialized = true;
	}
	
	private void init() {
		_map = new HashMap<String, IGoalFileLocator>();
		_priorityMapping = new HashMap<FileLocatorPriority_Enum, Collection<IGoalFileLocator>>();
		
		for(FileLocatorPriority_Enum priority : FileLocatorPriority_Enum.values()) {
			_priorityMapping.put(priority, new HashSet<IGoalFileLocator>());
		}
	}
	
	/**
	 * Fills the internals map.
	 * Reads contributions from {@link IDALFileLocatorConstants#DAL_FILE_LOCATOR_PLUGIN_ID} plug-in
	 * and {@link IDALFileLocatorConstants#DAL_FILE_LOCATOR_EXTENSION_POINT_ID} extension point
	 */
	private void populate() {
		IConfigurationElement[] elements = ExtensionPointUtils.getContribution(IDALFileLocatorConstants.DAL_FILE_LOCATOR_PLUGIN_ID,
				IDALFileLocatorConstants.DAL_FILE_LOCATOR_EXTENSION_POINT_ID);
		
		IGoalFileLocator fileLocator = null;
		FileLocatorPriority_Enum priority = null;
		String id = null;
		
		for (IConfigurationElement element : elements) {
			fileLocator = (IGoalFileLocator) ExtensionPointUtils.createInstance(element, "class");
			// getEnum compares with equals, so a literal such as "High" or a missing attribute
			// gives null and the contribution is skipped.
			priority = FileLocatorPriority_Enum.getEnum(element.getAttribute(IDALFileLocatorConstants.DAL_FILE_LOCATOR_EXTENSION_ATT_PRIORITY));
			id = element.getAttribute("id");
			
			addFileLocator(priority, fileLocator, id);
		}
	}
	
	private void addFileLocator(FileLocatorPriority_Enum priority_p, IGoalFileLocator fileLocator_p, String id_p) {
		if(priority_p != null && fileLocator_p != null && id_p != null) {
			_priorityMapping.get(priority_p).add(fileLocator_p);
			// If two contributions share an id, the later one replaces the earlier in _map, but
			// both stay in their priority sets.
			_map.put(id_p, fileLocator_p);
		}
	}
}
