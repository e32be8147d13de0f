package com.alnolix.ingedev.remotedebug.mi.core.output;

import java.util.ArrayList;
import java.util.List;

/**
 * Specialized parsing mechanism for the heap statistics
 *
 */
public class MIInfoHeapInfo {

	/**
	 * Special Ingenico MI output. Contains list of MIHeapHandle
	 */
	String miOutput;

	/**
	 * Array containing the heap handles
	 */
	MIHeapHandle[] properties;

	/**
	 * Constructor
	 * @param out - MI output
	 */
	public MIInfoHeapInfo(String out) {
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
	public MIHeapHandle[] getMIHeapInfos() {
		return properties;
	}

	/**
	 * Parses the memory statistic values
	 */
	void parse() {
		List<MIHeapHandle> properties = new ArrayList<MIHeapHandle>();
		// A null output throws NullPointerException here, so the constructor needs a non-null
		// string.
		String content = miOutput.trim();
		parseProperties(content, properties);
		this.properties = new MIHeapHandle[properties.size()];
		for (int i = 0; i < properties.size(); i++) {
			this.properties[i] = (MIHeapHandle) properties.get(i);
		}
	}

	/**
	 * Parses the heap statistic values.
	 * 
	 * @param heapValues 
	 * 			  Heap statistic values
	 * @param properties 
	 * 			  Stores the parsed values
	 */
	void parseProperties(String heapValues, List<MIHeapHandle> properties) {
		// Empty text, or text not starting with "{", yields an empty handle array.
		if (heapValues.length() > 0 && heapValues.startsWith("{")) {
			String name = "";
			String text = "";
			String value = "";
			boolean writable = false;
			
			// The piece before the first "{" is empty, so the loop starts at 1.
			String[] matchCurlyBrackets = heapValues.split("\\{");
			for (int i = 1; i < matchCurlyBrackets.length; i++) {
				if (matchCurlyBrackets[i].endsWith(",") && matchCurlyBrackets[i].length() > 0) {
					// Entries other than the last end in "},", so both characters are removed; the
					// last entry loses only its "}".
					matchCurlyBrackets[i] = matchCurlyBrackets[i].substring(0, matchCurlyBrackets[i].length() - 2);
				} else {
					matchCurlyBrackets[i] = matchCurlyBrackets[i].substring(0, matchCurlyBrackets[i].length() - 1);
				}
				String[] values = matchCurlyBrackets[i].split(",");
				// Example: {size,"Heap size":1024} gives name "size", text "Heap size", value
				// "1024", not writable.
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

				// Pieces with an empty name are not added.
				if (!name.equals("")) {
					MIHeapHandle handle = new MIHeapHandle(name, text, value, writable);
					properties.add(handle);
				}
			}
		}
	}
}
