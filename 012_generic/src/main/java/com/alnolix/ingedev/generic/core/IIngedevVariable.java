package com.alnolix.ingedev.generic.core;

import org.eclipse.core.variables.IStringVariable;

public interface IIngedevVariable extends IStringVariable {
	
	/**
	 * A variable reference is written as prefix, name and suffix, for example ${name}.
	 */
	public static final String VAR_PREFIX = "${"; //$NON-NLS-1$
	
	public static final String VAR_SUFFIX = "}"; //$NON-NLS-1$
	
	public static final String COLON = ":"; //$NON-NLS-1$
	
	/**
	 * Possible return values of getType.
	 */
	public static final int UNKNOWN_TYPE = -1;
	
	public static final int STRING_TYPE = 0;
	
	public static final int INTEGER_TYPE = 1;

	
		/**
		 * Return the type of variable (String, Integer).
		 * @return the type of variable (String, Integer)
		 */
		public int getType();
		
		/**
		 * Indicate if the variable supports an parameter.
		 * @return true if the variable supports an parameter.	 
		 */
		public boolean supportsArgument();

}
