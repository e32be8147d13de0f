package com.alnolix.ingedev.remotedebug.mi.core.output;

import java.util.ArrayList;
import java.util.List;

/**
 * Specialized parsing mechanism for the custom CHH configurations properties
 */
public class MIInfoLdbgPropertiesInfo {

	/**
	 * Special Ingenico MI output. Contains list of MILdbgHandle
	 */
	String miOutput;

	/**
	 * Array containing the custom CHH configurations properties
	 */
	MILdbgHandle[] properties;

	/**
	 * Constructor
	 * @param out - MI output
	 */
	public MIInfoLdbgPropertiesInfo(String out) {
		miOutput = out;
		parse();
	}
	
	/**
	 * 
	 * @return miOutput
	 */
	@Override
	public String toString() {
		return miOutput != null ? miOutput.toString() : ""; //$NON-NLS-1$
	}

	/**
	 * 
	 * @return properties
	 */
	public MILdbgHandle[] getMILdbgProperties() {
		return properties;
	}

	/**
	 * Parses the custom CHH configurations properties values
	 */
	void parse() {
		List<MILdbgHandle> properties = new ArrayList<MILdbgHandle>();
		// Requires non-null output; trim throws NullPointerException on null.
		String content = miOutput.trim();
		parseProperties(content, properties);
		this.properties = new MILdbgHandle[properties.size()];
		for (int i = 0; i < properties.size(); i++) {
			this.properties[i] = (MILdbgHandle) properties.get(i);
		}
	}

	/**
	 * Parses the CHH configuration properties values
	 * @param lDbgPropertiesValues 
	 * 			  The CHH properties configurations consistent values
	 * @param properties 
	 * 			  Stores the parsed values
	 */
	void parseProperties(String lDbgPropertiesValues, List<MILdbgHandle> properties) {
		// Output that is empty or does not open with "{" produces no properties.
		if (lDbgPropertiesValues.length() > 0 && lDbgPropertiesValues.startsWith("{")) {
			String name = "";
			String text = "";
			String value = "";
			boolean writable = false;

			// Element 0 holds the text before the first "{" and is never parsed.
			String[] matchCurlyBrackets = lDbgPropertiesValues.split("\\{");
			for (int i = 1; i < matchCurlyBrackets.length; i++) {
				// Drops the "}," that separates this entry from the next; the final entry only
				// ends in "}".
				if (matchCurlyBrackets[i].endsWith(",") && matchCurlyBrackets[i].length() > 0) {
					matchCurlyBrackets[i] = matchCurlyBrackets[i].substring(0, matchCurlyBrackets[i].length() - 2);
				} else {
					matchCurlyBrackets[i] = matchCurlyBrackets[i].substring(0, matchCurlyBrackets[i].length() - 1);
				}
				String[] values = matchCurlyBrackets[i].split(",");

				// Example: {baud,"Baud rate"="9600"} gives name "baud", text "Baud rate", value
				// "9600", writable.
				name = values[0].split("\"")[0];
				if (values[1].matches("(.)*:(.)*")) {
					String[] matchText = values[1].split(":");
					text = matchText[0].split("\"")[1];
					if (matchText[1].startsWith("\"")) {
						value = matchText[1].split("\"")[1];
					} else {
						value = matchText[1];
					}
					writable = false;
				} else if (values[1].matches("(.)*=(.)*")) {
					String[] matchText = values[1].split("=");
					text = matchText[0].split("\"")[1];
					if (matchText[1].startsWith("\"")) {
						value = matchText[1].split("\"")[1];
					} else {
						value = matchText[1];
					}
					writable = true;
				}

				// Entries whose name part is empty are dropped.
				if (!name.equals("")) {
					MILdbgHandle handle = new MILdbgHandle(name, text, value, writable);
					properties.add(handle);
				}
			}
		}
	}
}
