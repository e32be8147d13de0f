package com.alnolix.ingedev.remotedebug.mi.core.output;

import java.util.ArrayList;
import java.util.List;

/**
 * Specialized parsing mechanism mainly for Ingenico
 *
 */
public class MIInfoStackValuesInfo {

	/**
	*  MI output from the "values stack" command. Contains list of MIStackHandle
	* 
	* format:
	* {0,"0",2147483648[,3343434,...[,]]};{1,"1",2147483648[,3343434,...[,]]};{2,"2","3343434"[,...[,]]}
	* 
	*/
	String miOutput;

	/**
	 * Array containing the stack values
	 */
	MIStackHandle[] properties;

	/**
	 * Constructor
	 * @param out - MI output
	 */
	public MIInfoStackValuesInfo(String out) {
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
	public MIStackHandle[] getMIStackValues() {
		return properties;
	}

	/**
	 * Parsing the delivered stack values
	 */
	void parse() {
		List<MIStackHandle> properties = new ArrayList<MIStackHandle>();
		// The constructor requires non-null output; trim throws NullPointerException on null.
		String content = miOutput.trim();
		parseProperties(content, properties);
		this.properties = new MIStackHandle[properties.size()];
		for (int i = 0; i < properties.size(); i++) {
			this.properties[i] = (MIStackHandle) properties.get(i);
		}
	}

	/**
	 * Parsing the delivered stack values
	 * 
	 * @param stackValues
	 * @param properties
	 */
	void parseProperties(String stackValues, List<MIStackHandle> properties) {
		if (stackValues.length() > 0) {
			if (stackValues.endsWith(",")) {
				// Drops the leading "{" and the trailing "},".
				stackValues = stackValues.substring(1, stackValues.length() - 2);
			} else {
				// Drops only the leading "{" and the trailing "}".
				stackValues = stackValues.substring(1, stackValues.length() - 1);
			}
			// Example: {0,"a",5};{1,"b",6} becomes the pieces 0,"a",5 and ;{1,"b",6.
			String[] values = stackValues.split("}");

			// drop the ";{" separator in front of every following line
			for (int i = 1; i < values.length; i++) {
				values[i] = values[i].substring(2);
			}

			for (String element : values) {
				// Quotes are kept: the piece 0,"a",5 gives the values 0, "a" and 5. Empty input
				// yields no handles.
				MIStackHandle handle = new MIStackHandle(element.split(","));
				properties.add(handle);
			}
		}
	}
}
