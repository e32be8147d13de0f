/*
 * Callback that receives the ScreenResolution a user picked from the terminal type drop-down.
 */
package com.alnolix.ingedev.telium.goal.ui.actions;

import com.alnolix.ingedev.telium.core.packages.ScreenResolution;

public interface IScreenResolutionDropDownActionListener
{
  void screenResolutionChanged(ScreenResolution selectedScreenResolution);

}
