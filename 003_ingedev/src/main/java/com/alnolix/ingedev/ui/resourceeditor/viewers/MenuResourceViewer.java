/*
 * Builds the menu-resource editing view: one tab per language holding a JFace tree of MenuElement
 * nodes, plus a property viewer for the selected node. After the constructor stores the parent and
 * read-only flag, initialize must be called; it stores the editor and resource models, then
 * addMenuViewer builds the tabs, the tree, drag and drop (unless read-only), the listeners and the
 * property viewer. Context-menu actions and tab switches change the MenuResources model, then
 * refresh the tree and property viewer and mark the editor dirty. memoSelectedMenuId records the
 * last selected menu's identifier so refreshes can reselect it and repeat selection events are
 * ignored.
 */
package com.alnolix.ingedev.ui.resourceeditor.viewers;

import com.alnolix.ingedev.core.resources.descriptor.IMenuResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IdentifierElement;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.core.resources.descriptor.MenuElement;
import com.alnolix.ingedev.ui.resourceeditor.ICommonConstant;
import com.alnolix.ingedev.ui.resourceeditor.IngedevResourceEditor;
import com.alnolix.ingedev.ui.resourceeditor.LanguageTab;
import com.alnolix.ingedev.ui.resourceeditor.MenuContentProvider;
import com.alnolix.ingedev.ui.resourceeditor.MenuLabelProvider;
import com.alnolix.ingedev.ui.resourceeditor.MenuResources;
import com.alnolix.ingedev.ui.resourceeditor.StringResources;
import com.alnolix.ingedev.ui.resourceeditor.dnd.MenuDragListener;
import com.alnolix.ingedev.ui.resourceeditor.dnd.MenuTransfer;
import com.alnolix.ingedev.ui.resourceeditor.dnd.MenuTreeDropAdapter;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;

/**
 * The Jface based menu resource viewer.
 * 
 */
public class MenuResourceViewer implements ICommonConstant {

    /**
     * A label provider for the tree viewer.
     */
    protected MenuLabelProvider labelProvider;

    /**
     * Created last in addMenuViewer, after the tree listeners are attached; it shows the selected
     * menu's properties for the current language.
     */
    private PropertyViewer propertyViewer;

    /**
     * Gets the FillLayout, hosts the language tabs and the property viewer, and supplies the shell
     * for every dialog.
     */
    private Composite parent;
    /**
     * When true, no drag and drop and no context menus are created, so the tree can only be
     * browsed.
     */
    private boolean readOnlyMode;

    private IngedevResourceEditor editor;
    private IMenuResourcesDescriptor menuResourcesDesc;

    /**
     * Languages contexual menu action.
     */
    protected class LanguageContextAction extends Action {
        /**
         * The label text is also the command key that run compares against, so it must match one
         * of the strings tested there exactly.
         */
        public LanguageContextAction(String text) {
            super(text);
        }

        /**
         * Dispatches on the action's own text; in every branch the editor is marked dirty only
         * when the model call reports success or the user confirms.
         */
        public void run() {
            String type;
            boolean updateOk;
            type = getText();
            // Index languageNb - 1 is the newly added last tab; for example, going from 2 to 3
            // languages refreshes the root for index 2.
            if (type.equals("Add Language")) {
                if (languageTab.addNewLanguage()) {
                    menuRes.setLanguageCaptions(null);
                    menuRes.refreshMenuRoot(languageTab.getLanguageNb() - 1);
                    refreshAllViewers();
                    editor.setDirty(true);
                }
            } else if (type.equals("Remove Language")) {
                // The selected language is removed from the model while its tab is still selected,
                // because the index is read from the current tab; the root is refreshed for index
                // 0 before the tab itself is removed.
                boolean removeOk = MessageDialog.openQuestion(
                        parent.getShell(),
                        languageTab.getTitle(),
                        "Do you really want to remove the language \"" + 
                        languageTab.getSelectedLanguage().getCode() + "\"?");
                if (removeOk) {
                    menuRes.removeLanguage(languageTab.getSelectedLanguageIndex());
                    menuRes.refreshMenuRoot(0);
                    languageTab.removeSelectedLanguage();
                    refreshAllViewers();
                    editor.setDirty(true);
                }
            } else if (type.equals("Properties")) {
                // Viewers refresh only when the properties dialog reports a change.
                updateOk = languageTab.updateSelectedLanguage();
                if (updateOk) {
                    refreshAllViewers();
                    editor.setDirty(true);
                }
            }
        }
    }

    /**
     * Menu contextual menu action.
     */
    protected class MenuContextAction extends Action {
        /**
         * As with the language actions, the label text selects the branch taken in run.
         */
        public MenuContextAction(String text) {
            super(text);
        }

        /**
         * The selected menu is read once, before any branch runs, from the tree's first selected
         * element.
         */
        public void run() {
            String type;
            String message;
            MenuElement newMenu;
            MenuElement selectedMenu = getSelectedMenu();

            type = getText();
            // menuRes creates the new menu relative to the selection; refreshTreeViewer then
            // selects it and stores its identifier as the memo.
            if (type.equals("Add Menu item")) {
                newMenu = menuRes.addNewMenu(selectedMenu);
                refreshTreeViewer(true, newMenu);
                editor.setDirty(true);
            } else if (type.equals("Remove Menu item")) {
                // Type 0 marks the root, which is never removed; the context menu also disables
                // this action for it.
                if (selectedMenu.getType() == 0) {
                    // Do not remove the root!
                    return;
                }
                message = "Do you really want to remove the menu item \""
                        + selectedMenu.getIdString() + "\"";
                // The confirmation names only the first selected menu and warns when its children
                // will go with it.
                if (selectedMenu.hasChildren()) {
                    message += " and its sub-menu item(s)";
                }
                message += "?";

                boolean removeOk = MessageDialog.openQuestion(
                        parent.getShell(), "Menu resources manager",
                        message);
                if (removeOk) {
                    // Although the message names one menu, the loop removes every selected element
                    // except a root. The local parent is the first element's parent and shadows
                    // the field, which is why the shell is reached through
                    // MenuResourceViewer.this.parent.
                    IStructuredSelection selection = (IStructuredSelection) treeViewer
                            .getSelection();
                    MenuElement parent = ((MenuElement) selection
                            .getFirstElement()).getParent();
                    MenuElement menu;
                    // Redraw is suspended during the batch removal so the tree repaints once,
                    // after setRedraw(true).
                    treeViewer.getTree().setRedraw(false);
                    for (Iterator iterator = selection.iterator(); iterator
                            .hasNext();) {
                        menu = (MenuElement) iterator.next();
                        // Do not remove the root!
                        if (menu.getType() != 0) {
                            menuRes.removeMenu(menu);
                        }
                    }
                    treeViewer.getTree().setRedraw(true);
                    // After removal, the parent's identifier string and value are checked for
                    // duplicates among menus (with the argument 3 as given) and among string
                    // resources; each hit only opens a warning and does not undo the removal.
                    if (menuRes.isIdStringAlreadyExists(3,
                            parent.getIdString())) {
                        MessageDialog
                                .openWarning(
                                        MenuResourceViewer.this.parent
                                                .getShell(),
                                        "Menu resources manager",
                                        "The menu identifier \""
                                                + parent.getIdString()
                                                + "\" "
                                                + "already exists, please choose another identifier!");
                    }
                    if (stringRes.isIdStringAlreadyExists(parent.getIdString())) {
                        MessageDialog
                                .openWarning(
                                        MenuResourceViewer.this.parent
                                                .getShell(),
                                        "Menu resources manager",
                                        "The menu identifier \""
                                                + parent.getIdString()
                                                + "\" "
                                                + "already exists for a string, please choose another identifier!");
                    }
                    if (menuRes.isIdValueAlreadyExists(3,
                            parent.getIdValue())) {
                        MessageDialog.openWarning(MenuResourceViewer.this.parent.getShell(), 
                                "Menu resources manager",
                                "The menu identifier value \""+ 
                                        parent.getIdValue() + "\" " + "already exists, please choose another identifier value!");
                    } 
                    // The parent becomes the selection and the memo, since its removed children
                    // can no longer be selected.
                    refreshTreeViewer(true, parent);
                    editor.setDirty(true);
                }
            }
        }
    }

    /**
     * Only getInitialLanguages adds to this vector, so its order matches the initial tab order
     * used by addLanguageTabs and storeMenuInfos.
     */
    private Vector<LanguageElement> languages = new Vector<LanguageElement>(); // Contains the languages or language
                                             // from file.
    private TreeViewer treeViewer;
    private LanguageTab languageTab;
    private StringResources stringRes;
    private MenuResources menuRes;
    /**
     * Stays null until addMenuViewer sets it to the root; refreshAllViewers skips reselection
     * while it is null.
     */
    private IdentifierElement memoSelectedMenuId = null;

    /**
     * Ignores empty selections and passes the first selected menu to the property viewer only when
     * its identifier string or value differs from the memo; for example, with memo ("ID_FILE",
     * 100), reselecting that same menu triggers no update.
     */
    private ISelectionChangedListener selectionChangeListener = new ISelectionChangedListener() {
        public void selectionChanged(SelectionChangedEvent event) {
            if (event.getSelection().isEmpty()) {
                return;
            }
            if (event.getSelection() instanceof IStructuredSelection) {
                IStructuredSelection selection = (IStructuredSelection) event
                        .getSelection();
                MenuElement menu = (MenuElement) selection.getFirstElement();
                // If there is a selection change
                if (!menu.getIdString().equals(
                        memoSelectedMenuId.getString())
                        || menu.getIdValue() != memoSelectedMenuId.getValue()) {
                    propertyViewer.setMenuProperties(
                            languageTab.getSelectedLanguageIndex(),
                            languageTab.getSelectedLanguageLabel(), menu);
                    memoSelectedMenuId = new IdentifierElement(
                            menu.getIdString(), menu.getIdValue());
                }
            }
        }
    };

    /*
     * Menu tree
     */
    MouseListener mouseListener = new MouseAdapter() {
        // Button 3 rebuilds the context menu on every press, so the Remove entry's enabled state
        // follows the current selection.
        public void mouseDown(MouseEvent e) {
            if (e.button == 3) {
                createMenuContextMenu();
            }
        }
    };

    /**
     * Constructs an instance of this class.
     * 
     * @param parent parent composite
     * @param readOnlyMode flag to enable/disable modifications
     */
    public MenuResourceViewer(Composite parent, boolean readOnlyMode) {
        // No widgets are created here; everything waits for initialize.
        super();

        this.parent = parent;
        this.readOnlyMode = readOnlyMode;
    }

    /**
     * Initializes the menu resource viewer.
     * 
     * @param resEditor ingedev resource editor reference
     * @param stringResources StringResources class reference
     * @param menuResources MenuResources class reference
     * @param menuResourcesDescriptor Menu resources descriptor reference
     */
    public void initialize(IngedevResourceEditor resEditor,
            StringResources stringResources, MenuResources menuResources,
            IMenuResourcesDescriptor menuResourcesDescriptor) {
        // All references must be stored before addMenuViewer, which uses menuRes,
        // menuResourcesDesc and editor directly.
        editor = resEditor;

        stringRes = stringResources;
        menuRes = menuResources;
        menuResourcesDesc = menuResourcesDescriptor;

        addMenuViewer();
    }

    /**
     * Add a menu viewer to display the menu in a tree.
     */
    private void addMenuViewer() {
        FillLayout fillLayout = null;
        LanguageElement[] languageElements = null;
        int languageNb;
        MenuElement menuRoot;
        Transfer[] transfers;
        int operations;

        // FillLayout's default horizontal type gives the tab folder and the later property viewer
        // equal shares of the parent in a row.
        fillLayout = new FillLayout();
        parent.setLayout(fillLayout);

        // Create the tab for the languages
        languageTab = new LanguageTab(parent, "Menu resources manager");
        // Called before any tab exists, so the item count is 0 and Remove Language starts
        // disabled; the menu is rebuilt on each right click on the tabs.
        createLanguageContextMenu();

        // Add a tree viewer on the tab
        treeViewer = new TreeViewer(languageTab.getTabFolder());
        languageTab.setControl(treeViewer.getControl());

        // Set the data model
        treeViewer.setContentProvider(new MenuContentProvider());
        labelProvider = new MenuLabelProvider();
        treeViewer.setLabelProvider(labelProvider);
        // Drag and drop both use the move operation and MenuTransfer, so menus can only be moved
        // within menu trees.
        if (readOnlyMode == false) {
            operations = DND.DROP_MOVE;
            transfers = new Transfer[] { MenuTransfer.getInstance() };
            treeViewer.addDragSupport(operations,
                    transfers,
                    new MenuDragListener(treeViewer, editor));
            transfers = new Transfer[] { MenuTransfer.getInstance() };
            treeViewer.addDropSupport(operations, transfers,
                    new MenuTreeDropAdapter(treeViewer));
        }
        // Hash lookup lets JFace find tree items by element hash, which relies on MenuElement
        // keeping a stable equals and hashCode while displayed.
        treeViewer.setUseHashlookup(true);

        // Add the languages from file
        languageNb = getInitialLanguages();
        languageElements = addLanguageTabs(languageNb);

        // Add the content to the tab
        treeViewer.setInput(menuRes.buildMenuTree(menuResourcesDesc,
                languageElements[0]));
        menuRoot = menuRes.getMenuRoot();
        // According the menus' content and the selected menu structure in the
        // language, store the menu info
        storeMenuInfos(languageNb);

        // Select the menu root
        treeViewer.setSelection(new StructuredSelection(menuRoot));
        memoSelectedMenuId = new IdentifierElement(menuRoot.getIdString(),
                menuRoot.getIdValue());
        treeViewer.expandAll();
        treeViewer.getControl().setFocus();
        addLanguageTabListeners();
        addTreeViewerListeners();

        // The first tab is selected and the root refreshed for it before the property viewer reads
        // the selected language.
        languageTab.setSelectedLanguageTab(0);
        menuRes.refreshMenuRoot(languageTab.getSelectedLanguageIndex());

        // Create the property viewer
        propertyViewer = new PropertyViewer(parent, this, readOnlyMode);
        propertyViewer.setMenuProperties(
                languageTab.getSelectedLanguageIndex(),
                languageTab.getSelectedLanguageLabel(),
                menuRoot);
    }

    /**
     * Create contextual menu for the selected menu.
     */
    private void createMenuContextMenu() {
        // In read-only mode no context menu is built, so a right click does nothing.
        if (readOnlyMode == false) {
            MenuElement selectedMenu = getSelectedMenu();

            MenuManager menuMgr = new MenuManager();
            MenuContextAction removeAction = new MenuContextAction(
                    "Remove Menu item");
            // The root (type 0) cannot be removed, so its Remove entry is disabled.
            if (selectedMenu.getType() == 0) {
                removeAction.setEnabled(false);
            } else {
                removeAction.setEnabled(true);
            }
            menuMgr.add(new MenuContextAction("Add Menu item"));
            menuMgr.add(removeAction);
            // Each call creates a new menu and replaces the tree control's previous one.
            Menu menuContext = menuMgr.createContextMenu(treeViewer
                    .getControl());
            treeViewer.getControl().setMenu(menuContext);
        }
    }

    /**
     * Create contextual menu for the selected language.
     */
    private void createLanguageContextMenu() {
        // In read-only mode the tab folder gets no context menu.
        if (readOnlyMode == false) {
            MenuManager menuMgr = new MenuManager();
            LanguageContextAction removeAction = new LanguageContextAction(
                    "Remove Language");
            // Removal is disabled with fewer than two tabs, so at least one language always
            // remains.
            if (languageTab.getTabFolder().getItemCount() < 2) {
                removeAction.setEnabled(false);
            } else {
                removeAction.setEnabled(true);
            }
            menuMgr.add(new LanguageContextAction(
                    "Add Language"));
            menuMgr.add(removeAction);
            menuMgr.add(new LanguageContextAction(
                    "Properties"));

            Menu menuContext = menuMgr.createContextMenu(languageTab
                    .getTabFolder());
            languageTab.getTabFolder().setMenu(menuContext);
        }
    }

    /**
     * Add a mouse listener on the language tabs.
     * 
     */
    public void addLanguageTabListeners() {
        // Switching tabs re-captions the tree for the newly selected language index, then
        // refreshes the tree and property viewer.
        languageTab.getTabFolder().addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                menuRes.refreshMenuRoot(languageTab.getSelectedLanguageIndex());
                refreshAllViewers();
            }
        });
        languageTab.getTabFolder().addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent e) {
                if (e.button == 3) {
                    createLanguageContextMenu();
                }
                // Focus goes back to the tree after any click on the tabs so that drag and drop
                // target the tree.
                if (treeViewer.getControl() != null) {
                    // To redirect the transfer in the right viewer
                    treeViewer.getControl().setFocus();
                }
            }
        });
    }

    /**
     * Add language tabs.
     *
     * @param languageNb the language count
     * @return an array of language stored into the tabs
     */
    private LanguageElement[] addLanguageTabs(int languageNb) {
        LanguageElement languageElement;
        LanguageElement[] languageElements;
        // With no languages, a placeholder language is shown and the caption list is reset to
        // null.
        if (languageNb == 0) {
            // Add a dummy language if no language
            languageElement = new LanguageElement("en",
                    "Examplecorp");
            languageTab.addLanguage(languageElement);
            languageElements = new LanguageElement[1];
            languageElements[0] = languageElement;
            // Caption array is empty
            menuRes.setLanguageCaptions(null);
        } else {
            // Copies the first languageNb entries of languages, in order, into both the tabs and
            // the returned array.
            languageElements = new LanguageElement[languageNb];
            for (int i = 0; i < languageNb; i++) {
                languageElement = languages.elementAt(i);
                languageTab.addLanguage(languageElement);
                languageElements[i] = languageElement;
            }
        }
        return languageElements;
    }

    /**
     * Store menu informations for a language.
     * 
     * @param languageNb Language number
     */
    private void storeMenuInfos(int languageNb) {
        // Calls setLanguageCaptions once per language in index order; for example, with two
        // languages the captions of index 0 are set and then those of index 1. With no descriptor
        // nothing is stored.
        if (menuResourcesDesc != null) {
            for (int i = 0; i < languageNb; i++) {
                menuRes.setLanguageCaptions(getInitialCaptionList(languages
                        .elementAt(i)));
            }
        }
        return;
    }

    /**
     * Get the languages defined in the menu resource file.
     * 
     * @return number of languages.
     */
    protected int getInitialLanguages() {
        // Languages are read only when a descriptor exists and reports at least one language;
        // otherwise the returned size is 0.
        if (menuResourcesDesc != null && menuResourcesDesc.getLanguageNb() != 0) {
            LanguageElement[] languageElements =
                    menuResourcesDesc.getLanguages();
            for (LanguageElement language : languageElements) {
                languages.add(language);
            }
        }
        return languages.size();
    }

    /**
     * Get the created list of the captions of the menus in a language.
     * 
     * @param language the selected language
     * @return a list of captions created by depth for the menu area or null if
     *         the language does not exist
     */
    protected String[] getInitialCaptionList(LanguageElement language) {
        // Delegates to the descriptor, which per the contract above may return null for an unknown
        // language.
        return menuResourcesDesc.getCaptions(language);
    }

    /**
     * Get the selected menu.
     * 
     * @return selected element (MenuElement) on the tree
     */
    protected MenuElement getSelectedMenu() {
        // getFirstElement returns null on an empty selection, so callers receive null when nothing
        // is selected.
        IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
        return (MenuElement) selection.getFirstElement();
    }

    /**
     * Update a menu.
     * 
     * @param languageIndex current language index
     * @param menu the menu
     * @param propertyType type of the property (caption, id, id value)
     * @param propertyValue value of the property
     */
    protected void updateMenu(int languageIndex, MenuElement menu,
            String propertyType, String propertyValue) {
        boolean isUpdateOk;

        // The old identifier is captured before the change so menuRes can locate the entry by its
        // previous identity.
        IdentifierElement oldId = new IdentifierElement(menu.getIdString(),
                menu.getIdValue());
        if (propertyType.equals("Caption")) {
            menu.setCaption(propertyValue);
        } else if (propertyType.equals("ID")) {
            menu.setIdString(propertyValue);
        } else {
            // Any property type other than Caption or ID is treated as the identifier value;
            // non-numeric text makes Integer.parseInt throw NumberFormatException.
            menu.setIdValue(Integer.parseInt(propertyValue));
        }

        isUpdateOk = menuRes.updateMenu(languageIndex, oldId, menu);
        if (isUpdateOk) {
            // The tree is refreshed without changing the selection, but the memo still takes the
            // menu's new identifier.
            refreshTreeViewer(false, menu);
            editor.setDirty(true);
        }
    }

    /**
     * Get MenuResources instance.
     * 
     * @return MenuResources instance.
     */
    public MenuResources getMenuResources() {
        return menuRes;
    }

    /**
     * Get LanguageTab instance.
     * 
     * @return LanguageTab instance.
     */
    public LanguageTab getLanguageTab() {
        return languageTab;
    }

    /**
     * Get StringResources instance.
     * 
     * @return StringResources instance.
     */
    public StringResources getStringResources() {
        return stringRes;
    }

    /**
     * Clean up.
     */
    public void dispose() {
        // Only the label provider is disposed; widgets belong to the parent composite.
        labelProvider.dispose();
    }

    /**
     * Reload menu tree viewer data and select last element found according to
     * specified boolean.
     * 
     * @param setSelection flag to enable/disable selection element in the tree
     * @param selectedMenu last selected menu
     */
    private void refreshTreeViewer(boolean setSelection,
            MenuElement selectedMenu) {
        // The second setSelection argument makes the tree reveal the selected item. The memo is
        // updated even when selection is off, keeping it in line with the edited menu.
        treeViewer.refresh();
        if (setSelection) {
            treeViewer.setSelection(new StructuredSelection(selectedMenu), true);
        }
        memoSelectedMenuId = new IdentifierElement(selectedMenu.getIdString(),
                selectedMenu.getIdValue());
        treeViewer.getControl().setFocus();
    }

    /**
     * Reload all viewers and select last element found according to specified
     * boolean.
     */
    private void refreshAllViewers() {
        MenuElement menu;

        // The selected menu is found again by its stored identifier rather than by object, so it
        // survives model rebuilds such as a language change.
        treeViewer.refresh();
        if (memoSelectedMenuId != null) {
            menu = menuRes.getMenuElementById(memoSelectedMenuId);
            propertyViewer.setMenuProperties(
                    languageTab.getSelectedLanguageIndex(),
                    languageTab.getSelectedLanguageLabel(),
                    menu);
            treeViewer.setSelection(new StructuredSelection(menu));
        }
        treeViewer.getControl().setFocus();
    }

    /**
     * Add listeners to treeviewer component.
     */
    private void addTreeViewerListeners() {
        // Treeviewer listeners
        treeViewer.addSelectionChangedListener(selectionChangeListener);
        // The mouse listener opens the context menu on right click; the selection listener feeds
        // the property viewer.
        treeViewer.getControl().addMouseListener(mouseListener);
    }
    
}
