/*
 * A single lazily created instance relays a project's configuration change to every registered
 * TeliumConfigurationsPropertyPage by calling its configsChanged. Pages add and remove themselves,
 * and the HashSet ignores duplicate registrations.
 */
package com.alnolix.ingedev.telium.ui.projectproperties;

import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import java.util.HashSet;
import java.util.Set;

public class TeliumConfigChangesDispatcher {

  private static TeliumConfigChangesDispatcher theInstance = null;

  private Set<TeliumConfigurationsPropertyPage> configListeners;

  private TeliumConfigChangesDispatcher() {
    configListeners = new HashSet<TeliumConfigurationsPropertyPage>();
  }

  public static TeliumConfigChangesDispatcher getInstance() {

    if (theInstance == null) {
      theInstance = new TeliumConfigChangesDispatcher();
    }
    return theInstance;
  }

  public void addConfigChangesListener(TeliumConfigurationsPropertyPage listener) {
    configListeners.add(listener);
  }

  public void removeConfigChangesListener(TeliumConfigurationsPropertyPage listener) {
    configListeners.remove(listener);
  }

  /**
   * Listeners are notified in HashSet iteration order, which is unspecified.
   */
  public void fireConfigChange(ITeliumProject project) {
    for (TeliumConfigurationsPropertyPage descrListener : configListeners) {
      descrListener.configsChanged(project);
    }
  }

}
