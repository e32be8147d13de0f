/*
 * Builds and backs the signing-mode option page for a configuration. It has a tristate "use
 * signing box" check plus key name and key number fields, stored as the useSigningBox, keyName and
 * keyNb attributes of the shared configDescr. updateUI copies the attributes into the widgets and
 * saveValues writes them back. checkValues runs on every text edit and check toggle and pushes an
 * error message and a validity flag onto parentPrefPage. For a GroupConfigDescriptor, an empty
 * useSigningBox attribute shows as a grayed check that saveValues stores back as empty, and an
 * empty stored keyName or keyNb exempts that field from the required-value checks.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.projectproperties.TristateButton;
import com.alnolix.ingedev.internal.core.project.descriptor.GroupConfigDescriptor;
import com.alnolix.ingedev.ui.preferences.SignaturePreferencePage;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class SigningModePrefPage extends U32TreePrefPage
{
	/**
	 * A grayed state stands for an unset group value, stored as an empty attribute; while the
	 * check is selected, the key fields and the browse button are disabled.
	 */
	private TristateButton useSigningBoxButton;
	private Text keyNameText;
	private Text keyNbText;
	private Button browseButton;

	public SigningModePrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage)
	{
		super(configDescr, parentPrefPage);
	}

	/**
	 * Writes the widget state into configDescr. A grayed check stores an empty string rather than
	 * a boolean, so a group keeps the attribute unset. The key number text is passed through
	 * IntegerUtils.trimZeros before it is stored.
	 */
	public void saveValues()
	{
		if (useSigningBoxButton.getGrayed())
			configDescr.setAttribute("useSigningBox", ""); //$NON-NLS-1$ //$NON-NLS-2$
		else
			configDescr.setAttributeBoolean("useSigningBox", useSigningBoxButton.getSelection()); //$NON-NLS-1$
		configDescr.setAttribute("keyName", keyNameText.getText()); //$NON-NLS-1$
		configDescr.setAttribute("keyNb", IntegerUtils.trimZeros(keyNbText.getText())); //$NON-NLS-1$
	}

	/**
	 * Re-reads all three attributes into the widgets; it has no effect before createControl has
	 * built them, because updateUI checks isControlCreated.
	 */
	public void performUpdate()
	{
		updateUI();
	}

	/**
	 * Resets the attributes to key file Key31.key, key number 31 and signing box off, then
	 * refreshes the widgets; the attributes change even if the control has not been created yet.
	 */
	public void performDefaults()
	{
		configDescr.setAttribute("keyName", "Key31.key"); //$NON-NLS-1$ //$NON-NLS-2$
		configDescr.setAttribute("keyNb", "31"); //$NON-NLS-1$ //$NON-NLS-2$
		configDescr.setAttributeBoolean("useSigningBox", false); //$NON-NLS-1$

		updateUI();
	}

	public void createControl(Composite parent)
	{
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);

		setControl(mainComposite);

		useSigningBoxButton = new TristateButton(mainComposite, SWT.CHECK);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		useSigningBoxButton.setLayoutData(gd);
		useSigningBoxButton.setText("Use signing box");

		// Three columns: a label, a text field and, on the key-name row, the browse button.
		Composite keyComp = DialogUtils.createDefaultComposite(mainComposite, 3);

		Label label = new Label(keyComp, SWT.NONE);
		label.setText("Key &name:");
		keyNameText = DialogUtils.createText(keyComp);
		keyNameText.addModifyListener(modifyListener);
		browseButton = new Button(keyComp, SWT.PUSH);
		browseButton.setText("..."); //$NON-NLS-1$
		browseButton.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent event)
			{
				// Reads the keyDir preference of the core plugin, with an empty default when it is
				// unset; the else branch reports that empty case as "no directory defined".
				String keyPathPref = Platform.getPreferencesService().getString(CorePlugin.getPluginID(), "keyDir", "", null); //$NON-NLS-1$ //$NON-NLS-2$
				File keyPath = new File(keyPathPref);
				if (keyPath.exists())
				{
					// Every entry of the key directory becomes a choice by file name only, so the
					// chosen name, not a full path, ends up in the key name field.
					File[] keyFiles = keyPath.listFiles();
					List<String> keyNames = new ArrayList<String>(keyFiles.length);
					for (File key : keyFiles)
					{
						keyNames.add(key.getName());
					}

					ILabelProvider labelProvider = new FileListLabelProvider();
					ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), labelProvider);
					dialog.setTitle("Key Files");
					dialog.setMessage("Choose a key file:");
					dialog.setElements(ArrayUtils.toArray(keyNames, String.class));
					if (dialog.open() == Window.OK)
					{
						// Setting the text fires modifyListener, so checkValues runs again on the
						// new name.
						keyNameText.setText((String)dialog.getFirstResult());
					}
				}
				else
				{
					// Picks between two wordings, an empty preference or a path that does not
					// exist; both add the same question, and answering yes opens the signature
					// preference page.
					String errMessage;
					if (keyPathPref.equals("")) //$NON-NLS-1$
						errMessage = "No directory is defined for the signing keys in the preferences.";
					else
						errMessage = MessageFormat.format("The directory ''{0}'' defined for the signing keys does not exist.", keyPathPref);
					errMessage += "\nDo you want to edit the preferences?";
					if (MessageDialog.openQuestion(getShell(), "Error", errMessage))
					{
						openSignaturePrefPage();
					}
				}
			}
		});

		label = new Label(keyComp, SWT.NONE);
		label.setText("Key n&umber:");
		keyNbText = DialogUtils.createText(keyComp);
		keyNbText.addModifyListener(modifyListener);

		DialogUtils.createVerticalSpacer(mainComposite, 1);

		// Toggling the check first revalidates, since both checks skip the key fields while the
		// box is selected, then applies the same enabling rule as updateUI.
		useSigningBoxButton.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				checkValues();
				keyNameText.setEnabled(!useSigningBoxButton.getSelection());
				browseButton.setEnabled(!useSigningBoxButton.getSelection());
				keyNbText.setEnabled(!useSigningBoxButton.getSelection());
			}
		});

		Composite workspaceComp = DialogUtils.createDefaultComposite(mainComposite, 1);
		label = new Label(workspaceComp, SWT.NONE);
		label.setText("Note: the key path and signing box com port are settings of the workspace.");
		Link link = new Link(workspaceComp, SWT.NONE);
		link.setText("<A>Configure Workspace Signature Settings...</A>");
		link.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				openSignaturePrefPage();
			}
		});

		// Must come after every widget exists, because updateUI touches all of them; the texts it
		// sets also trigger checkValues through modifyListener.
		updateUI();

		Dialog.applyDialogFont(mainComposite);
	}

	/**
	 * Shared by both text fields, so any edit re-validates the page.
	 */
	private ModifyListener modifyListener = new ModifyListener()
	{
		public void modifyText(ModifyEvent e)
		{
			checkValues();
		}
	};

	/**
	 * The selection dialog's elements are the plain file-name strings, so each label is the string
	 * itself.
	 */
	private class FileListLabelProvider extends LabelProvider
	{
		public String getText(Object element)
		{
			return (String)element;
		}
	}

	/**
	 * Opens a preference dialog filtered so that the signature page is the only one shown.
	 */
	protected void openSignaturePrefPage()
	{
		PreferenceDialog dlg = PreferencesUtil.createPreferenceDialogOn(getShell(), SignaturePreferencePage.PREF_PAGE_ID, new String[] { SignaturePreferencePage.PREF_PAGE_ID }, null);
		dlg.open();
	}

	/**
	 * Validates the two key fields and publishes the result on parentPrefPage, which is valid only
	 * when no error message was set. If both checks fail, the key number message replaces the key
	 * name message because it is assigned second.
	 */
	private void checkValues()
	{
		String errorMsg = null;
		String warningMsg = null;

		// Key name is required only while the box is unselected and, for a group, only when the
		// group's stored keyName is non-empty; for example, a group with keyName "" and an empty
		// field passes.
		if ((!(configDescr instanceof GroupConfigDescriptor) ||
				configDescr instanceof GroupConfigDescriptor && !configDescr.getAttribute("keyName").equals("")) && //$NON-NLS-1$ //$NON-NLS-2$
				!useSigningBoxButton.getSelection() && keyNameText.getText().length() == 0)
		{
			errorMsg = "Key name must be specified.";
		}

		// Key number must be an integer from 0 to 31 while the box is unselected. A group is
		// exempt only when both its stored keyNb and the field text are empty.
		if ((!(configDescr instanceof GroupConfigDescriptor) ||
				configDescr instanceof GroupConfigDescriptor && !configDescr.getAttribute("keyNb").equals("") || //$NON-NLS-1$ //$NON-NLS-2$
				configDescr instanceof GroupConfigDescriptor && !keyNbText.getText().equals("")) && //$NON-NLS-1$
				!useSigningBoxButton.getSelection() && !IntegerUtils.isValidInteger(keyNbText.getText(), 0, 31))
		{
			errorMsg = MessageFormat.format("The key number must be an integer between {0} and {1}.", 0, 31);
		}

		parentPrefPage.setErrorMessage(errorMsg);
		parentPrefPage.setMessage(warningMsg, IMessageProvider.WARNING);
		parentPrefPage.setValid(errorMsg == null);
	}

	/**
	 * Guarded by isControlCreated because performUpdate and performDefaults can be called before
	 * createControl.
	 */
	private void updateUI()
	{
		if (isControlCreated())
		{
			if (configDescr instanceof GroupConfigDescriptor)
			{
				String useSigningBox = configDescr.getAttribute("useSigningBox"); //$NON-NLS-1$
				// An empty value on a group means unset: the check shows selected and grayed, and
				// the key fields are locked.
				if (useSigningBox.equals("")) //$NON-NLS-1$
				{
					useSigningBoxButton.setSelection(true);
					useSigningBoxButton.setGrayed(true);
					keyNameText.setEnabled(false);
					browseButton.setEnabled(false);
					keyNbText.setEnabled(false);
				}
				else
				{
					// Boolean.parseBoolean gives true only for "true" in any letter case; any
					// other value shows an unchecked box.
					useSigningBoxButton.setSelection(Boolean.parseBoolean(useSigningBox));
					useSigningBoxButton.setGrayed(false);
					keyNameText.setEnabled(!useSigningBoxButton.getSelection());
					browseButton.setEnabled(!useSigningBoxButton.getSelection());
					keyNbText.setEnabled(!useSigningBoxButton.getSelection());
				}
				keyNameText.setText(configDescr.getAttribute("keyName")); //$NON-NLS-1$
				keyNbText.setText(configDescr.getAttribute("keyNb")); //$NON-NLS-1$
			}
			else
			{
				// A plain configuration reads the attribute as a boolean defaulting to false, so
				// it never shows the grayed state.
				useSigningBoxButton.setSelection(configDescr.getAttributeBoolean("useSigningBox", false)); //$NON-NLS-1$
				useSigningBoxButton.setGrayed(false);
				keyNameText.setText(configDescr.getAttribute("keyName")); //$NON-NLS-1$
				keyNbText.setText(configDescr.getAttribute("keyNb")); //$NON-NLS-1$
				keyNameText.setEnabled(!useSigningBoxButton.getSelection());
				browseButton.setEnabled(!useSigningBoxButton.getSelection());
				keyNbText.setEnabled(!useSigningBoxButton.getSelection());
			}
		}
	}

	/**
	 * Compares the raw attribute strings, so an unset group value "" counts as different from
	 * "false".
	 */
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare)
	{
		if (configDescr.getAttribute("useSigningBox").equals(configDescrToCompare.getAttribute("useSigningBox")) && //$NON-NLS-1$ //$NON-NLS-2$
			configDescr.getAttribute("keyName").equals(configDescrToCompare.getAttribute("keyName")) && //$NON-NLS-1$ //$NON-NLS-2$
			configDescr.getAttribute("keyNb").equals(configDescrToCompare.getAttribute("keyNb"))) //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		else
			return false;
	}
}
