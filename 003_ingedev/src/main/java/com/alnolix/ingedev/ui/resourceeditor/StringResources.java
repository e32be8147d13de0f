package com.alnolix.ingedev.ui.resourceeditor;

import com.alnolix.ingedev.core.resources.descriptor.IResourcesContentDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IStringResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IdentifierElement;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.core.resources.descriptor.StringElement;
import com.alnolix.ingedev.ui.resourceeditor.viewers.IStringListViewer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * This class is responsible for managing the information from descriptor {@link IResourcesContentDescriptor}
 * and dispatching changes in GUI {@link StringViewer} of the String Resource Editor.
 */
public class StringResources implements ICommonConstant {
	/**
	 * A set, so registering the same listener twice has no effect, and the order in which
	 * listeners are notified is not fixed.
	 */
	private Set<IStringListViewer> changeListeners = new HashSet<IStringListViewer>();
	/**
	 * One entry per language, in language order. Each entry holds one caption per identifier, at
	 * the same position as in ids, so every change to ids must add or remove a caption in every
	 * entry.
	 */
	private Vector<StringCaptions> captionsList;
	private Vector<IdentifierElement> ids;
	private StringList stringList;
	/**
	 * Next candidate number for generated identifiers. It is reset to 0 only when the last string
	 * is removed.
	 */
	private int idIndex = 0;
	private int stringListIndex = 0;

	/**
	 * This class represents the string captions for each language.
	 * 
	 */
	public class StringCaptions {
		private Vector<String> captions = new Vector<String>();

		/**
		 * Add the specified string to the list of captions.
		 * 
		 * @param caption
		 */
		public void addCaption(String caption) {
			captions.add(caption);
		}

		/**
		 * Get whole list of captions.
		 * 
		 * @return The list of captions.
		 */
		public Vector<String> getCaptions() {
			return captions;
		}
	}

	/**
	 * The class constructor.
	 */
	public StringResources() {
		this.captionsList = new Vector<StringCaptions>();
		this.ids = new Vector<IdentifierElement>();
		this.stringList = null;
	}

	/**
	 * Add captions for the initial string list, during construction and reading of string resources
	 * descriptor.
	 * 
	 * @param initialCaptions - The captions to be added for one language.
	 */
	public void setLanguageCaptions(String initialCaptions[]) {
		// ids must be filled before this call, because it adds one caption per existing
		// identifier. A non-null array needs at least that many entries, and a null array gives
		// empty captions. The added language becomes the current one.
		StringCaptions captions = this.new StringCaptions();

		for (int i = 0; i < ids.size(); i++) {
			if (initialCaptions != null)
				captions.addCaption(initialCaptions[i]);
			else
				captions.addCaption("");
		}

		captionsList.add(captions);

		// A single StringList is kept and refilled, never replaced.
		if (stringList == null)
			stringList = new StringList(ids, captions.getCaptions());
		else
			stringList.setStrings(ids, captions.getCaptions());

		stringListIndex = captionsList.size() - 1;
	}

	/**
	 * Set the list of identifiers.
	 * 
	 * @param ids - The list of identifiers to add.
	 */
	public void setIds(IdentifierElement ids[]) {
		for (IdentifierElement id : ids)
			this.ids.add(id);
	}

	/**
	 * Get the whole list of identifiers.
	 * 
	 * @return The list of identifiers.
	 */
	public IdentifierElement[] getIds() {
		IdentifierElement[] idList = new IdentifierElement[ids.size()];

		for (int i = 0; i < ids.size(); i++) {
			idList[i] = ids.get(i);
		}

		return idList;
	}

	/**
	 * Set the index to the captions list for the current language of {@link StringViewer GUI}
	 * 
	 * @param index - The current language index to the captions list.
	 */
	public void setStringListIndex(int index) {
		this.stringListIndex = index;
	}

	/**
	 * Add a string for each language, it's also called when the user add a new string from GUI
	 * {@link IStringListViewer}.
	 * 
	 * @return The new created string.
	 */
	public StringElement addNewString() {
		String IDs = new String("IDS_STRING");

		// The name and the value come from the same counter, so the result is IDS_STRINGn with
		// value n. For example, if IDS_STRING0 and IDS_STRING1 exist, the result is IDS_STRING2
		// with value 2.
		while (true) {
			if (isIdStringAlreadyExists(IDs + idIndex) || isIdValueAlreadyExists(idIndex))
				idIndex++;
			else
				break;
		}

		IDs = IDs + idIndex;
		final IdentifierElement newId = new IdentifierElement(IDs, idIndex);
		this.ids.add(newId);

		// An empty caption is added to every language so that all caption lists keep the same
		// length as ids.
		for (int i = 0; i < captionsList.size(); i++) {
			StringCaptions captions = captionsList.get(i);
			captions.addCaption("");
		}
		final StringElement newElement = new StringElement(newId);

		Iterator<IStringListViewer> it = changeListeners.iterator();
		while (it.hasNext()) {
			it.next().addString(newElement);
		}

		// The counter moves past the value just used, so the next call starts searching one
		// higher.
		idIndex++;

		return newElement;
	}

	/**
	 * Get the index of the string identifier which is represented by {@link IdentifierElement} in all
	 * elements kept in the identifiers list of class {@link StringResources}.
	 * 
	 * @param id - The instance of {@link IdentifierElement} representing the string identifier.
	 */
	public int getStringIndex(IdentifierElement id) {
		// Both the name and the value must match. Returns -1 when no identifier matches.
		int i;

		for (i = 0; i < this.ids.size(); i++) {
			IdentifierElement tmp = this.ids.get(i);
			if (tmp.getString().equals(id.getString()) && tmp.getValue() == id.getValue())
				break;
		}

		if (i == this.ids.size())
			return -1;
		else
			return i;
	}

	/**
	 * Get the instance of {@link StringElement} from the string list of the current language, by its
	 * index.
	 * 
	 * @param index - The string index.
	 * @return The instance of {@link StringElement}, which is the string found for the given index.
	 */
	public StringElement getStringElementAtIndex(int index) {
		// stringList is null until setLanguageCaptions has run once. It holds whichever language
		// was loaded last.
		return stringList.getStrings()[index];
	}

	/**
	 * Get the instance of {@link StringElement} from the string list of the current language, by
	 * identifier.
	 * 
	 * @param id - The string identifier.
	 * @return The instance of {@link StringElement}, which is the string found for the given id.
	 */
	public StringElement getStringElementById(final IdentifierElement id) {
		StringElement element = null;

		// Returns null when no element matches both name and value.
		for (StringElement anElement : stringList.getStrings()) {
			if ((anElement.getId().getString().equals(id.getString()))
					&& (anElement.getId().getValue() == id.getValue())) {
				element = anElement;
				break;
			}
		}
		return element;
	}

	/**
	 * Get all captions for the <@code languageIndex> language.
	 * 
	 * @param languageIndex - The language index.
	 * @return The list of captions.
	 */
	public String[] getCaptionsByLanguage(int languageIndex) {
		// Returns a copy, so changing the array does not change the stored captions.
		StringCaptions captionList = captionsList.get(languageIndex);
		String[] allCaptions = new String[captionList.getCaptions().size()];

		for (int i = 0; i < captionList.getCaptions().size(); i++)
			allCaptions[i] = captionList.getCaptions().get(i);

		return allCaptions;
	}

	/**
	 * Get the string list for the current language.
	 * 
	 * @return The string list.
	 */
	public StringList getStringList() {
		return getStringList(stringListIndex);
	}

	/**
	 * Get the string list for the language <@code languageIndex>.
	 * 
	 * @param languageIndex - The language index.
	 * @return The string list.
	 */
	public StringList getStringList(int languageIndex) {
		// Every StringList returned earlier is this same object, so after this call it shows the
		// given language.
		stringList.setStrings(ids, captionsList.get(languageIndex).getCaptions());
		return stringList;
	}

	/**
	 * The strings number, which are listed in {@link StringViewer}.
	 * 
	 * @return The number of strings.
	 */
	public int getStringNumber() {
		return this.ids.size();
	}

	/**
	 * Remove the specified string.
	 * 
	 * @param string - The string to remove.
	 */
	public void removeString(StringElement string) {
		// An identifier that is not found is ignored, and listeners are not notified.
		int stringIndex = this.getStringIndex(string.getId());

		if (stringIndex != -1) {
			for (int i = 0; i < captionsList.size(); i++) {
				StringCaptions captions = captionsList.get(i);
				captions.getCaptions().removeElementAt(stringIndex);
			}

			ids.removeElementAt(stringIndex);

			// Otherwise the counter keeps its value, so numbers below it that were freed are not
			// reused by addNewString.
			if (ids.size() == 0)
				idIndex = 0;

			Iterator<IStringListViewer> it = changeListeners.iterator();
			while (it.hasNext()) {
				it.next().removeString(string);
			}
		}
	}

	/**
	 * Remove a language captions list.
	 * 
	 * @param languageIndex - The language index to use in the addressing the captions list.
	 */
	public void removeLanguage(int languageIndex) {
		// The current index falls back to the first language. stringList keeps its old captions
		// until getStringList is called.
		captionsList.remove(languageIndex);
		this.stringListIndex = 0;
	}

	/**
	 * Update a string from {@link StringViewer} GUI, which would be edited by user via direct table
	 * editing.
	 * 
	 * @param languageIndex - The string table current language index.
	 * @param stringIndex - The string index in the string table.
	 * @param updatedString - The update string.
	 */
	public void updateString(int languageIndex, int stringIndex, StringElement updatedString) {
		// The identifier is shared by all languages, but only the caption of languageIndex
		// changes.
		this.ids.setElementAt(updatedString.getId(), stringIndex);

		StringCaptions stringCaption = captionsList.get(languageIndex);
		stringCaption.getCaptions().setElementAt(updatedString.getCaption(), stringIndex);

		Iterator<IStringListViewer> it = changeListeners.iterator();
		while (it.hasNext()) {
			it.next().updateString(updatedString);
		}
	}

	/**
	 * Add a change listener for the {@link StringViewer} GUI. In reality, the listener to add is the
	 * GUI itself, this way the GUI would be notified of all changes done on strings and comply to the
	 * changes in the same time.
	 * 
	 * @param listener - The listener.
	 */
	public void addChangeListener(IStringListViewer listener) {
		changeListeners.add(listener);
	}

	/**
	 * Remove a previously registered change listener.
	 * 
	 * @param listener - The listener.
	 */
	public void removeChangeListener(IStringListViewer listener) {
		changeListeners.remove(listener);
	}

	/**
	 * Check if the string identifier is valid.
	 * 
	 * @param id - The ID to check validity of.
	 * @return True if the <@code id> is valid, False if not.
	 */
	public boolean isIdValueValid(String id) {
		try {
			// Accepts decimal values from 0 to 65535 inclusive. For example, "65535" passes, while
			// "65536", "-1" and "abc" fail. A null argument also fails, through
			// NumberFormatException.
			int value = Integer.parseInt(id);

			if ((value < 0) || (value > 65535))
				return false;
			else
				return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	/**
	 * Check if the string identifier does already exist.
	 * 
	 * @param id - The identifier to check existence of.
	 * @return True if the <@code id> already exists, False if not.
	 */
	public boolean isIdAlreadyExists(IdentifierElement id) {

		// An identifier counts as taken if either its name or its value is already used.
		return isIdStringAlreadyExists(id.getString()) || isIdValueAlreadyExists(id.getValue());
	}

	public boolean isIdStringAlreadyExists(String IdString) {
		int i;

		if (ids == null)
			return false;
		else if (ids.size() == 0)
			return false;

		for (i = 0; i < ids.size(); i++) {
			// The name comparison is exact and case-sensitive.
			if (ids.elementAt(i).getString().equals(IdString))
				break;
		}

		if (i == ids.size())
			return false;
		else
			return true;
	}

	public boolean isIdValueAlreadyExists(int IdValue) {
		int i;

		if (ids == null)
			return false;
		else if (ids.size() == 0)
			return false;

		for (i = 0; i < ids.size(); i++) {
			if (ids.elementAt(i).getValue() == IdValue)
				break;
		}

		if (i == ids.size())
			return false;
		else
			return true;
	}

	/**
	 * Save the whole data to the content descriptor of string resources.
	 * 
	 * @param descriptor - The resources content descriptor.
	 * @param languages - The list of registered languages.
	 */
	public void saveToXmlFile(IResourcesContentDescriptor descriptor, LanguageElement[] languages) {
		IStringResourcesDescriptor stringResDesc = descriptor.createStringResourcesDesc();

		stringResDesc.setLanguages(languages);
		stringResDesc.setIds(getIds());

		// languages[i] must match caption list i. If there are more languages than caption lists,
		// captionsList.get throws.
		for (int i = 0; i < languages.length; i++) {			
			stringResDesc.setCaptions(languages[i].getCode(),getCaptionsByLanguage(i));
		}
	}
}
