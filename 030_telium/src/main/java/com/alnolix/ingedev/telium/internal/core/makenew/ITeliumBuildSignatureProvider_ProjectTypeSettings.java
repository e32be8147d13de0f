package com.alnolix.ingedev.telium.internal.core.makenew;

/**
 * Interface for a Telium signature provider project type parameter
 * extension point
 *
 */
public interface ITeliumBuildSignatureProvider_ProjectTypeSettings {

	/**
	 * Check if the project type is supported for this signature provider version
	 */
	public boolean isProjectTypeSupported(String projectTypeName);

	/**
	 * Getter for the name of project type
	 * @return the project type.
	 */
	public String getProjectTypeName();

	/**
	 * Getter for the name of file to search in signature build step
	 * @return name of file to search in signature build step
	 */
	public String getFileType();
	
	/**
	 * Getter for the extension of signed binary file
	 * @return extension of signed binary file
	 */
	public String getSignedBinaryFileExt();

	/**
	 * Getter for the extension of signed data file
	 * @return extension of signed data file
	 */
	public String getSignedDataFileExt();
	
	/**
	 * Getter for the extension of original binary file
	 * @return extension of original binary file
	 */
	public String getBinaryFileExt();
	
	/**
	 * Getter for the extension of the xdf file
	 * @return extension of the xdf file
	 */
	public String getXdfFileExt();
		
	/**
	 * Getter for the data catalog file status. File can be keep or not
	 * @return boolean to keep or not the data catalog file
	 */
	public boolean keepDataCatalogFileAfterSignature();

	/**
	 * @return a flag if only data file must be signed
	 */
	public boolean signOnlyDataFiles();
}
