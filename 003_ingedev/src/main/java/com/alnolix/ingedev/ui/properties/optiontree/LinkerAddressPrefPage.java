/*
 * Edits the main module link address, which is stored as the startLinkAddr attribute.
 * createControl builds one text field and attaches a modify listener that validates every edit. It
 * also attaches a focus listener that rewrites the text through IntegerUtils.toHex with 4096 when
 * the field loses focus. A malformed value or one below 0xc0000000 is an error; a value that is
 * not a multiple of 4096 only raises a warning. All messages go to the parent preference page.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.internal.core.project.descriptor.GroupConfigDescriptor;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class LinkerAddressPrefPage extends U32TreePrefPage {
			
	private Text mainModuleAddrText;
	
	public LinkerAddressPrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
	}

	public void saveValues() {
		configDescr.setAttribute("startLinkAddr", mainModuleAddrText.getText());
	}
	
	public void performUpdate() {
		updateUI();
	}
	
	public void performDefaults() {
		configDescr.setAttribute("startLinkAddr", "0xc0000000");
		updateUI();
	}  
		
	public void createControl(Composite parent) {
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 2);
		setControl(mainComposite);
		new Label(mainComposite, 0).setText("&Main module link address:");
		mainModuleAddrText = DialogUtils.createText(mainComposite);
		// The listener field is initialized when the page is constructed, so it already exists
		// when createControl runs.
		mainModuleAddrText.addModifyListener(modifyListener);
		mainModuleAddrText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Setting the text fires the modify listener again, so the rewritten value is also
				// validated.
				mainModuleAddrText.setText(IntegerUtils.toHex(mainModuleAddrText.getText(), 4096));				
			}
		});
		
		// The text is loaded after the listener is added, so the stored value is validated as soon
		// as it is shown.
		updateUI();
		
		Dialog.applyDialogFont(mainComposite);
	}
	
	private ModifyListener modifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {						
			String errorMsg = null;
			String warningMsg = null;
			
			// The group configuration only sets the user input fields if they have content
			if ((!(configDescr instanceof GroupConfigDescriptor)) || 
					(configDescr instanceof GroupConfigDescriptor) && (!mainModuleAddrText.getText().equals("")) ||
					(configDescr instanceof GroupConfigDescriptor) && (mainModuleAddrText.getText().equals("")) &&                                       // in that context the field is not set
					(!configDescr.getAttribute("startLinkAddr").equals(""))) {    // but the stored attribute is set (then it's an update)
			
				// For a group configuration, an empty field is still checked when an address is
				// already stored, so clearing that address is validated rather than skipped.
				if (!IntegerUtils.isValidFormattedInteger(mainModuleAddrText.getText())) {
					errorMsg = "The link address must be a 4-byte unsigned integer.";
				} else if (Long.decode(mainModuleAddrText.getText()) < Long.decode("0xc0000000")) {
					errorMsg =
							MessageFormat.format("The link address must be higher or equal to {0}.", "0xc0000000");
				} else if (!IntegerUtils.isMultiple(mainModuleAddrText.getText(), 4096)) {
					warningMsg =
						MessageFormat.format("The link address will be rounded up to the next multiple of {0}.",
								IntegerUtils.toHexString(4096));
				}
			}

			// Passing null clears an earlier message, and only an error makes the page invalid.
			parentPrefPage.setErrorMessage(errorMsg);
			parentPrefPage.setMessage(warningMsg, IMessageProvider.WARNING);
			parentPrefPage.setValid(errorMsg == null);
		}
	};
	
	private void updateUI() {
		if (isControlCreated()) {
			mainModuleAddrText.setText(configDescr.getAttribute("startLinkAddr"));
		}
	}
	
	/**
	 * The addresses are compared as text, so 0xC0000000 and 0xc0000000 count as different
	 * settings.
	 */
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		return configDescr.getAttribute("startLinkAddr").equals(configDescrToCompare.getAttribute("startLinkAddr"));
	}
}
