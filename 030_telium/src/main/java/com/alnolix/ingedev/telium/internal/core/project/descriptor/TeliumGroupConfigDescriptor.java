/*
 * Configuration descriptor for a group of configurations, built on TeliumConfigDescriptor. It
 * holds the member configuration names, their resolved descriptors, the project library items, and
 * six per-member lists of pending changes: project library includes as strings, and package
 * includes and package definitions as TeliumPackage, each split into to-add and to-remove. The
 * constructor seeds an empty list for each member name; add methods append to that list, set
 * methods replace it and get methods hand back the stored list itself. cloneConfig deep-copies
 * only the XML element and shares all the other state with the source.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumGroupConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class TeliumGroupConfigDescriptor extends TeliumConfigDescriptor implements
		ITeliumGroupConfigDescriptor {

	/**
	 * Member configuration names; the constructor and the setter store the given array without
	 * copying it.
	 */
	private String[] groupConfigs = new String[0];
	private ITeliumConfigDescriptor[] groupConfigDescriptors = new ITeliumConfigDescriptor[0];
	private ProjectLibItemView[] projectLibrariesMappedConfigs = new ProjectLibItemView[0];

	/**
	 * Each map is keyed by member configuration name and, after construction, has one list for
	 * every name in groupConfigs.
	 */
	private Map<String, ArrayList<String>> configToProjectLibIncsToAdd = new HashMap<String, ArrayList<String>>();
	private Map<String, ArrayList<String>> configToProjectLibIncsToRemove = new HashMap<String, ArrayList<String>>();
	private Map<String, ArrayList<TeliumPackage>> configToPackageLibIncsToAdd = new HashMap<String, ArrayList<TeliumPackage>>();
	private Map<String, ArrayList<TeliumPackage>> configToPackageLibIncsToRemove = new HashMap<String, ArrayList<TeliumPackage>>();
	private Map<String, ArrayList<TeliumPackage>> configToPackageLibDefsToAdd = new HashMap<String, ArrayList<TeliumPackage>>();
	private Map<String, ArrayList<TeliumPackage>> configToPackageLibDefsToRemove = new HashMap<String, ArrayList<TeliumPackage>>();

	/**
	 * Duplicate names in configs share one map key, so the later put replaces the earlier empty
	 * list and the result is still one empty list per distinct name.
	 */
	public TeliumGroupConfigDescriptor(Element element, String[] configs,
			ITeliumProjectDescriptor projDescr) {
		super(element, projDescr);

		this.groupConfigs = configs;
		for (String configuration : this.groupConfigs) {
			configToProjectLibIncsToAdd.put(configuration, new ArrayList<String>());
			configToProjectLibIncsToRemove.put(configuration, new ArrayList<String>());
			configToPackageLibIncsToAdd.put(configuration, new ArrayList<TeliumPackage>());
			configToPackageLibIncsToRemove.put(configuration, new ArrayList<TeliumPackage>());
			configToPackageLibDefsToAdd.put(configuration, new ArrayList<TeliumPackage>());
			configToPackageLibDefsToRemove.put(configuration, new ArrayList<TeliumPackage>());
		}
	}
	
	@Override
	public TeliumGroupConfigDescriptor cloneConfig()
	{
		// cloneNode(true) copies the whole XML subtree, so attribute edits on the clone's element
		// leave the source's element alone.
		Element clone = (Element) this.element.cloneNode(true);
		TeliumGroupConfigDescriptor newConfig = new TeliumGroupConfigDescriptor(clone, groupConfigs, this.projDescr);
		// The descriptors, the library items and the six maps are assigned by reference, so a
		// pending change added through either object is seen by both. The maps the constructor
		// just built for the clone are discarded here.
		newConfig.groupConfigDescriptors = this.groupConfigDescriptors;
		newConfig.projectLibrariesMappedConfigs = this.projectLibrariesMappedConfigs;
		newConfig.configToProjectLibIncsToAdd = this.configToProjectLibIncsToAdd;
		newConfig.configToProjectLibIncsToRemove = this.configToProjectLibIncsToRemove;
		newConfig.configToPackageLibIncsToAdd = this.configToPackageLibIncsToAdd;
		newConfig.configToPackageLibIncsToRemove = this.configToPackageLibIncsToRemove;
		newConfig.configToPackageLibDefsToAdd = this.configToPackageLibDefsToAdd;
		newConfig.configToPackageLibDefsToRemove = this.configToPackageLibDefsToRemove;
		return newConfig;
	}

	public String[] getGroupConfigNames() {
		return this.groupConfigs;
	}

	/**
	 * Does not touch the six maps, so a name added here has no list until a matching set method
	 * stores one.
	 */
	public void setGroupConfigNames(String[] configs) {
		this.groupConfigs = configs;
	}

	@Override
	public void setGroupConfigDescriptors(
			ITeliumConfigDescriptor[] configDescriptors) {
		this.groupConfigDescriptors = configDescriptors;
	}

	@Override
	public ITeliumConfigDescriptor[] getGroupConfigDescriptors() {
		return this.groupConfigDescriptors;
	}

	@Override
	public ITeliumConfigDescriptor getGroupConfigDescriptorOfName(
			String configName) {
		// Linear, case-sensitive scan by name that returns the first match, or null when no member
		// descriptor has that name.
		for (ITeliumConfigDescriptor config : this.groupConfigDescriptors) {
			if (config.getName().equals(configName)) {
				return config;
			}
		}
		return null;
	}

	@Override
	public void setGroupConfigProjectLibItems(ProjectLibItemView[] projectLibraries) {
		this.projectLibrariesMappedConfigs = projectLibraries;
	}

	@Override
	public ProjectLibItemView[] getGroupConfigProjectLibItems() {
		return this.projectLibrariesMappedConfigs;
	}
	
	@Override
	public void setGroupConfigProjectLibIncsToAdd(String config, ArrayList<String> incs) {
		// The list is stored as given, so later changes the caller makes to it change the pending
		// state too.
		configToProjectLibIncsToAdd.put(config, incs);
	}
	
	@Override
	public void addGroupConfigProjectLibIncsToAdd(String config, String inc) {
		// Needs an existing list for config: a name that was not seeded by the constructor or
		// stored by a set call gives null, and the add below then throws NullPointerException.
		ArrayList<String> incs = configToProjectLibIncsToAdd.get(config);
		incs.add(inc);
		// The list was changed in place, so this put stores the same object again. Duplicate
		// entries are kept, not merged.
		configToProjectLibIncsToAdd.put(config, incs);
	}

	@Override
	public ArrayList<String> getGroupConfigProjectLibIncsToAdd(String config) {
		// Returns the stored list, not a copy, so a caller that edits it edits the pending state;
		// an unknown name gives null.
		return configToProjectLibIncsToAdd.get(config);
	}

	@Override
	public void setGroupConfigProjectLibIncsToRemove(String config, ArrayList<String> incs) {
		configToProjectLibIncsToRemove.put(config, incs);
	}
	
	@Override
	public void addGroupConfigProjectLibIncsToRemove(String config, String inc) {
		// Same rule as the to-add list: config must already have a list here.
		ArrayList<String> incs = configToProjectLibIncsToRemove.get(config);
		incs.add(inc);
		configToProjectLibIncsToRemove.put(config, incs);
	}

	@Override
	public ArrayList<String> getGroupConfigProjectLibIncsToRemove(String config) {
		return configToProjectLibIncsToRemove.get(config);
	}

	@Override
	public void setGroupConfigPackageLibIncsToAdd(String config, ArrayList<TeliumPackage> packageIncs) {
		configToPackageLibIncsToAdd.put(config, packageIncs);
	}
	
	@Override
	public void addGroupConfigPackageLibIncsToAdd(String config, TeliumPackage packageInc) {
		// The package-include lists follow the same rules as the project-include ones above: the
		// config must already have a list, and appended packages may repeat.
		ArrayList<TeliumPackage> packageIncs = configToPackageLibIncsToAdd.get(config);
		packageIncs.add(packageInc);
		configToPackageLibIncsToAdd.put(config, packageIncs);
	}

	@Override
	public ArrayList<TeliumPackage> getGroupConfigPackageLibIncsToAdd(String config) {
		return configToPackageLibIncsToAdd.get(config);
	}

	@Override
	public void setGroupConfigPackageLibIncsToRemove(String config, ArrayList<TeliumPackage> packageIncs) {
		configToPackageLibIncsToRemove.put(config, packageIncs);
	}
	
	@Override
	public void addGroupConfigPackageLibIncsToRemove(String config, TeliumPackage packageInc) {
		// Fails in the same way when config has no list yet, because the constructor seeded lists
		// only for the names known then.
		ArrayList<TeliumPackage> packageIncs = configToPackageLibIncsToRemove.get(config);
		packageIncs.add(packageInc);
		configToPackageLibIncsToRemove.put(config, packageIncs);
	}

	@Override
	public ArrayList<TeliumPackage> getGroupConfigPackageLibIncsToRemove(String config) {
		return configToPackageLibIncsToRemove.get(config);
	}

	@Override
	public void setGroupConfigPackageLibDefsToAdd(String config, ArrayList<TeliumPackage> packageDefs) {
		configToPackageLibDefsToAdd.put(config, packageDefs);
	}
	
	@Override
	public void addGroupConfigPackageLibDefsToAdd(String config, TeliumPackage packageDef) {
		// The package-definition lists share the seeding and null rules of the include lists.
		ArrayList<TeliumPackage> packageDefs = configToPackageLibDefsToAdd.get(config);
		packageDefs.add(packageDef);
		configToPackageLibDefsToAdd.put(config, packageDefs);
	}

	@Override
	public ArrayList<TeliumPackage> getGroupConfigPackageLibDefsToAdd(String config) {
		return configToPackageLibDefsToAdd.get(config);
	}

	@Override
	public void setGroupConfigPackageLibDefsToRemove(String config, ArrayList<TeliumPackage> packageDefs) {
		configToPackageLibDefsToRemove.put(config, packageDefs);
	}
	
	@Override
	public void addGroupConfigPackageLibDefsToRemove(String config, TeliumPackage packageDef) {
		// The appended package goes into the stored list, so a caller holding that list from the
		// getter sees it too.
		ArrayList<TeliumPackage> packageDefs = configToPackageLibDefsToRemove.get(config);
		packageDefs.add(packageDef);
		configToPackageLibDefsToRemove.put(config, packageDefs);
	}

	@Override
	public ArrayList<TeliumPackage> getGroupConfigPackageLibDefsToRemove(String config) {
		// Like the other getters, this returns the live list, or null when config was never seeded
		// or set.
		return configToPackageLibDefsToRemove.get(config);
	}
}
