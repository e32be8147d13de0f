/*
 * A modal dialog asks where the imported libraries and/or the imported common modules of a
 * migrated project should live: either in the project itself or in another named workspace
 * project. Each requested location gets its own prompter. A prompter builds a group of widgets,
 * loads its defaults from the plugin's instance preferences, tracks the user's choice and
 * validates it. Every edit in a prompter calls validatePage, which shows the first error and
 * enables OK only when every present prompter is valid. Pressing OK stores the "ask again" flag
 * and each prompter's choice before closing. Callers then read the choices through
 * getImpLibsProject and getImpCommonModsProject, where an empty string means the project itself.
 */
package com.alnolix.ingedev.internal.converter.ui;

import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.internal.ui.U32Images;
import com.alnolix.ingedev.ui.UiPlugin;

import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Asks where is the project which contains the imported common modules and imported libraries.
 */
public class ImportedSubprojectLocationDialog extends Dialog
{
	/**
	 * Used only to fill the project name into the introductory message.
	 */
	private String migratedProjectName;
	
	/**
	 * True when the user wants the current choice as default; it is stored inverted as the
	 * "promptForImpSubprojLocationAtMigration" preference.
	 */
	private boolean dontAskAgain;
	
	private Button btnOk;
	/**
	 * Both error widgets are shown or cleared by validatePage.
	 */
	private Label errorImage;
	private Label errorText;
	
	/**
	 * Each prompter is null when its location was not requested, so every use checks for null
	 * first.
	 */
	private ImportedSubprojectLocationPrompter impLibsPrompter;
	private ImportedSubprojectLocationPrompter impCommModsPrompter;
	
	public ImportedSubprojectLocationDialog(
			Shell parentShell,
			String migratedProjectName,
			boolean askForImpLibsLocation, boolean askForImpCommModsLocation)
	{
		super(parentShell);
		
		this.migratedProjectName = migratedProjectName;
		
		if (askForImpLibsLocation)
			impLibsPrompter = new ImportedSubprojectLocationPrompter("Location for imported libraries",
					"currentProjectAsDefaultImpLibsParentProject", "impLibsDefautParentProject");
		if (askForImpCommModsLocation)
			impCommModsPrompter = new ImportedSubprojectLocationPrompter("Location for imported common modules",
					"currentProjectAsDefaultCommModsParentProject", "impCommModsDefaultParentProject");
	}
	
	/**
	 * Handles one location question, keyed by two preference ids: one for the "use project itself"
	 * flag and one for the stored project name.
	 */
	private class ImportedSubprojectLocationPrompter
	{
		private String label;
		private String useCurrentProjectPrefId;
		private String projectNamePrefId;
		
		/**
		 * These two fields hold the live user state; listeners update them, and savePrefs,
		 * getChosenProjectName and validateProjectName read them.
		 */
		private boolean useCurrentProject;
		private String projectName;
		
		public ImportedSubprojectLocationPrompter(String label, String useCurrentProjectPrefId, String projectNamePrefId)
		{
			this.label = label;
			this.useCurrentProjectPrefId = useCurrentProjectPrefId;
			this.projectNamePrefId = projectNamePrefId;
		}

		public Group createWidgets(Composite parent)
		{
			Group group = DialogUtils.createGroup(parent, 3, false);
			group.setText(label);
			
			final Button useProjectItselfButton = new Button (group, SWT.CHECK | SWT.RIGHT); 
			useProjectItselfButton.setText ("Use project itself");
			GridData buttonData = new GridData ();
			buttonData.horizontalSpan = 3;
			useProjectItselfButton.setLayoutData (buttonData);
			
			Label projectLabel = new Label (group, SWT.NONE);
			projectLabel.setText ("Project");
			
			final Text projectText = DialogUtils.createText (group);
			
			final Button browseButton = new Button(group, SWT.PUSH);
			browseButton.setText("...");
			
			// When the preferences are absent, the defaults are false and "", so a first-time user
			// starts with an empty project name.
			useCurrentProject = Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(), useCurrentProjectPrefId, false, null);

			projectName = Platform.getPreferencesService().getString(UiPlugin.getPluginID(), projectNamePrefId, "", null);
			
			useProjectItselfButton.setSelection(useCurrentProject);
			// The text is filled before the modify listener is attached, so loading the default
			// does not run validatePage before the OK button exists.
			projectText.setText(projectName);
			
			// The name field and browse button are disabled while the project itself is used.
			projectText.setEnabled(!useCurrentProject);
			browseButton.setEnabled(!useCurrentProject);
			
			projectText.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e)
				{
					projectName = projectText.getText();
					validatePage();
				}
			});
			
			browseButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), new WorkbenchLabelProvider());
	
					dialog.setTitle("Project selection");
					dialog.setMessage("Choose a project:");
					
					// Every project in the workspace root is offered, whatever its state.
					dialog.setElements(ResourcesPlugin.getWorkspace().getRoot().getProjects());
					if (dialog.open() == Window.OK)
					{
						Object selection = dialog.getFirstResult();
						// The instanceof check also rejects a null first result.
						if (selection instanceof IProject)
						{
							// Setting the text fires the modify listener, which updates
							// projectName and revalidates.
							projectText.setText(((IProject)selection).getName());
						}
					}
				}
			});
	
			useProjectItselfButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					useCurrentProject = useProjectItselfButton.getSelection();
					projectText.setEnabled(!useCurrentProject);
					browseButton.setEnabled(!useCurrentProject);
					validatePage();
				}
			});
			
			return group;
		}
		
		public void savePrefs()
		{
			IEclipsePreferences node = new InstanceScope().getNode(UiPlugin.getPluginID());
			node.putBoolean(useCurrentProjectPrefId, useCurrentProject);
			// The name is written only when another project is chosen, so a previously stored name
			// survives as the default for next time.
			if (!useCurrentProject)
				node.put(projectNamePrefId, projectName);
			try
			{
				node.flush();
			}
			catch(BackingStoreException e)
			{
				e.printStackTrace();
			}
		}
		
		public String getChosenProjectName()
		{
			if (useCurrentProject)
				return "";
			return projectName;
		}

		/**
		 * Returns an error status if the chosen project name isn't valid.
		 */
		public IStatus validateProjectName()
		{
			// When the project itself is used, the name is not checked at all, so a stale or
			// invalid stored name cannot block OK.
			if (!useCurrentProject)
			{
				String forbiddenChars = ProjectUtils.checkProjectNameValid(projectName);
				
				// checkProjectNameValid returns the offending characters; a non-empty result is
				// reported before the empty-name check.
				if (forbiddenChars.length() != 0)
				{
					return UiPlugin.makeStatus(IStatus.ERROR, "Project name contains forbidden characters "+forbiddenChars, null);
				}
				if (projectName.length() == 0)
				{
					return UiPlugin.makeStatus(IStatus.ERROR, "Project name is empty", null);
				}
			}
			
			return Status.OK_STATUS;
		}
	}
	
	@Override
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText("Imported Subproject Location");
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent)
	{
		btnOk = createButton(parent, Window.OK, IDialogConstants.OK_LABEL, true);
		createButton(parent, Window.CANCEL, IDialogConstants.CANCEL_LABEL, false);
		// validatePage writes to btnOk, so it can only run after the button exists; Dialog builds
		// the dialog area before the button bar.
		validatePage();
	}

	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		applyDialogFont(composite);
		
		Composite comp1 = DialogUtils.createDefaultComposite(composite, 1);
		
		// With both prompters present this builds "the imported libraries and the imported common
		// modules "; with only one, just that phrase.
		String message = "";
		if (impLibsPrompter != null)
		{
			message += "the imported libraries ";
			if (impCommModsPrompter != null)
				message += "and ";
		}
		if (impCommModsPrompter != null)
			message += "the imported common modules ";
		
		Label firstTextLabel = new Label(comp1, SWT.NONE);
		// In MessageFormat the doubled quotes produce literal quotes. For example: You must
		// specify where the imported libraries for project 'Foo' are located.
		firstTextLabel.setText(MessageFormat.format(
			"You must specify where "
			+message
			+"for project ''{0}'' "
			+"are located."
			, migratedProjectName));
		
		// Prompter groups are added in a fixed order, libraries above common modules.
		if (impLibsPrompter != null)
			impLibsPrompter.createWidgets(composite);
		if (impCommModsPrompter != null)
			impCommModsPrompter.createWidgets(composite);
		
		Composite comp2 = DialogUtils.createDefaultComposite(composite, 2);
		
		final Button dontAskAgainButton = new Button(comp2, SWT.CHECK);
		dontAskAgainButton.setText("Use this as default and don't ask me again");
		dontAskAgainButton.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				dontAskAgain = dontAskAgainButton.getSelection();
			}
		});
		
		// The preference stores whether to prompt, so its value is inverted; when it was never
		// stored, the default false leaves the box checked.
		dontAskAgain = !Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(), "promptForImpSubprojLocationAtMigration", false, null);
		dontAskAgainButton.setSelection(dontAskAgain);
		
		Composite comp3 = DialogUtils.createDefaultComposite(composite, 2);
		
		errorImage = new Label(comp3, SWT.NONE);
		errorImage.setLayoutData(new GridData());
		errorImage.setImage(U32Images.DESCR_ERROR.createImage());
		// The error icon stays hidden until validatePage finds an error.
		errorImage.setVisible(false);
		
		errorText = new Label(comp3, SWT.NONE);
		errorText.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		return composite;
	}
	
	@Override
	protected void okPressed()
	{
		// Preferences are written only on OK; cancelling leaves all stored defaults unchanged.
		savePrefs();
		super.okPressed();
	}

	private void savePrefs()
	{
		IEclipsePreferences node = new InstanceScope().getNode(UiPlugin.getPluginID());
		node.putBoolean("promptForImpSubprojLocationAtMigration", !dontAskAgain);
		
		try
		{
			node.flush();
		}
		catch(BackingStoreException e)
		{
			e.printStackTrace();
		}
		
		// Each prompter flushes its own values after the shared flag has been flushed.
		if (impLibsPrompter != null)
			impLibsPrompter.savePrefs();
		if (impCommModsPrompter != null)
			impCommModsPrompter.savePrefs();
	}
	
	/**
	 * Gets the name of the project that the user used as the parent project of the imported libraries
	 * @return An empty string means the user decided to use the same project (the original project) as the parent project.
	 */
	public String getImpLibsProject()
	{
		if (impLibsPrompter != null)
			return impLibsPrompter.getChosenProjectName();
		// "" is also returned when this location was not requested, which callers cannot tell
		// apart from "use the project itself".
		return "";
	}
	
	/**
	 * Gets the name of the project that the user used as the parent project of the imported common modules
	 * @return An empty string means the user decided to use the same project (the original project) as the parent project.
	 */
	public String getImpCommonModsProject()
	{
		if (impCommModsPrompter != null)
			return impCommModsPrompter.getChosenProjectName();
		return "";
	}

	/**
	 * Validates the chosen project names and updates the error display and the OK button.
	 */
	protected void validatePage()
	{
		// Only the first error is shown: libraries are checked first, and common modules only when
		// the libraries are valid.
		String errorMessage = null;
		
		/* Collect the status. */
		if (impLibsPrompter != null)
		{
			IStatus nameStatus = impLibsPrompter.validateProjectName();
			if (!nameStatus.isOK())
			{
				errorMessage = nameStatus.getMessage();
			}
		}
		
		if (errorMessage == null)
		{
			if (impCommModsPrompter != null)
			{
				IStatus nameStatus = impCommModsPrompter.validateProjectName();
				if (!nameStatus.isOK())
				{
					errorMessage = nameStatus.getMessage();
				}
			}
		}
		
		/* Update the dialog controls. */
		errorImage.setVisible(errorMessage != null);
		errorText.setText(errorMessage != null ? errorMessage : ""); //$NON-NLS-1$
		// OK stays disabled while any error is present.
		btnOk.setEnabled(errorMessage == null);
	}

}
