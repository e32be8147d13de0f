/*
 * Builds the tree of build-option pages for a configuration whose tools are a compiler and an
 * archiver, with no linker or Telium tool. The constructor reads the configuration's "compiler"
 * attribute and assigns the inherited optionTools field either a two-element array, Compiler then
 * Archiver, or a zero-length array for any unrecognised value. Each category pairs a label, mostly
 * from the constants below, with a freshly created preference page given configDescr and
 * parentPrefPage, plus the project for the includes and user-libraries pages. The Archiver tool is
 * the same in every branch; only the Compiler categories vary.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionCategory;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionRoot;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionTool;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

/**
 * Subclass of OptionRoot that only fills the inherited optionTools array in its constructor.
 */
public class TeliumLibraryOptionRoot extends OptionRoot
{
    /**
     * Category and tool labels shared by all branches. The "Optimizations" label is written inline
     * instead, and it appears only in the ARM SDT and GNU ARM branches.
     */
    private static final String USER_SYMBOLS = "User Symbols";

    private static final String USER_LIBRARIES = "User Libraries";

    private static final String USER_INCLUDES = "User Includes";

    private static final String SYSTEM_SYMBOLS = "System Symbols";

    private static final String GENERAL = "General";

    /**
     * Label of the first tool in every non-empty result.
     */
    private static final String COMPILER = "Compiler";

    private static final String CPP = "C++";

    /**
     * Label of the second tool in every non-empty result.
     */
    private static final String ARCHIVER = "Archiver";

    private static final String ADVANCED = "Advanced";

    private static final String SYSTEM_INCLUDES = "System Includes";

    private static final String SYSTEM_LIBRARIES = "System Libraries";

    /**
     * As with the DLL root, a null descriptor or a null "compiler" attribute makes compiler.equals
     * throw NullPointerException. Matching is exact and case-sensitive.
     */
    public TeliumLibraryOptionRoot(ITeliumConfigDescriptor configDescr, ITeliumProject project, 
    	PreferencePage parentPrefPage)
    {
        // Read once; every branch test below compares against this value.
        final String compiler = configDescr.getAttribute("compiler");;
        // The ARM SDT branch builds the same compiler layout as the matching branch of
        // TeliumDLLOptionRoot.
        if (compiler.equals("armSdt"))
        {
            // Seven categories, ending with the ARM SDT optimization page and
            // CompilerAdvancedPrefPage; there is no C++ category.
            final OptionTool compilerTool = new OptionTool(COMPILER,
													new OptionCategory[] { 
														new OptionCategory(
																GENERAL,
																new CompilerGeneralPrefPage(configDescr,parentPrefPage)),
														new OptionCategory(
																USER_SYMBOLS,
																new CUserSymbolsPrefPage(configDescr,parentPrefPage)),						
														new OptionCategory(
																SYSTEM_SYMBOLS,
																new SystemSymbolsPrefPage(configDescr,parentPrefPage)),						
														new OptionCategory(
																USER_INCLUDES,
																new CUserDirPrefPage(configDescr,project,parentPrefPage)),							
														new OptionCategory(
																SYSTEM_INCLUDES,
																new SystemDirPrefPage(configDescr,parentPrefPage)),							
														new OptionCategory(
																"Optimizations",
																new OptimARMSDTPrefPage(configDescr,parentPrefPage)),							
														new OptionCategory(
																ADVANCED,
																new CompilerAdvancedPrefPage(configDescr,parentPrefPage))});
            // Archiver holds exactly User Libraries, which receives the project, and System
            // Libraries. The same two pages are rebuilt in every branch.
            final OptionTool archiverTool = new OptionTool(ARCHIVER,
													new OptionCategory[] {
														new OptionCategory(
																USER_LIBRARIES,
																new TeliumUserLibrariesPrefPage(configDescr,project,parentPrefPage)),							
														new OptionCategory(
																SYSTEM_LIBRARIES,
																new PackageLibrariesPrefPage(configDescr,parentPrefPage))});
            // Two tools, compiler first, the same order as in every non-empty branch.
            this.optionTools = new OptionTool[] {compilerTool, archiverTool};
        }
        else if ((compiler.equals("gnuArm"))||(compiler.equals("gnuArm4"))||(compiler.equals("gnuArmGnuArm4")))
        {
            // Both arms of the following if/else assign the tool, so it is never left null.
            OptionTool compilerTool = null;
            // Worked case: "gnuArm4" gets GNU4CompilerAdvancedPrefPage under Advanced, while
            // "gnuArm" and "gnuArmGnuArm4" get CompilerAdvancedPrefPage. The other seven
            // categories match.
            if (compiler.equals("gnuArm4")) {
                // Eight categories: General, the symbol and include pages, GNU ARM optimizations,
                // C++ and the GNU4 advanced page.
                compilerTool = new OptionTool(COMPILER,
    										new OptionCategory[] { 
    											new OptionCategory(
    													GENERAL,
    													new CompilerGeneralPrefPage(configDescr,parentPrefPage)),
    											new OptionCategory(
    													USER_SYMBOLS,
    													new CUserSymbolsPrefPage(configDescr,parentPrefPage)),						
    											new OptionCategory(
    													SYSTEM_SYMBOLS,
    													new SystemSymbolsPrefPage(configDescr,parentPrefPage)),						
    											new OptionCategory(
    													USER_INCLUDES,
    													new CUserDirPrefPage(configDescr,project,parentPrefPage)),							
    											new OptionCategory(
    													SYSTEM_INCLUDES,
    													new SystemDirPrefPage(configDescr,parentPrefPage)),							
    											new OptionCategory(
    													"Optimizations",
    													new OptimGNUARMPrefPage(configDescr,parentPrefPage)),							
    											new OptionCategory(
    													CPP,
    													new CompilerGNUCPlusPlusPrefPage(configDescr,parentPrefPage)),
    											new OptionCategory(
    													ADVANCED,
    													new GNU4CompilerAdvancedPrefPage(configDescr,parentPrefPage))});
            } else {
                // Same eight categories as the gnuArm4 arm, except the page behind Advanced.
                compilerTool = new OptionTool(COMPILER,
    										new OptionCategory[] { 
    											new OptionCategory(
    													GENERAL,
    													new CompilerGeneralPrefPage(configDescr,parentPrefPage)),
    											new OptionCategory(
    													USER_SYMBOLS,
    													new CUserSymbolsPrefPage(configDescr,parentPrefPage)),						
    											new OptionCategory(
    													SYSTEM_SYMBOLS,
    													new SystemSymbolsPrefPage(configDescr,parentPrefPage)),						
    											new OptionCategory(
    													USER_INCLUDES,
    													new CUserDirPrefPage(configDescr,project,parentPrefPage)),							
    											new OptionCategory(
    													SYSTEM_INCLUDES,
    													new SystemDirPrefPage(configDescr,parentPrefPage)),							
    											new OptionCategory(
    													"Optimizations",
    													new OptimGNUARMPrefPage(configDescr,parentPrefPage)),							
    											new OptionCategory(
    													CPP,
    													new CompilerGNUCPlusPlusPrefPage(configDescr,parentPrefPage)),
    											new OptionCategory(
    													ADVANCED,
    													new CompilerAdvancedPrefPage(configDescr,parentPrefPage))});
            }
            // Unlike the DLL root, the GNU ARM family is not split further here, so
            // "gnuArmGnuArm4" gets the same two tools as the other two values.
            final OptionTool archiverTool = new OptionTool(ARCHIVER,
													new OptionCategory[] {
														new OptionCategory(
																USER_LIBRARIES,
																new TeliumUserLibrariesPrefPage(configDescr,project,parentPrefPage)),							
														new OptionCategory(
																SYSTEM_LIBRARIES,
																new PackageLibrariesPrefPage(configDescr,parentPrefPage))});
            // Two tools, compiler first, as in every non-empty branch.
            this.optionTools = new OptionTool[] {compilerTool, archiverTool};
        } else if (compiler.equals("gnuWin32")) {
          // Six categories, with C++ and Advanced but no General or Optimizations.
          final OptionTool compilerTool = new OptionTool(COMPILER,
							                 		new OptionCategory[] { 
														new OptionCategory(
																USER_SYMBOLS,
																new CUserSymbolsPrefPage(configDescr,parentPrefPage)),						
														new OptionCategory(
																SYSTEM_SYMBOLS,
																new SystemSymbolsPrefPage(configDescr,parentPrefPage)),						
														new OptionCategory(
																USER_INCLUDES,
																new CUserDirPrefPage(configDescr,project,parentPrefPage)),							
														new OptionCategory(
																SYSTEM_INCLUDES,
																new SystemDirPrefPage(configDescr,parentPrefPage)),							
														new OptionCategory(
																CPP,
																new CompilerGNUCPlusPlusPrefPage(configDescr,parentPrefPage)),
														new OptionCategory(
																ADVANCED,
																new CompilerAdvancedPrefPage(configDescr,parentPrefPage))});
          // Same two library categories as every branch.
          final OptionTool archiverTool = new OptionTool(ARCHIVER,
							                		new OptionCategory[] {
														new OptionCategory(
																USER_LIBRARIES,
																new TeliumUserLibrariesPrefPage(configDescr,project,parentPrefPage)),							
														new OptionCategory(
																SYSTEM_LIBRARIES,
																new PackageLibrariesPrefPage(configDescr,parentPrefPage))});
          // Two tools, compiler first.
          this.optionTools = new OptionTool[] {compilerTool, archiverTool};
        } else if (compiler.equals("armSdtGnuArm")) {
          // General plus the four symbol and include pages; no Optimizations, C++ or Advanced.
          final OptionTool compilerTool = new OptionTool(COMPILER,
    		                 		new OptionCategory[] { 
    										new OptionCategory(
    												GENERAL,
    												new CompilerGeneralPrefPage(configDescr,parentPrefPage)),
    										new OptionCategory(
    												USER_SYMBOLS,
    												new CUserSymbolsPrefPage(configDescr,parentPrefPage)),						
    										new OptionCategory(
    												SYSTEM_SYMBOLS,
    												new SystemSymbolsPrefPage(configDescr,parentPrefPage)),						
    										new OptionCategory(
    												USER_INCLUDES,
    												new CUserDirPrefPage(configDescr,project,parentPrefPage)),							
    										new OptionCategory(
    												SYSTEM_INCLUDES,
    												new SystemDirPrefPage(configDescr,parentPrefPage))});
          // Same two library categories as every branch.
          final OptionTool archiverTool = new OptionTool(ARCHIVER,
    		                		new OptionCategory[] {
    										new OptionCategory(
    												USER_LIBRARIES,
    												new TeliumUserLibrariesPrefPage(configDescr,project,parentPrefPage)),							
    										new OptionCategory(
    												SYSTEM_LIBRARIES,
    												new PackageLibrariesPrefPage(configDescr,parentPrefPage))});
          // Two tools, compiler first.
          this.optionTools = new OptionTool[] {compilerTool, archiverTool};
        } else if (compiler.equals("gnuArmGnuWin32")) {
          // The four symbol and include pages plus C++, with no General.
          final OptionTool compilerTool = new OptionTool(COMPILER,
    		                 		new OptionCategory[] { 
    										new OptionCategory(
    												USER_SYMBOLS,
    												new CUserSymbolsPrefPage(configDescr,parentPrefPage)),						
    										new OptionCategory(
    												SYSTEM_SYMBOLS,
    												new SystemSymbolsPrefPage(configDescr,parentPrefPage)),						
    										new OptionCategory(
    												USER_INCLUDES,
    												new CUserDirPrefPage(configDescr,project,parentPrefPage)),							
    										new OptionCategory(
    												SYSTEM_INCLUDES,
    												new SystemDirPrefPage(configDescr,parentPrefPage)),							
    										new OptionCategory(
    												CPP,
    												new CompilerGNUCPlusPlusPrefPage(configDescr,parentPrefPage))});
          // Same two library categories as every branch.
          final OptionTool archiverTool = new OptionTool(ARCHIVER,
    		                		new OptionCategory[] {
    										new OptionCategory(
    												USER_LIBRARIES,
    												new TeliumUserLibrariesPrefPage(configDescr,project,parentPrefPage)),							
    										new OptionCategory(
    												SYSTEM_LIBRARIES,
    												new PackageLibrariesPrefPage(configDescr,parentPrefPage))});
          // Two tools, compiler first.
          this.optionTools = new OptionTool[] {compilerTool, archiverTool};
        } else if (compiler.equals("amSdtGnuWin32")) {
          // Only the two symbol and two include pages.
          final OptionTool compilerTool = new OptionTool(COMPILER,
    		                 		new OptionCategory[] { 
    										new OptionCategory(
    												USER_SYMBOLS,
    												new CUserSymbolsPrefPage(configDescr,parentPrefPage)),						
    										new OptionCategory(
    												SYSTEM_SYMBOLS,
    												new SystemSymbolsPrefPage(configDescr,parentPrefPage)),						
    										new OptionCategory(
    												USER_INCLUDES,
    												new CUserDirPrefPage(configDescr,project,parentPrefPage)),							
    										new OptionCategory(
    												SYSTEM_INCLUDES,
    												new SystemDirPrefPage(configDescr,parentPrefPage))});
          // Same two library categories as every branch.
          final OptionTool archiverTool = new OptionTool(ARCHIVER,
    		                		new OptionCategory[] {
    										new OptionCategory(
    												USER_LIBRARIES,
    												new TeliumUserLibrariesPrefPage(configDescr,project,parentPrefPage)),							
    										new OptionCategory(
    												SYSTEM_LIBRARIES,
    												new PackageLibrariesPrefPage(configDescr,parentPrefPage))});
          // Two tools, compiler first.
          this.optionTools = new OptionTool[] {compilerTool, archiverTool};
        } else {
            // Unrecognised compiler values get a zero-length array rather than a null field.
            this.optionTools = new OptionTool[0];
        }
    }
}
