/*
 * Builds option-tree tools for a Telium configuration. Each method returns an OptionTool whose
 * categories pair a name with a newly created preference page bound to the given descriptor and
 * parent page. getCompTool yields a Compiler tool with General, User Symbols and Includes pages.
 * getAsmbTool yields an Assembler tool with General, User Symbols and User Includes pages. Both
 * are protected for use by subclasses, and every call creates new page instances.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionCategory;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionRoot;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionTool;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

public class AbstractTeliumOsOptionRoot extends OptionRoot
{
    /**
     * Get c compiler tool.
     * 
     * @param configDescr the configDescr
     * @param project the project
     * @param parentPrefPage the parentPrefPage
     * @return the c compiler tool
     */
    protected OptionTool getCompTool(ITeliumConfigDescriptor configDescr,
                                     ITeliumProject project,
                                     PreferencePage parentPrefPage)
    {
        // The project is passed only to the Includes page, which needs it for the project location
        // and the variable manager used to pick directories.
        OptionTool cCompilerTool =
                new OptionTool("Compiler", new OptionCategory[] {
            new OptionCategory("General", new CompilerOptionsPrefPage(
                configDescr, parentPrefPage)),
            new OptionCategory("User Symbols", new CUserSymbolsPrefPage(
                configDescr, parentPrefPage)),
            new OptionCategory("Includes", new CSystemDirPrefPage(
                configDescr, project, parentPrefPage)) });
        return cCompilerTool;
    }

    /**
     * Get assembler tool.
     * 
     * @param configDescr the configDescr
     * @param project the project
     * @param parentPrefPage the parentPrefPage
     * @return the assembler tool
     */
    protected OptionTool getAsmbTool(ITeliumConfigDescriptor configDescr,
                                     ITeliumProject project,
                                     PreferencePage parentPrefPage)
    {
        // Built the same way as getCompTool. Its include page, AsmUserDirPrefPage, edits only the
        // assembler user include list.
        OptionTool aCompilerTool =
                new OptionTool("Assembler", new OptionCategory[] {
            new OptionCategory("General", new AssemblerOptionsPrefPage(
                configDescr, parentPrefPage)),
            new OptionCategory("User Symbols",
                new AsmUserSymbolsPrefPage(configDescr, parentPrefPage)),
            new OptionCategory("User Includes", new AsmUserDirPrefPage(
                configDescr, project, parentPrefPage)) });
        return aCompilerTool;
    }
}
