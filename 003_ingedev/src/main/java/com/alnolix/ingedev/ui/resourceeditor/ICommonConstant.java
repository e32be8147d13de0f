/*
 * Shared constants for the resource editor: property names, table column indexes and widths,
 * default IDs and captions, action labels, icon paths and mode codes.
 */
package com.alnolix.ingedev.ui.resourceeditor;

public interface ICommonConstant {
    // Properties names
    public final static String LANGUAGE_PROPERTY = "Language";
    /**
     * Property names; the four MENU_ ones describe a menu entry.
     */
    public final static String MENU_TYPE_PROPERTY = "Type";
    public final static String MENU_ID_PROPERTY = "ID";
    public final static String MENU_ID_VALUE_PROPERTY = "ID Value";
    public final static String MENU_CAPTION_PROPERTY = "Caption";

    // Properties column const
    public final static int PROPERTIES_COLUMN_NB = 2;
    /**
     * The property table has PROPERTIES_COLUMN_NB columns, so its two indexes run from 0 to 1,
     * name first and value second.
     */
    public final static int PROPERTY_NAME_COLUMN_IDX = 0;
    public final static int PROPERTY_VALUE_COLUMN_IDX = 1;

    // Properties column size
    public final static int PROPERTY_NAME_COLUMN_WIDTH = 150;
    public final static int PROPERTY_VALUE_COLUMN_WIDTH = 200;

    // Default menu ID & CAPTION 
    public final static String DEFAULT_MENU_CAPTION = "";
    /**
     * Default menu ID prefix and empty default caption.
     */
    public final static String DEFAULT_MENU_ID = "ID_";

    // Menus actions strings
    public final static String MENU_ACTION_ADD = "Add Menu item";
    public final static String MENU_ACTION_DEL = "Remove Menu item";

    // String constant to specify menu type
    public final static String MENU_TYPE_ROOT_STRING = "root";
    /**
     * Menu types as strings: root, title and item, matching the three menu icons below.
     */
    public final static String MENU_TYPE_TITLE_STRING = "title";
    public final static String MENU_TYPE_ITEM_STRING = "item";

    // String constant for string resources
    public final static String DEFAULT_STRING_ID = "IDS_STRING";
    public final static String DEFAULT_STRING_CAPTION = "";

    // Strings actions strings
    public final static String STRING_ACTION_ADD = "Add String item";
    public final static String STRING_ACTION_DEL = "Remove String item";

    // Strings column const
    public final static int STRING_ID_COLUMN_IDX = 0;
    /**
     * String table column indexes: ID at 0, its value at 1 and caption at 2, matching the three
     * widths below.
     */
    public final static int STRING_ID_VALUE_COLUMN_IDX = 1;
    public final static int STRING_CAPTION_COLUMN_IDX = 2;

    // Strings column size
    public final static int STRING_ID_COLUMN_WIDTH = 250;
    public final static int STRING_ID_VALUE_COLUMN_WIDTH = 80;
    public final static int STRING_CAPTION_COLUMN_WIDTH = 250;

    public final static String LANGUAGE_ACTION_ADD = "Add Language";
    public final static String LANGUAGE_ACTION_DEL = "Remove Language";
    public final static String LANGUAGE_ACTION_PROP = "Properties";

    // Icons
    public final static String MENU_ROOT_GIF = "obj16/menu_root_obj.gif";
    /**
     * Icon paths under an obj16 folder, one per menu type.
     */
    public final static String MENU_TITLE_GIF = "obj16/menu_title_obj.gif";
    public final static String MENU_ITEM_GIF = "obj16/menu_item_obj.gif";

    // MODE
    public final static int SELECT_MODE = 0;
    /**
     * Mode codes 0 to 3, each distinct, so they can be compared as plain ints.
     */
    public final static int CREATE_MODE = 1;
    public final static int UPDATE_MODE = 2;
    public final static int DELETE_MODE = 3;
}
