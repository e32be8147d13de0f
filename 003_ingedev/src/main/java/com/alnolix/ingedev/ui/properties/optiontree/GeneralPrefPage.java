/*
 * Edits three attributes of a configuration descriptor: terminal type, country code and domain
 * number. createControl builds a terminal type field, a country code group and a domain number
 * field. The country code group offers a standard code picked from a combo or a custom code typed
 * as text. Listeners rerun checkValues after every edit or choice. checkValues posts error and
 * warning messages to the parent preference page and marks that page invalid while an error
 * remains. updateUI copies the descriptor into the widgets and saveValues copies them back. The
 * standardCC flag decides which of the two country code widgets supplies the value. For a
 * GroupConfigDescriptor, fields that are left empty are not validated.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.CountryCodes;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.internal.core.project.descriptor.GroupConfigDescriptor;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class GeneralPrefPage extends U32TreePrefPage {
			
	private Text terminalTypeText;
	/**
	 * True when the country code comes from the combo and false when it comes from the custom
	 * text. The two buttons and updateUI set it.
	 */
	private boolean standardCC;
	private Button standardCCButton;
	private Button customCCButton;
	private Combo countryCodeCombo;
	private Text customCCText;
	private Text domainNbText; 	

	public GeneralPrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
	}

	public void saveValues() {
		// The terminal type text is passed through IntegerUtils.trimZeros before it is stored.
		String terminalType = IntegerUtils.trimZeros(terminalTypeText.getText());
		configDescr.setAttribute("terminalType", terminalType);
		if (standardCC) {
			// The combo index is mapped to a code through CountryCodes, so the combo items must
			// keep the order returned by CountryCodes.getCCDescr(). With no selection the index is
			// -1, and checkValues reports that as an error.
			configDescr.setAttribute("countryCode", CountryCodes.getCC(countryCodeCombo.getSelectionIndex()));
		} else {
			configDescr.setAttribute("countryCode", customCCText.getText());
		}
		configDescr.setAttribute("domainNb", domainNbText.getText());
	}
		
	public void performUpdate() {
		updateUI();
	}
	
	public void performDefaults() {
		configDescr.setAttribute("terminalType", "0");
		// updateUI looks up WW in CountryCodes; if WW is not in that table, it is shown as a
		// custom code.
		configDescr.setAttribute("countryCode", "WW");
		configDescr.setAttribute("domainNb", "0");
		updateUI();
	}
		
	public void createControl(Composite mainComposite) {
		Composite terminalTypeComp = DialogUtils.createDefaultComposite(mainComposite, 2);
		// The control of this page is the composite passed in, not a new child composite.
		setControl(mainComposite);
		new Label(terminalTypeComp, SWT.NONE).setText("&Terminal type:");
		terminalTypeText = DialogUtils.createText(terminalTypeComp);
		
		Group ccGroup = DialogUtils.createGroup(mainComposite, 2, false);
		ccGroup.setText("Country code");
		standardCCButton = new Button(ccGroup, 16);
		standardCCButton.setText("&Standard:");
		countryCodeCombo = DialogUtils.createCombo(ccGroup);
		countryCodeCombo.setItems(CountryCodes.getCCDescr());
		countryCodeCombo.setVisibleItemCount(20);
		customCCButton = new Button(ccGroup, 16);
		customCCButton.setText("&Custom:");
		customCCText = DialogUtils.createText(ccGroup);
		// The two-character limit matches the length that checkValues requires for a custom code.
		customCCText.setTextLimit(2);
		
		Composite domainNbComp = DialogUtils.createDefaultComposite(mainComposite, 2);
		new Label(domainNbComp, 0).setText("D&omain number:");
		domainNbText = DialogUtils.createText(domainNbComp);
		domainNbText.setToolTipText("This field identifies a specific group of applications that can be run together.\n" +
				"It is also used to compute the name of the binaries.");
		
		Dialog.applyDialogFont(mainComposite);
		
		addListeners();
	}
	
	/**
	 * Each failing check overwrites errorMsg, so only one error shows at a time. The country code
	 * check runs last, then the domain number, then the terminal type. For example, with terminal
	 * type "abc" and domain number "500", only the domain number message appears.
	 */
	private void checkValues() {
		String errorMsg = null;
		String warningMsg = null;

		// The group configuration only sets the user input fields if they have content
		if ((!(configDescr instanceof GroupConfigDescriptor)) || 
			((configDescr instanceof GroupConfigDescriptor) && (!terminalTypeText.getText().equals("")))) {
			// The accepted range is 0 to 99 inclusive.
			if (!IntegerUtils.isValidInteger(terminalTypeText.getText(), 0, 99)) {
				errorMsg = 
					MessageFormat.format("The terminal type must be an integer between {0} and {1}.", 
											Integer.valueOf(0), Integer.valueOf(99));
			} else {
				// This line is reached only after isValidInteger has accepted the text.
				int value = Integer.parseInt(terminalTypeText.getText().trim());				
				// Values 12 and 13 only raise a warning, which does not make the page invalid.
				if ((value == 12) || (value == 13)) {
					warningMsg = 
						MessageFormat.format("The terminal type value {0} is not recommended due to OS restriction.", 
								terminalTypeText.getText().trim());
				}
			}
		}
		
		// The group configuration only sets the user input fields if they have content
		if (((!(configDescr instanceof GroupConfigDescriptor)) || 
				((configDescr instanceof GroupConfigDescriptor) && (!domainNbText.getText().equals("")))) 
				&& (!IntegerUtils.isValidInteger(domainNbText.getText(), 0, 431))) {
			// The accepted range is 0 to 431 inclusive, and this message replaces any terminal
			// type error.
			errorMsg = 
				MessageFormat.format("The domain number must be an integer between {0} and {1}.", 
										Integer.valueOf(0), Integer.valueOf(431));
		}
		
		// The group configuration only sets the user input fields if they have content
		if ((!(configDescr instanceof GroupConfigDescriptor)) || 
				((configDescr instanceof GroupConfigDescriptor) && (standardCCButton.getSelection() || customCCButton.getSelection()))) {
			// For a group configuration the country code is checked only when one of the two
			// buttons is selected. updateUI clears both buttons when the stored code is empty.
			if (standardCC) {
				if (countryCodeCombo.getSelectionIndex() == -1) {
					errorMsg = "Please select a country code";
				}
			} else if (!standardCC) {
				String customCC = customCCText.getText();
				// Example: "F1" passes, "F-" fails on the dash, and "F" fails the length check.
				if  (customCC.length() == 2) {
					for (int i=0; i<2; ++i) {
						if (!Character.isLetterOrDigit(customCC.charAt(i))) {
							errorMsg = "The country code can only contain letters or digits";
							break;
						}
					}
				} else {
					errorMsg = MessageFormat.format("The country code must be {0}-character long.", Integer.valueOf(2));
				}
			}
		}

		// Passing null clears an earlier message, so each run fully replaces the page's state.
		// Validity depends only on the error, not on the warning.
		parentPrefPage.setErrorMessage(errorMsg);
		parentPrefPage.setMessage(warningMsg, IMessageProvider.WARNING);
		parentPrefPage.setValid(errorMsg == null);
	}
	
	private void addListeners() {
		// One listener is shared by all three text fields.
		ModifyListener modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				checkValues();
			}
		};
		
		terminalTypeText.addModifyListener(modifyListener);
		
		standardCCButton.addSelectionListener(new SelectionAdapter() {
	            public void widgetSelected(SelectionEvent e) {
	            	// The flag is set before updateCountryCodeFields and checkValues run, because
	            	// both of them read it.
	            	standardCC = true;
	            	updateCountryCodeFields();	
	        		checkValues();
	            }
	        });
		countryCodeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				checkValues();
			}
		});

		customCCButton.addSelectionListener(new SelectionAdapter() {
	            public void widgetSelected(SelectionEvent e) {
	            	standardCC = false;
		            updateCountryCodeFields();
		    		checkValues();
	            }
	        });
		customCCText.addModifyListener(modifyListener);
		
		domainNbText.addModifyListener(modifyListener);
	}
	
	/**
	 * Only one of the combo and the custom text is enabled at a time.
	 */
	private void updateCountryCodeFields() {
		countryCodeCombo.setEnabled(standardCC);
		customCCText.setEnabled(!standardCC);
	}

	public void setConfig(IU32ConfigDescriptor configDescriptor) {
		// Only the descriptor is replaced; the widgets show the new values only after
		// performUpdate runs.
		configDescr = configDescriptor;
	}
	
	private void updateUI() {
		if (isControlCreated()) {
			terminalTypeText.setText(configDescr.getAttribute("terminalType"));
			String countryCode = configDescr.getAttribute("countryCode");
			// An empty stored code leaves both buttons unselected and both inputs disabled. For a
			// group configuration, checkValues then skips the country code.
			if (!countryCode.equals("")) {
				int ccIndex = CountryCodes.getIndex(countryCode);
				// A code found in CountryCodes selects the standard choice. Any other stored code
				// goes into the custom text.
				standardCC = ccIndex != -1;
				standardCCButton.setSelection(standardCC);
				customCCButton.setSelection(!standardCC);
				if (standardCC) {
					countryCodeCombo.select(ccIndex);
					customCCText.setText("");
				} else {
					customCCText.setText(countryCode);
					countryCodeCombo.deselectAll();
				}
				updateCountryCodeFields();
			}
			else {
				standardCC = false;
				standardCCButton.setSelection(false);
				customCCButton.setSelection(false);
				customCCText.setText("");
				countryCodeCombo.deselectAll();
				
				countryCodeCombo.setEnabled(false);
				customCCText.setEnabled(false);
			}
			domainNbText.setText(configDescr.getAttribute("domainNb"));
		}
	}
	
	/**
	 * Only the three attributes this page edits are compared, as exact strings.
	 */
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {		
		if (configDescr.getAttribute("terminalType").equals(configDescrToCompare.getAttribute("terminalType")) &&
			configDescr.getAttribute("countryCode").equals(configDescrToCompare.getAttribute("countryCode")) &&
			configDescr.getAttribute("domainNb").equals(configDescrToCompare.getAttribute("domainNb"))) {
			return true;
		}
		return false;
	}

	/**
	 * Makes the same three comparisons as sameSettingsAs, but against the given inputConfig
	 * instead of this page's descriptor.
	 */
	public boolean sameSettingsAsInputConfig(
			IConfigDescriptor inputConfig, IConfigDescriptor configDescrToCompare) {
		if (inputConfig.getAttribute("terminalType").equals(configDescrToCompare.getAttribute("terminalType")) &&
				inputConfig.getAttribute("countryCode").equals(configDescrToCompare.getAttribute("countryCode")) &&
				inputConfig.getAttribute("domainNb").equals(configDescrToCompare.getAttribute("domainNb"))) {
				return true;
			}
			return false;
	}
}
