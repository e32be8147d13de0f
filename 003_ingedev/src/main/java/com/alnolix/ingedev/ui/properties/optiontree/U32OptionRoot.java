/*
 * Chooses which option tools and categories appear for a configuration by reading its compiler
 * attribute once in the constructor and filling the inherited optionTools array. Each recognised
 * value builds a Compiler tool, and four of the seven also build a Linker and a U32 tool. Every
 * category wraps a page that is given the same configDescr and parentPrefPage, so all pages edit
 * one descriptor and report errors on one parent page. An unrecognised value yields an empty tool
 * array.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionCategory;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionRoot;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionTool;

import org.eclipse.jface.preference.PreferencePage;

/**
 * This class provide tools compatible with U32 toolchains. The returned tool
 * list is dependent on the current toolchain.
 */
public class U32OptionRoot extends OptionRoot
{
	/**
	 * The compiler value is matched with exact, case-sensitive equals, and the first matching
	 * branch decides the whole set of tools and pages.
	 */
	public U32OptionRoot(IU32ConfigDescriptor configDescr, IU32Project project, PreferencePage parentPrefPage)
	{
		OptionTool compilerTool, linkerTool, u32Tool;
		String compiler = configDescr.getAttribute("compiler"); //$NON-NLS-1$

		// gnuArm gets the largest set, including the only Remote Debug category that any branch
		// builds.
		if (compiler.equals("gnuArm")) //$NON-NLS-1$
		{
			// Define compiler tool
			compilerTool = new OptionTool("Compiler", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("General", new CompilerGeneralPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Symbols", new SymbolsPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Includes", new DirPrefPage(configDescr, project, parentPrefPage)),
					new OptionCategory("Optimizations", new OptimGNUARMPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("C++", new CompilerGNUCPlusPlusPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Advanced", new CompilerGNUARMAdvancedPrefPage(configDescr, parentPrefPage))
			});
	
			// Define linker tool
			linkerTool = new OptionTool("Linker", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("Address", new LinkerAddressPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Advanced", new LinkerGNUARMAdvancedPrefPage(configDescr, parentPrefPage))
			});
	
			// Define U32-specific tool
			u32Tool = new OptionTool("U32", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("Remote Debug", new U32SpecificRemoteDebugPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Memory", new MemoryPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Signing Mode", new SigningModePrefPage(configDescr, parentPrefPage))
			});
			
			// Tools are stored in the order Compiler, Linker, U32.
			optionTools = new OptionTool[] { compilerTool, linkerTool, u32Tool };
		}
		else if (compiler.equals("armSdt")) //$NON-NLS-1$
		{
			// Define compiler tool
			compilerTool = new OptionTool("Compiler", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("General", new CompilerGeneralPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Symbols", new SymbolsPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Includes", new DirPrefPage(configDescr, project, parentPrefPage)),
					new OptionCategory("Optimizations", new OptimARMSDTPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Advanced", new CompilerARMSDTAdvancedPrefPage(configDescr, parentPrefPage))
			});
	
			// Define linker tool
			linkerTool = new OptionTool("Linker", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("Address", new LinkerAddressPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Advanced", new LinkerARMSDTAdvancedPrefPage(configDescr, parentPrefPage))
			});
	
			// Define U32-specific tool
			u32Tool = new OptionTool("U32", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("Memory", new MemoryPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Signing Mode", new SigningModePrefPage(configDescr, parentPrefPage))
			});
			
			optionTools = new OptionTool[] { compilerTool, linkerTool, u32Tool };
		}
		else if (compiler.equals("gnuWin32")) //$NON-NLS-1$
		{
			// Define compiler tool
			compilerTool = new OptionTool("Compiler", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("Symbols", new SymbolsPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Includes", new DirPrefPage(configDescr, project, parentPrefPage)),
					new OptionCategory("C++", new CompilerGNUCPlusPlusPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Native includes", new CompilerGNUWIN32NativeIncsPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Advanced", new CompilerGNUWIN32AdvancedPrefPage(configDescr, parentPrefPage))
			});
	
			// Define linker tool
			linkerTool = new OptionTool("Linker", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("Advanced", new LinkerGNUWIN32AdvancedPrefPage(configDescr, parentPrefPage))
			});
	
			// Define U32-specific tool
			u32Tool = new OptionTool("U32", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("Simulation", new U32SpecificSimulationOptionsPrefPage(configDescr, parentPrefPage))
			});
			
			optionTools = new OptionTool[] { compilerTool, linkerTool, u32Tool };
		}
		else if (compiler.equals("allToolchains")) //$NON-NLS-1$
		{
			// Define compiler tool
			compilerTool = new OptionTool("Compiler", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("Symbols", new SymbolsPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Includes", new DirPrefPage(configDescr, project, parentPrefPage))
			});
			
			optionTools = new OptionTool[] { compilerTool };
		}
		else if (compiler.equals("armSdtGnuArm")) //$NON-NLS-1$
		{
			// Define compiler tool
			compilerTool = new OptionTool("Compiler", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("General", new CompilerGeneralPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Symbols", new SymbolsPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Includes", new DirPrefPage(configDescr, project, parentPrefPage))
			});
	
			// Define linker tool
			linkerTool = new OptionTool("Linker", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("Address", new LinkerAddressPrefPage(configDescr, parentPrefPage))
			});
	
			// Define U32-specific tool
			u32Tool = new OptionTool("U32", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("Memory", new MemoryPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Signing Mode", new SigningModePrefPage(configDescr, parentPrefPage))
			});
			
			optionTools = new OptionTool[] { compilerTool, linkerTool, u32Tool };
		}
		else if (compiler.equals("gnuArmGnuWin32")) //$NON-NLS-1$
		{
			// Define compiler tool
			compilerTool = new OptionTool("Compiler", new OptionCategory[] {  //$NON-NLS-1$
				new OptionCategory("Symbols", new SymbolsPrefPage(configDescr, parentPrefPage)),
				new OptionCategory("Includes", new DirPrefPage(configDescr, project, parentPrefPage)),
				new OptionCategory("C++", new CompilerGNUCPlusPlusPrefPage(configDescr, parentPrefPage))
			});
	
			optionTools = new OptionTool[] { compilerTool };
		}
		else if (compiler.equals("amSdtGnuWin32")) //$NON-NLS-1$
		{
			// Define compiler tool
			compilerTool = new OptionTool("Compiler", new OptionCategory[] {  //$NON-NLS-1$
					new OptionCategory("Symbols", new SymbolsPrefPage(configDescr, parentPrefPage)),
					new OptionCategory("Includes", new DirPrefPage(configDescr, project, parentPrefPage))
			});
	
			optionTools = new OptionTool[] { compilerTool };
		}
		else
		{
			// Any other compiler value leaves the tree with no tools.
			optionTools = new OptionTool[] { };
		}
	}
}
