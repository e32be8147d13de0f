package com.alnolix.ingedev.ui.properties;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SubProjectPropertiesMessages {

  private static final String BUNDLE_NAME = "com.alnolix.ingedev.ui.properties.SubProjectPropertiesMessages";
  /**
   * Loaded when the class initialises, so a missing bundle makes the class fail to load.
   */
  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  private SubProjectPropertiesMessages(){
//    Prevents this class to be instantiated
  }

  /**
   * @param key String
   * @return String
   * @throws NullPointerException if <code>key</code> is <code>null</code>
   */
  public static String getString(String key){
    try{
      return RESOURCE_BUNDLE.getString(key);
    }catch (MissingResourceException e){
      // A missing key yields "!key!" so the gap shows in the UI instead of throwing.
      return '!' + key + '!';
    }
  }
}
