/*
 * Builds the option tree of a Telium application configuration, picking its pages by the
 * configuration's "compiler" attribute. Each recognized value fills the inherited optionTools with
 * three tools in the order Compiler, Linker, Telium, and every branch creates new page instances
 * that all share the same configuration descriptor and parent page. All branches include User
 * Symbols, System Symbols, User Includes and System Includes under Compiler; User Libraries and
 * System Libraries under Linker; and Schemes, Security and Compatibility under Telium. The
 * branches differ in the extra categories they add, and an unrecognized value leaves the tree with
 * no tools.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionCategory;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionRoot;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionTool;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import java.util.ArrayList;

import org.eclipse.jface.preference.PreferencePage;

/**
 * Define Telium Option Root class of an application type, with different compilers
 */
public class TeliumApplicationOptionRoot extends OptionRoot {

	/**
	 * Creates the Telium Option Root of an application type  
	 * @param configDescr current configuration descriptor
	 * @param project current Telium project descriptor
	 * @param parentPrefPage the dialog parent page
	 */
	public TeliumApplicationOptionRoot(ITeliumConfigDescriptor configDescr, ITeliumProject project, PreferencePage parentPrefPage) {
		super();

		// Each branch assigns all three local tools before building the optionTools array from
		// them.
		OptionTool compilerTool, linkerTool, teliumTool;
		
		// Matching uses String.equals, so it is exact and case-sensitive; a null attribute would
		// throw a NullPointerException at the first comparison.
		String compiler = configDescr.getAttribute("compiler"); //$NON-NLS-1$

		// ARMSDT
		if (compiler.equals("armSdt")) { //$NON-NLS-1$

			// Compiler
			compilerTool = new OptionTool("Compiler" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("General" //$NON-NLS-1$
							, new CompilerGeneralPrefPage(configDescr, parentPrefPage))
							,new OptionCategory("User Symbols" //$NON-NLS-1$
									, new CUserSymbolsPrefPage(configDescr, parentPrefPage))
									,new OptionCategory("System Symbols" //$NON-NLS-1$
											, new SystemSymbolsPrefPage(configDescr, parentPrefPage))
											,new OptionCategory("User Includes" //$NON-NLS-1$
													, new CUserDirPrefPage(configDescr, project, parentPrefPage))
													,new OptionCategory("System Includes" //$NON-NLS-1$
															, new SystemDirPrefPage(configDescr, parentPrefPage))
															,new OptionCategory("Optimizations" //$NON-NLS-1$
																	, new OptimARMSDTPrefPage(configDescr, parentPrefPage))
																	,new OptionCategory("Advanced" //$NON-NLS-1$
																			, new CompilerAdvancedPrefPage(configDescr, parentPrefPage)) //$NON-NLS-1$
			});

			// Linker
			linkerTool = new OptionTool("Linker" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("Address" //$NON-NLS-1$
							, new LinkerAddressPrefPage(configDescr, project, parentPrefPage))
							,new OptionCategory("User Libraries" //$NON-NLS-1$
									, new TeliumUserLibrariesPrefPage(configDescr, project, parentPrefPage))
									,new OptionCategory("System Libraries" //$NON-NLS-1$
											, new PackageLibrariesPrefPage(configDescr, parentPrefPage))
											,new OptionCategory("Advanced" //$NON-NLS-1$
													, new LinkerAdvancedPrefPage(configDescr, parentPrefPage))
			});

			// Telium tool 
			ArrayList<OptionCategory> teliumToolOptionCategories = new ArrayList<OptionCategory>();
			// For "armSdt" the Compiler tool has seven categories, including General, the ARM SDT
			// Optimizations page and Advanced, and the Linker has four, including Address and
			// Advanced. The Telium categories are collected in a list and turned into an array
			// when the tool is built.
			teliumToolOptionCategories.add(new OptionCategory("Schemes" //$NON-NLS-1$
					, new SchemesPrefPage(configDescr, project, parentPrefPage)));

			teliumToolOptionCategories.add(new OptionCategory("Security" //$NON-NLS-1$
					, new SecurityPrefPage(configDescr, parentPrefPage)));

			teliumToolOptionCategories.add(new OptionCategory("Compatibility" //$NON-NLS-1$
					, new AppCompatibilityPrefPage(configDescr, parentPrefPage)));

			teliumToolOptionCategories.add(new OptionCategory("User Data Files" //$NON-NLS-1$
					, new TeliumUserDataFilesPrefPage(configDescr, project, parentPrefPage)));

			// toArray gets an array sized to the list, so the Telium tool here gets exactly the
			// four categories added above.
			teliumTool = new OptionTool("Telium" //$NON-NLS-1$
					, teliumToolOptionCategories.toArray(new OptionCategory[teliumToolOptionCategories.size()]));

			// The array is always built as Compiler, Linker, Telium, in the same order as in the
			// other branches.
			optionTools = new OptionTool[]{compilerTool, linkerTool, teliumTool};

			// GNUARM, GNUARM4, GNUARMGNUARM4
		} else if (compiler.equals("gnuArm") || compiler.equals("gnuArm4") ||  //$NON-NLS-1$ //$NON-NLS-2$
				compiler.equals("gnuArmGnuArm4")) { //$NON-NLS-1$

			// Compiler
			if (compiler.equals("gnuArm4")) { //$NON-NLS-1$
				// "gnuArm4" gets eight compiler categories with the GNU ARM Optimizations page,
				// C++ and the GNU4 Advanced page.
				compilerTool = new OptionTool("Compiler" //$NON-NLS-1$
						, new OptionCategory[]{
						new OptionCategory("General" //$NON-NLS-1$
								, new CompilerGeneralPrefPage(configDescr, parentPrefPage))
								,new OptionCategory("User Symbols" //$NON-NLS-1$
										, new CUserSymbolsPrefPage(configDescr, parentPrefPage))
										,new OptionCategory("System Symbols" //$NON-NLS-1$
												, new SystemSymbolsPrefPage(configDescr, parentPrefPage))
												,new OptionCategory("User Includes" //$NON-NLS-1$
														, new CUserDirPrefPage(configDescr, project, parentPrefPage))
														,new OptionCategory("System Includes" //$NON-NLS-1$
																, new SystemDirPrefPage(configDescr, parentPrefPage))
																,new OptionCategory("Optimizations" //$NON-NLS-1$
																		, new OptimGNUARMPrefPage(configDescr, parentPrefPage))
																		,new OptionCategory("C++" //$NON-NLS-1$
																				, new CompilerGNUCPlusPlusPrefPage(configDescr, parentPrefPage))
																				,new OptionCategory("Advanced" //$NON-NLS-1$
																						, new GNU4CompilerAdvancedPrefPage(configDescr, parentPrefPage)) //$NON-NLS-1$
				});
			} else {
				// "gnuArm" and "gnuArmGnuArm4" get the same eight categories, except that Advanced
				// uses CompilerAdvancedPrefPage instead of the GNU4 page.
				compilerTool = new OptionTool("Compiler" //$NON-NLS-1$
						, new OptionCategory[]{
						new OptionCategory("General" //$NON-NLS-1$
								, new CompilerGeneralPrefPage(configDescr, parentPrefPage))
								,new OptionCategory("User Symbols" //$NON-NLS-1$
										, new CUserSymbolsPrefPage(configDescr, parentPrefPage))
										,new OptionCategory("System Symbols" //$NON-NLS-1$
												, new SystemSymbolsPrefPage(configDescr, parentPrefPage))
												,new OptionCategory("User Includes" //$NON-NLS-1$
														, new CUserDirPrefPage(configDescr, project, parentPrefPage))
														,new OptionCategory("System Includes" //$NON-NLS-1$
																, new SystemDirPrefPage(configDescr, parentPrefPage))
																,new OptionCategory("Optimizations" //$NON-NLS-1$
																		, new OptimGNUARMPrefPage(configDescr, parentPrefPage))
																		,new OptionCategory("C++" //$NON-NLS-1$
																				, new CompilerGNUCPlusPlusPrefPage(configDescr, parentPrefPage))
																				,new OptionCategory("Advanced" //$NON-NLS-1$
																						, new CompilerAdvancedPrefPage(configDescr, parentPrefPage)) //$NON-NLS-1$
				});
			}

			// Linker
			linkerTool = new OptionTool("Linker" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("Address" //$NON-NLS-1$
							, new LinkerAddressPrefPage(configDescr, project, parentPrefPage))
							,new OptionCategory("User Libraries" //$NON-NLS-1$
									, new TeliumUserLibrariesPrefPage(configDescr, project, parentPrefPage))
									,new OptionCategory("System Libraries" //$NON-NLS-1$
											, new PackageLibrariesPrefPage(configDescr, parentPrefPage))
											,new OptionCategory("Advanced" //$NON-NLS-1$
													, new LinkerAdvancedPrefPage(configDescr, parentPrefPage))
			});

			// Telium tool 
			ArrayList<OptionCategory> teliumToolOptionCategories = new ArrayList<OptionCategory>();
			// The Telium categories are built as a list so User Data Files can be added for some
			// compiler values only.
			teliumToolOptionCategories.add(new OptionCategory("Schemes" //$NON-NLS-1$
					, new SchemesPrefPage(configDescr, project, parentPrefPage)));

			teliumToolOptionCategories.add(new OptionCategory("Security" //$NON-NLS-1$
					, new SecurityPrefPage(configDescr, parentPrefPage)));

			teliumToolOptionCategories.add(new OptionCategory("Compatibility" //$NON-NLS-1$
					, new AppCompatibilityPrefPage(configDescr, parentPrefPage)));

			// no user data files in gnuArmGnuArm4 version
			if(!compiler.equals("gnuArmGnuArm4")) { //$NON-NLS-1$
				// This adds a fourth Telium category only for "gnuArm" and "gnuArm4";
				// "gnuArmGnuArm4" keeps three.
				teliumToolOptionCategories.add(new OptionCategory("User Data Files" //$NON-NLS-1$
						, new TeliumUserDataFilesPrefPage(configDescr, project, parentPrefPage)));
			}

			// The list is converted to an array sized to its content, so the tool gets three or
			// four categories depending on the compiler value.
			teliumTool = new OptionTool("Telium" //$NON-NLS-1$
					, teliumToolOptionCategories.toArray(new OptionCategory[teliumToolOptionCategories.size()]));

			// Both GNU ARM variants share the four-category Linker with Address and Advanced.
			optionTools = new OptionTool[]{compilerTool, linkerTool, teliumTool};

			// GNUWIN32
		} else if (compiler.equals("gnuWin32")) { //$NON-NLS-1$

			// Compiler
			compilerTool = new OptionTool("Compiler" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("User Symbols" //$NON-NLS-1$
							, new CUserSymbolsPrefPage(configDescr, parentPrefPage))
							,new OptionCategory("System Symbols" //$NON-NLS-1$
									, new SystemSymbolsPrefPage(configDescr, parentPrefPage))
									,new OptionCategory("User Includes" //$NON-NLS-1$
											, new CUserDirPrefPage(configDescr, project, parentPrefPage))
											,new OptionCategory("System Includes" //$NON-NLS-1$
													, new SystemDirPrefPage(configDescr, parentPrefPage))
													,new OptionCategory("C++" //$NON-NLS-1$
															, new CompilerGNUCPlusPlusPrefPage(configDescr, parentPrefPage))
															,new OptionCategory("Advanced" //$NON-NLS-1$
																	, new CompilerAdvancedPrefPage(configDescr, parentPrefPage)) //$NON-NLS-1$
			});

			// Linker
			linkerTool = new OptionTool("Linker" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("User Libraries" //$NON-NLS-1$
							, new TeliumUserLibrariesPrefPage(configDescr, project, parentPrefPage))
							,new OptionCategory("System Libraries" //$NON-NLS-1$
									, new PackageLibrariesPrefPage(configDescr, parentPrefPage))
									,new OptionCategory("Advanced" //$NON-NLS-1$
											, new LinkerAdvancedPrefPage(configDescr, parentPrefPage))
			});

			// Telium 
			teliumTool = new OptionTool("Telium" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("Schemes" //$NON-NLS-1$
							, new SchemesPrefPage(configDescr, project, parentPrefPage))
							,new OptionCategory("Security" //$NON-NLS-1$
									, new SecurityPrefPage(configDescr, parentPrefPage))
									,new OptionCategory("Compatibility" //$NON-NLS-1$
											, new AppCompatibilityPrefPage(configDescr, parentPrefPage))
											,new OptionCategory("Simulation Application" //$NON-NLS-1$
													, new SimulationAppPrefPage(configDescr, parentPrefPage))
			});

			// "gnuWin32" has six compiler categories (no General and no Optimizations) and a
			// three-category Linker without Address. Its Telium tool is the only one with
			// Simulation Application, and it has no User Data Files.
			optionTools = new OptionTool[]{compilerTool, linkerTool, teliumTool};

			// amSdtGnuWin32
		} else if (compiler.equals("amSdtGnuWin32")) { //$NON-NLS-1$

			// Compiler
			compilerTool = new OptionTool("Compiler" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("User Symbols" //$NON-NLS-1$
							, new CUserSymbolsPrefPage(configDescr, parentPrefPage))
							,new OptionCategory("System Symbols" //$NON-NLS-1$
									, new SystemSymbolsPrefPage(configDescr, parentPrefPage))
									,new OptionCategory("User Includes" //$NON-NLS-1$
											, new CUserDirPrefPage(configDescr, project, parentPrefPage))
											,new OptionCategory("System Includes" //$NON-NLS-1$
													, new SystemDirPrefPage(configDescr, parentPrefPage))
			});

			// Linker
			linkerTool = new OptionTool("Linker" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("User Libraries" //$NON-NLS-1$
							, new TeliumUserLibrariesPrefPage(configDescr, project, parentPrefPage))
							,new OptionCategory("System Libraries" //$NON-NLS-1$
									, new PackageLibrariesPrefPage(configDescr, parentPrefPage))
			});

			// Telium  
			teliumTool = new OptionTool("Telium" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("Schemes" //$NON-NLS-1$
							, new SchemesPrefPage(configDescr, project, parentPrefPage))
							,new OptionCategory("Security" //$NON-NLS-1$
									, new SecurityPrefPage(configDescr, parentPrefPage))
									,new OptionCategory("Compatibility" //$NON-NLS-1$
											, new AppCompatibilityPrefPage(configDescr, parentPrefPage))
			});

			// "amSdtGnuWin32" has the smallest tree: the four common compiler categories, the two
			// library categories and the three common Telium categories, with no Advanced, C++ or
			// Address pages.
			optionTools = new OptionTool[]{compilerTool, linkerTool, teliumTool};

			// armSdtGnuArm
		} else if (compiler.equals("armSdtGnuArm")) { //$NON-NLS-1$

			// Compiler
			compilerTool = new OptionTool("Compiler" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("General" //$NON-NLS-1$
							, new CompilerGeneralPrefPage(configDescr, parentPrefPage))
							,new OptionCategory("User Symbols" //$NON-NLS-1$
									, new CUserSymbolsPrefPage(configDescr, parentPrefPage))
									,new OptionCategory("System Symbols" //$NON-NLS-1$
											, new SystemSymbolsPrefPage(configDescr, parentPrefPage))
											,new OptionCategory("User Includes" //$NON-NLS-1$
													, new CUserDirPrefPage(configDescr, project, parentPrefPage))
													,new OptionCategory("System Includes" //$NON-NLS-1$
															, new SystemDirPrefPage(configDescr, parentPrefPage))
			});

			// Linker
			linkerTool = new OptionTool("Linker" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("Address" //$NON-NLS-1$
							, new LinkerAddressPrefPage(configDescr, project, parentPrefPage))
							,new OptionCategory("User Libraries" //$NON-NLS-1$
									, new TeliumUserLibrariesPrefPage(configDescr, project, parentPrefPage))
									,new OptionCategory("System Libraries" //$NON-NLS-1$
											, new PackageLibrariesPrefPage(configDescr, parentPrefPage))
			});

			// Telium
			teliumTool = new OptionTool("Telium" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("Schemes" //$NON-NLS-1$
							, new SchemesPrefPage(configDescr, project, parentPrefPage))
							,new OptionCategory("Security" //$NON-NLS-1$
									, new SecurityPrefPage(configDescr, parentPrefPage))
									,new OptionCategory("Compatibility" //$NON-NLS-1$
											, new AppCompatibilityPrefPage(configDescr, parentPrefPage))
			});

			// "armSdtGnuArm" adds General to the common compiler categories and Address to the
			// linker, but has no Optimizations, Advanced or C++ page and only the three common
			// Telium categories.
			optionTools = new OptionTool[]{compilerTool, linkerTool, teliumTool};

			// GNUARMGNUWIN32	
		} else if (compiler.equals("gnuArmGnuWin32")) { //$NON-NLS-1$

			// Compiler
			compilerTool = new OptionTool("Compiler" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("User Symbols" //$NON-NLS-1$
							, new CUserSymbolsPrefPage(configDescr, parentPrefPage))
							,new OptionCategory("System Symbols" //$NON-NLS-1$
									, new SystemSymbolsPrefPage(configDescr, parentPrefPage))
									,new OptionCategory("User Includes" //$NON-NLS-1$
											, new CUserDirPrefPage(configDescr, project, parentPrefPage))
											,new OptionCategory("System Includes" //$NON-NLS-1$
													, new SystemDirPrefPage(configDescr, parentPrefPage))
													,new OptionCategory("C++" //$NON-NLS-1$
															, new CompilerGNUCPlusPlusPrefPage(configDescr, parentPrefPage))
			});

			// Linker
			linkerTool = new OptionTool("Linker" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("User Libraries" //$NON-NLS-1$
							, new TeliumUserLibrariesPrefPage(configDescr, project, parentPrefPage))
							,new OptionCategory("System Libraries" //$NON-NLS-1$
									, new PackageLibrariesPrefPage(configDescr, parentPrefPage))
			});

			// Telium 
			teliumTool = new OptionTool("Telium" //$NON-NLS-1$
					, new OptionCategory[]{
					new OptionCategory("Schemes" //$NON-NLS-1$
							, new SchemesPrefPage(configDescr, project, parentPrefPage))
							,new OptionCategory("Security" //$NON-NLS-1$
									, new SecurityPrefPage(configDescr, parentPrefPage))
									,new OptionCategory("Compatibility" //$NON-NLS-1$
											, new AppCompatibilityPrefPage(configDescr, parentPrefPage))
			});

			// "gnuArmGnuWin32" adds C++ to the common compiler categories but has no General page,
			// and its Linker has only the two library categories.
			optionTools = new OptionTool[]{compilerTool, linkerTool, teliumTool};

		} else {
			// Any other compiler value, including one that differs only in case, leaves an empty
			// tool array, so no option pages are created.
			optionTools = new OptionTool[]{};
		}

	}
}
