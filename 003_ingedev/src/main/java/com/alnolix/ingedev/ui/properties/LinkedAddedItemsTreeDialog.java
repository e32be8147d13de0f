/*
 * Shows a tree of workspace projects whose children are the libraries or common modules (chosen by
 * itemType) that the current project may link or add, and returns the one the user configures. The
 * constructor opens the dialog at once. When the tree needs a project's children, the adapter
 * calls getWorkspaceProjectItemsToDisplay, which filters CorePlugin's candidates against items
 * already in the caller's viewer and against the current project's own sub-projects. Choosing a
 * leaf by OK, double-click or Enter runs setMapping, which validates common module numbers or
 * library names and then opens a configuration mapping dialog whose result becomes the value of
 * getSelItem. Selection state lives in fields, several of them static and so shared by all
 * instances; the adapter writes them and the button and mapping code read them.
 */
package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.ILinkableOrAddableSubProject;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.ITreeListAdapter;
import com.alnolix.ingedev.generic.ui.TreeListDialogField;
import com.alnolix.ingedev.ui.TableItemViewer;
import com.alnolix.ingedev.ui.UiPlugin;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Extends SelectionDialog but replaces createContents, so the standard dialog layout is rebuilt
 * here and the button bar is created from createDialogArea.
 */
public class LinkedAddedItemsTreeDialog extends SelectionDialog {

    /**
     * Static, so every dialog instance shares it; the static label provider reads it to bold the
     * current project, and each new dialog overwrites it.
     */
    protected static IProject currentProject;
    protected static ISubProjectDescriptor currentSubProjectDescr;
    /**
     * Project whose candidate items getWorkspaceProjectItemsToDisplay lists; the constructor sets
     * it to the current project, and later selection changes and getChildren rewrite it just
     * before they need it.
     */
    protected static IProject selectedProject;
    /**
     * Result of the dialog; it stays null unless the mapping dialog ends with OK.
     */
    protected LinkedAddedItem selectedItem = null;

    protected IBuildConfiguration[] projectConfigs;
    protected String title;
    /**
     * 1 selects libraries; the labels and candidate lists treat any other value as common modules,
     * while setMapping runs the common-module checks only for 0.
     */
    protected int itemType;
    /**
     * When false, candidates whose names match items already in the viewer are hidden.
     */
    protected boolean allowDuplicates;
    protected TableItemViewer viewer;

    /**
     * Last single selected tree element, static like the project fields; buttonPressed and
     * setMapping act on it.
     */
    protected static Object selected;
    protected ArrayList<Object> selectedElements;
    /**
     * Filled by isCommonModuleNumberAlreadyExists or by the library branch of setMapping, and
     * shown as the detail of the error dialog.
     */
    private String errorMessage = ""; //$NON-NLS-1$
    
    private TreeListDialogField linkedAddedItemsTree;

    /**
     * Bridges the tree widget's events to the dialog: it keeps the selection fields current,
     * enables OK only for a leaf, and builds leaves when a project's children are requested.
     */
    private class LinkedAddedItemsTreeAdapter implements ITreeListAdapter {
        
        /**
         * Shared empty result for leaves and for projects whose items cannot be read.
         */
        private final Object[] NO_CHILDREN = new Object[0];
        
        
        public void selectionChanged(TreeListDialogField field) {
            selectedElements = field.getSelectedElements();
            Button okButton = getOkButton();
            // OK is enabled only when exactly one leaf is selected; with zero or several elements
            // selected it stays disabled.
            if (selectedElements.size() == 1 ) {
                selected = selectedElements.get(0);
                // getOkButton can return null when no OK button has been created, so the button is
                // touched only if it exists.
                if (okButton != null) {
                    okButton.setEnabled(selected instanceof LinkedAddedItem);
                }
                // selectedProject ends up as the project that owns the selected element, so the
                // candidate list matches the branch in use.
                if (selected instanceof IProject) {
                    selectedProject = (IProject)selected;
                }
                else {
                    // Only projects and LinkedAddedItem leaves are put in the tree, so this cast
                    // covers the remaining case.
                    selectedProject = ((LinkedAddedItem)selected).getParentProject();
                }
            } else {
                if (okButton != null) {
                    okButton.setEnabled(false);
                }
            }
            
        }

        /**
         * Double-click on a leaf acts like OK; double-clicking a project does nothing here.
         */
        public void doubleClicked(TreeListDialogField field) {
            selectedElements = field.getSelectedElements();
            if (selectedElements.size() == 1) {
                selected = selectedElements.get(0);
                if (selected instanceof LinkedAddedItem) {
                    setMapping();
                }
            }
        }

        public Object[] getChildren(TreeListDialogField field, Object element) {
            try {
	            selectedElements = field.getSelectedElements();
	            // Children are built only while exactly one element is selected; a project
	            // expanded under any other selection shows none.
	            if (selectedElements.size() == 1 && element instanceof IProject)
	            {
	                // Must be set before the call below, which reads selectedProject to decide
	                // whose items to list.
	                selectedProject = (IProject) element;
	                ILinkableOrAddableSubProject[] workspaceProjItems = 
	                    getWorkspaceProjectItemsToDisplay();
	                LinkedAddedItem [] items = new LinkedAddedItem[workspaceProjItems.length];
	                // Each candidate becomes a leaf owned by the expanded project, carrying
	                // itemType and whether it has sources, with the same null and true arguments
	                // for every leaf.
	                for (int i=0; i<items.length; i++)
	                {
	                    /* build a LinkedAddedItem objects */
	                    items[i] = new LinkedAddedItem(selectedProject, 
	                                                   workspaceProjItems[i].getDescriptor(), 
	                                                   workspaceProjItems[i].getName(), 
	                                                   itemType, 
	                                                   null, 
	                                                   true, 
	                                                   workspaceProjItems[i].hasSources());
	                }
	                return items;
	            }
            } catch (CoreException e) {
            }
            // Reached both when the selection rule above fails and when reading candidates throws
            // CoreException, which is swallowed.
            return NO_CHILDREN;
        }

        public Object getParent(TreeListDialogField field, Object element) {
            if (element instanceof LinkedAddedItem)
                return ((LinkedAddedItem) element).getParentProject();
            // Projects are roots, so they report no parent.
            return null;
        }

        public boolean hasChildren(TreeListDialogField field, Object element) {
            // Every project reports children, so the tree offers to expand it even if getChildren
            // then returns none.
            if (element instanceof IProject)
                return true;
            return false;
        }

        public void keyPressed(TreeListDialogField field, KeyEvent event) {
            // Key code 13 is the carriage return; with stateMask 0, only a bare Enter without
            // Shift, Ctrl or Alt triggers the mapping.
            if(event.keyCode==13
                    && event.stateMask==0) {
                selectedElements = field.getSelectedElements();
                if (selectedElements.size() == 1) {
                    selected = selectedElements.get(0);
                    if (selected instanceof LinkedAddedItem) {
                        setMapping();
                    }
                }
            }
        }
    }
    
    /**
     * Static, so it reaches dialog state only through the static fields, notably currentProject.
     */
    private static class LinkedAddedItemsTreeLabelProvider extends LabelProvider implements IFontProvider {

        public Image getImage(Object element) {
            // No icons are drawn for either kind of element.
            return null;
        }
        
        @Override
        public String  getText (Object element) {
            // Example: a leaf named Util with version 2, release 5 and sources gives "Util (2.5) -
            // with sources"; if reading the version throws IOException, the label becomes "Util
            // (??.5) - with sources".
            String label = ""; //$NON-NLS-1$
            if (element instanceof LinkedAddedItem) {
                label = ((LinkedAddedItem)element).getName() + " ("; //$NON-NLS-1$
                try {
                    label += ((LinkedAddedItem)element).getVersion();
                } catch (IOException e) {
                    label += "??"; //$NON-NLS-1$
                }
                label += "."; //$NON-NLS-1$
                try {
                    label += ((LinkedAddedItem)element).getRelease();
                } catch (IOException e) {
                    label += "??"; //$NON-NLS-1$
                }
                label += ") - "; //$NON-NLS-1$
                if (((LinkedAddedItem)element).hasSources()) {
                    label += "with sources"; //$NON-NLS-1$
                }
                else {
                    label += "without sources"; //$NON-NLS-1$
                }
            }

            else {
                // Anything that is not a leaf is a project root, labelled by its name.
                label = ((IProject)element).getName();
            }
            return label;
        }

        public Font getFont(Object element) {
            
            if (element instanceof IProject) {
                IProject project = (IProject) element;
                
                // Only the project the dialog was opened for is emphasised.
                if (project.getProject().equals(currentProject)) {
                    
                    FontData[] sysFontData = Display.getDefault().getSystemFont().getFontData();
                    
                    // Uses the name and height of the first system font entry with SWT.BOLD; with
                    // no font data, or for other elements, null lets the viewer use its default
                    // font.
                    if (sysFontData.length != 0) {
                        return new Font(Display.getDefault(), sysFontData[0].getName(), sysFontData[0].getHeight(), SWT.BOLD);
                    }
                    
                    return null;
                }
            }
            
            return null;
        }
        
      
    };
  

    /**
     * Opens the dialog during construction, so the caller reads getSelItem on the same object once
     * the constructor returns; with JFace's default blocking open, that is after the dialog has
     * closed.
     */
    public LinkedAddedItemsTreeDialog(Shell parentShell, 
                               IProject currentProject, 
                               ISubProjectDescriptor currentSubProjDescr,
                               TableItemViewer viewer,
                               IBuildConfiguration[] projectConfigs, 
                               String title, 
                               int itemType,
                               boolean allowDuplicates) {
       super(parentShell);
   
       // The static fields are written through this, so a newer dialog replaces their values for
       // all instances.
       this.selectedProject = currentProject;
       this.currentSubProjectDescr = currentSubProjDescr;
       this.currentProject = currentProject;
       this.viewer = viewer;
       this.projectConfigs = projectConfigs;
       this.title = title;
       this.itemType = itemType;
       this.allowDuplicates = allowDuplicates;
       setTitle(title);
       // Adds maximize and resize to the default shell style so the tree can be enlarged.
       setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
       super.open();
    }

    
    @Override
    protected Control createDialogArea(Composite parent) {
        // Stays null if the current project is not among the workspace members found below.
        IProject memoSelectedProject = null;

        Composite composite = DialogUtils.createDefaultComposite(parent, 2);

        composite.setFont(parent.getFont());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        // Because createContents is overridden, the button bar must be created here; it goes into
        // the outer one-column composite after the dialog area, so the buttons appear below the
        // tree.
        createButtonBar(parent);
        LinkedAddedItemsTreeAdapter adapter = new LinkedAddedItemsTreeAdapter();
        linkedAddedItemsTree = new TreeListDialogField( adapter, new LinkedAddedItemsTreeLabelProvider());
        linkedAddedItemsTree.setTreeStyle(SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        linkedAddedItemsTree.setViewerSorter(new LinkedAddedItemsSorter());
        // 1 means libraries; any other itemType gets the common-module prompt.
        if (itemType == 1)
        {
            linkedAddedItemsTree.setLabelText("Select library to link with:"); //$NON-NLS-1$
        }
        else
        {
            linkedAddedItemsTree.setLabelText("Select common module to include in application:"); //$NON-NLS-1$
        }
        linkedAddedItemsTree.doFillIntoGrid(composite, 2, 100, 30);
        linkedAddedItemsTree.setTreeExpansionLevel(2);
            
        try {
            // Only members of type IResource.PROJECT become roots; a CoreException leaves the tree
            // with whatever was added before it.
            IResource[] resources = ResourcesPlugin.getWorkspace().getRoot().members();
            for (IResource element : resources)
            {
                if (element.getType() == IResource.PROJECT)
                {
                    IProject project = (IProject) element;
                    linkedAddedItemsTree.addElement(project);
                    if (project.equals(currentProject))
                        memoSelectedProject = project;
                }
            }
        } catch (CoreException e1) {
        }
        // Preselects the current project so that, under the adapter's single-selection rule,
        // expanding it lists its items.
        linkedAddedItemsTree.selectElements(new StructuredSelection(memoSelectedProject));
        linkedAddedItemsTree.refresh();
        
        return composite;
    }

    @Override
    protected Control createContents(Composite parent)
    {
        // Replaces the standard Dialog content with a margin-free single-column grid holding the
        // dialog area and, through createDialogArea, the button bar.
        Composite composite= new Composite(parent, SWT.NONE);
        GridLayout layout= new GridLayout();
        layout.marginHeight= 0;
        layout.marginWidth= 0;
        layout.verticalSpacing= 0;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        applyDialogFont(composite);
        initializeDialogUnits(composite);
        // dialogArea is the inherited field Dialog uses for its main area, assigned here because
        // the default createContents is not called.
        dialogArea= createDialogArea(composite);
        return composite;
    }
    
    
    /**
     * Selects the given element in the tree.
     * 
     * @param element the element to select
     */
    public void postSetSelection(Object element) {
    	linkedAddedItemsTree.postSetSelection(new StructuredSelection(element));
    }
    
    /**
     * returns the altered LinkedLibrary or the built new one
     * after the execution of the dialog
     */
    public Object getSelItem() {
        // Null after Cancel, after a failed check, or when the mapping dialog is not closed with
        // OK.
        return selectedItem;
    }
    
    /**
     * Gets workspace projects items available for linked with project item.
     * @return
     */
    protected ILinkableOrAddableSubProject [] getWorkspaceProjectItemsToDisplay()
    {
        // Candidates come from CorePlugin for selectedProject and then pass two filters; each
        // filter builds a new array and leaves the previous one untouched.
        ILinkableOrAddableSubProject [] workspaceProjectItems;

        /* obtain all compatible workspace items (libraries or common modules) of the selected project*/
        if (itemType == 1)
        {
            workspaceProjectItems = CorePlugin.getLinkableOrAddableLibs(selectedProject);
        }
        else
        {
            workspaceProjectItems = CorePlugin.getLinkableOrAddableComMods(selectedProject);
        }
        
        ILinkableOrAddableSubProject [] tmpProjectItems = workspaceProjectItems;
        
        /* remove workspace project items that have been already added to the application */
        if (tmpProjectItems.length > 0 && !allowDuplicates)
        {
            // Example: the viewer holds Util and the project offers Util and Math, so only Math is
            // kept; for each existing name only the first workspace item with that name is
            // removed, and List.remove matches with equals.
            List<ILinkableOrAddableSubProject> workspaceItems = new ArrayList<ILinkableOrAddableSubProject>(workspaceProjectItems.length);
            workspaceItems.addAll(Arrays.asList(workspaceProjectItems));
            // The viewer is expected to hold LinkedAddedItem data, since the returned array is
            // cast to LinkedAddedItem[].
            LinkedAddedItem[]listItems = (LinkedAddedItem[]) viewer.getAllItemsData(LinkedAddedItem.class);
            
            for(LinkedAddedItem element: listItems)
            {
                String name = element.getName();
                for (ILinkableOrAddableSubProject workspaceItem : workspaceProjectItems)
                {
                    if (workspaceItem.getName().equals(name))
                    {
                        workspaceItems.remove(workspaceItem);
                        break;
                    }
                }
            }
            tmpProjectItems = workspaceItems.toArray(new ILinkableOrAddableSubProject[0]);
        }
        
        /* remove workspace project items having the same name than a local one of the application */
        if (tmpProjectItems.length > 0)
        {
            // This second filter runs whatever allowDuplicates is, and hides items that would
            // clash with the current project itself.
            List<ILinkableOrAddableSubProject> keptItems = new ArrayList<ILinkableOrAddableSubProject>(tmpProjectItems.length);
            keptItems.addAll(Arrays.asList(tmpProjectItems));
            try
            {
                // If the current project cannot be read as a U32 project, the catch below keeps
                // every candidate.
                IU32Project u32Project = CorePlugin.getU32Project(currentProject);
                
                if (itemType == 1)
                {
                    /* remove InterModule library from the libraries the user can select */
                    for (ILinkableOrAddableSubProject tmpProjectItem : tmpProjectItems) {
                        // Only the first item named InterModuleLib is removed.
                        if (tmpProjectItem.getName().equals("InterModuleLib")) { //$NON-NLS-1$
                            keptItems.remove(tmpProjectItem);
                            break;
                        }
                    }
                    
                    /* remove Application Project from the libraries the user is allowed to link */
                    for (ILinkableOrAddableSubProject tmpProjectItem : tmpProjectItems) {
                        // A library is not offered for linking into itself: the item whose parent
                        // project is the current project and whose name equals
                        // currentSubProjectDescr's name is dropped.
                        if (tmpProjectItem.getParentProjectName().equals(u32Project.getProject().getName())) {
                            if (tmpProjectItem.getName().equals(currentSubProjectDescr.getName())) {
                                keptItems.remove(tmpProjectItem);
                                break;
                            }
                        }
                    }
                }
                else
                {
                    //get Common Modules Descriptor for local use
                    IProjectContentDescriptor u32ProjectContent = u32Project.getDescriptor().getProjectContent();
                    // Any candidate named like one of the project's local common modules is
                    // removed, matching by name only, whichever project offers it.
                    ISubProjectDescriptor[] localComMods = u32ProjectContent.getCommonModules();
                    
                    for (ILinkableOrAddableSubProject tmpProjectItem : tmpProjectItems) {
                        for (ISubProjectDescriptor localComMod : localComMods) {
                            if (tmpProjectItem.getName().equals(localComMod.getName())) {
                                keptItems.remove(tmpProjectItem);
                                break;
                            }
                        }
                    }
                }
            }
            catch (CoreException e)
            {
                // nothing to remove
            }
            
            // Example: with local common module Io, candidates Io and Net reduce to Net.
            tmpProjectItems = keptItems.toArray(new ILinkableOrAddableSubProject[0]);
        }
        // When CorePlugin returns an empty array, that same array comes back unfiltered.
        return tmpProjectItems;
    } 
    
    @Override
    protected void buttonPressed(int buttonId) {
       // 0 is the OK button id in JFace; OK does nothing unless the static selection is a leaf,
       // and setMapping closes the dialog only after a successful mapping.
       if(buttonId==0) {
           if (selected instanceof LinkedAddedItem) {
               setMapping();
           }
       }
       else {
           // Any other button clears the result and closes.
           selectedItem = null;
           close();
       }
    }
    
    
    /**
     * Shared end point of OK, double-click and Enter: validates the selected leaf for its item
     * type, reports a failure in an error dialog while keeping this dialog open, and otherwise
     * opens the mapping dialog.
     */
    private void setMapping() {
        
        if (this.itemType == 0)
        {
            LinkedAddedItem addedComMod = (LinkedAddedItem) selected;
            String addedSubProjectName = addedComMod.getName();
            // -1 marks an unreadable number; any exception from getNumber leaves it at -1.
            int comModNb = -1;
            
            try
            {
                 comModNb = addedComMod.getNumber();
            }
            catch (Exception e)
            {
                // nothing to do, number already equals -1
            }
            
            if (comModNb == -1)
            {
                IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(), -1, "Cannot get common module number.", null);  //$NON-NLS-1$
                ErrorDialog.openError(this.getShell(), 
                                      title, 
                                      MessageFormat.format("The common module ''{0}'' cannot be added!", addedSubProjectName), //$NON-NLS-1$
                                      status);
                
                selectedItem = null;
                
                return;
            }
            
            // The error detail comes from errorMessage, which the check fills with the owner of
            // the clashing number.
            if (isCommonModuleNumberAlreadyExists(addedSubProjectName, comModNb))
            {
                IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(), -1, this.errorMessage, null);
                ErrorDialog.openError(this.getShell(), 
                                      title, 
                                      MessageFormat.format("The common module ''{0}'' cannot be added!", addedSubProjectName), //$NON-NLS-1$
                                           status);
                
                selectedItem = null;
                
                return;
            }
        }
        else
        {
            // Library branch, also taken for any itemType other than 0.
            LinkedAddedItem linkedLib = (LinkedAddedItem) selected;
            
            // Libraries of the current project skip the local-name check. The comparison uses
            // equals().
            if (!currentProject.equals(linkedLib.getParentProject()))
            {
                // Only a library from another project is checked against the local libraries by
                // name.
                if (isLibraryAlreadyExistsAsLocalSubProject(linkedLib) == true)
                {
                    this.errorMessage = MessageFormat.format("The library ''{0}'' is already a local subproject.", linkedLib.getName()); //$NON-NLS-1$
                    IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(), -1, this.errorMessage, null);
                    ErrorDialog.openError(this.getShell(), 
                                          title, 
                                          MessageFormat.format("The library ''{0}'' cannot be added!", linkedLib.getName()), //$NON-NLS-1$
                                          status);
                    
                    selectedItem = null;

                    return;
                }
            }
        }
        
        
        // The workspace sub-project behind the leaf is what the mapping dialog configures against
        // projectConfigs.
        ILinkableOrAddableSubProject linkableOrAddableSubProject = ((LinkedAddedItem) selected).getItem();
        
        // Try to decide between linked and added titles based on the type of items
        // to display.
        String newTitle;
        if (this.itemType == 1)
        {
            newTitle = "Library configuration mapping"; //$NON-NLS-1$
        }
        else
        {
            newTitle = "Common module configuration mapping"; //$NON-NLS-1$
        }
        
        LinkedAddedItemMappingDialog dlg = new LinkedAddedItemMappingDialog(
                this.getShell(), 
                newTitle, 
                currentProject, 
                linkableOrAddableSubProject, 
                projectConfigs, 
                null, 
                this.itemType);

        // Get the configurations mapping if the user clicked on "OK"
        if (dlg.getReturnCode() == 0) 
        {
            // The mapping dialog's return code is read right after its construction; 0 is JFace's
            // OK code, and then its linked item becomes the result and this dialog closes.
            selectedItem = dlg.getLinkedItem();
            close();
        }
        else
        {
            // On any other code the result is cleared and this dialog stays open for another
            // choice.
            selectedItem = null;
        }
    }
    
    /**
     * Checks if the common module number is already defined within the common modules 
     * or an added objects.
     * 
     * @param subProjectName
     * @param number
     * @return
     */
    private boolean isCommonModuleNumberAlreadyExists(String subProjectName, int number)
    {
        // The prefix is written before any check, so errorMessage changes even when no clash is
        // found; on a clash the owner is appended. Example: number 7 held by local module Io gives
        // "The common module number '7' is already allocated for the local common module 'Io'."
        this.errorMessage = MessageFormat.format("The common module number ''{0}'' is already allocated ", number); //$NON-NLS-1$
        try
        {
            // Checks with local subprojects
            IU32Project u32Project = CorePlugin.getU32Project(currentProject);
            IProjectContentDescriptor u32ProjectContent = u32Project.getDescriptor().getProjectContent();
            ISubProjectDescriptor[] modules = u32ProjectContent.getCommonModules();
            for (ISubProjectDescriptor module : modules) {
                try {
                // A module with the same name as the one being added is skipped, so an item never
                // clashes with itself.
                if (!subProjectName.equals(module.getName()))
                {
                    if (number == module.getCommonModuleNb())
                    {
                        this.errorMessage += MessageFormat.format("for the local common module ''{0}''.", module.getName()); //$NON-NLS-1$
                        return true;
                    }
                }
                } catch (CoreException e) {
                    // A module whose number cannot be read is ignored.
                    continue;
                }
            }
            
            // Checks with other added objects
            LinkedAddedItem[]addedComModsInList = (LinkedAddedItem[]) viewer.getAllItemsData(LinkedAddedItem.class);
            // Then checks items already in the caller's viewer, again skipping the same name and
            // any item whose number throws.
            for (LinkedAddedItem addedComModInList : addedComModsInList) {
                try {
                    if (!subProjectName.equals(addedComModInList.getName())) {
                        if (number == addedComModInList.getNumber()) {
                            this.errorMessage += MessageFormat.format("for the added common module ''{0}''.", addedComModInList.getName()); //$NON-NLS-1$
                            return true;
                        }
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        }
        catch (CoreException e)
        {
            // If the current project cannot be loaded, no clash is reported and the add goes
            // ahead.
            return false;
        }
        return false;
    }

    /**
     * Checks if the library is already defined within the application.
     * @param linkedLib
     * @return
     */
    private boolean isLibraryAlreadyExistsAsLocalSubProject(LinkedAddedItem linkedLib)
    {
        try
        {
            // Checks with local subprojects
            IU32Project u32Project = CorePlugin.getU32Project(currentProject);
            IProjectContentDescriptor u32ProjectContent = u32Project.getDescriptor().getProjectContent();
            // Matches on name only, against the current project's local libraries.
            ISubProjectDescriptor[] libraries = u32ProjectContent.getLibraries();
            for (ISubProjectDescriptor localLib : libraries) {
                if (localLib.getName().equals(linkedLib.getName()))
                {
                    return true;
                }
            }
        }
        catch (CoreException e)
        {
        }
        // Also returned when the project cannot be loaded, since the CoreException is swallowed.
        return false;
    }
}
