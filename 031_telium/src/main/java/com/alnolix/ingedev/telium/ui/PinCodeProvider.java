package com.alnolix.ingedev.telium.ui;

import com.alnolix.ingedev.generic.ui.PasswordPromptDialog;
import com.alnolix.ingedev.telium.core.IPinCodeProvider;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.progress.UIJob;

/**
 * PIN Code provider using a modal dialog for PIN Code prompting.
 */
public class PinCodeProvider implements IPinCodeProvider {

  /**
   * Prompts the user for his signature PIN Code.
   *
   * @param dialogTitle Title of the prompt dialog.
   * @return The password read from the dialog, or <code>null</code> if waiting for the dialog was interrupted
   */
  @Override
  public String promptForPinCode(String dialogTitle) {

    // Modal dialog opening
    final PasswordPromptDialog dialog = new PasswordPromptDialog(null,
                                                                 dialogTitle,
                                                                 "Please enter signature PIN code:");

    UIJob uiJob = new UIJob("") {

      @Override
      public IStatus runInUIThread(IProgressMonitor monitor) {
        dialog.open();
        return Status.OK_STATUS;
      }

    };

    // As a system job it is not shown in progress views.
    uiJob.setSystem(true);
    uiJob.schedule();
    try {
      // Blocks until the dialog closes on the UI thread. Calling this from the UI thread would
      // deadlock, since the job can only run there.
      uiJob.join();
    } catch (InterruptedException e) {
      return null;
    }
    return dialog.getPassword();
  }

}
