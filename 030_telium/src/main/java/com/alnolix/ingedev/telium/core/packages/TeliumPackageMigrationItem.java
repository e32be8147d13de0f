package com.alnolix.ingedev.telium.core.packages;

import com.alnolix.ingedev.telium.core.TeliumPackage;

/**
* Class used to represent structure to contain an old version package and a new version given by the Telium Package items.
*/
public class TeliumPackageMigrationItem extends TeliumPackage {
	// New version of the TeliumPackage
	private String newVersion;
	
	/**
	 * Constructor of a TeliumPackageMigrationItem.
	 *
	 * @param packageName Name of the TeliumPackage
	 * @param packageVersion Version of the TeliumPackage
	 * @param packageNewVersion New version of the TeliumPackage
	 */
	public TeliumPackageMigrationItem(String packageName, String packageVersion, String packageNewVersion){
		super(packageName, packageVersion);
		newVersion = packageNewVersion;
	}
	
	/**
	 * Getter used to return the new version of the TeliumPackage.
	 *
	 * @return The new version of the TeliumPackage
	 */
	public String getNewVersion(){
		return newVersion;
	}
	
	/**
	 * Setter used to change the new version of the TeliumPackage.
	 *
	 * @param packageNewVersion New version of the TeliumPackage
	 */
	public void setNewVersion(String packageNewVersion){
		newVersion = packageNewVersion;
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.TeliumPackage#equals(java.lang.Object)
	 */ 
	@Override
	public boolean equals(Object o){
	    if (o == this){
	        return true;  
	    }
	    // Equality needs a TeliumPackageMigrationItem that TeliumPackage.equals accepts and that
	    // has an equal new version. A null new version on o throws NullPointerException.
	    if (!(o instanceof TeliumPackageMigrationItem) || !super.equals(o) || !((TeliumPackageMigrationItem)o).getNewVersion().equals(newVersion)) {  
	        return false;  
	    } 
	    return true;
	}
}
