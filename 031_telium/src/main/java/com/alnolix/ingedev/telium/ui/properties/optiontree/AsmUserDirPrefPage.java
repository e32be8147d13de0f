/*
 * Directory page for the assembler user include list that reuses the user-list slot of
 * AbstractDirPrefPage. It overrides createControlLocal1 to build the user provider and list
 * control. createControlLocal2 keeps its default, so the system list stays null. updateUI,
 * saveValues and performDefaults are replaced so they read and write the descriptor's asm user
 * includes instead of the generic lists. sameSettingsAs loads both descriptors' asm lists into
 * incs and incs2 and then runs the inherited element-wise comparison.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.telium.core.ITeliumVariableManager;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.ui.properties.TeliumFileItemProvider;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class AsmUserDirPrefPage extends AbstractDirPrefPage
{

    private TeliumFileItemProvider fAsmUserDirPrefItemProvider;

    private ListControl            dirCtrlAsm;

    public AsmUserDirPrefPage(ITeliumConfigDescriptor configDescr, ITeliumProject project, PreferencePage parentPrefPage)
    {
        super(configDescr, parentPrefPage, project);

        setfDirPrefItemProviderUser(fAsmUserDirPrefItemProvider);
        setDirCtrlUser(dirCtrlAsm);
    }

    @Override
    protected void createControlLocal1(ITeliumVariableManager teliumVarManager, Composite mainComposite)
    {
        // The provider is created first because the list control below is built on it.
        setfDirPrefItemProviderUser(new TeliumFileItemProvider(getShell(), true, true,
                "Asm User Directories", "Edit User Directories",
                "Directory:", "Add User Directories",
                "Select the user directory to add", teliumVarManager, project)
        );

        setDirCtrlUser(new ListControl(getShell(), mainComposite, "User Directories: (-I)", getfDirPrefItemProviderUser(),
                false, true, ((GridLayout) mainComposite.getLayout()).numColumns));
        // Paths are chosen relative to the project's file-system location.
        getfDirPrefItemProviderUser().setBasePath(project.getProject().getLocation());

    }

    @Override
    public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare)
    {
        // The arrays must be loaded here because the inherited comparison reads only incs and
        // incs2. For example, {"inc"} against {"inc"} gives true.
        setIncs(configDescr.getAsmUserIncs());
        setIncs2(configDescrToCompare.getAsmUserIncs());

        return super.sameSettingsAs(configDescrToCompare);
    }

    @Override
    protected void updateUI()
    {
        if (isControlCreated())
        {
            // No null checks are needed: createControlLocal1 always creates both the provider and
            // the control before createControl calls updateUI.
            getfDirPrefItemProviderUser().setInitialContent(configDescr.getAsmUserIncs());

            getDirCtrlUser().fillList();
            // Clearing the asm flag lets saveValues write this list again.
            configDescr.setAsmUserIncsModifiedOutOfScreen(false);
        }
    }

    @Override
    public void performDefaults()
    {
        // The default asm user include list is empty. The system and generic user lists are not
        // touched.
        configDescr.setAsmUserIncs(new String[0]);

        updateUI();
    }

    @Override
    public void saveValues()
    {
        // Writes only when the descriptor reports no outside change to the asm includes since the
        // last refresh.
        if (!configDescr.isUserAsmIncsModifiedOutOfScreen())
        {
            configDescr.setAsmUserIncs(getDirCtrlUser().getItems());
        }
    }
}
