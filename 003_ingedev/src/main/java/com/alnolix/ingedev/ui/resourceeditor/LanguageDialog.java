package com.alnolix.ingedev.ui.resourceeditor;

import com.alnolix.ingedev.core.LanguageCodes;
import com.alnolix.ingedev.core.resources.CharSets;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.generic.ui.DialogUtils;

import java.util.Locale;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/*******************************************************************************
 * This class displays the dialog box used to choose a new language and the
 * charset associated. It extends the class SelectionDialog.
 ******************************************************************************/
public class LanguageDialog extends SelectionDialog {


	private Combo languageCodeCombo;
	private Combo charsetCombo;
	private LanguageElement languageElement;

	/** Language to keep */
	private LanguageElement languageToKeep;

	/** Vector of the languages already set */
	private Vector<LanguageElement> alreadySetLanguages;

	/** Additional string for the PC default's charset */
	private static String PC_DEFAULT_STRING = " (PC's default)";

	/** Additional string for the Terminal default's charset */
	private static String TERMINAL_DEFAULT_STRING = " (Terminal's default)";

	/**
	 * LanguageDialog class constructor
	 * 
	 * @param parentShell parent shell threw which the class is called
	 * @param alreadySetLanguages vector of languages already set
	 * @param languageToKeep language to keep
	 */
	public LanguageDialog(Shell parentShell, Vector<LanguageElement> alreadySetLanguages,
			LanguageElement languageToKeep) {

		// JFace's Window.open blocks by default, so this constructor returns only after the dialog
		// is closed. Callers read the return code and the selection straight after construction.
		super(parentShell);
		setTitle("Set language parameters");
		setShellStyle(getShellStyle());
		// Both fields must be set before open() below, because createDialogArea and
		// removeLanguagesSet read them while the dialog is built.
		this.alreadySetLanguages = alreadySetLanguages;
		this.languageToKeep = languageToKeep;

		// Opens the dialog
		super.open();
	}

	protected Control createDialogArea(Composite parent) {

		Composite composite = DialogUtils.createDefaultComposite(parent, 2);

		// Creates the appropriate controls forming the dialog dialog box
		(new Label(composite, SWT.NONE)).setText("&Language code:");
		languageCodeCombo = DialogUtils.createCombo(composite);
		// Items are language descriptions, not codes. buttonPressed maps the chosen description
		// back to a code with LanguageCodes.getId.
		languageCodeCombo.setItems(LanguageCodes.getDescriptions());
		languageCodeCombo.setVisibleItemCount(20);

		// Removes languages that already are set
		removeLanguagesSet();

		// Chooses the default (first language or language to keep in priority)
		if (languageToKeep != null) {
			// The combo holds descriptions, so the kept code is lowercased and turned into its
			// description before its index is looked up.
			String languageCode = LanguageCodes.getDescription(languageToKeep.getCode()
					.toLowerCase(Locale.ENGLISH));
			languageCodeCombo.select(languageCodeCombo.indexOf(languageCode));
		} else
			languageCodeCombo.select(0);

		(new Label(composite, SWT.NONE)).setText("&Output charset:");
		charsetCombo = DialogUtils.createCombo(composite);

		// Sets the charset combo
		String[] availableCharsets = CharSets.getAvailableCharsets();
		for (int i = 0; i < availableCharsets.length; i++) {
			// Labels get a suffix to mark the defaults, e.g. "Ingenico" shows as "Ingenico
			// (Terminal's default)". Every reader of the combo must strip the suffix again. A name
			// equal to the PC default gets only the PC suffix.
			if (availableCharsets[i].equals(CharSets.getDefaultCharset()))
				availableCharsets[i] += PC_DEFAULT_STRING;
			else if (availableCharsets[i].equals("Ingenico"))
				availableCharsets[i] += TERMINAL_DEFAULT_STRING;
		}
		charsetCombo.setItems(availableCharsets);
		charsetCombo.setVisibleItemCount(20);

		// Chooses the default (terminal's default)
		charsetCombo.select(charsetCombo.indexOf("Ingenico"
				+ TERMINAL_DEFAULT_STRING));

		// An existing language's charset overrides the terminal default chosen above. The tooltip
		// is only set here; otherwise it appears after the first selection.
		if (languageToKeep != null && !languageToKeep.getCharset().equals("Ingenico")) {
			// The PC default is listed with its suffix, so the lookup must append it to find the
			// item.
			if (languageToKeep.getCharset().equals(CharSets.getDefaultCharset()))
				charsetCombo.select(charsetCombo.indexOf(languageToKeep.getCharset()
						+ PC_DEFAULT_STRING));
			else
				charsetCombo.select(charsetCombo.indexOf(languageToKeep.getCharset()));

			charsetCombo.setToolTipText(CharSets.getAliasesDisplay(languageToKeep.getCharset()));
		}

		// Changes the tool tip text for the new charsets available
		charsetCombo.addSelectionListener(new SelectionAdapter() {

			/**
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				// Suffixes are stripped so the alias lookup gets the bare charset name.
				String selectedCharset = charsetCombo.getItem(charsetCombo.getSelectionIndex());

				// Removes the additional string "PC's default" from the charset name
				// (only if needed)
				int indexOf = selectedCharset.indexOf(PC_DEFAULT_STRING);
				if (indexOf != -1) {
					selectedCharset = selectedCharset.substring(0, indexOf);
				} else {
					// Removes the additional string "Terminal's default" from the charset
					// name (only if needed)
					indexOf = selectedCharset.indexOf(TERMINAL_DEFAULT_STRING);
					if (indexOf != -1)
						selectedCharset = selectedCharset.substring(0, indexOf);
				}

				charsetCombo.setToolTipText(CharSets.getAliasesDisplay(selectedCharset));
			}
		});

		return composite;
	}

	/***************************************************************************
	 * Removes the already set languages from the languageCode combo.
	 **************************************************************************/
	protected void removeLanguagesSet() {
		// Every code already in use is dropped from the list so it cannot be picked twice. The
		// code of the language being edited is kept so it stays selectable. Codes are compared
		// ignoring case.
		for (int i = 0; i < alreadySetLanguages.size(); i++) {
			// Gets the next language element
			LanguageElement languageElmt = alreadySetLanguages.get(i);

			// Gets the corresponding combo item
			String comboItem = LanguageCodes.getDescription(languageElmt.getCode().toLowerCase(
					Locale.ENGLISH));

			if (languageToKeep != null) {
				if (!languageElmt.getCode().toLowerCase(Locale.ENGLISH).equals(
						languageToKeep.getCode().toLowerCase(Locale.ENGLISH)))
					try {
						// Combo.remove(String) throws IllegalArgumentException when the item is
						// absent, for example a code with no description in the list.
						languageCodeCombo.remove(comboItem);
					} catch (IllegalArgumentException iaExcpt) {
						// Ignored when the item is not in the combo
					}
			} else {
				try {
					languageCodeCombo.remove(comboItem);
				} catch (IllegalArgumentException iaExcpt) {
					// Ignored when the item is not in the combo
				}
			}
		}
	}

	/**
	 * Button id 0 is the OK button and any other id is treated as cancel. The language element is
	 * only built on OK.
	 */
	protected void buttonPressed(int buttonId) {
		// OK button pressed
		if (buttonId == 0) {
			// Gets the parameters entered
			String selectedLanguage = LanguageCodes.getId(languageCodeCombo.getItem(languageCodeCombo
					.getSelectionIndex()));
			// Same suffix stripping as the selection listener, so the element holds the bare
			// charset name.
			String selectedCharset = charsetCombo.getItem(charsetCombo.getSelectionIndex()); 

			// Removes the additional string "PC's default" from the charset name (only
			// if needed)
			int indexOf = selectedCharset.indexOf(PC_DEFAULT_STRING);
			if (indexOf != -1) {
				selectedCharset = selectedCharset.substring(0, indexOf);
			} else {
				// Removes the additional string "Terminal's default" from the charset
				// name (only if needed)
				indexOf = selectedCharset.indexOf(TERMINAL_DEFAULT_STRING);
				if (indexOf != -1)
					selectedCharset = selectedCharset.substring(0, indexOf);
			}

			// Creates the language element
			languageElement = new LanguageElement(selectedLanguage.trim(), selectedCharset.trim());

			// Sets datas for the return code
			setReturnCode(OK);
		}
		// Cancel button pressed
		else
			setReturnCode(CANCEL);

		// Closes the dialog
		close();
	}

	/***************************************************************************
	 * Gets the language element selected.
	 * 
	 * @return the language element
	 **************************************************************************/
	protected LanguageElement getSelectedLanguageElement() {
		// Null unless the dialog was closed with OK.
		return languageElement;
	}
}
