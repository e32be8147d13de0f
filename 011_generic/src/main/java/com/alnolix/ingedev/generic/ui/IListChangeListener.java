/*
 * Callback for list changes; the event carries no data, only the notification.
 */
package com.alnolix.ingedev.generic.ui;

public interface IListChangeListener {
  public static class ListChangeEvent {
  }

  public void listChanged(ListChangeEvent event);
}
