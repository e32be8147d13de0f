package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.generic.ui.CopyAction;
import com.alnolix.ingedev.generic.ui.PasteAction;
import com.alnolix.ingedev.telium.core.model.ITeliumArchive;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFile;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumIncFile;
import com.alnolix.ingedev.telium.core.model.ITeliumIncFolder;
import com.alnolix.ingedev.telium.ui.TeliumSelectionConverter;

import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.actions.RenameResourceAction;

/**
 * IEAF EDIT ActionGroup.
 */
public class EditActionGroup extends ActionGroup {

    private Clipboard clipboard;
    private TeliumDeleteResourceAction deleteAction;
    private RenameResourceAction renameAction;
    private CopyAction copyAction;
    private PasteAction pasteAction;
    private IShellProvider shellProvider;

    /**
     * Creates a new <code>EditActionGroup</code> group for EDIT menu.
     * 
     * @param aShellProvider
     *            a shell provider to which any dialog opened by the action
     *            should be parented
     */
    public EditActionGroup(IShellProvider aShellProvider) {
        // The shell provider must be stored before makeActions(), which reads it to build the
        // clipboard and every action.
        shellProvider = aShellProvider;
        makeActions(); // create the actions
    }

    /**
     * Method declared on ActionGroup.
     */
    public void dispose() {
        // Nulling the field after disposing makes a second dispose() call a no-op instead of
        // disposing the clipboard twice.
        if (clipboard != null) {
            clipboard.dispose();
            clipboard = null;
        }
        super.dispose();
    }

    /**
     * (non-Javadoc).
     * 
     * @see org.eclipse.ui.actions.ActionGroup#fillContextMenu(org.eclipse.jface.action.IMenuManager)
     */
    public void fillContextMenu(IMenuManager menu) {
        // The context must be set and must hold an IStructuredSelection, or this cast fails.
        IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
        boolean anyResourceSelected = !selection.isEmpty();

        // With an empty selection nothing is added to the EDIT group.
        if (anyResourceSelected) {
            deleteAction.selectionChanged(selection);
            menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, deleteAction);
            copyAction.selectionChanged(selection);
            menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, copyAction);
            pasteAction.selectionChanged(selection);
            menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, pasteAction);

            // setEnabled comes after selectionChanged, so these type rules override whatever
            // enablement the paste action computed from the selection.
            pasteAction
                    .setEnabled(isOnlyIResourceInSel() || isOnlyITeliumIncResourceInSel() || isOnlyITeliumArchiveResourceInSel()
                            || selContainsOnlyType(ITeliumArchive.class));

            // Rename receives the selection converted to resources, not the raw model elements.
            renameAction.selectionChanged(TeliumSelectionConverter.convertSelectionToResources(selection));
            menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, renameAction);

            // Rename stays enabled only when every element is an Inc resource or every element is
            // an Archive resource. Mixing the two disables it.
            renameAction.setEnabled(isOnlyITeliumIncResourceInSel() || isOnlyITeliumArchiveResourceInSel());
        }
    }

    /**
     * Method declared on ActionGroup.
     * 
     * @param actionBars
     */
    public void fillActionBars(IActionBars actionBars) {
        actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
        actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction);

        // The type checks return true for an empty selection, so paste and rename handlers are
        // also registered when nothing is selected.
        if (isOnlyIResourceInSel()) {
            actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
        }

        if (isOnlyITeliumIncResourceInSel() || isOnlyITeliumArchiveResourceInSel()) {
            actionBars.setGlobalActionHandler(ActionFactory.RENAME.getId(), renameAction);
        }

        updateActionBars();
    }

    /**
     * Runs the delete or rename action for the matching key press.
     * 
     * @param event
     *            the key event
     */
    public void handleKeyPressed(KeyEvent event) {
        // --- Case of 'delete' ---
        if ((event.character == SWT.DEL) && (event.stateMask == 0)) {
            // The key is consumed even when the action is disabled, so Delete or F2 with no
            // modifier never reaches the viewer.
            if (deleteAction.isEnabled()) {
                deleteAction.run();
            }
            event.doit = false;
        }

        // --- Case of 'rename' ---
        if ((event.keyCode == SWT.F2) && (event.stateMask == 0)) {
            if (renameAction.isEnabled()) {
                renameAction.run();
            }
            event.doit = false;
        }
    }

    /**
     * Instanciation of the different actions of the group
     */
    protected void makeActions() {
        // The group owns this clipboard and frees it in dispose(). Paste and copy share it, so
        // both must be built after it.
        clipboard = new Clipboard(shellProvider.getShell().getDisplay());

        // --- Create the PASTE action ---
        pasteAction = new PasteAction(shellProvider.getShell(), clipboard);
        ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
        pasteAction.setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
        pasteAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));

        // --- Create the COPY action ---
        copyAction = new CopyAction(shellProvider.getShell(), clipboard, pasteAction);
        copyAction.setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
        copyAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));

        // --- Create the DELETE action ---
        deleteAction = new TeliumDeleteResourceAction(shellProvider.getShell());
        deleteAction.setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
        deleteAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));

        // --- Create the RENAME action ---
        renameAction = new RenameResourceAction(shellProvider);
    }

    /**
     * (non-Javadoc).
     * 
     * @see org.eclipse.ui.actions.ActionGroup#updateActionBars()
     */
    public void updateActionBars() {
        IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();

        deleteAction.selectionChanged(selection);
        copyAction.selectionChanged(selection);
        pasteAction.selectionChanged(selection);

        // Rename gets resources here as well, matching fillContextMenu.
        renameAction.selectionChanged(TeliumSelectionConverter.convertSelectionToResources(selection));
    }

    /**
     * Checks whether the selection contains one or more elements of type type
     * 
     * @param type
     *            - the element's type to check.
     * @return true: all the elements of the selection are of type type; false:
     *         some elements of the selection are not of type type
     */
    private boolean selContainsOnlyType(Class<?> type) {
        IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
        Object[] selElements = selection.toArray();

        for (int i = 0; i < selElements.length; i++) {
            // Any subclass or implementation of type counts as a match. A null element would throw
            // here.
            if (!type.isAssignableFrom(selElements[i].getClass())) {
                return false;
            }
        }

        // An empty selection yields true.
        return true;
    }

    /**
     * Checks whether the selection contains only IEAF Archive resource
     * 
     * @return true: all the elements of the selection are an IEAF Archive
     *         Resource; false: some elements of the selection are not of an
     *         IEAF Archive Resources
     */
    public boolean isOnlyITeliumArchiveResourceInSel() {
        IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();

        // Starts true, so an empty selection counts as "only archive resources".
        boolean onlyTeliumArchiveResourceElementSelected = true;

        for (Iterator it = selection.iterator(); it.hasNext();) {
            Object obj = it.next();
            // Either an archive file or an archive folder is accepted. The empty branch means
            // "keep going".
            if (obj instanceof ITeliumArchiveFile || obj instanceof ITeliumArchiveFolder) {
            } else {
                onlyTeliumArchiveResourceElementSelected = false;
                break;
            }
        }

        return onlyTeliumArchiveResourceElementSelected;
    }

    /**
     * Checks whether the selection contains only IEAF Inc resource
     * 
     * @return true: all the elements of the selection are an IEAF Inc Resource;
     *         false: some elements of the selection are not of an IEAF Inc
     *         Resources
     */
    public boolean isOnlyITeliumIncResourceInSel() {
        IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();

        // Starts true, so an empty selection counts as "only Inc resources".
        boolean onlyTeliumIncResourceSelected = true;

        for (Iterator it = selection.iterator(); it.hasNext();) {
            Object obj = it.next();
            if (obj instanceof ITeliumIncFile || obj instanceof ITeliumIncFolder) {
            } else {
                onlyTeliumIncResourceSelected = false;
                break;
            }
        }

        return onlyTeliumIncResourceSelected;
    }

    /**
     * Checks whether the selection contains only resources of type IResource
     * 
     * @return true: all the elements of the selection are of type IResource;
     *         false: some elements of the selection are not of type IResources
     */
    public boolean isOnlyIResourceInSel() {
        IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();

        // Starts true, so an empty selection counts as "only IResource".
        boolean onlyIResourceSelected = true;

        for (Iterator it = selection.iterator(); it.hasNext();) {
            Object obj = it.next();
            if (obj instanceof IResource) {
            } else {
                onlyIResourceSelected = false;
                break;
            }
        }

        return onlyIResourceSelected;
    }

}
