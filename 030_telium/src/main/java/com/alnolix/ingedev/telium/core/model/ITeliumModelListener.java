/*
 * Callback that receives one ITeliumModelChanges event describing model changes.
 */
package com.alnolix.ingedev.telium.core.model;

import com.alnolix.ingedev.telium.core.ITeliumModelChanges;

public interface ITeliumModelListener
{
  public void teliumElementChanged(ITeliumModelChanges event);
}
