package com.alnolix.ingedev.telium.goal.core;

/**
 * Interface to have GOAL constants built
 */
public interface IGoalConstants
{
    /** Preview default terminal*/
    String GOAL_PREVIEW_DEFAULT_TERMINAL_TYPE = "iCT250"; //$NON-NLS-1$
    
    /** GOAL gml dal file extension */
    @Deprecated
    String GOAL_GML_FILE_EXTENSION = ".gml"; //$NON-NLS-1$
    
    /** GOAL gml dal file extension */
    String GOAL_GML_FILE_EXT = "gml"; //$NON-NLS-1$
    
    /** GOAL wml custom user resource file extension */
    String GOAL_WML_FILE_EXT = "wml"; //$NON-NLS-1$
    
    /** GOAL iml widget mappings file extension */
    String GOAL_IML_FILE_EXT = "iml"; //$NON-NLS-1$
    
    /** List of all valid GOAL ressource files*/
	String[] GOAL_FILES_EXT = {GOAL_GML_FILE_EXT, GOAL_WML_FILE_EXT};

    /** DAL file extension */    
    @Deprecated
    String TBR_FILE_EXTENSION = ".TBR";//$NON-NLS-1$
    
    /** DAL file extension */
    String TBR_FILE_EXT = "TBR";//$NON-NLS-1$

    
    /** dal protocol name */
    String DAL_PROTO = "dal://";//$NON-NLS-1$

    /** Path to the DAL xsd */
    String DAL_XSD_FILE_PATH = "Schemas/DAL.xsd"; //$NON-NLS-1$
    
    /** Path to the WidgetMappings xsd */
    String WIDGET_MAPPINGS_XSD_FILE_PATH = "Schemas/widgetMappings.xsd"; //$NON-NLS-1$
    
    /** Path to the GOAL xsd */
    String GOAL_XSD_FILE_PATH = "Schemas/GL.xsd"; //$NON-NLS-1$

    /** GOAL project folder name */
    String GOAL_FOLDER_NAME = "GOAL";//$NON-NLS-1$
    
    /** GOAL resource folder name */
    String GOAL_RESOURCE_FOLDER_NAME = "Resources";//$NON-NLS-1$
    
    /** template filename for the date screen gml */
    String DATESCREEN_RESOURCE_TEMPLATE_FILE_NAME = "dateScreen.gml"; //$NON-NLS-1$
    
    /** template filename for Background image callback */
    String BACKGROUND_PNG_TEMPLATE_FILE_NAME = "background.jpg"; //$NON-NLS-1$
    
    /** template filename for empty iml created from template */
    String GOAL_EMPTY_IML_TEMPLATE_FILE_NAME = "empty.iml"; //$NON-NLS-1$
    
    /** template filename for empty gml created from template */
    String GOAL_EMPTY_RESOURCE_TEMPLATE_FILE_NAME = "empty.gml"; //$NON-NLS-1$
    
    /** template filename for empty wml created from template */
    String GOAL_EMPTY_CUSTOM_USER_RESOURCE_TEMPLATE_FILE_NAME = "empty.wml"; //$NON-NLS-1$
    
    /** Template Entry Point Source name */
	String	GOAL_ENTRY_TEMPLATE_NAME = "Entry.src";

	/** Template Main Source name */
	String	GOAL_MAIN_TEMPLATE_NAME = "Main.src";
	
	/** Template GetProcAddr Source name */
	String	GOAL_GETPROCADDR_TEMPLATE_NAME = "GetProcAddr.src";
	
	/** Menu Sample Source name */
	String	MENU_SRC_SAMPLE_TEMPLATE_NAME = "Menu.src";
	
	/** DateScreen Sample Source name */
	String	DATESCREEN_SRC_SAMPLE_TEMPLATE_NAME = "DateScreen.src";
	
	/** Utils Sample Source name */
	String	UTILS_SRC_SAMPLE_TEMPLATE_NAME = "Utils.src";
	
    /** Menu Sample inc name */
	String	MENU_INC_SAMPLE_TEMPLATE_NAME = "Menu.inc";
	
	/** DateScreen Sample inc name */
	String	DATESCREEN_INC_SAMPLE_TEMPLATE_NAME = "DateScreen.inc";
	
	/** Utils Sample inc name */
	String	UTILS_INC_SAMPLE_TEMPLATE_NAME = "Utils.inc";
	
	/** Template Icon Source name */
	String	ICON_TEMPLATE_NAME = "icon.wgu";
	
	/**GOAL name place holder*/
	String	P_GOAL_NAME_ATTRIBUTE_VALUE = "%GOAL_NAME_ATTRIBUTE_VALUE%";
	
	/** Target Widget Mappings Image name*/
	String MAIN_WIDGET_MAPPINGS_NAME = "widgetMappings";
	
	/** Default Widget Mappings Image filename */
	String WIDGET_MAPPINGS_IML_FILE_NAME = MAIN_WIDGET_MAPPINGS_NAME + '.' + GOAL_IML_FILE_EXT;
	
	/** Widget Mappings Header template name */
	String WIDGET_MAPPINGS_HEADER_TEMPLATE_NAME = MAIN_WIDGET_MAPPINGS_NAME + '.' + "inc";
	
	/** Widget Mappings Header file name */
	@Deprecated
	String WIDGET_MAPPINGS_HEADER_FILE = MAIN_WIDGET_MAPPINGS_NAME + '.' + "h";
	
    /** Widget Mappings Xml Name */
    String TAG_WIDGET_MAPPINGS = "widgetMappings";  //$NON-NLS-1$
    
    /** Widget Mapping Xml Name */
    String TAG_WIDGET_MAPPING = "widgetMapping";  //$NON-NLS-1$

    /** Source gml file "id" attribute name to determine the widget UID */
    String TAG_GML_FILE_WIDGET_ID = "id"; //$NON-NLS-1$
    
    /** Source widget mapping "idname" attribute name to determine the widget UID */
    String ATTR_WIDGET_MAPPING_IDNAME = "idname";//$NON-NLS-1$
    
    /** Source gml file "idname" attribute name to determine the widget UID */
    String TAG_GML_FILE_WIDGET_IDNAME = "idname"; //$NON-NLS-1$
    
    /** Source widget mapping "idval" attribute name to determine the widget UID */
    String ATTR_WIDGET_MAPPING_IDVALUE = "idval";//$NON-NLS-1$

    /** gml children tag name */
    String TAG_GML_FILE_CHILDREN = "children";  //$NON-NLS-1$
    
    /** the auto generated widget "id" attribute name */
    String TAG_GML_FILE_WIDGET_GENERATED_ID = "generatedId"; //$NON-NLS-1$

    /**
     * Name of the gml widget "source" entry, kept with the other TAG_GML_FILE names.
     */
    String TAG_GML_FILE_WIDGET_SOURCE = "source"; //$NON-NLS-1$
    
    /**
     * Name of the gml widget "media" entry, kept with the other TAG_GML_FILE names.
     */
    String TAG_GML_FILE_WIDGET_MEDIA = "media"; //$NON-NLS-1$
    
    /** gml size tag name */
    String TAG_GML_FILE_SIZE = "size";  //$NON-NLS-1$
    
    /** gml font tag name */
    String TAG_GML_FILE_FONT = "font";  //$NON-NLS-1$
    
    /** gml height tag name */
    String TAG_GML_FILE_HEIGHT = "height";  //$NON-NLS-1$
    
	/** note: shortcut is a gml attribute, not a tag BUT needs to be register the same way, to be able to process exists and all*/
	String TAG_GML_FILE_SHORTCUT = "shortcut";
	
	/** gml USER CONTROL include tag */
	String TAG_GML_INCLUDE_USERCONTROL = "filename";
	
    /** the folder of each goal project where the generated headers are stored */
    String INC_GEN_FOLDER = "IncGen";
    
    /** the screen resolution and terminal description section in the screen properties page */
    String SCREEN_RESOLUTION_TERMINAL_DESCRIPTION = "ScreenResolutionTerminalDescription";
    
    /** the screen orientation and terminal selection section in the screen properties page */
    String SCREEN_ORIENTATION_TERMINAL_SELECTION = "ScreenOrientationTerminalSelection";

    /** The path that points to the Disable Auto-Generated Ids toggle property in the screen properties page */
    String DISABLE_AUTO_GENERATED_IDS = "disableAutoGeneratedIds";
    
    /**
     * Key for the setting that hides the header area. Callers match on the string value, so
     * renaming the constant is harmless but changing the text is not.
     */
    String HIDE_HEADER_SELECTION = "hideHeaderArea";

    /**
     * Key for the setting that hides the footer area. The same rule applies: only the string value
     * is matched.
     */
    String HIDE_FOOTER_SELECTION = "hideFooterArea";

    /**
     * Key for the setting that hides the LEDs area. The same rule applies: only the string value
     * is matched.
     */
    String HIDE_LEDS_SELECTION = "hideLedsArea";

	/**
	 * Key for the footer position setting. Its values are the three capitalised constants below.
	 */
	String FOOTER_POSITION = "footerPosition";

	/**
	 * Footer position values. These are capitalised words, unlike the camelCase keys above, so
	 * they are not interchangeable with them.
	 */
	String BOTTOM_FOOTER_POSITION = "Bottom";
	String LEFT_FOOTER_POSITION = "Left";
	String RIGHT_FOOTER_POSITION = "Right";

   /**
    * Screen orientation values are readable labels with spaces, not identifiers. Any comparison
    * against them must use the full text exactly.
    */
   String	SCREEN_ORIENTATION_UP 		= "Normal orientation";
   
   /** present the opposite direction of SHP reference orientation*/
   String	SCREEN_ORIENTATION_LEFT 	= "Rotated left";
   /**
    * Orientation rotated to the right, the counterpart of SCREEN_ORIENTATION_LEFT.
    */
   String	SCREEN_ORIENTATION_RIGHT 	= "Rotated right";
   /**
    * Orientation turned upside down, a half turn from SCREEN_ORIENTATION_UP.
    */
   String	SCREEN_ORIENTATION_DOWN 	= "Top bottom reverted";

}
