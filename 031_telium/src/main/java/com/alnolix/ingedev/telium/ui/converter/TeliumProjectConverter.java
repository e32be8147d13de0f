/*
 * Listens to Telium model changes and, for each added Telium project whose descriptor reports a
 * negative major version difference, asks the user whether to convert it and converts it if they
 * agree. The question and any error report are posted to the display thread with asyncExec, so the
 * listener returns at once. Several projects added together produce several separate questions.
 */
package com.alnolix.ingedev.telium.ui.converter;

import com.alnolix.ingedev.telium.core.ITeliumModelChanges;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumModelListener;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/** 
 * This class defines a listener which waits for telium projects to be added.
 * Then for each project we check if the telium project file format has to be modified.
 */
public class TeliumProjectConverter implements ITeliumModelListener {

	@Override
	public void teliumElementChanged( final ITeliumModelChanges changes ) {
		final ITeliumElement[] addedElements = changes.getAddedElements();
		
		for( final ITeliumElement teliumElement : addedElements ) {
			if ( teliumElement instanceof ITeliumProject ) {
				
				final ITeliumProject teliumProject = ( ITeliumProject ) teliumElement;
				
				try {
					// getDescriptor can throw CoreException; such a project is skipped and the
					// remaining added elements are still examined.
					final ITeliumProjectDescriptor teliumProjectDesc = teliumProject.getDescriptor();

					if ( teliumProjectDesc.getMajorVersionDiff() < 0 ) {

						// Dialogs need the SWT UI thread and the listener may be called from
						// another thread, so the work is queued on the default display and runs
						// later.
						Display.getDefault().asyncExec( new Runnable() {
							@Override
							public void run() {
								if ( MessageDialog.openQuestion( null, "IngeDev", MessageFormat.format( "The project ''{0}'' was created with IngeDev {1} and needs to be converted. Do you want to proceed? The current .teliumProject file will be backed up.", teliumProject.getName(), teliumProjectDesc.getCreationIngedevVersion() ) ) ) {
									try {
										// Passing null gives the conversion no progress monitor.
										teliumProjectDesc.convertProject( null );
									} catch (CoreException ce) {
										String message;
										// An ERROR severity means the migration failed; any other
										// severity is reported as problems during migration, and
										// the exception's status details are shown in the error
										// dialog.
										if ( ce.getStatus().getSeverity() == IStatus.ERROR ) {
											message = MessageFormat.format( "Cannot migrate project ''{0}''.", teliumProject.getName() );
										} else {
											message = MessageFormat.format( "Problems occurred while migrating project ''{0}''.", teliumProject.getName() );
										}
										ErrorDialog.openError(null, null, message, ce.getStatus());
									} catch ( OperationCanceledException e1 ) {
									}
								}
							}
						});
					}
				} catch ( CoreException e ) {
				}

			}
		}
	}
}
