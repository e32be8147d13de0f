/*
 * Builds the option tree for DLL application properties. When the configuration's compiler
 * attribute is one of nine accepted names, the tree holds an assembler tool and a C compiler tool
 * from the inherited getAsmbTool and getCompTool, then a Linker tool with General, User Libraries
 * and Toolchain Libraries pages. Any other compiler value leaves optionTools as an empty array, so
 * no tool is shown.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionCategory;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionTool;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

/**
 * option root for DLL application properties pages
 * 
 */
public class TeliumOsDllOptionRoot extends AbstractTeliumOsOptionRoot {

 public TeliumOsDllOptionRoot(ITeliumConfigDescriptor configDescr,
							   ITeliumProject project,
								PreferencePage parentPrefPage) {
	 
	String compiler = configDescr.getAttribute("compiler");
	// Names are matched exactly and case-sensitively, so "GnuArm471_v5v7", which
	// TeliumOsOptionRoot accepts, falls to the empty branch here.
	if(compiler.equals("gnuArm")||
			 compiler.equals("gnuArm4")||
			 compiler.equals("gnuArm471_v7")||
			 compiler.equals("gnuArm471_v5")||
			 compiler.equals("gnuArmGnuArm4")||
			 compiler.equals("ArmRvdsGnuArm")||
			 compiler.equals("armSdt")||
			 compiler.equals("armRvds") ||
			 compiler.equals("armSdtGnuArm") ) {
		
		OptionTool aCompilerTool =  getAsmbTool(configDescr, project, parentPrefPage);
		
		OptionTool cCompilerTool =getCompTool(configDescr, project, parentPrefPage);
		
		OptionTool linkerTool = new OptionTool("Linker",
				new OptionCategory[] {
						new OptionCategory("General",new OsLinkerAdvancedPrefPage(configDescr, project, parentPrefPage)),
						new OptionCategory("User Libraries",new  TeliumUserLibrariesPrefPage(configDescr, project, parentPrefPage)),
						new OptionCategory("Toolchain Libraries",new  SystemLibsPrefPage(configDescr, project, parentPrefPage)) 
						});
		
		// The tools are ordered assembler, compiler, linker, and every page shares the same
		// descriptor, project and parent page.
		optionTools = new OptionTool[] { aCompilerTool, cCompilerTool, linkerTool };
	}else {
		optionTools = new OptionTool[0];
	}
}

}
