/*
 * Help context ids, each the plugin id, a dot and a fixed suffix, for example the id followed by
 * ".build_preferences".
 */
package com.alnolix.ingedev.generic.ui;

import com.alnolix.ingedev.generic.internal.ui.GenericUIPlugin;

public interface IGenericUIHelpContextIds {
  public static final String PREFIX = GenericUIPlugin.getPluginID() + ".";

  public static final String NEW_SOURCE_CONTAINER_PROJECT_WIZARD = PREFIX + "new_source_container_project_wizard";
  
  public static final String BUILD_PREFERENCES= PREFIX + "build_preferences";
  public static final String GNU_TOOLS_PREFERENCES= PREFIX + "gnu_tools_preferences";  

}
