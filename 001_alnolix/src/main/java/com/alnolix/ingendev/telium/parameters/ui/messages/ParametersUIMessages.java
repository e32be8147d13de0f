/*
 * Holds the text shown by the PML file wizard and its page as public static strings. Eclipse NLS
 * fills these strings once from a properties bundle when the class loads, and callers then read
 * the fields directly.
 */
package com.alnolix.ingendev.telium.parameters.ui.messages;

import org.eclipse.osgi.util.NLS;

public class ParametersUIMessages extends NLS{
	/**
	 * NLS resolves this base name to messages.properties and its locale variants in this package,
	 * so it must match the files' resource path.
	 */
	private static final String BUNDLE_NAME = "com.alnolix.ingendev.telium.parameters.ui.messages.messages"; //$NON-NLS-1$

	private ParametersUIMessages() {
	}

	static {
		// Runs once at class load and assigns each bundle key to the public static field of the
		// same name, so renaming a field requires renaming its key.
		NLS.initializeMessages(BUNDLE_NAME, ParametersUIMessages.class);
	}
	
	public static  String NewPmlFileWizard_New_IngEstate_Parameter_Template_File;
	
	public static String NewPmlFileWizard_Add_existing_file;
	public static String NewPmlFileWizard_New_Pml_file;
	public static String NewPmlFileWizard_Error;
	public static String NewPmlFileWizard_This_wizard_helps_you_to_create;
	
	public static String NewPmlFileWizardPage_ChooseASourceFolder;
	public static String NewPmlFileWizardPage_ATemplateShouldBeChoosen;
	public static String NewPmlFileWizardPage_FileNameMustBeSpecified;
	public static String NewPmlFileWizardPage_FileNameContainsForbidenCharacters;
	public static String NewPmlFileWizardPage_FileAlreadyExist;
	public static String NewPmlFileWizardPage_SourceDirectoryMustBeSpecified;
	public static String NewPmlFileWizardPage_InvalidSourceFolderContents;
	public static String NewPmlFileWizardPage_FileAlreadyExistInVirtualForder;
	public static String NewPmlFileWizardPage_sourceFile;
	public static String NewPmlFileWizardPage_SourceFolder;
	public static String NewPmlFileWizardPage_Browse;
	public static String NewPmlFileWizardPage_FolderSelection;
	public static String NewPmlFileWizardPage_template;
	
}
