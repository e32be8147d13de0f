package com.alnolix.ingedev.ui.resourceeditor;

import com.alnolix.ingedev.core.resources.descriptor.IMenuResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IResourcesContentDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IdentifierElement;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.core.resources.descriptor.MenuElement;

import java.util.Vector;

/**
 * Menu resource editor
 */
public class MenuResources implements ICommonConstant
{
    private MenuElement menuRoot;
    /**
     * One caption vector per language, in language order; entry i of each vector is the caption of
     * the menu at ids index i, so every vector must stay exactly as long as ids.
     */
    private Vector<MenuCaptions> captionsList;
    /**
     * Entry 0 is the "*" / -1 identifier of the top menu; the searches and getIds start at index 1
     * to skip it.
     */
    private Vector<IdentifierElement> ids;
    /**
     * Next number tried by addNewMenu; it only grows there, and removeMenu resets it to 0 once the
     * top level is empty.
     */
    private int idIndex = 1;
    private String appName;


    /**
     * Captions of one language, indexed like ids.
     */
    public class MenuCaptions
    {
        private Vector<String> captions = new Vector<String>();


        public void addCaption(String caption)
        {
            captions.add(caption);
        }


        public Vector<String> getCaptions()
        {
            return captions;
        }
    }


    /**
     * Creates a new resources menu editor
     *
     * @param appName application name associated to the menu
     */
    public MenuResources(String appName)
    {
        menuRoot = null;
        this.appName = appName;
        captionsList = new Vector<MenuCaptions>();
        ids = new Vector<IdentifierElement>();
    }


    /**
     * Set the caption of the menu to a language.
     * If no menu exist, create the first menu
     *
     * @param initialCaptions array of the menu name (languages) for the main menu
     */
    public void setLanguageCaptions(String[] initialCaptions)
    {
        MenuCaptions captions = new MenuCaptions();

        // The "*" entry must exist before the loop below so that every new caption vector starts
        // with its slot.
        if (ids.size() == 0) { // First menu
            IdentifierElement id = new IdentifierElement("*", -1);
            ids.add(id);
        }

        // When given, initialCaptions must hold at least ids.size() entries in ids order;
        // otherwise the top entry takes the application name and the others start empty.
        if (initialCaptions != null) {
            captions.addCaption(initialCaptions[0]);
        }
        else {
            captions.addCaption(appName);
        }

        for (int i = 1; i < ids.size(); i++) {
            if(initialCaptions != null) {
                captions.addCaption(initialCaptions[i]);
            }
            else {
                captions.addCaption("");
            }

        }
        captionsList.add(captions);
    }


    /**
     * Add a new menu (ID_number)
     *
     * @param parentMenu parent menu of the new menu
     * @return new menu
     */
    public MenuElement addNewMenu(MenuElement parentMenu)
    {
        String idString = new String("ID_");

        // String and number are searched together, each skipping index 0. Example: with ID_1/1
        // and ID_2/2 present and idIndex 1, the result is ID_3 with value 3 and idIndex ends at 4.
        while (isIdStringAlreadyExists(1, idString + idIndex) || isIdValueAlreadyExists(1, idIndex)) {
            idIndex++;
        }

        idString += idIndex;

        IdentifierElement id = new IdentifierElement(idString, idIndex);
        ids.add(id);

        // Give the new menu an empty caption in every language to keep each vector aligned with
        // ids.
        for (int i = 0; i < captionsList.size(); i++) {
            MenuCaptions captions = captionsList.get(i);
            captions.addCaption("");
        }
        // Type 2 is the same type removeMenu gives a parent left without children.
        MenuElement newMenu = new MenuElement(parentMenu, 2, idString, idIndex, "");
        // Advance past the number just used so the next call does not retry it.
        idIndex++;

        return newMenu;
    }


    /***
     * Create the default menuRoot of the application
     *
     * @return the default menuRoot
     */
    public MenuElement createDefaultMenuRoot()
    {
        // treeRoot is an unlabeled holder above menuRoot; menuRoot carries the same "*" / -1
        // identifier that setLanguageCaptions puts at ids index 0.
        MenuElement treeRoot = new MenuElement(null, 0);
        menuRoot = new MenuElement(treeRoot, 0, "*", -1, appName);
        return treeRoot;
    }


    /**
     * Build the tree representing all the menus
     *
     * @param menuResourcesDesc resource manager for the specified project
     * @param language language of the captions
     * @return the root of the tree menu
     */
    public MenuElement buildMenuTree(IMenuResourcesDescriptor menuResourcesDesc, LanguageElement language)
    {
        MenuElement treeRoot;
        if (menuResourcesDesc != null) {
            // The descriptor tree replaces menuRoot and is hung under a fresh holder element, as
            // in createDefaultMenuRoot.
            menuRoot = menuResourcesDesc.getMenus(language);
            treeRoot = new MenuElement(null, 0);
            menuRoot.setParent(treeRoot);

            // Identifiers are appended in flatten order; captionsList is not filled here, so
            // setLanguageCaptions must then add one vector per language.
            MenuElement[] allMenus = menuRoot.flatten();
            for (MenuElement element : allMenus) {

                IdentifierElement id = new IdentifierElement(element.getIdString(), element.getIdValue());
                ids.add(id);

            }
        }
        else {
            treeRoot = createDefaultMenuRoot();
        }

        return treeRoot;
    }

    public MenuElement getMenuRoot()
    {
    	return menuRoot;
    }
    
    /**
     * Return the index of the menu from its id.
     *
     * @param id
     * @return the index of the menu ID. Return -1 if inexistant
     */
    public int getMenuIndex(IdentifierElement id)
    {
        int i;

        // Both string and value must match; with duplicates the first match wins.
        for (i = 0; i < ids.size(); i++) {
            IdentifierElement currentId = ids.get(i);
            if (currentId.getString().equals(id.getString()) && currentId.getValue() == id.getValue()) {
                break;
            }
        }
        if (i == ids.size()) {
            return -1;
        }
        else {
            return i;
        }
    }


    /**
     * Return the number of menu
     *
     * @return the number of menus
     */
    public int getMenuNumber()
    {
        return ids.size();
    }


    /**
     * Remove a menu from the menu
     *
     * @param menu menu to be deleted
     */
    public void removeMenu(MenuElement menu)
    {
        // Every element of the removed subtree loses its identifier and its caption in each
        // language.
        MenuElement[] subMenus = menu.flatten();
        for (MenuElement element : subMenus) {
            IdentifierElement id = new IdentifierElement(element.getIdString(), element.getIdValue());
            // The index is looked up again for each element because every removal shifts the later
            // entries down.
            int menuIndex = getMenuIndex(id);

            if (menuIndex != -1) {
                for (int j = 0; j < captionsList.size(); j++) {
                    captionsList.get(j).getCaptions().removeElementAt(menuIndex);
                }
                ids.removeElementAt(menuIndex);
            }
        }

        menu.getParent().removeMenu(menu);

        // If the parent menu is not the root and if the parent menu has no more child, the parent menu become a
        // simple item menu
        if ((menu.getParent().getType() != 0) && (menu.getParent().getChildren().length == 0)) {
            menu.getParent().setType(2);
        }

        // If the parent menu is the root and if this root has no more child reset the idIndex
        if ((menu.getParent().getType() == 0) && (!menu.getParent().hasChildren())) {
            // Example: after this reset, the next addNewMenu starts its search at ID_0 with value
            // 0.
            idIndex = 0;
        }
    }


    /**
     * Remove a language from the menu
     *
     * @param languageIndex
     */
    public void removeLanguage(int languageIndex)
    {
        // Only captions are dropped; ids are shared by all languages and stay.
        captionsList.remove(languageIndex);
    }


    /**
     * Update the menu descriptor tree from menu properties.
     *
     * @param languageIndex index of the language
     * @param oldId identifier of the menu
     * @param newMenu new parameters of the menu
     * @return true is the menu has been modified, false otherwise
     */
    public boolean updateMenu(int languageIndex, IdentifierElement oldId, MenuElement newMenu)
    {
        boolean menuChanged = false;

        int menuIndex = getMenuIndex(oldId);
        if (menuIndex != -1) {

            // The identifier is shared by all languages, while the caption below changes only for
            // languageIndex.
            if (!(newMenu.getIdString().equals(oldId.getString())) || (newMenu.getIdValue() != oldId.getValue())) {
                IdentifierElement newId = new IdentifierElement(newMenu.getIdString(), newMenu.getIdValue());
                ids.setElementAt(newId, menuIndex);
                menuChanged = true;
            }

            MenuCaptions captions = captionsList.get(languageIndex);
            String oldCaption = captions.getCaptions().get(menuIndex);
            if (!(newMenu.getCaption().equals(oldCaption))) {
                captions.getCaptions().setElementAt(newMenu.getCaption(), menuIndex);
                menuChanged = true;
            }
        }
        return menuChanged;
    }


    /**
     * Return the menu descriptor associated to the menu identifier
     *
     * @param id
     * @return the menu asked for
     */
    public MenuElement getMenuElementById(IdentifierElement id)
    {
        // menuRoot must be set; returns null when no element matches both string and value.
        MenuElement[] menuList = menuRoot.flatten();
        MenuElement menu = null;
        for (MenuElement element : menuList) {
            if (element.getIdString().equals(id.getString()) && element.getIdValue() == id.getValue()) {
                menu = element;
                break;
            }
        }
        return menu;
    }


    /**
     * Return an array with all identifiers (except the first one which is the application name)
     *
     * @return array of IdentifierElement
     */
    public IdentifierElement[] getIds()
    {
        // ids must hold at least the "*" entry, or the size -1 throws NegativeArraySizeException.
        IdentifierElement[] identifiers = new IdentifierElement[ids.size() - 1];
        for (int i = 1; i < ids.size(); i++) {
            identifiers[i - 1] = ids.get(i);
        }
        return identifiers;
    }


    /**
     * Return an array containing only the identifiers with items
     *
     * @return array containing only the identifiers with items
     */
    public IdentifierElement[] getItemIds()
    {
        Vector<IdentifierElement> itemIds = new Vector<IdentifierElement>();

        for (int i = 1; i < ids.size(); i++) {
            // Every identifier past the first must match an element under menuRoot, since the
            // result is used without a null check.
            MenuElement menu = getMenuElementById(ids.get(i));

            if (menu.getType() == 2) {
                itemIds.add(ids.get(i));
            }
        }

        IdentifierElement[] identifiers = new IdentifierElement[itemIds.size()];
        for (int i = 0; i < itemIds.size(); i++) {
            identifiers[i] = itemIds.get(i);
        }

        return identifiers;
    }


    /**
     * Refresh the menu tree with captions of a specified language
     *
     * @param languageIndex index of the language
     */
    public void refreshMenuRoot(int languageIndex)
    {
        if (menuRoot != null) {
            MenuElement[] allMenus = menuRoot.flatten();

            // Writes the chosen language's captions into the shared tree; elements with no entry
            // in ids keep their caption.
            for (MenuElement element : allMenus) {
                MenuCaptions captions = captionsList.get(languageIndex);
                IdentifierElement id = new IdentifierElement(element.getIdString(), element.getIdValue());
                int menuIndex = getMenuIndex(id);

                if (menuIndex != -1) {
                    String caption = captions.getCaptions().elementAt(menuIndex);
                    element.setCaption(caption);
                }
            }
        }
    }


    /**
     * Test if the string is empty or none.
     *
     * @param idString identifier string to be tested
     * @return true if string valid
     */
    public boolean isIdStringValid(String idString)
    {
        // Rejects the bare "ID_" prefix as well as an empty string; null throws.
        if (idString.equals("") || idString.equals("ID_")) {
            return false;
        }

        return true;
    }


    /**
     * Test if the string begin with a digit
     *
     * @param idString
     * @return true if the strings begin with a digit
     */
    public boolean isIdStringStartWithDigit(String idString)
    {
        // idString must not be empty, or charAt(0) throws StringIndexOutOfBoundsException.
        if (Character.isDigit(idString.charAt(0))) {
            return true;
        }
        return false;
    }


    /**
     * Check the syntax of the string identifier
     *
     * @param idString identifier string to be tested
     * @return true if the syntax is valid
     */
    public boolean isIdStringSyntaxValid(String idString)
    {
        int i;

        // Only letters, digits and '_' pass; Character.isLetterOrDigit also accepts non-ASCII
        // letters, and an empty string passes.
        for (i = 0; i < idString.length(); i++) {
            if (!(Character.isLetterOrDigit(idString.charAt(i)) || (idString.charAt(i) == '_'))) {
                break;
            }
        }
        if (i < idString.length()) {
            return false;
        }

        return true;
    }


    /**
     * Check if the identifier string already exists
     *
     * @param mode Add: 0, Edit: 1
     * @param idString identifier string tested
     * @return true if the identifier already exists
     */
    public boolean isIdStringAlreadyExists(int mode, String idString)
    {
        if (ids == null) {
            return false;
        }

        if (ids.size() == 0) {
            return false;
        }

        int nbFound = 0;
        // Index 0 is skipped, so "*" never counts.
        for (int i = 1; i < ids.size(); i++) {
            if (ids.elementAt(i).getString().equals(idString)) {
                nbFound++;
            }
        }

        // In modes 0 and 3 one match is accepted because the entry being checked may already sit
        // in ids; two or more mean a duplicate. Any other mode reports a duplicate on the first
        // match.
        if ((mode == 0) || (mode == 3)) {
            if (nbFound <= 1) { // When adding a menu, find only once
                return false;
            }
        }
        else {
            if (nbFound == 0) { // When editing a menu, never found
                return false;
            }
        }
        return true;
    }


    /**
     * Check if the value identifier is valid
     *
     * @param idValue value of the identifier
     * @return true if the identifier value is valid
     */
    public boolean isIdValueValid(String idValue)
    {
        try {
            // Accepts 0 to 65535 inclusive. Null, empty, non-numeric text and numbers beyond int
            // range throw NumberFormatException and give false; "65536" and "-1" give false.
            int value = Integer.parseInt(idValue);
            if ((value < 0) || (value > 65535)) {
                return false;
            }
        }
        catch (NumberFormatException e) {
            return false;
        }

        return true;
    }


    /**
     * Check if the menu caption is valid. Dots and commas are forbidden.
     *
     * @param caption menu caption being tested
     * @return if the menu caption is valid
     */
    public boolean isCaptionValid(String caption)
    {
        int i;

        // Only '.' and ',' are rejected; an empty caption is valid.
        for (i = 0; i < caption.length(); i++) {
            if ((caption.charAt(i) == '.') || (caption.charAt(i) == ',')) {
                break;
            }
        }

        if (i < caption.length()) {
            return false;
        }
        return true;
    }


    /**
     * Check if the identifier value already exists
     *
     * @param mode add: 0, insertion 2
     * @param menuId identifier value
     * @return true if the identifier exists
     */
    public boolean isIdValueAlreadyExists(int mode, int menuId)
    {

        if (ids == null) {
            return false;
        }

        if (ids.size() == 0) {
            return false;
        }

        int nbFound = 0;
        for (int i = 1; i < ids.size(); i++) {
            if (ids.elementAt(i).getValue() == menuId) {
                nbFound++;
            }
        }

        // Same counting rule as isIdStringAlreadyExists, applied to the value.
        if ((mode == 0) || (mode == 3)) {
            if (nbFound <= 1) { // When adding a menu, find only once
                return false;
            }
        }
        else {
            if (nbFound == 0) { // When editing a menu, never found
                return false;
            }
        }
        return true;
    }


    /**
     * save the menu to file
     *
     * @param resourcesContentDesc open project
     * @param languageTab dialog languages
     */
    public void saveToXmlFile(IResourcesContentDescriptor resourcesContentDesc, LanguageTab languageTab)
    {
        IMenuResourcesDescriptor menuResDesc = resourcesContentDesc.createMenuResourcesDesc();

        LanguageElement[] languages = languageTab.getLanguages();

        menuResDesc.setLanguages(languages);

        // Identifiers are written once, since all languages share them.
        menuResDesc.setMenusIds(menuRoot);
        for (int i = 0; i < languages.length; i++) {

            // setMenusCaptions reads captions from menuRoot, so each language is loaded into the
            // tree first; captionsList must follow the order of languages.
            refreshMenuRoot(i);
            menuResDesc.setMenusCaptions(menuRoot, languages[i].getCode());
        }
        // Leave the tree showing the selected language after the loop overwrote its captions.
        refreshMenuRoot(languageTab.getSelectedLanguageIndex());
    }
}
