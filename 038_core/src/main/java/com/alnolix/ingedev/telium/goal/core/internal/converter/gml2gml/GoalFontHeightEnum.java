/*
 * Maps font size names such as MEDIUM to fixed hexadecimal strings. Any other key, including a
 * numeric height, returns null, which GmlToGml treats as leaving the value unchanged.
 */
package com.alnolix.ingedev.telium.goal.core.internal.converter.gml2gml;

import java.util.HashMap;

public final class GoalFontHeightEnum {
  
  public static String getFontHeightEnum(String key) {
    return fontHeightEnums.get(key);
  }
  
  private static HashMap<String, String> fontHeightEnums = new HashMap<String, String>();
  
  static {
    fontHeightEnums.put("XXSMALL", "0x3FF0");
    fontHeightEnums.put("XSMALL", "0x3FF1");
    fontHeightEnums.put("SMALL", "0x3FF2");
    fontHeightEnums.put("MEDIUM", "0x3FF3");
    fontHeightEnums.put("LARGE", "0x3FF4");
    fontHeightEnums.put("XLARGE", "0x3FF5");
    fontHeightEnums.put("XXLARGE", "0x3FF6");
   
    
  }
}
