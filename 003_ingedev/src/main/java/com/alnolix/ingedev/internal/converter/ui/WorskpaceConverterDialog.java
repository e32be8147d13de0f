package com.alnolix.ingedev.internal.converter.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.generic.core.utils.ExceptionUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.internal.ui.U32Images;
import com.alnolix.ingedev.ui.UiPlugin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Dialog box used to migrate imported libraries and common modules to the new projects.
 */
public class WorskpaceConverterDialog extends Dialog {

	/**
	 * Converter for imported subprojects like common modules or imported libraries.
	 * Each subproject will be copied in an independant project which will have
	 * a path-variable in the workspace to be referenced.
	 * 
	 */
	private class ImportedSubprojectsConverter {

		/**
		 * Location of the imported subprojects on disk.
		 */
		private File oldLocation;

		/**
		 * String to be used in widgets like labels.
		 * Example: "imported libraries".
		 */
		private String label;

		/**
		 * ID of the preference where the name of the project to be created must be stored.
		 */
		private String uiPrefId;

		/**
		 * ID of the preference where the location of the project to be created must be stored.
		 */
		private String corePrefId;

		/**
		 * Name of the path-variable to be created in the workspace
		 */
		private String workspaceVar;

		/**
		 * Default name of the project to be created.
		 */
		private String projDefaultName;

		/**
		 * Text widget where the name of the project to be created is to be
		 * entered.
		 */
		private Text text;

		/**
		 * Constructor
		 */
		public ImportedSubprojectsConverter(File oldLocation, String label,
				String uiPrefId, String corePrefId, String workspaceVar,
				String projDefaultName) {
			this.oldLocation = oldLocation;
			this.label = label;
			this.uiPrefId = uiPrefId;
			this.corePrefId = corePrefId;
			this.workspaceVar = workspaceVar;
			this.projDefaultName = projDefaultName;
		}

		/**
		 * create widgets in argument composite to enter the name
		 * of the project to be created via this converter.
		 * 
		 * @param parent
		 *            parent in which to create these widgets
		 */
		public void createWidgets(Composite parent) {
			// label
			Label lbl = new Label(parent, SWT.NONE);
			lbl.setText(MessageFormat.format(
					"Project where to copy the {0} to:", label));

			// text
			text = DialogUtils.createText(parent);
			// The default text is set before the listener is added, so no validation runs before
			// btnOk exists; validatePage would dereference a null button otherwise.
			text.setText(projDefaultName);
			text.addModifyListener(modifyListener);
		}

		/**
		 * Run the migration of the imported subprojects.
		 * 
		 * @param monitor
		 *            monitor showing the progression
		 * @throws CoreException
		 *             in case of problems
		 */
		public void migrateSubprojects(IProgressMonitor monitor) throws CoreException {
			if (monitor == null) {
				monitor = new NullProgressMonitor();
			}

			try {
				// Budget of 120 units: create, open, set description and refresh take 120/24 = 5
				// each (20 in all) and the copy takes the other 100.
				final int work = 120;
				monitor.beginTask(MessageFormat.format("Migrating {0}", label), work);

				String projName = text.getText(); // project to be created

				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				IProject proj = workspace.getRoot().getProject(projName);
				// Repeated at run time: if both converters were given the same name, the second
				// one stops here.
				if (proj.exists()) {
					throw new CoreException(UiPlugin.makeStatus(IStatus.ERROR,
							"Project already exists", null));
				}

				// create project
				IProjectDescription projectDesc = workspace
						.newProjectDescription(projName);
				// A null location puts the project at the default place, workspace root plus
				// project name, which is the directory validateProjectName requires to be absent.
				projectDesc.setLocation(null);

				monitor.subTask("Creating project");
				proj.create(projectDesc, new SubProgressMonitor(monitor,
						work/24 /*5*/));

				if (!oldLocation.isDirectory()) {
					throw new CoreException(
							UiPlugin.makeStatus(IStatus.WARNING,
									MessageFormat.format("''{0}'' is not a directory",
											oldLocation.getAbsolutePath()), null));
				}

				// copy files and sub-directories
				List<IStatus> errors = copyFiles(proj, new SubProgressMonitor(
						monitor, 100));

				// delete old location if empty
				if (oldLocation.listFiles().length == 0) {
					oldLocation.delete();
				}

				// Failures from here on are collected rather than thrown, so the preferences and
				// the path-variable are still stored; all of them are reported together at the
				// end.
				try {
					monitor.subTask("Opening project");
					proj.open(new SubProgressMonitor(monitor,
							work/24 /*5*/));

					// The natures are set after open because setDescription needs an open project.
					projectDesc.setNatureIds(new String[] {
							"org.eclipse.cdt.core.cnature",
							"org.eclipse.cdt.core.ccnature" });
					proj.setDescription(projectDesc, new SubProgressMonitor(
							monitor, work/24 /*5*/));
				} catch (CoreException e) {
					errors.add(e.getStatus());
				}

				try {
					// The files were copied with java.io behind the workspace's back, so a deep
					// refresh is needed before the resources are visible.
					monitor.subTask("Refreshing project");
					proj.refreshLocal(IResource.DEPTH_INFINITE,
							new SubProgressMonitor(monitor, work/24 /*5*/));
				} catch (CoreException e) {
					errors.add(e.getStatus());
				}

				// store preference of UI plug-in
				IEclipsePreferences uiNode = new InstanceScope()
						.getNode(UiPlugin.getPluginID());
				uiNode.put(uiPrefId, projName);
				try {
					// A failed flush is only printed and does not reach the returned status.
					uiNode.flush();
				} catch (BackingStoreException e) {
					e.printStackTrace();
				}

				// store preference of Core plug-in
				IEclipsePreferences coreNode = new InstanceScope()
						.getNode(CorePlugin.getPluginID());
				IPath projLocation = proj.getLocation();
				coreNode.put(corePrefId, projLocation.toString());
				try {
					coreNode.flush();
				} catch (BackingStoreException e) {
					e.printStackTrace();
				}

				// create path-variable in workspace
				try {
					workspace.getPathVariableManager().setValue(workspaceVar,
							projLocation);
				} catch (CoreException e) {
					errors.add(e.getStatus());
				}

				if (errors.size() != 0) {
					throw new CoreException(ExceptionUtils.makeStatus(
							errors, UiPlugin.getPluginID(), -1,
							"Problems"));
				}
			} finally {
				// Runs on every exit, including the early throws, so the parent monitor always
				// gets its units.
				monitor.done();
			}
		}

		/**
		 * Copy the files from the old location to the project.
		 * Files already existing in the project are skipped.
		 * 
		 * @param project
		 *            project in which to copy the files
		 * @param monitor
		 *            monitor showing the progression
		 * @return not <code>null</code> list of problems that occurred and
		 *         that you wish to report to the user
		 */
		private List<IStatus> copyFiles(IProject project, IProgressMonitor monitor) {
			List<IStatus> errors = new ArrayList<IStatus>();

			// Each top-level child is one unit: directories through a one-unit sub-monitor, files
			// through worked(1).
			File[] childrenToCopy = oldLocation.listFiles();
			monitor.beginTask("Copying files...", childrenToCopy.length);

			for (File child : childrenToCopy) {
				IPath destChild = project.getLocation().append(child.getName());
				monitor.subTask(MessageFormat.format("Copying ''{0}''",
						child.getName()));
				// Existing destinations are never overwritten; the child stays at the old
				// location.
				if (!destChild.toFile().exists()) {
					try {
						if (child.isDirectory()) {
							FileUtils.copyDir(new Path(child.getAbsolutePath()),
									destChild, new SubProgressMonitor(monitor, 1));
							// The source is removed only after its copy succeeded; an IOException
							// skips the delete and leaves the original.
							FileUtils.deleteDir(child);
						} else {
							FileUtils.copyFile(child, destChild.toFile());
							child.delete();
							monitor.worked(1);
						}
					} catch (IOException e) {
						errors.add(UiPlugin.makeStatus(IStatus.WARNING, MessageFormat
								.format("Error while copying to ''{0}'': {1}",
										destChild.toString(), e.getMessage()), null));
					}
				}
			}

			monitor.done();
			return errors;
		}

		/**
		 * Ensure that the name of the project entered is valid.
		 * 
		 * @return status of the validation
		 */
		public IStatus validateProjectName() {
			String projName = text.getText();

			// check if name valid
			String forbiddenChars = ProjectUtils.checkProjectNameValid(projName);
			// An empty result means no forbidden characters were found.
			if (forbiddenChars.length() != 0) {
				return UiPlugin.makeStatus(IStatus.ERROR,
						"Project name contains forbidden characters " + forbiddenChars,
						null);
			}

			if (projName.length() == 0) {
				return UiPlugin.makeStatus(IStatus.ERROR,
						"Project name is empty", null);
			}

			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IProject project = workspace.getRoot().getProject(projName);
			if (project.exists()) {
				return UiPlugin.makeStatus(IStatus.ERROR,
						"Project already exists", null);
			}

			// Checks the same default location that migrateSubprojects uses, so a leftover folder
			// with that name blocks the name even without a project.
			File projLocation = workspace.getRoot().getLocation()
					.append(projName).toFile();
			if (projLocation.exists()) {
				return UiPlugin.makeStatus(IStatus.ERROR,
						MessageFormat.format("Location ''{0}'' already exists",
								projLocation.toString()), null);
			}

			return Status.OK_STATUS;
		}
	}

	private Button btnOk;

	// converters
	private ImportedSubprojectsConverter importedLibsConverter;
	private ImportedSubprojectsConverter importedCommModsConverter;

	// error line
	private Label errorImage;
	private Label errorText;

	/**
	 * Remains OK when OK is never pressed or when every migration succeeded.
	 */
	private IStatus status = Status.OK_STATUS;

	private ModifyListener modifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			validatePage();
		}
	};

	/**
	 * Constructor
	 * 
	 * @param parentShell
	 *            parent shell
	 * @param importedLibsOldLocation
	 *            location of the imported libraries (<code>null</code> if
	 *            they do not need migration)
	 * @param importedCommModsOldLocation
	 *            location of the common modules (<code>null</code> if
	 *            they do not need migration)
	 */
	public WorskpaceConverterDialog(Shell parentShell,
			File importedLibsOldLocation, File importedCommModsOldLocation) {
		super(parentShell);
		if (importedLibsOldLocation != null) {
			importedLibsConverter = new ImportedSubprojectsConverter(
					importedLibsOldLocation,
					"imported libraries",
					"impLibsDefautParentProject",
					"importedLibsDir",
					"IMPORTED_LIB_PATH",
					"importedLibraries");
		}

		if (importedCommModsOldLocation != null) {
			importedCommModsConverter = new ImportedSubprojectsConverter(
					importedCommModsOldLocation,
					"imported common modules",
					"impCommModsDefaultParentProject",
					"importedCommModulesDir",
					"IMPORTED_COM_MOD_PATH",
					"importedCommonModules");
		}
	}

	/**
	 * Constructor
	 * 
	 * @param parentShell
	 *            parent shell
	 */
	public WorskpaceConverterDialog(IShellProvider parentShell) {
		super(parentShell);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Workspace Migration");
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Only an OK button is created; the migration is offered without a Cancel button.
		btnOk = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		validatePage();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		applyDialogFont(composite);

		Composite comp1 = DialogUtils.createDefaultComposite(composite, 1);
		{
			// With both converters this becomes "imported libraries and imported common modules ",
			// the trailing space joining the rest of the sentence.
			String message = "";
			if (importedLibsConverter != null) {
				message += "imported libraries ";
				if (importedCommModsConverter != null) {
					message += "and ";
				}
			}

			if (importedCommModsConverter != null) {
				message += "imported common modules ";
			}

			Label lbl = new Label(comp1, SWT.NONE);
			lbl
					.setText("Ingedev now needs to have the " + message
							+ "in a project rather than at a fixed location.\r\n"
							+ "Ingedev will now copy all your "
							+ message
							+ "in a dedicated project.");
		}

		Composite comp2 = DialogUtils.createDefaultComposite(composite, 2);
		{
			if (importedLibsConverter != null) {
				importedLibsConverter.createWidgets(comp2);
			}

			if (importedCommModsConverter != null) {
				importedCommModsConverter.createWidgets(comp2);
			}
		}

		Composite comp3 = DialogUtils.createDefaultComposite(composite, 2);
		{
			// error image
			errorImage = new Label(comp3, SWT.NONE);
			errorImage.setLayoutData(new GridData());
			errorImage.setImage(U32Images.DESCR_ERROR.createImage());
			errorImage.setVisible(false);

			// error text
			errorText = new Label(comp3, SWT.NONE);
			errorText.setLayoutData(new GridData(GridData.FILL_BOTH));
		}

		return composite;
	}

	@Override
	protected void okPressed() {
		// run conversions with a progress dialog
		ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(
				getShell());
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			@Override
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				// Each present converter gets 100 units of the parent: 200 with both, 100 with
				// one.
				int work = (importedLibsConverter != null &&
						importedCommModsConverter !=null) ? 200 : 100;
				monitor.beginTask("Migrating imported subprojects...", work);

				List<CoreException> exceptions = new ArrayList<CoreException>();

				// Each converter has its own try, so a failure in the first does not stop the
				// second.
				try {
					if (importedLibsConverter != null) {
						importedLibsConverter
								.migrateSubprojects(new SubProgressMonitor(
										monitor, 100));
					}
				} catch (CoreException e) {
					exceptions.add(e);
				}

				try {
					if (importedCommModsConverter != null) {
						importedCommModsConverter
								.migrateSubprojects(new SubProgressMonitor(
										monitor, 100));
					}
				} catch (CoreException e) {
					exceptions.add(e);
				}

				// status stays OK_STATUS unless a converter failed; the dialog closes either way
				// and callers read the result through getStatus.
				if (exceptions.size() != 0) {
					status = ExceptionUtils.coreExceptionsToStatus(exceptions,
							UiPlugin.getPluginID(), -1, "Problems");
				}
			}
		};

		try {
			// fork is false, so the runnable runs on the UI thread; migrateSubprojects reads the
			// text widgets, which SWT allows only on that thread. cancelable is false, so
			// InterruptedException is not expected from the user.
			progressDialog.run(false, false, runnable);
		} catch (InvocationTargetException e) {
			status = UiPlugin.makeStatus(IStatus.ERROR, e.getMessage(), null);
		} catch (InterruptedException e) {
			status = UiPlugin.makeStatus(IStatus.ERROR, e.getMessage(), null);
		}
		// Called whatever the outcome, so the dialog always closes after OK.
		super.okPressed();
	}

	/**
	 * Get the status of the dialog.
	 * 
	 * @return status of the dialog
	 */
	public IStatus getStatus() {
		return status;
	}

	/**
	 * Ensure that data entered by the user is valid.
	 */
	protected void validatePage() {
		String errorMessage = null;

		if (importedLibsConverter != null) {
			IStatus nameStatus = importedLibsConverter.validateProjectName();
			if (!nameStatus.isOK()) {
				errorMessage = nameStatus.getMessage();
			}
		}

		// Only the first error is shown; the second converter is checked only when the first one's
		// name is valid.
		if (errorMessage == null && importedCommModsConverter != null) {
			IStatus nameStatus = importedCommModsConverter.validateProjectName();
			if (!nameStatus.isOK()) {
				errorMessage = nameStatus.getMessage();
			}
		}

		errorImage.setVisible(errorMessage != null);
		errorText.setText(errorMessage != null ? errorMessage : "");
		// OK stays disabled while any entered name is invalid.
		btnOk.setEnabled(errorMessage == null);
	}
}
