/*
 * Builds help-context identifiers by joining the UI plugin's id, a dot and a fixed lowercase name.
 * The fields of an interface are implicitly public, static and final. These values are computed
 * once, when the interface is first initialized, so TeliumUIPlugin.getPluginID() must already
 * return the id at that point. Identifiers must match the help-context definitions exactly, so
 * renaming a suffix breaks the link to its help topic.
 */
package com.alnolix.ingedev.telium.ui;

import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

/**
 * Convenience interface for managing context identifiers.
 */
public interface ITeliumUIHelpContextIds {

  // Context ids name prefix
  static final String PREFIX                                        = TeliumUIPlugin.getPluginID()
                                                                      + ".";

  // Help context ids
  static final String NEW_TELIUM_PROJECT_WIZARD                     = PREFIX
                                                                      + "new_telium_project_wizard";
  /**
   * Every identifier has the form PREFIX plus a suffix that names the wizard, property page,
   * preference page or view it documents.
   */
  static final String TELIUM_PROJECT_PROPERTIES_GENERAL             = PREFIX
                                                                      + "telium_project_properties_general";
  static final String TELIUM_PROJECT_PROPERTIES_BUILD_CONFIGURATIONS = PREFIX
                                                                      + "telium_project_properties_build_configurations";
  static final String TELIUM_PROJECT_PROPERTIES_DATA_FILES          = PREFIX
                                                                      + "telium_project_properties_data_files";
  static final String TELIUM_SIGNATURE_PREFERENCES                  = PREFIX
                                                                      + "telium_signature_preferences";
  static final String TELIUM_DOWNLOAD_PREFERENCES                   = PREFIX
                                                                      + "telium_download_preferences";
  /**
   * The constant name has no TELIUM_ prefix, but its value still uses the
   * "telium_package_preferences" suffix, so renaming the field does not change the identifier.
   */
  static final String PACKAGE_PREFERENCES                           = PREFIX
                                                                      + "telium_package_preferences";
  static final String TELIUM_SIMULATION_PREFERENCES                 = PREFIX
                                                                      + "telium_simulation_preferences";
  static final String TELIUM_CATALOGS_PREFERENCES                   = PREFIX
                                                                      + "telium_catalogs_preferences";
  static final String TELIUM_MIGRATION_PREFERENCES                   = PREFIX
                                                                      + "telium_migration_preferences";
  /**
   * The archive-files and data-files identifiers are separate from the
   * TELIUM_PROJECT_PROPERTIES_DATA_FILES page identifier, so each screen can point to its own help
   * topic.
   */
  static final String TELIUM_ARCHIVE_FILES                          = PREFIX
                                                                      + "telium_archive_files";
  static final String TELIUM_DATA_FILES                             = PREFIX
                                                                      + "telium_data_files";
  static final String ADDING_NEW_SOURCE_FILES                       = PREFIX
                                                                      + "adding_new_source_files";
  /**
   * Adding new source files and adding existing source files use two different identifiers.
   */
  static final String ADDING_EXISTING_SOURCE_FILES                  = PREFIX
                                                                      + "adding_existing_source_files";

}
