/*
 * Maps shortcut key names to the escape text that replaces the name inside a shortcut element.
 * Because the literals double the backslash, each value is the six characters of a backslash-u
 * escape, not the character it names. Unknown names, and case variants such as key_0, return null
 * and are left untouched by the caller.
 */
package com.alnolix.ingedev.telium.goal.core.internal.converter.gml2gml;

import java.util.HashMap;

public final class GoalShortcutEnum {
  public static String getShortcutEnum(String key) {
    return shortcutEnums.get(key);
  }

  /**
   * Filled once by the static block below; getShortcutEnum only reads it.
   */
  private static HashMap<String, String> shortcutEnums = new HashMap<String, String>();
  
  static {
    shortcutEnums.put("KEY_0", "\\u0030");
    shortcutEnums.put("KEY_1", "\\u0031");
    shortcutEnums.put("KEY_2", "\\u0032");
    shortcutEnums.put("KEY_3", "\\u0033");
    shortcutEnums.put("KEY_4", "\\u0034");
    shortcutEnums.put("KEY_5", "\\u0035");
    shortcutEnums.put("KEY_6", "\\u0036");
    shortcutEnums.put("KEY_7", "\\u0037");
    shortcutEnums.put("KEY_8", "\\u0038");
    shortcutEnums.put("KEY_9", "\\u0039");
    shortcutEnums.put("KEY_DOT", "\\u002E");
    shortcutEnums.put("KEY_VALID", "\\uF850");
    shortcutEnums.put("KEY_CANCEL", "\\uF851");
    shortcutEnums.put("KEY_CORRECTION", "\\uF852");
    shortcutEnums.put("KEY_PAPER", "\\uF853");
    shortcutEnums.put("KEY_F", "\\uF854");
    shortcutEnums.put("KEY_F1", "\\uF855");
    shortcutEnums.put("KEY_F2", "\\uF856");
    shortcutEnums.put("KEY_F3", "\\uF857");
    shortcutEnums.put("KEY_F4", "\\uF858");
    shortcutEnums.put("KEY_UP", "\\uF859");
    shortcutEnums.put("KEY_DOWN", "\\uF85A");
    shortcutEnums.put("KEY_OK", "\\uF86B");
    shortcutEnums.put("KEY_CLEAR", "\\uF86C");
  }
}
