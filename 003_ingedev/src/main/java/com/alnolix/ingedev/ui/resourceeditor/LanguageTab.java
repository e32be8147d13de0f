package com.alnolix.ingedev.ui.resourceeditor;

import com.alnolix.ingedev.core.resources.CharSets;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.core.utils.StringUtils;

import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/*******************************************************************************
 * This class is used to manage the language tab folder; each tab contains the
 * language code/charset couple and the appropriate data (if the file currently
 * edited is a non-binary one).
 ******************************************************************************/
public class LanguageTab implements ICommonConstant {

	/** Current language tab's title */
	private String title;

	/** Parent Composite's reference */
	private Composite parent;

	/** Vector of languages set */
	private Vector<LanguageElement> languages = new Vector<LanguageElement>();

	/** Tab controler reference */
	private TabFolder tabFolder;

	/** Tab control reference */
	private Control control;

	/***************************************************************************
	 * LanguageTab class constructor
	 * 
	 * @param parent parent Composite's reference
	 * @param title The tab's title
	 **************************************************************************/
	public LanguageTab(Composite parent, String title) {
		// The parent's shell is later used as the owner of the language dialogs and warnings.
		this.parent = parent;
		this.title = title;

		// Creates the tab controler
		tabFolder = new TabFolder(parent, SWT.NONE);
	}

	/***************************************************************************
	 * Sets the control's reference.
	 * 
	 * This method is used to initialize the connection between the command
	 * language tab and the appropriate control (when the file edited is a binary
	 * one).
	 * 
	 * @param control reference to the control object
	 **************************************************************************/
	public void setControl(Control control) {
		// Every tab shares this one control. It must be set before addLanguage, which attaches
		// whatever control is current to the new tab.
		this.control = control;
	}

	/***************************************************************************
	 * Creates a new tab for the language elements passed in parameter (code and
	 * charset).
	 * 
	 * @param languageElement new language element to add
	 **************************************************************************/
	public void addLanguage(LanguageElement languageElement) {
		TabItem item = new TabItem(tabFolder, SWT.NONE);
		// The tab text "code - charset" is the only record of which language a tab shows.
		// getSelectedLanguage parses it back with getLanguage and getCharset, and
		// updateSelectedLanguage builds the same format. Changing it here means changing those as
		// well.
		String text = languageElement.getCode() + " - " + languageElement.getCharset();
		item.setText(text);

		// Sets the widget associated with the current tab
		item.setControl(control);

		// Sets the tool tip text with the selected charset's aliases
		item.setToolTipText(CharSets.getAliasesDisplay(languageElement.getCharset()));

		// Adds the language element to the languages vector
		languages.add(languageElement);

		// Selects the new tab when it is not the only one
		if (tabFolder.getItemCount() > 1)
			tabFolder.setSelection(tabFolder.getItemCount() - 1);
	}

	/***************************************************************************
	 * Updates the selected language.
	 * 
	 * @return true if the language has been modified, false if not
	 **************************************************************************/
	public boolean updateSelectedLanguage() {
		// Gets the current language to update
		LanguageElement oldLanguage = getSelectedLanguage();

		boolean languageUpdated = false;

		// Displays a warning if the language is uppercase
		if (StringUtils.isUpperCaseString(oldLanguage.getCode())) {
			// The warning is informational only. The dialog opens either way, and nothing changes
			// unless OK is pressed in it.
			MessageDialog.openWarning(parent.getShell(), "Language properties", "The language code is "
					+ "uppercase and come probably from an older Ingedev version." + StringConstants.LINE_SEPARATOR
					+ StringConstants.LINE_SEPARATOR + "If you want to convert it to lowercase (ISO639 standard)"
					+ ", click \"OK\" in the following dialog box (note that you will have to "
					+ "rewrite all calls to function \"amgSetLanguage\")." + StringConstants.LINE_SEPARATOR
					+ StringConstants.LINE_SEPARATOR
					+ "If you click \"Cancel\", no changes will be made.");
		}

		// Displays the dialog box
		LanguageDialog ld = new LanguageDialog(parent.getShell(), languages, oldLanguage);

		// Checks if the dialog has been closed by the OK
		// button or not
		if (ld.getReturnCode() == Window.OK) {
			// The dialog has already closed here because its constructor blocks until then. It
			// kept the old code selectable, so choosing the same code with a new charset is
			// allowed.
			LanguageElement newLanguage = ld.getSelectedLanguageElement();

			// The new parameters have to be set only if they are different from
			// the old language element set
			if (!newLanguage.getCharset().equals(oldLanguage.getCharset())
					|| !newLanguage.getCode().equals(oldLanguage.getCode())) {

				// Gets the selected tab and modifies it
				TabItem item = tabFolder.getItem(getSelectedLanguageIndex());
				String text = newLanguage.getCode() + " - " + newLanguage.getCharset();
				item.setText(text);

				// Sets the tool tip text with the selected charset's aliases
				item.setToolTipText(CharSets.getAliasesDisplay(newLanguage.getCharset()));

				// Now modifies the languages vector since the language selected
				// is now a new one
				for (int i = 0; i < languages.size(); i++) {
					// The vector entry is matched by code and charset, since the old element was
					// rebuilt from the tab label and is a different object. Only the first match
					// is replaced.
					LanguageElement languageElmt = languages.get(i);
					if (languageElmt.getCharset().equals(oldLanguage.getCharset())
							&& languageElmt.getCode().equals(oldLanguage.getCode())) {
						languages.setElementAt(newLanguage, i);
						break;
					}
				}

				// True only when code or charset actually differs. Pressing OK with unchanged
				// values returns false.
				languageUpdated = true;
			}
		}

		// Closes the dialog
		ld.close();

		return languageUpdated;
	}

	/***************************************************************************
	 * Creates a new tab for the language elements passed in parameter (code and
	 * charset).
	 * 
	 * @param language new language.
	 * @param charset new charset.
	 **************************************************************************/
	public void addLanguage(String language, String charset) {
		// Creates a language element
		LanguageElement languageElmt = new LanguageElement(language, charset);

		// Adds the language
		addLanguage(languageElmt);
	}

	/***************************************************************************
	 * Sets the selected tab on the index passed in parameter.
	 * 
	 * @param index index of the tab to select
	 **************************************************************************/
	public void setSelectedLanguageTab(int index) {
		// Selects the tab
		tabFolder.setSelection(index);
	}

	/***************************************************************************
	 * Gets the languages as an array.
	 * 
	 * @return the languages array
	 **************************************************************************/
	public LanguageElement[] getLanguages() {
		// A new array is returned, but it holds the same element objects as the vector.
		LanguageElement[] languagesList = new LanguageElement[languages.size()];
		for (int i = 0; i < languages.size(); i++)
			languagesList[i] = languages.get(i);

		return languagesList;
	}

	/***************************************************************************
	 * Gets the language codes as an array.
	 * 
	 * @return the language codes array
	 **************************************************************************/
	public String[] getLanguageCodes() {
		String[] languageCodes = new String[languages.size()];
		for (int i = 0; i < languages.size(); i++)
			languageCodes[i] = languages.get(i).getCode();

		return languageCodes;
	}

	/***************************************************************************
	 * Gets the tab folder reference.
	 * 
	 * @return the tab folder reference
	 **************************************************************************/
	public TabFolder getTabFolder() {
		return tabFolder;
	}

	/***************************************************************************
	 * Gets the title of the tab.
	 * 
	 * @return the title
	 **************************************************************************/
	public String getTitle() {
		return title;
	}

	/***************************************************************************
	 * Returns the number of language element set.
	 * 
	 * @return number of language elements set
	 **************************************************************************/
	public int getLanguageNb() {
		return languages.size();
	}

	/***************************************************************************
	 * Gets the selected language index.
	 * 
	 * @return The selected language index
	 **************************************************************************/
	public int getSelectedLanguageIndex() {
		LanguageElement selectedLanguageElement = getSelectedLanguage();

		// The selected tab's label is matched against the vector by code and charset. The result
		// is -1 when no entry matches.
		int i;
		for (i = 0; i < languages.size(); i++) {
			LanguageElement languageElement = languages.elementAt(i);
			if (languageElement.getCode().equals(selectedLanguageElement.getCode())
					&& languageElement.getCharset().equals(selectedLanguageElement.getCharset()))
				break;
		}

		return (i == languages.size() ? -1 : i);
	}

	/***************************************************************************
	 * Gets the selected language element.
	 * 
	 * @return the selected language element
	 **************************************************************************/
	public LanguageElement getSelectedLanguage() {
		// A new element is built on each call, so callers must compare by code and charset, not by
		// reference.
		String label = getSelectedLanguageLabel();
		return new LanguageElement(getLanguage(label), getCharset(label));
	}

	/***************************************************************************
	 * Gets the label of the selected tab.
	 * 
	 * @return the label of the selected tab
	 **************************************************************************/
	public String getSelectedLanguageLabel() {
		// Requires a selected tab. With none, getSelectionIndex returns -1 and getItem throws.
		return tabFolder.getItem(tabFolder.getSelectionIndex()).getText();
	}

	/***************************************************************************
	 * Gets the language tab reference.
	 * 
	 * @return the language tab's reference
	 **************************************************************************/
	public LanguageTab getLanguageTab() {
		return this;
	}

	/***************************************************************************
	 * Removes the selected language tab from the tab folder.
	 **************************************************************************/
	public void removeSelectedLanguage() {
		// Removes the selected tab from the languages vector
		languages.remove(getSelectedLanguageIndex());

		// Removes the selected tab
		tabFolder.getItem(tabFolder.getSelectionIndex()).dispose();
		// The vector entry was removed before the tab is disposed because its index is found from
		// the selected tab's label. Afterwards the first tab is selected.
		tabFolder.setSelection(0);
	}

	/***************************************************************************
	 * Add a new tab with the language and charset selected.
	 * 
	 * @return true if a language has been added, false if not
	 **************************************************************************/
	public boolean addNewLanguage() {

		boolean languageAdded = false;

		// No language to keep, so every code already set is removed from the dialog's list.
		LanguageDialog ld = new LanguageDialog(parent.getShell(), languages, null);

		// Checks if the dialog has been closed by the OK
		// button or not
		if (ld.getReturnCode() == Window.OK) {
			// Adds the language to the list
			addLanguage(ld.getSelectedLanguageElement());
			languageAdded = true;
		}

		// Closes the dialog
		ld.close();

		return languageAdded;
	}

	/***************************************************************************
	 * Parses the label of the selected tab and returns the language code.
	 * @param label for which language code will be extracted 
	 * @return language code extracted
	 **************************************************************************/
	public String getLanguage(String label) {
		// The code is the trimmed text before the first hyphen. Codes must not contain a hyphen,
		// and the label must contain one. Example: "en - ISO-8859-1" gives "en".
		return label.substring(0, label.indexOf("-")).trim();
	}

	/***************************************************************************
	 * Parses the title of the selected tab and returns the charset.
	 * 
	 * @param label for which charset cde will b extracted
	 * @return the charset extracted
	 **************************************************************************/
	public String getCharset(String label) {
		// Everything after the first hyphen is the charset, so charset names may contain hyphens.
		// Example: "en - ISO-8859-1" gives "ISO-8859-1".
		return label.substring(label.indexOf("-") + 1).trim();
	}
}
