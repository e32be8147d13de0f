package com.alnolix.ingedev.telium.core.packages;

import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.TeliumPackageSchemeItem;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * This class offers the services to migrate a Telium Project, changing the
 * version of one package by another.
 */
public class TeliumPackageMigrateProject {
	ITeliumProjectDescriptor projDesc;
	/**
	 * Returned by getPackageLastVersion in place of a version, so it can end up as the new version
	 * of items built by getProjectPackages.
	 */
	public final static String PACKAGE_NOT_FOUND = "Package not found";

	/**
	 * Constructs an object instance using the Project Descriptor.
	 * 
	 * @param projDesc
	 *            Project Descriptor.
	 */
	public TeliumPackageMigrateProject(ITeliumProjectDescriptor projDesc) {
		this.projDesc = projDesc;
	}

	/**
	 * method used to migrate Packages into project.
	 * 
	 * @param migratedPackages
	 *            TeliumPackage list to migrate. This list contains all
	 *            TeliumPackage to change version.
	 * @return ReturnValue states if a problem occurs
	 */
	public ReturnValue migrateProject(TeliumPackageMigrationItem[] migratedPackages) {
		ReturnValue returnValue = new ReturnValue(IStatus.OK, null);
		// Runs before the configs are read, so the loops below see the migrated configs.
		projDesc.migrateConfigs();
		// get the configs of the project
		ITeliumConfigDescriptor[] configs = projDesc.getProjectContent()
				.getConfigDescriptors();
		// check all the config
		for (TeliumPackageMigrationItem selectedPackage : migratedPackages) {
			// Items form the outer loop, so every config is visited once per item, and one item
			// can match entries in several configs and fields.
			for (ITeliumConfigDescriptor config : configs) {
				// Check packages in DEFINE field
				TeliumPackage[] definePackages = config.getDefinePackages();
				for (TeliumPackage definePackage : definePackages) {
					// The project entry is the receiver, so the equals of its own class decides
					// the match, not TeliumPackageMigrationItem.equals.
					if (definePackage.equals(selectedPackage)) {
						// The entry is changed in place inside the array that is then written
						// back.
						definePackage.setPackageVersion(selectedPackage
								.getNewVersion());
						// Counts every matching entry across all configs and fields, not the
						// number of items.
						returnValue.nbrOccurReplaced++;
					}
				}
				// Written back even when nothing matched, so the update still holds if the getter
				// hands out a copy.
				config.setDefinePackages(definePackages);
				// Check packages in INC field
				TeliumPackage[] incPackages = config.getIncPackages();
				for (TeliumPackage incPackage : incPackages) {
					if (incPackage.equals(selectedPackage)) {
						incPackage.setPackageVersion(selectedPackage
								.getNewVersion());
						returnValue.nbrOccurReplaced++;
					}
				}
				config.setIncPackages(incPackages);
				// Check packages in LIB field
				TeliumPackageLibItem[] libPackages = config
						.getPackageLibraries();
				for (TeliumPackage libPackage : libPackages) {
					if (libPackage.equals(selectedPackage)) {
						libPackage.setPackageVersion(selectedPackage
								.getNewVersion());
						returnValue.nbrOccurReplaced++;
					}
				}
				config.setPackageLibraries(libPackages);
				// Check packages in SCHEME field
				TeliumPackageSchemeItem[] schemePackages = config
						.getPackageSchemes();
				for (TeliumPackage schemePackage : schemePackages) {
					if (schemePackage.equals(selectedPackage)) {
						schemePackage.setPackageVersion(selectedPackage
								.getNewVersion());
						returnValue.nbrOccurReplaced++;
					}
				}
				config.setPackageSchemes(schemePackages);
				// Update config
				projDesc.getProjectContent().setConfigs(configs);
			}
		}
		// Saved once, after all items. On CoreException the exception goes into ret_value instead
		// of being thrown, and the in-memory edits and the count stay as they are.
		try {
			// Save the project
			projDesc.saveToDisk();
		} catch (CoreException e) {
			returnValue.ret_value = e;
		}
		return returnValue;
	}
	
	/**
	 * method used to migrate every version of a package present in the project.
	 * 
	 * @param migratedPackages
	 *            TeliumPackage list to migrate. Only the name and new version
	 *            of the first element are used.
	 * @return ReturnValue states if a problem occurs
	 */
	public ReturnValue migrateProject_all(TeliumPackageMigrationItem[] migratedPackages){
		// Only element 0 is read; an empty array throws ArrayIndexOutOfBoundsException.
		ReturnValue returnValue = new ReturnValue(IStatus.OK, null);
		// Find all versions of the given package used in the project
		ArrayList<TeliumPackageMigrationItem> availablesPackages = new ArrayList<TeliumPackageMigrationItem>();
		// getProjectPackages builds new items on each call, so setting their new version leaves
		// the project untouched.
		for(TeliumPackageMigrationItem listedPackage : getProjectPackages()){
			// Matched by name only, so every version of the package used in the project is
			// collected, each keeping its own old version.
			if(listedPackage.getPackageName().equals(migratedPackages[0].getPackageName())){
				// Store new version
				listedPackage.setNewVersion(migratedPackages[0].getNewVersion());
				availablesPackages.add(listedPackage);
			}
		}
		// Migrate project
		TeliumPackageMigrationItem[] availablesPackagesArray = availablesPackages.toArray(new TeliumPackageMigrationItem[availablesPackages.size()]);
		returnValue = migrateProject(availablesPackagesArray);
		return returnValue;
	}

	/**
	 * method used to find all packages in project.
	 * 
	 * @return TeliumPackageMigrationItem[] list of all TeliumPackages in
	 *         project. Empty list if no package is present in project.
	 */
	public TeliumPackageMigrationItem[] getProjectPackages() {
		TeliumPackageContentDescriptorManager packageManager = TeliumPackageContentDescriptorManager
				.getInstance();
		ArrayList<TeliumPackageMigrationItem> projectPackages = new ArrayList<TeliumPackageMigrationItem>();
		// Get all packages of project
		ITeliumConfigDescriptor[] configs = projDesc.getProjectContent()
				.getConfigDescriptors();
		for (ITeliumConfigDescriptor config : configs) {
			for (TeliumPackage definePackage : config.getDefinePackages()) {
				// The latest version is looked up for every entry, before the duplicate check.
				TeliumPackageMigrationItem packageMigration = new TeliumPackageMigrationItem(
						definePackage.getPackageName(),  definePackage.getPackageVersion(),
						getPackageLastVersion(definePackage.getPackageName()));
				// contains uses TeliumPackageMigrationItem.equals, so the new version must also be
				// equal. That version is looked up from the name, so repeats across configs and
				// fields collapse to one item.
				if(!projectPackages.contains(packageMigration))
					projectPackages.add(packageMigration);
			}
			for (TeliumPackage incPackage : config.getIncPackages()) {
				TeliumPackageMigrationItem packageMigration = new TeliumPackageMigrationItem(
						incPackage.getPackageName(), incPackage.getPackageVersion(),
						getPackageLastVersion(incPackage.getPackageName()));
				if(!projectPackages.contains(packageMigration))
					projectPackages.add(packageMigration);
			}
			for (TeliumPackage libPackage : config.getPackageLibraries()) {
				TeliumPackageMigrationItem packageMigration = new TeliumPackageMigrationItem(
						libPackage.getPackageName(),  libPackage.getPackageVersion(),
						getPackageLastVersion(libPackage.getPackageName()));
				if(!projectPackages.contains(packageMigration))
					projectPackages.add(packageMigration);
			}
			for (TeliumPackage schemePackage : config.getPackageSchemes()) {
				TeliumPackageMigrationItem packageMigration = new TeliumPackageMigrationItem(
						schemePackage.getPackageName(), schemePackage.getPackageVersion(),
						getPackageLastVersion(schemePackage.getPackageName()));
				if(!projectPackages.contains(packageMigration))
					projectPackages.add(packageMigration);
			}
		}
		TeliumPackageMigrationItem[] projectPackagesArray = projectPackages.toArray(new TeliumPackageMigrationItem[projectPackages.size()]);
		// Sort the results
		Arrays.sort(projectPackagesArray, packageManager.getTeliumPackageComparator());
		return projectPackagesArray;
	}
	
	/**
	 * Method used to find the last version for a package.
	 * 
	 * @param packageName The name of the package.
	 * @return The last version of the package if it is installed. Else, returns "Package not found"
	 */
	public String getPackageLastVersion(String packageName){
		TeliumPackageContentDescriptorManager packageManager = TeliumPackageContentDescriptorManager
				.getInstance();
		// The returned array is sorted in place.
		String[] packageVersions = packageManager.getVersions(packageName);
		// Sort the different versions
		Arrays.sort(packageVersions, new Comparator<String>() {
			@Override
			public int compare(String version1, String version2){
				VersionString longVersion1;
				VersionString longVersion2;
				try{
					// Unparsable versions are compared as "0".
					longVersion1 = new VersionString(version1);
				}catch(NumberFormatException e){
					longVersion1 = new VersionString("0");
				}
				try{
					longVersion2 = new VersionString(version2);
				}catch(NumberFormatException e){
					longVersion2 = new VersionString("0");
				}
				// The list should contain the latest version at its beginning
				return (-1 * longVersion1.compareTo(longVersion2));
			}
		});
		// Check if the package was found
		if(packageVersions.length != 0){
			// After the reversed sort, element 0 is the highest version.
			return packageVersions[0];
		}else{
			// An empty version list yields this sentinel, not null; callers must compare against
			// PACKAGE_NOT_FOUND.
			return PACKAGE_NOT_FOUND;
		}
	}
}
