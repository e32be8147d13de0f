/*
 * Supplies the "Library" table of a package options tree: column layout, row text, and the prompt
 * and removal flows for package library items. Besides the table rows, it keeps four maps keyed by
 * configuration descriptor. They hold the package includes and package defines queued to be added
 * to or removed from each configuration, and public getters expose them per configuration.
 * initializePackageIncsAndDefs seeds empty lists for the current configuration and, for a group
 * configuration, for each member configuration. The add and remove flows read and update those
 * lists without null checks, so that method has to run first. Adding library items offers to add
 * the matching include and define packages, and removing the last item of a package offers to drop
 * them.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumPackageItem;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.swt.widgets.Shell;

/**
 * Works on the inherited configDescr, shell, packageItemsViewer and itemTitle; every queue
 * decision compares packages with equals, so a package counts as the same only when name and
 * version both match.
 */
public class PackageLibItemsProvider extends PackageItemsProvider {

	/** The config to package incs to add. */
	private Map<ITeliumConfigDescriptor, ArrayList<TeliumPackage>> configToPackageIncsToAdd;

	/** The config to package incs to remove. */
	private Map<ITeliumConfigDescriptor, ArrayList<TeliumPackage>> configToPackageIncsToRemove;

	/** The config to package defines to add. */
	private Map<ITeliumConfigDescriptor, ArrayList<TeliumPackage>> configToPackageDefinesToAdd;

	/** The config to package defines to remove. */
	private Map<ITeliumConfigDescriptor, ArrayList<TeliumPackage>> configToPackageDefinesToRemove;

    /**
     * Instantiates a new package lib items provider.
     * 
     * @param parentShell
     *                the parent shell
     */
    public PackageLibItemsProvider(final Shell parentShell) {
    	super(parentShell, "Library");

    	// The include and define queues are filled only by initializePackageIncsAndDefs and the
    	// two prompt flows; until then every getter below returns a fresh empty list.
    	configToPackageIncsToAdd = new HashMap<ITeliumConfigDescriptor, ArrayList<TeliumPackage>>();
    	configToPackageIncsToRemove = new HashMap<ITeliumConfigDescriptor, ArrayList<TeliumPackage>>();

    	configToPackageDefinesToAdd = new HashMap<ITeliumConfigDescriptor, ArrayList<TeliumPackage>>();
    	configToPackageDefinesToRemove = new HashMap<ITeliumConfigDescriptor, ArrayList<TeliumPackage>>();
    }
	
	@Override
	public ColumnLayoutData[] getColumnLayoutData() {
		// Three pixel widths, 162, 100 and 90, in the same order as the titles from
		// getColumnTitles: item location, package name, package version.
		return new ColumnLayoutData[] { new ColumnPixelData(162), new ColumnPixelData(100), new ColumnPixelData(90) };
	}

	@Override
	public String[] getColumnTitles() {

		return new String[] { itemTitle, "Package", "Package Version" };
	}

	@Override
	public String[] getStringsToDisplay(final Object item) {
		// The cast assumes every row object is a TeliumPackageItem; getAdditionalPackageErrors
		// narrows it further to TeliumPackageLibItem.
		TeliumPackageItem packageItem = (TeliumPackageItem) item;

		String name = packageItem.getLocation();
		String packageName = packageItem.getPackageName();
		String packageVersion = packageItem.getPackageVersion();

		TeliumPackageContentDescriptorManager packageManager = TeliumPackageContentDescriptorManager
				.getInstance();
		ITeliumPackageContentDescriptor packageDesc = null;
		// The package name column carries the lookup outcome. If the manager throws, packageDesc
		// stays null, so the name gets both suffixes, e.g. "foo (error) (not found)".
		try {
			packageDesc = packageManager.getPackageContentDescriptor(
					packageName, packageVersion);
		} catch (CoreException e) {
			e.printStackTrace();
			packageName += " (error)";
		}
		// Only when the descriptor resolves is the library file itself checked; a non-empty result
		// such as "not found" is appended to the first column, e.g. "mylib (not found)".
		if (packageDesc == null) {
			packageName += " (not found)";
		} else {
			String comment = getAdditionalPackageErrors(packageItem,
					packageDesc);
			if (!comment.equals("")) {
				name += " (" + comment + ")";
			}
		}

		return new String[] { name, packageName, packageVersion };
	}

	/**
	 * Gets the package include to add.
	 * 
	 * @return the package include to add
	 */
	public ArrayList<TeliumPackage> getPackageIncludesToAdd(
			ITeliumConfigDescriptor configDescriptor) {

		// Emptiness of the whole map, not the presence of this key, picks the branch: before
		// initialization an empty list comes back, and after it the stored list is returned, which
		// is the live list that callers then share with this provider.
		if (!configToPackageIncsToAdd.isEmpty()) {
			return configToPackageIncsToAdd.get(configDescriptor);
		} else {
			return new ArrayList<TeliumPackage>();
		}
	}

	/**
	 * Gets the package include to remove.
	 * 
	 * @return the package include to remove
	 */
	public ArrayList<TeliumPackage> getPackageIncludesToRemove(
			ITeliumConfigDescriptor configDescriptor) {

		// Same lookup rule as getPackageIncludesToAdd, applied to the includes queued for removal.
		if (!configToPackageIncsToRemove.isEmpty()) {
			return configToPackageIncsToRemove.get(configDescriptor);
		} else {
			return new ArrayList<TeliumPackage>();
		}
	}

	/**
	 * Gets the package defines to add.
	 * 
	 * @return the package defines to add
	 */
	public ArrayList<TeliumPackage> getPackageDefinesToAdd(
			ITeliumConfigDescriptor configDescriptor) {

		// Same lookup rule as getPackageIncludesToAdd, applied to the defines queued for addition.
		if (!configToPackageDefinesToAdd.isEmpty()) {
			return configToPackageDefinesToAdd.get(configDescriptor);
		} else {
			return new ArrayList<TeliumPackage>();
		}
	}

	/**
	 * Gets the package defines to remove.
	 * 
	 * @return the package defines to remove
	 */
	public ArrayList<TeliumPackage> getPackageDefinesToRemove(
			ITeliumConfigDescriptor configDescriptor) {

		// Same lookup rule as getPackageIncludesToAdd, applied to the defines queued for removal.
		if (!configToPackageDefinesToRemove.isEmpty()) {
			return configToPackageDefinesToRemove.get(configDescriptor);
		} else {
			return new ArrayList<TeliumPackage>();
		}
	}

	/**
	 * Initialize package incs and defs.
	 */
	public void initializePackageIncsAndDefs() {
		// Clearing first discards every pending decision, including those of configurations no
		// longer in the group, before fresh empty lists are keyed in.
		configToPackageIncsToAdd.clear();
		configToPackageIncsToRemove.clear();
		
		// The current configuration always gets its own lists, even when it is a group, because
		// the prompt and removal flows update configDescr directly as well as each member.
		configToPackageIncsToAdd.put(configDescr, new ArrayList<TeliumPackage>());
		configToPackageIncsToRemove.put(configDescr, new ArrayList<TeliumPackage>());

		configToPackageDefinesToAdd.clear();
		configToPackageDefinesToRemove.clear();
		
		configToPackageDefinesToAdd.put(configDescr, new ArrayList<TeliumPackage>());
		configToPackageDefinesToRemove.put(configDescr, new ArrayList<TeliumPackage>());

		// For a group, each member configuration gets separate lists, so one member's pending
		// changes do not leak into another's.
		if (configDescr instanceof TeliumGroupConfigDescriptor) {
			ITeliumConfigDescriptor[] allProjectConfigs = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors();

			for(ITeliumConfigDescriptor configuration : allProjectConfigs) {
				configToPackageIncsToAdd.put(configuration, new ArrayList<TeliumPackage>());
				configToPackageIncsToRemove.put(configuration, new ArrayList<TeliumPackage>());

				configToPackageDefinesToAdd.put(configuration, new ArrayList<TeliumPackage>());
				configToPackageDefinesToRemove.put(configuration, new ArrayList<TeliumPackage>());
			}
		}
	}
	
	@Override
	public Object[] promptForNewItems( final int itemCount ) {
		// Stays null unless the dialog reports return code 0, in which case the early return below
		// hands null back to the caller.
		TeliumPackageLibItem[] selItems = null;
		try {
			// The dialog is built with the toolchains of the current configuration; getToolChains
			// is what can raise the CoreException caught at the end.
			PackageLibsTreeDialog dlg = new PackageLibsTreeDialog(shell,
					"System Libraries", packageItemsViewer,
					(configDescr).getToolChains());
			if (dlg.getReturnCode() == 0) {
				selItems = dlg.getSelItems();
			}
			if (selItems == null || selItems.length == 0) {
				return null;
			}
			
			// The question text starts with a line separator so that each package listed after it
			// sits on its own line.
			String associatedPackageListToAdd = System.getProperty("line.separator");
			
			// These two lists hold what the current configuration needs, deduplicated across all
			// selected items. The two maps hold the same per member when configDescr is a group.
			ArrayList<TeliumPackage> expPackageIncsToAdd = new ArrayList<TeliumPackage>();
			Map<ITeliumConfigDescriptor, ArrayList<TeliumPackage>> configToExpPackageIncsToAdd = new HashMap<ITeliumConfigDescriptor, ArrayList<TeliumPackage>>();
			
			ArrayList<TeliumPackage> expPackageDefinesToAdd = new ArrayList<TeliumPackage>();
			Map<ITeliumConfigDescriptor, ArrayList<TeliumPackage>> configToExpPackageDefinesToAdd = new HashMap<ITeliumConfigDescriptor, ArrayList<TeliumPackage>>();
			
			// Each selection is reduced to a name and version pair; findPackageIncludesToAdd
			// returns it only if the configuration neither has it (after pending removals) nor
			// already queues it.
			for (TeliumPackageLibItem projectLibItem : selItems) {
				TeliumPackage tp = new TeliumPackage(projectLibItem.getPackageName(), projectLibItem.getPackageVersion());
				ArrayList<TeliumPackage> packageIncludesToAdd = findPackageIncludesToAdd(tp, configDescr);
				for (TeliumPackage packageInc : packageIncludesToAdd) {
					if ( !expPackageIncsToAdd.contains(packageInc) ) {
						expPackageIncsToAdd.add(packageInc);
					}
				}
			}

			// Same pass for defines; a package can be needed as a define and not as an include, or
			// the reverse.
			for (TeliumPackageLibItem projectLibItem : selItems) {
				TeliumPackage tp = new TeliumPackage(projectLibItem.getPackageName(), projectLibItem.getPackageVersion());
				ArrayList<TeliumPackage> packageDefsToAdd = findPackageDefinesToAdd(tp, configDescr);
				for (TeliumPackage packageDef : packageDefsToAdd) {
					if ( !expPackageDefinesToAdd.contains(packageDef) ) {
						expPackageDefinesToAdd.add(packageDef);
					}
				}
			}
			
			// Only one list is shown, the longer one, with ties going to includes; e.g. 2 includes
			// and 1 define print the 2 includes.
			if ( expPackageIncsToAdd.size() >= expPackageDefinesToAdd.size() ) {
				for (TeliumPackage packageInc : expPackageIncsToAdd) {
					associatedPackageListToAdd += packageInc.getPackageName() + " " + packageInc.getPackageVersion() + System.getProperty("line.separator");
				}
			} else {
				for (TeliumPackage packageDef : expPackageDefinesToAdd) {
					associatedPackageListToAdd += packageDef.getPackageName() + " " + packageDef.getPackageVersion() + System.getProperty("line.separator");
				}
			}
						
			// For a group, needs are recomputed per member against that member's own stored and
			// queued packages, so members can differ from the group-level result.
			if (configDescr instanceof TeliumGroupConfigDescriptor) {
				ITeliumConfigDescriptor allConfigs[] = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors();
				for (ITeliumConfigDescriptor configuration : allConfigs) {
					configToExpPackageIncsToAdd.put(configuration, new ArrayList<TeliumPackage>());
					configToExpPackageDefinesToAdd.put(configuration, new ArrayList<TeliumPackage>());
				}
				
				// The lib item itself is passed as the TeliumPackage here, while the group-level
				// passes above build a new name and version pair.
				for (TeliumPackageLibItem projectLibItem : selItems) {
					for (ITeliumConfigDescriptor projConfig : allConfigs) {	
						
						ArrayList<TeliumPackage> packIncsToAdd = configToExpPackageIncsToAdd.get(projConfig);
						ArrayList<TeliumPackage> packDefsToAdd = configToExpPackageDefinesToAdd.get(projConfig);
						
						ArrayList<TeliumPackage> incsToAdd = findPackageIncludesToAdd(projectLibItem, projConfig);
						ArrayList<TeliumPackage> defsToAdd = findPackageDefinesToAdd(projectLibItem, projConfig);
						
						for (TeliumPackage inc : incsToAdd) {
							if (!packIncsToAdd.contains(inc)) {
								packIncsToAdd.add(inc);
							}
						}
						
						for (TeliumPackage def : defsToAdd) {
							if (!packDefsToAdd.contains(def)) {
								packDefsToAdd.add(def);
							}
						}
						
						// Putting the same list object back is redundant, since it was already
						// updated in place.
						configToExpPackageIncsToAdd.put(projConfig, packIncsToAdd);
						configToExpPackageDefinesToAdd.put(projConfig, packDefsToAdd);
					}
				}
			}
			
			// The question is asked only when the current configuration needs something; member
			// needs alone trigger no prompt.
			if (expPackageIncsToAdd.size() > 0 || expPackageDefinesToAdd.size() > 0) {
				boolean runSelection = MessageDialog
						.openQuestion(shell, "Ingedev",
								"Do you want to add the associated Package Includes and Symbols?:" + associatedPackageListToAdd);
				if (runSelection) {
					
					// Adding a package that is queued for removal just cancels the removal instead
					// of also queuing an add, so the two queues never both hold it from this path.
					for (TeliumPackage packageToAdd : expPackageIncsToAdd) {
						if (configToPackageIncsToRemove.get(configDescr).contains(packageToAdd)) {
							configToPackageIncsToRemove.get(configDescr).remove(packageToAdd);
						} else {
							configToPackageIncsToAdd.get(configDescr).add(packageToAdd);
						}
					}
					
					for (TeliumPackage packageToAdd : expPackageDefinesToAdd) {
						if (configToPackageDefinesToRemove.get(configDescr).contains(packageToAdd)) {
							configToPackageDefinesToRemove.get(configDescr).remove(packageToAdd);
						} else {
							configToPackageDefinesToAdd.get(configDescr).add(packageToAdd);
						}
					}
					
					// Member configurations get the same cancel-or-queue treatment with their own
					// lists; the null checks guard members missing from the per-member maps.
					if (configDescr instanceof TeliumGroupConfigDescriptor) {
						ITeliumConfigDescriptor allConfigs[] = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors();
						for (ITeliumConfigDescriptor projConfig : allConfigs) {
							ArrayList<TeliumPackage> packIncsToAdd = configToExpPackageIncsToAdd.get(projConfig);
							ArrayList<TeliumPackage> packDefsToAdd = configToExpPackageDefinesToAdd.get(projConfig);
							if (packIncsToAdd != null) {
								for (TeliumPackage packIncToAdd : packIncsToAdd) {
									if (configToPackageIncsToRemove.get(projConfig).contains(packIncToAdd)) {
										configToPackageIncsToRemove.get(projConfig).remove(packIncToAdd);
									} else {							
										configToPackageIncsToAdd.get(projConfig).add(packIncToAdd);
									}	
								}
							}
							if (packDefsToAdd != null) {
								for (TeliumPackage packDefToAdd : packDefsToAdd) {
									if (configToPackageDefinesToRemove.get(projConfig).contains(packDefToAdd)) {
										configToPackageDefinesToRemove.get(projConfig).remove(packDefToAdd);
									} else {							
										configToPackageDefinesToAdd.get(projConfig).add(packDefToAdd);
									}
								}
							}
						}
					}
				}			
			}
		} catch (CoreException e) {
			// A toolchain lookup failure aborts the whole add and returns null.
			return null;
		}
		// The selected items are returned whether the user accepted or declined the associated
		// packages; declining only skips queue changes.
		return selItems;
	}

	@Override
	public Object[] promptForNewExpItems(int itemCount) {
		// Returns null, so this provider offers no second kind of item to add.
		return null;
	}

	@Override
	public boolean isItemAlreadyExists(Object item) {
		// Reports no item as already present, so duplicates of a package's libraries are allowed;
		// removeItem copes by counting them.
		return false;
	}

	@Override
	public void removeItem(Object o) {
		// Rows that are not lib items fall through with no queue changes.
		if(o instanceof TeliumPackageLibItem) {
			
			// Counts table rows sharing this item's package name and version, the item itself
			// included; e.g. two libs of one package give 2.
			int counter = 0;
			TeliumPackageLibItem packageLibItem = (TeliumPackageLibItem) o;
			TeliumPackageLibItem[] packageLibItems = packageItemsViewer
					.getAllItemsData(TeliumPackageLibItem.class);
								
			for (TeliumPackageLibItem libItem : packageLibItems) {
				if (libItem.getPackageName().equals(packageLibItem.getPackageName()) && libItem.getPackageVersion().equals(packageLibItem.getPackageVersion())) {
					counter++;
				} 
			}
			
			// Associated packages are offered for removal only when this is the last library of
			// its package; with 2 or more nothing is queued.
			if (counter == 1) {
				String confirmationString = System.getProperty("line.separator");
			
				ArrayList<TeliumPackage> incsForConfirmation = new ArrayList<TeliumPackage>();
				ArrayList<TeliumPackage> defsForConfirmation = new ArrayList<TeliumPackage>();
				
				ArrayList<TeliumPackage> localIncludesToRemove = new ArrayList<TeliumPackage>();
				ArrayList<TeliumPackage> configIncludesToRemove = new ArrayList<TeliumPackage>();
				
				
				ArrayList<TeliumPackage> localDefinesToRemove = new ArrayList<TeliumPackage>();
				ArrayList<TeliumPackage> configDefinesToRemove = new ArrayList<TeliumPackage>();
				
				Map<ITeliumConfigDescriptor, ArrayList<TeliumPackage>> groupLocalIncludesToRemove = new HashMap<ITeliumConfigDescriptor, ArrayList<TeliumPackage>>();
				Map<ITeliumConfigDescriptor, ArrayList<TeliumPackage>> groupConfigIncludesToRemove = new HashMap<ITeliumConfigDescriptor, ArrayList<TeliumPackage>>();
				
				
				Map<ITeliumConfigDescriptor, ArrayList<TeliumPackage>> groupLocalDefinesToRemove = new HashMap<ITeliumConfigDescriptor, ArrayList<TeliumPackage>>();
				Map<ITeliumConfigDescriptor, ArrayList<TeliumPackage>> groupConfigDefinesToRemove = new HashMap<ITeliumConfigDescriptor, ArrayList<TeliumPackage>>();
				
				
		    	// A local removal is a package queued for addition, so undoing it means dropping
		    	// it from the add queue. A config removal is a package stored in the
		    	// configuration, so it is queued for removal.
		    	TeliumPackage teliumPackage = new TeliumPackage(packageLibItem.getPackageName(), packageLibItem.getPackageVersion());

		    	localIncludesToRemove = findLocalPackageIncludesToRemove(teliumPackage, configDescr);
		    	configIncludesToRemove = findConfigPackageIncludesToRemove(teliumPackage, configDescr);
				
		    	incsForConfirmation.addAll(localIncludesToRemove);
	    		incsForConfirmation.addAll(configIncludesToRemove);

		    	localDefinesToRemove = findLocalPackageDefinesToRemove(teliumPackage, configDescr);
		    	configDefinesToRemove = findConfigPackageDefinesToRemove(teliumPackage, configDescr);
		    			    	
		    	defsForConfirmation.addAll(localDefinesToRemove);
	    		defsForConfirmation.addAll(configDefinesToRemove);    		

	    		// For groups, each member's local and config removals are gathered. The
	    		// confirmation list is topped up from members only while the group-level list is
	    		// still empty, so the group-level list wins whenever it has entries.
	    		if (configDescr instanceof TeliumGroupConfigDescriptor) {
					ITeliumConfigDescriptor allConfigs[] = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors();
					for (ITeliumConfigDescriptor projConfig : allConfigs) {
						// These empty lists are replaced straight away by the puts below.
						groupLocalIncludesToRemove.put(projConfig, new ArrayList<TeliumPackage>());
						groupConfigIncludesToRemove.put(projConfig, new ArrayList<TeliumPackage>());
						groupLocalDefinesToRemove.put(projConfig, new ArrayList<TeliumPackage>());
						groupConfigDefinesToRemove.put(projConfig, new ArrayList<TeliumPackage>());
						
						groupLocalIncludesToRemove.put(projConfig, findLocalPackageIncludesToRemove(teliumPackage, projConfig));
						groupConfigIncludesToRemove.put(projConfig, findConfigPackageIncludesToRemove(teliumPackage, projConfig));
						
						groupLocalDefinesToRemove.put(projConfig, findLocalPackageDefinesToRemove(teliumPackage, projConfig));
						groupConfigDefinesToRemove.put(projConfig, findConfigPackageDefinesToRemove(teliumPackage, projConfig));
						
						if (incsForConfirmation.size() == 0) {
							for (TeliumPackage packageInc : findLocalPackageIncludesToRemove(teliumPackage, projConfig)) {
				    			if (!incsForConfirmation.contains(packageInc)) {
				    				incsForConfirmation.add(packageInc);
				    			}
				    		}
							for (TeliumPackage packageInc : findConfigPackageIncludesToRemove(teliumPackage, projConfig)) {
				    			if (!incsForConfirmation.contains(packageInc)) {
				    				incsForConfirmation.add(packageInc);
				    			}
				    		}
							// findGroupConfigIncludesToRemove casts configDescr to the group type,
							// which this branch has already checked.
							for (TeliumPackage packageInc : findGroupConfigIncludesToRemove(teliumPackage, projConfig)) {
				    			if (!incsForConfirmation.contains(packageInc)) {
				    				incsForConfirmation.add(packageInc);
				    			}
				    		}
						}
						
						if (defsForConfirmation.size() == 0) {
							for (TeliumPackage packageDef : findLocalPackageDefinesToRemove(teliumPackage, projConfig)) {
								if (!defsForConfirmation.contains(packageDef)) {
									defsForConfirmation.add(packageDef);
								}
							}
							for (TeliumPackage packageDef : findConfigPackageDefinesToRemove(teliumPackage, projConfig)) {
								if (!defsForConfirmation.contains(packageDef)) {
									defsForConfirmation.add(packageDef);
								}
							}
							for (TeliumPackage packageDef : findGroupConfigDefinesToRemove(teliumPackage, projConfig)) {
								if (!defsForConfirmation.contains(packageDef)) {
									defsForConfirmation.add(packageDef);
								}
							}
						}
					}
	    		}
	    		
				// As when adding, only the longer of the two lists is shown, ties going to
				// includes.
				if (incsForConfirmation.size() >= defsForConfirmation.size()) {
					for (TeliumPackage packageToRemove : incsForConfirmation) {
						confirmationString += packageToRemove.getPackageName() + " " + packageToRemove.getPackageVersion() + System.getProperty("line.separator");
					}
				} else {
					for (TeliumPackage packageToRemove : defsForConfirmation) {
						confirmationString += packageToRemove.getPackageName() + " " + packageToRemove.getPackageVersion() + System.getProperty("line.separator");
					}
				}
				
				if (incsForConfirmation.size() > 0 || defsForConfirmation.size() > 0) {
					boolean runRemove = MessageDialog
							.openQuestion(shell, "Ingedev",
									"Do you want to remove the following associated Include and Symbol Packages?" + confirmationString);
		
					// Declining leaves every queue as it was; the table row itself is not touched
					// by this method.
					if (runRemove) {
						// Uses the lists computed before the dialog; the queues are not changed
						// between computing and applying, so they still match.
						for (TeliumPackage incToRemove : localIncludesToRemove) {
							configToPackageIncsToAdd.get(configDescr).remove(incToRemove);
						}
			    		
			    		for (TeliumPackage incToRemove : configIncludesToRemove) {
			    			configToPackageIncsToRemove.get(configDescr).add(incToRemove);
			    		}
			    		
			    		for (TeliumPackage incToRemove : localDefinesToRemove) {
			    			configToPackageDefinesToAdd.get(configDescr).remove(incToRemove);
			    		}
			    		
			    		for (TeliumPackage incToRemove : configDefinesToRemove) {
			    			configToPackageDefinesToRemove.get(configDescr).add(incToRemove);
			    		}
			    		
		
						
			    		// Members get the same treatment from their own per-member lists, which
			    		// were filled for every member above, so the gets here return non-null
			    		// lists.
			    		if (configDescr instanceof TeliumGroupConfigDescriptor) {
							ITeliumConfigDescriptor allConfigs[] = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors();
							for (ITeliumConfigDescriptor projConfig : allConfigs) {
								for (TeliumPackage incToRemove : groupLocalIncludesToRemove.get(projConfig)) {
									configToPackageIncsToAdd.get(projConfig).remove(incToRemove);
						    	}
						    		
							    for (TeliumPackage incToRemove : groupConfigIncludesToRemove.get(projConfig)) {
						    		configToPackageIncsToRemove.get(projConfig).add(incToRemove);
						    	}
							    		
							   for (TeliumPackage defToRemove : groupLocalDefinesToRemove.get(projConfig)) {
							   		configToPackageDefinesToAdd.get(projConfig).remove(defToRemove);
								}
							    		
							   for (TeliumPackage defToRemove : groupConfigDefinesToRemove.get(projConfig)) {
									configToPackageDefinesToRemove.get(projConfig).add(defToRemove);
							    }
							}
			    		}
					}
				}
			}


		}
	}

    @Override
	public String getAdditionalPackageErrors(final TeliumPackage packageItem,
			final ITeliumPackageContentDescriptor packageDesc) {
		// The cast requires a TeliumPackageLibItem; getLocation of that item is compared with
		// library base names below.
		TeliumPackageLibItem packageLibItem = (TeliumPackageLibItem) packageItem;

		// We need to compute the real lib name...
		// ie test which toolchain used and lib name for each of
		// them
		// UI is not a good place to test that kind of details
		// we need an API to do that
		ArrayList<String> librariesFullPathForToolChains = new ArrayList<String>();

		// Library paths of every toolchain of the current configuration are pooled, so a name
		// match from any toolchain counts.
		try {
			IToolChain[] toolChains = configDescr.getToolChains();
			for (IToolChain toolChain : toolChains) {
				String[] librariesFullPathForToolChain = packageDesc
						.getLibraryFullPathsForToolchain(toolChain);
				for (String lib : librariesFullPathForToolChain) {
					librariesFullPathForToolChains.add(lib);
				}
			}
			// The first path whose base name matches decides the result; later paths with the same
			// base name are never checked.
			for (String oneLibFullPath : librariesFullPathForToolChains) {
				IPath path = new Path(oneLibFullPath);
				// Drops the directory and extension, e.g. "/sdk/lib/foo.lib" gives "foo", which
				// must equal the item location exactly, case included.
				String libName = path.removeFileExtension().lastSegment();
				if (libName.equals(packageLibItem.getLocation())) {
					File f = new File(oneLibFullPath);
					// An empty result means the file is on disk; callers append nothing to the row
					// in that case.
					if (f.exists()) {
						return "";
					} else {
						return "not found";
					}
				}
			}
		} catch (CoreException e) {
			// A toolchain lookup failure is reported as no error, so the row shows no suffix.
			e.printStackTrace();
			return "";
		}

		// Reached when no library path of any toolchain matches the item's location.
		return "not found";
	}
	
	/**
	 * Find package includes to add based on GUI values.
	 * 
	 * @return the array list
	 */
	private ArrayList<TeliumPackage> findPackageIncludesToAdd(
			TeliumPackage packageLib, ITeliumConfigDescriptor projectConfig) {

		// Returns a list of at most one package: packageLib itself, or nothing.
		ArrayList<TeliumPackage> packageIncludesToAdd = new ArrayList<TeliumPackage>();

		// Starts from the includes stored in the configuration, then drops those already queued
		// for removal, since they will be gone after the pending changes.
		TeliumPackage[] configPackageIncs = projectConfig.getIncPackages();

		ArrayList<TeliumPackage> filteredConfigPackageIncs = new ArrayList<TeliumPackage>();

		for (TeliumPackage configPackageInc : configPackageIncs) {
			boolean found = false;
			for (TeliumPackage packageInc : configToPackageIncsToRemove
					.get(projectConfig)) {
				if (configPackageInc.equals(packageInc)) {
					found = true;
					break;
				}
			}

			if (!found) {
				filteredConfigPackageIncs.add(configPackageInc);
			}
		}

		// Found when packageLib is still among the kept stored includes; otherwise the add queue
		// is checked as well.
		boolean found = false;
		for (TeliumPackage configPackageInc : filteredConfigPackageIncs) {
			if (packageLib.equals(configPackageInc)) {
				found = true;
				break;
			}
		}
		if (!found) {
			for (TeliumPackage packageInc : configToPackageIncsToAdd
					.get(projectConfig)) {
				if (packageLib.equals(packageInc)) {
					found = true;
				}
			}
		}

		// E.g. a package stored in the configuration but queued for removal is not found above, so
		// it is returned again as needing an add.
		if (!found) {
			packageIncludesToAdd.add(packageLib);
		}

		return packageIncludesToAdd;
	}

	/**
	 * Find local package includes to remove.
	 * 
	 * @return the array list
	 */
	private ArrayList<TeliumPackage> findLocalPackageIncludesToRemove(
			TeliumPackage packageLib, ITeliumConfigDescriptor projectConfig) {

		// Returns packageLib only if it sits in the add queue and not in the remove queue, meaning
		// the include was queued by the user and not yet saved.
		ArrayList<TeliumPackage> localPackageIncludesToRemove = new ArrayList<TeliumPackage>();

		// The get calls assume the configuration was keyed by initializePackageIncsAndDefs.
		if (!configToPackageIncsToRemove.get(projectConfig).contains(packageLib)
				&& configToPackageIncsToAdd.get(projectConfig).contains(
						packageLib)) {
			localPackageIncludesToRemove.add(packageLib);
		}

		return localPackageIncludesToRemove;
	}

	/**
	 * Find config package includes to remove.
	 * 
	 * @return the array list
	 */
	private ArrayList<TeliumPackage> findConfigPackageIncludesToRemove(
			TeliumPackage packageLib, ITeliumConfigDescriptor projectConfig) {

		// Returns packageLib once per stored include equal to it, unless it is already queued for
		// removal; stored duplicates would give duplicate entries.
		ArrayList<TeliumPackage> configPackageIncludesToRemove = new ArrayList<TeliumPackage>();

		TeliumPackage[] configPackageIncs = projectConfig.getIncPackages();

		if (!configToPackageIncsToRemove.get(projectConfig).contains(packageLib)) {
			for (TeliumPackage packageInc : configPackageIncs) {
				if (packageLib.equals(packageInc)) {
					configPackageIncludesToRemove.add(packageLib);
				}
			}
		}

		return configPackageIncludesToRemove;
	}

	/**
	 * Find package defines to add based on GUI values.
	 * 
	 * @return the array list
	 */
	private ArrayList<TeliumPackage> findPackageDefinesToAdd(
			TeliumPackage packageLib, ITeliumConfigDescriptor projectConfig) {
		// Mirrors findPackageIncludesToAdd for defines: at most one element, packageLib, when
		// neither the stored defines minus pending removals nor the add queue holds it.
		ArrayList<TeliumPackage> packageDefsToAdd = new ArrayList<TeliumPackage>();

		TeliumPackage[] configPackageDefs = projectConfig.getDefinePackages();

		ArrayList<TeliumPackage> filteredConfigPackageDefs = new ArrayList<TeliumPackage>();

		// Stored defines already queued for removal are left out, as they will be gone after the
		// pending changes.
		for (TeliumPackage configPackageDef : configPackageDefs) {
			boolean found = false;
			for (TeliumPackage packageDef : configToPackageDefinesToRemove
					.get(projectConfig)) {
				if (configPackageDef.equals(packageDef)) {
					found = true;
					break;
				}
			}

			if (!found) {
				filteredConfigPackageDefs.add(configPackageDef);
			}
		}

		// A match in the kept stored defines or in the add queue means nothing needs adding.
		boolean found = false;
		for (TeliumPackage configPackageDef : filteredConfigPackageDefs) {
			if (packageLib.equals(configPackageDef)) {
				found = true;
				break;
			}
		}
		if (!found) {
			for (TeliumPackage packageDef : configToPackageDefinesToAdd
					.get(projectConfig)) {
				if (packageLib.equals(packageDef)) {
					found = true;
				}
			}
		}

		if (!found) {
			packageDefsToAdd.add(packageLib);
		}

		return packageDefsToAdd;
	}

	/**
	 * Find local package defines to remove.
	 * 
	 * @return the array list
	 */
	private ArrayList<TeliumPackage> findLocalPackageDefinesToRemove(
			TeliumPackage packageLib, ITeliumConfigDescriptor projectConfig) {

		// Mirrors findLocalPackageIncludesToRemove for defines: packageLib when it is queued to be
		// added and not queued to be removed.
		ArrayList<TeliumPackage> localPackageDefinesToRemove = new ArrayList<TeliumPackage>();

		if (!configToPackageDefinesToRemove.get(projectConfig).contains(packageLib)
				&& configToPackageDefinesToAdd.get(projectConfig).contains(
						packageLib)) {
			localPackageDefinesToRemove.add(packageLib);
		}

		return localPackageDefinesToRemove;
	}

	/**
	 * Find config package defines to remove.
	 * 
	 * @return the array list
	 */
	private ArrayList<TeliumPackage> findConfigPackageDefinesToRemove(
			TeliumPackage packageLib, ITeliumConfigDescriptor projectConfig) {

		// Mirrors findConfigPackageIncludesToRemove for defines: one entry per stored define equal
		// to packageLib, none if it is already queued for removal.
		ArrayList<TeliumPackage> configPackageDefinesToRemove = new ArrayList<TeliumPackage>();

		TeliumPackage[] configPackageDefs = projectConfig.getDefinePackages();

		if (!configToPackageDefinesToRemove.get(projectConfig).contains(packageLib)) {
			for (TeliumPackage packageDef : configPackageDefs) {
				if (packageLib.equals(packageDef)) {
					configPackageDefinesToRemove.add(packageLib);
				}
			}
		}

		return configPackageDefinesToRemove;
	}

	/**
	 * Find group config includes to remove.
	 * 
	 * @return the array list
	 */
	private ArrayList<TeliumPackage> findGroupConfigIncludesToRemove(
			TeliumPackage packageLib, ITeliumConfigDescriptor projectConfig) {

		// Used only for the confirmation text when configDescr is a group; the cast depends on
		// that check in removeItem.
		ArrayList<TeliumPackage> groupConfigIncsToRemove = new ArrayList<TeliumPackage>();

		// Looks up the group descriptor's own removal list by the member configuration's name, not
		// by the descriptor object.
		ArrayList<TeliumPackage> groupConfigDescrIncsToRemove = ((TeliumGroupConfigDescriptor) configDescr)
				.getGroupConfigPackageLibIncsToRemove(projectConfig.getName());

		// Returns packageLib unless that list already holds it.
		if (!groupConfigDescrIncsToRemove.contains(packageLib)) {
			groupConfigIncsToRemove.add(packageLib);
		}

		return groupConfigIncsToRemove;
	}

	/**
	 * Find group config defines to remove.
	 * 
	 * @return the array list
	 */
	private ArrayList<TeliumPackage> findGroupConfigDefinesToRemove(
			TeliumPackage packageLib, ITeliumConfigDescriptor projectConfig) {

		// Defines counterpart of findGroupConfigIncludesToRemove, used only for the confirmation
		// text in the group branch.
		ArrayList<TeliumPackage> groupConfigDefsToRemove = new ArrayList<TeliumPackage>();

		ArrayList<TeliumPackage> groupConfigDescrDefsToRemove = ((TeliumGroupConfigDescriptor) configDescr)
				.getGroupConfigPackageLibDefsToRemove(projectConfig.getName());

		// Returns packageLib unless the group descriptor's define removal list for this member's
		// name already holds it.
		if (!groupConfigDescrDefsToRemove.contains(packageLib)) {
			groupConfigDefsToRemove.add(packageLib);
		}

		return groupConfigDefsToRemove;
	}
}
