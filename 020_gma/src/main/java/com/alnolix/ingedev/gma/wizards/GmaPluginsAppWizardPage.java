/*
 * Wizard page with one text field for the plug-in library name. Every edit is checked as a
 * workspace folder name, and the page's error message and completeness follow that check.
 * getPluginLibName returns the last trimmed text, which the wizard can read once the page has been
 * shown.
 */
package com.alnolix.ingedev.gma.wizards;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Page of the new GMA project wizard for a GMA plugins application: the name of the plugin
 * library sub-project it starts with.
 */
public class GmaPluginsAppWizardPage extends WizardPage
{
	/**
	 * Null until createControl runs.
	 */
	private Text pluginLibNameField;
	/**
	 * Shown in the field at first, and returned if the page is never created.
	 */
	private String pluginLibName = "PluginLib"; //$NON-NLS-1$

	public GmaPluginsAppWizardPage(String pageName)
	{
		super(pageName);
	}

	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Plugin library name:"); //$NON-NLS-1$
		pluginLibNameField = new Text(composite, SWT.BORDER);
		pluginLibNameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The text is set before the listener is added, so this does not trigger validation; the
		// initial value is checked explicitly once the control is set.
		pluginLibNameField.setText(pluginLibName);
		pluginLibNameField.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				// Each change is checked again, updating the message and the completion state.
				validate();
			}
		});
		setControl(composite);
		// Checks the default name at once, so completion is right before any edit.
		validate();
	}

	/** The name must be a valid folder name. */
	private void validate()
	{
		// Stored before it is checked, so the getter returns the latest text whether or not it is
		// valid; the page is complete only when it is.
		pluginLibName = pluginLibNameField.getText().trim();
		// Rejects, for example, an empty name or one containing '/', such as "a/b".
		IStatus status = ResourcesPlugin.getWorkspace().validateName(pluginLibName, IResource.FOLDER);
		setErrorMessage(status.isOK() ? null : status.getMessage());
		setPageComplete(status.isOK());
	}

	public String getPluginLibName()
	{
		return pluginLibName;
	}
}
