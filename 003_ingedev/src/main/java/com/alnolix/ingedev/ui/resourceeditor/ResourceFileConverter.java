package com.alnolix.ingedev.ui.resourceeditor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.resources.descriptor.IMenuResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IResourcesContentDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IStringResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IdentifierElement;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.core.resources.descriptor.MenuElement;
import com.alnolix.ingedev.internal.core.filegenerator.ResourcesHeaderFile;
import com.alnolix.ingedev.internal.core.resources.descriptor.U32ResourcesDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Class for resource file conversion from old format to new
 * format (XML file format)
 */
public class ResourceFileConverter {

	/** Resources descriptor attribute */
	private U32ResourcesDescriptor resourcesDesc = null;

	/**
	 * Resources content descriptor attribute (= "<resources>" content in the
	 * generated file)
	 */
	private IResourcesContentDescriptor resourcesContentDesc = null;
	
	/** Converter initialization state */
	private boolean initialized = false;

	/** Attribute for new XML resource file */
	private IFile xmlFile = null;

	/**
	 * Root menu element for menu hierachy = dummy root menu ( = application
	 * root menu)
	 */
	private MenuElement menuRoot = null;

	/** String resouces management attributes */
	private ArrayList<String> stringLines;
	private ArrayList<String> stringLanguageCodes;
	private ArrayList<String> menuLanguageCodes;
	private ArrayList<IdentifierElement> stringIds;
	private ArrayList<IdentifierElement> menuIds;
	/**
	 * Indexed first by language position, then by string or menu position. String and menu
	 * conversion both reuse this field, so a string conversion must hand its captions to the
	 * descriptor before a menu conversion reallocates it.
	 */
	private ArrayList<String>[] captions;
	/**
	 * Next numeric identifier value. It is reset to 0 at the start of each file extraction, so
	 * string identifiers and menu identifiers each start from 0.
	 */
	private int idIndex;
	private int stringsNbLanguages;

	/**
	 * Initialize resource converter : create resource file descriptor and embedded
	 * content descriptor
	 * 
	 * @param xmlResFile
	 *            = new XML resource file
	 * @throws CoreException
	 */
	public void initialize(IFile xmlResFile)
			throws CoreException {
		
		xmlFile = xmlResFile;

		// Create resources descriptor with U32 resource descriptor type
		resourcesDesc = new U32ResourcesDescriptor(xmlFile.getLocation()
				.toFile(), xmlFile);

		// Create content descriptor if resource descriptor is available
		if (resourcesDesc != null) {
			// The file header is created before the content descriptor is fetched from the
			// resources descriptor.
			resourcesDesc.createFileHeader();
			resourcesContentDesc = resourcesDesc.getResourcesContentDesc();
			initialized = true;
		} else {
			// Error in file descriptor creation
			String message = MessageFormat.format(
					"Cannot get resource descriptor for file ''{0}'' !",
					xmlFile.getFullPath().toString());
			throwNewCoreException(message);
		}
	}

	/**
	 * Generate the resource identifier header file
	 * 
	 * @param project
	 * 			= current project to build 
	 * @param pathName
	 *            = file path name
	 * @throws CoreException
	 */
	public void createResHeaderFile(IProject project, IPath pathName)
			throws CoreException {

		// Generate from string and menu resources
		ResourcesHeaderFile resHeadFile = new ResourcesHeaderFile(project);
		
		// A list that is still null, because its section was never converted, becomes an empty
		// array, so the header can be generated after any combination of conversions.
		resHeadFile.generate(pathName,
					getIdsTable(stringIds),
					getLanguageCodesTable(stringLanguageCodes),
					getIdsTable(menuIds),
					getLanguageCodesTable(menuLanguageCodes));
	}


	/**
	 * Commit modifications into XML file
	 * 
	 * @throws CoreException
	 */
	public void commitXmlFile() throws CoreException{
		
		// Requires initialize to have run first; until then resourcesDesc is null.
		resourcesDesc.saveToDisk();
	}
	
	/**
	 * Convert old string resource file into new xml resource file
	 * 
	 * @param stringResFile
	 *            = old string resource file
	 * @throws CoreException
	 */
	public void convertStringFileToXml(File stringResFile) throws CoreException {
		
		// Conversion needs the descriptors that initialize creates.
		if (!initialized) {
			// Resource converter is not yet initialized
			throwNewCoreException("Resource file converter is not initialized!");
		} else if (resourcesContentDesc != null) {

			extractStringFileInfos(stringResFile);
		} else {
			// Error in content descriptor creation
			String message = MessageFormat.format(
					"Cannot get resource content descriptor for file ''{0}'' !",
					xmlFile.getFullPath().toString());
			throwNewCoreException(message);
		}
	}

	/**
	 * Create default XML section in new XML resource file for string
	 * resources(with only English language)
	 */
	public void createDefaultXmlStringResourcesSection() {
		
		// There is no initialization check here, so this must only be called after initialize.
		IStringResourcesDescriptor stringResDesc = resourcesContentDesc
				.createStringResourcesDesc();
		LanguageElement[] languages = new LanguageElement[1];
		languages[0] = new LanguageElement("en", "Ingenico");
		stringResDesc.setLanguages(languages);
		stringLanguageCodes = new ArrayList<String>();
		stringLanguageCodes.add("en");
	}

	/**
	 * Convert menu resources old file into new xml resource file
	 * 
	 * @param menuResFile
	 *            = old menu resource file
	 * @throws CoreException
	 */
	public void convertMenuResFileToXml(String applicationName,
			File menuResFile) throws CoreException {
		
		if (!initialized) {
			// Resource converter is not yet initialized
			throwNewCoreException("Resource file converter is not initialized!");
		} else if (resourcesContentDesc != null) {
			
			extractMenuFileInfos(applicationName, menuResFile);
		} else {
			// Error in content descriptor creation
			String message = MessageFormat.format(
					"Cannot get resource content descriptor for file ''{0}'' !",
					xmlFile.getFullPath().toString());
			throwNewCoreException(message);
		}
	}

	/**
	 * Create default XML section in new XML resource file for menu resources
	 * (with only English language and application root menu)
	 */
	public void createDefaultXmlMenuResourcesSection(String applicationName) {
		
		IMenuResourcesDescriptor menuResDesc = resourcesContentDesc
				.createMenuResourcesDesc();
		LanguageElement[] languages = new LanguageElement[1];
		languages[0] = new LanguageElement("en", "Ingenico");
		menuResDesc.setLanguages(languages);
		menuLanguageCodes = new ArrayList<String>();
		menuLanguageCodes.add("en");
		// These are the same root values the menu file conversion uses: no parent, type 0,
		// identifier "*", value -1, and the application name as caption.
		menuRoot = new MenuElement(
				null, 0, "*",
				-1, applicationName);
		menuResDesc.setMenusIds(menuRoot);
	}

	/**
	 * Extract information from the old string resource file
	 * 
	 * @param stringResFile
	 *            = old string resource file
	 * @throws CoreException
	 */
	private void extractStringFileInfos(File stringResFile)
			throws CoreException {
		
		BufferedReader reader = null;
		String line;
		String filePathName = "";

		// Get old resource file path
		try {
			// This path is used only in error messages.
			filePathName = stringResFile.getCanonicalPath();
		} catch (IOException e) {
			throwNewCoreException("Cannot get old string resource file path and name!");
		}

		try {
			// Open old resource file with UTF-16LE (ANSI/UNICODE) encoding
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(stringResFile), "UTF-16LE"));

			// Read each line of old resource file with UTF-16LE encoding
			idIndex = 0;
			stringsNbLanguages = 0;
			int stringsNb = 0;

			// Read in a first time all lines to get all languages
			stringLines = new ArrayList<String>();
			// First pass: validate every line and keep the language codes of the line with the
			// most languages. The captions array size depends on a language count that is known
			// only after all lines are read. An empty line counts as a format error.
			do {
				line = reader.readLine();
				if (line != null) {
					// Get string languages
					if (extractStringLineLanguages(line)) {
						// Add read line in an array
						stringLines.add(line);
						stringsNb++;
					} else {
						// Not a valid string line
						String errorMessage = MessageFormat.format(
								" ''{0}'' line format error:  ''{1}'' ",
								filePathName, line);
						throwNewCoreException(errorMessage);
					}
				}
			} while (line != null);
			reader.close();

			// Init ids and captions arrays
			stringIds = new ArrayList<IdentifierElement>(stringsNb);
			// Pre-filled with empty strings so that a line missing some language leaves "" in that
			// column, and so that set(lineIndex, ...) has a slot to replace.
			captions = new ArrayList[stringsNbLanguages];
			for (int i = 0; i < captions.length; i++) {
				captions[i] = new ArrayList<String>(stringsNb);
				for (int j = 0; j < stringsNb; j++) {
					captions[i].add(new String(""));
				}
			}

			// Read in a second time all lines to extract string identifiers
			// and captions
			for (int i = 0; i < stringLines.size(); i++) {
				line = stringLines.get(i);
				// The line position is also the caption position. Since idIndex grows by one per
				// line, string identifier values run 0..n-1 in file order.
				if (extractStringLineInfos(line, i) == false) {
					// Not a valid string line
					String errorMessage = MessageFormat.format(
							" ''{0}'' line format error:  ''{1}'' ",
							filePathName, line);
					throwNewCoreException(errorMessage);
				}
			}

			// Update resource descriptor with extracted information
			IStringResourcesDescriptor stringResDesc = resourcesContentDesc
					.createStringResourcesDesc();
			// Languages appear in the order of the line with the most languages.
			stringResDesc.setLanguages(getLanguagesTable(stringLanguageCodes));
			stringResDesc.setIds(getIdsTable(stringIds));
			for (int languageIndex = 0; languageIndex < stringLanguageCodes
					.size(); languageIndex++) {
				stringResDesc
						.setCaptions(stringLanguageCodes.get(languageIndex),
								getLanguageCaptions(languageIndex));
			}
		} catch (IOException e) {
			String errorMessage = MessageFormat.format(
					"Cannot read file ''{0}''!", filePathName);
			throwNewCoreException(errorMessage);
		}
	}

	/**
	 * Extract information from the old menu resource file
	 * 
	 * @param menuResFile
	 *            = old menu resource file
	 * @throws CoreException
	 */
	private void extractMenuFileInfos(String applicationName, File menuResFile)
			throws CoreException {

		BufferedReader reader = null;
		String line;
		boolean firstLine = true;
		String filePathName = "";

		// Get old resource file path
		try {
			filePathName = menuResFile.getCanonicalPath();
		} catch (IOException e) {
			throwNewCoreException("Cannot get old menu resource file path and name!");
		}

		try {
			// Open old resource file with UTF-16LE (ANSI/UNICODE) encoding
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(menuResFile), "UTF-16LE"));

			// Create menu root element (application)
			menuRoot = new MenuElement(
					null,
					0,
					"*",
					-1,
					applicationName);

			// Read each line of old resource file with UTF-16LE encoding
			idIndex = 0;
			do {
				line = reader.readLine();
				if (line != null) {
					// Get menu hierachy and captions
					// and create menu elements
					if (extractMenuLineInfos(line, firstLine)) {
						firstLine = false;
					} else {
						// Not a valid menu line
						String errorMessage = MessageFormat.format(
								" ''{0}'' line format error:  ''{1}'' ",
								filePathName, line);
						throwNewCoreException(errorMessage);
					}
				}
			} while (line != null);
			reader.close();

			// Set menu title identifier strings and values
			// (not present in old resource file)
			setMenuTitleIdStringsAndValues();

			// Update resource descriptor with extracted information
			IMenuResourcesDescriptor menuResDesc = resourcesContentDesc
					.createMenuResourcesDesc();
			menuResDesc.setLanguages(getLanguagesTable(menuLanguageCodes));
			menuResDesc.setMenusIds(menuRoot);
			for (int languageIndex = 0; languageIndex < menuLanguageCodes.size(); languageIndex++) {
				if (updateMenuCaptions(languageIndex)) {
					menuResDesc
							.setMenusCaptions(
									menuRoot,
									menuLanguageCodes.get(languageIndex));
				} else {
					String errorMessage = MessageFormat.format(
							"Cannot update menu captions for language ''{0}''!",
							menuLanguageCodes.get(languageIndex));
					throwNewCoreException(errorMessage);
				}
			}
		} catch (IOException e) {
			String errorMessage = MessageFormat.format(
					"Cannot read file ''{0}''!", filePathName);
			throwNewCoreException(errorMessage);
		}
	}

	/**
	 * Get string languages of given old resource file line and replace the
	 * global languages list if the line has more languages than known so far
	 * 
	 * @param line
	 *            = current string resource line to analyze
	 * @return true if extraction ends correctly, false otherwise
	 */
	private boolean extractStringLineLanguages(String line) {

		// Expected line shape: ID,code,"caption",code,"caption"... For HELLO,en,"Hi",fr,"Salut"
		// the codes are en and fr. Index errors caused by a malformed line are caught and reported
		// as false.
		try {
			// Get index of first ','
			int index = line.indexOf(",");

			// Parse characters between each odd
			// and next of following '"' : that's the language code
			int lineNbLanguages = getStringLineNbLanguages(line, index + 1);
			if (lineNbLanguages == 0) {

				// Not a valid line
				return false;
			} else {
				// The list is replaced only when strictly more languages appear; when counts are
				// equal, the first such line wins.
				if (lineNbLanguages > stringsNbLanguages) {
					// More languages are present in the line
					// rebuild the languages list from this line
					// and update global languages number
					
					index++;
					stringLanguageCodes = new ArrayList<String>(lineNbLanguages);
					for (int languageIndex = 0; languageIndex < lineNbLanguages; languageIndex++) {

						// Get language code between index and next ',"' index
						// add to languages list
						stringLanguageCodes.add(line.substring(index, line
								.indexOf(",\"", index)));
						index = line.indexOf(",\"", index) + 2;
						// Skips past the caption to just after its closing ", which is where the
						// next code starts.
						index = line.indexOf("\",", index) + 2;
					}
					stringsNbLanguages = lineNbLanguages;

					return true;
				} else {
					// No new languages are present in the line
					return true;
				}
			}
		} catch (StringIndexOutOfBoundsException e) {
			return false;
		}
	}

	/**
	 * Get information of given old resource string line
	 * 
	 * @param line
	 *            = current string resource line to analyze
	 * @param lineIndex
	 *            = current line index in global string resources file
	 * @return true if extraction ends correctly, false otherwise
	 */
	private boolean extractStringLineInfos(String line, int lineIndex) {

		String caption = "";

		// For HELLO,en,"Hi",fr,"Salut" this records id HELLO, caption Hi under en and Salut under
		// fr.
		try {
			// Get index of first comma
			int index = line.indexOf(",");

			// Get string identifier
			// then add it to the global identifiers list
			String stringId = line.substring(0, index);
			int lineNbLanguages = getStringLineNbLanguages(line, index + 1);
			if (lineNbLanguages == 0) {

				// Not a valid line
				return false;
			} else {
				IdentifierElement id = new IdentifierElement(stringId,
						idIndex++);
				stringIds.add(id);

				// Parse characters between each odd
				// and next of following '"' : that's the language code
				index = index + 1;
				for (int lineLanguageIndex = 0; lineLanguageIndex < lineNbLanguages; lineLanguageIndex++) {

					// Get language code between index and next ',"' index
					// find the corresponding global language index
					String languageCode = line.substring(index, line.indexOf(
							",\"", index));
					// Every code on the line must appear in the list taken from the line with the
					// most languages; otherwise indexOf gives -1.
					int languageIndex = stringLanguageCodes
							.indexOf(languageCode);
					index = line.indexOf(",\"", index) + 2;

					// Get caption string between following '"'
					caption = "";
					// Earlier captions end at the next ", and the last caption runs to the end of
					// the line minus its final character, the closing quote.
					if (lineLanguageIndex < lineNbLanguages - 1) {
						// Get caption
						caption = line.substring(index, line
								.indexOf("\",", index));
					} else {
						// Get last caption (no more language available)
						caption = line.substring(index, line.length() - 1);
					}

					// Set corresponding caption
					captions[languageIndex].set(lineIndex, caption);
					if (lineLanguageIndex < lineNbLanguages - 1) {
						index = line.indexOf("\",", index) + 2;
					}
				}
				return true;
			}
		} catch (StringIndexOutOfBoundsException e) {
			return false;
		}
	}

	/**
	 * Get languages number of given old resource string line
	 * 
	 * @param line
	 *            = current string resource line to analyze
	 * @param startIndex
	 *            = index to start the identification
	 * @return number of ',"' sequences found from the start index
	 */
	private int getStringLineNbLanguages(String line, int startIndex) {
		// Counts ," pairs from startIndex, so a caption containing ," is counted as an extra
		// language. A comma as the last character, or a startIndex at or past the end, makes
		// charAt throw StringIndexOutOfBoundsException, which callers turn into false.
		int j = startIndex;
		int lineNbLanguages = 0;

		do {
			if (line.charAt(j) == ',') {
				j++;
				if (line.charAt(j) == '"') {

					// New language start if
					// description translation for this language begins
					lineNbLanguages++;
				}
			}
			j++;
		} while (j < line.length());

		return lineNbLanguages;
	}

	/**
	 * Get information of given old resource menu line of menu root category .
	 * Create the menu elements if not already present in global context
	 * 
	 * @param line
	 *            = current menu resource line to analyze
	 * @param firstLine
	 *            = true if line is the first line to analyze
	 * @return true if extraction ends correctly, false otherwise
	 */
	private boolean extractMenuLineInfos(String line, boolean firstLine) {

		// Expected line shape: ID, a second field, then after its comma one skipped character, the
		// menu levels separated by '.', and one final character that is dropped. Each level is
		// code|caption|code|caption, so captions must not contain '.' or '|'.
		try {
			// Get index of first comma
			int index = line.indexOf(",");

			// Get menu identifier
			String menuItemId = line.substring(0, index);
			index = index + 1;

			// Search next comma and do +2 to skip the comma and the following character
			index = line.indexOf(",", index) + 2;

			// Get menus up to the last character of the line
			String menus = line.substring(index, line.length() - 1);

			// Tokenize menu items
			StringTokenizer menuItems = new StringTokenizer(menus, ".");
			int nbMenuLevel = menuItems.countTokens();
			String menuInfos;
			// countTokens is 0 only for empty or all-dot text; both are rejected below.
			if (nbMenuLevel == 0) {

				// Only one menu is present
				menuInfos = menus;
				nbMenuLevel = 1;
			} else {

				// At least one menu level : get first one
				menuInfos = menuItems.nextToken();
			}

			// Get languages nb of first menu
			int j = 0;
			int nbItems = 0;
			do {
				if (menuInfos.charAt(j) == '|') {

					// Count each detected '|' character
					nbItems++;
				}
				j = j + 1;
			} while (j < menuInfos.length());

			// n languages use 2n-1 pipes. For example, en|File|fr|Fichier has 3 pipes, giving
			// (3+1)/2 = 2 languages.
			int lineNbLanguages = (nbItems + 1) / 2;
			if (lineNbLanguages < 1) {
				// Not a valid line
				return false;
			}

			// The languages and the caption array size come only from the first level of the first
			// line. Later lines must use those codes, or indexOf gives -1.
			if (firstLine) {
				// For first line, update languages and captions arrays
				menuIds = new ArrayList<IdentifierElement>();
				menuLanguageCodes = new ArrayList<String>();
				captions = new ArrayList[lineNbLanguages];
				for (int i = 0; i < captions.length; i++) {
					captions[i] = new ArrayList<String>();
				}
			}

			// Search insertion menu index and associated caption index
			MenuElement parentMenu = menuRoot;
			for (int menuLevelIndex = 0; menuLevelIndex < nbMenuLevel; menuLevelIndex++) {

				// Get current menu string
				if (menuLevelIndex > 0) {
					menuInfos = menuItems.nextToken();
				}
				// Set when the default caption matches an existing menu. Other-language captions
				// are then skipped, so every caption list stays in menu creation order.
				boolean menuAlreadyAdded = false;
				index = 0;

				// FOR EACH POSSIBLE LANGUAGE CODE
				for (int languageIndex = 0; languageIndex < lineNbLanguages; languageIndex++) {
					
					// Get language code
					String languageCode = menuInfos.substring(index, menuInfos
							.indexOf("|", index));
					if ((firstLine == true) && (menuLevelIndex == 0)) {

						// Before first menu level analysis
						// add current language code to languages array
						menuLanguageCodes.add(languageCode);
					}

					// Get menu caption
					String caption = "";
					// Now just after the code's pipe. An empty caption shows as two adjacent
					// pipes, as in en||fr|Fichier.
					index = menuInfos.indexOf("|", index) + 1;
					if (languageIndex < lineNbLanguages - 1) {

						// Language is not the last available language
						if (menuInfos.charAt(index) != '|') {

							// Get caption / language code
							caption = menuInfos.substring(index, menuInfos
									.indexOf("|", index));
							index = menuInfos.indexOf("|", index) + 1;
						} else {

							// Caption is empty /language code : do +1
							// to avoid '|' character
							index = index + 1;
						}
					} else {
						// The last caption runs to the end of the level text, and is empty when
						// nothing follows the pipe.
						if (index < menuInfos.length()) {

							// Get last menu caption when no more language
							// available
							caption = menuInfos.substring(index);
						}
					}

					// Get associated caption if current language is default language
					if (languageIndex == 0) {

						// FOR DEFAULT LANGUAGE
						// Search if menu is already present
						// in menu hierarchy
						MenuElement menu = getMenu(parentMenu, caption);
						// The first code of each level is the default language. Menus are matched
						// by parent and default caption, so lines whose levels start with the same
						// captions share those submenus.
						if (menu == null) {
							// Add caption to corresponding captions array
							captions[menuLanguageCodes.indexOf(languageCode)]
									.add(caption);

							// Menu not already present, create it
							// Define new menu type
							int menuType;
							String menuIdString;
							int menuIdValue;
							// Only the last level becomes an item with the line's identifier and
							// the next idIndex value. Earlier levels are submenus whose
							// identifiers are set after the whole file is read. If a line's full
							// path already exists, nothing is created and that line's identifier
							// is not recorded.
							if (menuLevelIndex == nbMenuLevel - 1) {
								
								// Menu item
								menuType = 2;
								
								// Get menu item identifiers
								menuIdString = menuItemId;
								menuIdValue = idIndex++;

								IdentifierElement id = new IdentifierElement(
										menuIdString, menuIdValue);
								menuIds.add(id);
							} else {
								
								// Submenu
								menuType = 1;
								
								// Submenus have no id !
								menuIdString = "";
								menuIdValue = -1;
							}
							menu = new MenuElement(parentMenu, menuType, menuIdString, menuIdValue, caption);
						} else {

							// Menu already exists
							menuAlreadyAdded = true;
						}
						// The matched or new element is the parent for the next level.
						parentMenu = menu;
					} else {

						// FOR OTHER LANGUAGES
						if (menuAlreadyAdded == false) {

							// Captions should be added for
							// other languages than default
							captions[menuLanguageCodes.indexOf(languageCode)]
									.add(caption);
						}
					}
				}
			}
			return true;
		} catch (StringIndexOutOfBoundsException e) {
			return false;
		}
	}

	/**
	 * Get array of languages from the given language codes array list
	 * 
	 * @param languageCodes
	 *            = initial language codes array list
	 * @return corresponding languages table
	 */
	private LanguageElement[] getLanguagesTable(ArrayList<String> languageCodes) {
		
		LanguageElement[] languages = new LanguageElement[languageCodes.size()];

		for (int languageIndex = 0; languageIndex < languages.length; languageIndex++) {
			languages[languageIndex] = new LanguageElement(languageCodes
					.get(languageIndex), "Ingenico");
		}
		return languages;
	}

	/**
	 * Get array of identifier elements from the given identifier elements array
	 * list
	 * 
	 * @param ids
	 *            = initial identifier elements array list
	 * @return corresponding identifier elements table
	 */
	private IdentifierElement[] getIdsTable(ArrayList<IdentifierElement> ids) {
		
		// A null list, from a section never converted, gives an empty array. The array elements
		// are the same objects as in the list.
		IdentifierElement[] identifiers;

		if (ids != null) {
			identifiers = new IdentifierElement[ids.size()];

			for (int identifierIndex = 0; identifierIndex < identifiers.length; identifierIndex++) {
				identifiers[identifierIndex] = ids.get(identifierIndex);
			}
			return identifiers;
		} else {
			identifiers = new IdentifierElement[0];
		}
		return identifiers;
	}

	/**
	 * Get array of languages codes from the given language codes array list
	 * 
	 * @param languageCodes
	 *            = initial language codes array list
	 * @return corresponding languages table
	 */
	private String[] getLanguageCodesTable(ArrayList<String> languageCodes) {
		
		String[] languages;

		if (languageCodes != null) {

			languages = new String[languageCodes.size()];
			for (int languageIndex = 0; languageIndex < languages.length; languageIndex++) {
				languages[languageIndex] = languageCodes.get(languageIndex);
			}
			return languages;
		} else {
			languages = new String[0];
		}
		return languages;
	}

	/**
	 * Get array of captions of the given language index from the captions
	 * array
	 * 
	 * @param languageIndex
	 *            = initial language index in the captions array
	 * @return corresponding captions table
	 */
	private String[] getLanguageCaptions(int languageIndex) {
		
		// Captions are copied into a new array, so later reuse of the captions field does not
		// change what was handed out.
		String[] languageCaptions = new String[captions[languageIndex].size()];

		for (int i = 0; i < languageCaptions.length; i++) {
			languageCaptions[i] = new String(captions[languageIndex].get(i));
		}
		return languageCaptions;
	}

	/**
	 * Update menu elements captions for the given language index
	 * 
	 * @param languageIndex
	 *            = given language index in the languages array
	 * @return true if all menu elements were updated, false otherwise
	 */
	private boolean updateMenuCaptions(int languageIndex) {

		String caption = "";

		// Index 0 is treated as the root and skipped, so element i takes caption i-1. This relies
		// on flatten listing elements in the order they were created, which is the order their
		// captions were added.
		MenuElement[] allMenus = menuRoot.flatten();

		int i;
		for (i = 1; i < allMenus.length; i++) {
			caption = captions[languageIndex].get(i - 1);
			if (caption == null) {
				break;
			}
			allMenus[i].setCaption(caption);
		}

		// Check the number of modified menu elements
		// with the total menu items
		if (i == allMenus.length) {
			// True only when every element after the root received a caption.
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Set the menu title identifier string (ID_{number}) of all menus present
	 * in the menuRoot tree
	 */
	private void setMenuTitleIdStringsAndValues() {
		
		// Runs after all lines are read, so submenus (type 1) get ID_n values that continue after
		// the item values: with items 0..4, the first submenu becomes ID_5.
		MenuElement[] allMenus = menuRoot.flatten();

		// For each menu element of title type,
		// construct the corresponding identifier string
		for (int i = 1; i < allMenus.length; i++) {
			if (allMenus[i].getType() == 1) {
				String idString = new String("ID_" + idIndex);
				allMenus[i].setIdString(idString);
				allMenus[i].setIdValue(idIndex);
				idIndex++;
			}
		}
	}

	/**
	 * Search if menu specified with its caption and its parent menu element
	 * already exists in the menuRoot tree.
	 * 
	 * @return corresponding menu if present, null otherwise
	 */
	private MenuElement getMenu(MenuElement parentMenu, String caption) {

		// Matching uses parent identity and the exact caption, scanning the whole tree on each
		// call.
		MenuElement[] allMenus = menuRoot.flatten();

		int i;
		for (i = 1; i < allMenus.length; i++) {
			if ((allMenus[i].getParent() == parentMenu)
					&& (allMenus[i].getCaption().equals(caption))) {
				break;
			}
		}

		if (i < allMenus.length) {
			return allMenus[i];
		} else {
			return null;
		}
	}
	
	/**
	 * This method allows to throw a new CoreException with the given message 
	 * 
	 * @param errorMessage : the error message
	 * @throws CoreException
	 */
	private void throwNewCoreException(String errorMessage) throws CoreException {
		// Always throws, so nothing after a call to it in the same branch runs. The status code is
		// -1.
		IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, errorMessage, null);
		throw new CoreException(status);
	}
}
