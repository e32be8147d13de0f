package com.alnolix.ingedev.ui;

import org.eclipse.core.commands.common.EventManager;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * A UI component for selecting one or more items from a list of items
 * organized into distinct groups.
 * <p>
 * To use this component, the client supplies the following:
 * <ul>
 *  <li><code>Object</code> - the root of the object hierarchy</li>
 *  <li><code>IStructureContentProvider</code> - the list content provider;
 * this provider must return the list of groups when
 * <code>getElements(root)</code> is called</li>
 *  <li><code>ILabelProvider</code> - the list label provider; this
 * provider must return a label for each group object</li>
 *  <li><code>IStructureContentProvider</code> - the checklist content provider;
 * this provider must return the list of items in a group when
 * <code>getElements(group)</code> is called</li>
 *  <li><code>ILabelProvider</code> - the checklist label provider; this
 * provider must return a label for each item in the group</li>
 * </ul>
 * </p>
 * <p>
 * On a group being selected in the list of groups, the group will be
 * queried (using <code>IStructuredContentProvider.getElements</code>) for
 * the list of items, which will then be shown in the list of items.
 * </p>
 */
public class CheckboxListAndListGroup extends EventManager implements
        ISelectionChangedListener {

    /**
     * Object -> Object[]. The root of the object hierarchy; this is
     * passed to the list content provider to get the list of
     * groups, which serve as viewer input for the list viewer.
     */
    private Object root;

    /**
     * The currently selected tree object; <code>null</code> if none.
     */
    private Object currentTreeSelection;

    /**
     * The content provider, or <code>null</code> if not set.
     */
    private IStructuredContentProvider listContentProvider;

    /**
     * The content provider, or <code>null</code> if not set.
     */
    private IStructuredContentProvider checkboxListContentProvider;

    /**
     * The label provider, or <code>null</code> if not set.
     */
    private ILabelProvider listLabelProvider;

    /**
     * The label provider, or <code>null</code> if not set.
     */
    private ILabelProvider checkboxListLabelProvider;

    /**
     * The table viewer
     */
    private TableViewer listViewer;

    /**
     * The check table viewer
     */
    private CheckboxTableViewer checkboxListViewer;

    /**
     * Height hint in pixels, applied to both tables only when the constructor's preferredHeight
     * flag is true; otherwise the layout alone sizes them.
     */
    private static int PREFERRED_HEIGHT = 150;

    /**
     * Create an instance of this class.
     *
     * @param parent the parent SWT widget
     * @param root the root object of the object hierarchy;
     * <code>getElements(root)</code> on the list content provider must return
     * the list of groups
     * @param listContentProvider the list content provider; the elements
     * of the list must be the groups (and the elements of the groups
     * are checklist items)
     * @param listLabelProvider the label provider for groups
     * @param checkboxListContentProvider the checklist content provider;
     * the elements of the checklist must be objects
     * @param checkboxListLabelProvider the label provider for checklist
     * items
     * @param style the SWT style bits
     * @param preferredHeight <code>true</code> if the list group should supply a
     * preferred height, and <code>false</code> otherwise
     */
    public CheckboxListAndListGroup(Composite parent, Object root,
            IStructuredContentProvider listContentProvider,
            ILabelProvider listLabelProvider,
            IStructuredContentProvider checkboxListContentProvider,
            ILabelProvider checkboxListLabelProvider, int style,
            boolean preferredHeight) {
        // Providers and root must be stored before createContents, which hands them to the viewers
        // and sets the root as the list input.
        this.root = root;
        this.listContentProvider = listContentProvider;
        this.checkboxListContentProvider = checkboxListContentProvider;
        this.listLabelProvider = listLabelProvider;
        this.checkboxListLabelProvider = checkboxListLabelProvider;
        createContents(parent, style, preferredHeight);
    }

    /**
     * Notifies this component that it is about to be opened; selects the
     * first group, if any, and gives focus to the group list.
     */
    public void aboutToOpen() {
        // Clearing the remembered group makes selectionChanged treat the first group as new, so
        // its items are reloaded and all checked even if it was shown before.
        currentTreeSelection = null;
        Object selectPrimary = null;
        Object[] groups = listContentProvider.getElements(root);
        // With no groups nothing is selected and the checkbox list keeps its current input.
        if (groups.length > 0)
            selectPrimary = groups[0];
        if (selectPrimary != null) {
            listViewer.setSelection(new StructuredSelection(
                    selectPrimary));
        }
        listViewer.getControl().setFocus();
    }

    /**
     * Adds the given listener for check state changes of the checkbox list.
     *
     * @param listener the check state listener
     */
    public void addCheckStateListener(ICheckStateListener listener) {
        // Listeners are held by EventManager and called from notifyCheckStateChangeListeners,
        // which casts each one, so only check state listeners may be added.
        addListenerObject(listener);
    }

    /**
     * Create the SWT widgets.
     *
     * @param parent the parent
     * @param style the SWT styles to use
     * @param preferredHeight <code>true</code> if a preferred height should be 
     * provided, and <code>false</code> otherwise
     */
    protected void createContents(Composite parent, int style,
            boolean preferredHeight) {
        Composite composite = new Composite(parent, style);
        composite.setFont(parent.getFont());
        GridLayout layout = new GridLayout();
        // Two equal-width columns: the group list is created first, so it takes the left column
        // and the checkbox list the right.
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = true;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        composite.setLayout(layout);
        GridData data = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(data);
        createListViewer(composite, preferredHeight);
        createCheckboxListViewer(composite, preferredHeight);
        // Input is set last because the selection listener added in createListViewer writes to
        // checkboxListViewer, which must exist by then.
        initialize();
    }

    /**
     * Creates the checkbox list.
     *
     * @param parent the parent
     */
    protected void createCheckboxListViewer(Composite parent,
            boolean preferredHeight) {
        // Only SWT.BORDER is used here; the caller's style bits apply to the enclosing composite
        // alone.
        checkboxListViewer = CheckboxTableViewer.newCheckList(parent,
                SWT.BORDER);
        GridData data = new GridData(GridData.FILL_BOTH);
        if (preferredHeight) {
            data.heightHint = PREFERRED_HEIGHT;
        }
        checkboxListViewer.getTable().setLayoutData(data);

        // Establish the providers
        checkboxListViewer.getTable().setFont(parent.getFont());
        checkboxListViewer.setContentProvider(checkboxListContentProvider);
        checkboxListViewer.setLabelProvider(checkboxListLabelProvider);
        checkboxListViewer.addCheckStateListener(new ICheckStateListener() {
            public void checkStateChanged(CheckStateChangedEvent event) {
                notifyCheckStateChangeListeners(event);
            }
        });
    }

    /**
     * Creates the list of groups.
     *
     * @param parent the parent
     */
    protected void createListViewer(Composite parent, boolean preferredHeight) {
        // SINGLE allows one group at a time, matching selectionChanged, which reads only the first
        // selected element.
        Table listTable = new Table(parent, SWT.SINGLE | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_BOTH);
        if (preferredHeight) {
            data.heightHint = PREFERRED_HEIGHT;
        }
        listTable.setLayoutData(data);
        listTable.setFont(parent.getFont());

        // Setup the table viewer
        listViewer = new TableViewer(listTable);
        listViewer.setContentProvider(listContentProvider);
        listViewer.setLabelProvider(listLabelProvider);
        // This component reacts to group selection by filling the checkbox list.
        listViewer.addSelectionChangedListener(this);
    }

    /**
     * Returns a label to show the given group and qualified by the given
     * qualifier.  The label is the qualifier path extended by the name of
     * the group.
     *
     * @param group the group
     * @param qualifier the qualifier
     * @return the label
     */
    protected String getFullLabel(Object group, String qualifier) {
        if (qualifier == null) {
            qualifier = ""; //$NON-NLS-1$
        }
        // For example, qualifier "a/b" and a group labelled "g" give "a/b/g"; a null label returns
        // the qualifier path alone.
        IPath p = new Path(qualifier);
        String label = listLabelProvider.getText(group);
        if (label == null) {
            return p.toString();
        }
        return p.append(label).toString();
    }

    /**
     * Returns the number of items in this group.
     *
     * @param group the group
     * @return the number of items in the group
     */
    protected int getListItemsSize(Object group) {
        // Uses the provider given to the constructor, even after setListProviders has put another
        // one on the viewer.
        Object[] elements = checkboxListContentProvider.getElements(group);
        return elements.length;
    }

    /**
     * Returns the SWT table widget of the checkbox list.
     *
     * @return the table widget
     */
    public Table getListTable() {
        return checkboxListViewer.getTable();
    }

    /**
     * Initialize this component's viewers after they have been
     * created.
     */
    protected void initialize() {
        listViewer.setInput(root);

    }

    /**
     * Notifies any check state listeners that a check state has changed.
     *
     * @param event the check state change event
     */
    protected void notifyCheckStateChangeListeners(
            final CheckStateChangedEvent event) {
        Object[] array = getListeners();
        for (int i = 0, length = array.length; i < length; i++) {
            final ICheckStateListener listener = (ICheckStateListener) array[i];
            // SafeRunner catches and logs an exception from one listener so the remaining
            // listeners are still notified.
            SafeRunner.run(new SafeRunnable() {
                public void run() {
                    listener.checkStateChanged(event);
                }
            });

        }

    }

    /**
     * Shows the items of the selected group in the checkbox list and
     * checks all of them.
     *
     * @param selectedTreeElement The selected element from the group list.
     */
    protected void populateCheckboxListViewer(Object selectedTreeElement) {

        // Input must change before checking, since setAllChecked acts on the items currently
        // shown.
        checkboxListViewer.setInput(selectedTreeElement);
        checkboxListViewer.setAllChecked(true);
    }

    /**
     * Removes the given listener for check state changes of the
     * checkbox list.
     *
     * @param listener the check state listener
     */
    public void removeCheckStateListener(ICheckStateListener listener) {
        removeListenerObject(listener);
    }

    /* (non-Javadoc)
     * Method declared on ISelectionChangedListener
     */
    public void selectionChanged(SelectionChangedEvent event) {
        IStructuredSelection tableSelection = (IStructuredSelection) event
                .getSelection();

        Object listSelection = tableSelection.getFirstElement();

        // Return if there is no selection
        if (listSelection == null) {
            // With no group selected the checkbox list gets null input and shows no items.
            currentTreeSelection = null;
            checkboxListViewer.setInput(currentTreeSelection);
            return;
        }

        // Identity compare: choosing the same group again keeps the user's checks; only a
        // different group reloads and checks everything.
        if (listSelection != currentTreeSelection) {
            // The user has selected a different group.

            // show the list of items for this group
            populateCheckboxListViewer(listSelection);
        }

        // Updated after the comparison so the next event is compared against this group.
        currentTreeSelection = listSelection;
    }

    /**
     * Sets or clears the items in the checkbox list.
     *
     * @param value <code>true</code> checks every item, and
     * <code>false</code> clears every item
     */
    public void setAllSelections(final boolean value) {
        // Without a root there are no groups, so nothing is changed.
        if (root == null) {
            return;
        }

        // Busy cursor is shown while every item is checked or cleared, which may take a while on
        // long lists.
        BusyIndicator.showWhile(listViewer.getControl().getDisplay(),
                new Runnable() {
                    public void run() {
                        checkboxListViewer.setAllChecked(value);
                    }
                });
    }

    /**
     * Sets the content provider and label provider for the checkbox list viewer.
     *
     * @param contentProvider the content provider
     * @param labelProvider the label provider
     */
    public void setListProviders(IStructuredContentProvider contentProvider,
            ILabelProvider labelProvider) {
        // Only the viewer changes; the stored checkbox provider fields, used by getListItemsSize,
        // keep their constructor values.
        checkboxListViewer.setContentProvider(contentProvider);
        checkboxListViewer.setLabelProvider(labelProvider);
    }

    /**
     * Sets the comparator for sorting entries in the check box list.
     *
     * @param comparator  the new comparator; or <code>null</code> for no sorting
     */
    public void setCheckboxListSorter(ViewerSorter comparator) {
        checkboxListViewer.setSorter(comparator);
    }

    /**
     * Set the root object of the object hierarchy.
     *
     * @param root the root object
     */
    public void setRoot(Object root) {
        this.root = root;
        // Resets the list viewer input to the new root, so the group list is rebuilt from
        // listContentProvider.
        initialize();
    }

    /**
     * Sets the content provider and label provider for the list viewer.
     *
     * @param contentProvider the content provider
     * @param labelProvider the label provider
     */
    public void setTreeProviders(ITreeContentProvider contentProvider,
            ILabelProvider labelProvider) {
        // Only the viewer changes; aboutToOpen and getFullLabel still use the providers given to
        // the constructor.
        listViewer.setContentProvider(contentProvider);
        listViewer.setLabelProvider(labelProvider);
    }

    /**
     * Sets the comparator for sorting entries in the group list.
     *
     * @param comparator  the new comparator; or <code>null</code> for no sorting
     */
    public void setListSorter(ViewerSorter comparator) {
        listViewer.setSorter(comparator);
    }

    /**
     * Clears all checks in the checkbox list.
     */
    public void updateSelections() {
        // Clears checks only; the shown group and its items stay as they are.
        checkboxListViewer.setAllChecked(false);
    }

    /**
     * Gives focus to the group list.
     */
    public void setFocus() {
        listViewer.getTable().setFocus();
    }

    /**
     * Select the list item.
     *
     * @param item the group to select
     */
    public void selectListItem(Object item) {
        // Revealing scrolls the group into view; the resulting selection event fills the checkbox
        // list with its items.
        listViewer.setSelection(new StructuredSelection(item), true);
    }

}
