/*
 * Builds a single Telium tool with Security, Compatibility and User Data Files pages. Unlike the
 * OS option roots, it never reads the compiler attribute, so every configuration gets the same
 * tree. Only the User Data Files page receives the project.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionCategory;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionRoot;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionTool;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

public class TeliumResourceOptionRoot extends OptionRoot {

	public TeliumResourceOptionRoot(ITeliumConfigDescriptor configDescr, ITeliumProject project, PreferencePage parentPrefPage) {

		OptionTool teliumTool = new OptionTool("Telium",
				new OptionCategory[] { 
						new OptionCategory("Security", new SecurityPrefPage(configDescr, parentPrefPage)),
                        new OptionCategory("Compatibility", new AppCompatibilityPrefPage(configDescr, parentPrefPage)),
                        new OptionCategory("User Data Files", new TeliumUserDataFilesPrefPage(configDescr, project, parentPrefPage))
                         });

		optionTools = new OptionTool[] { teliumTool };
	}

}
