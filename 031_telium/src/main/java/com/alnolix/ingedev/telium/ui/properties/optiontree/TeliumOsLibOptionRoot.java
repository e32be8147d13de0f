/*
 * Builds the option tree for static library properties and accepts the same nine compiler names as
 * the DLL root. Assembler and C compiler tools come from the inherited helpers. They are followed
 * by an Archiver tool with General and User Libraries pages, and there is no linker. An
 * unrecognised compiler value yields an empty optionTools array.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionCategory;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionTool;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

/**
 * option root for STATIC Library application properties pages
 *
 */
public class TeliumOsLibOptionRoot extends AbstractTeliumOsOptionRoot {

  public TeliumOsLibOptionRoot(ITeliumConfigDescriptor configDescr, ITeliumProject project, PreferencePage parentPrefPage) {
    
	String compiler = configDescr.getAttribute("compiler");
	if(compiler.equals("gnuArm")||
			 compiler.equals("gnuArm4")||
			 compiler.equals("gnuArm471_v7")||
			 compiler.equals("gnuArm471_v5")||
			 compiler.equals("gnuArmGnuArm4")||
			 compiler.equals("ArmRvdsGnuArm")||
			 compiler.equals("armSdt")||
			 compiler.equals("armRvds")||
			 compiler.equals("armSdtGnuArm") ) {
		
		OptionTool aCompilerTool =  getAsmbTool(configDescr, project, parentPrefPage);
		
		OptionTool cCompilerTool =getCompTool(configDescr, project, parentPrefPage);
		
		OptionTool archiverTool = new OptionTool("Archiver",	new OptionCategory[] {
						new OptionCategory("General",new ArchiverAdvancedPrefPage(configDescr, project, parentPrefPage)),
						new OptionCategory("User Libraries",new  TeliumUserLibrariesPrefPage(configDescr, project, parentPrefPage))
						});
		
		// Unlike the DLL root, the third tool is an archiver, and it has no Toolchain Libraries
		// page.
		optionTools = new OptionTool[] { aCompilerTool, cCompilerTool, archiverTool };
	} else {
		optionTools = new OptionTool[0];
	}
  }

}
