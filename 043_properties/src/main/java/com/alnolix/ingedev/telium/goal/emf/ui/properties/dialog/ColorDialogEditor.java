/*
 * Opens an SWT color chooser as soon as it is constructed and keeps the chosen RGB, and offers
 * static helpers that convert between RGB values and color strings of the form "0x" followed by
 * two hex digits each for opacity, red, green and blue.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;

public class ColorDialogEditor extends Dialog {
  
  private RGB rgb = null;
  
  public ColorDialogEditor(Composite parent) {
    this(parent, SWT.NONE, null);
  }
  
  public ColorDialogEditor(Composite parent, int style, RGB rgbcolor) {
    super(parent.getShell(), style);
    // The chooser opens from the constructor, so creating this object blocks until the user closes
    // it; getRgb then returns the pick, or the passed color if cancelled.
    rgb = openDialogBox(parent, rgbcolor);
  }

  protected RGB openDialogBox(Control cellEditorWindow, RGB rgbcolor) {
    ColorDialog dialog = new ColorDialog(cellEditorWindow.getShell());
    Object value = null;
    dialog.setText("Choose Color");
    if(rgbcolor != null) {
      dialog.setRGB(rgbcolor);
    }
    value = dialog.open();
    
    // open returns null on cancel, in which case the given color, possibly null, is returned
    // unchanged.
    if (value != null) {
      rgbcolor = dialog.getRGB();
    }
    return rgbcolor;
  }
  

  private static String hexValue(int transparence){
    // OR-ing 0x100 forces a third hex digit that substring(1) drops, giving two zero-padded digits
    // for 0 to 255, e.g. 10 becomes "10a" then "0A".
    return Integer.toHexString(0x100|transparence).substring(1).toUpperCase();
  }
  
  private static int getRedValue(String color) {    
      return getHexValue(color, 4);
  }

  private static int getBlueValue(String color) {
      return getHexValue(color, 8);
  }
  
  private static int getGreenValue(String color) {
      return getHexValue(color, 6);
  }
 
  public static int getOpacityValue(String color) {
      return getHexValue(color, 2);
  }
  
  public static RGB getRGB(String color) {
    RGB rgbColor = new RGB(getRedValue(color), 
                getGreenValue(color), getBlueValue(color));
    return rgbColor;
  }
  
  public static String setORGB( int opacity, RGB rgb ) {
    return setORGB(opacity, rgb.red,rgb.green,rgb.blue);
  }
  
  public static String setORGB( int opacity, int red, int green, int blue ) {
    String value = new StringBuilder("0x")
        .append(hexValue(opacity))
        .append(hexValue(red))
        .append(hexValue(green))
        .append(hexValue(blue))
        .toString();
    return value;
  }
  
  /**
   * Parses the two characters at position as base 16; offsets 2, 4, 6 and 8 skip the "0x" prefix,
   * so "0xFF102030" yields opacity 255, red 16, green 32, blue 48.
   */
  private static int getHexValue(String color, int position) {
      final char[] buf = new char[2];
      color.getChars(position, position + 2, buf, 0);
      return Integer.parseInt(new String(buf), 16);
  }

  public RGB getRgb() {
    return rgb;
  }

}
