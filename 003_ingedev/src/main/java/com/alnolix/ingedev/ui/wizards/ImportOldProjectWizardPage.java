/*
 * Extends the standard new project page with a field for the old project's .mki file, placed above
 * the name and location controls. Typing in the field, or picking a file through browseMki, reruns
 * validatePage. validatePage checks the .mki path first and only then lets the superclass check
 * the name and location. The folder of the last picked file is kept in the dialog settings under
 * MKI_DIR_KEY and reused as the start folder of the next browse.
 */
package com.alnolix.ingedev.ui.wizards;

import java.io.File;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;

/**
 * First page of the import of an IngeDev 4 or 5 project: the project's .mki file, then the name
 * and location of the new project (the name defaults to the .mki file's name).
 */
public class ImportOldProjectWizardPage extends WizardNewProjectCreationPage
{
	/** Path of the old project's .mki file */
	public Text oldProjectNameField;

	/** Settings of the wizard: the folder of the last .mki chosen */
	private IDialogSettings dialogSettings;

	private static final String MKI_DIR_KEY = "BrowsedMkiDir"; //$NON-NLS-1$

	public ImportOldProjectWizardPage(String pageName)
	{
		super(pageName);
	}

	@Override
	public void createControl(Composite parent)
	{
		// The superclass builds the name and location controls in this composite first; the group
		// is added after them and then moved to the top.
		super.createControl(parent);
		Composite composite = (Composite) getControl();
		Group group = new Group(composite, SWT.NONE);
		group.setText("IngeDev 4 or 5 project"); //$NON-NLS-1$
		group.setLayout(new GridLayout(3, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(group, SWT.NONE).setText("Project file (.mki):"); //$NON-NLS-1$
		oldProjectNameField = new Text(group, SWT.BORDER);
		oldProjectNameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button browse = new Button(group, SWT.PUSH);
		browse.setText("B&rowse..."); //$NON-NLS-1$
		browse.addListener(SWT.Selection, new Listener()
		{
			@Override
			public void handleEvent(Event e)
			{
				browseMki();
			}
		});
		oldProjectNameField.addModifyListener(new ModifyListener()
		{
			@Override
			public void modifyText(ModifyEvent e)
			{
				setPageComplete(validatePage());
			}
		});
		// the .mki comes first
		group.moveAbove(composite.getChildren()[0]);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, IIngedevUIHelpContextIds.IMPORT_U32_PROJECT_WIZARD);
		setPageComplete(validatePage());
	}

	public void setDialogSettings(IDialogSettings settings)
	{
		this.dialogSettings = settings;
	}

	private void browseMki()
	{
		FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
		dialog.setFilterExtensions(new String[] { "*.mki" }); //$NON-NLS-1$
		// Without settings or a remembered folder, the file dialog opens at its own default place.
		if (dialogSettings != null && dialogSettings.get(MKI_DIR_KEY) != null)
		{
			dialog.setFilterPath(dialogSettings.get(MKI_DIR_KEY));
		}
		String mki = dialog.open();
		if (mki != null)
		{
			// Setting the text fires the modify listener, so the page is validated right away.
			oldProjectNameField.setText(mki);
			if (dialogSettings != null)
			{
				// Stores the parent folder of the chosen file, for example the folder that holds
				// App.mki.
				dialogSettings.put(MKI_DIR_KEY, new File(mki).getParent());
			}
		}
	}

	/** The .mki file must exist; its name is the project name until the user types another. */
	@Override
	protected boolean validatePage()
	{
		// The superclass may validate while its own controls are built, before this field exists;
		// the page then counts as incomplete.
		if (oldProjectNameField == null)
		{
			return false;
		}
		String mki = oldProjectNameField.getText().trim();
		if (mki.length() == 0)
		{
			// An empty path is not an error yet: the error line is cleared and a hint is shown
			// instead.
			setErrorMessage(null);
			setMessage("Select the .mki file of the project to import."); //$NON-NLS-1$
			return false;
		}
		// The extension test ignores case, so "App.MKI" passes, while "App.mk" or a path to a
		// folder fails.
		if (!mki.toLowerCase().endsWith(".mki") || !new File(mki).isFile()) //$NON-NLS-1$
		{
			setErrorMessage("The project file must be an existing .mki file."); //$NON-NLS-1$
			return false;
		}
		return super.validatePage();
	}
}
