package com.alnolix.ingedev.telium.core.utils;

import java.util.List;

import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.TerminalFactory;

/**
 * The reader list is cached in a static field; only getAvailableSmartCardReaders refreshes it.
 */
public class TeliumSmartCardReaders {

	private static List<CardTerminal> smartCardReaders = null;
	
	/**
	 * Get a list of smart card readers available on the system
	 * @return An array with two elements : The first is the name of the reader, and the second the same name, but now used as an ID for code operations (for the moment)
	 */
	public static String[][] getAvailableSmartCardReaders() {
		
		// Get a list of smarcard readers
		TerminalFactory factory = TerminalFactory.getDefault();
		// If listing fails, the list from an earlier successful call is kept, or null if there was
		// none.
		try {
			smartCardReaders = factory.terminals().list();
		} catch (CardException ce) {
		}
		
		// Convert list of card readers to an array of strings containing the reader identifier and its name
		String[][] availableSmartCardReaders;
		if (smartCardReaders != null && smartCardReaders.size() > 0) {
			availableSmartCardReaders = new String[smartCardReaders.size()][];
			int i = 0;
			for (CardTerminal smartCardReader : smartCardReaders) {
				// The reader name serves as both display label and identifier, so each row holds
				// it twice.
				availableSmartCardReaders[i++] = new String[] { smartCardReader.getName(), smartCardReader.getName() };
			}
		} else {
			// With no reader, a single placeholder row is returned, never an empty array.
			availableSmartCardReaders = new String[][] { new String[] { "<No smart card reader connected!>", "<No smart card reader connected!>" } };
		}
		
		return availableSmartCardReaders;
	}

	/**
	 * Get the first name of the smart card reader available on the system
	 * @return The name of the smart card reader
	 */
	public static String getDefaultSmartCardReader() {
		// Readers are listed only on first use; later calls reuse the cached list.
		if (smartCardReaders == null) {
			getAvailableSmartCardReaders();
		}

		if (smartCardReaders != null && smartCardReaders.size() > 0) {
			return smartCardReaders.get(0).getName(); 
		} else {
			return "<No smart card reader connected!>";
		}
	}
	
}
