/*
 * Builds the option tree for OS application properties. It accepts thirteen compiler names,
 * including the "GnuArm471_v5v7" and Rvds-prefixed variants that the DLL and library roots reject.
 * The assembler and C compiler tools always come first. The Linker tool then depends on the
 * compiler name. Names without Rvds or Sdt get General, User Libraries and Toolchain Libraries
 * pages. Names containing Rvds or Sdt get only General and User Libraries. Unmatched compilers
 * leave optionTools empty.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionCategory;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionTool;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

public class TeliumOsOptionRoot extends AbstractTeliumOsOptionRoot {

  public TeliumOsOptionRoot(ITeliumConfigDescriptor configDescr, ITeliumProject project, PreferencePage parentPrefPage) {
	  
	  String compiler = configDescr.getAttribute("compiler");
	  // This outer list is exactly the union of the two linker branches below, so adding a
	  // compiler means updating it and one of those branches together.
	  if(compiler.equals("gnuArm")||
				  compiler.equals("gnuArm4")||
				 compiler.equals("gnuArm471_v7")||
				 compiler.equals("gnuArm471_v5")||
				 compiler.equals("armRvds")||
				 compiler.equals("armSdt")||
				 compiler.equals("GnuArm471_v5v7")||
				 compiler.equals("gnuArmGnuArm4")||
				 compiler.equals("ArmRvdsGnuArm")||
				 compiler.equals("RvdsGnuArm471_v5v7")||
				 compiler.equals("RvdsGnuArm471_v5")||
				 compiler.equals("RvdsGnuArm471_v7")||
				 compiler.equals("armSdtGnuArm")) {
		
		OptionTool aCompilerTool =  getAsmbTool(configDescr, project, parentPrefPage);
		
		OptionTool cCompilerTool =getCompTool(configDescr, project, parentPrefPage);
		
		// Example: "RvdsGnuArm471_v5" passes the outer test, fails the first branch and takes the
		// second, giving a Linker with two pages.
		OptionTool linkerTool;		
		if(compiler.equals("gnuArm")||
				 compiler.equals("gnuArm4")||
				 compiler.equals("gnuArm471_v7")||
				 compiler.equals("gnuArm471_v5")||
				 compiler.equals("GnuArm471_v5v7")||
				 compiler.equals("gnuArmGnuArm4"))
		  linkerTool  = new OptionTool("Linker",
					new OptionCategory[] {
							new OptionCategory("General",new OsLinkerAdvancedPrefPage(configDescr, project, parentPrefPage)),
							new OptionCategory("User Libraries",new  TeliumUserLibrariesPrefPage(configDescr, project, parentPrefPage)),
							new OptionCategory("Toolchain Libraries",new  SystemLibsPrefPage(configDescr, project, parentPrefPage)) 
							});
		else if(compiler.equals("armRvds")||
				 compiler.equals("armSdt")||
				 compiler.equals("ArmRvdsGnuArm")||
				 compiler.equals("RvdsGnuArm471_v5v7")||
				 compiler.equals("RvdsGnuArm471_v5")||
				 compiler.equals("RvdsGnuArm471_v7")||
				 compiler.equals("armSdtGnuArm"))
		  linkerTool  = new OptionTool("Linker",
					new OptionCategory[] {
							new OptionCategory("General",new OsLinkerAdvancedPrefPage(configDescr, project, parentPrefPage)),
							new OptionCategory("User Libraries",new  TeliumUserLibrariesPrefPage(configDescr, project, parentPrefPage))
							});
		 else{
			 return;
			}
		
		
		optionTools = new OptionTool[] { aCompilerTool, cCompilerTool, linkerTool };
		
	}
	else {
		optionTools = new OptionTool[0];
	}
  }

}
