/*
 * Shared constant names for the GMA resource module, the custom library, the default-source
 * project templates and the C message and plugin entry files.
 */
package com.alnolix.ingedev.gma;

public interface IGMADefaultNames {
  public static final String GMA_RESOURCE_MODULE_NAME                = "Resources";//$NON-NLS-1$
  public static final String GMA_CUSTOM_LIB_NAME                     = "gmaCustom";//$NON-NLS-1$

  /**
   * These are project folder names that are looked up under gmaDefaultSrc/ when passed to
   * GmaPlugin.getGmaDefaultSrcProjectDir.
   */
  public static final String GMA_DEFAULT_SRC_COMPLIANT_APP           = "gmaCompliantApp";
  public static final String GMA_DEFAULT_SRC_CUSTOM_APP              = "gmaCustomApp";
  public static final String GMA_DEFAULT_SRC_PLUGINS_APP             = "gmaPluginsApp";
  public static final String GMA_DEFAULT_SRC_PLUGIN_LIB              = "gmaPluginLib";

  public static final String MESSAGE_HEADER_FILE_NAME                = "Message.h";//$NON-NLS-1$
  public static final String MESSAGE_FILE_NAME                       = "Message.c";//$NON-NLS-1$
  public static final String PLUGIN_MAIN_HEADER_FILE_NAME            = "PluginMain.h";//$NON-NLS-1$
  public static final String PLUGIN_MAIN_FILE_NAME                   = "PluginMain.c";//$NON-NLS-1$

}
