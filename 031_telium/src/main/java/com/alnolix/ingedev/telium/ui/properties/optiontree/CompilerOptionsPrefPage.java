package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

/**
 * General compiler options preferences page.
 */
public class CompilerOptionsPrefPage extends AbstractAdvancedOptionsPrefPage {

	/**
	 * Constructs the general compiler options preferences page.
	 * 
	 * @param configDescr the descriptor of the project
	 * @param parentPrefPage The parent preference page.
	 */
	public CompilerOptionsPrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
		// Same attribute key as CompilerAdvancedPrefPage, so both pages edit one stored value.
		this.setAttrCompilerOptions("compilerCustomOpt");
		// The '&' makes C the keyboard mnemonic for the field.
		this.setsText("&Compiler options:");
	}

}
