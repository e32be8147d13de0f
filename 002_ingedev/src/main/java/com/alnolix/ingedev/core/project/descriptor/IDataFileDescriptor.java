/*
 * Describes one data file by a location string; the constants name its element tag and location
 * attribute.
 */
package com.alnolix.ingedev.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;

public interface IDataFileDescriptor extends IElementDescriptor {
  
  public static final String TAG_DATA_FILE = "dataFile";

  public static final String ATTR_LOCATION = "location";
  
  public String getLocation();

  public void setLocation(String location);
}
