/*
 * Backs a linker options page with two attributes of the config descriptor, "linkerCustomOpt" and
 * "mappingFile", shown as a free-text options field and a mapping file field with a browse dialog.
 * Values go from the descriptor into the widgets in updateUI and back in saveValues, where this
 * class writes only the mapping file after the superclass save. performDefaults clears both
 * attributes in the descriptor first and then refreshes the widgets from it. sameSettingsAs
 * compares the same two attributes against another descriptor.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.projectproperties.TristateButton;
import com.alnolix.ingedev.telium.core.ITeliumVariableManager;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.ui.properties.SelectFileInputDialog;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Preference page for Compilation - Linker options
 * 
 * 
 */
public class OsLinkerAdvancedPrefPage extends AbstractLinkerAdvancedPrefPage {
	
	/**
	 * Shows the mapping file path; it is filled from "mappingFile" in updateUI and written back to
	 * it in saveValues.
	 */
	private Text directoryToArchiveText;
	private Button browseButton;
	/**
	 * Used only to find the project location on disk, which the browse dialog opens in.
	 */
	private ITeliumProject project;

	public OsLinkerAdvancedPrefPage(ITeliumConfigDescriptor configDescr,ITeliumProject project,PreferencePage parentPrefPage)
	{
		super(configDescr,parentPrefPage);
		this.project=project;
	}

	public void saveValues()
	{
		super.saveValues();
		// The field text is stored as typed, so an empty field stores an empty string.
		configDescr.setAttribute("mappingFile", directoryToArchiveText.getText()); //$NON-NLS-1$
	}

	public void performDefaults()
	{
		// The descriptor is reset before the refresh calls, because both refresh calls read from
		// it; in the other order the widgets would show the old values again.
		configDescr.setAttribute("linkerCustomOpt", ""); //$NON-NLS-1$ //$NON-NLS-2$
		configDescr.setAttribute("mappingFile", ""); //$NON-NLS-1$ //$NON-NLS-2$
		updateButtonSelection();
		updateUI();
	}


	
	public void createControl(Composite parent)
	{
		// create main container
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		setControl(mainComposite);

		Composite subComposite = DialogUtils.createDefaultComposite(mainComposite, 2);

		new Label(subComposite, SWT.NONE).setText("Other options:"); //$NON-NLS-1$

		// The options field is inherited; it is created here and filled by the superclass
		// updateUI.
		optionText = new Text(subComposite, SWT.WRAP | SWT.MULTI
				| SWT.BORDER);
		optionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));


		Group mappingGroup = DialogUtils.createGroup(mainComposite, 1, false);
		mappingGroup.setText("Mapping File"); //$NON-NLS-1$


		new Label(mappingGroup, SWT.NONE).setText("&File :"); //$NON-NLS-1$
		directoryToArchiveText = DialogUtils.createText(mappingGroup);
		directoryToArchiveText.setToolTipText("Enter or browse the mapping file"); //$NON-NLS-1$

		//FIXME Not used
		this.disassemblyButton=new TristateButton(mainComposite, SWT.NONE);
		this.disassemblyButton.setVisible(false);
		
		browseButton = DialogUtils.createButton(mappingGroup, "Browse...", false);		 //$NON-NLS-1$

		browseButton
		.setToolTipText("Click button to browse a mapping file."); //$NON-NLS-1$
		browseButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// Read on each click, so the start folder follows the project's current location.
				IPath initialBrowseDir=project.getProject().getLocation();

				IInputValidator validator = new IInputValidator()
				{

					public String isValid(String newText)
					{
						// Only the exact empty string is rejected; a string of spaces passes, and
						// returning null marks the text as valid.
						if (newText.equals(""))//$NON-NLS-1$
							return "The string cannot be empty"; //$NON-NLS-1$
						else
							return null;
					}

				};

				// Looked up per click from the project content of the page's descriptor and handed
				// to the dialog.
				ITeliumVariableManager teliumVarManager=TeliumCorePlugin.getDefault().getTeliumVariableManager(configDescr.getTeliumProjectDescriptor().getProjectContent());
				SelectFileInputDialog dialog = new SelectFileInputDialog(getShell(), 
						"Edit Mapping File", //$NON-NLS-1$
						"Enter a file", //$NON-NLS-1$
						directoryToArchiveText.getText(), validator,
						true,
						initialBrowseDir, 
						false, 
						getShell(), 
						"Add a mapping file", //$NON-NLS-1$
						"Select the mapping file to add", //$NON-NLS-1$
						new String[] {"*.*"}, //$NON-NLS-1$ 
						new String[] {"*.*"},  //$NON-NLS-1$
						teliumVarManager);		

				// The field changes only when the user confirms; Cancel keeps the previous text,
				// and nothing reaches the descriptor until saveValues.
				if (dialog.open() == Window.OK)
				{
					String value = dialog.getValue();
					directoryToArchiveText.setText(value);
				}

			}
		});

		// Fills the new widgets from the descriptor's current attribute values.
		updateUI();
		setControl(mainComposite);
		Dialog.applyDialogFont(mainComposite);

	}

	protected void updateUI()
	{
		super.updateUI();
		// updateUI can run from performDefaults before createControl, while the text field is
		// still null, so widget writes wait until the control exists.
		if(isControlCreated())
		{
			directoryToArchiveText.setText(configDescr.getAttribute("mappingFile")); //$NON-NLS-1$
		}
	}


	/**
	 * True only when both attributes match as strings; for example, "" and "" for both gives true,
	 * while any difference in the options text gives false.
	 */
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare){
		if(configDescr.getAttribute("linkerCustomOpt").equals(configDescrToCompare.getAttribute("linkerCustomOpt")) && //$NON-NLS-1$ //$NON-NLS-2$
				configDescr.getAttribute("mappingFile").equals (configDescrToCompare.getAttribute("mappingFile"))) //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		return false;

	}

}
