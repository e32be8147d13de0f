/*
 * Sets up the generic advanced-options page for assembler options: the value is stored under
 * "assemblerCustomOpt", defaults to an empty string, and its field is labelled "&Assembler
 * options:".
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

/** Preferences page for assembly options. */
public class AssemblerOptionsPrefPage extends AbstractAdvancedOptionsPrefPage
{
	public AssemblerOptionsPrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage)
	{
		super(configDescr, parentPrefPage);
		setAttrCompilerOptions("assemblerCustomOpt");
		setDefCompilerOptions("");
		setsText("&Assembler options:");
	}

}
