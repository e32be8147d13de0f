package com.alnolix.ingedev.telium.goal.core.internal.io.registry;

/**
 * Enumerate the list of possible priorities for FileLocator, in increasing order.<br>
 * Used to get management files.
 */
public enum FileLocatorPriority_Enum {

	/**
	 * Lowest priority
	 */
	LOW(IDALFileLocatorConstants.DAL_FILE_LOCATOR_EXTENSION_ATT_PRIORITY_VALUE_LOW, 0),

	/**
	 * Medium priority
	 */
	MEDIUM(IDALFileLocatorConstants.DAL_FILE_LOCATOR_EXTENSION_ATT_PRIORITY_VALUE_MEDIUM, 1),

	/**
	 * High priority
	 */
	HIGH(IDALFileLocatorConstants.DAL_FILE_LOCATOR_EXTENSION_ATT_PRIORITY_VALUE_HIGH, 2),

	/**
	 * Higher priority
	 */
	HIGHER(IDALFileLocatorConstants.DAL_FILE_LOCATOR_EXTENSION_ATT_PRIORITY_VALUE_HIGHER, 3);

	/**
	 * The literal
	 */
	private String _literal;

	/**
	 * The value
	 */
	private int _value;

	/**
	 * The literal must equal the contribution's priority attribute value. The value ranks from 0
	 * (low) to 3 (higher).
	 */
	private FileLocatorPriority_Enum(String literal_p, int value_p){
		_literal = literal_p;
		_value = value_p;
	}

	/**
	 * Returns the literal
	 * @return the literal
	 */
	public String getLiteral(){
		return _literal;
	}

	/**
	 * Returns the order
	 * @return the order
	 */
	public int getValue(){
		return _value;
	}

	/**
	 * Returns the enum matching the given literal.
	 * @param literal_p the literal
	 * @return the enum, or null if none matches
	 */
	public static final FileLocatorPriority_Enum getEnum(String literal_p){
		// The match is case-sensitive: "High" or an unknown literal returns null, as does null.
		FileLocatorPriority_Enum result = null;
		if (literal_p != null){
			for(FileLocatorPriority_Enum item : values()){
				if (item.getLiteral().equals(literal_p)){
					result = item;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Get priorities in mandatory sort order.
	 * 
	 * @return An array of {@link FileLocatorPriority_Enum}, in decreasing order.
	 */
	public static final FileLocatorPriority_Enum[] getSortedPriorities(){
		// Highest priority first. This order is fixed here and does not read the value field, so a
		// new constant must also be added to this array. A new array is built on each call.
		return new FileLocatorPriority_Enum[] {
				HIGHER, HIGH, MEDIUM, LOW
		};
	}
}
