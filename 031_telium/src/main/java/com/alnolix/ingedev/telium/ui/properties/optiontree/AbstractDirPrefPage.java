/*
 * Base page that edits include directory lists (user and system) of a configuration descriptor
 * through ListControls backed by TeliumFileItemProviders. createControl builds a single-column
 * composite and then calls the hooks createControlLocal1 and createControlLocal2. Their defaults
 * leave both lists null; subclasses override them, usually calling createControlUser or
 * createControlSystem. updateUI loads the descriptor's lists into the providers, refreshes the
 * controls and clears the modified-out-of-screen flag. saveValues writes both lists back only
 * while that flag is unset. sameSettingsAs compares the arrays incs and incs2, which subclasses
 * set before delegating to it.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.telium.core.ITeliumVariableManager;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.ui.properties.TeliumFileItemProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractDirPrefPage extends TeliumTreePrefPage
{
    /**
     * Supplies the base path for directory selection and is passed to every provider that
     * subclasses build.
     */
    protected ITeliumProject       project;

    private TeliumFileItemProvider fDirPrefItemProviderSystem;

    private TeliumFileItemProvider fDirPrefItemProviderUser;

    private ListControl            dirCtrlSystem;

    private ListControl            dirCtrlUser;

    /**
     * incs and incs2 are the two arrays compared by sameSettingsAs. They stay null until a
     * subclass sets them.
     */
    private String[]               incs;

    private String[]               incs2;

    public AbstractDirPrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage,
                               ITeliumProject project)
    {
        super(configDescr, parentPrefPage);
        this.project = project;
    }

    @Override
    public void saveValues()
    {
        // When the system includes were changed outside this page after it was filled, writing the
        // shown lists would overwrite that change. Nothing is saved until updateUI reloads the
        // lists and clears the flag.
        if (!configDescr.isSystemIncsModifiedOutOfScreen())
        {
            configDescr.setUserIncs(dirCtrlUser.getItems());
            configDescr.setSystemIncs(dirCtrlSystem.getItems());
        }
    }

    @Override
    public void performUpdate()
    {
        updateUI();
    }

    protected void updateUI()
    {
        if (isControlCreated())
        {
            if (fDirPrefItemProviderSystem != null)
            {
                // The providers receive the descriptor's arrays before fillList runs, so the
                // controls show the current lists.
                fDirPrefItemProviderSystem.setInitialContent(configDescr.getSystemIncs());
            }
            if (fDirPrefItemProviderUser != null)
            {
                fDirPrefItemProviderUser.setInitialContent(configDescr.getUserIncs());
            }

            if (dirCtrlSystem != null)
            {
                dirCtrlSystem.fillList();
            }
            if (dirCtrlUser != null)
            {
                dirCtrlUser.fillList();
            }
            // Marks the shown lists as matching the descriptor, which lets saveValues write them
            // again.
            configDescr.setSystemIncsModifiedOutOfScreen(false);
        }
    }

    public void performDefaults()
    {
        // Only the system includes are reset: the list is emptied and the descriptor then adds its
        // defaults. The user includes are left unchanged.
        configDescr.setSystemIncs(new String[0]);
        try
        {
            // A CoreException is ignored. The UI is still refreshed with whatever the descriptor
            // then holds.
            configDescr.addDefaultIncs();
        }
        catch (CoreException e)
        {
        }
        updateUI();
    }

    @Override
    public void createControl(Composite parent)
    {
        // The variable manager is resolved for the project content that owns this configuration
        // and is handed to both hooks for building providers.
        ITeliumVariableManager teliumVarManager = TeliumCorePlugin.getDefault().getTeliumVariableManager(
            configDescr.getTeliumProjectDescriptor().getProjectContent());

        Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
        setControl(mainComposite);

        // The user hook runs before the system hook, so any user list is added to mainComposite
        // above the system list.
        createControlLocal1(teliumVarManager, mainComposite);

        createControlLocal2(teliumVarManager, mainComposite);

        // setControl has already run at this point, so isControlCreated is true and updateUI fills
        // the lists.
        updateUI();

        // Selection is set only after updateUI has filled the lists.
        if (dirCtrlSystem != null)
        {
            dirCtrlSystem.setSelection();
        }
        if (dirCtrlUser != null)
        {
            dirCtrlUser.setSelection();
        }

        Dialog.applyDialogFont(mainComposite);
    }

    /**
     * Hook for subclasses; by default no user directory list is created.
     */
    protected void createControlLocal1(ITeliumVariableManager teliumVarManager, Composite mainComposite)
    {
        // Default: no user list. The null checks in updateUI and createControl depend on this
        // value.
        dirCtrlUser = null;
        fDirPrefItemProviderUser = null;
    }

    /**
     * Hook for subclasses; by default no system directory list is created.
     */
    protected void createControlLocal2(ITeliumVariableManager teliumVarManager, Composite mainComposite)
    {
        dirCtrlSystem = null;
        fDirPrefItemProviderSystem = null;
    }

    /**
     * @param teliumVarManager
     * @param mainComposite
     */
    protected void createControlSystem(ITeliumVariableManager teliumVarManager, Composite mainComposite)
    {
        fDirPrefItemProviderSystem = new TeliumFileItemProvider(getShell(), true,
                true, "System Directories", "Edit System Directories",
                "Directory:", "Add System Directories",
                "Select the system directory to add", teliumVarManager, project);

        // The control spans every column of mainComposite's grid, so mainComposite must use a
        // GridLayout or the cast fails.
        dirCtrlSystem =
                new ListControl(getShell(), mainComposite, "System Directories: (-J)", fDirPrefItemProviderSystem, false, true,
                        ((GridLayout) mainComposite.getLayout()).numColumns);
        // The provider's base path is the project's file-system location.
        fDirPrefItemProviderSystem.setBasePath(project.getProject().getLocation());
    }

    /**
     * @param teliumVarManager
     * @param mainComposite
     */
    protected void createControlUser(ITeliumVariableManager teliumVarManager, Composite mainComposite)
    {
        // Same as createControlSystem but for the user list, whose label carries -I instead of -J.
        fDirPrefItemProviderUser = new TeliumFileItemProvider(getShell(), true,
                true, "User Directories", "Edit User Directories",
                "Directory:", "Add User Directories",
                "Select the user directory to add", teliumVarManager, project);

        dirCtrlUser =
                new ListControl(getShell(), mainComposite, "User Directories: (-I)", fDirPrefItemProviderUser, false, true,
                        ((GridLayout) mainComposite.getLayout()).numColumns);
        fDirPrefItemProviderUser.setBasePath(project.getProject().getLocation());
    }

    @Override
    public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare)
    {
        // Element-wise comparison that ignores the argument descriptor. For example, {"a","b"}
        // against {"a","b"} gives true, {"a"} against {"a","b"} gives false on length, and
        // {"a","b"} against {"a","c"} gives false at index 1. Both arrays must be set first.
        if (incs.length != incs2.length)
        {
            return false;
        }

        for (int i = 0; i < incs.length; i++)
        {
            if (!incs[i].equals(incs2[i]))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * @param fDirPrefItemProvider the fDirPrefItemProviderSystem to set
     */
    public void setfDirPrefItemProviderSystem(TeliumFileItemProvider fDirPrefItemProvider)
    {
        // Replacing a provider changes what updateUI and the subclass hooks work with from then
        // on.
        this.fDirPrefItemProviderSystem = fDirPrefItemProvider;
    }

    /**
     * @param fDirPrefItemProvider the fDirPrefItemProviderUser to set
     */
    public void setfDirPrefItemProviderUser(TeliumFileItemProvider fDirPrefItemProvider)
    {
        this.fDirPrefItemProviderUser = fDirPrefItemProvider;
    }

    /**
     * @return the fDirPrefItemProviderSystem
     */
    protected TeliumFileItemProvider getfDirPrefItemProviderSystem()
    {
        return fDirPrefItemProviderSystem;
    }

    /**
     * @return the fDirPrefItemProviderUser
     */
    protected TeliumFileItemProvider getfDirPrefItemProviderUser()
    {
        return fDirPrefItemProviderUser;
    }

    /**
     * @return the dirCtrlSystem
     */
    protected ListControl getDirCtrlSystem()
    {
        return dirCtrlSystem;
    }

    /**
     * @return the dirCtrlUser
     */
    protected ListControl getDirCtrlUser()
    {
        return dirCtrlUser;
    }

    /**
     * @param dirCtrlSystem the dirCtrlSystem to set
     */
    public void setDirCtrlSystem(ListControl dirCtrlSystem)
    {
        this.dirCtrlSystem = dirCtrlSystem;
    }

    /**
     * @param dirCtrlUser the dirCtrlUser to set
     */
    public void setDirCtrlUser(ListControl dirCtrlUser)
    {
        this.dirCtrlUser = dirCtrlUser;
    }

    /**
     * @return the incs
     */
    public String[] getIncs()
    {
        return incs;
    }

    /**
     * @param incs the incs to set
     */
    public void setIncs(String[] incs)
    {
        this.incs = incs;
    }

    /**
     * @return the incs2
     */
    public String[] getIncs2()
    {
        return incs2;
    }

    /**
     * @param incs2 the incs2 to set
     */
    public void setIncs2(String[] incs2)
    {
        this.incs2 = incs2;
    }
}
