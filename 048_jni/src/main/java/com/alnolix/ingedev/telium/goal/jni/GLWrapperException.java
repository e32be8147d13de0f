package com.alnolix.ingedev.telium.goal.jni;

/**
 * An exception thrown by a {@link GLWrapper}.
 * 
 */
public class GLWrapperException extends Exception {

	private static final long serialVersionUID = 1L;

	public GLWrapperException(String message) {
		super(message);
	}

	/**
     * <p>
     * Prints the stack trace on the error output.
     * </p>
     * 
     * @see java.lang.Throwable#printStackTrace()
     */
    @Override
	public void printStackTrace () {
        // Printing always goes to standard error, the same target as the inherited default.
        printStackTrace(System.err);
    }
	
}
