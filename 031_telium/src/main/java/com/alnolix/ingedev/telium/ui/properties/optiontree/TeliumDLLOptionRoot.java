/*
 * Builds the tree of build-option pages for a configuration, choosing its shape from the
 * configuration's "compiler" attribute. The constructor compares that value against fixed strings.
 * For each recognised value it assigns the inherited optionTools field a three-element array of
 * tools, Compiler, Linker and Telium, in that order. Each tool holds named categories, and each
 * category wraps a newly created preference page. Every page receives the same configDescr and
 * parentPrefPage, and pages that also take the project get that too. The compiler value decides
 * which categories exist and which page class backs Optimizations, Advanced and Compatibility; any
 * other value leaves a zero-length tool array.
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
 * Subclass of OptionRoot that adds no fields or methods; its only work is filling the inherited
 * optionTools array once, in the constructor.
 */
public class TeliumDLLOptionRoot extends OptionRoot
{

    /**
     * configDescr must not be null, and its "compiler" attribute must not be null either, because
     * compiler.equals is called directly and would throw NullPointerException before any tool is
     * built. Matching is exact and case-sensitive, so a value differing only in case falls through
     * to the final else and yields no tools.
     */
    public TeliumDLLOptionRoot(ITeliumConfigDescriptor configDescr, ITeliumProject project, PreferencePage parentPrefPage)
    {
        // Read once and reused by every comparison below, so the descriptor is queried a single
        // time per construction.
        final String compiler = configDescr.getAttribute("compiler");;
        // ARM SDT alone gets the ARM-specific optimization page and no C++ category.
        if (compiler.equals("armSdt"))
        {
            // Seven categories, in this order: General, the two symbol pages, the two include
            // pages, Optimizations backed by OptimARMSDTPrefPage, and Advanced backed by
            // CompilerAdvancedPrefPage. Only the user-includes page is given the project.
            final OptionTool compilerTool = new OptionTool("Compiler",
													new OptionCategory[] { 
													new OptionCategory(
															"General",
															new CompilerGeneralPrefPage(configDescr,parentPrefPage)),
													new OptionCategory(
															"User Symbols",
															new CUserSymbolsPrefPage(configDescr,parentPrefPage)),						
													new OptionCategory(
															"System Symbols",
															new SystemSymbolsPrefPage(configDescr,parentPrefPage)),						
													new OptionCategory(
															"User Includes",
															new CUserDirPrefPage(configDescr,project,parentPrefPage)),							
													new OptionCategory(
															"System Includes",
															new SystemDirPrefPage(configDescr,parentPrefPage)),							
													new OptionCategory(
															"Optimizations",
															new OptimARMSDTPrefPage(configDescr,parentPrefPage)),							
													new OptionCategory(
															"Advanced",
															new CompilerAdvancedPrefPage(configDescr,parentPrefPage))});
            // Four categories; Address and User Libraries are the two that also receive the
            // project. This same linker layout is repeated unchanged in the GNU ARM branch.
            final OptionTool linkerTool = new OptionTool("Linker",
													new OptionCategory[] {
															new OptionCategory(
																	"Address",
																	new LinkerAddressPrefPage(configDescr,project,parentPrefPage)),
															new OptionCategory(
																	"User Libraries",
																	new TeliumUserLibrariesPrefPage(configDescr,project,parentPrefPage)),							
															new OptionCategory(
																	"System Libraries",
																	new PackageLibrariesPrefPage(configDescr,parentPrefPage)),							
															new OptionCategory(
																	"Advanced",						
																	new LinkerAdvancedPrefPage(configDescr,parentPrefPage))});
            // Categories are collected in a list here, whereas the later branches use a fixed
            // array. In this branch all four are always added, so the list ends as Schemes,
            // Security, Compatibility, User Data Files.
            ArrayList<OptionCategory> teliumToolOptionCategories = new ArrayList<OptionCategory>();
            teliumToolOptionCategories.add(new OptionCategory("Schemes",
				            new SchemesPrefPage(configDescr, project, parentPrefPage)));
            teliumToolOptionCategories.add(new OptionCategory("Security",
            		new SecurityPrefPage(configDescr, parentPrefPage)));
            // AppCompatibilityPrefPage is used only in this branch and the GNU ARM branch; every
            // other branch backs Compatibility with DllCompatibilityPrefPage.
            teliumToolOptionCategories.add(new OptionCategory("Compatibility",
            		new AppCompatibilityPrefPage(configDescr, parentPrefPage)));
            teliumToolOptionCategories.add(new OptionCategory("User Data Files",
            		new TeliumUserDataFilesPrefPage(configDescr, project,
							parentPrefPage)));

            // toArray is given an array of exactly the list's size, so the list is copied into it
            // in insertion order and no trailing null slots appear; here that gives four
            // categories.
            final OptionTool teliumTool = new OptionTool(
                    "Telium",
                    teliumToolOptionCategories.toArray(new OptionCategory[teliumToolOptionCategories.size()]));
            // Every non-empty branch assigns the tools in this same order: compiler, linker,
            // Telium.
            this.optionTools = new OptionTool[] {compilerTool, linkerTool, teliumTool};
        }
        else if ((compiler.equals("gnuArm"))||(compiler.equals("gnuArm4"))||(compiler.equals("gnuArmGnuArm4")))
        {
            // The null start value never survives, since both arms of the following if/else assign
            // a tool.
            OptionTool compilerTool = null;
            // Only the exact value "gnuArm4" takes the GNU4CompilerAdvancedPrefPage; "gnuArm" and
            // "gnuArmGnuArm4" take CompilerAdvancedPrefPage. The two arrays are otherwise
            // identical.
            if (compiler.equals("gnuArm4")) {
                // Eight categories: the seven of the ARM SDT layout with OptimGNUARMPrefPage for
                // Optimizations, plus a C++ category placed before Advanced.
                compilerTool = new OptionTool("Compiler",
						new OptionCategory[] { 
						new OptionCategory(
								"General",
								new CompilerGeneralPrefPage(configDescr,parentPrefPage)),
						new OptionCategory(
								"User Symbols",
								new CUserSymbolsPrefPage(configDescr,parentPrefPage)),						
						new OptionCategory(
								"System Symbols",
								new SystemSymbolsPrefPage(configDescr,parentPrefPage)),						
						new OptionCategory(
								"User Includes",
								new CUserDirPrefPage(configDescr,project,parentPrefPage)),							
						new OptionCategory(
								"System Includes",
								new SystemDirPrefPage(configDescr,parentPrefPage)),							
						new OptionCategory(
								"Optimizations",
								new OptimGNUARMPrefPage(configDescr,parentPrefPage)),							
						new OptionCategory(
								"C++",
								new CompilerGNUCPlusPlusPrefPage(configDescr,parentPrefPage)),
						new OptionCategory(
								"Advanced",
								new GNU4CompilerAdvancedPrefPage(configDescr,parentPrefPage))});
            } else {
                // Same eight categories as the gnuArm4 arm; only the page behind Advanced differs.
                compilerTool = new OptionTool("Compiler",
						new OptionCategory[] { 
						new OptionCategory(
								"General",
								new CompilerGeneralPrefPage(configDescr,parentPrefPage)),
						new OptionCategory(
								"User Symbols",
								new CUserSymbolsPrefPage(configDescr,parentPrefPage)),						
						new OptionCategory(
								"System Symbols",
								new SystemSymbolsPrefPage(configDescr,parentPrefPage)),						
						new OptionCategory(
								"User Includes",
								new CUserDirPrefPage(configDescr,project,parentPrefPage)),							
						new OptionCategory(
								"System Includes",
								new SystemDirPrefPage(configDescr,parentPrefPage)),							
						new OptionCategory(
								"Optimizations",
								new OptimGNUARMPrefPage(configDescr,parentPrefPage)),							
						new OptionCategory(
								"C++",
								new CompilerGNUCPlusPlusPrefPage(configDescr,parentPrefPage)),
						new OptionCategory(
								"Advanced",
								new CompilerAdvancedPrefPage(configDescr,parentPrefPage))});
            }
            // Identical in content and order to the linker built in the ARM SDT branch.
            final OptionTool linkerTool = new OptionTool("Linker",
													new OptionCategory[] {
															new OptionCategory(
																	"Address",
																	new LinkerAddressPrefPage(configDescr,project,parentPrefPage)),
															new OptionCategory(
																	"User Libraries",
																	new TeliumUserLibrariesPrefPage(configDescr,project,parentPrefPage)),							
															new OptionCategory(
																	"System Libraries",
																	new PackageLibrariesPrefPage(configDescr,parentPrefPage)),							
															new OptionCategory(
																	"Advanced",						
																	new LinkerAdvancedPrefPage(configDescr,parentPrefPage))});
            // The list is kept here because the number of Telium categories depends on the exact
            // compiler value.
            ArrayList<OptionCategory> teliumToolOptionCategories = new ArrayList<OptionCategory>();
            teliumToolOptionCategories.add(new OptionCategory("Schemes",
            	new SchemesPrefPage(configDescr, project, parentPrefPage)));
            teliumToolOptionCategories.add(new OptionCategory("Security",
            	new SecurityPrefPage(configDescr, parentPrefPage)));
            teliumToolOptionCategories.add(new OptionCategory("Compatibility",
            	new AppCompatibilityPrefPage(configDescr, parentPrefPage)));
            // Worked case: with "gnuArmGnuArm4" only Schemes, Security and Compatibility are
            // added, so the Telium tool gets a three-element array. With "gnuArm" or "gnuArm4"
            // this test passes, User Data Files is appended, and the array has four elements.
            if (!compiler.equals("gnuArmGnuArm4")) {
                teliumToolOptionCategories.add(new OptionCategory("User Data Files",
                	new TeliumUserDataFilesPrefPage(configDescr, project,
					parentPrefPage)));
            }
            // Built after every add so the array reflects the final list contents.
            final OptionTool teliumTool = new OptionTool(
                    "Telium",
                    teliumToolOptionCategories.toArray(new OptionCategory[teliumToolOptionCategories.size()]));
                this.optionTools = new OptionTool[] {compilerTool, linkerTool, teliumTool};
        }
        else if (compiler.equals("gnuWin32"))
        {
            // Six categories. There are no General or Optimizations pages, but C++ and
            // CompilerAdvancedPrefPage are kept.
            final OptionTool compilerTool = new OptionTool("Compiler",
                    new OptionCategory[] 
                    { 
                        new OptionCategory(
                                "User Symbols", 
                                new CUserSymbolsPrefPage(configDescr,parentPrefPage)),                      
                        new OptionCategory(
                                "System Symbols",
                                new SystemSymbolsPrefPage(configDescr,parentPrefPage)),                     
                        new OptionCategory(
                                "User Includes", 
                                new CUserDirPrefPage(configDescr,project,parentPrefPage)),                          
                        new OptionCategory(
                                "System Includes", 
                                new SystemDirPrefPage(configDescr,parentPrefPage)),                         
                        new OptionCategory(
                                "C++",
                                new CompilerGNUCPlusPlusPrefPage(configDescr,parentPrefPage)),
                        new OptionCategory(
                                "Advanced",
                                new CompilerAdvancedPrefPage(configDescr,parentPrefPage))});
            // No Address category here, so none of this branch's linker pages except User
            // Libraries receives the project.
            final OptionTool linkerTool = new OptionTool("Linker",
                                                	new OptionCategory[] { 
                                                        new OptionCategory(
                                                                "User Libraries", 
                                                                new TeliumUserLibrariesPrefPage(configDescr,project,parentPrefPage)),                           
                                                        new OptionCategory(
                                                                "System Libraries", 
                                                                new PackageLibrariesPrefPage(configDescr,parentPrefPage)),                          
                                                        new OptionCategory(
                                                                "Advanced",                     					
                                                                new LinkerAdvancedPrefPage(configDescr,parentPrefPage))});
            // Fixed three-category array. Java accepts the trailing comma after the last element
            // without adding one, so the length stays three. There is no User Data Files category,
            // and Compatibility is backed by DllCompatibilityPrefPage.
            final OptionTool teliumTool = new OptionTool(
                    "Telium",
                    new OptionCategory[] 
                    {
                        new OptionCategory("Schemes",
                                new SchemesPrefPage(configDescr, project, parentPrefPage)),
                        new OptionCategory("Security",
                                new SecurityPrefPage(configDescr, parentPrefPage)),
                        new OptionCategory("Compatibility",
                                new DllCompatibilityPrefPage(configDescr, parentPrefPage)),
                    }
            );
            // Same three-tool order as the other branches.
            this.optionTools = new OptionTool[] {compilerTool, linkerTool, teliumTool};   
        } else if (compiler.equals("amSdtGnuWin32")) {
            // The smallest compiler layout: only the two symbol and two include pages, with no
            // General, Optimizations, C++ or Advanced.
            final OptionTool compilerTool = new OptionTool("Compiler",
                    new OptionCategory[] 
                    { 
                        new OptionCategory(
                                "User Symbols", 
                                new CUserSymbolsPrefPage(configDescr,parentPrefPage)),                      
                        new OptionCategory(
                                "System Symbols",
                                new SystemSymbolsPrefPage(configDescr,parentPrefPage)),                     
                        new OptionCategory(
                                "User Includes", 
                                new CUserDirPrefPage(configDescr,project,parentPrefPage)),                          
                        new OptionCategory(
                                "System Includes", 
                                new SystemDirPrefPage(configDescr,parentPrefPage))});
                        
            // Only the two library categories, with neither Address nor Advanced.
            final OptionTool linkerTool = new OptionTool("Linker",
                                                	new OptionCategory[] { 
                                                        new OptionCategory(
                                                                "User Libraries", 
                                                                new TeliumUserLibrariesPrefPage(configDescr,project,parentPrefPage)),                           
                                                        new OptionCategory(
                                                                "System Libraries", 
                                                                new PackageLibrariesPrefPage(configDescr,parentPrefPage))});
                        
            // Same Telium layout as the gnuWin32 branch.
            final OptionTool teliumTool = new OptionTool(
                    "Telium",
                    new OptionCategory[] 
                    {
                        new OptionCategory("Schemes",
                                new SchemesPrefPage(configDescr, project, parentPrefPage)),
                        new OptionCategory("Security",
                                new SecurityPrefPage(configDescr, parentPrefPage)),
                        new OptionCategory("Compatibility",
                                new DllCompatibilityPrefPage(configDescr, parentPrefPage)),
                    }
            );
            this.optionTools = new OptionTool[] {compilerTool, linkerTool, teliumTool};
        } else if (compiler.equals("armSdtGnuArm")) {
            // General plus the four symbol and include pages; unlike the ARM SDT branch there is
            // no Optimizations or Advanced page.
            final OptionTool compilerTool = new OptionTool("Compiler",
                    new OptionCategory[] 
                    { 
						new OptionCategory(
								"General",
								new CompilerGeneralPrefPage(configDescr,parentPrefPage)),
                        new OptionCategory(
                                "User Symbols", 
                                new CUserSymbolsPrefPage(configDescr,parentPrefPage)),                      
                        new OptionCategory(
                                "System Symbols",
                                new SystemSymbolsPrefPage(configDescr,parentPrefPage)),                     
                        new OptionCategory(
                                "User Includes", 
                                new CUserDirPrefPage(configDescr,project,parentPrefPage)),                          
                        new OptionCategory(
                                "System Includes", 
                                new SystemDirPrefPage(configDescr,parentPrefPage))});
            // Keeps Address, which the Win32 branches drop, but has no Advanced category.
            final OptionTool linkerTool = new OptionTool("Linker",
													new OptionCategory[] 
                    { 
						new OptionCategory(
								"Address",
								new LinkerAddressPrefPage(configDescr,project,parentPrefPage)),
                        new OptionCategory(
                                "User Libraries", 
                                new TeliumUserLibrariesPrefPage(configDescr,project,parentPrefPage)),                           
                        new OptionCategory(
                                "System Libraries", 
                                new PackageLibrariesPrefPage(configDescr,parentPrefPage))});
                        
            // Same three-category Telium layout as the other branches that use
            // DllCompatibilityPrefPage.
            final OptionTool teliumTool = new OptionTool(
                    "Telium",
                    new OptionCategory[] 
                    {
                        new OptionCategory("Schemes",
                                new SchemesPrefPage(configDescr, project, parentPrefPage)),
                        new OptionCategory("Security",
                                new SecurityPrefPage(configDescr, parentPrefPage)),
                        new OptionCategory("Compatibility",
                                new DllCompatibilityPrefPage(configDescr, parentPrefPage)),
                    }
            );
            this.optionTools = new OptionTool[] {compilerTool, linkerTool, teliumTool};
        } else if (compiler.equals("gnuArmGnuWin32")) {
            // The four symbol and include pages plus C++, with no General, Optimizations or
            // Advanced.
            final OptionTool compilerTool = new OptionTool("Compiler",
                    new OptionCategory[] 
                    { 
												new OptionCategory(
														"User Symbols", 
														new CUserSymbolsPrefPage(configDescr,parentPrefPage)),						
												new OptionCategory(
														"System Symbols",
														new SystemSymbolsPrefPage(configDescr,parentPrefPage)),						
												new OptionCategory(
														"User Includes", 
														new CUserDirPrefPage(configDescr,project,parentPrefPage)),							
												new OptionCategory(
														"System Includes", 
														new SystemDirPrefPage(configDescr,parentPrefPage)),							
												new OptionCategory(
														"C++",
														new CompilerGNUCPlusPlusPrefPage(configDescr,parentPrefPage))});
            // Two library categories only, as in the amSdtGnuWin32 branch.
            final OptionTool linkerTool = new OptionTool("Linker",
													new OptionCategory[] 
                    { 
												new OptionCategory(
														"User Libraries", 
														new TeliumUserLibrariesPrefPage(configDescr,project,parentPrefPage)),							
												new OptionCategory(
														"System Libraries", 
														new PackageLibrariesPrefPage(configDescr,parentPrefPage))});
                        
            // Same Telium layout as the gnuWin32 branch.
            final OptionTool teliumTool = new OptionTool(
                    "Telium",
                    new OptionCategory[] 
                    {
                        new OptionCategory("Schemes",
                                new SchemesPrefPage(configDescr, project, parentPrefPage)),
                        new OptionCategory("Security",
                                new SecurityPrefPage(configDescr, parentPrefPage)),
                        new OptionCategory("Compatibility",
                                new DllCompatibilityPrefPage(configDescr, parentPrefPage)),
                    }
            );
            this.optionTools = new OptionTool[] {compilerTool, linkerTool, teliumTool};
        } else {
            // Any unmatched value gives a zero-length array rather than leaving the field unset by
            // this constructor.
            this.optionTools = new OptionTool[0];
        }
    }
}
