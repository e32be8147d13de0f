/*
 * Modal dialog that lists the workspace Telium projects the model reports as needing migration.
 * The user can convert all of them or only the checked ones, and can choose whether to be asked
 * again. createDialogArea builds the radio buttons, a checkbox table fed from the Telium model and
 * the "Don't ask" box; the radio listeners keep the allProjects flag and the table's enabled state
 * in step. okPressed and cancelPressed both save the preference before closing, and okPressed also
 * schedules a user-visible UI job that converts the chosen projects one by one and shows any
 * collected failures in one error dialog.
 */
package com.alnolix.ingedev.telium.ui.converter;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.ExceptionUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumModel;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.progress.UIJob;

/**
 * This dialog asks the user which old Telium projects of the workspace have to be converted
 */
public class TeliumProjectsConverterDialog extends Dialog {

	/**
	 * Checkbox table whose input is the Telium model; okPressed reads its checked elements when
	 * only selected projects are migrated.
	 */
	private CheckboxTableViewer teliumProjectsToMigrate;
	/**
	 * Read by savePrefs, which stores its selection inverted as the startup-check preference.
	 */
	private Button dontAskAgainButton;
	/**
	 * Labels each row with the project name and no image; getText casts without a check, so every
	 * element shown must be an ITeliumProject.
	 */
	public class TeliumLabelProvider implements ILabelProvider {

		@Override
		public Image getImage( final Object element ) {
			return null;
		}

		@Override
		public String getText( final Object element ) {
			return ( (ITeliumProject) element ).getName();
		}

		@Override
		public void addListener( final ILabelProviderListener listener ) {}

		@Override
		public void dispose() {}

		@Override
		public boolean isLabelProperty(	final Object element, final String property ) {
			return false;
		}

		@Override
		public void removeListener( final ILabelProviderListener listener ) {}

	}

	/**
	 * Starts true, so the dialog opens in "migrate all" mode with the table disabled; only the two
	 * radio listeners change it, and okPressed reads it.
	 */
	private boolean allProjects = true;

	/**
	 * Supplies the table rows. The viewer input must be an ITeliumModel, because getElements
	 * forwards to getChildren, which casts its argument and returns the model's projects to
	 * migrate.
	 */
	private class TeliumProjectsToMigrateProvider implements ITreeContentProvider {

		@Override
		public Object[] getChildren( final Object parentElement ) {
			final ITeliumModel iTeliumModel = ( ITeliumModel ) parentElement;

			final Collection<ITeliumProject> teliumProjects = iTeliumModel.getTeliumProjectsToMigrate();

			return teliumProjects.toArray();
		}

		@Override
		public Object getParent( final Object element ) {
			if ( element instanceof ITeliumElement )
				return ( (ITeliumElement) element ).getParent();
			return null;
		}

		@Override
		public boolean hasChildren( final Object element ) {
			if ( element instanceof ITeliumElement ) {
				// Reports children only for Telium elements that have at least one; any other
				// element has none.
				if ( ( (ITeliumElement) element ).getChildren().length > 0 ) {
					return true;
				} else {
					return false;
				}
			}
			return false;
		}

		@Override
		public Object[] getElements( final Object inputElement ) {
			return getChildren( inputElement );
		}

		@Override
		public void dispose() {}

		@Override
		public void inputChanged( final Viewer viewer, final Object oldInput, final Object newInput ) {}

	}

	public TeliumProjectsConverterDialog( final Shell parentShell ) {
		super( parentShell );
	}

	public TeliumProjectsConverterDialog( final IShellProvider parentShell ) {
		super( parentShell );
	}

	@Override
	protected void configureShell( final Shell newShell ) {
		super.configureShell( newShell );
		newShell.setText( "Telium Projects Migration" );
	}

	@Override
	protected Control createDialogArea( final Composite parent ) {

		final Composite composite = new Composite( parent, SWT.NONE );

		// create a layout with spacing and margins appropriate for the font
		// size
		final GridLayout layout = new GridLayout();
		// Margins of 7 and spacing of 4 dialog units are converted to pixels from the dialog font
		// metrics, so the gaps scale with the font.
		layout.marginHeight = convertVerticalDLUsToPixels( 7 );
		layout.marginWidth = convertHorizontalDLUsToPixels( 7 );
		layout.verticalSpacing = convertVerticalDLUsToPixels( 4 );
		layout.horizontalSpacing = convertHorizontalDLUsToPixels( 4 );
		composite.setLayout( layout );

		final GridData data = new GridData( GridData.FILL_BOTH );
		composite.setLayoutData( data );

		applyDialogFont( composite );

		// create the composite holding the explanation text
		final Composite topComp = DialogUtils.createDefaultComposite( composite, 1 );

		final Label headerLabel = new Label( topComp, SWT.NONE );
		headerLabel.setText( "Some of the Telium projects have been created with an older Ingedev version \r\n" +
				"and need to be converted so that they can be displayed and built.\r\n" +
		"The .teliumProject files of the migrated projects will be backed up." );

		// Two columns let the radio buttons sit side by side, with the table below spanning both.
		final Composite middleComp = DialogUtils.createDefaultComposite( composite, 2 );
		final Button allProjectsButton = new Button( middleComp, SWT.RADIO );
		allProjectsButton.setText( "Migrate all old Telium projects" );
		allProjectsButton.addSelectionListener( new SelectionAdapter() {
			@Override
			public void widgetSelected( final SelectionEvent e ) {
				allProjects = true;
				// The table is only usable in "selected projects" mode; disabling it keeps
				// existing checks, but they are ignored while allProjects is true.
				teliumProjectsToMigrate.getTable().setEnabled( !allProjects );
			}
		});

		final Button selectedProjectsButton = new Button( middleComp, SWT.RADIO );
		selectedProjectsButton.setText( "Migrate projects selected below" );
		selectedProjectsButton.addSelectionListener( new SelectionAdapter() {
			@Override
			public void widgetSelected( final SelectionEvent e ) {
				allProjects = false;
				teliumProjectsToMigrate.getTable().setEnabled( !allProjects );
			}
		});

		teliumProjectsToMigrate = CheckboxTableViewer.newCheckList( middleComp, SWT.BORDER );
		teliumProjectsToMigrate.setContentProvider( new TeliumProjectsToMigrateProvider() );
		teliumProjectsToMigrate.setLabelProvider( new TeliumLabelProvider() );
		// Rows are ordered by project name using case-sensitive String.compareTo.
		teliumProjectsToMigrate.setSorter( new ViewerSorter() {
			public int compare( final Viewer viewer, final Object e1, final Object e2 ) {
				return ( (ITeliumElement) e1 ).getName().compareTo(( (ITeliumElement) e2 ).getName() );
			}
		});

		final GridData data1 = new GridData( GridData.FILL_BOTH );
		data1.horizontalSpan = 2;
		// Width and height hints of 200 pixels give the table a starting size before it fills the
		// remaining space.
		data1.widthHint = 200;
		data1.heightHint = 200;
		teliumProjectsToMigrate.getTable().setLayoutData( data1 );

		// The input is set once the viewer is configured, so the content provider fetches the
		// projects to migrate with the sorter and label provider already in place.
		teliumProjectsToMigrate.setInput( TeliumCorePlugin.getDefault().getTeliumModel() );
		// The radio selections and the table's enabled state are initialised from allProjects
		// here, because a programmatic setSelection does not fire the listeners.
		allProjectsButton.setSelection( allProjects );
		selectedProjectsButton.setSelection( !allProjects );
		teliumProjectsToMigrate.getTable().setEnabled( !allProjects );

		final Composite bottomComp = DialogUtils.createDefaultComposite( composite, 1 );
		dontAskAgainButton = new Button( bottomComp, SWT.CHECK );
		dontAskAgainButton.setText( "Don't ask this again" );

		return composite;
	}

	@Override
	protected void okPressed() {

		// The preference and the checked elements are read before super.okPressed closes the
		// dialog and disposes its widgets.
		savePrefs();

		final Collection<ITeliumProject> teliumProjToMigrate;
		if ( allProjects ) {
			teliumProjToMigrate = TeliumCorePlugin.getDefault().getTeliumModel().getTeliumProjectsToMigrate();
		} else {
			// In selected mode only checked rows are converted; with none checked, the job runs
			// over an empty list and reports nothing.
			teliumProjToMigrate = ArrayUtils.castArrayIntoList( teliumProjectsToMigrate.getCheckedElements() );
		}

		final UIJob backgroundJob = new UIJob( "Convert project(s)" ) {
			public IStatus runInUIThread( final IProgressMonitor monitor ) {
				// There is at most one exception per project, so the list is sized to the project
				// count.
				final List<CoreException> exceptions = new ArrayList<CoreException>( teliumProjToMigrate.size() );

				// Cancelling through the monitor raises OperationCanceledException, which ends the
				// loop; projects already converted stay converted and failures collected so far
				// are still reported.
				try {
					for( ITeliumProject teliumProj : teliumProjToMigrate ) {
						try {
							// A CoreException from one project is recorded and the loop goes on to
							// the next project.
							teliumProj.getDescriptor().convertProject( monitor );
						} catch (CoreException e) {
							exceptions.add( e );
						}
					}
				} catch ( OperationCanceledException e ) {
				}

				IStatus status = Status.OK_STATUS;

				if ( exceptions.size() != 0 ) {
					// Several failures are merged into one status with code -1 and the message
					// "Errors"; it is shown in an error dialog and also returned as the job
					// result.
					status = ExceptionUtils.coreExceptionsToStatus( exceptions,	TeliumUIPlugin.getPluginID(), -1, "Errors" );
					ErrorDialog.openError( getShell(), null, null, status );
				}

				return status;
			}
		};

		// Marking the job as user-initiated lets the workbench show its progress; schedule returns
		// at once and the job runs on the UI thread after the dialog has closed.
		backgroundJob.setUser( true );
		backgroundJob.schedule();
		super.okPressed();
	}

	@Override
	protected void cancelPressed() {
		savePrefs();
		super.cancelPressed();
	}

	protected void savePrefs() {
		final IEclipsePreferences node = InstanceScope.INSTANCE.getNode( TeliumUIPlugin.getPluginID() );
		// The preference records whether to check projects at startup, so it is the opposite of
		// the "Don't ask this again" box: a checked box stores false.
		node.putBoolean( "checkTeliumProjectsAtStartup",	! dontAskAgainButton.getSelection() );
	}
}
