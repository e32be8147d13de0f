/*
 * Preference page, stored in the Telium core plug-in's instance scope, where the user lists Telium
 * 2 catalog numbers to generate and sees the matching extensions. The editable list appears only
 * when a separate boolean preference allows it; the read-only extensions field is always shown.
 * Each key release, and Restore Defaults, runs checkCatalogsListValidity, which parses the list,
 * rebuilds catalogExtensions, writes the sorted extensions into the read-only field and marks the
 * page valid or invalid, so OK is blocked while the list is bad.
 */
package com.alnolix.ingedev.telium.ui.preferences;

import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.ITeliumUIHelpContextIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

import org.eclipse.cdt.ui.newui.MultiLineTextFieldEditor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * This class represents a preference page that is contributed to the
 * Preferences dialog. By subclassing <samp>FieldEditorPreferencePage</samp>, we
 * can use the field support built into JFace that allows us to create a page
 * that is small and knows how to save, restore and apply itself.
 * <p>
 * This page is used to edit the Telium 2 catalog generation preferences
 */
public class TeliumCatalogsPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	public static String					PREF_PAGE_ID												= "com.alnolix.ingedev.telium.ui.TeliumCatalogsPreferencePage";

	/**
	 * Preference key allowing the user to edit the list of Telium 2 catalogs if true
	 */
	@SuppressWarnings("hiding")
	private final static String			ALLOW_CATALOG_UPDATE_PREFERENCE_KEY	= "com.alnolix.ingedev.telium.ui.preferences.catalogUpdate";
	
	private StringFieldEditor telium2CatalogsListField;
	
	private MultiLineTextFieldEditor telium2GeneratedCatalogExtensions;
	
	/**
	 * Working list of extension strings rebuilt by every validity check; it holds no duplicates
	 * and is sorted when shown.
	 */
	private ArrayList<String> catalogExtensions = new ArrayList<String>();

	/**
	 * Constructor
	 */
	public TeliumCatalogsPreferencePage() {
		super(FieldEditorPreferencePage.GRID);
		// Uses the core plug-in's store, not the UI plug-in's, so both field keys are read and
		// saved there.
		setPreferenceStore(new ScopedPreferenceStore(InstanceScope.INSTANCE, TeliumCorePlugin.getPluginID()));
	}

	public void init(IWorkbench workbench) {
	}
	
	protected void performDefaults() {
		// The catalogs list field only exists when catalog update is allowed
		if(telium2CatalogsListField != null) {
			// This default list gives the extensions M1X, M4X and M5X once checked.
			telium2CatalogsListField.setStringValue("1;4;5");
			checkCatalogsListValidity();
		}
	}

	@Override
	protected Control createContents(final Composite parent) {
		TeliumUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent, ITeliumUIHelpContextIds.TELIUM_CATALOGS_PREFERENCES);
		return super.createContents(parent);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void createFieldEditors() {
		// Read from the core plug-in's preferences with false as default, so the list field is
		// left out unless the flag is true; without it telium2CatalogsListField stays null.
		boolean allowCatalogUpdate = Platform.getPreferencesService().getBoolean(TeliumCorePlugin.getPluginID(), ALLOW_CATALOG_UPDATE_PREFERENCE_KEY, false, null);
		
		if(allowCatalogUpdate) {
			telium2CatalogsListField = new StringFieldEditor("catalogsList", 
					"List of Telium 2 catalogs to be generated:\n(each value separated by ';' for distinct\ncatalogs and/or '-' for a range\nExamples: '1;4-6', '1;4;5')", getFieldEditorParent());
			telium2CatalogsListField.getTextControl(getFieldEditorParent()).setToolTipText("Telium 2 Catalogs are generated when building application.\n" +
					"You can specify a list of catalogs separated by ';' and/or a range separated by '-'.\nExamples: '1-5', '1;3;4-6'");
			telium2CatalogsListField.setErrorMessage("Catalog list is not valid!");
			telium2CatalogsListField.getTextControl(getFieldEditorParent()).addKeyListener(new KeyListener() {

				public void keyPressed(KeyEvent evt) {
					//Nothing to do here
				}
				
				public void keyReleased(KeyEvent evt) {
					checkCatalogsListValidity();
				}
			});
			// The field editor itself refuses an empty value, on top of the zero-token check
			// below.
			telium2CatalogsListField.setEmptyStringAllowed(false);
			addField(telium2CatalogsListField);
		}
		
		telium2GeneratedCatalogExtensions = new MultiLineTextFieldEditor("catalogExtensionsList", 
				"Telium 2 generated catalog extension(s): ", getFieldEditorParent());
		// Only the validity check writes this field; the user cannot type in it.
		telium2GeneratedCatalogExtensions.getTextControl(getFieldEditorParent()).setEditable(false);
		addField(telium2GeneratedCatalogExtensions);
	}
	
	private void checkCatalogsListValidity() {
		String telium2CatalogsList = telium2CatalogsListField.getStringValue();
		
		boolean hasError = false;
		catalogExtensions.clear();
		// Consecutive or leading ';' produce no empty tokens, so '1;;4' reads as '1;4', while ''
		// or ';' give no token and fail.
		StringTokenizer st = new StringTokenizer(telium2CatalogsList, ";");
		
		if(st.countTokens() == 0) {
			hasError = true;
		}
		else {
			while(st.hasMoreTokens() && !hasError) {
				String catalogValue = st.nextToken();
				
				// No dash means one number, one dash a range, and more dashes are an error.
				int count = StringUtils.countCharacterOccurences(catalogValue, '-');
				
				if(count == 0) {
					try {
						// Text such as ' 4' or 'a' fails to parse and ends the loop with an error.
						int value = Integer.parseInt(catalogValue);
						String catalogExtension = getCatalogExtension(value);
						if(!catalogExtensions.contains(catalogExtension)) {
							catalogExtensions.add(catalogExtension);
						}
					}
					catch(NumberFormatException e) {
						hasError = true;
					}
				}
				else if(count == 1) {
					// Splitting on '-' drops empty pieces, so '4-' or '-4' yields one token and is
					// reported as an incorrect range.
					StringTokenizer st2 = new StringTokenizer(catalogValue, "-");
					if(st2.countTokens() == 2) {
						String catalogRangeFirstValue = st2.nextToken();
						int firstValue = -1;
						try {
							firstValue = Integer.parseInt(catalogRangeFirstValue);
						}
						catch(NumberFormatException e) {
							hasError = true;
						}
						String catalogRangeLastValue = st2.nextToken();
						int lastValue = -1;
						try {
							lastValue = Integer.parseInt(catalogRangeLastValue);
						}
						catch(NumberFormatException e) {
							hasError = true;
						}
						
						// The last value must exceed the first: '4-6' adds M4X, M5X and M6X, while
						// '4-4' or '6-4' is rejected; -1 here marks a value that failed to parse.
						if(firstValue != -1 && lastValue != -1 && lastValue > firstValue) {
							for(int i = firstValue; i <= lastValue; i++) {
								if(!catalogExtensions.contains(i)) {
									String catalogExtension = getCatalogExtension(i);
									if(!catalogExtensions.contains(catalogExtension)) {
										catalogExtensions.add(catalogExtension);
									}
								}
							}	
						}
						else {
							telium2CatalogsListField.setErrorMessage("Catalog list is not valid (range value must be positive)!");
							hasError = true;
						}
					}
					else {
						telium2CatalogsListField.setErrorMessage("Catalog list is not valid (incorrect range value)!");
						hasError = true;
					}
				}
				else {
					hasError = true;
				}
			}
		}
		
		// Runs even on error, so the field shows the extensions gathered before the bad token.
		telium2GeneratedCatalogExtensions.setStringValue(getCatalogExtensionsListFromArrayList(catalogExtensions));
		
		if(hasError) {
			telium2CatalogsListField.showErrorMessage();
			// Marking the page invalid disables OK until a later key release yields a correct
			// list.
			setValid(false);
		}
		else {
			setValid(true);
		}
	}
	
	private String getCatalogExtension(int value) {
		// Catalog 5 becomes 'M5X'.
		return new StringBuilder("M").append(value).append("X").toString();
	}
	
	private String getCatalogExtensionsListFromArrayList(ArrayList<String> list) {
		String catalogExtensionsList = "";
		
		// Sorts the caller's list in place and as text, so M10X comes before M2X; '1;4-5' shows
		// 'M1X, M4X, M5X'.
		Collections.sort(list);
		
		for(int i = 0; i < list.size(); i++) {
			catalogExtensionsList += list.get(i);
			
			if(i < list.size() - 1) {
				catalogExtensionsList += ", ";
			}
		}
		return catalogExtensionsList;
	}

}
